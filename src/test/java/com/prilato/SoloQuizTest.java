/*
 * Robolectric tests of the single-player quiz, from Home's quiz button through seven questions
 * into ResultActivity. The static helpers hold the timing the tests depend on. startQuiz waits for
 * the question list from make7QA.php and then moves the clock 5.5 s, so the first question and its
 * timer are shown. nextQuestion moves the clock 3.5 s past the pause after an answer. Points and
 * tokens are checked against the user as serverUser returns it. Each upload is awaited with
 * AppDriver.waitUntil under the request's name, not assumed finished.
 */
package com.prilato;

import static com.prilato.AppDriver.advance;
import static com.prilato.Jobs.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.prilato.model.OneQA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SoloQuizTest {

    /** From Home's "Kviz" to the first question, its answers shown and the timer running. */
    static QuizActivity startQuiz(HomeActivity home) {
        tap(screen(home), "Kviz");
        QuizActivity quiz = AppDriver.followTo(QuizActivity.class);
        // The label only names what is awaited; the condition becomes true once the questions have
        // arrived.
        AppDriver.waitUntil("make7QA.php", () -> quiz.gameQuiz().getQaList() != null);
        advance(5500);
        return quiz;
    }

    static int serverPoints(QuizActivity quiz) {
        // optInt gives 0 when "points" is absent, so a user with no field reads as zero points.
        return serverUser(quiz).optInt("points");
    }

    static String correct(QuizActivity quiz) {
        return quiz.gameQuiz().getCurQA().getTrueAnswer();
    }

    static String wrong(QuizActivity quiz) {
        // Takes the first false answer; any of them would serve as a wrong answer.
        return quiz.gameQuiz().getCurQA().getFalseAnswersArray().get(0);
    }

    /** After an answer: the pause, then the next question's four answers and the timer. */
    static void nextQuestion() {
        advance(3500);
    }

    @Test
    public void soloQuizFromHomeSevenRightAnswersGiveTwelvePointsUploadedWithRetry() {
        HomeActivity home = AppDriver.signInWithGoogle("kviz.sedam@example.com", "Kviz Sedam");
        QuizActivity quiz = startQuiz(home);
        // A solo game is exactly seven questions.
        assertEquals(7, quiz.gameQuiz().getQaList().size());
        Set<String> questions = new HashSet<>();
        // Each round checks that the shown question matches the current one. The shown buttons
        // must equal the true answer plus the false ones as a set, so button order does not
        // matter. The timer text must parse to a number above 0 and at most 10.05.
        for (int q = 0; q < 7; q++) {
            OneQA qa = quiz.gameQuiz().getCurQA();
            assertEquals(qa.getQuestion(), quiz.binding.tvQuestion.getText().toString());
            questions.add(qa.getQuestion());
            Set<String> shown = new HashSet<>();
            for (Button b : visibleAnswers(quiz)) shown.add(b.getText().toString());
            Set<String> expected = new HashSet<>(qa.getFalseAnswersArray());
            expected.add(qa.getTrueAnswer());
            assertEquals(expected, shown);
            double timer = Double.parseDouble(quiz.binding.timerTV.getText().toString());
            assertTrue("timer " + timer, timer > 0 && timer <= 10.05);
            tapAnswer(answerButton(quiz, qa.getTrueAnswer()));
            // answered is a final copy of the round's count, because the lambda below cannot
            // capture the changing q.
            final int answered = q + 1;
            // Each right answer is uploaded at once, so after the nth answer the server holds n
            // points.
            AppDriver.waitUntil("updateQAUser.php", () -> serverPoints(quiz) == answered);
            // Going offline after the seventh answer makes the total's upload on the result screen
            // fail, which brings up the retry dialog.
            if (q == 6) AppDriver.offline();
            nextQuestion();
        }
        // Seven distinct texts mean no question repeated.
        assertEquals(7, questions.size());
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Every media source reports a 500 ms length, so the result's sound can finish. The create
        // listener records each player's shadow. Both are set before followTo so the result's
        // player is caught.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        ResultActivity result = AppDriver.followTo(ResultActivity.class);
        // The result's sound plays once and then lets its player go.
        AppDriver.advanceUntil("the result's sound to end", () -> !sounds.isEmpty() && sounds.get(0).getState() == ShadowMediaPlayer.State.END);
        AppDriver.waitUntil("the retry dialog", () -> dialogTexts().contains("Pokušaj ponovo"));
        AppDriver.online();
        List<String> seen = AppDriver.visibleTexts(result.getWindow().getDecorView());
        // The screen shows the game's 12 while the server still holds the 7 from the per-answer
        // uploads.
        assertTrue(seen.toString(), seen.contains("12 poena"));
        assertTrue(seen.toString(), seen.contains("12"));
        assertTrue(dialogTexts().toString(), dialogTexts().get(0).startsWith("Poeni se nisu sačuvali"));
        assertEquals(7, serverUser(result).optInt("points"));

        // Back online, the retry uploads the total through updatePoints.php and moves the server
        // from 7 to 12. Only then must the spinner hide and the dialog close.
        tap(dialogView(), "Pokušaj ponovo");
        AppDriver.waitUntil("updatePoints.php", () -> serverUser(result).optInt("points") == 12);
        AppDriver.waitUntil("the spinner to go", () -> result.findViewById(R.id.loadingOverlay).getVisibility() != View.VISIBLE);
        assertTrue(dialogTexts().isEmpty());

        // share: the picture of the result through the FileProvider
        tap(screen(result), "Podeli rezultat");
        // Gives the share step 100 ms of clock before the started intent is read.
        advance(100);
        Intent chooser = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The FileProvider URI maps to "prilato/rezultat.png" in the cache directory, and that
        // file must be non-empty.
        assertEquals("content://com.prilato.fileprovider/prilato/rezultat.png", picture.toString());
        assertEquals("image/png", send.getType());
        File png = new File(result.getCacheDir(), "prilato/rezultat.png");
        assertTrue(png.length() > 0);
        assertTrue(AppDriver.visibleTexts(result.getWindow().getDecorView()).contains("Početna"));

        tap(screen(result), "Početna");
        // nextStarted only reads the started intent and the result activity stays current, so its
        // other buttons can still be tapped.
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        tap(screen(result), "Igraj ponovo");
        QuizActivity again = AppDriver.followTo(QuizActivity.class);
        AppDriver.waitUntil("make7QA.php", () -> again.gameQuiz().getQaList() != null);
        // Playing again keeps the solo mode, game mode 0.
        assertEquals(0, again.game.getGameMode());
    }

    @Test
    public void wrongAnswerAndTimeoutCountAsWrongAndNothingIsUploadedBelowSeven() {
        HomeActivity home = AppDriver.signInWithGoogle("kviz.pet@example.com", "Kviz Pet");
        QuizActivity quiz = startQuiz(home);
        // The first right answer sets the server to 1 point.
        tapAnswer(answerButton(quiz, correct(quiz)));
        AppDriver.waitUntil("updateQAUser.php", () -> serverPoints(quiz) == 1);
        nextQuestion();
        // A wrong answer adds nothing, so the server stays at 1.
        tapAnswer(answerButton(quiz, wrong(quiz)));
        nextQuestion();
        // no answer: the time runs out and the next question follows
        String question = quiz.binding.tvQuestion.getText().toString();
        // 11.1 s passes the timer's 10-second start, so time runs out and the question text
        // changes with no answer.
        advance(11100);
        assertNotEquals(question, quiz.binding.tvQuestion.getText().toString());
        nextQuestion();
        // The last four questions are answered right: 1 + 4 = 5 right answers in all.
        for (int q = 3; q < 7; q++) {
            tapAnswer(answerButton(quiz, correct(quiz)));
            nextQuestion();
        }
        ResultActivity result = AppDriver.followTo(ResultActivity.class);
        List<String> seen = AppDriver.visibleTexts(result.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("5 poena"));
        assertTrue(seen.toString(), seen.contains("5"));
        // With fewer than seven right, no retry dialog appears; the server's 5 comes only from the
        // per-answer uploads.
        assertTrue(dialogTexts().isEmpty());
        assertEquals(5, serverUser(result).optInt("points"));
    }

    @Test
    public void paidHintsWorkOnlyWithEnoughTokensAndTakeThemOffOnScreenAndOnTheServer() {
        // Gives the account 600 tokens before signing in, enough for every hint below: 600 − 300 −
        // 150 = 150, then 150 − 100 = 50.
        userWithTokens("kviz.zetoni@example.com", 600);
        HomeActivity home = AppDriver.signInWithGoogle("kviz.zetoni@example.com", "Kviz Zetoni");
        QuizActivity quiz = startQuiz(home);
        assertEquals("600", quiz.binding.numOfTokensValue.getText().toString());

        // 300: the right answer marked and taken as the answer
        assertEquals(View.VISIBLE, quiz.binding.remove3Layout.getVisibility());
        // This hint also counts as the answer, so the server reaches 1 point without any tap.
        quiz.binding.remove3Layout.performClick();
        advance(500);
        assertEquals("300", quiz.binding.numOfTokensValue.getText().toString());
        AppDriver.waitUntil("the hint taken as the right answer", () -> serverPoints(quiz) == 1);
        nextQuestion();

        // 150: two wrong answers hidden
        quiz.binding.remove2Layout.performClick();
        advance(500);
        assertEquals(2, visibleAnswers(quiz).size());
        // The right answer is never one of the hidden ones.
        assertTrue(visibleAnswers(quiz).contains(answerButton(quiz, correct(quiz))));
        assertEquals("150", quiz.binding.numOfTokensValue.getText().toString());
        tapAnswer(answerButton(quiz, correct(quiz)));
        nextQuestion();

        // 300 with 150 left: refused, nothing taken
        quiz.binding.remove3Layout.performClick();
        advance(500);
        assertEquals("Nemate dovoljno žetona", ShadowToast.getTextOfLatestToast());
        assertEquals(4, visibleAnswers(quiz).size());
        assertEquals("150", quiz.binding.numOfTokensValue.getText().toString());
        // 100: one wrong answer hidden
        quiz.binding.remove1Layout.performClick();
        advance(500);
        assertEquals(3, visibleAnswers(quiz).size());
        assertTrue(visibleAnswers(quiz).contains(answerButton(quiz, correct(quiz))));
        assertEquals("50", quiz.binding.numOfTokensValue.getText().toString());
        tapAnswer(answerButton(quiz, correct(quiz)));
        nextQuestion();

        // below 100 the hints are gone for the rest of the game
        assertEquals(View.GONE, quiz.binding.remove1Layout.getVisibility());
        assertEquals(View.VISIBLE, quiz.binding.earnTokensLayout.getVisibility());
        // The spent tokens reach the server too, which then holds 50.
        AppDriver.waitUntil("updateTokens.php", () -> serverUser(quiz).optInt("tokens") == 50);

        // the back key asks to leave: stay keeps the game, leave goes home
        quiz.onBackPressed();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Napusti kviz?"));
        tap(dialogView(), "Ostani");
        assertTrue(dialogTexts().isEmpty());
        tapAnswer(answerButton(quiz, correct(quiz)));
        // Points so far are the hint, two right answers and this one: 4.
        AppDriver.waitUntil("the answer after staying", () -> serverPoints(quiz) == 4);
        quiz.onBackPressed();
        // Leaving ends the game by starting Home.
        tap(dialogView(), "Napusti");
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
