package com.prilato.customClasses.keyboard;

/**
 * Notified when the soft keyboard height changes.
 */
public interface KeyboardHeightObserver {

    /**
     * Called with the new keyboard height and the orientation it applies to.
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
