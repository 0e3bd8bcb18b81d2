/*
 * Pairs a competition, parsed from the required "sponsor" object (getJSONObject throws when it is
 * missing), with a user list read from the "cartList" key.
 */
package com.prilato.model;

import com.prilato.util.ConverterUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PitalicaHistory
{
    private Pitalica pitalica;
    private List<User> userList;

    public PitalicaHistory(JSONObject o) throws JSONException {
        this.pitalica = new Pitalica(o.getJSONObject("sponsor"));
        this.userList = ConverterUtil.jsonArrayToList(User.class, o, "cartList");
    }

    public Pitalica getPitalica() { return pitalica; }
    public List<User> getUserList() { return userList; }
}
