/*
 * Callback that receives the Merch item the user clicked.
 */
package com.prilato.interfaces;

import com.prilato.model.Merch;

public interface OnMerchClickListener {

    void OnMerchClick(Merch merch);
}
