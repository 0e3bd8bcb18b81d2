/*
 * Binds the activity_quiz_prilato layout to one object that holds a typed, non-null reference to
 * each of its views, so callers do not repeat findViewById. The inflate overloads build the view
 * tree from the layout resource and hand its root to bind; a root that was inflated elsewhere can
 * go straight to bind. bind looks up all 42 child views by resource ID, in the same order as the
 * fields, and calls the constructor only after every lookup has succeeded. A missing ID ends in a
 * NullPointerException that names the first absent entry. The root itself is kept apart and read
 * back through getRoot.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.prilato.customClasses.CustomizableImageView;

/**
 * Holds typed references to the views of the activity_quiz_prilato layout. Every field is final
 * and set once in the private constructor, so an instance always has all views present. The only
 * way to get one is bind, or the inflate overloads that end in bind.
 */
public final class ActivityQuizPrilatoBinding implements ViewBinding {
  /**
   * The root given to bind, kept private and read back only through getRoot; it is stored
   * separately from the looked-up rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeMain;

  @NonNull
  public final ImageView activeOther;

  /**
   * The four answer buttons are separate fields numbered 0 to 3 rather than an array, so code that
   * handles them as a set must name each one; bind looks them up in that numeric order.
   */
  @NonNull
  public final Button answerButton0;

  @NonNull
  public final Button answerButton1;

  @NonNull
  public final Button answerButton2;

  @NonNull
  public final Button answerButton3;

  @NonNull
  public final TextView bonusScoreMain;

  @NonNull
  public final TextView bonusScoreOther;

  @NonNull
  public final LinearLayout earnTokensLayout;

  /**
   * Typed as android.widget.GridLayout, so the layout must declare that exact class, or a
   * subclass, under this ID for the typed lookup in bind to pass.
   */
  @NonNull
  public final GridLayout gridAnswers;

  @NonNull
  public final LinearLayout gridStatusAnswers;

  @NonNull
  public final LinearLayout gridStatusAnswersMain;

  @NonNull
  public final LinearLayout gridStatusAnswersOther;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final CardView imgQuestionLayout;

  @NonNull
  public final ImageView imgQuestionPlaceholder;

  @NonNull
  public final ImageView logoSponsorImg;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final CardView mainCardView;

  /**
   * CustomizableImageView is the app's own view class; as with every typed field, the layout must
   * declare that class or a subclass under this ID.
   */
  @NonNull
  public final CustomizableImageView mainProfileImg;

  @NonNull
  public final TextView mainUsername;

  @NonNull
  public final LinearLayout numOfTokensLayout;

  @NonNull
  public final TextView numOfTokensValue;

  @NonNull
  public final CustomizableImageView otherProfileImg;

  @NonNull
  public final TextView otherUsername;

  @NonNull
  public final ImageView overlayFilter;

  @NonNull
  public final LinearLayout remove1Layout;

  @NonNull
  public final TextView remove1Value;

  @NonNull
  public final LinearLayout remove2Layout;

  @NonNull
  public final TextView remove2Value;

  @NonNull
  public final LinearLayout remove3Layout;

  @NonNull
  public final TextView remove3Value;

