/*
 * Bundles a user list, the position of one selected user and a type among three modes, plus a
 * competition name, a score and a MonthContent that only some constructors or the setter fill in.
 * The copy constructor keeps everything from another instance except the position, so moving
 * through the list reuses the same list and MonthContent.
 */
package com.prilato.model;

import java.util.List;

public class UserDialog
{
    public enum Type { STORY_DUEL, LEADERBOARD_CLASSIC, PITALICE }

    Type type;

    List<User> userList;
    int position;

    String namePitalica;
    int pitalicaScore;
    MonthContent monthContent;

    /**
     * namePitalica stays null, pitalicaScore 0 and monthContent null until they are set elsewhere.
     */
    public UserDialog(Type type, List<User> userList, int position) {
        this.type = type;
        this.userList = userList;
        this.position = position;
    }

    public UserDialog(Type type, List<User> userList, int position, String namePitalica, int pitalicaScore) {
        this.type = type;
        this.userList = userList;
        this.position = position;
        this.namePitalica = namePitalica;
        this.pitalicaScore = pitalicaScore;
    }

    /**
     * The list and MonthContent are shared by reference with the source, not copied.
     */
    public UserDialog(UserDialog userDialog, int position) {
        this.type = userDialog.getType();
        this.userList = userDialog.getUserList();
        this.position = position;
        this.namePitalica = userDialog.getNamePitalica();
        this.pitalicaScore = userDialog.getPitalicaScore();
        this.monthContent = userDialog.getMonthContent();
    }

    public List<User> getUserList() { return userList; }
    /**
     * Reads the user at position; a position outside the list throws IndexOutOfBoundsException.
     */
    public User getUser() { return userList.get(position); }
    public int getPosition() { return position; }
    public String getNamePitalica() { return namePitalica; }
    public int getPitalicaScore() { return pitalicaScore; }
    public Type getType() { return type; }
    public MonthContent getMonthContent() { return monthContent; }
    public void setMonthContent(MonthContent monthContent) { this.monthContent = monthContent; }
}
