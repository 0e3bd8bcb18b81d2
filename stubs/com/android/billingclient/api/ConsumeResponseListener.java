/*
 * Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing Library 3.x API; only 4.0.0+ is served, without Purchase.getSku()).
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
