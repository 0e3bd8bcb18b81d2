/*
 * Callback that receives the index of the section the user clicked.
 */
package com.prilato.interfaces;

public interface OnSectionClickListener {

    void OnSectionClick(int section);
}
