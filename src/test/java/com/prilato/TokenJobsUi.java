package com.prilato;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Test helpers for the token, create and leaderboard jobs: finding what the user sees (scrolling
 * lists as a finger would), tapping it, reading toasts, and asking the stand-in server what it
 * holds.
 */
final class TokenJobsUi {
    private TokenJobsUi() {}

    /** The visible view showing this text (lists are scrolled through to find it), or null. */
    static TextView find(View root, String text) {
        TextView f = findShown(root, text);
        return f != null ? f : scrollFind(root, text);
    }

    /** Like find, but fails when the text is nowhere to be seen. */
    static TextView need(View root, String text) {
        TextView f = find(root, text);
        if (f == null) throw new AssertionError("\"" + text + "\" not shown in " + AppDriver.visibleTexts(root));
        return f;
    }

    /** Taps the view showing this text, or the nearest clickable view around it. */
    static void tap(View root, String text) {
        View v = need(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    /** The view with this id in the same row (or box) as the text. */
    static View near(View root, String text, int id) {
        View v = need(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    private static TextView scrollFind(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                layout(list);
                TextView f = findShown(list, text);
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

    private static TextView findShown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = findShown(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Posts a form to the stand-in server, as the app does, and returns its JSON reply. */
    static JSONObject ask(String file, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder("phpCheck=x");
            for (int i = 0; i < keyValues.length; i += 2)
                form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "/android/quizV6/" + file).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(body);
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app at a path of the stand-in server that answers nothing: no network for the app. */
    static void offline() {
        System.setProperty("prilato.baseUrl", AppDriver.server().baseUrl() + "/unreachable");
    }

    static void online() {
        System.setProperty("prilato.baseUrl", AppDriver.server().baseUrl());
    }
}
