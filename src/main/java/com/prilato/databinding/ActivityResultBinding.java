/*
 * Binds the required views of the activity_result layout, which has no fields for a second player,
 * to final typed fields. inflate creates the tree from that layout and passes the root to bind.
 * bind checks each id in order, throws for the first one that is missing, and otherwise passes
 * every view to the private constructor. resultLayout is not looked up: it is the root, so it must
 * be a ConstraintLayout, and it is the same object that getRoot returns.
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
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.prilato.customClasses.CustomizableImageView;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast it before using anything more specific.
   */
  @NonNull
  public final View bgShareImg;

  @NonNull
  public final ImageView googlePlayImg;

  @NonNull
  public final TextView homeBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final CustomizableImageView mainProfileImg;

  @NonNull
  public final TextView mainUsername;

  @NonNull
  public final TextView rematchBtn;

  /**
   * Same object as rootView; bind fills it from the root cast rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TextView resultMainTxt;

  @NonNull
  public final TextView resultMsgTxt;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView shareResultsBtn;

  @NonNull
  public final ImageView sponsorImg;

  @NonNull
  public final TextView totalPointsMain;

  /**
   * Called only from bind, after all fifteen lookups have returned non-null, so no field is ever
   * null and none can be reassigned.
   */
  private ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgShareImg,
      @NonNull ImageView googlePlayImg, @NonNull TextView homeBtn, @NonNull ImageView imageView,
      @NonNull ImageView logoTxt, @NonNull CustomizableImageView mainProfileImg,
      @NonNull TextView mainUsername, @NonNull TextView rematchBtn,
      @NonNull ConstraintLayout resultLayout, @NonNull TextView resultMainTxt,
      @NonNull TextView resultMsgTxt, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView shareResultsBtn, @NonNull ImageView sponsorImg,
      @NonNull TextView totalPointsMain) {
    this.rootView = rootView;
    this.bgShareImg = bgShareImg;
    this.googlePlayImg = googlePlayImg;
    this.homeBtn = homeBtn;
    this.imageView = imageView;
    this.logoTxt = logoTxt;
    this.mainProfileImg = mainProfileImg;
    this.mainUsername = mainUsername;
    this.rematchBtn = rematchBtn;
    this.resultLayout = resultLayout;
    this.resultMainTxt = resultMainTxt;
    this.resultMsgTxt = resultMsgTxt;
    this.shareLayout = shareLayout;
    this.shareResultsBtn = shareResultsBtn;
    this.sponsorImg = sponsorImg;
    this.totalPointsMain = totalPointsMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root's layout_* attributes go unresolved and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first failure with id still holding it: if homeBtn is present but
    // imageView is missing, the error names imageView and logoTxt onward are skipped.
    missingId: {
      id = R.id.bgShareImg;
      // findViewById searches rootView itself and its descendants, and returns null when no view
      // has the id.
      View bgShareImg = rootView.findViewById(id);
      if (bgShareImg == null) {
        break missingId;
      }

      id = R.id.googlePlayImg;
      ImageView googlePlayImg = rootView.findViewById(id);
      if (googlePlayImg == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      TextView homeBtn = rootView.findViewById(id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      id = R.id.mainUsername;
      TextView mainUsername = rootView.findViewById(id);
      if (mainUsername == null) {
        break missingId;
      }

      id = R.id.rematchBtn;
      TextView rematchBtn = rootView.findViewById(id);
      if (rematchBtn == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here, before the
      // later lookups run.
      ConstraintLayout resultLayout = (ConstraintLayout) rootView;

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

      id = R.id.sponsorImg;
      ImageView sponsorImg = rootView.findViewById(id);
      if (sponsorImg == null) {
        break missingId;
      }

      id = R.id.totalPointsMain;
      TextView totalPointsMain = rootView.findViewById(id);
      if (totalPointsMain == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, which makes getRoot and resultLayout the same
      // object.
      return new ActivityResultBinding((ConstraintLayout) rootView, bgShareImg, googlePlayImg,
          homeBtn, imageView, logoTxt, mainProfileImg, mainUsername, rematchBtn, resultLayout,
          resultMainTxt, resultMsgTxt, shareLayout, shareResultsBtn, sponsorImg, totalPointsMain);
    }
    // This is reached only through a break. The message names the resource, e.g.
    // "com.prilato:id/sponsorImg".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
