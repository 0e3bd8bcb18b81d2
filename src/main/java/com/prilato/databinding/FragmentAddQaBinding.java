/*
 * Holds the fragment_add_qa view tree: a ScrollView root and sixteen children found by ID. These
 * are five EditTexts, eight TextViews, two LinearLayouts and an ImageView. inflate builds the tree
 * and passes it to bind. bind checks each ID in declaration order and throws a
 * NullPointerException naming the first missing one. As a result, every public field of a returned
 * instance is non-null.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FragmentAddQaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView descTxt2;

  /**
   * This field is one of five EditTexts: etCorrect, etQuestion and etWrong1 to etWrong3. bind
   * finds each separately by its own ID, so each one must exist in the layout.
   */
  @NonNull
  public final EditText etCorrect;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final EditText etWrong1;

  @NonNull
  public final EditText etWrong2;

  @NonNull
  public final EditText etWrong3;

  @NonNull
  public final LinearLayout infoBtn;

  @NonNull
  public final ImageView logoTxt;

  /**
   * Unlike rootView, which is the ScrollView passed to bind, this LinearLayout is found by ID
   * lookup like the other children.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sendBtn;

  /**
   * This field is one of five TextViews: txtCorrectNum, txtQuestionNum and txtWrong1Num to
   * txtWrong3Num. Their names pair with the five EditText fields, but bind links them only by ID
   * lookup. It sets up no connection between any TextView and an EditText.
   */
  @NonNull
  public final TextView txtCorrectNum;

  @NonNull
  public final TextView txtQuestionNum;

  @NonNull
  public final TextView txtWrong1Num;

  @NonNull
  public final TextView txtWrong2Num;

  @NonNull
  public final TextView txtWrong3Num;

  private FragmentAddQaBinding(@NonNull ScrollView rootView, @NonNull TextView descTxt,
      @NonNull TextView descTxt2, @NonNull EditText etCorrect, @NonNull EditText etQuestion,
      @NonNull EditText etWrong1, @NonNull EditText etWrong2, @NonNull EditText etWrong3,
      @NonNull LinearLayout infoBtn, @NonNull ImageView logoTxt, @NonNull LinearLayout rootLayout,
      @NonNull TextView sendBtn, @NonNull TextView txtCorrectNum, @NonNull TextView txtQuestionNum,
      @NonNull TextView txtWrong1Num, @NonNull TextView txtWrong2Num,
      @NonNull TextView txtWrong3Num) {
    this.rootView = rootView;
    this.descTxt = descTxt;
    this.descTxt2 = descTxt2;
    this.etCorrect = etCorrect;
    this.etQuestion = etQuestion;
    this.etWrong1 = etWrong1;
    this.etWrong2 = etWrong2;
    this.etWrong3 = etWrong3;
    this.infoBtn = infoBtn;
    this.logoTxt = logoTxt;
    this.rootLayout = rootLayout;
    this.sendBtn = sendBtn;
    this.txtCorrectNum = txtCorrectNum;
    this.txtQuestionNum = txtQuestionNum;
    this.txtWrong1Num = txtWrong1Num;
    this.txtWrong2Num = txtWrong2Num;
    this.txtWrong3Num = txtWrong3Num;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added to it
    // afterwards, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddQaBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in declaration order, and id is overwritten before each one. The first
    // null result breaks out with id pointing at that view. For example, if etWrong2 is missing,
    // the message names etWrong2, and etWrong3 through txtWrong3Num are not searched.
    missingId: {
      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.descTxt2;
      TextView descTxt2 = rootView.findViewById(id);
      if (descTxt2 == null) {
        break missingId;
      }

      id = R.id.etCorrect;
      EditText etCorrect = rootView.findViewById(id);
      if (etCorrect == null) {
        break missingId;
      }

      id = R.id.etQuestion;
      EditText etQuestion = rootView.findViewById(id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.etWrong1;
      EditText etWrong1 = rootView.findViewById(id);
      if (etWrong1 == null) {
        break missingId;
      }

      id = R.id.etWrong2;
      EditText etWrong2 = rootView.findViewById(id);
      if (etWrong2 == null) {
        break missingId;
      }

      id = R.id.etWrong3;
      EditText etWrong3 = rootView.findViewById(id);
      if (etWrong3 == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      LinearLayout infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      TextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.txtCorrectNum;
      TextView txtCorrectNum = rootView.findViewById(id);
      if (txtCorrectNum == null) {
        break missingId;
      }

      id = R.id.txtQuestionNum;
      TextView txtQuestionNum = rootView.findViewById(id);
      if (txtQuestionNum == null) {
        break missingId;
      }

      id = R.id.txtWrong1Num;
      TextView txtWrong1Num = rootView.findViewById(id);
      if (txtWrong1Num == null) {
        break missingId;
      }

      id = R.id.txtWrong2Num;
      TextView txtWrong2Num = rootView.findViewById(id);
      if (txtWrong2Num == null) {
        break missingId;
      }

      id = R.id.txtWrong3Num;
      TextView txtWrong3Num = rootView.findViewById(id);
      if (txtWrong3Num == null) {
        break missingId;
      }

      // The root is cast to ScrollView only once every lookup has succeeded. A root of another
      // type raises ClassCastException at this point.
      return new FragmentAddQaBinding((ScrollView) rootView, descTxt, descTxt2, etCorrect,
          etQuestion, etWrong1, etWrong2, etWrong3, infoBtn, logoTxt, rootLayout, sendBtn,
          txtCorrectNum, txtQuestionNum, txtWrong1Num, txtWrong2Num, txtWrong3Num);
    }
    // The ID left from the failed lookup is converted to its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
