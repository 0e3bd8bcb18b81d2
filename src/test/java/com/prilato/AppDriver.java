package com.prilato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilato.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's part for tests and the launcher: the stand-in server on 127.0.0.1, the app started
 * through the manifest's launcher intent, and the main looper run while the app's background
 * tasks talk to the server.
 */
public final class AppDriver {
    private static StandInServer server;

    private AppDriver() {}

    /** Starts the stand-in game server once per JVM and points the app at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            pointAppAt(server.baseUrl());
        }
        return server;
    }

    /** Points the app's PHP and Python calls at this server. */
    public static void pointAppAt(String url) {
        System.setProperty("prilato.baseUrl", url);
        System.setProperty("prilato.pyBaseUrl", url);
    }

    /** Points the app's PHP calls at a path of the stand-in server that answers nothing: no network for the app. */
    public static void offline() {
        System.setProperty("prilato.baseUrl", server().baseUrl() + "/unreachable");
    }

    /** The app talks to the stand-in server again. */
    public static void online() {
        pointAppAt(server().baseUrl());
    }

    /** Starts SplashActivity through the launcher intent of the manifest. */
    public static SplashActivity launch() {
        server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launcher == null) throw new IllegalStateException("no launcher activity in the manifest");
        return (SplashActivity) start(launcher);
    }

    /**
     * From a fresh start to HomeActivity: accepts the policy, and answers the Google account
     * chooser with this account, as the device's sign-in part would.
     */
    public static HomeActivity signInWithGoogle(String mail, String name) {
        LoginActivity login = acceptPolicy();
        Intent chooser = nextStarted();
        Intent account = new Intent()
                .putExtra("googleSignInEmail", mail)
                .putExtra("googleSignInDisplayName", name);
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, account);
        return followTo(HomeActivity.class);
    }

    /** From a fresh start to LoginActivity: accepts the policy if it is asked. */
    public static LoginActivity acceptPolicy() {
        launch();
        Dialog policy = latestDialog();
        if (policy instanceof androidx.appcompat.app.AlertDialog && policy.isShowing()) {
            ((androidx.appcompat.app.AlertDialog) policy).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return followTo(LoginActivity.class);
    }

    /** Starts the app again through the launcher and follows it to the screen it opens, checking its class. */
    public static <T extends Activity> T launchTo(Class<T> expected) {
        launch();
        return followTo(expected);
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; background tasks keep running meanwhile. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            sleep(20);
        }
    }

    /** Runs the main looper with the clock moving on (the app's timers), until the condition holds. */
    public static void advanceUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            advance(50);
            sleep(10);
        }
    }

    /** Moves the main looper's clock on by this many milliseconds, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Real time passes (for background work and the wall clock). */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device draws the screen: the pre-draw pass a shown window gets every frame (Robolectric
     * skips it for a window it holds as not app-visible, which some test orders leave behind).
     */
    public static void draw(Activity a) {
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        idle();
    }

    /** The back key on this screen. */
    public static void pressBack(Activity a) {
        a.onBackPressed();
        idle();
    }

    /** Waits for the next activity that the app starts and returns its intent. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitUntil("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the next activity the app asked for, checking its class. */
    public static <T extends Activity> T followTo(Class<T> expected) {
        return startChecked(expected, nextStarted());
    }

    /** Like followTo, with the main looper's clock moving on (game timers) until the app starts it. */
    public static <T extends Activity> T followToAdvancing(Class<T> expected) {
        final Intent[] next = new Intent[1];
        advanceUntil(expected.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return startChecked(expected, next[0]);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T startChecked(Class<T> expected, Intent next) {
        if (!expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next.getComponent().getClassName());
        return (T) start(next);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible TextViews (buttons included) on a screen, in layout order. */
    public static List<String> visibleTexts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews (buttons included) under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) texts.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
