/*
 * Holds the footer_shop view tree: a ConstraintLayout root and three TextViews found by ID.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * contactTxt, freeShippingTxt and termsTxt in that order. It throws a NullPointerException naming
 * the first ID that is absent, so a returned instance never holds a null field.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FooterShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactTxt;

  @NonNull
  public final TextView freeShippingTxt;

  @NonNull
  public final TextView termsTxt;

  private FooterShopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactTxt,
      @NonNull TextView freeShippingTxt, @NonNull TextView termsTxt) {
    this.rootView = rootView;
    this.contactTxt = contactTxt;
    this.freeShippingTxt = freeShippingTxt;
    this.termsTxt = termsTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attachToRoot false, which applies the parent's layout
    // params without attaching. The explicit addView below does the attaching when requested, and
    // it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.footer_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterShopBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared throw after it. id records
    // which lookup was running when that happened.
    missingId: {
      id = R.id.contactTxt;
      TextView contactTxt = rootView.findViewById(id);
      if (contactTxt == null) {
        break missingId;
      }

      id = R.id.freeShippingTxt;
      TextView freeShippingTxt = rootView.findViewById(id);
      if (freeShippingTxt == null) {
        break missingId;
      }

      id = R.id.termsTxt;
      TextView termsTxt = rootView.findViewById(id);
      if (termsTxt == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found. A root of
      // another type then fails with ClassCastException.
      return new FooterShopBinding((ConstraintLayout) rootView, contactTxt, freeShippingTxt,
          termsTxt);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message identifies
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
