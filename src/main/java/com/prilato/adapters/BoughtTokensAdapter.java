/*
 * Shows a history of token purchases as a RecyclerView list with one header row followed by one
 * row per DbPurchase. getItemViewType puts the header at position 0, so getItemCount adds one to
 * the list size and onBindViewHolder reads purchase rows at position minus one. Each purchase row
 * picks a status title, description and tint colour from the purchase state. It also loads the row
 * image with Glide and shows the token title, the formatted purchase time and the order ID.
 * updateAdapter swaps in a new list and redraws everything.
 */
package com.prilato.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.model.DbPurchase;
import com.prilato.util.CheckUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.ViewUtil;

import java.util.List;

public class BoughtTokensAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    BillingClient billingClient;
    /**
     * Backing list read by getItemCount and by both bind branches; it is replaced only through
     * updateAdapter.
     */
    List<DbPurchase> mPurchaseList;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public BoughtTokensAdapter(Context context, BillingClient billingClient, List<DbPurchase> mPurchaseList) {
        UnitClass.logMessage("BuyTokensAdapter");
        this.context = context;
        this.billingClient = billingClient;
        this.mPurchaseList = mPurchaseList;
    }

    /**
     * A null argument is ignored, so the previous list and rows stay on screen. A non-null list is
     * shown by redrawing every row, header included, because the header text also depends on
     * whether the list is empty.
     */
    public void updateAdapter(List<DbPurchase> mPurchaseList) {
        UnitClass.logMessage("BuyTokensAdapter updateAdapter");
        if (mPurchaseList != null) {
            this.mPurchaseList = mPurchaseList;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_bought_tokens, parent, false);
            return new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_bought_tokens, parent, false);
            return new HeaderViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Position 0 is the header, so row positions are shifted down by one; with three
            // purchases, position 3 reads index 2.
            itemHolder.dbPurchase = mPurchaseList.get(position - 1);

            // There are three outcomes: all ok gives green with no description, a still-pending
            // purchase gives yellow, and anything else gives red. Each branch sets the
            // description's visibility because a recycled row may have shown or hidden it before.
            if (itemHolder.dbPurchase.isAllOk()) {
                itemHolder.statusTitleItem.setText("Status: Uspešno");
                itemHolder.statusDescItem.setVisibility(View.GONE);

                ViewUtil.setImgTint(context, itemHolder.statusCircleImg, R.color.greenSoftColor);
            } else {
                // The window passed is 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
                if (itemHolder.dbPurchase.isPending(24 * 60 * 60 * 1000L)) {
                    itemHolder.statusTitleItem.setText("Status: Na čekanju...");
                    itemHolder.statusDescItem.setVisibility(View.VISIBLE);
                    itemHolder.statusDescItem.setText("Google Play verifikuje vašu porudžbinu");

                    ViewUtil.setImgTint(context, itemHolder.statusCircleImg, R.color.yellowColor);
                } else {
                    itemHolder.statusTitleItem.setText("Status: Greška.");
                    itemHolder.statusDescItem.setVisibility(View.VISIBLE);
                    itemHolder.statusDescItem.setText("U procesu je došlo do greške.");

                    ViewUtil.setImgTint(context, itemHolder.statusCircleImg, R.color.redSoftColor);
                }
            }

            String imgUrl = itemHolder.dbPurchase.getMTokenSku().getImgUrl();
            // With no usable URL the badge drawable is loaded directly rather than left alone, so
            // a recycled row never keeps an earlier row's picture.
            if (CheckUtil.isStringOk(imgUrl))
                Glide.with(context).load(imgUrl).placeholder(R.drawable.icon_badge_big)
                        .error(R.drawable.icon_badge_big).into(itemHolder.imgItem);
            else
                Glide.with(context).load(R.drawable.icon_badge_big).into(itemHolder.imgItem);

            itemHolder.tokensItem.setText(itemHolder.dbPurchase.getMTokenSku().getTitle());

            itemHolder.dateItem.setText(ConverterUtil.millisToTime(itemHolder.dbPurchase.getPurchaseMillis()));

            // An empty order ID is shown as N/A instead of an empty label.
            if (itemHolder.dbPurchase.getOrderId().isEmpty()) {
                itemHolder.orderIdItem.setText("ID porudžbine: N/A");
            } else {
                itemHolder.orderIdItem.setText("ID porudžbine: " + itemHolder.dbPurchase.getOrderId());
            }

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header swaps its text for an empty-history message when there are no purchases.
            if (mPurchaseList.isEmpty()) {
                headerHolder.descTxt.setText("Ovde će biti prikazani poručeni i kupljeni Prilato žetoni");
            } else {
                headerHolder.descTxt.setText(context.getString(R.string.history_txt));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still shows one row.
        return mPurchaseList.size() + 1;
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
        TextView descTxt;

        HeaderViewHolder(View view) {
            super(view);
            descTxt = view.findViewById(R.id.descTxt);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView statusTitleItem;
        final TextView statusDescItem;
        final TextView tokensItem;
        final TextView dateItem;
        final TextView orderIdItem;
        final ImageView statusCircleImg;
        final ImageView imgItem;

        DbPurchase dbPurchase;

        ItemViewHolder(View view) {
            super(view);
            statusTitleItem = view.findViewById(R.id.statusTitleItem);
            statusDescItem = view.findViewById(R.id.statusDescItem);
            tokensItem = view.findViewById(R.id.tokensItem);
            dateItem = view.findViewById(R.id.dateItem);
            orderIdItem = view.findViewById(R.id.orderIdItem);
            statusCircleImg = view.findViewById(R.id.statusCircleImg);
            imgItem = view.findViewById(R.id.imgItem);
        }
    }
}
