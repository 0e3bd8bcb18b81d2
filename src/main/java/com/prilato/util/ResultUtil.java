/*
 * Computes quiz and hangman scores from user answer data, and turns two users' result points into
 * a win, loss, draw or opponent-left status code from Game. The methods are independent and keep
 * no state.
 */
package com.prilato.util;

import com.prilato.model.Hangman;
import com.prilato.model.User;
import com.prilato.model.game.Game;
import com.prilato.model.game.GameHangman;

public class ResultUtil {

    /**
     * Counts answers with a value above zero; the result is true when every entry is positive, and
     * also for an empty list, where 0 >= 0.
     */
    public static boolean areAllQACorrect(User user) {
        int allCorrectCount = 0;
        int max = user.getAnswerList().size();
        for (int i = 0; i < max; i++) {
            if (user.getAnswerList().get(i) > 0) {
                allCorrectCount++;
            }
        }
        return allCorrectCount >= max;
    }

    /**
     * player1 gets one point per positive answer, plus a second point when player2 also answered
     * that question positively but player1 answered at the same time or earlier. A correct answer
     * at time 3 against player2 correct at 5 scores 2; against player2 wrong it scores 1. With a
     * null player2 the score is just the count of positive answers.
     */
    public static int getQuizScore(User player1, User player2) {
        int score = 0;
        int max = player1.getAnswerList().size();
        for (int i = 0; i < max; i++) {
            if (player1.getAnswerList().get(i) > 0) {
                score++;
                if (player2 != null && player2.getAnswerList().get(i) > 0 && (player1.getTimeWhenAnsweredList().get(i) <= player2.getTimeWhenAnsweredList().get(i))) {
                    score++;
                }
            }
        }
        return score;
    }


    public static boolean areAllHangmanCorrect(GameHangman gameHangman) {
        int hangmanPoints = 0;
        for (Hangman h : gameHangman.getHangmanList()) {
            hangmanPoints = hangmanPoints + h.getPoints();
        }

        // An empty hangman list sums to 0 and returns false.
        return hangmanPoints >= 7;
    }

    public static int getHangmanScore(GameHangman gameHangman) {
        int hangmanPoints = 0;
        for (Hangman h : gameHangman.getHangmanList()) {
            hangmanPoints = hangmanPoints + h.getPoints();
        }
        return hangmanPoints;
    }


    // 0 = user won, 1 = user lost, 2 = tie, 3 = opponent left
    public static int getGameResultStatus(User user, User oppoUser) {

        // Starts at GAME_WON_OTHER_LEFT, so a departed opponent yields it whatever the scores. Both
        // users must be non-null.
        int gameResultStatus = Game.GAME_WON_OTHER_LEFT;

        if (!oppoUser.hasLeftGame()) {
            int userScore = user.getResultPoints();

            int oppoScore = oppoUser.getResultPoints();

            if (userScore == oppoScore) {
                gameResultStatus = Game.GAME_DRAW;
            } else if (userScore > oppoScore) {
                gameResultStatus = Game.GAME_WON;
            } else {
                gameResultStatus = Game.GAME_LOST;
            }

        }

        return gameResultStatus;
    }


}
