/*
 * Builds a RecyclerView list for the shop screen with one header row, one row per merch item from
 * the shared ShopFragmentHolder, and one footer row, so the row count is always the merch count
 * plus two. The header holds a countdown to the first item's end time. The adapter remembers the
 * last bound header so updateOnTick can refresh that countdown without rebinding the list. Item
 * rows show regular and sale prices and forward taps to the listener set through
 * setSectionClickListener. The header's cart button opens CartActivity with the free-shipping
 * limit and the serialized merch list, and the footer shows that limit beside terms and contact
 * links.
 */
package com.prilato.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilato.CartActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.data.ShopFragmentHolder;
import com.prilato.interfaces.OnMerchClickListener;
import com.prilato.model.Merch;
import com.prilato.model.Order;
import com.prilato.util.ConverterUtil;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;

public class ShopSectionAdapter extends BaseAdapter {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the header is
     * always position 0 and the footer always the last position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Shared holder of the merch list and free-shipping limit; every row type reads from it when
     * bound.
     */
    private final ShopFragmentHolder shopFragmentHolder;
    /**
     * Last header holder bound; it stays null until the header is first bound, and until then
     * updateOnTick does nothing.
     */
    private HeaderViewHolder headerViewHolder;
    private OnMerchClickListener onMerchClickListener;

    public ShopSectionAdapter(Context context, ShopFragmentHolder shopFragmentHolder) {
        super(context);
        this.shopFragmentHolder = shopFragmentHolder;
    }

    /**
     * Refreshes the header countdown from the first merch item's end time. It does nothing when no
     * header is bound yet, when the list is missing or empty, or when the end time has passed, so
     * the last shown text stays on screen.
     */
    public void updateOnTick() {
        if(headerViewHolder!=null&&shopFragmentHolder.getMerchList()!=null&&!shopFragmentHolder.getMerchList().isEmpty()) {
            long millisToEnd = shopFragmentHolder.getMerchList().get(0).getEndMillis()-System.currentTimeMillis();

            if(millisToEnd>0) {
                String timeLeft = UnitClass.countDownConf(millisToEnd);
                headerViewHolder.dueBlueTxt.setText(timeLeft);
                headerViewHolder.dueRedTxt.setText(timeLeft);

                // Fade out during the last week
                float alpha = 1;
                // Example: 3.5 days left gives alpha 0.5 and both bars at 50; with a week or more
                // left alpha stays 1 and the bars show 100. Only the blue text and bar get the
                // alpha.
                if(millisToEnd<DateUtils.WEEK_IN_MILLIS)
                    alpha = (float) millisToEnd/DateUtils.WEEK_IN_MILLIS;

                headerViewHolder.dueBlueTxt.setAlpha(alpha);
                headerViewHolder.dueBlueBar.setAlpha(alpha);

                headerViewHolder.dueBlueBar.setProgress((int)(100*alpha));
                headerViewHolder.dueRedBar.setProgress((int)(100*alpha));
            }
        }
    }

    /**
     * Rebinds every row, header and footer included, so the cart button visibility and the
     * free-shipping text are recomputed.
     */
    public void updateShopAdapter() {
        notifyDataSetChanged();
    }

