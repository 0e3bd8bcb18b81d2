/*
 * Robolectric tests that drive sign-in end to end through AppDriver and Jobs. Google and Facebook
 * sign-in results are fed back into LoginActivity as activity results. Each test then checks the
 * screen that follows, the toasts, and the user JSON stored under "userObjectPref". Tests that
 * switch to offline switch back in a finally block, so a failed assertion cannot leave the rest of
 * the test without a network. The saved-session tests sign in first, so the next launch chooses
 * Home or Login from the stored user.
 */
package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prilato.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void googleSignInRegistersTheUserAndOpensHomeWithItsNicknamePointsAndTokens() {
        // signInWithGoogle returns Home after registration, so the token and point texts are read
        // straight from the Home screen.
        HomeActivity home = AppDriver.signInWithGoogle("ana.test@example.com", "Ana Test");
        assertTrue(Jobs.shows(Jobs.screen(home), "300 žetona"));
        assertTrue(Jobs.shows(Jobs.screen(home), "0 poena"));
        // The nickname only appears after accBtn opens the account view; here it is the part of
        // the mail before '@'.
        Jobs.tap(home.binding.accBtn);
        assertTrue(Jobs.shows(Jobs.screen(home), "ana.test"));

        // The next start finds the saved user and goes straight to Home.
        HomeActivity again = AppDriver.launchTo(HomeActivity.class);
        // Matching the mail shows this Home was built from the stored user, since this launch did
        // no sign-in.
        assertEquals("ana.test@example.com", again.getUserMain().getMail());
    }

    @Test
    public void facebookSignInRegistersTheAccountWithItsMailAndOpensHome() {
        LoginActivity login = Jobs.loginButtons();
        // The tap starts an intent whose action is checked, and that same intent is then answered
        // with RESULT_OK.
        Jobs.tap(login.bindingHolder.facebookLogin);
        Intent fb = AppDriver.nextStarted();
        assertEquals("com.facebook.login.LOGIN", fb.getAction());
        // The extras fake a finished Facebook login: token, user id, name and mail.
        shadowOf(login).receiveResult(fb, Activity.RESULT_OK, new Intent()
                .putExtra("facebookAccessToken", "fb-token-1")
                .putExtra("facebookUserId", "4242")
                .putExtra("facebookName", "Fejs Bukić")
                .putExtra("facebookEmail", "fejs.bukic@example.com"));
        // followTo moves on to the Home activity that handling the result started.
        HomeActivity home = AppDriver.followTo(HomeActivity.class);
        assertEquals("fejs.bukic@example.com", home.getUserMain().getMail());
        assertEquals("Fejs Bukić", home.getUserMain().getFullName());
        assertTrue(Jobs.shows(Jobs.screen(home), "300 žetona"));
    }

    @Test
    public void facebookProfileWithoutMailIsRefusedWithItsText() {
        LoginActivity login = Jobs.loginButtons();
        Jobs.tap(login.bindingHolder.facebookLogin);
        // The "facebookEmail" extra is left out, so the profile has no mail; a refusal toast is
        // expected, with nothing started and the login buttons still shown.
        shadowOf(login).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK, new Intent()
                .putExtra("facebookAccessToken", "fb-token-2")
                .putExtra("facebookUserId", "4343")
                .putExtra("facebookName", "Bez Mejla"));
        Jobs.waitToast("Ovaj FB profil nema email adresu.  Pokušajte sa Google prijavom");
        assertNull(Jobs.started());
        assertTrue(login.bindingHolder.normalLayout.isShown());
    }

    @Test
    public void disabledAccountAndNoNetworkShowTheirTextsAndStayOnLogin() {
        LoginActivity login = Jobs.loginButtons();
        Jobs.tap(login.bindingHolder.googleSignIn);
        // This mail is expected to get the disabled-account toast and no stored user.
        shadowOf(login).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInEmail", "blokiran@example.com"));
        Jobs.waitToast("Nalog je onemogućen, kontaktirajte nas ili napravite novi nalog");
        assertTrue(login.bindingHolder.normalLayout.isShown());
        // Written as assertFalse of a non-null check: it passes only when no user was saved.
        assertFalse(PrefUtil.getString(login, "userObjectPref") != null);

        // Offline, the same Google path fails on the network; the expected toast comes from the
        // check_net_txt resource.
        AppDriver.offline();
        try {
            Jobs.tap(login.bindingHolder.googleSignIn);
            shadowOf(login).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK, new Intent()
                    .putExtra("googleSignInEmail", "offline.user@example.com"));
            Jobs.waitToast(login.getString(R.string.check_net_txt));
        } finally {
            AppDriver.online();
        }
        assertNull(Jobs.started());
        assertTrue(login.bindingHolder.normalLayout.isShown());
    }

    @Test
    public void savedUserStartingOfflineGetsTheRetryDialogAndGoesHomeOnceOnline() {
        // Signing in first stores the user, so the launch below takes the saved-user path.
        AppDriver.signInWithGoogle("offline.start@example.com", "Offline Start");
        SplashActivity splash;
        try {
            AppDriver.offline();
            // splash is assigned inside the try so it can still be used after the finally restores
            // the network.
            splash = AppDriver.launch();
            Jobs.waitToast("Proverite internet konekciju");
        } finally {
            AppDriver.online();
        }
        // The retry button is tapped only after going back online, so the retry succeeds and
        // reaches Home.
        assertTrue(Jobs.shows(Jobs.dialogView(), splash.getString(R.string.check_net_txt)));
        Jobs.tap(Jobs.dialogView(), "Pokušaj ponovo");
        HomeActivity home = AppDriver.followTo(HomeActivity.class);
        assertEquals("offline.start@example.com", home.getUserMain().getMail());
        // Passes whether the offline dialog was never created or is created but no longer showing.
        assertFalse(splash.alertDialogMainOffline != null && splash.alertDialogMainOffline.isShowing());
    }

    @Test
    public void savedUserTheServerNoLongerKnowsIsSentBackToLogin() throws Exception {
        AppDriver.signInWithGoogle("stale.session@example.com", "Stale Session");
        // The saved session of another install: same account, a verification the server never issued.
        String saved = PrefUtil.getString(RuntimeEnvironment.getApplication(), "userObjectPref");
        // put replaces only "verifyCheck"; every other stored field stays as signed in.
        org.json.JSONObject user = new org.json.JSONObject(saved).put("verifyCheck", "not-this-one");
        PrefUtil.putString(RuntimeEnvironment.getApplication(), "userObjectPref", user.toString());

        // With that verification, the launch is expected to end on Login with the stored user
        // removed.
        LoginActivity login = AppDriver.launchTo(LoginActivity.class);
        assertTrue(login.bindingHolder.normalLayout.isShown());
        assertNull(PrefUtil.getString(login, "userObjectPref"));
    }

    @Test
    public void loginLinksOpenThePolicyAndTheTermsPage() {
        LoginActivity login = Jobs.loginButtons();
        // The terms link leaves the app with an ACTION_VIEW intent, while the privacy link opens a
        // dialog inside it.
        Jobs.tap(login.bindingHolder.termsTxt);
        Intent terms = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse("https://quizapp.example/pravila"), terms.getData());
        Jobs.tap(login.bindingHolder.privacyTxt);
        androidx.appcompat.app.AlertDialog policy = (androidx.appcompat.app.AlertDialog) AppDriver.latestDialog();
        assertTrue(policy.isShowing());
        assertEquals("OK", policy.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        // shownPage gives the URL loaded in the dialog's page, here a file from the app's assets.
        assertEquals("https://appassets.androidplatform.net/assets/privacy-policy-v2-simple.html", Jobs.shownPage(policy));
    }
}
