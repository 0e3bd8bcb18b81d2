/*
 * Callback with no arguments for a click that carries no data.
 */
package com.prilato.interfaces;

public interface OnEmptyClickListener {

    public void onEmptyClick();
}
