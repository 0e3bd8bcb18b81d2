/*
 * Shows one merch item passed as JSON in the launch extras. The screen loads a low-resolution
 * placeholder with a shimmer until the high-resolution image arrives, makes the image zoomable,
 * and shows the title, description, a quantity stepper with a running price, and an optional size
 * picker. Adding to the cart stores the item and chosen amount in preferences, then opens the cart
 * with the free-shipping limit and the full merch list. When the cart returns, this screen goes
 * back too. After recreation, state is read again from the saved bundle, which onSaveInstanceState
 * fills with the launch extras.
 */
package com.prilato;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ablanco.zoomy.ZoomListener;
import com.ablanco.zoomy.Zoomy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.model.Merch;
import com.prilato.util.ConverterUtil;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchDetailsActivity extends BaseActivity {

    Merch merchMain;
    List<Merch> merchList;
    /**
     * Defaults to 0 when the extra is missing; it is only forwarded to the cart.
     */
    int freeShippingLimit;

    /**
     * Returns false for a null bundle, missing merch JSON, or a JSON parse failure, and onCreate
     * then finishes. resetChanges runs on the freshly parsed item before the screen edits its
     * amount and size.
     */
    private boolean enterActivity(Bundle bundle) {
        if (bundle == null) return false;

        freeShippingLimit = bundle.getInt(UnitClass.intentFreeShipping, 0);
        String merchJson = bundle.getString(UnitClass.intentExtraMerch, null);
        if (merchJson == null) return false;

        try {
            // The list is parsed before the main item, so a JSONException from either one aborts
            // entry.
            merchList = UnitClass.getMerchListFromBundle(bundle);
            merchMain = new Merch(new JSONObject(merchJson));
            merchMain.resetChanges();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    ImageView productImg;
    ShimmerFrameLayout productImgLayout;
    ScrollView rootScrollViewLayout;

    TextView titleTxt;
    TextView descTxt;

    TextView amountNumTxt;
    TextView priceForAmountTxt;
    CardView cardViewMinus, cardViewPlus;

    View lineViewSizeChart;

    TextView chooseSizeChartTxt;
    LinearLayout sizeChartLayout;
    /**
     * The child TextViews of sizeChartLayout, read only after entry succeeds; each label doubles
     * as the size string compared and converted below.
     */
    List<TextView> sizeChartViewList;

    LinearLayout addToCartBtn;


    /** Keeps the extras that enterActivity reads, so a recreated screen finds them again. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(getIntent().getExtras());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merch_details);

        productImg = findViewById(R.id.productImg);
        rootScrollViewLayout = findViewById(R.id.rootScrollViewLayout);

        amountNumTxt = findViewById(R.id.amountNumTxt);
        priceForAmountTxt = findViewById(R.id.priceForAmountTxt);

        addToCartBtn = findViewById(R.id.addToCartBtn);

        titleTxt = findViewById(R.id.titleTxt);
        descTxt = findViewById(R.id.descTxt);
        cardViewMinus = findViewById(R.id.cardViewMinus);
        cardViewPlus = findViewById(R.id.cardViewPlus);

        lineViewSizeChart = findViewById(R.id.lineViewSizeChart);

        chooseSizeChartTxt = findViewById(R.id.chooseSizeChartTxt);

        sizeChartLayout = findViewById(R.id.sizeChartLayout);
        productImgLayout = findViewById(R.id.productImgLayout);


        // On recreation the saved bundle is used instead of the intent; both hold the same extras.
        boolean enter = false;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras != null) {
                enter = enterActivity(extras);
            }
        } else enter = enterActivity(savedInstanceState);
        // Finishing and returning here keeps every later line from touching a null merchMain.
        if (!enter) {
            finish();
            return;
        }

        sizeChartViewList = ViewUtil.getListOfChildren(sizeChartLayout);

        ImageView productImgPlaceholder = findViewById(R.id.productImgPlaceholder);
        Glide.with(this).load(merchMain.getLowImg())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(productImgPlaceholder);

        // The listener hides the shimmer on both success and failure. Returning false lets Glide
        // still put the image or the error drawable into productImg.
        Glide.with(this).load(merchMain.getHighImg())
                .error(R.drawable.placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        productImgLayout.stopShimmer();
                        productImgLayout.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        productImgLayout.stopShimmer();
                        productImgLayout.setVisibility(View.GONE);
                        return false;
                    }

                })
                .into(productImg);


        // The listener keeps the zoomed view visible at both the start and the end of a zoom.
        new Zoomy.Builder(this).target(productImg)
                .enableImmersiveMode(false)
                .interpolator(new DecelerateInterpolator())
                .zoomListener(new ZoomListener() {
                    @Override
                    public void onViewStartedZooming(View view) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onViewEndedZooming(View view) {
                        view.setVisibility(View.VISIBLE);
                    }
                }).register();

        titleTxt.setText(merchMain.getTitle());
        // The unit price shown here is replaced at once by setPriceForAmountTxt with the price for
        // the current amount.
        priceForAmountTxt.setText(ConverterUtil.formatPrice(merchMain.getPrice()));
        descTxt.setText(merchMain.getShortDesc());

        setPriceForAmountTxt();

        // Each size label gets the press animation. The label matching the item's stored size
        // string is preselected, and tapping any label selects it.
        if (merchMain.showSizeChart()) {
            for (TextView tv : sizeChartViewList) {
                PushDownAnim.setPushDownAnimTo(tv);
                if (tv.getText().toString().equals(merchMain.getSizeChartString())) {
                    setSizeChartTxt(tv);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSizeChartTxt(tv);
                    }
                });
            }
        } else {
            // Without a size chart, the divider, prompt and picker are all hidden.
            lineViewSizeChart.setVisibility(View.GONE);
            chooseSizeChartTxt.setVisibility(View.GONE);
            sizeChartLayout.setVisibility(View.GONE);
        }

        cardViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchMain.decreaseAmount();
                setPriceForAmountTxt();
            }
        });

        cardViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchMain.increaseAmount();
                setPriceForAmountTxt();
            }
        });

        addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the item with its current amount and size, then opens the cart.
                PrefUtil.addToCart(baseContext, merchMain, merchMain.getAmount());
                openCart();
            }
        });


        PushDownAnim.setPushDownAnimTo(addToCartBtn, cardViewPlus, cardViewMinus);

    }

    /**
     * Sends the merch list as Gson JSON. OPEN_CART_ACTIVITY is the request code onActivityResult
     * checks.
     */
    private void openCart() {
            Intent intent = new Intent(this, CartActivity.class);
            intent.putExtra(UnitClass.intentFreeShipping, freeShippingLimit);
            intent.putExtra(UnitClass.intentMerchList, new Gson().toJson(merchList));
            startActivityForResult(intent, UnitClass.OPEN_CART_ACTIVITY);
    }


    /**
     * Dims the button that has reached its limit: plus at or above AMOUNT_MAX, minus at or below
     * AMOUNT_MIN, otherwise neither. It then shows the amount and the price for that amount. The
     * clicks stay enabled; only the alpha changes.
     */
    private void setPriceForAmountTxt() {
        if (merchMain.getAmount() >= UnitClass.AMOUNT_MAX) {
            cardViewMinus.setAlpha(1F);
            cardViewPlus.setAlpha(0.5F);
        } else if (merchMain.getAmount() <= UnitClass.AMOUNT_MIN) {
            cardViewMinus.setAlpha(0.5F);
            cardViewPlus.setAlpha(1F);
        }else {
            cardViewMinus.setAlpha(1F);
            cardViewPlus.setAlpha(1F);
        }
        amountNumTxt.setText(String.valueOf(merchMain.getAmount()));
        priceForAmountTxt.setText(ConverterUtil.formatPrice(merchMain.getCalculatedPrice()));
    }


    /**
     * Resets every label to dark text and its default tint, then highlights the tapped one, so
     * exactly one size looks selected. The item stores the index converted from that label's text.
     */
    private void setSizeChartTxt(TextView tv) {
        for (TextView tvTxt : sizeChartViewList) {
            tvTxt.setTextColor(getColor(R.color.txtColorDark));
            ViewUtil.resetBgTint(tvTxt);
        }

        tv.setTextColor(getColor(R.color.txtColorLight));
        ViewUtil.setBgTint(this, tv, R.color.blueColor);
        merchMain.setSizeChart(ConverterUtil.convertChartStringToIndex(tv.getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the cart's result code, returning from it closes this screen as well.
        if (requestCode == UnitClass.OPEN_CART_ACTIVITY) {
            onBackPressed();
        }
    }

}
