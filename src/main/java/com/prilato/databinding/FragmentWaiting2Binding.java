/*
 * Binds the fragment_waiting2 layout, whose root is a ConstraintLayout, to twelve typed fields:
 * buttons and texts, two profile images, a loading indicator, a card and a guideline. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up the views by id in field
 * order, stops at the first one that is absent and throws with its resource name. Otherwise it
 * hands every view to the private constructor. resultRootLayout is the root itself rather than a
 * separate child, so it is the same object that getRoot returns.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.prilato.customClasses.CustomizableImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentWaiting2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descSent2;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView homeBtn;

  @NonNull
  public final AVLoadingIndicatorView loadingAnimLayout;

  @NonNull
  public final CustomizableImageView mainProfileImg;

  @NonNull
  public final TextView mainUsername;

  @NonNull
  public final CustomizableImageView otherProfileImg;

  @NonNull
  public final TextView otherUsername;

  /**
   * bind takes this field from the root instead of finding it by id, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout resultRootLayout;

  @NonNull
  public final TextView titleSent;

  /**
   * The constructor is private, so it is reached only through bind, which supplies every argument
   * after confirming that each id was found.
   */
  private FragmentWaiting2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CardView cardView, @NonNull TextView descSent2, @NonNull Guideline guide,
      @NonNull TextView homeBtn, @NonNull AVLoadingIndicatorView loadingAnimLayout,
      @NonNull CustomizableImageView mainProfileImg, @NonNull TextView mainUsername,
      @NonNull CustomizableImageView otherProfileImg, @NonNull TextView otherUsername,
      @NonNull ConstraintLayout resultRootLayout, @NonNull TextView titleSent) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cardView = cardView;
    this.descSent2 = descSent2;
    this.guide = guide;
    this.homeBtn = homeBtn;
    this.loadingAnimLayout = loadingAnimLayout;
    this.mainProfileImg = mainProfileImg;
    this.mainUsername = mainUsername;
    this.otherProfileImg = otherProfileImg;
    this.otherUsername = otherUsername;
    this.resultRootLayout = resultRootLayout;
    this.titleSent = titleSent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaiting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaiting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; otherwise it would return the parent and bind would
    // search the wrong tree. The parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_waiting2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaiting2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.descSent2;
      TextView descSent2 = rootView.findViewById(id);
      if (descSent2 == null) {
        break missingId;
      }

      id = R.id.guide;
      // A Guideline is only a ConstraintLayout positioning helper, yet it is required like the
      // others: a layout without it fails to bind.
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      TextView homeBtn = rootView.findViewById(id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.loadingAnimLayout;
      AVLoadingIndicatorView loadingAnimLayout = rootView.findViewById(id);
      if (loadingAnimLayout == null) {
        break missingId;
      }

      id = R.id.mainProfileImg;
      // The declared type decides the cast. If the view with this id is not a
      // CustomizableImageView, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      CustomizableImageView mainProfileImg = rootView.findViewById(id);
      if (mainProfileImg == null) {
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

      id = R.id.otherUsername;
      TextView otherUsername = rootView.findViewById(id);
      if (otherUsername == null) {
        break missingId;
      }

      // This cast sits between otherUsername and titleSent, so a root that is not a
      // ConstraintLayout throws ClassCastException before titleSent is checked.
      ConstraintLayout resultRootLayout = (ConstraintLayout) rootView;

      id = R.id.titleSent;
      TextView titleSent = rootView.findViewById(id);
      if (titleSent == null) {
        break missingId;
      }

      // rootView is cast a second time here; resultRootLayout already refers to the same object.
      return new FragmentWaiting2Binding((ConstraintLayout) rootView, cancelBtn, cardView, descSent2,
          guide, homeBtn, loadingAnimLayout, mainProfileImg, mainUsername, otherProfileImg,
          otherUsername, resultRootLayout, titleSent);
    }
    // For example, a missing titleSent yields "Missing required view with ID:
    // com.prilato:id/titleSent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
