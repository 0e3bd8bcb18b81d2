/*
 * Robolectric tests that drive the Create tab of HomeActivity end to end: they open it with
 * addBtn, fill the question form or the on-screen letter keyboard, send through the consent
 * dialog, and then check the toasts, legend counts, pie drawables and the server's own
 * "creativeStats". The helpers follow that order. openCreate returns the decor view that the
 * text-based taps search, type fills the five fields, sendWithConsent taps send and answers the
 * dialog, and keys presses keyboard keys. Each test checks the screen first and then what the
 * server stored, read back through stats.
 */
package com.prilato;

import static com.prilato.Jobs.post;
import static com.prilato.Jobs.need;
import static com.prilato.Jobs.tap;
import static com.prilato.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilato.standin.StandInServer;
import com.prilato.util.PrefUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateTabTest {

    @After
    public void tearDown() {
        // Runs after every test, so a test that went offline and then failed does not leave the
        // next test without a network.
        AppDriver.online();
    }

    /**
     * Returns the window's decor view instead of a fragment's view, so later lookups by visible
     * text reach whatever the activity shows, whichever fragment holds it.
     */
    private static View openCreate(HomeActivity home) {
        tap(home.findViewById(R.id.addBtn));
        return home.getWindow().getDecorView();
    }

    /**
     * A pie counts as empty only when its drawable was inflated from circle_dark_outline. An
     * ImageView with no drawable returns false here, so assertFalse also passes for a pie with
     * nothing set.
     */
    private static boolean isEmptyCircle(ImageView pie) {
        Drawable d = pie.getDrawable();
        return d != null && shadowOf(d).getCreatedFromResId() == R.drawable.circle_dark_outline;
    }

    private static JSONObject stats(HomeActivity home) {
        // Asks the server directly for the signed-in user's stats by id. optJSONObject gives null
        // when "creativeStats" is missing, and the callers' optInt would then throw a
        // NullPointerException.
        return post("getUserInputStats.php", "id", String.valueOf(home.getUserMain().getId())).optJSONObject("creativeStats");
    }

    /**
     * setText alone is enough for the screen's length counters, such as txtQuestionNum, to change,
     * which the tests check right after.
     */
    private static void type(HomeActivity home, String question, String correct, String w1, String w2, String w3) {
        ((EditText) home.findViewById(R.id.etQuestion)).setText(question);
        ((EditText) home.findViewById(R.id.etCorrect)).setText(correct);
        ((EditText) home.findViewById(R.id.etWrong1)).setText(w1);
        ((EditText) home.findViewById(R.id.etWrong2)).setText(w2);
        ((EditText) home.findViewById(R.id.etWrong3)).setText(w3);
    }

    /** Pošalji, then the consent dialog: ticked (or not) and sent. */
    private static void sendWithConsent(HomeActivity home, boolean consent) {
        // Opens the consent dialog. The "Saglasan sam" check fails fast if latestDialog turns out
        // to be some other dialog.
        tap(home.findViewById(R.id.sendBtn));
        View dialog = Jobs.root(AppDriver.latestDialog());
        need(dialog, "Saglasan sam");
        ((CheckBox) dialog.findViewById(R.id.checkAccept)).setChecked(consent);
        // With consent false the dialog stays open and nothing is posted, so the caller must
        // dismiss it before sending again.
        tap(dialog.findViewById(R.id.blueItem));
    }

    /**
     * An empty string presses the key tagged ENTER, "<" presses the key tagged BACKSPACE, and any
     * other string is looked up by its text, so multi-letter keys such as "DŽ" can be pressed as
     * one.
     */
    private static void keys(HomeActivity home, String... keys) {
        View keyboard = home.findViewById(R.id.gridKeyboardLayout);
        for (String k : keys) {
            View key = k.isEmpty() ? keyboard.findViewWithTag("ENTER") : k.equals("<") ? keyboard.findViewWithTag("BACKSPACE") : Jobs.need(keyboard, k);
            // Rejects a found TextView whose text is not exactly k, so a lookup for one label
            // cannot press a key labelled differently.
            if (key instanceof TextView && !((TextView) key).getText().toString().equals(k)) throw new AssertionError("no key " + k);
            key.performClick();
        }
        // Idles once after all the presses, so the answer grid and counters are settled before the
        // caller reads them.
        AppDriver.idle();
    }

    @Test
    public void createTabShowsTheServersCountsAndPies() {
        HomeActivity home = AppDriver.signInWithGoogle("marko.petrovic@example.com", "Marko Petrović");
        // Cached stats that can't be read are fetched again.
        PrefUtil.putString(home, "creativeStatsPref", "{nije json");
        View screen = openCreate(home);
        // The counts come from the server, so the test waits for them. The cached
        // "creativeStatsPref" set above could not be parsed and so supplied nothing.
        AppDriver.waitUntil("the counts", () -> Jobs.find(screen, "Odobreno: 2") != null);
        assertEquals("Nije odobreno: 1", Jobs.text(home, R.id.numQaNotOkLegend));
        assertEquals("Odobreno: 1", Jobs.text(home, R.id.numHangmanOkLegend));
        assertEquals("Nije odobreno: 0", Jobs.text(home, R.id.numHangmanNotOkLegend));
        // Lays out and draws the screen so both pies have their final drawables before they are
        // checked.
        AppDriver.draw(home);
        assertFalse(isEmptyCircle(home.findViewById(R.id.qaGraph)));
        assertFalse(isEmptyCircle(home.findViewById(R.id.hangmanGraph)));
    }

    @Test
    public void addQuestionIsSentAfterConsentAndCounted() {
        HomeActivity home = AppDriver.signInWithGoogle("create.qa@example.com", "Create Qa");
        View screen = openCreate(home);
        // A new account shows "Na čekanju: 0", and with no entries the question pie is the empty
        // outline.
        AppDriver.waitUntil("the counts", () -> Jobs.find(screen, "Na čekanju: 0") != null);
        assertTrue(isEmptyCircle(home.findViewById(R.id.qaGraph)));
        tap(screen, "Dodaj pitanje");
        type(home, "Koji je najveći grad u Vojvodini?", "Novi Sad", "Subotica", "Zrenjanin", "Pančevo");
        // The question "Koji je najveći grad u Vojvodini?" has 33 characters, shown against a
        // limit of 60. "Pančevo" in the third wrong field gives 7 of 36.
        assertEquals("33/60", Jobs.text(home, R.id.txtQuestionNum));
        assertEquals("7/36", Jobs.text(home, R.id.txtWrong3Num));

        sendWithConsent(home, false);
        assertEquals("Označite vašu saglasnost", toast());
        // Without consent nothing reached the server, so numQa is still 0.
        assertEquals(0, stats(home).optInt("numQa"));

        // Closes the consent dialog that is still open, so the next latestDialog call finds the
        // new one.
        AppDriver.latestDialog().dismiss();
        sendWithConsent(home, true);
        // addQABtn exists again only once the form has given way to the tab after the server
        // replied.
        AppDriver.waitUntil("the reply", () -> home.findViewById(R.id.addQABtn) != null);
        assertEquals("Uspešno sačuvano", toast());
        assertEquals(View.GONE, home.findViewById(R.id.loadingOverlay).getVisibility());
        assertEquals("Na čekanju: 1", Jobs.text(home, R.id.numQaPendingLegend));
        assertFalse(isEmptyCircle(home.findViewById(R.id.qaGraph)));
        assertEquals(1, stats(home).optInt("numQa"));

        // The form was cleared.
        tap(screen, "Dodaj pitanje");
        // After a successful send, reopening the form shows an empty question.
        assertEquals("", Jobs.text(home, R.id.etQuestion));
    }

    @Test
    public void questionRulesRefuseBeforeSending() {
        HomeActivity home = AppDriver.signInWithGoogle("create.rules@example.com", "Create Rules");
        tap(openCreate(home), "Dodaj pitanje");
        TextView counter = home.findViewById(R.id.txtQuestionNum);

        // The second wrong answer is empty. performClick is used because the form refuses before
        // any consent dialog opens.
        type(home, "Pitanje?", "Da", "", "Ne", "Možda");
        home.findViewById(R.id.sendBtn).performClick();
        assertEquals("Popunite sva polja", toast());

        // The same form with "!" in place of "?" fails the character check, so "?" is allowed and
        // "!" is not.
        type(home, "Pitanje!", "Da", "Ne", "Nikad", "Možda");
        home.findViewById(R.id.sendBtn).performClick();
        assertTrue(toast().startsWith("Neki od unetih karaktera nije dozovljen"));

        // This question has 64 characters, over the 60 limit, so the counter reads "64/60" in
        // redColor and sending is refused.
        String longQuestion = "Koja je najduza reka koja protice kroz sve drzave srednje Evrope";
        type(home, longQuestion, "Dunav", "Sava", "Tisa", "Morava");
        assertEquals(longQuestion.length() + "/60", counter.getText().toString());
        assertEquals(home.getColor(R.color.redColor), counter.getCurrentTextColor());
        home.findViewById(R.id.sendBtn).performClick();
        assertEquals("Predugačak tekst.", toast());

        AppDriver.idle();
        // None of the three refusals showed the loading overlay or stored a question.
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.loadingOverlay).getVisibility());
        assertEquals(0, stats(home).optInt("numQa"));
    }

    @Test
    public void addTermFromTheKeyboardIsSentAndCounted() {
        HomeActivity home = AppDriver.signInWithGoogle("create.term@example.com", "Create Term");
        View screen = openCreate(home);
        tap(screen, "Dodaj pojam");
        View answer = home.findViewById(R.id.gridMainAnswer);

        // Three letters are refused with "Unesite više od 3 slova".
        keys(home, "N", "J", "E");
        home.findViewById(R.id.sendBtn).performClick();
        assertEquals("Unesite više od 3 slova", toast());

        // Three backspaces clear NJE, then NOVI is typed, ENTER starts a second word, and POD
        // becomes PO after a backspace removes DŽ, followed by JAM. The visible letters read N, O,
        // V, I, P, O, J, A, M with no gap for the word break, and DŽ took one box.
        keys(home, "<", "<", "<", "N", "O", "V", "I", "", "P", "O", "DŽ", "<", "J", "A", "M");
        assertEquals(java.util.List.of("N", "O", "V", "I", "P", "O", "J", "A", "M"), AppDriver.visibleTexts(answer));
        sendWithConsent(home, true);
        // addHangmanCardView reappears only after the reply has closed the keyboard form.
        AppDriver.waitUntil("the reply", () -> home.findViewById(R.id.addHangmanCardView) != null);
        assertEquals("Uspešno sačuvano", toast());
        assertEquals(View.GONE, home.findViewById(R.id.loadingOverlay).getVisibility());
        assertEquals("Na čekanju: 1", Jobs.text(home, R.id.numHangmanPendingLegend));
        assertEquals(1, stats(home).optInt("numHangman"));

        // A long term wraps into rows and stops at the limit.
        tap(screen, "Dodaj pojam");
        // Forty presses of A pass the length limit. The txtHangmanNum counter becomes visible and
        // the letters wrap into more than one row in gridMainAnswer.
        for (int i = 0; i < 40; i++) keys(home, "A");
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtHangmanNum).getVisibility());
        assertTrue(((android.view.ViewGroup) home.findViewById(R.id.gridMainAnswer)).getChildCount() > 1);
    }

    @Test
    public void withoutTheRightTheUserIsToldSo() {
        HomeActivity home = AppDriver.signInWithGoogle("ana.jovanovic@example.com", "Ana Jovanović");
        View screen = openCreate(home);
        String refused = "Dozvola za postavljanje vam je oduzeta.\nKontaktirajte nas ako mislite da je greška";
        tap(screen, "Dodaj pitanje");
        assertEquals(refused, toast());
        tap(screen, "Dodaj pojam");
        assertEquals(refused, toast());
        // Both refusals happen on the tap, so neither form was ever inflated.
        assertNull(home.findViewById(R.id.etQuestion));
        assertNull(home.findViewById(R.id.gridKeyboardLayout));

        // The right was taken away on the server after this start: the server refuses with -98.
        home.getUserMain().setAllowAddingQA(home, 1);
        tap(screen, "Dodaj pitanje");
        type(home, "Koliko je dva plus dva?", "4", "3", "5", "22");
        sendWithConsent(home, true);
        AppDriver.waitUntil("the refusal", () -> home.findViewById(R.id.addQABtn) != null);
        assertEquals(refused, toast());
        // After the server refuses, the app sets its local flag back to 0.
        assertEquals(0, home.getUserMain().getAllowAddingQA());

        // The local flag is set to 1 again so the term form opens for the same server refusal.
        home.getUserMain().setAllowAddingQA(home, 1);
        tap(screen, "Dodaj pojam");
        keys(home, "S", "O", "K", "O");
        sendWithConsent(home, true);
        AppDriver.waitUntil("the refusal", () -> home.findViewById(R.id.addHangmanCardView) != null);
        assertEquals(refused, toast());
        assertEquals(0, home.getUserMain().getAllowAddingQA());
        assertEquals(0, stats(home).optInt("numHangman"));
    }

    @Test
    public void unknownAccountGoesToLoginAndNoNetworkKeepsTheForm() throws Exception {
        HomeActivity home = AppDriver.signInWithGoogle("create.errors@example.com", "Create Errors");
        tap(openCreate(home), "Dodaj pitanje");
        type(home, "Koliko je dva plus dva?", "4", "3", "5", "22");

        // Offline, the send fails with a toast, the typed answer "4" stays in etCorrect and the
        // overlay is hidden again.
        AppDriver.offline();
        sendWithConsent(home, true);
        AppDriver.waitUntil("the reply", () -> "Proverite internet konekciju i pokušajte ponovo".equals(toast()));
        assertEquals("4", Jobs.text(home, R.id.etCorrect));
        assertEquals(View.GONE, home.findViewById(R.id.loadingOverlay).getVisibility());

        // A server that no longer knows this account answers -3.
        StandInServer other = StandInServer.start(0);
        try {
            // The app now talks to a fresh StandInServer that has no record of this account. Its
            // reply must take the app to LoginActivity.
            AppDriver.pointAppAt(other.baseUrl());
            sendWithConsent(home, true);
            AppDriver.followTo(LoginActivity.class);
        } finally {
            // The second server is stopped even when the login redirect is not seen.
            other.stop();
        }
    }
}