    public void setSectionClickListener(OnMerchClickListener onMerchClickListener) {
        this.onMerchClickListener = onMerchClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than item or header falls through to the footer layout.
        if(viewType==TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shop, parent, false);
            return new ItemViewHolder(v);
        }
        else if(viewType==TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_shop, parent, false);
            return new HeaderViewHolder(v);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_shop, parent, false);
            return new FooterViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty merch list the count is 2, so position 0 is the header, position 1 the
        // footer, and there are no item rows.
        if(position==0) {
            return TYPE_HEADER;
        }
        if(position==getItemCount()-1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer; the merch list is read here without a null check.
        return shopFragmentHolder.getMerchList().size()+2;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int place) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder)viewHolder;
            // Shift by one because position 0 is the header, so adapter position 1 maps to merch
            // index 0.
            int position = place - 1;
            itemHolder.mItem = shopFragmentHolder.getMerchList().get(position);

            // Glide loads a 10% size thumbnail first and shows the placeholder both while loading
            // and on error.
            Glide.with(context)
                    .load(itemHolder.mItem.getThumbnailImg())
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(itemHolder.merchImg);

            // The regular price is always shown; for an item on sale it is struck through and the
            // sale price appears in its own text view.
            itemHolder.priceTxt.setText(ConverterUtil.formatPrice(itemHolder.mItem.getRegularPrice()));

            if(itemHolder.mItem.isOnSale()) {
                itemHolder.itemPriceSaleTxt.setText(ConverterUtil.formatPrice(itemHolder.mItem.getPrice()));
                itemHolder.itemPriceSaleTxt.setVisibility(View.VISIBLE);

                // The strike-through flag is set and cleared explicitly because holders are
                // recycled, and a row bound after a sale row would otherwise keep the line.
                itemHolder.priceTxt.setPaintFlags(itemHolder.priceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                itemHolder.itemPriceSaleTxt.setVisibility(View.GONE);
                itemHolder.priceTxt.setPaintFlags(itemHolder.priceTxt.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            // The listener reads mItem at tap time; if no listener is set, taps do nothing.
            itemHolder.shopCardItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onMerchClickListener !=null) {
                        onMerchClickListener.OnMerchClick(itemHolder.mItem);
                    }
                }
            });
        } else if(viewHolder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder)viewHolder;
            // Kept so later updateOnTick calls can reach the header views.
            headerViewHolder = headerHolder;

            // The cart button and its info text show only when a stored order exists and its cart
            // has at least one entry.
            Order order = PrefUtil.getOrderOrNull(context);
            if(order!=null&&!order.getCartList().isEmpty()) {
                headerHolder.viewCartBtn.setVisibility(View.VISIBLE);
                headerHolder.cartInfoTxt.setVisibility(View.VISIBLE);
            } else {
                headerHolder.viewCartBtn.setVisibility(View.GONE);
                headerHolder.cartInfoTxt.setVisibility(View.GONE);
            }

            // Fills the countdown at once instead of waiting for the next tick.
            updateOnTick();

            headerHolder.viewCartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CartActivity.class);
                    // The merch list is passed as a string built by ConverterUtil, together with
                    // the free-shipping limit.
                    intent.putExtra(UnitClass.intentFreeShipping, shopFragmentHolder.getFreeShippingLimit());
                    intent.putExtra(UnitClass.intentMerchList, ConverterUtil.toString(shopFragmentHolder.getMerchList()));
                    context.startActivity(intent);
                }
            });
        } else if(viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder)viewHolder;

            // The text is built from the free-shipping limit formatted by
            // ConverterUtil.formatPrice.
            footerHolder.freeShippingTxt.setText("Besplatna dostava za porudžbine veće od "+ConverterUtil.formatPrice(shopFragmentHolder.getFreeShippingLimit()));
        }
    }

    /**
     * Holds one merch row; mItem is reassigned on each bind and read later by the click listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView merchImg;
        public final View shopCardItem;
        public final TextView priceTxt;
        public final TextView itemPriceSaleTxt;

        public Merch mItem;

        public ItemViewHolder(View view) {
            super(view);

            merchImg = view.findViewById(R.id.merchImg);
            shopCardItem = view.findViewById(R.id.shopCardItem);
            priceTxt = view.findViewById(R.id.priceTxt);
            itemPriceSaleTxt = view.findViewById(R.id.itemPriceSaleTxt);

            PushDownAnim.setPushDownAnimTo(shopCardItem);
        }
    }

    /**
     * Holds the two countdown texts, the two progress bars and the cart views; updateOnTick fades
     * only the blue pair.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView dueBlueTxt, dueRedTxt;
        public final ProgressBar dueBlueBar, dueRedBar;
        public final LinearLayout viewCartBtn;
        public final View cartInfoTxt;

        HeaderViewHolder(View view) {
            super(view);

            viewCartBtn = view.findViewById(R.id.viewCartBtn);
            cartInfoTxt = view.findViewById(R.id.cartInfoTxt);
            dueBlueTxt = view.findViewById(R.id.dueTxt);
            dueRedTxt = view.findViewById(R.id.dueRedTxt);
            dueBlueBar = view.findViewById(R.id.dueBlueBar);
            dueRedBar = view.findViewById(R.id.dueRedBar);

            PushDownAnim.setPushDownAnimTo(viewCartBtn);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView freeShippingTxt;
        public final TextView termsTxt, contactTxt;

        FooterViewHolder(View view) {
            super(view);

            freeShippingTxt = view.findViewById(R.id.freeShippingTxt);
            termsTxt = view.findViewById(R.id.termsTxt);
            contactTxt = view.findViewById(R.id.contactTxt);

            PushDownAnim.setPushDownAnimTo(termsTxt, contactTxt);

            // context is the field inherited by the outer adapter, reachable here because the
            // holder is an inner class.
            ViewUtil.setGradientToViewDarker(context, termsTxt);
            ViewUtil.setGradientToViewDarker(context, contactTxt);

            termsTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shop terms page through UnitClass.openWebPage.
                    UnitClass.openWebPage(context, "https://www.brainquiz.example/shop/uslovi");
                }
            });

            contactTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String email1 = "info@brainquiz.example";
                    String email2 = "team@brainquiz.example";

                    try{
                        // Builds a send intent with two recipients and a subject and shows a
                        // chooser. If no activity can handle it, the exception is caught and only
                        // logged.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("application/plain");
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email1, email2});
                        i.putExtra(Intent.EXTRA_SUBJECT, "Info BrainQuiz");
                        context.startActivity(Intent.createChooser(i, ""));
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
