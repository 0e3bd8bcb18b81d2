package com.prilato.util;

import com.prilato.model.Hangman;
import com.prilato.model.User;
import com.prilato.model.game.GameHangman;

public class ResultUtil {

    /**
     * An answer counts as correct when its entry is above 0. An empty list returns true because 0
     * >= 0.
     */
    public static boolean areAllQACorrect(User user) {
        boolean allCorrect;
        int allCorrectCount = 0;
        int max = user.getAnswerList().size();
        for (int i = 0; i < max; i++) {
            if (user.getAnswerList().get(i) > 0) {
                allCorrectCount++;
            }
        }
        allCorrect = allCorrectCount >= max;
        return allCorrect;
    }

    /**
     * Player1 scores one point per correct answer, plus a bonus when player2 also answered
     * correctly and player1 was not slower (ties favour player1). Player2's lists must be at least
     * as long as player1's. A null player2 gives the plain count.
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


    /**
     * True once the summed hangman points reach 7.
     */
    public static boolean areAllHangmanCorrect(GameHangman gameHangman) {
        boolean allCorrect;
        int hangmanPoints = 0;
        for (Hangman h : gameHangman.getHangmanList()) {
            hangmanPoints = hangmanPoints + h.getPoints();
        }

        allCorrect = hangmanPoints >= 7;
        return allCorrect;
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

        // Starts at 3, so a departed opponent yields 3 whatever the scores. Both users must be
        // non-null.
        int gameResultStatus = 3;

        if (!oppoUser.hasLeftGame()) {
            int userScore = user.getResultPoints();

            int oppoScore = oppoUser.getResultPoints();

            if (userScore == oppoScore) {
                gameResultStatus = 2;
            } else if (userScore > oppoScore) {
                gameResultStatus = 0;
            } else {
                gameResultStatus = 1;
            }

        }

        return gameResultStatus;
    }


}
