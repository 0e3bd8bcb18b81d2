/*
 * Gives typed access to the root FrameLayout and fourteen child views of the
 * header_pitalica_complex_history layout. The inflate overloads create the view tree and delegate
 * to bind. bind checks each required id in a fixed order and throws on the first one that is
 * absent. Because construction happens only after every check passes, a caller holding a binding
 * can use any field without a null check.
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

public final class HeaderPitalicaComplexHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final TextView expertsBtn;

  @NonNull
  public final TextView giftsTxt;

  @NonNull
  public final TextView juniorsBtn;

  /**
   * Declared as a plain View, so its lookup in bind accepts any view class under that id and
   * cannot fail with a cast error.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView numDescTxt;

  @NonNull
  public final ImageView openImgBtn;

  @NonNull
  public final TextView openPitaliceBtn;

  @NonNull
  public final Space spaceOpenImg;

  @NonNull
  public final TextView sponsorDescTxt;

  @NonNull
  public final ImageView sponsorImg;

  @NonNull
  public final TextView sponsorTxt;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView userSizeTxt;

  /**
   * Private and called only from bind, after every argument has passed its null check.
   */
  private HeaderPitalicaComplexHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allBtn, @NonNull TextView expertsBtn, @NonNull TextView giftsTxt,
      @NonNull TextView juniorsBtn, @NonNull View lineView, @NonNull TextView numDescTxt,
      @NonNull ImageView openImgBtn, @NonNull TextView openPitaliceBtn,
      @NonNull Space spaceOpenImg, @NonNull TextView sponsorDescTxt, @NonNull ImageView sponsorImg,
      @NonNull TextView sponsorTxt, @NonNull TextView statusTxt, @NonNull TextView userSizeTxt) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.expertsBtn = expertsBtn;
    this.giftsTxt = giftsTxt;
    this.juniorsBtn = juniorsBtn;
    this.lineView = lineView;
    this.numDescTxt = numDescTxt;
    this.openImgBtn = openImgBtn;
    this.openPitaliceBtn = openPitaliceBtn;
    this.spaceOpenImg = spaceOpenImg;
    this.sponsorDescTxt = sponsorDescTxt;
    this.sponsorImg = sponsorImg;
    this.sponsorTxt = sponsorTxt;
    this.statusTxt = statusTxt;
    this.userSizeTxt = userSizeTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPitalicaComplexHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPitalicaComplexHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout params that fit that
    // parent, while the addView below decides whether it is attached; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_pitalica_complex_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPitalicaComplexHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The label marks the block left by break; the local String below with the same name is legal
    // because labels use their own namespace.
    missingId: {
      id = R.id.allBtn;
      // findViewById searches the whole subtree and returns the first match. A view with this id
      // but a different class causes ClassCastException on this assignment.
      TextView allBtn = rootView.findViewById(id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.expertsBtn;
      TextView expertsBtn = rootView.findViewById(id);
      if (expertsBtn == null) {
        break missingId;
      }

      id = R.id.giftsTxt;
      TextView giftsTxt = rootView.findViewById(id);
      if (giftsTxt == null) {
        break missingId;
      }

      id = R.id.juniorsBtn;
      TextView juniorsBtn = rootView.findViewById(id);
      if (juniorsBtn == null) {
        break missingId;
      }

      id = R.id.lineView;
      // No cast is involved here, so only absence can send control to the error path.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.numDescTxt;
      TextView numDescTxt = rootView.findViewById(id);
      if (numDescTxt == null) {
        break missingId;
      }

      id = R.id.openImgBtn;
      ImageView openImgBtn = rootView.findViewById(id);
      if (openImgBtn == null) {
        break missingId;
      }

      id = R.id.openPitaliceBtn;
      TextView openPitaliceBtn = rootView.findViewById(id);
      if (openPitaliceBtn == null) {
        break missingId;
      }

      id = R.id.spaceOpenImg;
      Space spaceOpenImg = rootView.findViewById(id);
      if (spaceOpenImg == null) {
        break missingId;
      }

      id = R.id.sponsorDescTxt;
      TextView sponsorDescTxt = rootView.findViewById(id);
      if (sponsorDescTxt == null) {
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

      id = R.id.statusTxt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.userSizeTxt;
      TextView userSizeTxt = rootView.findViewById(id);
      if (userSizeTxt == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed.
      return new HeaderPitalicaComplexHistoryBinding((FrameLayout) rootView, allBtn, expertsBtn,
          giftsTxt, juniorsBtn, lineView, numDescTxt, openImgBtn, openPitaliceBtn, spaceOpenImg,
          sponsorDescTxt, sponsorImg, sponsorTxt, statusTxt, userSizeTxt);
    }
    // id still holds the value from the failed step, so getResourceName reports that view's
    // package:type/entry name; if only sponsorImg were absent, the message would end in
    // id/sponsorImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
