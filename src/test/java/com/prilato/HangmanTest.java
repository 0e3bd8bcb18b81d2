/*
 * Robolectric tests of the Pojam word game started from Home, plus the offline case for both Kviz
 * and Pojam. startHangman waits for the seven terms from the server and advances past the 3000 ms
 * countdown. key presses a keyboard key by its text and advances 300 ms, boxes reads the shown
 * letters row by row, and letters gives the expected letters from getMainWordSplit. Tests compare
 * boxes with letters and read points and tokens back with serverUser to check what the server
 * stored.
 */
package com.prilato;

import static com.prilato.AppDriver.advance;
import static com.prilato.Jobs.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilato.model.Hangman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HangmanTest {

    /** From Home's "Pojam" to the first term, after the countdown. */
    static HangmanActivity startHangman(HomeActivity home) {
        tap(screen(home), "Pojam");
        HangmanActivity h = AppDriver.followTo(HangmanActivity.class);
        // The term list stays null until the server's reply arrives.
        AppDriver.waitUntil("get7Hangman.php", () -> h.gameHangman().getHangmanList() != null);
        advance(3000);
        return h;
    }

    static Hangman term(HangmanActivity h) {
        // The current term is the one at posOfHangman in the downloaded list.
        return h.gameHangman().getHangmanList().get(h.posOfHangman);
    }

    /** Presses the keyboard key with this letter. */
    static void key(HangmanActivity h, String letter) {
        for (int i = 0; i < h.binding.gridKeyboardLayout.getChildCount(); i++) {
            // Casts every keyboard child to TextView, so the keyboard must hold only TextViews.
            TextView k = (TextView) h.binding.gridKeyboardLayout.getChildAt(i);
            if (k.getText().toString().equals(letter)) {
                k.performClick();
                // Advances 300 ms so the press has taken effect before the caller checks lives or
                // boxes.
                advance(300);
                return;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    /** The letter boxes of the term as shown ("" for a box not yet revealed). */
    static List<String> boxes(HangmanActivity h) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = h.binding.gridMainAnswer;
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++)
                if (row.getChildAt(i) instanceof TextView) out.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The term's letters in box order. */
    static List<String> letters(Hangman t) {
        List<String> out = new ArrayList<>();
        // Empty entries and "*" are dropped, so the list lines up with the boxes one to one.
        for (String l : t.getMainWordSplit()) if (!l.isEmpty() && !l.equals("*")) out.add(l);
        return out;
    }

    static String notInTerm(Hangman t) {
        // Returns the first of these seven letters that the term lacks, and fails if the term
        // holds all of them.
        for (String l : new String[]{"F", "H", "Ž", "Đ", "C", "Z", "M"}) if (!t.getMainWordSplit().contains(l)) return l;
        throw new AssertionError();
    }

    @Test
    public void hangmanFromHomeSolvesSevenTermsForTwelvePointsAndRematchStartsAnother() {
        HomeActivity home = AppDriver.signInWithGoogle("pojam.sedam@example.com", "Pojam Sedam");
        HangmanActivity h = startHangman(home);
        for (int q = 0; q < 7; q++) {
            Hangman t = term(h);
            assertEquals(t.getCategory(), h.binding.categoryTxt.getText().toString());
            assertEquals(t.getShortDesc(), h.binding.shortDescTxt.getText().toString());
            // Every term starts with seven lives.
            assertEquals("7", h.binding.livesNumTxt.getText().toString());
            List<String> letters = letters(t);
            for (String b : boxes(h)) assertEquals("", b);
            // Loops over a copy, so presses that change the letters-left list cannot disturb the
            // loop.
            for (String l : new ArrayList<>(t.getLettersLeftToAnswerList())) key(h, l);
            assertEquals(letters, boxes(h));
            final int solved = q + 1;
            // Server points rise by one for each solved term, reaching 3 after the third.
            AppDriver.waitUntil("updateHangman.php", () -> serverUser(h).optInt("points") == solved);
            // Advances 2000 ms so the next term is shown.
            advance(2000);
        }
        ResultActivity result = AppDriver.followTo(ResultActivity.class);
        List<String> seen = AppDriver.visibleTexts(result.getWindow().getDecorView());
        // After the seventh term the result shows 12 points, though the per-term total was 7, and
        // the server must store 12 as well.
        assertTrue(seen.toString(), seen.contains("12 poena"));
        AppDriver.waitUntil("updatePoints.php", () -> serverUser(result).optInt("points") == 12);

        tap(screen(result), "Igraj ponovo");
        HangmanActivity again = AppDriver.followTo(HangmanActivity.class);
        AppDriver.waitUntil("get7Hangman.php", () -> again.gameHangman().getHangmanList() != null);
        // "Igraj ponovo" fetches a fresh set of seven terms.
        assertEquals(7, again.gameHangman().getHangmanList().size());
    }

    @Test
    public void wrongKeysAndTimeoutCostLivesALostTermGoesOnAndTheHintRevealsALetterFor50Tokens() {
        userWithTokens("pojam.zivoti@example.com", 90);
        HomeActivity home = AppDriver.signInWithGoogle("pojam.zivoti@example.com", "Pojam Zivoti");
        HangmanActivity h = startHangman(home);
        Hangman t = term(h);
        // The user was given 90 tokens before signing in.
        assertEquals("90", h.binding.numOfTokensValue.getText().toString());

        key(h, notInTerm(t));
        // One key that is not in the term costs a life, taking 7 to 6.
        assertEquals("6", h.binding.livesNumTxt.getText().toString());
        // 10100 ms with no key press costs another life, taking 6 to 5.
        advance(10100);
        assertEquals("5", h.binding.livesNumTxt.getText().toString());

        // the hint: one letter revealed for 50 tokens, then refused with 40 left
        assertEquals(View.VISIBLE, h.binding.remove1Layout.getVisibility());
        h.binding.remove1Layout.performClick();
        advance(300);
        int shown = 0;
        for (String b : boxes(h)) if (!b.isEmpty()) shown++;
        assertTrue(boxes(h).toString(), shown >= 1);
        // The hint costs 50 of the 90 tokens, leaving 40.
        assertEquals("40", h.binding.numOfTokensValue.getText().toString());
        h.binding.remove1Layout.performClick();
        advance(300);
        // A second hint with 40 tokens, below the 50 needed, is refused and costs nothing.
        assertEquals("Nemate dovoljno žetona", ShadowToast.getTextOfLatestToast());
        assertEquals("40", h.binding.numOfTokensValue.getText().toString());
        AppDriver.waitUntil("updateTokens.php", () -> serverUser(h).optInt("tokens") == 40);

        // out of lives: the term is shown whole and the next one follows
        String desc = h.binding.shortDescTxt.getText().toString();
        // Presses letters that are not in the term until no lives are left. The term had 5 lives,
        // and up to ten letters are tried.
        for (String l : new String[]{"F", "H", "Ž", "Đ", "C", "Z", "M", "Ć", "DŽ", "NJ"}) {
            if (t.getMainWordSplit().contains(l)) continue;
            key(h, l);
            if (t.getLives() == 0) break;
        }
        assertEquals(0, t.getLives());
        // A lost term is shown in full.
        assertEquals(letters(t), boxes(h));
        advance(2000);
        assertNotEquals(desc, h.binding.shortDescTxt.getText().toString());
        // After 2000 ms the next term appears with seven lives, and the lost term added no points.
        assertEquals("7", h.binding.livesNumTxt.getText().toString());
        assertEquals(0, serverUser(h).optInt("points"));

        // the back key asks to leave; leaving goes home
        h.onBackPressed();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Napusti igru Pojam?"));
        tap(dialogView(), "Napusti");
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutTheServerQuizAndPojamSayCheckTheConnectionAndGoHome() {
        HomeActivity home = AppDriver.signInWithGoogle("bez.mreze@example.com", "Bez Mreze");
        AppDriver.offline();
        try {
            tap(screen(home), "Kviz");
            QuizActivity quiz = AppDriver.followTo(QuizActivity.class);
            // Offline, QuizActivity starts HomeActivity right away, shows the connection toast and
            // keeps no question list.
            assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
            assertEquals("Proverite internet konekciju", ShadowToast.getTextOfLatestToast());
            assertNull(quiz.gameQuiz().getQaList());

            tap(screen(home), "Pojam");
            HangmanActivity h = AppDriver.followTo(HangmanActivity.class);
            // HangmanActivity behaves the same way: Home is started and the term list stays null.
            assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
            assertEquals("Proverite internet konekciju", ShadowToast.getTextOfLatestToast());
            assertNull(h.gameHangman().getHangmanList());
        } finally {
            // Goes back online even when an assertion failed, so later tests have a network.
            AppDriver.online();
        }
    }
}
