package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.standin.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** A tall screen, so that a ranking's rows all fit below its header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PitaliceTest {
    private static final String SEED = "stubs/com/prilato/standin/standin-data.json";
    private final TimeZone zone = TimeZone.getDefault();
    private StandInServer other;

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        pointAppAt(AppDriver.server().baseUrl());
        if (other != null) other.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listShowsTheActivePitalice() {
        PitaliceActivity screen = openPitalice(AppDriver.signInWithGoogle("pit.list@example.com", "Pit List"));
        RecyclerView list = screen.findViewById(R.id.pitaliceListView);
        AppDriver.waitUntil("the list", () -> list.getChildCount() > 0);
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.contains("Knjižara Slovo"));
        assertFalse(texts.toString(), texts.contains("Pekara Zrno"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Još 13 ")));
        assertFalse(texts.toString(), texts.contains("Učitavanje..."));
        assertEquals(View.GONE, screen.findViewById(R.id.msgTxt).getVisibility());
    }

    /** Details, start dialog, seven questions, seven more, one paid hint, a wrong answer, the result saved. */
    @Test
    public void playToTheResult() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("pit.play@example.com", "Pit Play");
        PitaliceActivity screen = openDetails(openPitalice(home));
        List<String> details = texts(screen);
        assertTrue(details.toString(), details.contains("Knjižara sa najvećim izborom domaćih naslova.\nPopust 10% za sve igrače Pitalice."));
        assertTrue(details.toString(), details.contains("1. mesto: vaučer od 5000 RSD\n2. mesto: komplet knjiga\n3. mesto: platneni ranac"));
        tap(find(screen.findViewById(R.id.pitalicaFrameLayout), "Pravila"));
        assertNotNull(find(screen.findViewById(R.id.pitalicaFrameLayout), "Pitalica traje do isteka roka."));

        tap(find(screen.findViewById(R.id.pitalicaFrameLayout), "Započni"));
        tap(AppDriver.latestDialog().findViewById(R.id.coloredItem));
        QuizActivity quiz = AppDriver.followTo(QuizActivity.class);
        Map<String, String> correct = correctAnswers();

        waitForQuestion(quiz);
        assertEquals("300", text(quiz, R.id.numOfTokensValue));
        tap(quiz.findViewById(R.id.remove1Layout));
        assertEquals("200", text(quiz, R.id.numOfTokensValue));
        assertEquals(3, visibleAnswers(quiz));
        answer(quiz, correct, true);
        for (int i = 2; i <= 8; i++) {
            waitForQuestion(quiz);
            assertEquals("hint offered again at question " + i, View.GONE, quiz.findViewById(R.id.remove1Layout).getVisibility());
            answer(quiz, correct, true);
            assertEquals(String.valueOf(i), text(quiz, R.id.scoreMainPitalice));
        }
        waitForQuestion(quiz);
        answer(quiz, correct, false);
        ResultActivity result = AppDriver.followTo(ResultActivity.class);
        assertTrue(texts(result).toString(), texts(result).contains("8 poena"));

        JSONArray users = post(result, "getPitaliceResult.php", "idMain", home.getUserMain().getId(), "pitalicaId", 1).getJSONArray("users");
        assertEquals(users.toString(), home.getUserMain().getId(), users.getJSONObject(1).getInt("id"));
        assertEquals(8, users.getJSONObject(1).getInt("pitalicaPoints"));
    }

    @Test
    public void historyListsEveryPitalica() {
        Activity home = openHistory(AppDriver.signInWithGoogle("pit.history@example.com", "Pit History"));
        List<String> texts = texts(home);
        int active = texts.indexOf("Knjižara Slovo"), done = texts.indexOf("Pekara Zrno");
        assertTrue(texts.toString(), active >= 0 && done > active);
        assertTrue(texts.get(active + 1), texts.get(active + 1).matches("Aktivno do\n\\d\\d\\.\\d\\d\\.\\d{4} u \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("2 takmičara", texts.get(active + 2));
        assertEquals("Trenutni rezultat", texts.get(active + 3));
        assertTrue(texts.get(done + 1), texts.get(done + 1).startsWith("Završeno\n"));
        assertEquals("3 takmičara", texts.get(done + 2));
        assertEquals("Rezultat", texts.get(done + 3));
    }

    /** The ranking of a finished pitalica, a player's profile from it, and an active one not yet played. */
    @Test
    public void rankingShowsPlayersAndOpensTheirProfile() {
        HomeActivity home = AppDriver.signInWithGoogle("pit.ranking@example.com", "Pit Ranking");
        openHistory(home);
        tap(find(home.getWindow().getDecorView(), "Rezultat"));
        AppDriver.waitUntil("the ranking", () -> find(home.getWindow().getDecorView(), "jelena.k") != null);
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("Pitalica je završena"));
        assertEquals(List.of("1.", "jelena.k", "11 poena", "2.", "marko", "6 poena", "3.", "ana", "3 poena"),
                texts.subList(texts.indexOf("1."), texts.indexOf("1.") + 9));
        assertNull(find(home.getWindow().getDecorView(), "Igraj pitalicu"));

        tap(find(home.getWindow().getDecorView(), "marko"));
        Dialog profile = AppDriver.latestDialog();
        assertTrue(profile.isShowing());
        List<String> dialog = AppDriver.visibleTexts(profile.getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("marko"));
        assertTrue(dialog.toString(), dialog.contains("2. mesto u Pitalici\nPekara Zrno"));
        assertTrue(dialog.toString(), dialog.contains("6 poena u Pitalici"));
        tap(profile.findViewById(R.id.cancelBtn));

        home.onBackPressed();
        AppDriver.idle();
        tap(home.findViewById(R.id.pitaliceBtnLayout));
        tap(find(home.getWindow().getDecorView(), "Trenutni rezultat"));
        AppDriver.waitUntil("the ranking", () -> find(home.getWindow().getDecorView(), "stefan_99") != null);
        texts = texts(home);
        assertTrue(texts.toString(), texts.contains("Niste odigrali ovu pitalicu"));
        tap(find(home.getWindow().getDecorView(), "Igraj pitalicu"));
        AppDriver.followTo(PitaliceActivity.class);
    }

    // ------------------------------------------------------------------ rules and error paths

    /**
     * The due date is the server's wall-clock text read in the phone's zone: a phone 26 hours ahead
     * of the server sees a pitalica due in a day as already ended, in the list and in the details.
     */
    @Test
    public void anEndedPitalicaIsRefused() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("pit.due@example.com", "Pit Due");
        JSONObject pitalica = seed().getJSONArray("pitalice").getJSONObject(0).put("dueInDays", 1);
        useOtherServer(new JSONArray().put(pitalica));
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        PitaliceActivity screen = openDetails(openPitalice(home));

        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        tap(find(screen.findViewById(R.id.pitalicaFrameLayout), "Započni"));
        assertEquals("Rok je upravo istekao", ShadowToast.getTextOfLatestToast());
        Dialog shown = AppDriver.latestDialog();
        assertFalse(shown.isShowing() && find(shown.getWindow().getDecorView(), "Započni pitalicu?") != null);

        screen.onBackPressed();
        AppDriver.idle();
        ShadowToast.reset();
        tap(find(screen.findViewById(R.id.pitaliceListView), "Otvori"));
        assertEquals("Rok je upravo istekao", ShadowToast.getTextOfLatestToast());
        assertNull(find(screen.findViewById(R.id.pitalicaFrameLayout), "Započni"));
    }

    /** Pitalice that ended after Home was shown leave the list empty; a lost connection says so. */
    @Test
    public void emptyListAndNoNetworkAreSaid() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("pit.empty@example.com", "Pit Empty");
        useOtherServer(new JSONArray().put(seed().getJSONArray("pitalice").getJSONObject(1)));
        PitaliceActivity screen = openPitalice(home);
        AppDriver.waitUntil("the message", () -> screen.findViewById(R.id.msgTxt).getVisibility() == View.VISIBLE);
        assertEquals("Trenutno nema pitalica", text(screen, R.id.msgTxt));
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerPitaliceLayout).getVisibility());
        screen.onBackPressed();

        other.stop();
        other = null;
        PitaliceActivity offline = openPitalice(home);
        AppDriver.waitUntil("the message", () -> offline.findViewById(R.id.msgTxt).getVisibility() == View.VISIBLE);
        assertEquals(offline.getString(R.string.check_net_txt), text(offline, R.id.msgTxt));
        assertEquals(View.GONE, offline.findViewById(R.id.shimmerPitaliceLayout).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Home's "Pitalice" section opens the pitalica screen; a first-visit dialog is closed with Ok. */
    static PitaliceActivity openPitalice(HomeActivity home) {
        tap(find(home.getWindow().getDecorView(), "Pitalice"));
        PitaliceActivity screen = AppDriver.followTo(PitaliceActivity.class);
        Dialog first = AppDriver.latestDialog();
        if (first != null && first.isShowing()) tap(find(first.getWindow().getDecorView(), "Ok"));
        return screen;
    }

    /** Waits for the list and opens the first pitalica's details. */
    static PitaliceActivity openDetails(PitaliceActivity screen) {
        AppDriver.waitUntil("the list", () -> find(screen.findViewById(R.id.pitaliceListView), "Otvori") != null);
        tap(find(screen.findViewById(R.id.pitaliceListView), "Otvori"));
        assertNotNull(find(screen.findViewById(R.id.pitalicaFrameLayout), "Knjižara Slovo"));
        return screen;
    }

    /** Home's leaderboard, its pitalice sub-tab, until the rows are there. */
    static Activity openHistory(HomeActivity home) {
        tap(home.findViewById(R.id.leaderboardBtn));
        tap(home.findViewById(R.id.pitaliceBtnLayout));
        AppDriver.waitUntil("the history", () -> find(home.getWindow().getDecorView(), "Pekara Zrno") != null);
        return home;
    }

    /** Runs the main looper in small steps of the clock until a question's four answers and its timer show. */
    static void waitForQuestion(QuizActivity quiz) {
        AppDriver.waitUntil("a question", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return visibleAnswers(quiz) == 4 && text(quiz, R.id.timerTV).length() > 0;
        });
    }

    static void answer(QuizActivity quiz, Map<String, String> correct, boolean right) {
        String good = correct.get(text(quiz, R.id.tvQuestion));
        assertNotNull(text(quiz, R.id.tvQuestion), good);
        ViewGroup grid = quiz.findViewById(R.id.gridAnswers);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView b = (TextView) grid.getChildAt(i);
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(good) == right) {
                tap(b);
                return;
            }
        }
        throw new AssertionError("no answer to give");
    }

    static int visibleAnswers(QuizActivity quiz) {
        ViewGroup grid = quiz.findViewById(R.id.gridAnswers);
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    /** Question text to its correct answer, from the stand-in server's seed. */
    static Map<String, String> correctAnswers() throws Exception {
        Map<String, String> map = new HashMap<>();
        JSONArray questions = seed().getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++)
            map.put(questions.getJSONObject(i).getString("question"), questions.getJSONObject(i).getString("correct"));
        return map;
    }

    static JSONObject seed() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
    }

    /** From here on the app talks to a second stand-in server whose seed holds these pitalice. */
    void useOtherServer(JSONArray pitalice) throws Exception {
        File data = File.createTempFile("standin-pitalice", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), seed().put("pitalice", pitalice).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("prilato.standin.data", data.getPath());
        try {
            other = StandInServer.start(0);
        } finally {
            System.clearProperty("prilato.standin.data");
        }
        pointAppAt(other.baseUrl());
    }

    static void pointAppAt(String url) {
        System.setProperty("prilato.baseUrl", url);
        System.setProperty("prilato.pyBaseUrl", url);
    }

    /** Posts through the app's own ServerTask and returns the server's reply. */
    static JSONObject post(BaseActivity activity, String file, Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        JSONObject[] reply = new JSONObject[1];
        new ServerTask(activity, 0, file, map).setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse response) {
                reply[0] = response.getJsonResponse();
            }
        });
        AppDriver.waitUntil(file, () -> reply[0] != null);
        return reply[0];
    }

    /** The first visible TextView under root whose text starts with the given text. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Clicks the view, or the nearest ancestor that listens for clicks. */
    static void tap(View v) {
        assertNotNull("nothing to tap", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity a) {
        return AppDriver.visibleTexts(a.getWindow().getDecorView());
    }
}
