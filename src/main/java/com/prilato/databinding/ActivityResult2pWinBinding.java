/*
 * Binds each required view of the activity_result_2p_win layout to a final typed field, using the
 * same field set and lookup order as the lost-result binding above. inflate creates the tree from
 * that layout, optionally attaches it, and passes the root to bind. bind resolves the ids one at a
 * time and calls the private constructor only when all of them are found. At the first missing id
 * it throws an exception that names that id. The root view must be a ConstraintLayout, because
 * bind casts it for both getRoot and resultRootLayout.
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

public final class ActivityResult2pWinBinding implements ViewBinding {
  /**
   * The layout's top view; the same instance is exposed as resultRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast it to use anything more specific.
   */
  @NonNull
  public final View bgShareImg;

  @NonNull
  public final ImageView googlePlayImg;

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
   * Filled from the root cast in bind rather than from a lookup, so it equals rootView.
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
   * Reached only from bind once every view is non-null, so the fields never hold null and are
   * fixed for the binding's lifetime.
   */
  private ActivityResult2pWinBinding(@NonNull ConstraintLayout rootView, @NonNull View bgShareImg,
      @NonNull ImageView googlePlayImg, @NonNull Guideline guide, @NonNull TextView homeBtn,
      @NonNull ImageView logoTxt, @NonNull CustomizableImageView mainProfileImg,
      @NonNull ImageView mainProfileImgBg, @NonNull TextView mainUsername,
      @NonNull CustomizableImageView otherProfileImg, @NonNull ImageView otherProfileImgBg,
      @NonNull TextView otherUsername, @NonNull TextView rematchBtn,
      @NonNull TextView resultMainTxt, @NonNull TextView resultMsgTxt,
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
  public static ActivityResult2pWinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root's layout_* attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityResult2pWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false yields layout parameters that match parent without
    // attaching; the attach happens in addView below.
    View root = inflater.inflate(R.layout.activity_result_2p_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the attach happens first, a failing bind leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout that holds all the required ids, not
   * only one produced by inflate.
   */
  @NonNull
  public static ActivityResult2pWinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the id it tried; for example, a missing
    // homeBtn reports homeBtn, and logoTxt and the later ids are never searched.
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
      // findViewById is generic, so the assignment casts to Guideline; a view of a different class
      // under this id throws ClassCastException rather than breaking out.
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

      // No lookup here; a root that is not a ConstraintLayout fails with ClassCastException at
      // this cast.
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

      // The second cast of rootView gives getRoot the same object as resultRootLayout.
      return new ActivityResult2pWinBinding((ConstraintLayout) rootView, bgShareImg, googlePlayImg,
          guide, homeBtn, logoTxt, mainProfileImg, mainProfileImgBg, mainUsername, otherProfileImg,
          otherProfileImgBg, otherUsername, rematchBtn, resultMainTxt, resultMsgTxt, resultOtherTxt,
          resultRootLayout, shareLayout, shareResultsBtn, totalPointsMain, totalPointsOther);
    }
    // This is reached only through a break. The message names the resource, e.g.
    // "com.prilato:id/cardView".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned; the exception reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
