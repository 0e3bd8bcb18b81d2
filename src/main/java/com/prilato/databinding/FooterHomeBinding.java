/*
 * Holds the footer_home view tree: a LinearLayout root with two TextViews found by ID. inflate
 * builds the tree and passes it to bind. bind throws a NullPointerException naming the first ID it
 * cannot find, so a returned instance always has both TextViews set.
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

public final class FooterHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView policyTxt;

  @NonNull
  public final TextView termsTxt;

  private FooterHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView policyTxt,
      @NonNull TextView termsTxt) {
    this.rootView = rootView;
    this.policyTxt = policyTxt;
    this.termsTxt = termsTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterHomeBinding bind(@NonNull View rootView) {
    int id;
    // policyTxt is checked before termsTxt. If both are missing, the message names policyTxt,
    // because id still holds that ID when the block breaks.
    missingId: {
      id = R.id.policyTxt;
      TextView policyTxt = rootView.findViewById(id);
      if (policyTxt == null) {
        break missingId;
      }

      id = R.id.termsTxt;
      TextView termsTxt = rootView.findViewById(id);
      if (termsTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups have succeeded. A root of any
      // other type fails here with ClassCastException.
      return new FooterHomeBinding((LinearLayout) rootView, policyTxt, termsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
