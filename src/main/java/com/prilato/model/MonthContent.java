/*
 * Holds one month's content, started from a MonthYear and then filled by paged JSON responses
 * through update. Page 0 resets the accumulated user list and every other page appends to it,
 * while enableGetUsers tracks whether the latest page brought any users. Ids, counts and texts are
 * overwritten only when their key is present, but the merch list is replaced as a whole. millis is
 * stamped at construction and can be reset by the caller.
 */
package com.prilato.model;

import com.prilato.util.ConverterUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthContent
{
    int id;
    int year;
    int month;
    boolean enableGetUsers;
    int numOfRewarded;
    List<User> userList;
    List<Merch> merchList;
    /**
     * Creation time in epoch milliseconds from System.currentTimeMillis; setMillis can overwrite
     * it later.
     */
    long millis;

    String titleWhenActive;
    String titleWhenInactive;
    String descWhenActive;
    String descWhenInactive;
    String callToActionUrl;
    String callToActionTxt;

    public MonthContent(MonthYear monthYear) {
        this.year = monthYear.getYear();
        this.month = monthYear.getMonth();

        this.enableGetUsers = true;
        userList = new ArrayList<>();
        merchList = new ArrayList<>();

        millis = System.currentTimeMillis();
    }

    /**
     * Page 0 clears the users so a reload starts fresh, and any other page number appends with no
     * duplicate check, so the same page applied twice adds its users twice. A missing userList key
     * counts as an empty page. Example: page 0 with 20 users, page 1 with 20 and page 2 with none
     * leave 40 users and the flag false.
     */
    public void update(int page, JSONObject o) throws JSONException {
        if (page == 0)
            userList.clear();

        List<User> pageUsers = o.has("userList") ? ConverterUtil.jsonArrayToList(User.class, o, "userList") : new ArrayList<>();
        userList.addAll(pageUsers);
        // Looks at this page alone, so an empty later page stops the paging.
        this.enableGetUsers = !pageUsers.isEmpty();

        // Absent keys keep their earlier values, so fields set by page 0 survive later pages that
        // omit them.
        if (o.has("id")) this.id = o.getInt("id");
        if (o.has("month")) this.month = o.getInt("month");
        if (o.has("year")) this.year = o.getInt("year");
        if (o.has("numOfRewarded")) this.numOfRewarded = o.getInt("numOfRewarded");

        if (o.has("titleWhenActive")) this.titleWhenActive = o.getString("titleWhenActive");
        if (o.has("titleWhenInactive")) this.titleWhenInactive = o.getString("titleWhenInactive");
        if (o.has("descWhenActive")) this.descWhenActive = o.getString("descWhenActive");
        if (o.has("descWhenInactive")) this.descWhenInactive = o.getString("descWhenInactive");
        if (o.has("callToActionUrl")) this.callToActionUrl = o.getString("callToActionUrl");
        if (o.has("callToActionTxt")) this.callToActionTxt = o.getString("callToActionTxt");

        // Replaces merchList rather than appending, so the last page carrying the key wins and
        // pages without it keep the previous list.
        if (o.has("merchList")) merchList = ConverterUtil.jsonArrayToList(Merch.class, o, "merchList");
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public List<User> getUserList() { return userList; }
    public List<Merch> getMerchList() { return merchList; }
    public boolean enableGetUsers() { return enableGetUsers; }
    public void setEnableGetUsers(boolean enableGetUsers) { this.enableGetUsers = enableGetUsers; }
    public int getNumOfRewarded() { return numOfRewarded; }
    public int getId() { return id; }
    public String getTitleWhenActive() { return titleWhenActive; }
    public String getTitleWhenInactive() { return titleWhenInactive; }
    public String getDescWhenActive() { return descWhenActive; }
    public String getDescWhenInactive() { return descWhenInactive; }
    public String getCallToActionUrl() { return callToActionUrl; }
    public String getCallToActionTxt() { return callToActionTxt; }
    public long getMillis() { return millis; }
    public void setMillis(long millis) { this.millis = millis; }
}
