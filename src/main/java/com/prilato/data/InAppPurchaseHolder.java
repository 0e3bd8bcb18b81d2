/*
 * Keeps the user's token purchases in step between Google Play Billing and the app server.
 * Construction asks the server for the purchases it already recorded. Only when that succeeds does
 * the holder build the BillingClient, fetch SKU details and purchase history, and fill
 * mPurchaseList. History records and new purchases are filtered through isPurchasePending against
 * that server list, consumed when purchased but unacknowledged, and posted one at a time to the
 * server. Each reply updates the user's tokens and fires onSuccessfullyBoughtTokens, and the last
 * one reloads the server list. An open BuyTokensFragment is refreshed through the two update
 * methods.
 */
package com.prilato.data;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.prilato.BaseActivity;
import com.prilato.BaseApp;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.databinding.DialogTxtBinding;
import com.prilato.fragments.BuyTokensFragment;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.DbPurchase;
import com.prilato.model.MPurchase;
import com.prilato.model.MTokenSku;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseHolder implements PurchasesUpdatedListener, SkuDetailsResponseListener, PurchaseHistoryResponseListener {

    /**
     * Kept so the anonymous BillingClientStateListener can pass this holder as the SKU-details and
     * history listener; a bare this there would mean the anonymous class.
     */
    private InAppPurchaseHolder instance = this;
    private BaseActivity baseActivity;
    private BillingClient billingClient;
    /**
     * Purchases the server already knows. isPurchasePending compares billing tokens against this
     * list, so until getBoughtTokensTask succeeds it is empty and every token counts as pending.
     */
    private List<DbPurchase> mPurchaseList;
    private List<MTokenSku> mTokenSkuList;
    private BuyTokensFragment buyTokensFragment;
    private OnTaskPostExecuteListener onSuccessfullyBoughtTokens;

    public InAppPurchaseHolder(BaseActivity baseActivity, List<MTokenSku> mTokenSkuList) {
        this.baseActivity = baseActivity;
        this.mTokenSkuList = mTokenSkuList;
        mPurchaseList = new ArrayList<>();
        getBoughtTokensTask();
    }

    /**
     * Only a connected client is closed and dropped. A client that is not ready stays assigned,
     * which also stops confInAppPurchase from building another.
     */
    public void cancelBillingClient() {
        if (billingClient == null || !billingClient.isReady()) return;
        billingClient.endConnection();
        billingClient = null;
    }

    /**
     * Creates a new dialog fragment on every call. It receives data only through the update
     * methods, which do nothing while this field is null.
     */
    public void openFragment() {
        buyTokensFragment = new BuyTokensFragment();
        buyTokensFragment.show(baseActivity.getSupportFragmentManager(), "buyTokensFragment");
    }

    public void hideFragment() {
        // The reference is cleared only when the dialog was visible and is dismissed here.
        if (buyTokensFragment != null && buyTokensFragment.isVisible()) {
            buyTokensFragment.dismiss();
            buyTokensFragment = null;
        }
    }

    // Server
    private void getBoughtTokensTask() {
        // Also called after the last purchase of a batch is saved, which refreshes mPurchaseList
        // and the bought list.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", BaseApp.getInstance(baseActivity).getUserMain().getId());
        new ServerTask(baseActivity, 0, "getBoughtTokens.php", params).setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse response) throws JSONException {
                super.onPostExecute(response);
                if (response.isSuccess()) {
                    // Billing setup waits for this server reply, so purchases are never checked
                    // against a list that has not loaded. A failed reply leaves billing
                    // unconfigured.
                    confInAppPurchase();
                    taskBoughtTokensSuccess(response.getJsonResponse());
                    updateBoughtListView();
                }
            }
        });
    }

    private void taskBoughtTokensSuccess(JSONObject jsonRes) {
        // The old list object is emptied before the field is replaced, so anything still holding
        // it sees it empty. Entries whose skuId matches no known SKU get no MTokenSku.
        mPurchaseList.clear();
        mPurchaseList = ConverterUtil.jsonArrayToList(DbPurchase.class, jsonRes, "mPurchaseList");
        for (DbPurchase purchase : mPurchaseList) {
            MTokenSku mTokenSku = getMTokenById(purchase.getSkuId());
            if (mTokenSku != null) {
                purchase.setMTokenSku(mTokenSku);
            }
        }
    }

    private void confInAppPurchase() {
        // Runs at most once per client; later server reloads return here.
        if (billingClient != null) {
            return;
        }
        if (mTokenSkuList == null || mTokenSkuList.isEmpty()) {
            return;
        }
        billingClient = BillingClient.newBuilder(baseActivity).setListener(this).enablePendingPurchases().build();
        // Details on the first SKU are taken to mean all SKUs were resolved earlier. The
        // connection is then skipped and the buy list is redrawn from the existing data.
        if (mTokenSkuList.get(0).getSkuDetails() == null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    // On a failed setup the buy list is still redrawn, using whatever details the
                    // SKUs already carry.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        updateBuyListView();
                        UnitClass.logMessage("onBillingSetupFinished.err");
                        return;
                    }
                    List<String> skuList = new ArrayList<>();
                    for (MTokenSku mTokenSku : mTokenSkuList) {
                        // Only SKUs marked active (1) are queried, so inactive ones never receive
                        // details.
                        if (mTokenSku.getActive() == 1) {
                            skuList.add(mTokenSku.getId());
                        }
                    }
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    // Both queries answer asynchronously through this holder's
                    // onSkuDetailsResponse and onPurchaseHistoryResponse.
                    billingClient.querySkuDetailsAsync(params.build(), instance);
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, instance);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    updateBuyListView();
                    UnitClass.logMessage("onBillingServiceDisconnected.err");
                }
            });
        } else {
            updateBuyListView();
        }
    }

    public void updateBuyListView() {
        if (buyTokensFragment != null) {
            buyTokensFragment.updateBuyListView(baseActivity, billingClient, mTokenSkuList);
        }
    }

    public void updateBoughtListView() {
        if (buyTokensFragment != null) {
            buyTokensFragment.updateBoughtListView(baseActivity, billingClient, mPurchaseList);
        }
    }

    // SkuDetails
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // The response code is not checked, and a null list returns without redrawing. Each
        // returned SKU is attached to every MTokenSku with the same id.
        if (skuDetailsList == null) return;

        for (SkuDetails skuDetails : skuDetailsList) {
            for (MTokenSku mTokenSku : mTokenSkuList) {
                if (skuDetails.getSku().equals(mTokenSku.getId())) {
                    mTokenSku.setSkuDetails(skuDetails);
                }
            }
        }
        updateBuyListView();
    }

    // Purchases old
    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        if (purchasesList == null) return;

        // Each history record is rebuilt as a Purchase from its JSON and signature. A
        // JSONException there stops the loop, and none of the batch is posted.
        try {
            List<Purchase> purchaseList = new ArrayList<>();
            for (PurchaseHistoryRecord record : purchasesList) {
                Purchase purchase = new Purchase(record.getOriginalJson(), record.getSignature());
                // A token absent from the server list counts as pending. A recorded token counts
                // only when its isPending check passes for a one-week window (24*60*60*1000*7 =
                // 604,800,000 ms).
                if (isPurchasePending(purchase.getPurchaseToken())) {
                    purchaseList.add(purchase);
                }
                // Consuming is decided apart from forwarding: any purchase in PURCHASED state that
                // is not acknowledged is consumed, and the consume result is ignored.
                boolean b1 = purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED;
                boolean b2 = purchase.isAcknowledged();
                if (!b1 && !b2) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.consumeAsync(consumeParams, (billingResult2, outToken) -> {
                    });
                }
            }
            tryToUpdateTokens(purchaseList);
        } catch (JSONException j) {
            j.printStackTrace();
        }
    }

    // Purchases new
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Applies the same filtering and consuming as the history path, to purchases just
        // delivered by the billing flow.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            List<Purchase> purchaseList = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (isPurchasePending(purchase.getPurchaseToken())) {
                    purchaseList.add(purchase);
                }
                boolean b1 = purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED;
                boolean b2 = purchase.isAcknowledged();
                if (!b1 && !b2) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.consumeAsync(consumeParams, (billingResult2, outToken) -> {
                    });
                }
            }
            tryToUpdateTokens(purchaseList);
        }
        // History is queried again after every update, whatever its result, so earlier purchases
        // pass through onPurchaseHistoryResponse once more.
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, instance);
    }

    private void tryToUpdateTokens(List<Purchase> purchases) {
        // Each purchase with a known SKU becomes one server request. last is true only at the
        // final list position: with three purchases, count runs 0, 1, 2 and last is set only at 2.
        // If that third SKU is unknown, no request carries last and no reload follows.
        if (purchases.isEmpty()) return;
        int length = purchases.size();
        int count = 0;
        for (Purchase purchase : purchases) {
            MTokenSku mTokenSku = getMTokenById(purchase.getSku());
            if (mTokenSku != null) {
                boolean last = count >= length - 1;
                MPurchase mPurchase = new MPurchase(purchase, mTokenSku, last);
                updateBoughtTokens(mPurchase);

            }
            count++;
        }
    }

    public void setOnSuccessfullyBoughtTokens(OnTaskPostExecuteListener onSuccessfullyBoughtTokens) {
        this.onSuccessfullyBoughtTokens = onSuccessfullyBoughtTokens;
    }


    /**
     * Sends one purchase with its order id, SKU, amount, token, state and time. On success, a
     * positive curTokens replaces the user's token count and onSuccessfullyBoughtTokens is called,
     * so that listener must be set before any purchase arrives.
     */
    private void updateBoughtTokens(MPurchase mPurchase) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", BaseApp.getInstance(baseActivity).getUserMain().getId());
        params.put("orderId", mPurchase.getPurchase().getOrderId());
        params.put("skuId", mPurchase.getMTokenSku().getId());
        params.put("amount", mPurchase.getMTokenSku().getAmount());
        params.put("purchaseToken", mPurchase.getPurchase().getPurchaseToken());
        params.put("purchaseState", mPurchase.getPurchase().getPurchaseState());
        // purchaseStateOk is 1 only for PURCHASED; the raw state value is sent alongside it.
        params.put("purchaseStateOk", mPurchase.getPurchase().getPurchaseState() == Purchase.PurchaseState.PURCHASED ? 1 : 0);
        params.put("acknowledged", mPurchase.getPurchase().isAcknowledged() ? 1 : 0);
        params.put("purchaseMillis", mPurchase.getPurchase().getPurchaseTime());
        new ServerTask(baseActivity, 0, "buyTokens.php", params).setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse response) throws JSONException {
                super.onPostExecute(response);
                if (response.isSuccess()) {
                    int tokens = response.getJsonResponse().getInt("curTokens");
                    if (tokens > 0) {
                        BaseApp.getInstance(baseActivity).getUserMain().setTokens(baseActivity, tokens);
                    }
                    if (mPurchase.isLast()) {
                        getBoughtTokensTask();
                    }
                    onSuccessfullyBoughtTokens.onPostExecute(response);
                } else {
                    // A failed save opens a retry dialog for the same purchase instead of dropping
                    // it.
                    warningDialog(mPurchase);
                }
            }
        });
    }

    /**
     * Only the blue button and the small text stay visible. Pressing the button closes the dialog
     * and resends the same MPurchase, so a failing save can be retried any number of times.
     */
    private void warningDialog(MPurchase mPurchase) {
        DialogTxtBinding dialogBinding = DialogTxtBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.alertDialogMain = DialogUtil.createDialog(baseActivity, dialogBinding.getRoot());

        dialogBinding.redItem.setVisibility(View.GONE);
        dialogBinding.redItemLine.setVisibility(View.GONE);
        dialogBinding.whiteItem.setVisibility(View.GONE);
        dialogBinding.whiteItemLine.setVisibility(View.GONE);
        dialogBinding.txtView.setVisibility(View.GONE);

        dialogBinding.blueItem.setText("Pokušaj ponovo");
        dialogBinding.txtViewLittle.setText("Žetoni se nisu sačuvali.\nProverite internet konekciju i pokušajte ponovo");
        dialogBinding.txtViewLittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        dialogBinding.txtViewLittle.setTypeface(dialogBinding.txtViewLittle.getTypeface(), Typeface.BOLD);
        ViewUtil.setTextColor(baseActivity, dialogBinding.txtViewLittle, R.color.redSoftColor);

        dialogBinding.blueItem.setOnClickListener(v -> {
            baseActivity.cancelAlertDialog();
            updateBoughtTokens(mPurchase);
        });
    }

    /**
     * Returns the first SKU whose id equals sku, or null when none does; callers skip purchases
     * without a match.
     */
    private MTokenSku getMTokenById(String sku) {
        for (MTokenSku mToken : mTokenSkuList) {
            if (sku.equals(mToken.getId())) {
                return mToken;
            }
        }
        return null;
    }

    /**
     * The first server record with the same token decides the result through isPending. A token
     * with no record returns true, so unrecorded purchases are passed on.
     */
    private boolean isPurchasePending(String purchaseToken) {
        for (DbPurchase purchase : mPurchaseList) {
            if (Objects.equals(purchaseToken, purchase.getPurchaseToken())) {
                return purchase.isPending(24 * 60 * 60 * 1000 * 7L);
            }
        }
        return true;
    }
}
