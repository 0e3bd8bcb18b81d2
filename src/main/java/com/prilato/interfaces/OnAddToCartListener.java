/*
 * Callback that receives the Merch item a user asks to add to the cart.
 */
package com.prilato.interfaces;

import com.prilato.model.Merch;

public interface OnAddToCartListener {

    void OnAddToCartClick(Merch merch);
}
