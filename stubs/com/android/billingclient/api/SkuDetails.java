/*
 * Stand-in for com.android.billingclient.api.SkuDetails (Play Billing Library 3.x API; only 4.0.0+ is served, without Purchase.getSku()). Parsed from the same JSON keys as
 * the real one: productId and price.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getPrice() {
        return parsedJson.optString("price");
    }
}
