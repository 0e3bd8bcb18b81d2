/*
 * Gives typed access to the views of the item_month layout, whose root is a ConstraintLayout
 * holding a line view, an image and three text views. inflate builds the view tree and hands it to
 * bind. bind looks each child up by id and stores it in a public final field, so callers read the
 * views directly instead of searching each time. bind needs a root of the expected type with every
 * required child present; otherwise it throws before any binding exists.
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

public final class ItemMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView monthImg;

  @NonNull
  public final TextView monthItemNumTxt;

  @NonNull
  public final TextView monthItemTxt;

  @NonNull
  public final ConstraintLayout monthRootLayout;

  @NonNull
  public final TextView yearItemTxt;

  private ItemMonthBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull ImageView monthImg, @NonNull TextView monthItemNumTxt,
      @NonNull TextView monthItemTxt, @NonNull ConstraintLayout monthRootLayout,
      @NonNull TextView yearItemTxt) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.monthImg = monthImg;
    this.monthItemNumTxt = monthItemNumTxt;
    this.monthItemTxt = monthItemTxt;
    this.monthRootLayout = monthRootLayout;
    this.yearItemTxt = yearItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month, parent, false);
    // parent is only dereferenced when attaching, so a null parent is allowed when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each break leaves the labeled block at the first view not found, with id still naming that
    // view. Reaching the return skips the error path. Lookups therefore happen in field order, and
    // only the first missing view is reported.
    missingId: {
      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.monthImg;
      ImageView monthImg = rootView.findViewById(id);
      if (monthImg == null) {
        break missingId;
      }

      id = R.id.monthItemNumTxt;
      TextView monthItemNumTxt = rootView.findViewById(id);
      if (monthItemNumTxt == null) {
        break missingId;
      }

      id = R.id.monthItemTxt;
      TextView monthItemTxt = rootView.findViewById(id);
      if (monthItemTxt == null) {
        break missingId;
      }

      // monthRootLayout is not looked up, because it is the root itself. It and getRoot() return
      // the same object, and no missing-id check applies to it.
      ConstraintLayout monthRootLayout = (ConstraintLayout) rootView;

      id = R.id.yearItemTxt;
      TextView yearItemTxt = rootView.findViewById(id);
      if (yearItemTxt == null) {
        break missingId;
      }

      return new ItemMonthBinding((ConstraintLayout) rootView, lineView, monthImg, monthItemNumTxt,
          monthItemTxt, monthRootLayout, yearItemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
