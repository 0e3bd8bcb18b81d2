/*
 * Wraps the thank-you screen layout so callers reach its root scroll view and four child views
 * through typed final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves each child by ID once and fails fast with the missing
 * ID's resource name. It can also be called directly on a tree inflated elsewhere.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

/**
 * Instances are only created inside bind, after every lookup has returned non-null, so each public
 * field is non-null once a binding exists.
 */
public final class ActivityThankYouBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView goHomeBtn;

  @NonNull
  public final TextView itemTitleTxt;

  @NonNull
  public final TextView itemTitleTxt2;

  @NonNull
  public final ImageView logoTxt;

  private ActivityThankYouBinding(@NonNull ScrollView rootView, @NonNull TextView goHomeBtn,
      @NonNull TextView itemTitleTxt, @NonNull TextView itemTitleTxt2,
      @NonNull ImageView logoTxt) {
    this.rootView = rootView;
    this.goHomeBtn = goHomeBtn;
    this.itemTitleTxt = itemTitleTxt;
    this.itemTitleTxt2 = itemTitleTxt2;
    this.logoTxt = logoTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false and attachment is done by hand below, so root is the
    // layout's own root and never the parent. attachToParent set to true needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankYouBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that returned null, and
    // the first missing view in field order is the one reported.
    missingId: {
      id = R.id.goHomeBtn;
      TextView goHomeBtn = rootView.findViewById(id);
      if (goHomeBtn == null) {
        break missingId;
      }

      id = R.id.itemTitleTxt;
      TextView itemTitleTxt = rootView.findViewById(id);
      if (itemTitleTxt == null) {
        break missingId;
      }

      id = R.id.itemTitleTxt2;
      TextView itemTitleTxt2 = rootView.findViewById(id);
      if (itemTitleTxt2 == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here rather than a missing-ID error.
      return new ActivityThankYouBinding((ScrollView) rootView, goHomeBtn, itemTitleTxt,
          itemTitleTxt2, logoTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
