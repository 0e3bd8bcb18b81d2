package com.prilato.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A pitalica and its ranked users. The user list starts empty, so it can be read before the
 * ranking arrives.
 */
public class PitalicaResult
{
    private Pitalica pitalica;
    private List<User> userList;

    public PitalicaResult(Pitalica pitalica) {
        this.pitalica = pitalica;
        this.userList = new ArrayList<>();
    }

    public Pitalica getPitalica() { return pitalica; }

    public List<User> getUserList() { return userList; }
    public void setUserList(List<User> userList) { this.userList = userList; }
}
