/*
 * Callback that receives the answer text of a hangman entry added by the user.
 */
package com.prilato.interfaces;

public interface OnUserAddHangmanListener {

    void onUserAddHangman(String answer);
}
