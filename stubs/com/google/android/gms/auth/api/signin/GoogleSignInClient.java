/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In, Play
 * services), which can't be had here. getSignInIntent() hands an Intent with the action
 * "com.google.android.gms.auth.GOOGLE_SIGN_IN" that no app here answers; its result comes from
 * the device's part (see GoogleSignIn for the extras it carries).
 * signOut() has nothing to clear and completes at once.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    @NonNull
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    @NonNull
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
