/*
 * Binds the header_bought_tokens layout, whose root must be a LinearLayout, to its single descTxt
 * TextView. inflate creates the view and calls bind. bind finds descTxt by id and throws a
 * NullPointerException naming it if it is absent; otherwise it wraps the root and that view.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class HeaderBoughtTokensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTxt;

  private HeaderBoughtTokensBinding(@NonNull LinearLayout rootView, @NonNull TextView descTxt) {
    this.rootView = rootView;
    this.descTxt = descTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBoughtTokensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBoughtTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind gets the new root and not the parent.
    // addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_bought_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBoughtTokensBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after descTxt is found. A root of another type throws
      // ClassCastException here.
      return new HeaderBoughtTokensBinding((LinearLayout) rootView, descTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
