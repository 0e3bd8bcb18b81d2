/*
 * Holds counts of a user's submitted Q&A and hangman items, split into approved and rejected, plus
 * an update timestamp, all parsed from JSON. Pending counts are not stored but are derived from
 * the total minus both judged counts. The display flags depend only on the totals.
 */
package com.prilato.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CreativeStats {

    int numQa, numQaOk, numQaNotOk, numHangman, numHangmanOk, numHangmanNotOk;

    long timeUpdated;

    /**
     * Throws JSONException when the text is not a valid JSON object; once parsing succeeds, the
     * constructor below cannot fail.
     */
    public CreativeStats(String json) throws JSONException {
        this(new JSONObject(json));
    }

    /**
     * Every key is optional: a missing or non-numeric value becomes 0, so an empty object gives
     * all-zero stats.
     */
    public CreativeStats(JSONObject json) {

        numQa = json.optInt("numQa", 0);
        numQaOk = json.optInt("numQaOk", 0);
        numQaNotOk = json.optInt("numQaNotOk", 0);
        numHangman = json.optInt("numHangman", 0);
        numHangmanOk = json.optInt("numHangmanOk", 0);
        numHangmanNotOk = json.optInt("numHangmanNotOk", 0);
        timeUpdated = json.optLong("timeUpdated", 0);
    }

    public long getTimeUpdated() {
        return timeUpdated;
    }

    public void setTimeUpdated(long timeUpdated) {
        this.timeUpdated = timeUpdated;
    }

    /**
     * Shown only for a positive total; a total of 0 hides the Q&A counts.
     */
    public boolean displayNumQa() {
        return numQa > 0;
    }

    public boolean displayNumHangman() {
        return numHangman > 0;
    }

    /**
     * Pending equals total minus approved minus rejected, for example 10 - 6 - 3 = 1; the result
     * is not clamped at zero.
     */
    public int getNumQaPending() {
        return numQa - numQaOk - numQaNotOk;
    }

    public int getNumQa() {
        return numQa;
    }

    public int getNumQaOk() {
        return numQaOk;
    }

    public int getNumQaNotOk() {
        return numQaNotOk;
    }

    /**
     * Same derivation as the Q&A pending count, for example 5 - 2 - 0 = 3.
     */
    public int getNumHangmanPending() {
        return numHangman - numHangmanOk - numHangmanNotOk;
    }

    public int getNumHangman() {
        return numHangman;
    }

    public int getNumHangmanOk() {
        return numHangmanOk;
    }

    public int getNumHangmanNotOk() {
        return numHangmanNotOk;
    }

    public void setNumQa(int numQa) {
        this.numQa = numQa;
    }

    public void setNumHangman(int numHangman) {
        this.numHangman = numHangman;
    }
}
