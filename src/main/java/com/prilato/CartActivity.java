/*
 * Cart screen: it loads the stored order and the merch list and shows them in a list with a header
 * row and a footer. The user changes or removes items through a dialog, which opens on a product
 * tap or a row swipe. Each amount change or removal is written straight to preferences under the
 * order key, and the new order goes to the adapter; the list redraw waits until the dialog closes.
 * Checkout and the size-chart screen are started from here, and any return from the size-chart
 * screen closes the cart.
 */
package com.prilato;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ablanco.zoomy.ZoomListener;
import com.ablanco.zoomy.Zoomy;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prilato.adapters.CartListView;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.interfaces.OnAddToCartListener;
import com.prilato.interfaces.OnFooterItemClickListener;
import com.prilato.interfaces.OnProductClickListener;
import com.prilato.model.Merch;
import com.prilato.model.Order;
import com.prilato.util.PrefUtil;

import java.util.List;
import java.util.Objects;

public class CartActivity extends BaseActivity {
    /**
     * The cart as last read or written through PrefUtil. Listeners replace it after each change
     * and pass it to the adapter.
     */
    Order orderMain;
    List<Merch> merchList;
    /**
     * Passed on to the adapter, checkout and details screens; it is 0 when the bundle has no
     * value.
     */
    int freeShippingLimit;
    CartListView cartListAdapter;
    RecyclerView cartListView;

    /**
     * Fills the fields from either the launch extras or the saved state. It returns false when the
     * bundle is null or no order is stored, and onCreate then finishes the screen.
     */
    private boolean enterActivity(Bundle extras) {
        if(extras == null) return false;
        freeShippingLimit = extras.getInt(UnitClass.intentFreeShipping, 0);
        merchList = UnitClass.getMerchListFromBundle(extras);
        orderMain = PrefUtil.getOrderOrNull(baseContext);
        return (orderMain != null);
    }

