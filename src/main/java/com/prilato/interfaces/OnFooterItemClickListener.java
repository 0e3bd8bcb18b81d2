/*
 * Callback that receives the position of a clicked footer item.
 */
package com.prilato.interfaces;

public interface OnFooterItemClickListener {

    void OnFooterItemClick(int pos);
}
