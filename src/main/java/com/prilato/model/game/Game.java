/*
 * Holds a game's mode number, set directly or read from the "gameMode" JSON key, and the validity
 * checks that every subclass extends. isPartOk and isFullyOk both start from checkInstances, which
 * requires the object's class to match its mode. A mismatch, such as a plain Game built with
 * MODE_SOLO, fails both checks.
 */
package com.prilato.model.game;

import com.prilato.model.game.quiz.Game2Players;
import com.prilato.model.game.quiz.GamePitalica;
import com.prilato.model.game.quiz.GameSolo;

import org.json.JSONException;
import org.json.JSONObject;

public class Game {

    public static final int MODE_NONE = -1;
    public static final int MODE_SOLO = 0;
    public static final int MODE_TWO_2PLAYERS = 1;
    public static final int MODE_PITALICE = 2;

    public static final int MODE_HANGMAN = 3;

    /**
     * checkInstances has no case for MODE_RESULT or MODE_NONE, so a game with either mode never
     * passes validity.
     */
    public static final int MODE_RESULT = 100;


    public static final int GAME_NONE = -1;
    public static final int GAME_WON = 0;
    public static final int GAME_LOST = 1;
    public static final int GAME_DRAW = 2;
    public static final int GAME_WON_OTHER_LEFT = 3;

    int gameMode;

    public Game(int gameMode) {
        this.gameMode = gameMode;
    }

    public Game(JSONObject jsonObject) throws JSONException {
        // If the key is missing, gameMode keeps Java's default of 0, which equals MODE_SOLO, not
        // MODE_NONE.
        if (jsonObject.has("gameMode")) this.gameMode = jsonObject.getInt("gameMode");
    }

    public Game() {
    }

    public int getGameMode() {
        return gameMode;
    }

    public boolean isPartOk() {
        return checkInstances();
    }

    public boolean isFullyOk() {
        return isPartOk();
    }

    public boolean checkInstances() {

        switch (gameMode) {

            case Game.MODE_HANGMAN:
                return this instanceof GameHangman;

            case Game.MODE_PITALICE:
                return this instanceof GamePitalica;

            case Game.MODE_SOLO:
                return this instanceof GameSolo;

            case Game.MODE_TWO_2PLAYERS:
                return this instanceof Game2Players;

            default: return false;
        }
    }

    /**
     * cl.cast throws ClassCastException when this is not an instance of cl. The cast to T is
     * unchecked, so a wrong T fails only at the caller's assignment.
     */
    public <T> T getChild(Class<?> cl) {
        return (T) cl.cast(this);
    }
}
