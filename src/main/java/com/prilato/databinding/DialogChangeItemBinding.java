/*
 * Gives typed access to the change-item dialog layout: a root scroll view and fifteen child views,
 * among them productImg, titleTxt, btnMinus and btnPlus with their cards, amountNumTxt and
 * cancelBtn. Callers inflate the layout through either inflate overload, or bind an existing tree,
 * and then read the fields. bind does every lookup once, so later field access costs no searching.
 * The class only holds references; it sets no listeners, text or images.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

/**
 * All fields are final and assigned once in the private constructor, so a binding never changes
 * which views it points to after bind returns.
 */
public final class DialogChangeItemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addOtherSizeChartBtn;

  @NonNull
  public final TextView amountNumTxt;

  @NonNull
  public final TextView blueItem;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final CardView cardViewMinus;

  @NonNull
  public final CardView cardViewPlus;

  @NonNull
  public final ConstraintLayout chooseAmountLayout;

  @NonNull
  public final TextView chooseAmountTxt;

  /**
   * Unlike the check-box, edit-text and loading dialogs, here dialogCancelableRoot is a separate
   * child found by ID, not the root view itself.
   */
  @NonNull
  public final LinearLayout dialogCancelableRoot;

  @NonNull
  public final ConstraintLayout dialogNormalRoot;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView redItem;

  @NonNull
  public final TextView titleTxt;

  private DialogChangeItemBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addOtherSizeChartBtn, @NonNull TextView amountNumTxt,
      @NonNull TextView blueItem, @NonNull TextView btnMinus, @NonNull TextView btnPlus,
      @NonNull ImageView cancelBtn, @NonNull CardView cardViewMinus, @NonNull CardView cardViewPlus,
      @NonNull ConstraintLayout chooseAmountLayout, @NonNull TextView chooseAmountTxt,
      @NonNull LinearLayout dialogCancelableRoot, @NonNull ConstraintLayout dialogNormalRoot,
      @NonNull ImageView productImg, @NonNull TextView redItem, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.addOtherSizeChartBtn = addOtherSizeChartBtn;
    this.amountNumTxt = amountNumTxt;
    this.blueItem = blueItem;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cancelBtn = cancelBtn;
    this.cardViewMinus = cardViewMinus;
    this.cardViewPlus = cardViewPlus;
    this.chooseAmountLayout = chooseAmountLayout;
    this.chooseAmountTxt = chooseAmountTxt;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.productImg = productImg;
    this.redItem = redItem;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller places
    // getRoot() itself, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout parameters
    // from the parent while this method still receives the layout root. attachToParent set to true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeItemBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in field order, and id always holds the ID last tried, so the first
    // absent view ends the block and its name goes into the exception. For example, if
    // cardViewPlus were missing, seven lookups succeed, the eighth returns null and the message
    // names cardViewPlus.
    missingId: {
      id = R.id.addOtherSizeChartBtn;
      LinearLayout addOtherSizeChartBtn = rootView.findViewById(id);
      if (addOtherSizeChartBtn == null) {
        break missingId;
      }

      id = R.id.amountNumTxt;
      TextView amountNumTxt = rootView.findViewById(id);
      if (amountNumTxt == null) {
        break missingId;
      }

      id = R.id.blueItem;
      TextView blueItem = rootView.findViewById(id);
      if (blueItem == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      TextView btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      TextView btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cardViewMinus;
      CardView cardViewMinus = rootView.findViewById(id);
      if (cardViewMinus == null) {
        break missingId;
      }

      id = R.id.cardViewPlus;
      CardView cardViewPlus = rootView.findViewById(id);
      if (cardViewPlus == null) {
        break missingId;
      }

      // Lookups search the whole tree under rootView, so nested children such as the plus and
      // minus controls inside their cards are found without walking through their parents.
      id = R.id.chooseAmountLayout;
      ConstraintLayout chooseAmountLayout = rootView.findViewById(id);
      if (chooseAmountLayout == null) {
        break missingId;
      }

      id = R.id.chooseAmountTxt;
      TextView chooseAmountTxt = rootView.findViewById(id);
      if (chooseAmountTxt == null) {
        break missingId;
      }

      id = R.id.dialogCancelableRoot;
      LinearLayout dialogCancelableRoot = rootView.findViewById(id);
      if (dialogCancelableRoot == null) {
        break missingId;
      }

      id = R.id.dialogNormalRoot;
      ConstraintLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = rootView.findViewById(id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.redItem;
      TextView redItem = rootView.findViewById(id);
      if (redItem == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new DialogChangeItemBinding((ScrollView) rootView, addOtherSizeChartBtn, amountNumTxt,
          blueItem, btnMinus, btnPlus, cancelBtn, cardViewMinus, cardViewPlus, chooseAmountLayout,
          chooseAmountTxt, dialogCancelableRoot, dialogNormalRoot, productImg, redItem, titleTxt);
    }
    // This path runs only after a break; getResourceName converts the failing numeric ID into its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
