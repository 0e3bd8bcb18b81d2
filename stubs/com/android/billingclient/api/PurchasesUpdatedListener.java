/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Play Billing Library 3.x API; only 4.0.0+ is served, without Purchase.getSku()).
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
