/*
 * Renders a shopping cart as a RecyclerView with a header row, one row per Merch in the order's
 * cart, and a footer. The footer holds totals, shipping status, a product suggestion and the
 * checkout and add-more buttons. Rows come from orderMain's cart list, while merchList is only the
 * catalogue used to pick a product not yet in the cart. A tapped row is remembered by its merch ID
 * and size chart and drawn highlighted until updateAdapterNotify clears it. Clicks go out through
 * three optional listeners, which are skipped when unset. setOrderMain only replaces the order, so
 * rows change only after a notify call such as updateAdapterNotify.
 */
package com.prilato.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilato.R;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnAddToCartListener;
import com.prilato.interfaces.OnFooterItemClickListener;
import com.prilato.interfaces.OnProductClickListener;
import com.prilato.model.Merch;
import com.prilato.model.Order;
import com.prilato.util.ConverterUtil;
import com.prilato.util.ViewUtil;

import java.util.List;

public class CartListView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<Merch> merchList;
    /**
     * getItemCount, the header and the item rows all read this directly, so it has to be non-null
     * whenever the list is drawn.
     */
    private Order orderMain;
    private OnProductClickListener onProductClickListener;
    private OnFooterItemClickListener onFooterItemClickListener;
    private OnAddToCartListener onAddToCartListener;
    /**
     * Merch ID and size chart of the highlighted row; -1 is the value updateAdapterNotify resets
     * both to, meaning nothing was tapped.
     */
    private int clickedId = -1;
    private int clickedSizeChart = -1;
    /**
     * Cart total below which the footer asks for more products; a total equal to it already counts
     * as free shipping.
     */
    private int freeShippingLimit;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public CartListView(Context context, Order orderMain, List<Merch> merchList, int freeShippingLimit) {
        this.orderMain = orderMain;
        this.context = context;
        this.merchList = merchList;
        this.freeShippingLimit = freeShippingLimit;
    }

    /**
     * Does not notify, so the screen keeps the old order until a notify call follows.
     */
    public void setOrderMain(Order orderMain) {
        this.orderMain = orderMain;
    }

    /**
     * Clears the highlight as well as redrawing, so it suits a cart change after which the tapped
     * row may be gone.
     */
    public void updateAdapterNotify() {
        this.clickedId = -1;
        this.clickedSizeChart = -1;
        notifyDataSetChanged();
    }

    /**
     * Only stores the pair; the caller redraws, as the row click listener does right after.
     */
    public void setClickedMerch(int merchId, int sizeChart) {
        this.clickedId = merchId;
        this.clickedSizeChart = sizeChart;
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public void setOnFooterItemClickListener(OnFooterItemClickListener onFooterItemClickListener) {
        this.onFooterItemClickListener = onFooterItemClickListener;
    }

    public void setOnAddToCartListener(OnAddToCartListener onAddToCartListener) {
        this.onAddToCartListener = onAddToCartListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_view_item_cart, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_view_item_cart_header, parent, false);
            return new HeaderViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_item_cart_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Header at 0, footer at the last position, items between; with two cart items
        // getItemCount is 4, so positions 1 and 2 are items and 3 is the footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

            // Items are read from the order's cart, not merchList, shifted by one for the header.
            itemHolder.mItem = orderMain.getCartList().get(position - 1);

            // Both ID and size chart must match, so the same product in another size stays
            // unhighlighted. The else branch resets any background a recycled row may carry.
            if (clickedId == itemHolder.mItem.getId() && clickedSizeChart == itemHolder.mItem.getSizeChart()) {
                itemHolder.bgItem.setBackgroundResource(R.drawable.bg_color_bg);
            } else {
                itemHolder.bgItem.setBackgroundResource(R.drawable.bg_ripple_bg);
            }

            // When the size chart is shown, the first line reads title (size) and the second the
            // unit price; otherwise it shows title and price only.
            if (itemHolder.mItem.showSizeChart()) {
                itemHolder.nameItemTxt.setText(new StringBuilder().append(itemHolder.mItem.getTitle())
                        .append(" (").append(itemHolder.mItem.getSizeChartString()).append(")\n")
                        .append(ConverterUtil.formatPrice(itemHolder.mItem.getPrice())));
            } else {
                itemHolder.nameItemTxt.setText(new StringBuilder().append(itemHolder.mItem.getTitle())
                        .append("\n").append(ConverterUtil.formatPrice(itemHolder.mItem.getPrice())));
            }

            itemHolder.quantityItemTxt.setText(String.valueOf(itemHolder.mItem.getAmount()));
            itemHolder.subtotalItemTxt.setText(ConverterUtil.formatPrice(itemHolder.mItem.getCalculatedPrice()));

            Glide.with(context).load(itemHolder.mItem.getLowImg()).thumbnail(0.1f).placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder).into(itemHolder.itemImg);

            // The highlight is stored and all rows redrawn only when a product listener is set, so
            // without one a tap changes nothing.
            itemHolder.bgItem.setOnClickListener(v -> {
                if (onProductClickListener != null) {
                    setClickedMerch(itemHolder.mItem.getId(), itemHolder.mItem.getSizeChart());
                    onProductClickListener.OnProductClick(itemHolder.mItem);
                    notifyDataSetChanged();
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;

            // The shipping message depends on the cart. With items, the total is compared with
            // freeShippingLimit: with a limit of 5000, a total of 4200 gives the red prompt and
            // shows shippingTxt, while a total of 5000 gives the green message and hides it. An
            // empty cart shows the limit itself in blue.
            if (orderMain != null && !orderMain.getCartList().isEmpty()) {
                if (orderMain.getCalculatedTotal() < freeShippingLimit) {
                    footerHolder.freeShippingTxt.setText("Dodaj još proizvoda za besplatnu dostavu");
                    footerHolder.freeShippingTxt.setTextColor(context.getColor(R.color.redColor));
                    ViewUtil.setTextDrawableTint(context, footerHolder.freeShippingTxt, R.color.redSoftColor);
                    footerHolder.shippingTxt.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.freeShippingTxt.setText("Osvojili ste besplatnu dostavu");
                    footerHolder.freeShippingTxt.setTextColor(context.getColor(R.color.greenColor));
                    ViewUtil.setTextDrawableTint(context, footerHolder.freeShippingTxt, R.color.greenSoftColor);
                    footerHolder.shippingTxt.setVisibility(View.GONE);
                }
            } else {
                footerHolder.freeShippingTxt.setText("Besplatna dostava za porudžbine veće od " + ConverterUtil.formatPrice(freeShippingLimit));
                footerHolder.freeShippingTxt.setTextColor(context.getColor(R.color.blueColorDark));
                ViewUtil.setTextDrawableTint(context, footerHolder.freeShippingTxt, R.color.blueColor);
                footerHolder.totalCartTxt.setText("Ukupno: " + ConverterUtil.formatPrice(orderMain.getCalculatedTotal()));
                footerHolder.shippingTxt.setVisibility(View.GONE);
            }

            // Suggests the first catalogue product whose ID is not in the cart; when every
            // catalogue product is there, the suggestion block is hidden.
            Merch merchNotInCart = getOneThatIsNotInCart();
            if (merchNotInCart != null) {
                footerHolder.otherLayout.setVisibility(View.VISIBLE);
                footerHolder.otherProductTxt.setText(merchNotInCart.getTitle());
                Glide.with(context).load(merchNotInCart.getThumbnailImg()).thumbnail(0.1f).placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder).into(footerHolder.otherProductImg);
                // The lambda captures this bind's suggestion, so a rebind is needed for the click
                // to follow cart changes.
                footerHolder.otherLayout.setOnClickListener(v -> {
                    if (onAddToCartListener != null) {
                        onAddToCartListener.OnAddToCartClick(merchNotInCart);
                    }
                });
            } else {
                footerHolder.otherLayout.setVisibility(View.GONE);
            }

            // Set after the branches so the total shows in every case, an empty cart included.
            footerHolder.totalCartTxt.setText("Ukupno: " + ConverterUtil.formatPrice(orderMain.getCalculatedTotal()));

            // Both buttons go to one listener, told apart by the view ID passed to it.
            footerHolder.checkoutBtn.setOnClickListener(v -> {
                if (onFooterItemClickListener != null) {
                    onFooterItemClickListener.OnFooterItemClick(footerHolder.checkoutBtn.getId());
                }
            });

            footerHolder.addMoreBtn.setOnClickListener(v -> {
                if (onFooterItemClickListener != null) {
                    onFooterItemClickListener.OnFooterItemClick(footerHolder.addMoreBtn.getId());
                }
            });
        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;

            // An empty cart gets the empty message, no icon on the description and the outline
            // cart icon. Otherwise the header shows the tap hint with its icon and the filled cart
            // icon.
            if (orderMain.getCartList().isEmpty()) {
                headerHolder.descCartTxt.setText(context.getString(R.string.cart_is_empty));
                headerHolder.descCartTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                headerHolder.titleHeaderTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_cart_24_regular, 0, 0, 0);
            } else {
                headerHolder.descCartTxt.setText(context.getString(R.string.tap_product_to_open_options));
                headerHolder.descCartTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_tap_single_24_regular, 0, 0, 0);
                headerHolder.titleHeaderTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fluent_cart_24_filled, 0, 0, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer, so an empty cart still shows both.
        return orderMain.getCartList().size() + 2;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView totalCartTxt;
        public TextView shippingTxt;
        public TextView freeShippingTxt;
        public View checkoutBtn;
        public View addMoreBtn;
        public View otherLayout;
        public ImageView otherProductImg;
        public TextView otherProductTxt;
        public TextView addToCartTxt;

        FooterViewHolder(View view) {
            super(view);
            totalCartTxt = view.findViewById(R.id.totalCartTxt);
            shippingTxt = view.findViewById(R.id.shippingTxt);
            freeShippingTxt = view.findViewById(R.id.freeShippingTxt);
            checkoutBtn = view.findViewById(R.id.checkoutBtn);
            addMoreBtn = view.findViewById(R.id.addMoreBtn);
            otherLayout = view.findViewById(R.id.otherLayout);
            otherProductImg = view.findViewById(R.id.otherProductImg);
            otherProductTxt = view.findViewById(R.id.otherProductTxt);
            addToCartTxt = view.findViewById(R.id.addToCartTxt);

            // Footer press animations are attached once, when the holder is created.
            PushDownAnim.setPushDownAnimTo(otherLayout, addMoreBtn, checkoutBtn);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView descCartTxt;
        TextView titleHeaderTxt;

        HeaderViewHolder(View view) {
            super(view);
            descCartTxt = view.findViewById(R.id.descCartTxt);
            titleHeaderTxt = view.findViewById(R.id.titleHeaderTxt);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameItemTxt;
        public final TextView quantityItemTxt;
        public final TextView subtotalItemTxt;
        public final ImageView itemImg;
        public final View bgItem;
        public Merch mItem;

        public ItemViewHolder(View view) {
            super(view);
            nameItemTxt = view.findViewById(R.id.nameItemTxt);
            quantityItemTxt = view.findViewById(R.id.quantityItemTxt);
            subtotalItemTxt = view.findViewById(R.id.subtotalItemTxt);
            itemImg = view.findViewById(R.id.itemImg);
            bgItem = view.findViewById(R.id.bgItem);
        }
    }

    /**
     * Linear scan of merchList that calls isMerchInCart for each product, so the work grows with
     * catalogue size times cart size. Returns null when no product is missing from the cart or
     * when merchList is empty.
     */
    private Merch getOneThatIsNotInCart() {
        for (Merch merch : merchList) {
            if (!isMerchInCart(merch.getId())) {
                return merch;
            }
        }
        return null;
    }

    /**
     * Matches by ID alone, so any size of a product counts as that product being in the cart.
     */
    private boolean isMerchInCart(int merchId) {
        for (Merch merch : orderMain.getCartList()) {
            if (merch.getId() == merchId) {
                return true;
            }
        }
        return false;
    }
}
