/*
 * Connects the views of R.layout.activity_pitalice to typed fields: back and info buttons, a logo
 * image, a message text, a frame, a RecyclerView and a ShimmerFrameLayout. inflate builds the tree
 * and passes its root to bind. bind looks up seven children by id and throws a
 * NullPointerException naming the first one missing. The ConstraintLayout root is not looked up;
 * it is cast when the binding is built.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prilato.R;

public final class ActivityPitaliceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the tree's root, and no other field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final FrameLayout pitalicaFrameLayout;

  @NonNull
  public final RecyclerView pitaliceListView;

  @NonNull
  public final ShimmerFrameLayout shimmerPitaliceLayout;

  /**
   * Private, so instances come only from bind after all seven views are found.
   */
  private ActivityPitaliceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView infoBtn, @NonNull ImageView logoTxt, @NonNull TextView msgTxt,
      @NonNull FrameLayout pitalicaFrameLayout, @NonNull RecyclerView pitaliceListView,
      @NonNull ShimmerFrameLayout shimmerPitaliceLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.infoBtn = infoBtn;
    this.logoTxt = logoTxt;
    this.msgTxt = msgTxt;
    this.pitalicaFrameLayout = pitalicaFrameLayout;
    this.pitaliceListView = pitaliceListView;
    this.shimmerPitaliceLayout = shimmerPitaliceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPitaliceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPitaliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here; attaching happens separately. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pitalice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPitaliceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If backBtn and
    // infoBtn are found but logoTxt is not, id ends as R.id.logoTxt.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      ImageView infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.msgTxt;
      TextView msgTxt = rootView.findViewById(id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.pitalicaFrameLayout;
      FrameLayout pitalicaFrameLayout = rootView.findViewById(id);
      if (pitalicaFrameLayout == null) {
        break missingId;
      }

      id = R.id.pitaliceListView;
      // findViewById is generic, so a view of another class under this id throws a
      // ClassCastException on assignment instead of reaching the null check.
      RecyclerView pitaliceListView = rootView.findViewById(id);
      if (pitaliceListView == null) {
        break missingId;
      }

      id = R.id.shimmerPitaliceLayout;
      ShimmerFrameLayout shimmerPitaliceLayout = rootView.findViewById(id);
      if (shimmerPitaliceLayout == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a ConstraintLayout
      // fails here.
      return new ActivityPitaliceBinding((ConstraintLayout) rootView, backBtn, infoBtn, logoTxt,
          msgTxt, pitalicaFrameLayout, pitaliceListView, shimmerPitaliceLayout);
    }
    // Turns the stored id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
