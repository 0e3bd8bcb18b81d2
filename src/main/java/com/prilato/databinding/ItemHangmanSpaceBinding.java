/*
 * Wraps the root of the item_hangman_space layout, a single Space with no bound child views, so
 * callers can reach it through the ViewBinding interface. Both inflate overloads end in bind,
 * which rejects null and casts the view to Space.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ItemHangmanSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemHangmanSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHangmanSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHangmanSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters.
    // Attaching is done separately below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hangman_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHangmanSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHangmanSpaceBinding((Space) rootView);
  }
}
