/*
 * Binds the activity_result_2p_draw layout to one object of typed, non-null view references, built
 * the same way as the quiz binding: inflate creates the view tree and passes its root to bind,
 * which looks up each child by ID and calls the constructor only when all of them were found.
 * resultRootLayout is the exception, because bind takes the root view itself for it, so it and the
 * private root are the same object. A missing ID ends in a NullPointerException naming the first
 * absent entry in lookup order.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.prilato.customClasses.CustomizableImageView;

/**
 * Instances come only from bind or from the inflate overloads that call it; every field is final
 * and is set once in the private constructor.
 */
public final class ActivityResult2pDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may declare any view class under this ID, and only View
   * methods can be used without a cast.
   */
  @NonNull
  public final View bgShareImg;

  @NonNull
  public final ImageView googlePlayImg;

  /**
   * A Guideline places other views and draws nothing, yet it is still a required lookup, so
   * removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView homeBtn;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final CustomizableImageView mainProfileImg;

  @NonNull
  public final ImageView mainProfileImgBg;

  @NonNull
  public final TextView mainUsername;

  @NonNull
  public final CustomizableImageView otherProfileImg;

  @NonNull
  public final ImageView otherProfileImgBg;

  @NonNull
  public final TextView otherUsername;

  @NonNull
  public final TextView rematchBtn;

  @NonNull
  public final TextView resultMainTxt;

  @NonNull
  public final TextView resultMsgTxt;

  @NonNull
  public final TextView resultOtherTxt;

  /**
   * Refers to the same object as rootView, not to a separate child; bind assigns it from the root
   * without any lookup.
   */
  @NonNull
  public final ConstraintLayout resultRootLayout;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView shareResultsBtn;

  @NonNull
  public final TextView totalPointsMain;

  @NonNull
  public final TextView totalPointsOther;

  /**
   * Values are stored as given; many arguments share the TextView type, so their order must match
   * the call at the end of bind, since a swap would compile and put views in the wrong fields.
   */
  private ActivityResult2pDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgShareImg, @NonNull ImageView googlePlayImg, @NonNull Guideline guide,
      @NonNull TextView homeBtn, @NonNull ImageView logoTxt,
      @NonNull CustomizableImageView mainProfileImg, @NonNull ImageView mainProfileImgBg,
      @NonNull TextView mainUsername, @NonNull CustomizableImageView otherProfileImg,
      @NonNull ImageView otherProfileImgBg, @NonNull TextView otherUsername,
      @NonNull TextView rematchBtn, @NonNull TextView resultMainTxt, @NonNull TextView resultMsgTxt,
      @NonNull TextView resultOtherTxt, @NonNull ConstraintLayout resultRootLayout,
      @NonNull ConstraintLayout shareLayout, @NonNull TextView shareResultsBtn,
      @NonNull TextView totalPointsMain, @NonNull TextView totalPointsOther) {
    this.rootView = rootView;
    this.bgShareImg = bgShareImg;
    this.googlePlayImg = googlePlayImg;
    this.guide = guide;
    this.homeBtn = homeBtn;
    this.logoTxt = logoTxt;
    this.mainProfileImg = mainProfileImg;
    this.mainProfileImgBg = mainProfileImgBg;
    this.mainUsername = mainUsername;
    this.otherProfileImg = otherProfileImg;
    this.otherProfileImgBg = otherProfileImgBg;
    this.otherUsername = otherUsername;
    this.rematchBtn = rematchBtn;
    this.resultMainTxt = resultMainTxt;
    this.resultMsgTxt = resultMsgTxt;
    this.resultOtherTxt = resultOtherTxt;
    this.resultRootLayout = resultRootLayout;
    this.shareLayout = shareLayout;
    this.shareResultsBtn = shareResultsBtn;
    this.totalPointsMain = totalPointsMain;
    this.totalPointsOther = totalPointsOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResult2pDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResult2pDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout's own root comes back; parent only supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.activity_result_2p_draw, parent, false);
    // With attachToParent true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResult2pDrawBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A break skips to the error path below with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.bgShareImg;
      View bgShareImg = rootView.findViewById(id);
      if (bgShareImg == null) {
        break missingId;
      }

      id = R.id.googlePlayImg;
      ImageView googlePlayImg = rootView.findViewById(id);
      if (googlePlayImg == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      TextView homeBtn = rootView.findViewById(id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.mainProfileImg;
      CustomizableImageView mainProfileImg = rootView.findViewById(id);
      if (mainProfileImg == null) {
        break missingId;
      }

      id = R.id.mainProfileImgBg;
      ImageView mainProfileImgBg = rootView.findViewById(id);
      if (mainProfileImgBg == null) {
        break missingId;
      }

      id = R.id.mainUsername;
      TextView mainUsername = rootView.findViewById(id);
      if (mainUsername == null) {
        break missingId;
      }

      id = R.id.otherProfileImg;
      CustomizableImageView otherProfileImg = rootView.findViewById(id);
      if (otherProfileImg == null) {
        break missingId;
      }

      id = R.id.otherProfileImgBg;
      ImageView otherProfileImgBg = rootView.findViewById(id);
      if (otherProfileImgBg == null) {
        break missingId;
      }

      id = R.id.otherUsername;
      TextView otherUsername = rootView.findViewById(id);
      if (otherUsername == null) {
        break missingId;
      }

      id = R.id.rematchBtn;
      TextView rematchBtn = rootView.findViewById(id);
      if (rematchBtn == null) {
        break missingId;
      }

      id = R.id.resultMainTxt;
      TextView resultMainTxt = rootView.findViewById(id);
      if (resultMainTxt == null) {
        break missingId;
      }

      id = R.id.resultMsgTxt;
      TextView resultMsgTxt = rootView.findViewById(id);
      if (resultMsgTxt == null) {
        break missingId;
      }

      id = R.id.resultOtherTxt;
      TextView resultOtherTxt = rootView.findViewById(id);
      if (resultOtherTxt == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast and reused, so a root of another type
      // throws ClassCastException at this point, after the earlier lookups passed and before the
      // later ones run.
      ConstraintLayout resultRootLayout = (ConstraintLayout) rootView;

      id = R.id.shareLayout;
      ConstraintLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareResultsBtn;
      TextView shareResultsBtn = rootView.findViewById(id);
      if (shareResultsBtn == null) {
        break missingId;
      }

      id = R.id.totalPointsMain;
      TextView totalPointsMain = rootView.findViewById(id);
      if (totalPointsMain == null) {
        break missingId;
      }

      id = R.id.totalPointsOther;
      TextView totalPointsOther = rootView.findViewById(id);
      if (totalPointsOther == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again here for the private root
      // field.
      return new ActivityResult2pDrawBinding((ConstraintLayout) rootView, bgShareImg, googlePlayImg,
          guide, homeBtn, logoTxt, mainProfileImg, mainProfileImgBg, mainUsername, otherProfileImg,
          otherProfileImgBg, otherUsername, rematchBtn, resultMainTxt, resultMsgTxt, resultOtherTxt,
          resultRootLayout, shareLayout, shareResultsBtn, totalPointsMain, totalPointsOther);
    }
    // id is the first ID not found in lookup order; resultRootLayout can never be named here
    // because no ID is assigned for it.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, with the full resource name appended, rather than at a
    // later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
