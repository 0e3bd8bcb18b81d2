/*
 * Holds a player's profile, counters and per-game answer state, filled from JSON by updateUser and
 * persisted by passing itself to BaseApp in saveToPref. Each mutator that takes a Context changes
 * the field and then saves, while its Context-free twin only changes memory. The answer and timing
 * lists default to seven -1 entries until JSON or a setter supplies real lists.
 */
package com.prilato.model;

import android.content.Context;

import com.prilato.BaseApp;
import com.prilato.UnitClass;
import com.prilato.remote.ServerUtil;
import com.prilato.util.ConverterUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class User
{
    private boolean hasLeftGame;
    private int clickedPos;
    List<Integer> answerList; // position of the button the user clicked, per question
    /**
     * Parallel to answerList index for index; -1 marks a slot with no value yet.
     */
    List<Integer> timeWhenAnsweredList;

    /**
     * allowAddingQA starts at 1 rather than 0, so a user whose JSON lacks that key keeps 1; the
     * other ints default to 0.
     */
    private int id, duelEnabled, basicEnabled, shopEnabled, tokens, resultPoints, friendsStatus, points, pitalicaPoints, allowAddingQA = 1;
    /**
     * wonLostDrawTotal starts as "0_0_0", three zeros joined by underscores, when JSON lacks the
     * key.
     */
    private String customImg, nickname, fullName, mail, profileImg, verifyCheck, wonLostDrawTotal = "0_0_0";
    private long millisActive;
    private int playedWithPlayer = 0;
    private String fcmRegToken;

    /**
     * Arrays.asList gives fixed-size lists: entries can be set, but adding or removing throws
     * UnsupportedOperationException.
     */
    public User() {
        this.answerList = Arrays.asList(-1,-1,-1,-1,-1,-1,-1);
        this.timeWhenAnsweredList = Arrays.asList(-1,-1,-1,-1,-1,-1,-1);
    }

    /**
     * A null string throws JSONException instead of yielding an empty user, so missing and
     * malformed input raise the same exception type.
     */
    public User(String userStr) throws JSONException {
        if (userStr != null)
            updateUser(new JSONObject(userStr));
        else throw new JSONException("userString is null");
    }

    public User(JSONObject o) throws JSONException {
        updateUser(o);
    }

    /**
     * Null input returns with nothing changed. Both lists are replaced on each call and reset to
     * seven -1 entries when their key is absent, so old answers never survive an update without
     * them. Other fields keep their value when their key is missing, except fcmRegToken, which
     * falls back to an empty string.
     */
    public void updateUser(JSONObject o) throws JSONException {
        if (o == null)
            return;

        if (o.has("answerList")) answerList = ConverterUtil.jsonArrayToList(Integer.class, o, "answerList");
        else answerList = Arrays.asList(-1,-1,-1,-1,-1,-1,-1);

        if (o.has("timeWhenAnsweredList")) timeWhenAnsweredList = ConverterUtil.jsonArrayToList(Integer.class, o, "timeWhenAnsweredList");
        else timeWhenAnsweredList = Arrays.asList(-1,-1,-1,-1,-1,-1,-1);

        if (o.has("id")) this.id = o.getInt("id");
        if (o.has("verifyCheck")) this.verifyCheck = o.getString("verifyCheck");
        if (o.has("nickname")) this.nickname = o.getString("nickname");
        if (o.has("profileImg")) this.profileImg = o.getString("profileImg");
        if (o.has("customImg")) this.customImg = o.getString("customImg");
        if (o.has("fullName")) this.fullName = o.getString("fullName");
        if (o.has("mail")) this.mail = o.getString("mail");
        if (o.has("points")) this.points = o.getInt("points");
        if (o.has("friendsStatus")) this.friendsStatus = o.getInt("friendsStatus");
        if (o.has("playedWithPlayer")) this.playedWithPlayer = o.getInt("playedWithPlayer");
        if (o.has("wonLostDrawTotal")) this.wonLostDrawTotal = o.getString("wonLostDrawTotal");
        if (o.has("allowAddingQA")) this.allowAddingQA = o.getInt("allowAddingQA");
        if (o.has("millisActive")) this.millisActive = o.getLong("millisActive");
        if (o.has("pitalicaPoints")) this.pitalicaPoints = o.getInt("pitalicaPoints");

        if (o.has("tokens")) this.tokens = o.getInt("tokens");
        if (o.has("hasLeftGame")) this.hasLeftGame = o.getBoolean("hasLeftGame");
        if (o.has("duelEnabled")) this.duelEnabled = o.getInt("duelEnabled");
        if (o.has("basicEnabled")) this.basicEnabled = o.getInt("basicEnabled");
        if (o.has("shopEnabled")) this.shopEnabled = o.getInt("shopEnabled");

        if (o.has("fcmRegToken")) this.fcmRegToken = o.getString("fcmRegToken");
        else this.fcmRegToken = "";
    }

    public int getId() { return id; }
    public String getFcmRegToken() { return fcmRegToken; }
    public void setFcmRegToken(String fcmRegToken) { this.fcmRegToken = fcmRegToken; }
    public String getVerifyCheck() { return verifyCheck; }
    public String getFullName() { return fullName; }
    public String getNickname() { return nickname; }
    public String getMail() { return mail; }

    public int getDuelEnabled() { return duelEnabled; }
    public int getBasicEnabled() { return basicEnabled; }
    public int getShopEnabled() { return shopEnabled; }

    public void setDuelEnabled(int duelEnabled) {
        this.duelEnabled = duelEnabled;
    }
    public void setBasicEnabled(int basicEnabled) {
        this.basicEnabled = basicEnabled;
    }
    public void setShopEnabled(int shopEnabled) {
        this.shopEnabled = shopEnabled;
    }

    /**
     * Prefers customImg, served from the server's users/quiz folder, then profileImg used as a
     * full URL, and returns null when neither is longer than 10 characters. Example: a 7-character
     * customImg is skipped, so profileImg decides.
     */
    public String getProfileImg() {
        if (customImg != null && customImg.length() > 10)
            return ServerUtil.Images.getBaseUrl() + "users/quiz/" + customImg;
        else if (profileImg != null && profileImg.length() > 10)
            return profileImg;
        else return null;
    }

    public void setFriendsStatus(int value) { friendsStatus = value; }

    public int getPoints() { return points; }
    public int getAllowAddingQA() { return allowAddingQA; }
    public int getPlayedWithPlayer() { return playedWithPlayer; }
    public String getWonLostDrawTotal() { return wonLostDrawTotal; }
    public int getPitalicaPoints() { return pitalicaPoints; }
    public long getMillisActive() { return millisActive; }
    public int getTokens() { return tokens; }
    /**
     * Has no lower bound, so tokens can go below zero.
     */
    public void subtractTokens(int value) {
        this.tokens -= value;
    }
    public void subtractTokens(Context context, int value) {
        this.subtractTokens(value);
        this.saveToPref(context);
    }

    /**
     * Active means the last activity was under 5 * 60 * 1000 = 300000 ms ago. Example: 200000 ms
     * ago gives true and 400000 gives false; a millisActive of 0 gives false.
     */
    public boolean isActive() { return System.currentTimeMillis() - getMillisActive() < 5 * 60 * 1000; }

    public void setTokens(int value) {
        this.tokens = value;
    }
    public void setTokens(Context context, int value) {
        this.setTokens(value);
        this.saveToPref(context);
    }
    public void increasePointsByOne() {
        points += 1;
    }
    public void increasePointsByOne(Context context) {
        this.increasePointsByOne();
        this.saveToPref(context);
    }
    /**
     * Adds UnitClass.ALL_CORRECT_VALUE in a single step.
     */
    public void addPointsForAllCorrect() {
        points += UnitClass.ALL_CORRECT_VALUE;
    }

    public void addPointsForAllCorrect(Context context) {
        this.addPointsForAllCorrect();
        this.saveToPref(context);
    }
    /**
     * Has no saving overload, so call saveToPref afterwards to persist the change.
     */
    public void setPoints(int value) {
        this.points = value;
    }
    public void setCustomImg(Context context, String customImg) {
        this.customImg = customImg;
        this.saveToPref(context);
    }

    public void setNickname(Context context, String nickname) {
        this.nickname = nickname;
        this.saveToPref(context);
    }

    public void setAllowAddingQA(Context context, int value) {
        this.allowAddingQA = value;
        this.saveToPref(context);
    }

    public int getClickedPos() { return clickedPos; }
    public boolean hasLeftGame() { return hasLeftGame; }
    public List<Integer> getAnswerList() { return answerList; }
    public List<Integer> getTimeWhenAnsweredList() { return timeWhenAnsweredList; }

    public void setHasLeftGame(boolean hasLeftGame) { this.hasLeftGame = hasLeftGame; }
    public void setClickedPos(int clickedPos) { this.clickedPos = clickedPos; }
    public void setAnswerList(List<Integer> answerList) { this.answerList = answerList; }
    public void setTimeWhenAnsweredList(List<Integer> timeWhenAnsweredList) { this.timeWhenAnsweredList = timeWhenAnsweredList; }

    public int getResultPoints() {
        return resultPoints;
    }

    public void setResultPoints(int resultPoints) {
        this.resultPoints = resultPoints;
    }

    public void resetResultPoints() {
        this.resultPoints = 0;
    }

    public int getFriendsStatus() {
        return friendsStatus;
    }

    /**
     * Hands this object to BaseApp.setUserMain; every Context overload in this class ends here
     * after its change.
     */
    public void saveToPref(Context context) {
        BaseApp.getInstance(context).setUserMain(this);
    }
}
