/*
 * Binds the list_view_item_cart layout: a ConstraintLayout row with a background view, an image,
 * name, quantity and subtotal text views, and two plain views. inflate produces the row, and bind
 * resolves all seven children by id into public final fields that callers then fill in. The
 * binding only holds references to views that belong to the inflated tree.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ListViewItemCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgItem, view and view2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View bgItem;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView nameItemTxt;

  @NonNull
  public final TextView quantityItemTxt;

  @NonNull
  public final TextView subtotalItemTxt;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ListViewItemCartBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItem,
      @NonNull ImageView itemImg, @NonNull TextView nameItemTxt,
      @NonNull TextView quantityItemTxt, @NonNull TextView subtotalItemTxt, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.itemImg = itemImg;
    this.nameItemTxt = nameItemTxt;
    this.quantityItemTxt = quantityItemTxt;
    this.subtotalItemTxt = subtotalItemTxt;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that parent type,
    // even though the row is not attached yet.
    View root = inflater.inflate(R.layout.list_view_item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemCartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null. If itemImg is absent, the block is
    // left at that break with id equal to R.id.itemImg, and the resource name of that id goes into
    // the exception message.
    missingId: {
      id = R.id.bgItem;
      View bgItem = rootView.findViewById(id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.itemImg;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.nameItemTxt;
      TextView nameItemTxt = rootView.findViewById(id);
      if (nameItemTxt == null) {
        break missingId;
      }

      id = R.id.quantityItemTxt;
      TextView quantityItemTxt = rootView.findViewById(id);
      if (quantityItemTxt == null) {
        break missingId;
      }

      id = R.id.subtotalItemTxt;
      TextView subtotalItemTxt = rootView.findViewById(id);
      if (subtotalItemTxt == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all children are found. A root of
      // another type then fails with ClassCastException instead of the missing-id error.
      return new ListViewItemCartBinding((ConstraintLayout) rootView, bgItem, itemImg, nameItemTxt,
          quantityItemTxt, subtotalItemTxt, view, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
