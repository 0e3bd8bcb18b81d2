/*
 * Binds the list_view_item_cart_footer layout. Its LinearLayout root holds two LinearLayouts used
 * as the add-more and checkout controls, a CardView, an image and text for another product, and
 * several text views for totals and shipping. inflate creates the tree, and bind checks and stores
 * nine children in public final fields, in declaration order. Any missing child stops bind with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ListViewItemCartFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addMoreBtn and checkoutBtn are LinearLayouts, not Buttons, so click handling is set on them
   * through a listener as on any view.
   */
  @NonNull
  public final LinearLayout addMoreBtn;

  @NonNull
  public final TextView addToCartTxt;

  @NonNull
  public final LinearLayout checkoutBtn;

  @NonNull
  public final TextView freeShippingTxt;

  @NonNull
  public final CardView otherLayout;

  @NonNull
  public final ImageView otherProductImg;

  @NonNull
  public final TextView otherProductTxt;

  @NonNull
  public final TextView shippingTxt;

  @NonNull
  public final TextView totalCartTxt;

  private ListViewItemCartFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMoreBtn, @NonNull TextView addToCartTxt,
      @NonNull LinearLayout checkoutBtn, @NonNull TextView freeShippingTxt,
      @NonNull CardView otherLayout, @NonNull ImageView otherProductImg,
      @NonNull TextView otherProductTxt, @NonNull TextView shippingTxt,
      @NonNull TextView totalCartTxt) {
    this.rootView = rootView;
    this.addMoreBtn = addMoreBtn;
    this.addToCartTxt = addToCartTxt;
    this.checkoutBtn = checkoutBtn;
    this.freeShippingTxt = freeShippingTxt;
    this.otherLayout = otherLayout;
    this.otherProductImg = otherProductImg;
    this.otherProductTxt = otherProductTxt;
    this.shippingTxt = shippingTxt;
    this.totalCartTxt = totalCartTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemCartFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemCartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachment, when requested, is the addView call below.
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.list_view_item_cart_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemCartFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // findViewById searches the whole subtree under rootView, so children nested inside the
    // CardView or the LinearLayouts are found as well as direct children. Each generic result is
    // cast to the declared local type.
    missingId: {
      id = R.id.addMoreBtn;
      LinearLayout addMoreBtn = rootView.findViewById(id);
      if (addMoreBtn == null) {
        break missingId;
      }

      id = R.id.addToCartTxt;
      TextView addToCartTxt = rootView.findViewById(id);
      if (addToCartTxt == null) {
        break missingId;
      }

      id = R.id.checkoutBtn;
      LinearLayout checkoutBtn = rootView.findViewById(id);
      if (checkoutBtn == null) {
        break missingId;
      }

      id = R.id.freeShippingTxt;
      TextView freeShippingTxt = rootView.findViewById(id);
      if (freeShippingTxt == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      // If a view with this id exists but is not a CardView, the assignment throws
      // ClassCastException rather than taking the missing-id path.
      CardView otherLayout = rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.otherProductImg;
      ImageView otherProductImg = rootView.findViewById(id);
      if (otherProductImg == null) {
        break missingId;
      }

      id = R.id.otherProductTxt;
      TextView otherProductTxt = rootView.findViewById(id);
      if (otherProductTxt == null) {
        break missingId;
      }

      id = R.id.shippingTxt;
      TextView shippingTxt = rootView.findViewById(id);
      if (shippingTxt == null) {
        break missingId;
      }

      id = R.id.totalCartTxt;
      TextView totalCartTxt = rootView.findViewById(id);
      if (totalCartTxt == null) {
        break missingId;
      }

      return new ListViewItemCartFooterBinding((LinearLayout) rootView, addMoreBtn, addToCartTxt,
          checkoutBtn, freeShippingTxt, otherLayout, otherProductImg, otherProductTxt, shippingTxt,
          totalCartTxt);
    }
    // This is reached only through a break. id then holds the first missing view, for example
    // R.id.shippingTxt if every earlier lookup succeeded. getResourceName turns it into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
