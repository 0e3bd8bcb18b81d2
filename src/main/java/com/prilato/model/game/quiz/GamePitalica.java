/*
 * Pitalica quiz model that ties a quiz game to one Pitalica object. Both validity checks require
 * that object to be present with a positive id.
 */
package com.prilato.model.game.quiz;

import com.prilato.model.Pitalica;
import com.prilato.model.game.GameQuiz;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePitalica extends GameQuiz {

    Pitalica pitalica;

    public GamePitalica() {
        super(MODE_PITALICE);
    }

    public GamePitalica(Pitalica pitalica) {
        super(MODE_PITALICE);
        this.pitalica = pitalica;
    }

    /**
     * The Pitalica is built from the nested "pitalica" key, where Gson writes the field.
     */
    public GamePitalica(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // getJSONObject throws JSONException when the key is missing, so GameFactory.create
        // returns null for such input.
        this.pitalica = new Pitalica(jsonObject.getJSONObject("pitalica"));
    }

    @Override
    public boolean isPartOk() {
        // A game built with the no-argument constructor has no pitalica and fails this check.
        return super.isPartOk()
                && pitalica != null
                && pitalica.getId() > 0;
    }

    @Override
    public boolean isFullyOk() {
        return super.isFullyOk()
                && isPartOk();
    }

    public Pitalica getPitalica() {
        return pitalica;
    }
}
