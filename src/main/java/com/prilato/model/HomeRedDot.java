package com.prilato.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A home section's red-dot count from the server: id is the section id and co the count. A key
 * missing from the JSON leaves that field at 0.
 */
public class HomeRedDot
{
    private int id, co;

    public HomeRedDot(JSONObject o) throws JSONException {
        if (o.has("id")) this.id = o.getInt("id");
        if (o.has("co")) this.co = o.getInt("co");
    }

    public int getId() { return id; }
    public int getCo() { return co; }
}
