/*
 * Parses one hangman puzzle from JSON and prepares it for play. The word arrives with its letters
 * separated by dots and is split into one entry per letter. A second list keeps each distinct
 * letter still to be guessed, leaving out empty entries and the asterisk. Points default to 0 and
 * lives default to the app's hangman constant.
 */
package com.prilato.model;

import com.prilato.UnitClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Hangman {
    private int id, points, lives;
    private String category, shortDesc;
    private String mainWord;

    private List<String> mainWordSplit;
    private List<String> lettersLeftToAnswerList;

    /**
     * mainWord must be present, because the split below calls a method on it; other keys are
     * optional.
     */
    public Hangman(JSONObject json) throws JSONException {

        if (json.has("id"))
            id = json.getInt("id");

        if (json.has("mainWord"))
            mainWord = json.getString("mainWord");

        if (json.has("category"))
            category = json.getString("category");

        if (json.has("shortDesc"))
            shortDesc = json.getString("shortDesc");

        if (json.has("points"))
            points = json.getInt("points");
        else points = 0;

        if (json.has("lives"))
            lives = json.getInt("lives");
        else lives = UnitClass.NUM_OF_LIVES_HANGMAN; // default value

        // calc mainWordSplit
        mainWordSplit = Arrays.asList(mainWord.split("\\."));

        // From the split word, each distinct playable letter is kept once in first-seen order; for
        // example, "A.N.A.*.N" gives A, N, *, and the letters list gives only A and N.
        lettersLeftToAnswerList = new ArrayList<>();

        for (String letter : mainWordSplit) {
            if (!letter.equals("") && !letter.equals("*") && !lettersLeftToAnswerList.contains(letter))
                lettersLeftToAnswerList.add(letter);
        }
    }

    public List<String> getMainWordSplit() {
        return mainWordSplit;
    }

    public int getId() {
        return id;
    }

    public int getPoints() {
        return points;
    }

    /**
     * A correct answer always sets points to exactly 1, whatever value came from JSON.
     */
    public void setCorrectAnswered() {
        this.points = 1;
    }

    public String getCategory() {
        return category;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {

        this.lives = lives;
    }

    /**
     * Returns the live list, so changes made by callers are kept in this object.
     */
    public List<String> getLettersLeftToAnswerList() {
        return lettersLeftToAnswerList;
    }
}