  /**
   * Found by ID like any other child, not taken from the root, so it is a field distinct from
   * rootView even if the lookup happens to return the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scoreMain;

  @NonNull
  public final TextView scoreMainPitalice;

  @NonNull
  public final TextView scoreOther;

  @NonNull
  public final TextView startCountdownTxt;

  @NonNull
  public final ImageView timerImg;

  @NonNull
  public final TextView timerTV;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ConstraintLayout twoPlayersLayout;

  /**
   * Only bind calls this, once every lookup has passed, so each argument is non-null here; values
   * are stored as given, and many share a type, so the argument order must match the call at the
   * end of bind, since a swap would still compile and wire views to the wrong fields.
   */
  private ActivityQuizPrilatoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeMain, @NonNull ImageView activeOther, @NonNull Button answerButton0,
      @NonNull Button answerButton1, @NonNull Button answerButton2, @NonNull Button answerButton3,
      @NonNull TextView bonusScoreMain, @NonNull TextView bonusScoreOther,
      @NonNull LinearLayout earnTokensLayout, @NonNull GridLayout gridAnswers,
      @NonNull LinearLayout gridStatusAnswers, @NonNull LinearLayout gridStatusAnswersMain,
      @NonNull LinearLayout gridStatusAnswersOther, @NonNull ImageView imageView3,
      @NonNull ImageView imgQuestion, @NonNull CardView imgQuestionLayout,
      @NonNull ImageView imgQuestionPlaceholder, @NonNull ImageView logoSponsorImg,
      @NonNull ImageView logoTxt, @NonNull CardView mainCardView,
      @NonNull CustomizableImageView mainProfileImg, @NonNull TextView mainUsername,
      @NonNull LinearLayout numOfTokensLayout, @NonNull TextView numOfTokensValue,
      @NonNull CustomizableImageView otherProfileImg, @NonNull TextView otherUsername,
      @NonNull ImageView overlayFilter, @NonNull LinearLayout remove1Layout,
      @NonNull TextView remove1Value, @NonNull LinearLayout remove2Layout,
      @NonNull TextView remove2Value, @NonNull LinearLayout remove3Layout,
      @NonNull TextView remove3Value, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView scoreMain, @NonNull TextView scoreMainPitalice,
      @NonNull TextView scoreOther, @NonNull TextView startCountdownTxt,
      @NonNull ImageView timerImg, @NonNull TextView timerTV, @NonNull TextView tvQuestion,
      @NonNull ConstraintLayout twoPlayersLayout) {
    this.rootView = rootView;
    this.activeMain = activeMain;
    this.activeOther = activeOther;
    this.answerButton0 = answerButton0;
    this.answerButton1 = answerButton1;
    this.answerButton2 = answerButton2;
    this.answerButton3 = answerButton3;
    this.bonusScoreMain = bonusScoreMain;
    this.bonusScoreOther = bonusScoreOther;
    this.earnTokensLayout = earnTokensLayout;
    this.gridAnswers = gridAnswers;
    this.gridStatusAnswers = gridStatusAnswers;
    this.gridStatusAnswersMain = gridStatusAnswersMain;
    this.gridStatusAnswersOther = gridStatusAnswersOther;
    this.imageView3 = imageView3;
    this.imgQuestion = imgQuestion;
    this.imgQuestionLayout = imgQuestionLayout;
    this.imgQuestionPlaceholder = imgQuestionPlaceholder;
    this.logoSponsorImg = logoSponsorImg;
    this.logoTxt = logoTxt;
    this.mainCardView = mainCardView;
    this.mainProfileImg = mainProfileImg;
    this.mainUsername = mainUsername;
    this.numOfTokensLayout = numOfTokensLayout;
    this.numOfTokensValue = numOfTokensValue;
    this.otherProfileImg = otherProfileImg;
    this.otherUsername = otherUsername;
    this.overlayFilter = overlayFilter;
    this.remove1Layout = remove1Layout;
    this.remove1Value = remove1Value;
    this.remove2Layout = remove2Layout;
    this.remove2Value = remove2Value;
    this.remove3Layout = remove3Layout;
    this.remove3Value = remove3Value;
    this.rootLayout = rootLayout;
    this.scoreMain = scoreMain;
    this.scoreMainPitalice = scoreMainPitalice;
    this.scoreOther = scoreOther;
    this.startCountdownTxt = startCountdownTxt;
    this.timerImg = timerImg;
    this.timerTV = timerTV;
    this.tvQuestion = tvQuestion;
    this.twoPlayersLayout = twoPlayersLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizPrilatoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizPrilatoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root and not
    // parent; parent is still passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.activity_quiz_prilato, parent, false);
    // Attaching is done by hand after inflation, so with attachToParent true the caller must
    // supply a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as one built elsewhere, so a layout
    // edit that drops a required ID fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityQuizPrilatoBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block jumps past the return to the error path below, and id still
    // holds the ID whose lookup failed; this is why id is assigned before each findViewById
    // instead of being passed inline.
    missingId: {
      id = R.id.activeMain;
      // findViewById checks rootView itself and then its descendants; its generic result is cast
      // on assignment, so a view of the wrong class under this ID throws ClassCastException here
      // rather than the missing-view error.
      ImageView activeMain = rootView.findViewById(id);
      if (activeMain == null) {
        break missingId;
      }

      id = R.id.activeOther;
      ImageView activeOther = rootView.findViewById(id);
      if (activeOther == null) {
        break missingId;
      }

      id = R.id.answerButton0;
      Button answerButton0 = rootView.findViewById(id);
      if (answerButton0 == null) {
        break missingId;
      }

      id = R.id.answerButton1;
      Button answerButton1 = rootView.findViewById(id);
      if (answerButton1 == null) {
        break missingId;
      }

      id = R.id.answerButton2;
      Button answerButton2 = rootView.findViewById(id);
      if (answerButton2 == null) {
        break missingId;
      }

      id = R.id.answerButton3;
      Button answerButton3 = rootView.findViewById(id);
      if (answerButton3 == null) {
        break missingId;
      }

      id = R.id.bonusScoreMain;
      TextView bonusScoreMain = rootView.findViewById(id);
      if (bonusScoreMain == null) {
        break missingId;
      }

      id = R.id.bonusScoreOther;
      TextView bonusScoreOther = rootView.findViewById(id);
      if (bonusScoreOther == null) {
        break missingId;
      }

      id = R.id.earnTokensLayout;
      LinearLayout earnTokensLayout = rootView.findViewById(id);
      if (earnTokensLayout == null) {
        break missingId;
      }

      id = R.id.gridAnswers;
      GridLayout gridAnswers = rootView.findViewById(id);
      if (gridAnswers == null) {
        break missingId;
      }

      id = R.id.gridStatusAnswers;
      LinearLayout gridStatusAnswers = rootView.findViewById(id);
      if (gridStatusAnswers == null) {
        break missingId;
      }

      id = R.id.gridStatusAnswersMain;
      LinearLayout gridStatusAnswersMain = rootView.findViewById(id);
      if (gridStatusAnswersMain == null) {
        break missingId;
      }

      id = R.id.gridStatusAnswersOther;
      LinearLayout gridStatusAnswersOther = rootView.findViewById(id);
      if (gridStatusAnswersOther == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgQuestion;
      ImageView imgQuestion = rootView.findViewById(id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.imgQuestionLayout;
      CardView imgQuestionLayout = rootView.findViewById(id);
      if (imgQuestionLayout == null) {
        break missingId;
      }

      id = R.id.imgQuestionPlaceholder;
      ImageView imgQuestionPlaceholder = rootView.findViewById(id);
      if (imgQuestionPlaceholder == null) {
        break missingId;
      }

      id = R.id.logoSponsorImg;
      ImageView logoSponsorImg = rootView.findViewById(id);
      if (logoSponsorImg == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.mainCardView;
      CardView mainCardView = rootView.findViewById(id);
      if (mainCardView == null) {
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

      id = R.id.overlayFilter;
      ImageView overlayFilter = rootView.findViewById(id);
      if (overlayFilter == null) {
        break missingId;
      }

      // Each of the three remove groups is a layout followed by its value TextView, looked up back
      // to back; either one missing stops the bind.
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

      id = R.id.remove2Layout;
      LinearLayout remove2Layout = rootView.findViewById(id);
      if (remove2Layout == null) {
        break missingId;
      }

      id = R.id.remove2Value;
      TextView remove2Value = rootView.findViewById(id);
      if (remove2Value == null) {
        break missingId;
      }

      id = R.id.remove3Layout;
      LinearLayout remove3Layout = rootView.findViewById(id);
      if (remove3Layout == null) {
        break missingId;
      }

      id = R.id.remove3Value;
      TextView remove3Value = rootView.findViewById(id);
      if (remove3Value == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Because findViewById also matches the view it is called on, this returns the root itself
      // if the root carries this ID.
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scoreMain;
      TextView scoreMain = rootView.findViewById(id);
      if (scoreMain == null) {
        break missingId;
      }

      id = R.id.scoreMainPitalice;
      TextView scoreMainPitalice = rootView.findViewById(id);
      if (scoreMainPitalice == null) {
        break missingId;
      }

      id = R.id.scoreOther;
      TextView scoreOther = rootView.findViewById(id);
      if (scoreOther == null) {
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

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Getting past this check means all 42 lookups succeeded; only the first gap in this order
      // is reported, so with both imgQuestion and tvQuestion absent the message names imgQuestion.
      id = R.id.twoPlayersLayout;
      ConstraintLayout twoPlayersLayout = rootView.findViewById(id);
      if (twoPlayersLayout == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup, so a root that is not a
      // ConstraintLayout shows up as a ClassCastException only when all IDs were present.
      return new ActivityQuizPrilatoBinding((ConstraintLayout) rootView, activeMain, activeOther,
          answerButton0, answerButton1, answerButton2, answerButton3, bonusScoreMain,
          bonusScoreOther, earnTokensLayout, gridAnswers, gridStatusAnswers, gridStatusAnswersMain,
          gridStatusAnswersOther, imageView3, imgQuestion, imgQuestionLayout,
          imgQuestionPlaceholder, logoSponsorImg, logoTxt, mainCardView, mainProfileImg,
          mainUsername, numOfTokensLayout, numOfTokensValue, otherProfileImg, otherUsername,
          overlayFilter, remove1Layout, remove1Value, remove2Layout, remove2Value, remove3Layout,
          remove3Value, rootLayout, scoreMain, scoreMainPitalice, scoreOther, startCountdownTxt,
          timerImg, timerTV, tvQuestion, twoPlayersLayout);
    }
    // Reached only through a break, so id is the first ID not found; getResourceName gives the
    // full package:type/entry name, which for a missing tvQuestion ends in id/tvQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, with the resolved name appended, instead of at some
    // later first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
