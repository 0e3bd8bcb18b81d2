/*
 * Binds the row_active_pitalica layout: a FrameLayout row holding continue and due-date text
 * views, two ImageViews, a sponsor text and a Space. inflate creates the row, and bind resolves
 * six children by id into public final fields for callers to fill and wire up. A missing child
 * makes bind throw a NullPointerException naming that id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class RowActivePitalicaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * continueBtn is typed as TextView, not Button. Setting a click listener on it also makes it
   * clickable.
   */
  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView dueDateTxt;

  @NonNull
  public final ImageView openImgBtn;

  @NonNull
  public final Space spaceOpenImg;

  @NonNull
  public final ImageView sponsorImg;

  @NonNull
  public final TextView sponsorTxt;

  private RowActivePitalicaBinding(@NonNull FrameLayout rootView, @NonNull TextView continueBtn,
      @NonNull TextView dueDateTxt, @NonNull ImageView openImgBtn, @NonNull Space spaceOpenImg,
      @NonNull ImageView sponsorImg, @NonNull TextView sponsorTxt) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.dueDateTxt = dueDateTxt;
    this.openImgBtn = openImgBtn;
    this.spaceOpenImg = spaceOpenImg;
    this.sponsorImg = sponsorImg;
    this.sponsorTxt = sponsorTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivePitalicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivePitalicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used for layout parameters only. A null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.row_active_pitalica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivePitalicaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Checks follow field order. With spaceOpenImg and sponsorTxt both absent, the block breaks at
    // spaceOpenImg, and only that id is reported.
    missingId: {
      id = R.id.continueBtn;
      TextView continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.dueDateTxt;
      TextView dueDateTxt = rootView.findViewById(id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.openImgBtn;
      ImageView openImgBtn = rootView.findViewById(id);
      if (openImgBtn == null) {
        break missingId;
      }

      id = R.id.spaceOpenImg;
      // A Space is looked up like any other child. A view with this id but of another type throws
      // ClassCastException here.
      Space spaceOpenImg = rootView.findViewById(id);
      if (spaceOpenImg == null) {
        break missingId;
      }

      id = R.id.sponsorImg;
      ImageView sponsorImg = rootView.findViewById(id);
      if (sponsorImg == null) {
        break missingId;
      }

      id = R.id.sponsorTxt;
      TextView sponsorTxt = rootView.findViewById(id);
      if (sponsorTxt == null) {
        break missingId;
      }

      return new RowActivePitalicaBinding((FrameLayout) rootView, continueBtn, dueDateTxt,
          openImgBtn, spaceOpenImg, sponsorImg, sponsorTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
