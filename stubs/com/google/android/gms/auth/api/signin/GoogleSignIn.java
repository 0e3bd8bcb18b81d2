/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In, Play
 * services), which can't be had here. Nothing is invented: the account is read from the result
 * Intent that the device's part hands back to onActivityResult for the sign-in intent, through
 * these String extras:
 *   "googleSignInEmail"        the account's mail (required: without it there is no account)
 *   "googleSignInDisplayName"  the display name (optional)
 *   "googleSignInPhotoUrl"     the photo url (optional)
 * With no Intent or no mail, the task fails with ApiException 12501 (sign-in cancelled).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    @NonNull
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String email = data == null ? null : data.getStringExtra("googleSignInEmail");
        if (email == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        String photoUrl = data.getStringExtra("googleSignInPhotoUrl");
        return Tasks.forResult(new GoogleSignInAccount(email,
                data.getStringExtra("googleSignInDisplayName"),
                photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}
