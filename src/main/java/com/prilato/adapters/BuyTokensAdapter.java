/*
 * Lists purchasable token packages from a list of MTokenSku, under a single header row that binds
 * nothing. Position 0 is the header, so getItemCount adds one and item rows read the list at
 * position minus one. Each row shows the package title, the store price taken from its SkuDetails
 * and an image. Its price button starts the Google Play purchase flow through the shared
 * BillingClient, using the hosting activity.
 */
package com.prilato.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.bumptech.glide.Glide;
import com.prilato.BaseActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.model.MTokenSku;
import com.prilato.util.CheckUtil;

import java.util.List;

public class BuyTokensAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BillingClient billingClient;
    List<MTokenSku> mTokenSkuList;
    /**
     * Used both as Glide's context and as the activity that launchBillingFlow requires to show the
     * purchase screen.
     */
    BaseActivity activity;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public BuyTokensAdapter(BaseActivity activity, BillingClient billingClient, List<MTokenSku> mTokenSkuList) {
        UnitClass.logMessage("BuyTokensAdapter");
        this.activity = activity;
        this.billingClient = billingClient;
        this.mTokenSkuList = mTokenSkuList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_buy_tokens, parent, false);
            return new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_buy_tokens, parent, false);
            return new HeaderViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return mTokenSkuList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

            // Shifted by one for the header: position 1 is the first package.
            itemHolder.mTokenSku = mTokenSkuList.get(position - 1);

            itemHolder.titleItem.setText(itemHolder.mTokenSku.getTitle());
            // The price text comes from the store's SkuDetails, so it arrives already formatted
            // for display.
            itemHolder.blueItem.setText(itemHolder.mTokenSku.getSkuDetails().getPrice());

            String imgUrl = itemHolder.mTokenSku.getImgUrl();
            // Loading the badge explicitly when there is no URL replaces whatever image a recycled
            // row held.
            if (CheckUtil.isStringOk(imgUrl))
                Glide.with(activity).load(imgUrl).placeholder(R.drawable.icon_badge_big)
                        .error(R.drawable.icon_badge_big).into(itemHolder.imgItem);
            else
                Glide.with(activity).load(R.drawable.icon_badge_big).into(itemHolder.imgItem);

            /**
             * Fire up the Google Play Billing Dialog Window
             */
            itemHolder.blueItem.setOnClickListener(v -> {
                // The listener reads itemHolder.mTokenSku when clicked, not when bound, so after
                // recycling it uses the package bound last to this holder.
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(itemHolder.mTokenSku.getSkuDetails())
                        .build();
                // Only the result of starting the flow is returned here; the outcome of the
                // purchase itself is not handled in this adapter, and a non-OK code is just
                // logged.
                BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);

                UnitClass.logMessage("launchBillingFlowTAG responseCode: " + responseCode.getResponseCode() + " debugMessage: " + responseCode.getDebugMessage());
                if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    UnitClass.logMessage("BillingClient.BillingResponseCode.NOT_OK");
                }
            });

        } else if (viewHolder instanceof HeaderViewHolder) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgItem;
        final TextView titleItem;
        final TextView blueItem;
        MTokenSku mTokenSku;

        ItemViewHolder(View view) {
            super(view);
            imgItem = view.findViewById(R.id.imgItem);
            titleItem = view.findViewById(R.id.titleItem);
            blueItem = view.findViewById(R.id.blueItem);

            // Adds the press animation to the price button once per holder, at creation rather
            // than at each bind.
            PushDownAnim.setPushDownAnimTo(blueItem);
        }
    }
}
