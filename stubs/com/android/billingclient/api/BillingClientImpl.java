/*
 * Stand-in store behind the com.android.billingclient.api.BillingClient stand-in (Play Billing
 * Library 3.x API); Play billing can't be had here. It answers unpaid:
 * - startConnection: setup OK; every listener is called later on the main thread.
 * - querySkuDetailsAsync: one SkuDetails for each asked sku, the sku id with the price PRICE.
 * - launchBillingFlow: returns OK (the flow was shown), and the flow ends with USER_CANCELED and
 *   no purchase.
 * - queryPurchases: an empty result.
 * - queryPurchaseHistoryAsync: the purchases the store holds, which are none.
 * - consumeAsync: OK; the purchase shows as acknowledged in the history.
 *
 * Test-only hook: the package-private static field paidForTests. No code of the app or of stubs/
 * sets it; only a test can, from a helper it keeps among the tests in this package
 * (com.android.billingclient.api). While it is true, launchBillingFlow makes a Purchase with the
 * JSON {orderId, productId, purchaseToken, purchaseState: 0, purchaseTime, acknowledged: false},
 * holds it, and calls onPurchasesUpdated with OK and that purchase. clearForTests() forgets every
 * held purchase and sets paidForTests back to false.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class BillingClientImpl extends BillingClient {
    static final String PRICE = "99,00 RSD";

    /** Test-only: see the top of this file. */
    static boolean paidForTests = false;

    /** The purchases the store holds, oldest first (the JSON of each). */
    private static final List<JSONObject> heldPurchases = new ArrayList<>();
    private static int orderCount = 0;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Test-only: see the top of this file. */
    static synchronized void clearForTests() {
        heldPurchases.clear();
        orderCount = 0;
        paidForTests = false;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult();
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        List<String> skus = params.getSkusList() == null ? Collections.emptyList() : params.getSkusList();
        try {
            for (String sku : skus) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("price", PRICE);
                list.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            synchronized (BillingClientImpl.class) {
                for (JSONObject json : heldPurchases) records.add(new PurchaseHistoryRecord(json.toString(), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
    }

    @Override
    public void consumeAsync(ConsumeParams consumeParams, ConsumeResponseListener listener) {
        String token = consumeParams.getPurchaseToken();
        synchronized (BillingClientImpl.class) {
            for (JSONObject json : heldPurchases) {
                if (json.optString("purchaseToken").equals(token)) {
                    try {
                        json.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        mainHandler.post(() -> listener.onConsumeResponse(result(BillingResponseCode.OK, ""), token));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");

        if (!paidForTests) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
            return result(BillingResponseCode.OK, "");
        }

        final Purchase purchase;
        try {
            JSONObject json = new JSONObject();
            synchronized (BillingClientImpl.class) {
                orderCount++;
                json.put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", orderCount));
                json.put("productId", params.getSkuDetails().getSku());
                json.put("purchaseToken", UUID.randomUUID().toString());
                json.put("purchaseState", 0);
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("acknowledged", false);
                purchase = new Purchase(json.toString(), "");
                heldPurchases.add(json);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        List<Purchase> purchases = Collections.singletonList(purchase);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        return result(BillingResponseCode.OK, "");
    }
}
