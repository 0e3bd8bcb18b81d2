/*
 * Callback that returns a single yes/no answer, such as a dialog choice.
 */
package com.prilato.interfaces;

public interface OnBoolListener {

    void OnReturnedBool(boolean yes);
}
