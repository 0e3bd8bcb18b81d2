/*
 * Holds the fragment_buy_tokens view tree: a FrameLayout root with two LinearLayouts, two
 * RecyclerViews and a plain View, all found by ID. inflate builds the tree and passes it to bind.
 * bind searches the IDs in a fixed order. It throws a NullPointerException naming the first one it
 * cannot find, so a returned instance has all five children set. Two children are typed as
 * RecyclerView, so the layout must place RecyclerView instances under those IDs.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FragmentBuyTokensBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout avaTokensBtn;

  @NonNull
  public final LinearLayout boughtTokensBtn;

  /**
   * boughtTokensListView and buyTokensListView are separate RecyclerViews found by distinct IDs.
   * Whatever adapter or layout manager they need is left to the caller.
   */
  @NonNull
  public final RecyclerView boughtTokensListView;

  @NonNull
  public final RecyclerView buyTokensListView;

  /**
   * This field is typed as plain View, so any view class carrying the ID satisfies the lookup.
   */
  @NonNull
  public final View lineItem;

  private FragmentBuyTokensBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout avaTokensBtn, @NonNull LinearLayout boughtTokensBtn,
      @NonNull RecyclerView boughtTokensListView, @NonNull RecyclerView buyTokensListView,
      @NonNull View lineItem) {
    this.rootView = rootView;
    this.avaTokensBtn = avaTokensBtn;
    this.boughtTokensBtn = boughtTokensBtn;
    this.boughtTokensListView = boughtTokensListView;
    this.buyTokensListView = buyTokensListView;
    this.lineItem = lineItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTokensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation. The view is attached below, when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTokensBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is avaTokensBtn, boughtTokensBtn, boughtTokensListView,
    // buyTokensListView, lineItem. id is set before each search. If buyTokensListView is absent,
    // id equals R.id.buyTokensListView at the break, and lineItem is never checked.
    missingId: {
      id = R.id.avaTokensBtn;
      LinearLayout avaTokensBtn = rootView.findViewById(id);
      if (avaTokensBtn == null) {
        break missingId;
      }

      id = R.id.boughtTokensBtn;
      LinearLayout boughtTokensBtn = rootView.findViewById(id);
      if (boughtTokensBtn == null) {
        break missingId;
      }

      id = R.id.boughtTokensListView;
      RecyclerView boughtTokensListView = rootView.findViewById(id);
      if (boughtTokensListView == null) {
        break missingId;
      }

      id = R.id.buyTokensListView;
      RecyclerView buyTokensListView = rootView.findViewById(id);
      if (buyTokensListView == null) {
        break missingId;
      }

      id = R.id.lineItem;
      View lineItem = rootView.findViewById(id);
      if (lineItem == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found. A root of another
      // type throws ClassCastException here.
      return new FragmentBuyTokensBinding((FrameLayout) rootView, avaTokensBtn, boughtTokensBtn,
          boughtTokensListView, buyTokensListView, lineItem);
    }
    // Only reached through a break, so the resource name built here is that of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
