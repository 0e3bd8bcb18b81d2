/*
 * Stand-in for com.facebook.GraphResponse (Facebook Graph API); Facebook can't be had here. Made
 * by the GraphRequest stand-in.
 */
package com.facebook;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** The answer's object; null when the request failed. */
    @Nullable
    public final JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response:  responseCode: " + (error == null ? 200 : 400)
                + ", graphObject: " + jsonObject + ", error: " + error + "}";
    }
}
