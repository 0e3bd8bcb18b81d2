/*
 * Wraps the item_hangman_answer_small layout, which has a single TextView root and no children.
 * Both inflate overloads build that view and pass it to bind. bind checks it for null and casts
 * it, without any id lookups.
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

public final class ItemHangmanAnswerSmallBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHangmanAnswerSmallBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHangmanAnswerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHangmanAnswerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hangman_answer_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHangmanAnswerSmallBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message rootView, before any cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a TextView or a subclass of it.
    return new ItemHangmanAnswerSmallBinding((TextView) rootView);
  }
}
