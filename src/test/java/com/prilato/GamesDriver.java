package com.prilato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilato.standin.StandInServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/** Helpers of the game tests (besides AppDriver): the fake clock, views found by text, the server asked directly. */
final class GamesDriver {
    private GamesDriver() {}

    /** Moves the main looper's clock on, running the timers and delayed posts that fall due. */
    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The visible view showing this text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the clickable view that holds this text, as a finger on the text would. */
    static void tapText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no visible text " + text + " in " + AppDriver.visibleTexts(a.getWindow().getDecorView()));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    /** Posts a form to the stand-in server as the app would and returns its JSON reply. */
    static JSONObject post(String file, Map<String, Object> fields) {
        try {
            StringBuilder body = new StringBuilder("phpCheck=x");
            for (Map.Entry<String, Object> e : fields.entrySet())
                body.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            StandInServer server = AppDriver.server();
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/android/quizV6/" + file).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(bytes);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The server's own view of the signed-in user (checkUserHomeActivity.php). */
    static JSONObject serverUser(com.prilato.model.User u) {
        try {
            return post("checkUserHomeActivity.php", Map.of("verifyCheck", u.getVerifyCheck(), "mail", u.getMail(),
                    "id", u.getId(), "versionCode", 37)).getJSONObject("user");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A user that exists on the server before the app signs in, holding this many tokens. */
    static void userWithTokens(String mail, int tokens) {
        try {
            int id = post("registerUserProvider.php", Map.of("loginMethod", 1, "mail", mail, "fullName", "Test",
                    "profileImg", "none", "millisCreated", 1)).getJSONObject("user").getInt("id");
            int delta = tokens - 300;
            post("updateTokens.php", Map.of("idMain", id, "tokensDelta", Math.abs(delta), "type", delta < 0 ? "sub" : "add"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest dialog's visible TextViews. */
    static java.util.List<String> dialogTexts() {
        android.app.Dialog d = AppDriver.latestDialog();
        if (d == null || !d.isShowing()) return java.util.List.of();
        return AppDriver.visibleTexts(d.getWindow().getDecorView());
    }

    /** Taps the view showing this text in the latest dialog. */
    static void tapDialog(String text) {
        View v = findText(AppDriver.latestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in the dialog: " + dialogTexts());
        v.performClick();
        AppDriver.idle();
    }

    /** Sends the app's requests to a path the server does not know (404) until restored. */
    static void breakServer(boolean broken) {
        System.setProperty("prilato.baseUrl", AppDriver.server().baseUrl() + (broken ? "/nema" : ""));
    }
}
