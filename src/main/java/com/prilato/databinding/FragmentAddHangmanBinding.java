/*
 * Holds the fragment_add_hangman view tree: a ScrollView root and eight children, namely
 * TextViews, a GridLayout, two LinearLayouts and an ImageView. inflate builds the tree and passes
 * it to bind. Alternatively, a caller can hand an existing tree to bind. bind looks up each child
 * by ID in declaration order and stops at the first one it cannot find. It then throws a
 * NullPointerException that names that ID, so an instance exists only when all eight children are
 * present.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FragmentAddHangmanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView descTxt2;

  @NonNull
  public final GridLayout gridKeyboardLayout;

  @NonNull
  public final LinearLayout gridMainAnswer;

  @NonNull
  public final LinearLayout infoBtn;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView txtHangmanNum;

  private FragmentAddHangmanBinding(@NonNull ScrollView rootView, @NonNull TextView descTxt,
      @NonNull TextView descTxt2, @NonNull GridLayout gridKeyboardLayout,
      @NonNull LinearLayout gridMainAnswer, @NonNull LinearLayout infoBtn,
      @NonNull ImageView logoTxt, @NonNull TextView sendBtn, @NonNull TextView txtHangmanNum) {
    this.rootView = rootView;
    this.descTxt = descTxt;
    this.descTxt2 = descTxt2;
    this.gridKeyboardLayout = gridKeyboardLayout;
    this.gridMainAnswer = gridMainAnswer;
    this.infoBtn = infoBtn;
    this.logoTxt = logoTxt;
    this.sendBtn = sendBtn;
    this.txtHangmanNum = txtHangmanNum;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddHangmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddHangmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachToRoot is false. Attaching
    // happens below, only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_hangman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddHangmanBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next ID in id before searching. When a lookup returns null, the break
    // leaves id naming that view. For example, a missing sendBtn is reported even though the six
    // earlier lookups succeeded.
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

      id = R.id.infoBtn;
      LinearLayout infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      // findViewById is generic, so the view found under this ID must be an ImageView. A view of
      // another class fails the assignment with ClassCastException rather than reaching the
      // missing-ID path. The same holds for every typed lookup here.
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      TextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.txtHangmanNum;
      TextView txtHangmanNum = rootView.findViewById(id);
      if (txtHangmanNum == null) {
        break missingId;
      }

      // The root itself is never looked up. It is cast to ScrollView here, after all eight
      // children have been found.
      return new FragmentAddHangmanBinding((ScrollView) rootView, descTxt, descTxt2,
          gridKeyboardLayout, gridMainAnswer, infoBtn, logoTxt, sendBtn, txtHangmanNum);
    }
    // Only reached by a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
