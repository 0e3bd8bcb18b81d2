/*
 * Stand-in for com.android.billingclient.api.Purchase (Play Billing Library 3.x API; only 4.0.0+ is served, without Purchase.getSku()). It reads its JSON as the real one
 * does: getSku from "productId", getPurchaseToken from "token" or else "purchaseToken",
 * getPurchaseState is PENDING for "purchaseState" 4 and PURCHASED otherwise (also when missing),
 * isAcknowledged defaults to true when "acknowledged" is missing.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return parsedJson.optString("orderId");
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public long getPurchaseTime() {
        return parsedJson.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    /** What queryPurchases returns; the app does not read it. */
    public static class PurchasesResult {
    }
}
