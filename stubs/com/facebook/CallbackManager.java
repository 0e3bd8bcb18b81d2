/*
 * Stand-in for com.facebook.CallbackManager (Facebook Login SDK); Facebook login can't be had
 * here. The activity hands its onActivityResult to it, and it passes the result on to the
 * callback registered for that request code (LoginManager.registerCallback).
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
