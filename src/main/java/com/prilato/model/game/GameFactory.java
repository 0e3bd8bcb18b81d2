/*
 * Rebuilds Game subclasses from a saved preference string, an intent Bundle, a JSON object or a
 * bare mode number. Every path ends in create(JSONObject) or create(int), which map a mode to its
 * subclass and return null for an unknown mode, so callers must handle null. The requested and
 * received two-player games are stored under separate preference keys, and removeReqGame clears
 * both at once.
 */
package com.prilato.model.game;

import android.content.Context;
import android.os.Bundle;

import com.prilato.UnitClass;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.model.game.quiz.GamePitalica;
import com.prilato.model.game.quiz.GameSolo;
import com.prilato.util.CheckUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.PrefUtil;

import org.json.JSONObject;

public class GameFactory {

    public static Game2Players getReceivedGame(Context con) {
        String gameString = PrefUtil.getString(con, UnitClass.pref_received_game);
        if (gameString == null) return null;
        // create returns null for an unknown mode or a parse failure. A stored game of another
        // mode, such as a GameSolo, makes this cast throw ClassCastException.
        return (Game2Players) GameFactory.create(ConverterUtil.toJson(gameString));
    }

    public static Game2Players getRequestedGame(Context con) {
        String gameString = PrefUtil.getString(con, UnitClass.pref_requested_game);
        if (gameString == null) return null;
        return (Game2Players) GameFactory.create(ConverterUtil.toJson(gameString));
    }

    public static void removeReqGame(Context con) {

        UnitClass.logMessage("removeReqGame");
        // The received game is removed as well, so after this call neither stored two-player game
        // can be read back.
        PrefUtil.removeSecurePref(con, UnitClass.pref_requested_game);
        PrefUtil.removeSecurePref(con, UnitClass.pref_received_game);
    }


    public static Game create(Bundle bundle) {
        String gameString = bundle.getString(UnitClass.intentGame, null);
        // A missing or unusable string yields null before any JSON parsing is attempted.
        if (CheckUtil.isStringOk(gameString))
            return create(ConverterUtil.toJson(gameString));
        else return null;
    }

    public static Game create(int gameMode) {
        switch (gameMode) {
            case Game.MODE_SOLO:
                return new GameSolo();

            case Game.MODE_PITALICE:
                return new GamePitalica();

            case Game.MODE_TWO_2PLAYERS:
                return new Game2Players();

            case Game.MODE_HANGMAN:
                return new GameHangman();

            default:
                return null;
        }
    }

    public static Game create(JSONObject jsonGame) {
        if (jsonGame == null) return null;
        try {
            // optInt returns 0 when "gameMode" is absent or not numeric, so such JSON is built as
            // a GameSolo.
            switch (jsonGame.optInt("gameMode")) {
                case Game.MODE_SOLO:
                    return new GameSolo(jsonGame);

                case Game.MODE_PITALICE:
                    return new GamePitalica(jsonGame);

                case Game.MODE_TWO_2PLAYERS:
                    return new Game2Players(jsonGame);

                case Game.MODE_HANGMAN: return new GameHangman(jsonGame);

                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
