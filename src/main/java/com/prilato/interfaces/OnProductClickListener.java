/*
 * Callback that receives the Merch item clicked as a product.
 */
package com.prilato.interfaces;

import com.prilato.model.Merch;

public interface OnProductClickListener {

    void OnProductClick(Merch merch);
}
