/*
 * Connects the views of R.layout.activity_home to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and hands them to the private
 * constructor. If a lookup finds nothing, bind throws a NullPointerException that names that
 * view's resource, so any binding it returns has every field set. rootView and rootLayout hold the
 * same LinearLayout, the tree's root, which bind reaches by a cast instead of by id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootLayout. The cast in bind fails with a
   * ClassCastException if the layout's root is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accBtn;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout fragmentRootContainer;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final ConstraintLayout leaderboardBtn;

  @NonNull
  public final ImageView leaderboardImg;

  @NonNull
  public final ImageView notiLeaderboardImg;

  @NonNull
  public final ImageView notiShopImg;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout shopBtn;

  @NonNull
  public final ImageView shopImg;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView accBtn,
      @NonNull ImageView addBtn, @NonNull LinearLayout bottomLayout,
      @NonNull FrameLayout fragmentRootContainer, @NonNull ImageView homeBtn,
      @NonNull ConstraintLayout leaderboardBtn, @NonNull ImageView leaderboardImg,
      @NonNull ImageView notiLeaderboardImg, @NonNull ImageView notiShopImg,
      @NonNull LinearLayout rootLayout, @NonNull ConstraintLayout shopBtn,
      @NonNull ImageView shopImg) {
    this.rootView = rootView;
    this.accBtn = accBtn;
    this.addBtn = addBtn;
    this.bottomLayout = bottomLayout;
    this.fragmentRootContainer = fragmentRootContainer;
    this.homeBtn = homeBtn;
    this.leaderboardBtn = leaderboardBtn;
    this.leaderboardImg = leaderboardImg;
    this.notiLeaderboardImg = notiLeaderboardImg;
    this.notiShopImg = notiShopImg;
    this.rootLayout = rootLayout;
    this.shopBtn = shopBtn;
    this.shopImg = shopImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not turn the root's layout_ attributes into
    // LayoutParams, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent without
    // attaching the view. Attaching is done below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup and checks views in the order written, so only the first
    // absent view is reported. For example, if accBtn is found but addBtn is not, id is left as
    // R.id.addBtn.
    missingId: {
      id = R.id.accBtn;
      ImageView accBtn = rootView.findViewById(id);
      if (accBtn == null) {
        break missingId;
      }

      id = R.id.addBtn;
      ImageView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragmentRootContainer;
      FrameLayout fragmentRootContainer = rootView.findViewById(id);
      if (fragmentRootContainer == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      ImageView homeBtn = rootView.findViewById(id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.leaderboardBtn;
      ConstraintLayout leaderboardBtn = rootView.findViewById(id);
      if (leaderboardBtn == null) {
        break missingId;
      }

      id = R.id.leaderboardImg;
      ImageView leaderboardImg = rootView.findViewById(id);
      if (leaderboardImg == null) {
        break missingId;
      }

      id = R.id.notiLeaderboardImg;
      ImageView notiLeaderboardImg = rootView.findViewById(id);
      if (notiLeaderboardImg == null) {
        break missingId;
      }

      id = R.id.notiShopImg;
      ImageView notiShopImg = rootView.findViewById(id);
      if (notiShopImg == null) {
        break missingId;
      }

      // The root itself serves as this field, so no lookup or null check is needed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.shopBtn;
      ConstraintLayout shopBtn = rootView.findViewById(id);
      if (shopBtn == null) {
        break missingId;
      }

      id = R.id.shopImg;
      ImageView shopImg = rootView.findViewById(id);
      if (shopImg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityHomeBinding((LinearLayout) rootView, accBtn, addBtn, bottomLayout,
          fragmentRootContainer, homeBtn, leaderboardBtn, leaderboardImg, notiLeaderboardImg,
          notiShopImg, rootLayout, shopBtn, shopImg);
    }
    // This gives the full resource name, of the form package:id/entry, for example ending in
    // id/addBtn in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
