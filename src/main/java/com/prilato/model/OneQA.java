/*
 * Holds one quiz question with its correct answer and three wrong ones, parsed from a JSONObject
 * or a JSON string and serialised back with Gson. correctPos is never read from JSON, so it stays
 * 0 until setCorrectPos is called.
 */
package com.prilato.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneQA
{
    private int id;
    private int correctPos;
    private String question, wrong1, wrong2, wrong3, correct, imgUrl;

    public OneQA(JSONObject o) throws JSONException {
        if (o.has("id")) this.id = o.getInt("id");
        if (o.has("imgUrl")) this.imgUrl = o.getString("imgUrl");

        // The question and all four answers are required, since getString throws JSONException
        // when a key is missing, while id and imgUrl are optional.
        this.question = o.getString("question");
        this.correct = o.getString("correct");
        this.wrong1 = o.getString("wrong1");
        this.wrong2 = o.getString("wrong2");
        this.wrong3 = o.getString("wrong3");
    }

    public OneQA(String str) throws JSONException {
        this(new JSONObject(str));
    }

    public int getId() { return id; }
    public String getQuestion() { return question; }
    public String getTrueAnswer() { return correct; }
    /**
     * Builds a new resizable list on each call, so callers can shuffle or change it without
     * touching this object.
     */
    public List<String> getFalseAnswersArray() {
        return new ArrayList<>(Arrays.asList(wrong1, wrong2, wrong3));
    }

    public String getWrong1() { return wrong1; }
    public String getWrong2() { return wrong2; }
    public String getWrong3() { return wrong3; }
    public String getPhotoUrl() { return imgUrl; }

    public int getCorrectPos() { return correctPos; }
    public void setCorrectPos(int correctPos) { this.correctPos = correctPos; }

    /**
     * Gson writes the field names, which match the keys the constructor reads, so the output can
     * be parsed back by the String constructor, though correctPos is then dropped.
     */
    public String toQAString() {
        return new Gson().toJson(this);
    }
}
