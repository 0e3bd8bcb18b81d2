/*
 * Robolectric tests of the privacy-policy prompt shown at app start. Accepting it stores the
 * "privacyPolicy-v2.0-t2" flag as true in the "userPref" preferences and moves on to
 * LoginActivity. There, a first start starts the Google sign-in chooser for a result, and a later
 * launch shows no new prompt. Declining finishes the splash activity and leaves the flag unset, so
 * the next launch prompts again. Both tests drive the app through the AppDriver helpers.
 */
package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void acceptedPolicyIsStoredAndTheStartGoesOnToSignIn() {
        SplashActivity splash = AppDriver.launch();
        // The prompt is the last dialog shown after launch, and the cast to the androidx
        // AlertDialog gives access to getButton.
        AlertDialog policy = (AlertDialog) AppDriver.latestDialog();
        assertTrue(policy.isShowing());

        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LoginActivity login = AppDriver.followTo(LoginActivity.class);
        // The default is false, so this passes only when accepting wrote the key as true.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userPref", Context.MODE_PRIVATE)
                .getBoolean("privacyPolicy-v2.0-t2", false));
        // A first start opens the Google account chooser at once.
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", chooser.getAction());
        // By this point the splash's base app must hold a secure preference store.
        assertTrue(splash.getBaseApp().getSecurePref() != null);

        // The next start does not ask again.
        AppDriver.launch();
        // assertSame checks that the newest dialog is still the one from the first start, so the
        // second launch showed none.
        assertSame(policy, AppDriver.latestDialog());
        AppDriver.followTo(LoginActivity.class);
    }

    @Test
    public void declinedPolicyClosesTheAppAndTheNextStartAsksAgain() {
        SplashActivity splash = AppDriver.launch();
        AlertDialog policy = (AlertDialog) AppDriver.latestDialog();

        policy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();

        assertTrue(splash.isFinishing());
        // With a default of false, this holds whether declining left the key absent or wrote it as
        // false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userPref", Context.MODE_PRIVATE)
                .getBoolean("privacyPolicy-v2.0-t2", false));
        AppDriver.launch();
        AlertDialog again = (AlertDialog) AppDriver.latestDialog();
        // A different dialog that is showing proves the second start built a new prompt rather
        // than leaving the declined one.
        assertTrue(again != policy && again.isShowing());
    }
}
