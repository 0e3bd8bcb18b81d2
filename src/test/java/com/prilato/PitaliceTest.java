/*
 * Robolectric tests that sign in, then drive the pitalica list, details, quiz, history and ranking
 * screens, checking the texts shown and what the StandInServer records. The helpers at the bottom
 * chain the steps: openPitalice reaches the list, openDetails opens its first entry, and
 * openHistory opens the leaderboard tab. Two tests move the app to a second server through
 * useOtherServer, built from an edited copy of the seed file, and one also changes the JVM's
 * default time zone. The field other and restore together undo both after every test.
 * correctAnswers reads the same seed, so answer can pick a right or a wrong button by its text.
 */
package com.prilato;

import static com.prilato.AppDriver.visibleTexts;
import static com.prilato.Jobs.findText;
import static com.prilato.Jobs.post;
import static com.prilato.Jobs.root;
import static com.prilato.Jobs.screen;
import static com.prilato.Jobs.shows;
import static com.prilato.Jobs.tap;
import static com.prilato.Jobs.tapAnswer;
import static com.prilato.Jobs.text;
import static com.prilato.Jobs.visibleAnswers;
import static com.prilato.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.adapters.PitaliceActiveListAdapter;
import com.prilato.model.Pitalica;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** A tall screen, so that a ranking's rows all fit below its header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PitaliceTest {
    /**
     * The path is relative to the working directory, and seed() rereads it on every call.
     */
    private static final String SEED = "stubs/com/prilato/standin/standin-data.json";
    /**
     * JUnit 4 builds a new instance for each test, so this captures the zone before any test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Stays null unless useOtherServer started a server; restore stops whatever is still here.
     */
    private StandInServer other;

    @After
    public void restore() {
        // TimeZone.setDefault is JVM-wide, so a zone set by anEndedPitalicaIsRefused would
        // otherwise carry into later tests.
        TimeZone.setDefault(zone);
        // Resets the app's network state before the next test runs.
        AppDriver.online();
        // emptyListAndNoNetworkAreSaid stops its server itself and nulls the field, so this skips
        // it.
        if (other != null) other.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listShowsTheActivePitalice() throws Exception {
        PitaliceActivity screen = openPitalice(AppDriver.signInWithGoogle("pit.list@example.com", "Pit List"));
        RecyclerView list = screen.findViewById(R.id.pitaliceListView);
        // The list is filled asynchronously, so its texts are read only once it has child rows.
        AppDriver.waitUntil("the list", () -> list.getChildCount() > 0);
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Knjižara Slovo"));
        assertFalse(texts.toString(), texts.contains("Pekara Zrno"));
        // Only the start of this text is pinned, so the rest of it can change freely.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Još 13 ")));
        assertFalse(texts.toString(), texts.contains("Učitavanje..."));
        // No loading text and a hidden message view together mean the load succeeded.
        assertEquals(View.GONE, screen.findViewById(R.id.msgTxt).getVisibility());

        // A row hidden for a due date that can't be read shows again for a readable one.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) new PitaliceActiveListAdapter(screen, List.of(new Pitalica("{\"dueDate\":\"uskoro\"}"),
                new Pitalica("{\"dueDate\":\"01.01.2099 12:00:00\"}")), null);
        // The holder is built straight from the adapter, and the same one is bound twice. Position
        // 0 has an unreadable due date and is hidden. Position 1 has a readable date, so the
        // second bind must set the view back to visible rather than keep the state left by the
        // first.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(list, 0);
        rows.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        rows.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    /** Details, start dialog, seven questions, seven more, one paid hint, a wrong answer, the result saved. */
    @Test
    public void playToTheResult() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("pit.play@example.com", "Pit Play");
        PitaliceActivity screen = openDetails(openPitalice(home));
        List<String> details = visibleTexts(screen);
        // Multi-line texts appear as one string joined by newlines.
        assertTrue(details.toString(), details.contains("Knjižara sa najvećim izborom domaćih naslova.\nPopust 10% za sve igrače Pitalice."));
        assertTrue(details.toString(), details.contains("1. mesto: vaučer od 5000 RSD\n2. mesto: komplet knjiga\n3. mesto: platneni ranac"));
        tap(screen.findViewById(R.id.pitalicaFrameLayout), "Pravila");
        assertNotNull(findText(screen.findViewById(R.id.pitalicaFrameLayout), t -> t.startsWith("Pitalica traje do isteka roka.")));

        tap(screen.findViewById(R.id.pitalicaFrameLayout), "Započni");
        // Starting first opens a confirmation dialog, and its coloredItem confirms.
        tap(AppDriver.latestDialog().findViewById(R.id.coloredItem));
        QuizActivity quiz = AppDriver.followTo(QuizActivity.class);
        // Built before the first question, so every question can be looked up by its text.
        Map<String, String> correct = correctAnswers();

        // The four-answer wait runs before the hint, because after the hint only three answers
        // show.
        waitForQuestion(quiz);
        assertEquals("300", text(quiz, R.id.numOfTokensValue));
        // The hint costs 100 tokens, 300 to 200, and removes one of the four answers.
        tap(quiz.findViewById(R.id.remove1Layout));
        assertEquals("200", text(quiz, R.id.numOfTokensValue));
        assertEquals(3, visibleAnswers(quiz).size());
        answer(quiz, correct, true);
        // Questions 2 to 8 are answered right, so the score equals i after each answer. The hint
        // must stay hidden once it has been used.
        for (int i = 2; i <= 8; i++) {
            waitForQuestion(quiz);
            assertEquals("hint offered again at question " + i, View.GONE, quiz.findViewById(R.id.remove1Layout).getVisibility());
            answer(quiz, correct, true);
            assertEquals(String.valueOf(i), text(quiz, R.id.scoreMainPitalice));
        }
        waitForQuestion(quiz);
        // A wrong answer to the ninth question ends the quiz with the eight points earned so far.
        answer(quiz, correct, false);
        ResultActivity result = AppDriver.followTo(ResultActivity.class);
        assertTrue(visibleTexts(result).toString(), visibleTexts(result).contains("8 poena"));

        JSONArray users = post("getPitaliceResult.php", "idMain", home.getUserMain().getId(), "pitalicaId", 1).getJSONArray("users");
        // The player's row is expected at index 1 of the server's users array.
        assertEquals(users.toString(), home.getUserMain().getId(), users.getJSONObject(1).getInt("id"));
        assertEquals(8, users.getJSONObject(1).getInt("pitalicaPoints"));
    }

    @Test
    public void historyListsEveryPitalica() {
        Activity home = openHistory(AppDriver.signInWithGoogle("pit.history@example.com", "Pit History"));
        List<String> texts = visibleTexts(home);
        // Each name is followed by its row's three texts, which are read by offset below.
        int active = texts.indexOf("Knjižara Slovo"), done = texts.indexOf("Pekara Zrno");
        assertTrue(texts.toString(), active >= 0 && done > active);
        // The date reads as two digits, a dot, two digits, a dot and four digits, then "u" and a
        // time with seconds.
        assertTrue(texts.get(active + 1), texts.get(active + 1).matches("Aktivno do\n\\d\\d\\.\\d\\d\\.\\d{4} u \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("2 takmičara", texts.get(active + 2));
        // The ranking link's label differs between active and finished entries. The ranking test
        // taps these labels to pick which ranking to open.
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
        // The finished entry is the only one labelled "Rezultat" here.
        tap(screen(home), "Rezultat");
        AppDriver.waitUntil("the ranking", () -> shows(screen(home), "jelena.k"));
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("Pitalica je završena"));
        // Nine texts from "1." are three rows, each a place, a name and its points.
        assertEquals(List.of("1.", "jelena.k", "11 poena", "2.", "marko", "6 poena", "3.", "ana", "3 poena"),
                texts.subList(texts.indexOf("1."), texts.indexOf("1.") + 9));
        // A finished pitalica offers no play button.
        assertFalse(shows(screen(home), "Igraj pitalicu"));

        // Tapping a player's name opens that player's profile dialog.
        tap(screen(home), "marko");
        Dialog profile = AppDriver.latestDialog();
        assertTrue(profile.isShowing());
        List<String> dialog = visibleTexts(root(profile));
        assertTrue(dialog.toString(), dialog.contains("marko"));
        assertTrue(dialog.toString(), dialog.contains("2. mesto u Pitalici\nPekara Zrno"));
        assertTrue(dialog.toString(), dialog.contains("6 poena u Pitalici"));
        tap(profile.findViewById(R.id.cancelBtn));

        AppDriver.pressBack(home);
        tap(home.findViewById(R.id.pitaliceBtnLayout));
        // The active entry's ranking, which this new user has not played, so it offers the play
        // button.
        tap(screen(home), "Trenutni rezultat");
        AppDriver.waitUntil("the ranking", () -> shows(screen(home), "stefan_99"));
        texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("Niste odigrali ovu pitalicu"));
        tap(screen(home), "Igraj pitalicu");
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
        // JSONObject.put returns the same object, so this is the first seeded entry with its due
        // date one day out.
        JSONObject pitalica = seed().getJSONArray("pitalice").getJSONObject(0).put("dueInDays", 1);
        useOtherServer(new JSONArray().put(pitalica));
        // Etc/GMT+12 is UTC−12 (the POSIX sign is inverted), the earliest zone, so the details
        // still open.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        PitaliceActivity screen = openDetails(openPitalice(home));

        // Moving to UTC+14 puts the phone 26 hours later. That is more than the one-day margin, so
        // the same due text now reads as past.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        tap(screen.findViewById(R.id.pitalicaFrameLayout), "Započni");
        assertEquals("Rok je upravo istekao", toast());
        Dialog shown = AppDriver.latestDialog();
        // latestDialog may still be an older dialog, so only a showing start dialog would fail
        // this.
        assertFalse(shown.isShowing() && shows(root(shown), "Započni pitalicu?"));

        AppDriver.pressBack(screen);
        // Clears the earlier toast so the next check sees only the one from this tap.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.pitaliceListView), "Otvori");
        assertEquals("Rok je upravo istekao", toast());
        // The refused tap leaves the details unopened, so no start button is found.
        assertNull(findText(screen.findViewById(R.id.pitalicaFrameLayout), t -> t.startsWith("Započni")));
    }

    /** Pitalice that ended after Home was shown leave the list empty; a lost connection says so. */
    @Test
    public void emptyListAndNoNetworkAreSaid() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("pit.empty@example.com", "Pit Empty");
        // Home was already shown from the first server; from here the list comes from the second
        // entry only.
        useOtherServer(new JSONArray().put(seed().getJSONArray("pitalice").getJSONObject(1)));
        PitaliceActivity screen = openPitalice(home);
        AppDriver.waitUntil("the message", () -> screen.findViewById(R.id.msgTxt).getVisibility() == View.VISIBLE);
        assertEquals("Trenutno nema pitalica", text(screen, R.id.msgTxt));
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerPitaliceLayout).getVisibility());
        screen.onBackPressed();

        // The app still points at the stopped server's address, so the next load cannot connect.
        // Nulling the field keeps restore from stopping it again.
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
        tap(screen(home), "Pitalice");
        PitaliceActivity screen = AppDriver.followTo(PitaliceActivity.class);
        Dialog first = AppDriver.latestDialog();
        // latestDialog may be null or an old, closed dialog; only a showing one is closed.
        if (first != null && first.isShowing()) tap(root(first), "Ok");
        return screen;
    }

    /** Waits for the list and opens the first pitalica's details. */
    static PitaliceActivity openDetails(PitaliceActivity screen) {
        AppDriver.waitUntil("the list", () -> shows(screen.findViewById(R.id.pitaliceListView), "Otvori"));
        tap(screen.findViewById(R.id.pitaliceListView), "Otvori");
        // Tests using this helper rely on the first list entry being this one.
        assertTrue(shows(screen.findViewById(R.id.pitalicaFrameLayout), "Knjižara Slovo"));
        return screen;
    }

    /** Home's leaderboard, its pitalice sub-tab, until the rows are there. */
    static Activity openHistory(HomeActivity home) {
        tap(home.findViewById(R.id.leaderboardBtn));
        tap(home.findViewById(R.id.pitaliceBtnLayout));
        // Waits for a finished entry's name, so the rows have arrived before the caller reads
        // them.
        AppDriver.waitUntil("the history", () -> shows(screen(home), "Pekara Zrno"));
        return home;
    }

    /** Runs the main looper in small steps of the clock until a question's four answers and its timer show. */
    static void waitForQuestion(QuizActivity quiz) {
        // Both conditions must hold: four visible answers and a timer with text.
        AppDriver.advanceUntil("a question", () -> visibleAnswers(quiz).size() == 4 && text(quiz, R.id.timerTV).length() > 0);
    }

    /**
     * Looks up the correct text for the shown question. With right true it taps the button
     * matching that text; with false it taps the first button that does not match. It fails if no
     * button fits.
     */
    static void answer(QuizActivity quiz, Map<String, String> correct, boolean right) {
        String good = correct.get(text(quiz, R.id.tvQuestion));
        // The question text is the assertion message, so a question missing from the seed names
        // itself.
        assertNotNull(text(quiz, R.id.tvQuestion), good);
        for (Button b : visibleAnswers(quiz)) {
            if (b.getText().toString().equals(good) == right) {
                tapAnswer(b);
                return;
            }
        }
        throw new AssertionError("no answer to give");
    }

    /** Question text to its correct answer, from the stand-in server's seed. */
    static Map<String, String> correctAnswers() throws Exception {
        // With duplicate question texts, the later entry overwrites the earlier one.
        Map<String, String> map = new HashMap<>();
        JSONArray questions = seed().getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++)
            map.put(questions.getJSONObject(i).getString("question"), questions.getJSONObject(i).getString("correct"));
        return map;
    }

    static JSONObject seed() throws Exception {
        // A fresh object on each call, so callers such as useOtherServer can edit it without
        // touching the file.
        return new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
    }

    /** From here on the app talks to a second stand-in server whose seed holds these pitalice. */
    void useOtherServer(JSONArray pitalice) throws Exception {
        // A temp file removed when the JVM exits.
        File data = File.createTempFile("standin-pitalice", ".json");
        data.deleteOnExit();
        // The whole seed is kept, with only its pitalice array replaced.
        Files.write(data.toPath(), seed().put("pitalice", pitalice).toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only around start and cleared in the finally block even if start
        // throws, so it does not outlast this start.
        System.setProperty("prilato.standin.data", data.getPath());
        try {
            // Port 0 is passed; the address actually used is read back through baseUrl().
            other = StandInServer.start(0);
        } finally {
            System.clearProperty("prilato.standin.data");
        }
        AppDriver.pointAppAt(other.baseUrl());
    }
}
