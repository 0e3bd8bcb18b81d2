/*
 * Inflates fragment_pitalica and collects ten views under its ScrollView root into final fields.
 * Either inflate overload passes the new root to bind, which searches for each id in field order
 * and breaks out of its labeled block at the first null. Otherwise bind calls the private
 * constructor. The exception for a missing view carries the resource name of that view's id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FragmentPitalicaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView giftsTitleTxt;

  @NonNull
  public final TextView giftsTxt;

  @NonNull
  public final LinearLayout infoBtn;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView regTxt;

  @NonNull
  public final TextView sponsorDescTxt;

  @NonNull
  public final ImageView sponsorImg;

  @NonNull
  public final TextView sponsorTxt;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView visitBtn;

  /**
   * Only bind calls this, after every view has been found; parameter order mirrors the field
   * order.
   */
  private FragmentPitalicaBinding(@NonNull ScrollView rootView, @NonNull TextView giftsTitleTxt,
      @NonNull TextView giftsTxt, @NonNull LinearLayout infoBtn, @NonNull View lineView,
      @NonNull TextView regTxt, @NonNull TextView sponsorDescTxt, @NonNull ImageView sponsorImg,
      @NonNull TextView sponsorTxt, @NonNull TextView startBtn, @NonNull TextView visitBtn) {
    this.rootView = rootView;
    this.giftsTitleTxt = giftsTitleTxt;
    this.giftsTxt = giftsTxt;
    this.infoBtn = infoBtn;
    this.lineView = lineView;
    this.regTxt = regTxt;
    this.sponsorDescTxt = sponsorDescTxt;
    this.sponsorImg = sponsorImg;
    this.sponsorTxt = sponsorTxt;
    this.startBtn = startBtn;
    this.visitBtn = visitBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned unattached and without container layout parameters.
   */
  @NonNull
  public static FragmentPitalicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPitalicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, addView attaches afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pitalica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in the order giftsTitleTxt through visitBtn is the one reported; the root
   * must be a ScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentPitalicaBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Setting id ahead of each findViewById keeps it naming the view under test, which the throw
      // after the block relies on.
      id = R.id.giftsTitleTxt;
      TextView giftsTitleTxt = rootView.findViewById(id);
      if (giftsTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftsTxt;
      TextView giftsTxt = rootView.findViewById(id);
      if (giftsTxt == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      LinearLayout infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.regTxt;
      TextView regTxt = rootView.findViewById(id);
      if (regTxt == null) {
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

      id = R.id.startBtn;
      TextView startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.visitBtn;
      TextView visitBtn = rootView.findViewById(id);
      if (visitBtn == null) {
        break missingId;
      }

      return new FragmentPitalicaBinding((ScrollView) rootView, giftsTitleTxt, giftsTxt, infoBtn,
          lineView, regTxt, sponsorDescTxt, sponsorImg, sponsorTxt, startBtn, visitBtn);
    }
    // Runs only after a break; concat builds the message from the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
