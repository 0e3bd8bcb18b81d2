/*
 * Binds the activity_result_base layout: a ConstraintLayout root that must contain a CardView and
 * a FrameLayout. inflate builds the tree and passes it to bind. bind finds both by id, uses the
 * root itself as resultRootLayout, and throws at the first id it cannot find.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ActivityResultBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout resultBaseFrameLayout;

  @NonNull
  public final ConstraintLayout resultRootLayout;

  /**
   * Only bind calls this, and only after both lookups have succeeded.
   */
  private ActivityResultBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull FrameLayout resultBaseFrameLayout,
      @NonNull ConstraintLayout resultRootLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.resultBaseFrameLayout = resultBaseFrameLayout;
    this.resultRootLayout = resultRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but false keeps the inflater from attaching; addView
    // below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_result_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If cardView is missing, the break skips the resultBaseFrameLayout lookup and id still names
    // cardView.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.resultBaseFrameLayout;
      FrameLayout resultBaseFrameLayout = rootView.findViewById(id);
      if (resultBaseFrameLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it must be a ConstraintLayout or a
      // ClassCastException is thrown.
      ConstraintLayout resultRootLayout = (ConstraintLayout) rootView;

      return new ActivityResultBaseBinding((ConstraintLayout) rootView, cardView,
          resultBaseFrameLayout, resultRootLayout);
    }
    // Converts the numeric id left by the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
