/*
 * Binds the activity_cart layout. Inflating creates the view tree, and bind then pulls the back
 * and info images, the logo image and the RecyclerView out of it by id. It stores them in final
 * fields next to the ConstraintLayout root. Lookups run in field order and stop at the first
 * missing view, which is reported through a NullPointerException carrying that view's resource
 * name.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView cartListView;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final ImageView logoTxt;

  private ActivityCartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView cartListView, @NonNull ImageView infoBtn, @NonNull ImageView logoTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cartListView = cartListView;
    this.infoBtn = infoBtn;
    this.logoTxt = logoTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backBtn;
      // findViewById casts to the declared type, so a view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cartListView;
      RecyclerView cartListView = rootView.findViewById(id);
      if (cartListView == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      ImageView infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      return new ActivityCartBinding((ConstraintLayout) rootView, backBtn, cartListView, infoBtn,
          logoTxt);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing list yields a message ending in id/cartListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
