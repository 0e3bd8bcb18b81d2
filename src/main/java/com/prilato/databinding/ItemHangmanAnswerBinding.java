/*
 * Wraps the item_hangman_answer layout, whose only view is a TextView root with no children. There
 * are no child lookups, so bind just checks the root and wraps it.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ItemHangmanAnswerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHangmanAnswerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHangmanAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHangmanAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that attaching is done only by addView; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_hangman_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHangmanAnswerBinding bind(@NonNull View rootView) {
    // Explicit check, because there are no lookups that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new ItemHangmanAnswerBinding((TextView) rootView);
  }
}
