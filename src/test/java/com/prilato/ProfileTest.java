/*
 * Robolectric tests of the profile tab and its settings dialog: nickname change, picture upload,
 * notification switches, volume, the policy page and logout. profile() opens the tab through
 * accBtn and binds the ScrollView found in the fragment container. settings() taps settingsBtn and
 * binds the latest dialog's root. Tests call settings() again whenever the dialog has closed.
 * Results are checked both on screen and on the server's user through Jobs.serverUser. tearDown
 * restores the network, which the nickname test turns off.
 */
package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.prilato.databinding.DialogEditTextBinding;
import com.prilato.databinding.DialogSettingsBinding;
import com.prilato.databinding.DialogSettingsNotifBinding;
import com.prilato.databinding.DialogTxtBinding;
import com.prilato.databinding.FragmentProfile3Binding;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void tearDown() {
        AppDriver.online();
    }

    private static FragmentProfile3Binding profile(HomeActivity home) {
        Jobs.tap(home.binding.accBtn);
        // Binds the first ScrollView found in the container, so the profile layout's root must be
        // one.
        return FragmentProfile3Binding.bind(Jobs.find(home.binding.fragmentRootContainer, android.widget.ScrollView.class));
    }

    private static DialogSettingsBinding settings(FragmentProfile3Binding profile) {
        Jobs.tap(profile.settingsBtn);
        // Binds whatever dialog root Jobs.dialogRoot returns, which must be the settings dialog
        // just opened.
        return DialogSettingsBinding.bind(Jobs.dialogRoot());
    }

    @Test
    public void nicknameChangeKeepsTheRuleRefusesATakenNameAndSavesOnTheServer() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("profile.name@example.com", "Profile Name");
        FragmentProfile3Binding profile = profile(home);
        // The starting nickname is the mail's part before the at sign.
        assertEquals("profile.name", profile.nicknameTxt.getText().toString());
        assertEquals("300 žetona", profile.tokensTxt.getText().toString());

        Jobs.tap(settings(profile).changeName);
        DialogEditTextBinding edit = DialogEditTextBinding.bind(Jobs.dialogRoot());
        assertEquals("profile.name", edit.inputEditText.getText().toString());
        edit.inputEditText.setText("ime.");
        Jobs.tap(edit.blueItem);
        // A name ending in a dot is refused locally, so the toast is already there without
        // waiting.
        assertEquals("Ime se ne može završiti sa tačkom.", Jobs.toast());

        edit.inputEditText.setText("Marko ");
        Jobs.tap(edit.blueItem);
        // This refusal comes from the server, so the test waits for its toast.
        Jobs.waitToast("Ime već postoji");
        // After a refusal the buttons return and the shown nickname stays the same.
        assertEquals(View.VISIBLE, edit.buttonsEditLayout.getVisibility());
        assertEquals("profile.name", profile.nicknameTxt.getText().toString());

        // Without a network the buttons come back for another try.
        AppDriver.offline();
        edit.inputEditText.setText("bez_mreze");
        Jobs.tap(edit.blueItem);
        Jobs.waitToast(home.getString(R.string.check_net_txt));
        assertEquals(View.VISIBLE, edit.buttonsEditLayout.getVisibility());
        AppDriver.online();

        edit.inputEditText.setText("Novo_Ime");
        Jobs.tap(edit.blueItem);
        Jobs.waitToast(home.getString(R.string.success_txt));
        // The saved name is lowercased: "Novo_Ime" becomes "novo_ime", both on screen and on the
        // server.
        assertEquals("novo_ime", profile.nicknameTxt.getText().toString());
        assertEquals("novo_ime", Jobs.serverUser(home).getString("nickname"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenPictureIsUploadedAndBecomesTheProfilePicture() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("profile.picture@example.com", "Profile Picture");
        FragmentProfile3Binding profile = profile(home);
        Jobs.tap(settings(profile).changeProfImg);

        // The device asks for the storage permission and the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric records the request but does not answer it, so the grant is given and the
        // callback is called by hand.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Lets the main looper run so the chooser intent gets started.
        AppDriver.idle();

        // The image chooser answers with a picture from the gallery.
        Intent chooser = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picture = Uri.parse("content://media/external/images/media/77");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver returns these PNG bytes when the app opens this Uri.
        shadowOf(home.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));

        Jobs.waitToast(home.getString(R.string.success_txt));
        String customImg = Jobs.serverUser(home).getString("customImg");
        // The server stored a generated file name, not an empty one.
        assertTrue(customImg, customImg.length() > 10);
        assertTrue(home.getUserMain().getProfileImg().endsWith("/images/users/quiz/" + customImg));

        // A file that is no picture is refused with a toast, and nothing is sent.
        Jobs.tap(settings(profile).changeProfImg);
        Intent again = AppDriver.nextStarted();
        Uri notPicture = Uri.parse("content://media/external/file/78");
        // Bytes that do not decode as an image.
        shadowOf(home.getContentResolver()).registerInputStream(notPicture, new ByteArrayInputStream("nije slika".getBytes()));
        shadowOf(home).receiveResult(again, Activity.RESULT_OK, new Intent().setData(notPicture));
        Jobs.waitToast("Greska, pokusajte kasnije.");
        // The stored picture name stays the same, so nothing replaced it.
        assertEquals(customImg, Jobs.serverUser(home).getString("customImg"));
    }

    @Test
    public void notificationSettingsPerChannelAreKeptByTheServerAndShownByTheSwitches() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("profile.notif@example.com", "Profile Notif");
        FragmentProfile3Binding profile = profile(home);
        Jobs.tap(settings(profile).notifSettingsBtn);
        DialogSettingsNotifBinding notif = DialogSettingsNotifBinding.bind(Jobs.dialogRoot());
        assertTrue(notif.duelToggleView.isChecked() && notif.basicToggleView.isChecked() && notif.shopToggleView.isChecked());
        assertEquals(home.getString(R.string.duel_desc_notif_txt), notif.descDuelTxt.getText().toString());

        Jobs.tap(notif.duelToggleView);
        assertEquals(home.getString(R.string.duel_desc_notif_off_txt), notif.descDuelTxt.getText().toString());
        Jobs.tap(notif.shopToggleView);
        // The switches save asynchronously, so the test waits until both values are 0 on the
        // server.
        AppDriver.waitUntil("the server to keep the settings", () -> {
            JSONObject u = Jobs.serverUser(home);
            return u.optInt("duelEnabled") == 0 && u.optInt("shopEnabled") == 0;
        });
        assertEquals(1, Jobs.serverUser(home).getInt("basicEnabled"));

        // The next start reads the settings back from the server.
        HomeActivity again = AppDriver.launchTo(HomeActivity.class);
        Jobs.tap(settings(profile(again)).notifSettingsBtn);
        notif = DialogSettingsNotifBinding.bind(Jobs.dialogRoot());
        assertFalse(notif.duelToggleView.isChecked());
        assertTrue(notif.basicToggleView.isChecked());
        assertFalse(notif.shopToggleView.isChecked());
    }

    @Test
    public void volumePolicyAndLogOutFromTheSettings() {
        HomeActivity home = AppDriver.signInWithGoogle("profile.settings@example.com", "Profile Settings");
        FragmentProfile3Binding profile = profile(home);
        DialogSettingsBinding settings = settings(profile);
        // The default volume is 40.
        assertEquals(40, settings.seekBarVolume.getProgress());
        settings.seekBarVolume.setProgress(30);
        // Closing with whiteItem keeps the new value, as the reopened dialog shows.
        Jobs.tap(settings.whiteItem);
        settings = settings(profile);
        assertEquals(30, settings.seekBarVolume.getProgress());

        Jobs.tap(settings.privacyBtn);
        // The policy page is loaded from the app's assets into a dialog.
        assertEquals("https://appassets.androidplatform.net/assets/privacy-policy-v2-simple.html",
                Jobs.shownPage(AppDriver.latestDialog()));
        AppDriver.latestDialog().dismiss();

        Jobs.tap(settings(profile).logOutBtn);
        DialogTxtBinding confirm = DialogTxtBinding.bind(Jobs.dialogRoot());
        assertEquals(home.getString(R.string.log_out_title), confirm.txtViewLittle.getText().toString());
        Jobs.tap(confirm.redItem);
        LoginActivity login = AppDriver.followTo(LoginActivity.class);
        assertTrue(login.bindingHolder.normalLayout.isShown());

        // The next start asks to sign in again.
        LoginActivity next = AppDriver.launchTo(LoginActivity.class);
        // The next launch starts Google sign-in at once.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", AppDriver.nextStarted().getAction());
        assertNotEquals(login, next);
    }
}
