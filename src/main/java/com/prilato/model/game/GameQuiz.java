/*
 * Quiz base shared by the solo, two-player and Pitalica games. It holds the question list and a
 * cursor into it. The cursor starts at -1, so increasePosition or setPosOfQuestion must run before
 * getCurQA. Building from JSON fills only qaList and leaves the cursor at -1.
 */
package com.prilato.model.game;

import com.prilato.UnitClass;
import com.prilato.model.OneQA;
import com.prilato.util.ConverterUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameQuiz extends Game {


    private int posOfQuestion = -1;
    protected List<OneQA> qaList;

    public GameQuiz(int mode) {
        super(mode);
    }

    public GameQuiz(int mode, List<OneQA> qaList) {
        super(mode);
        this.qaList = qaList;
    }

    public GameQuiz(int mode, Map<String, String> map) {
        super(mode);
    }

    public GameQuiz(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        update(jsonObject);
    }

    /**
     * The JSON constructor calls this method, so a subclass override such as Game2Players.update
     * also runs from there, before the subclass constructor body.
     */
    public void update(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("qaList")) this.qaList = ConverterUtil.jsonArrayToList(OneQA.class, jsonObject, "qaList");
    }

    public List<OneQA> getQaList() {
        return qaList;
    }

    public OneQA getCurQA() {
        // At the initial position of -1 this throws IndexOutOfBoundsException, and with a null
        // qaList it throws NullPointerException.
        return qaList.get(getPosOfQuestion());
    }

    public int getPosOfQuestion() {
        return posOfQuestion;
    }

    public void setPosOfQuestion(int posOfQuestion) {
        this.posOfQuestion = posOfQuestion;
    }

    public void increasePosition() {
        posOfQuestion++;
    }

    @Override
    public boolean isPartOk() {
        return super.isPartOk();
    }

    @Override
    public boolean isFullyOk() {
        // The list must hold exactly UnitClass.NUM_OF_QUESTIONS entries. A longer or shorter list
        // fails.
        return super.isFullyOk()
                && isPartOk()
                && qaList != null
                && qaList.size() == UnitClass.NUM_OF_QUESTIONS;
    }
}