    /** Keeps the extras that enterActivity reads, so a recreated screen finds them again. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(getIntent().getExtras());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the root that BaseActivity.onCreate set, so this screen uses activity_cart
        // instead.
        setContentView(R.layout.activity_cart);
        boolean success;
        // A fresh start reads the intent; a recreation reads the saved bundle, which
        // onSaveInstanceState filled with those same extras.
        if(savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            success = (extras != null) && enterActivity(extras);
        }
        else success = enterActivity(savedInstanceState);

        if(!success) {
            finish();
            return;
        }

        cartListView = findViewById(R.id.cartListView);
        ImageView backImg = findViewById(R.id.backBtn);
        cartListAdapter = new CartListView(CartActivity.this, orderMain, merchList, freeShippingLimit);
        cartListView.setAdapter(cartListAdapter);

        PushDownAnim.setPushDownAnimTo(backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cartListAdapter.setOnProductClickListener(new OnProductClickListener() {
            @Override
            public void OnProductClick(Merch merch) {
                openMerchDialog(merch);
            }
        });

        cartListAdapter.setOnFooterItemClickListener(new OnFooterItemClickListener() {
            @Override
            public void OnFooterItemClick(int itemClickedId) {
                // The footer reports which of its views was tapped by its id.
                if(itemClickedId == R.id.addMoreBtn) {
                    onBackPressed();
                }
                else if(itemClickedId == R.id.checkoutBtn) {
                    // Checkout only starts with at least one item in the cart; an empty cart shows
                    // a toast instead.
                    if(!orderMain.getCartList().isEmpty()) {
                        Intent intentFullApp = new Intent(CartActivity.this, CheckoutActivity.class);
                        intentFullApp.putExtra(UnitClass.intentFreeShipping, freeShippingLimit);
                        startActivity(intentFullApp);
                    }
                    else showToast(getString(R.string.cart_is_empty));
                }
            }
        });

        cartListAdapter.setOnAddToCartListener(new OnAddToCartListener() {
            @Override
            public void OnAddToCartClick(Merch merch) {
                // addToCart returns the updated order, which replaces the field so later dialogs
                // index into the order the adapter holds.
                orderMain = PrefUtil.addToCart(baseContext, merch, merch.getAmount());
                cartListAdapter.setOrderMain(orderMain);
                cartListAdapter.updateAdapterNotify();
            }
        });

        // Drag directions are 0 and onMove returns false, so rows can only be swiped, never
        // reordered.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback
                (0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if(viewHolder instanceof CartListView.FooterViewHolder || viewHolder instanceof CartListView.HeaderViewHolder) {
                    return 0; // Return 0 to disable swiping for this item
                } else {
                    // Return default swipe directions for other items
                    return super.getSwipeDirs(recyclerView, viewHolder);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return false;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int position = viewHolder.getAdapterPosition();
                // Adapter position 0 is the header, so the cart index is one less: adapter
                // position 3 maps to cart item 2. The bounds check drops the header and footer if
                // a swipe reaches them.
                position -= 1; // subtract for header
                if (position >= 0 && position < orderMain.getCartList().size()) {
                    Merch merch = orderMain.getCartList().get(position);
                    cartListAdapter.setClickedMerch(merch.getId(), merch.getSizeChart());
                    // Rebinding the row brings it back into view, since ItemTouchHelper leaves a
                    // swiped row moved out until the adapter reports a change; the item is not
                    // removed.
                    cartListAdapter.notifyItemChanged(position + 1);

                    // amount change
                    openMerchDialog(merch);
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(cartListView);
    }

    private void openMerchDialog(Merch merch) {
        // The index is looked up once, when the dialog opens. The plus, minus and remove buttons
        // all act on this slot, so the cart list must not be reordered while the dialog is open.
        int indexOfMerchInCart = orderMain.indexOfMerchInCart(merch.getId(), merch.getSizeChart());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CartActivity.this, R.style.ProfileDialogSlideMain);
        View dialogView = View.inflate(CartActivity.this, R.layout.dialog_change_item, null);
        ImageView productImg = dialogView.findViewById(R.id.productImg);
        TextView titleTxt = dialogView.findViewById(R.id.titleTxt);
        TextView leftBtn = dialogView.findViewById(R.id.blueItem);
        TextView rightBtn = dialogView.findViewById(R.id.redItem);
        ImageView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        View addOtherSizeChartBtn = dialogView.findViewById(R.id.addOtherSizeChartBtn);
        TextView amountNumTxt = dialogView.findViewById(R.id.amountNumTxt);
        CardView cardViewMinus = dialogView.findViewById(R.id.cardViewMinus);
        CardView cardViewPlus = dialogView.findViewById(R.id.cardViewPlus);

        PushDownAnim.setPushDownAnimTo(addOtherSizeChartBtn, cardViewMinus, cardViewPlus, leftBtn, rightBtn);

        // Items with a size chart get its text appended in parentheses.
        if(merch.showSizeChart())
            titleTxt.setText(merch.getTitle() + " (" + merch.getSizeChartString() + ")");
        else
            titleTxt.setText(merch.getTitle());

        // Called once up front so the amount and button alpha are right when the dialog appears;
        // this also rewrites the stored order before any change is made.
        setPriceForAmountTxt(indexOfMerchInCart, merch, amountNumTxt, cardViewMinus, cardViewPlus);

        if(merch.showSizeChart()) {
            addOtherSizeChartBtn.setVisibility(View.VISIBLE);
            addOtherSizeChartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switch to another size chart
                    Intent intent = new Intent(CartActivity.this, MerchDetailsActivity.class);
                    // Both the merch and the whole list are sent as Gson JSON strings.
                    intent.putExtra(UnitClass.intentExtraMerch, new Gson().toJson(merch));
                    intent.putExtra(UnitClass.intentFreeShipping, freeShippingLimit);
                    intent.putExtra(UnitClass.intentMerchList, new Gson().toJson(merchList));
                    // OPEN_DETAILS_ACTIVITY makes onActivityResult close the cart when the size-chart
                    // screen returns.
                    startActivityForResult(intent, UnitClass.OPEN_DETAILS_ACTIVITY); // onBackPressed on result
                }
            });
        }
        else {
            addOtherSizeChartBtn.setVisibility(View.GONE);
        }

        Glide.with(CartActivity.this).load(merch.getHighImg())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(productImg);

        cardViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merch object is changed in place, then setPriceForAmountTxt stores it back
                // at the same cart index and saves the order.
                merch.decreaseAmount();
                setPriceForAmountTxt(indexOfMerchInCart, merch, amountNumTxt, cardViewMinus, cardViewPlus);
            }
        });
        cardViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merch.increaseAmount();
                setPriceForAmountTxt(indexOfMerchInCart, merch, amountNumTxt, cardViewMinus, cardViewPlus);
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not undo amount changes, because each step was already saved.
                cancelAlertDialog();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the index fixed when the dialog opened, saves the shorter order and
                // hands it to the adapter; the visible list updates in the dismiss listener.
                orderMain.getCartList().remove(indexOfMerchInCart);
                PrefUtil.putObjectAsString(baseContext, UnitClass.prefOrderData, orderMain);
                cartListAdapter.setOrderMain(orderMain);
                cancelAlertDialog();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAlertDialog();
            }
        });

        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Releases the zoom registration made after the dialog was shown.
                Zoomy.unregister(productImg);

                // The list refresh is posted 100 ms later on the current thread's looper, after
                // the dialog has gone; a null adapter is skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(cartListAdapter != null) cartListAdapter.updateAdapterNotify();
                    }
                }, 100);
            }
        });

        dialogBuilder.setView(dialogView);
        // The dialog is kept in alertDialogMain so cancelAlertDialog in BaseActivity can dismiss
        // it.
        alertDialogMain = dialogBuilder.create();
        alertDialogMain.show();

        // Zooming
        Zoomy.Builder zoomy = new Zoomy.Builder(alertDialogMain).target(productImg);
        zoomy.enableImmersiveMode(false);
        zoomy.interpolator(new DecelerateInterpolator());
        // Both callbacks keep the source image visible during and after a zoom.
        zoomy.zoomListener(new ZoomListener() {
            @Override
            public void onViewStartedZooming(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onViewEndedZooming(View view) {
                view.setVisibility(View.VISIBLE);
            }});

        zoomy.register();

        // This runs after show, when the dialog window exists; requireNonNull throws if getWindow
        // returns null.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(alertDialogMain.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogMain.getWindow().setAttributes(lp);
    }

    // shows the amount, updates the plus/minus buttons and saves the cart
    private void setPriceForAmountTxt(int indexOfMerchInCart, Merch merch, TextView amountNumTxt, CardView cardViewMinus, CardView cardViewPlus) {
        // Amounts at the maximum dim plus, and amounts at the minimum dim minus. Only alpha changes;
        // both buttons stay clickable, so any bounds come from Merch.
        if(merch.getAmount() >= UnitClass.AMOUNT_MAX) {
            cardViewMinus.setAlpha(1.0f);
            cardViewPlus.setAlpha(0.5f);
        }
        else if(merch.getAmount() <= UnitClass.AMOUNT_MIN) {
            cardViewMinus.setAlpha(0.5f);
            cardViewPlus.setAlpha(1.0f);
        }
        else{
            cardViewMinus.setAlpha(1.0f);
            cardViewPlus.setAlpha(1.0f);
        }

        amountNumTxt.setText(String.valueOf(merch.getAmount()));

        // No notify call is made here; the list redraws when the dialog's dismiss listener runs.
        orderMain.getCartList().set(indexOfMerchInCart, merch);
        PrefUtil.putObjectAsString(baseContext, UnitClass.prefOrderData, orderMain);
        cartListAdapter.setOrderMain(orderMain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == UnitClass.OPEN_DETAILS_ACTIVITY) {
            // Any return from the details screen closes the cart as well, whatever its result
            // code.
            onBackPressed();
        }
    }

}
