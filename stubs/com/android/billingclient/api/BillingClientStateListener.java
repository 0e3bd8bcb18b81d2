/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Play Billing Library 3.x API; only 4.0.0+ is served, without Purchase.getSku()).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
