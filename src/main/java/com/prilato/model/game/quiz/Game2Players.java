/*
 * Two-player duel model that adds the opponent, a duel id, sender and request flags, a millisecond
 * value and a result status to the quiz list. It can be created fresh as a challenge to a user,
 * built from a string map, or restored from JSON through update, which reads each key only when it
 * is present. partEqual treats two duels as the same when the duel id and the opponent id match.
 */
package com.prilato.model.game.quiz;

import com.prilato.model.User;
import com.prilato.model.game.GameQuiz;
import com.prilato.util.ConverterUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Game2Players extends GameQuiz {

    private User userOther;

    private int duelIzazovId;

    /**
     * Neither JSON nor the map sets this field, so it stays 0 until setResultStatus is called.
     */
    private int resultStatus;

    private boolean isSender;
    private boolean request;

    private long gameMillis;

    public Game2Players() {
        super(MODE_TWO_2PLAYERS);
    }

    public Game2Players(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // update runs twice for JSON input: once from the GameQuiz constructor through the
        // override, and again here. Both passes read the same keys, so the result is unchanged.
        update(jsonObject);
    }

    @Override
    public void update(JSONObject jsonGame) throws JSONException {
        super.update(jsonGame);

        if (jsonGame.has("duelIzazovId")) this.duelIzazovId = jsonGame.getInt("duelIzazovId");
        if (jsonGame.has("userOther")) this.userOther = new User(jsonGame.getString("userOther"));
        if (jsonGame.has("isSender")) this.isSender = jsonGame.getBoolean("isSender");
        if (jsonGame.has("gameMillis")) this.gameMillis = jsonGame.getLong("gameMillis");
        if (jsonGame.has("request")) this.request=jsonGame.getBoolean("request");
    }

    public Game2Players(User userOther) {
        super(MODE_TWO_2PLAYERS);
        this.userOther = userOther;
        // Only this constructor marks the local player as the sender. The map constructor takes
        // the flag from its caller.
        this.isSender = true;
    }

    public Game2Players(Map<String, String> map, boolean isSender) throws JSONException {
        super(MODE_TWO_2PLAYERS, map);
        duelIzazovId = ConverterUtil.toInt(map.get("duelIzazovId"));
        this.userOther = new User(map.get("userOther"));
        this.isSender = isSender;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public int getDuelIzazovId() {
        return duelIzazovId;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public User getUserOther() {
        return userOther;
    }

    public boolean isSender() {
        return isSender;
    }

    public long getGameMillis() {
        return gameMillis;
    }

    @Override
    public boolean isPartOk() {
        // A valid part also needs an opponent with a positive id, on top of the mode and class
        // match.
        return super.isPartOk()
                && userOther != null
                && userOther.getId() > 0;
    }

    @Override
    public boolean isFullyOk() {
        // A challenge built with Game2Players(User) has duelIzazovId 0, so it can be partly valid
        // but never fully valid until a positive id is read.
        return super.isFullyOk()
                && isPartOk()
                && this.duelIzazovId > 0;
    }

    public boolean partEqual(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Game2Players that = (Game2Players) o;

        // Throws NullPointerException if either game has no userOther.
        return duelIzazovId == that.duelIzazovId
                && userOther.getId() == that.userOther.getId();
    }
}
