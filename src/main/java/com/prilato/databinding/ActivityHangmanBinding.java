/*
 * Binds the activity_hangman layout under a ConstraintLayout root and gives typed, final access to
 * twenty-one views: text views, images, linear layouts, a GridLayout, a CardView, a Space and one
 * plain View. inflate builds the tree and passes it to bind. bind resolves each view by id in
 * alphabetical field order inside one labelled block. The first lookup that returns null breaks
 * out with its id still set, and that id becomes the resource name in the thrown
 * NullPointerException. A successful bind therefore guarantees every field is non-null for the
 * binding's lifetime.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ActivityHangmanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final LinearLayout earnTokensLayout;

  /**
   * This is the platform android.widget.GridLayout; a view under this id of a different GridLayout
   * class throws ClassCastException in bind instead of binding.
   */
  @NonNull
  public final GridLayout gridKeyboardLayout;

  @NonNull
  public final LinearLayout gridMainAnswer;

  @NonNull
  public final LinearLayout gridStatusAnswers;

  @NonNull
  public final TextView livesNumTxt;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final LinearLayout numOfTokensLayout;

  @NonNull
  public final TextView numOfTokensValue;

  @NonNull
  public final LinearLayout remove1Layout;

  @NonNull
  public final TextView remove1Value;

  /**
   * findViewById also tests the view it is called on, so if the root itself carries this id,
   * rootLayout is the same object as rootView; otherwise it is a nested ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView shortDescTxt;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View spaceBottomGradient;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView startCountdownTxt;

  @NonNull
  public final ImageView timerImg;

  @NonNull
  public final TextView timerTV;

  @NonNull
  public final ImageView topPanelLayout;

  /**
   * Takes the root followed by all twenty-one views in the same order as the fields; only bind
   * calls it, after every lookup has succeeded.
   */
  private ActivityHangmanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTxt, @NonNull ImageView coverImg,
      @NonNull LinearLayout earnTokensLayout, @NonNull GridLayout gridKeyboardLayout,
      @NonNull LinearLayout gridMainAnswer, @NonNull LinearLayout gridStatusAnswers,
      @NonNull TextView livesNumTxt, @NonNull ImageView logoTxt, @NonNull CardView mainCardView,
      @NonNull LinearLayout numOfTokensLayout, @NonNull TextView numOfTokensValue,
      @NonNull LinearLayout remove1Layout, @NonNull TextView remove1Value,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView shortDescTxt,
      @NonNull View spaceBottomGradient, @NonNull Space spacer, @NonNull TextView startCountdownTxt,
      @NonNull ImageView timerImg, @NonNull TextView timerTV, @NonNull ImageView topPanelLayout) {
    this.rootView = rootView;
    this.categoryTxt = categoryTxt;
    this.coverImg = coverImg;
    this.earnTokensLayout = earnTokensLayout;
    this.gridKeyboardLayout = gridKeyboardLayout;
    this.gridMainAnswer = gridMainAnswer;
    this.gridStatusAnswers = gridStatusAnswers;
    this.livesNumTxt = livesNumTxt;
    this.logoTxt = logoTxt;
    this.mainCardView = mainCardView;
    this.numOfTokensLayout = numOfTokensLayout;
    this.numOfTokensValue = numOfTokensValue;
    this.remove1Layout = remove1Layout;
    this.remove1Value = remove1Value;
    this.rootLayout = rootLayout;
    this.shortDescTxt = shortDescTxt;
    this.spaceBottomGradient = spaceBottomGradient;
    this.spacer = spacer;
    this.startCountdownTxt = startCountdownTxt;
    this.timerImg = timerImg;
    this.timerTV = timerTV;
    this.topPanelLayout = topPanelLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHangmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHangmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach; attaching is
    // done by addView below so that bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_hangman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHangmanBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the throw after it can still read the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.categoryTxt;
      TextView categoryTxt = rootView.findViewById(id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.earnTokensLayout;
      LinearLayout earnTokensLayout = rootView.findViewById(id);
      if (earnTokensLayout == null) {
        break missingId;
      }

      id = R.id.gridKeyboardLayout;
      GridLayout gridKeyboardLayout = rootView.findViewById(id);
      if (gridKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.gridMainAnswer;
      LinearLayout gridMainAnswer = rootView.findViewById(id);
      if (gridMainAnswer == null) {
        break missingId;
      }

      id = R.id.gridStatusAnswers;
      LinearLayout gridStatusAnswers = rootView.findViewById(id);
      if (gridStatusAnswers == null) {
        break missingId;
      }

      id = R.id.livesNumTxt;
      TextView livesNumTxt = rootView.findViewById(id);
      if (livesNumTxt == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.mainCardView;
      // CardView comes from androidx, so the layout must use that class for this id or the
      // assignment throws ClassCastException.
      CardView mainCardView = rootView.findViewById(id);
      if (mainCardView == null) {
        break missingId;
      }

      id = R.id.numOfTokensLayout;
      LinearLayout numOfTokensLayout = rootView.findViewById(id);
      if (numOfTokensLayout == null) {
        break missingId;
      }

      id = R.id.numOfTokensValue;
      TextView numOfTokensValue = rootView.findViewById(id);
      if (numOfTokensValue == null) {
        break missingId;
      }

      id = R.id.remove1Layout;
      LinearLayout remove1Layout = rootView.findViewById(id);
      if (remove1Layout == null) {
        break missingId;
      }

      id = R.id.remove1Value;
      TextView remove1Value = rootView.findViewById(id);
      if (remove1Value == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shortDescTxt;
      TextView shortDescTxt = rootView.findViewById(id);
      if (shortDescTxt == null) {
        break missingId;
      }

      id = R.id.spaceBottomGradient;
      View spaceBottomGradient = rootView.findViewById(id);
      if (spaceBottomGradient == null) {
        break missingId;
      }

      id = R.id.spacer;
      // A Space draws nothing, but bind still requires it, so removing it from the layout breaks
      // binding with a missing-id error.
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.startCountdownTxt;
      TextView startCountdownTxt = rootView.findViewById(id);
      if (startCountdownTxt == null) {
        break missingId;
      }

      id = R.id.timerImg;
      ImageView timerImg = rootView.findViewById(id);
      if (timerImg == null) {
        break missingId;
      }

      id = R.id.timerTV;
      TextView timerTV = rootView.findViewById(id);
      if (timerTV == null) {
        break missingId;
      }

      id = R.id.topPanelLayout;
      ImageView topPanelLayout = rootView.findViewById(id);
      if (topPanelLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHangmanBinding((ConstraintLayout) rootView, categoryTxt, coverImg,
          earnTokensLayout, gridKeyboardLayout, gridMainAnswer, gridStatusAnswers, livesNumTxt,
          logoTxt, mainCardView, numOfTokensLayout, numOfTokensValue, remove1Layout, remove1Value,
          rootLayout, shortDescTxt, spaceBottomGradient, spacer, startCountdownTxt, timerImg,
          timerTV, topPanelLayout);
    }
    // For example, if timerTV were missing, the nineteen lookups before it pass, id stays
    // R.id.timerTV, and the message ends in id/timerTV; topPanelLayout is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
