/*
 * Holds the root of the linear_layout_horizontal layout, a LinearLayout exposed only through
 * getRoot, with no bound children. The two inflate overloads build the tree and pass it to bind.
 * bind rejects null and casts to LinearLayout, so a root of a different type fails with
 * ClassCastException.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class LinearLayoutHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearLayoutHorizontalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_layout_horizontal, parent, false);
    // The view is attached here rather than by the inflater, so the bound root is the inflated
    // view itself. A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinearLayoutHorizontalBinding((LinearLayout) rootView);
  }
}
