/*
 * Gives typed access to the root LinearLayout and nine child views of the header_shop layout,
 * among them two ProgressBars and a LinearLayout named viewCartBtn. Either inflate overload
 * creates the views and calls bind. bind checks each id in turn and creates the binding only if
 * all nine are found. Otherwise it throws, naming the first missing id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class HeaderShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartInfoTxt;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final ProgressBar dueBlueBar;

  @NonNull
  public final ProgressBar dueRedBar;

  @NonNull
  public final TextView dueRedTxt;

  @NonNull
  public final TextView dueTxt;

  @NonNull
  public final TextView dueTxtInfo;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final LinearLayout viewCartBtn;

  /**
   * Private; its arguments follow the same order as the lookups in bind.
   */
  private HeaderShopBinding(@NonNull LinearLayout rootView, @NonNull TextView cartInfoTxt,
      @NonNull TextView descTxt, @NonNull ProgressBar dueBlueBar, @NonNull ProgressBar dueRedBar,
      @NonNull TextView dueRedTxt, @NonNull TextView dueTxt, @NonNull TextView dueTxtInfo,
      @NonNull ImageView logoTxt, @NonNull LinearLayout viewCartBtn) {
    this.rootView = rootView;
    this.cartInfoTxt = cartInfoTxt;
    this.descTxt = descTxt;
    this.dueBlueBar = dueBlueBar;
    this.dueRedBar = dueRedBar;
    this.dueRedTxt = dueRedTxt;
    this.dueTxt = dueTxt;
    this.dueTxtInfo = dueTxtInfo;
    this.logoTxt = logoTxt;
    this.viewCartBtn = viewCartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params; attaching happens only
    // through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // On any break, id holds the id of the lookup that returned null.
    missingId: {
      id = R.id.cartInfoTxt;
      TextView cartInfoTxt = rootView.findViewById(id);
      if (cartInfoTxt == null) {
        break missingId;
      }

      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.dueBlueBar;
      // The found view must be a ProgressBar; a different class under this id throws
      // ClassCastException on this assignment.
      ProgressBar dueBlueBar = rootView.findViewById(id);
      if (dueBlueBar == null) {
        break missingId;
      }

      id = R.id.dueRedBar;
      ProgressBar dueRedBar = rootView.findViewById(id);
      if (dueRedBar == null) {
        break missingId;
      }

      id = R.id.dueRedTxt;
      TextView dueRedTxt = rootView.findViewById(id);
      if (dueRedTxt == null) {
        break missingId;
      }

      id = R.id.dueTxt;
      TextView dueTxt = rootView.findViewById(id);
      if (dueTxt == null) {
        break missingId;
      }

      id = R.id.dueTxtInfo;
      TextView dueTxtInfo = rootView.findViewById(id);
      if (dueTxtInfo == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.viewCartBtn;
      LinearLayout viewCartBtn = rootView.findViewById(id);
      if (viewCartBtn == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new HeaderShopBinding((LinearLayout) rootView, cartInfoTxt, descTxt, dueBlueBar,
          dueRedBar, dueRedTxt, dueTxt, dueTxtInfo, logoTxt, viewCartBtn);
    }
    // getResourceName gives the id's package:type/entry name, so a missing dueRedBar is reported
    // by an entry ending in id/dueRedBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
