/*
 * Hangman game model that adds a list of Hangman entries read from the "hangmanList" JSON array.
 * The game counts as fully valid only when that list holds exactly seven entries.
 */
package com.prilato.model.game;

import com.prilato.model.Hangman;
import com.prilato.util.ConverterUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameHangman extends Game {

    private List<Hangman> hangmanList;

    public GameHangman() {
        super(MODE_HANGMAN);
    }

    public GameHangman(JSONObject jsonGame) throws JSONException {
        super(jsonGame);

        // Without the key the list stays null, so isFullyOk returns false until setHangmanList
        // supplies seven items.
        if (jsonGame.has("hangmanList")) this.hangmanList = ConverterUtil.jsonArrayToList(Hangman.class,
                jsonGame,
                "hangmanList");
    }

    public void setHangmanList(List<Hangman> hangmanList) {
        this.hangmanList = hangmanList;
    }

    public List<Hangman> getHangmanList() {
        return hangmanList;
    }

    @Override
    public boolean isPartOk() {
        return super.isPartOk();
    }

    @Override
    public boolean isFullyOk() {
        return super.isFullyOk()
                && isPartOk()
                && hangmanList != null
                && hangmanList.size() == 7;
    }
}
