/*
 * Pairs a user list with the hasMainPlayed value. Both are set only in the constructor, and the
 * list is kept by reference, so later changes by the caller show through.
 */
package com.prilato.model;

import java.util.List;

public class PitalicaSavedResult
{
    private int hasMainPlayed;
    private List<User> userList;

    public PitalicaSavedResult(List<User> userList, int hasMainPlayed) {
        this.hasMainPlayed = hasMainPlayed;
        this.userList = userList;
    }

    public List<User> getUserList() { return userList; }
    public int getHasMainPlayed() { return hasMainPlayed; }
}
