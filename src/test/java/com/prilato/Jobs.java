package com.prilato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.remote.ServerUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test steps of the jobs, on top of AppDriver: finding what the user sees (scrolling lists as a
 * finger would), tapping it, reading toasts and dialogs, and asking the stand-in server what it
 * holds, as another device would.
 */
final class Jobs {
    private Jobs() {}

    /** The first visible TextView under root whose text (trimmed) passes the match, or null. */
    static TextView findText(View root, Predicate<String> match) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && match.test(String.valueOf(((TextView) root).getText()).trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), match);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first TextView under root whose text is exactly this, or null. */
    static TextView findText(View root, String text) {
        return findText(root, text::equals);
    }

    /** The visible view whose text holds this text (lists are scrolled through to find it), or null. */
    static TextView find(View root, String text) {
        TextView f = findText(root, t -> t.contains(text));
        return f != null ? f : scrollFind(root, text);
    }

    /** Like find, but fails when the text is nowhere to be seen. */
    static TextView need(View root, String text) {
        TextView f = find(root, text);
        if (f == null) throw new AssertionError("\"" + text + "\" not shown in " + AppDriver.visibleTexts(root));
        return f;
    }

    private static TextView scrollFind(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                layout(list);
                TextView f = findText(list, t -> t.contains(text));
                if (f != null) return f;
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = scrollFind(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Taps the view showing exactly this text (else the first that holds it, scrolling lists), or the
     * nearest ancestor that takes taps.
     */
    static void tap(View root, String text) {
        View v = findText(root, text);
        if (v == null) v = need(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static void tap(View v) {
        v.performClick();
        AppDriver.idle();
    }

    /** The view with this id in the same row (or box) as the text. */
    static View near(View root, String text, int id) {
        View v = need(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static View screen(Activity a) {
        AppDriver.idle();
        return a.getWindow().getDecorView();
    }

    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static View dialogView() {
        AppDriver.idle();
        Dialog d = AppDriver.latestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog on screen");
        return root(d);
    }

    /** The root of the app's own layout in the dialog on screen (what its binding binds). */
    static View dialogRoot() {
        View v = dialogView().findViewById(R.id.dialogCancelableRoot);
        while (((View) v.getParent()).getId() != androidx.appcompat.R.id.custom) v = (View) v.getParent();
        return v;
    }

    static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** The text of the TextView with this id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until this toast shows. */
    static void waitToast(String text) {
        AppDriver.waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** The next activity the app starts, if any, without waiting. */
    static Intent started() {
        AppDriver.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page a dialog's WebView was asked to load. */
    static String shownPage(Dialog d) {
        android.webkit.WebView w = find(root(d), android.webkit.WebView.class);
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

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** Scrolls a list to this position, as the user's finger would, and lays it out. */
    static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        AppDriver.idle();
    }

    /** Scrolls the list to a row and returns the row's view. */
    static View row(RecyclerView list, int position) {
        scrollTo(list, position);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no list item " + position);
        return h.itemView;
    }

    /** What another device or the server's own records say: posts a form to a PHP file of the stand-in server. */
    static JSONObject post(String file, Object... keyValues) {
        return (JSONObject) call("/android/quizV6/" + file, form(ServerUtil.Php.key, ServerUtil.Php.value, keyValues));
    }

    /** Posts a form to a call of the stand-in server's Python part, as another device would. */
    static JSONObject py(String name, Object... keyValues) {
        return (JSONObject) call("/pythonapp/" + name, form(ServerUtil.Python.key, ServerUtil.Python.value, keyValues));
    }

    /** The pushes the stand-in server holds for this push token (handed out once). */
    static JSONArray pushes(String token) {
        return (JSONArray) call("/fcm/" + token, null);
    }

    private static String form(String check, String value, Object... keyValues) {
        try {
            StringBuilder form = new StringBuilder(check + "=" + URLEncoder.encode(value, "UTF-8"));
            for (int i = 0; i < keyValues.length; i += 2)
                form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(String.valueOf(keyValues[i + 1]), "UTF-8"));
            return form.toString();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks the stand-in server (a GET without a form) and returns its JSON answer. */
    private static Object call(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Another player signs in on its own device (with the push token "token-" + mail); returns its user as the server keeps it. */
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
        JSONObject r = py("requestIzazov", "fcmRegTokenSender", "token-" + winner.getString("mail"),
                "fcmRegTokenRecipient", "token-" + loser.getString("mail"), "userSenderId", w, "userRecipientId", l, "request", "1");
        String duel = String.valueOf(r.getInt("duelIzazovId"));
        py("acceptIzazov", "duelIzazovId", duel, "fcmRegTokenSender", "token-" + winner.getString("mail"),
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
        LoginActivity login = AppDriver.acceptPolicy();
        shadowOf(login).receiveResult(AppDriver.nextStarted(), Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        return login;
    }

    /** A user that exists on the server before the app signs in, holding this many tokens. */
    static void userWithTokens(String mail, int tokens) {
        try {
            int id = post("registerUserProvider.php", "loginMethod", 1, "mail", mail, "fullName", "Test",
                    "profileImg", "none", "millisCreated", 1).getJSONObject("user").getInt("id");
            int delta = tokens - 300;
            post("updateTokens.php", "idMain", id, "tokensDelta", Math.abs(delta), "type", delta < 0 ? "sub" : "add");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The quiz's answer buttons that show. */
    static List<Button> visibleAnswers(QuizActivity quiz) {
        List<Button> out = new ArrayList<>();
        for (int i = 0; i < quiz.binding.gridAnswers.getChildCount(); i++) {
            Button b = (Button) quiz.binding.gridAnswers.getChildAt(i);
            if (b.getVisibility() == View.VISIBLE) out.add(b);
        }
        return out;
    }

    static Button answerButton(QuizActivity quiz, String text) {
        for (Button b : visibleAnswers(quiz)) if (b.getText().toString().equals(text)) return b;
        throw new AssertionError("no answer " + text);
    }

    /** Taps an answer and lets the marking transition end. */
    static void tapAnswer(View answer) {
        answer.performClick();
        AppDriver.advance(500);
    }

    /** The texts of the latest dialog's visible views; none when no dialog shows. */
    static List<String> dialogTexts() {
        Dialog d = AppDriver.latestDialog();
        if (d == null || !d.isShowing()) return List.of();
        return AppDriver.visibleTexts(root(d));
    }
}
