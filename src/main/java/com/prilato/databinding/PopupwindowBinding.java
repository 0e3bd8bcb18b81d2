/*
 * Binds the popupwindow layout, whose root FrameLayout is exposed twice: through getRoot and as
 * the popuplayout field. inflate builds the layout, and bind checks for null and casts; no child
 * lookups take place.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class PopupwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popuplayout;

  private PopupwindowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout popuplayout) {
    this.rootView = rootView;
    this.popuplayout = popuplayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // popuplayout is the root itself, not a child found by id. Both references point to the same
    // FrameLayout, so changes made through one show through the other.
    FrameLayout popuplayout = (FrameLayout) rootView;

    return new PopupwindowBinding((FrameLayout) rootView, popuplayout);
  }
}
