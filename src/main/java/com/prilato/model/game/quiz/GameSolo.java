/*
 * Solo quiz game with no extra state. Its full validity reduces to the mode and class match plus a
 * question list of exactly NUM_OF_QUESTIONS entries.
 */
package com.prilato.model.game.quiz;

import com.prilato.model.OneQA;
import com.prilato.model.game.GameQuiz;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSolo extends GameQuiz {


    public GameSolo() {
        super(MODE_SOLO);
    }

    public GameSolo(List<OneQA> qaList) {
        super(MODE_SOLO, qaList);
    }

    public GameSolo(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    @Override
    public boolean isPartOk() {
        return super.isPartOk();
    }

    @Override
    public boolean isFullyOk() {
        return super.isFullyOk()
                && isPartOk();
    }
}
