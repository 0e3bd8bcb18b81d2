package com.prilato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test steps of the sign-in, home and profile jobs, on top of AppDriver. */
final class Jobs {
    private Jobs() {}

    /** The first TextView under root whose text is exactly this, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no visible \"" + text + "\" in " + AppDriver.visibleTexts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    static void tap(View v) {
        v.performClick();
        AppDriver.idle();
    }

    static View screen(Activity a) {
        AppDriver.idle();
        return a.getWindow().getDecorView();
    }

    static View dialogView() {
        AppDriver.idle();
        Dialog d = AppDriver.latestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog on screen");
        return d.getWindow().getDecorView();
    }

    static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until this toast shows. */
    static void waitToast(String text) {
        AppDriver.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app starts, if any, without waiting. */
    static Intent started() {
        AppDriver.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page a dialog's WebView was asked to load. */
    static String shownPage(Dialog d) {
        android.webkit.WebView w = find(d.getWindow().getDecorView(), android.webkit.WebView.class);
        return w == null ? null : shadowOf(w).getLastLoadedUrl();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** What another device or the server's own records say: posts a form to a PHP file of the stand-in server. */
    static JSONObject post(String file, String... keyValues) {
        return form("/android/quizV6/" + file, "phpCheck", keyValues);
    }

    private static JSONObject form(String path, String check, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder(check + "=x");
            for (int i = 0; i < keyValues.length; i += 2)
                form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Another player signs in on its own device (with a push token); returns its user as the server keeps it. */
    static JSONObject otherPlayer(String mail) {
        try {
            JSONObject u = post("registerUserProvider.php", "loginMethod", "1", "mail", mail, "fullName", mail, "profileImg", "none");
            return serverUser(u.getJSONObject("user"), "token-" + mail);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Two other players (from otherPlayer) play a duel on their devices, and the first wins. */
    static void duelWon(JSONObject winner, JSONObject loser) throws org.json.JSONException {
        String w = String.valueOf(winner.getInt("id")), l = String.valueOf(loser.getInt("id"));
        JSONObject r = form("/pythonapp/requestIzazov", "pyAppPassCheck", "fcmRegTokenSender", "token-" + winner.getString("mail"),
                "fcmRegTokenRecipient", "token-" + loser.getString("mail"), "userSenderId", w, "userRecipientId", l, "request", "1");
        String duel = String.valueOf(r.getInt("duelIzazovId"));
        form("/pythonapp/acceptIzazov", "pyAppPassCheck", "duelIzazovId", duel, "fcmRegTokenSender", "token-" + winner.getString("mail"),
                "userSenderId", w, "userRecipientId", l);
        post("updateTwoPlayersDone.php", "curGameId", duel, "points", "10", "gameResultStatus", "0", "idMain", w);
        post("updateTwoPlayersDone.php", "curGameId", duel, "points", "0", "gameResultStatus", "1", "idMain", l);
    }

    /** The user's record on the server now (checkUserHomeActivity, as the user's own device would ask). */
    static JSONObject serverUser(JSONObject user, String fcmToken) {
        try {
            JSONObject r = post("checkUserHomeActivity.php", "id", String.valueOf(user.getInt("id")), "mail", user.getString("mail"),
                    "verifyCheck", user.getString("verifyCheck"), "fcmRegToken", fcmToken, "versionCode", "37");
            return r.getJSONObject("user");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's signed-in user as the server keeps it. */
    static JSONObject serverUser(BaseActivity a) {
        try {
            return serverUser(new JSONObject(com.prilato.util.PrefUtil.getString(a, "userObjectPref")), "null");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh start to Login with the Google chooser answered "cancelled": the buttons show. */
    static LoginActivity loginButtons() {
        AppDriver.launch();
        Dialog policy = AppDriver.latestDialog();
        if (policy instanceof androidx.appcompat.app.AlertDialog && policy.isShowing())
            ((androidx.appcompat.app.AlertDialog) policy).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = AppDriver.followTo(LoginActivity.class);
        shadowOf(login).receiveResult(AppDriver.nextStarted(), Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        return login;
    }
}
