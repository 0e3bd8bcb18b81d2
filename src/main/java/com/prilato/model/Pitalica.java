/*
 * Describes a sponsored competition: sponsor details, rules, due date and time, start and end
 * dates, the current points and the participant count, each read from an optional JSON key.
 * Multi-line texts are stored with semicolons and turned into line breaks on request.
 * toPitalicaString and the String constructor round-trip through Gson, since Gson writes the same
 * field names the constructor reads. Points can be raised one at a time with increasePoints.
 */
package com.prilato.model;

import android.content.Context;

import com.google.gson.Gson;
import com.prilato.remote.ServerUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Pitalica
{
    /**
     * points starts at 0, and userSize and id default to 0 when their keys are absent.
     */
    private int id, points = 0, userSize;
    private String sponsorName, sponsorImg, sponsorDesc, sponsorGifts, regulations, dueDate, sponsorWebPage;
    private String dateStarted, dateEnded;
    private long dueMillis;

    public Pitalica(JSONObject o) throws JSONException {
        if (o.has("id")) this.id = o.getInt("id");
        if (o.has("sponsorName")) this.sponsorName = o.getString("sponsorName");
        if (o.has("sponsorWebPage")) this.sponsorWebPage = o.getString("sponsorWebPage");
        if (o.has("sponsorImg")) this.sponsorImg = o.getString("sponsorImg");
        if (o.has("sponsorDesc")) this.sponsorDesc = o.getString("sponsorDesc");
        if (o.has("sponsorGifts")) this.sponsorGifts = o.getString("sponsorGifts");
        if (o.has("regulations")) this.regulations = o.getString("regulations");
        if (o.has("dueDate")) this.dueDate = o.getString("dueDate");
        if (o.has("dueMillis")) this.dueMillis = o.getLong("dueMillis");
        if (o.has("dateStarted")) this.dateStarted = o.getString("dateStarted");
        if (o.has("dateEnded")) this.dateEnded = o.getString("dateEnded");

        if (o.has("points")) this.points = o.getInt("points");
        if (o.has("userSize")) this.userSize = o.getInt("userSize");
    }

    public Pitalica(String str) throws JSONException {
        this(new JSONObject(str));
    }

    public int getId() { return id; }
    public String getSponsorName() { return sponsorName; }
    /**
     * Joins the server's image base URL, the sponsors folder and the stored file name.
     */
    public String getSponsorImg(Context context) {
        return ServerUtil.Images.getBaseUrl() + "sponsors/" + sponsorImg;
    }
    /**
     * Example: "A;B" becomes "A" and "B" on two lines when withLineBreaks is true and stays "A;B"
     * otherwise. A null sponsorDesc throws NullPointerException only in the line-break case.
     */
    public String getSponsorDesc(boolean withLineBreaks) { // saved in json as string with ;
        return withLineBreaks ? sponsorDesc.replace(";", "\n") : sponsorDesc;
    }
    public String getSponsorGifts(boolean withLineBreaks) { // saved in json as string with ;
        return withLineBreaks ? sponsorGifts.replace(";", "\n") : sponsorGifts;
    }
    public String getRegulations() { return regulations; }

    public String getSponsorWebPage() { return sponsorWebPage; }
    public String getDueDate() { return dueDate; }

    public int getPoints() { return points; }
    public void increasePoints() { this.points++; }

    public String getDateStarted() { return dateStarted; }
    public void setDateStarted(String dateStarted) { this.dateStarted = dateStarted; }
    public String getDateEnded() { return dateEnded; }
    public void setDateEnded(String dateEnded) { this.dateEnded = dateEnded; }

    public String toPitalicaString() {
        return new Gson().toJson(this);
    }

    /**
     * Inserts " u " at every space, so "A B" becomes "A u B"; a null dueDate throws
     * NullPointerException.
     */
    public String getDueDateString() { return dueDate.replace(" ", " u "); }

    public long getDueMillis() {
        return dueMillis;
    }

    /**
     * Picks the noun form by the trailing digits of the count. 1 and other numbers ending in 1 use
     * the singular, except those ending in 11, which use the plural like every other number.
     * Example: 21 gives the singular, 111 and 5 give the plural.
     */
    public String getUserSizeString() {
        if (userSize == 1)
            return userSize + " takmičar";

        String userNum = String.valueOf(userSize);
        if (userNum.endsWith("11"))
            return userSize + " takmičara";
        else if (userNum.endsWith("1"))
            return userSize + " takmičar";
        else return userSize + " takmičara";
    }
}
