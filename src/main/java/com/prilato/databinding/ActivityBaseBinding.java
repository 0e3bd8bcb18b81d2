/*
 * Wraps the inflated activity_base layout in an immutable holder with direct references to its
 * loading indicator view, its overlay LinearLayout and its FrameLayout root. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up each required child once and
 * fails fast with a NullPointerException that names the first missing id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView aviView;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final FrameLayout rootBase;

  private ActivityBaseBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView aviView, @NonNull LinearLayout loadingOverlay,
      @NonNull FrameLayout rootBase) {
    this.rootView = rootView;
    this.aviView = aviView;
    this.loadingOverlay = loadingOverlay;
    this.rootBase = rootBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater give the root layout params
    // that fit parent without adding it yet; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the view it was looking
    // for, so the exception below names exactly that view.
    missingId: {
      id = R.id.aviView;
      AVLoadingIndicatorView aviView = rootView.findViewById(id);
      if (aviView == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      LinearLayout loadingOverlay = rootView.findViewById(id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // rootBase is the root itself rather than a looked-up child, so it needs no null check; the
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootBase = (FrameLayout) rootView;

      return new ActivityBaseBinding((FrameLayout) rootView, aviView, loadingOverlay, rootBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
