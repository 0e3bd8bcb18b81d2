/*
 * Connects the views of R.layout.activity_merch_details to typed fields, from the add-to-cart row
 * and the plus/minus cards to the product image and its ShimmerFrameLayout. inflate builds the
 * tree and passes its root to bind. bind finds nineteen children by id in a fixed order, stops at
 * the first one absent, and throws a NullPointerException with that view's resource name.
 * Otherwise it passes everything to the private constructor. The ScrollView root fills both
 * rootView and rootScrollViewLayout.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prilato.R;

public final class ActivityMerchDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same ScrollView as rootScrollViewLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addToCartBtn;

  @NonNull
  public final TextView amountNumTxt;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final CardView cardViewMinus;

  @NonNull
  public final CardView cardViewPlus;

  @NonNull
  public final ConstraintLayout chooseAmountLayout;

  @NonNull
  public final TextView chooseAmountTxt;

  @NonNull
  public final TextView chooseSizeChartTxt;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView explainTxt;

  /**
   * Typed as plain View, so any view class the layout uses for this id is accepted. The same holds
   * for lineViewSizeChart.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewSizeChart;

  @NonNull
  public final TextView priceForAmountTxt;

  @NonNull
  public final ImageView productImg;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library. It is found by id like any other view
   * and, like the other children, is not checked for visibility or content.
   */
  @NonNull
  public final ShimmerFrameLayout productImgLayout;

  @NonNull
  public final ImageView productImgPlaceholder;

  /**
   * The root view itself, reached by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ScrollView rootScrollViewLayout;

  @NonNull
  public final LinearLayout sizeChartLayout;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private, so bind is the only way to build an instance, and only after all nineteen lookups
   * returned non-null.
   */
  private ActivityMerchDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addToCartBtn, @NonNull TextView amountNumTxt,
      @NonNull TextView btnMinus, @NonNull TextView btnPlus, @NonNull CardView cardViewMinus,
      @NonNull CardView cardViewPlus, @NonNull ConstraintLayout chooseAmountLayout,
      @NonNull TextView chooseAmountTxt, @NonNull TextView chooseSizeChartTxt,
      @NonNull TextView descTxt, @NonNull TextView explainTxt, @NonNull View lineView,
      @NonNull View lineViewSizeChart, @NonNull TextView priceForAmountTxt,
      @NonNull ImageView productImg, @NonNull ShimmerFrameLayout productImgLayout,
      @NonNull ImageView productImgPlaceholder, @NonNull ScrollView rootScrollViewLayout,
      @NonNull LinearLayout sizeChartLayout, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.amountNumTxt = amountNumTxt;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cardViewMinus = cardViewMinus;
    this.cardViewPlus = cardViewPlus;
    this.chooseAmountLayout = chooseAmountLayout;
    this.chooseAmountTxt = chooseAmountTxt;
    this.chooseSizeChartTxt = chooseSizeChartTxt;
    this.descTxt = descTxt;
    this.explainTxt = explainTxt;
    this.lineView = lineView;
    this.lineViewSizeChart = lineViewSizeChart;
    this.priceForAmountTxt = priceForAmountTxt;
    this.productImg = productImg;
    this.productImgLayout = productImgLayout;
    this.productImgPlaceholder = productImgPlaceholder;
    this.rootScrollViewLayout = rootScrollViewLayout;
    this.sizeChartLayout = sizeChartLayout;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams from the root's layout_ attributes, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams that suit parent without attaching the view.
    // The addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_merch_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the absent view, and
    // later views are never checked. For example, if addToCartBtn through btnMinus are found but
    // btnPlus is not, id is left as R.id.btnPlus and the message names btnPlus even if later views
    // are also missing.
    missingId: {
      id = R.id.addToCartBtn;
      LinearLayout addToCartBtn = rootView.findViewById(id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.amountNumTxt;
      // findViewById is generic, so the result is cast to TextView when assigned. A view of
      // another class under this id fails with a ClassCastException rather than being reported as
      // missing.
      TextView amountNumTxt = rootView.findViewById(id);
      if (amountNumTxt == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      TextView btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      TextView btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.cardViewMinus;
      CardView cardViewMinus = rootView.findViewById(id);
      if (cardViewMinus == null) {
        break missingId;
      }

      id = R.id.cardViewPlus;
      CardView cardViewPlus = rootView.findViewById(id);
      if (cardViewPlus == null) {
        break missingId;
      }

      id = R.id.chooseAmountLayout;
      ConstraintLayout chooseAmountLayout = rootView.findViewById(id);
      if (chooseAmountLayout == null) {
        break missingId;
      }

      id = R.id.chooseAmountTxt;
      TextView chooseAmountTxt = rootView.findViewById(id);
      if (chooseAmountTxt == null) {
        break missingId;
      }

      id = R.id.chooseSizeChartTxt;
      TextView chooseSizeChartTxt = rootView.findViewById(id);
      if (chooseSizeChartTxt == null) {
        break missingId;
      }

      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.explainTxt;
      TextView explainTxt = rootView.findViewById(id);
      if (explainTxt == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Declared as View, so this lookup fails only when the id is absent, never on the view's
      // class.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineViewSizeChart;
      View lineViewSizeChart = rootView.findViewById(id);
      if (lineViewSizeChart == null) {
        break missingId;
      }

      id = R.id.priceForAmountTxt;
      TextView priceForAmountTxt = rootView.findViewById(id);
      if (priceForAmountTxt == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = rootView.findViewById(id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productImgLayout;
      // The cast to ShimmerFrameLayout happens on assignment, so the layout must use that class or
      // a subclass under this id.
      ShimmerFrameLayout productImgLayout = rootView.findViewById(id);
      if (productImgLayout == null) {
        break missingId;
      }

      id = R.id.productImgPlaceholder;
      ImageView productImgPlaceholder = rootView.findViewById(id);
      if (productImgPlaceholder == null) {
        break missingId;
      }

      // The root itself fills this field; a root that is not a ScrollView throws a
      // ClassCastException here.
      ScrollView rootScrollViewLayout = (ScrollView) rootView;

      id = R.id.sizeChartLayout;
      LinearLayout sizeChartLayout = rootView.findViewById(id);
      if (sizeChartLayout == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // rootScrollViewLayout.
      return new ActivityMerchDetailsBinding((ScrollView) rootView, addToCartBtn, amountNumTxt,
          btnMinus, btnPlus, cardViewMinus, cardViewPlus, chooseAmountLayout, chooseAmountTxt,
          chooseSizeChartTxt, descTxt, explainTxt, lineView, lineViewSizeChart, priceForAmountTxt,
          productImg, productImgLayout, productImgPlaceholder, rootScrollViewLayout,
          sizeChartLayout, titleTxt);
    }
    // getResourceName turns the stored id into a package:id/entry string, for example one ending
    // in id/btnPlus in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
