/*
 * Holds one purchase record parsed from server JSON: order, SKU, token, state, acknowledgement,
 * token amount and purchase time. isAllOk and isPending classify the record against the billing
 * library's purchase states. The MTokenSku it refers to is attached afterwards through
 * setMTokenSku, not parsed.
 */
package com.prilato.model;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class DbPurchase {

    String orderId, skuId, purchaseToken;
    int purchaseState, acknowledged, amount;
    long purchaseMillis;

    /**
     * Each key is optional: a missing key leaves null or 0, but a present key with a value of the
     * wrong type throws JSONException.
     */
    public DbPurchase(JSONObject json) throws JSONException {
        if (json.has("orderId"))
            orderId = json.getString("orderId");
        if (json.has("skuId"))
            skuId = json.getString("skuId");
        if (json.has("purchaseToken"))
            purchaseToken = json.getString("purchaseToken");
        if (json.has("purchaseState"))
            purchaseState = json.getInt("purchaseState");
        if (json.has("acknowledged"))
            acknowledged = json.getInt("acknowledged");
        if (json.has("amount"))
            amount = json.getInt("amount");
        if (json.has("purchaseMillis"))
            purchaseMillis = json.getLong("purchaseMillis");
    }

    /**
     * Complete only when the state is PURCHASED, the orderId is non-empty and the amount is
     * positive; this expects orderId to be present, since length() is called on it.
     */
    public boolean isAllOk() {
        if (getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                getOrderId().length() > 0 &&
                getAmount() > 0) {

            return true;
        }

        return false;
    }

    /**
     * Pending when the purchase looks unfinished (PENDING state, empty orderId or a non-positive
     * amount) and is younger than the timeout. For example, with a timeout of 120000 ms, a record
     * made 60000 ms ago is pending, and one made 180000 ms ago is not.
     */
    public boolean isPending(long pendingTimeout) {

        if ((getPurchaseState() == Purchase.PurchaseState.PENDING ||
            getOrderId().isEmpty() ||
                getAmount() <= 0) &&
                System.currentTimeMillis() - getPurchaseMillis() < pendingTimeout) {

            return true;
        }

        return false;
    }

    /**
     * The token SKU link is set separately after parsing, because the JSON carries no SKU details
     * object.
     */
    public void setMTokenSku(MTokenSku mTokenSku) {

        this.mTokenSku = mTokenSku;
    }

    public MTokenSku getMTokenSku() {

        return mTokenSku;
    }

    MTokenSku mTokenSku;

    public String getOrderId() {
        return orderId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public int getAcknowledged() {
        return acknowledged;
    }

    public int getAmount() {
        return amount;
    }

    public long getPurchaseMillis() {
        return purchaseMillis;
    }
}
