/*
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Play Billing Library 3.x API; only 4.0.0+ is served, without Purchase.getSku()).
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);
}
