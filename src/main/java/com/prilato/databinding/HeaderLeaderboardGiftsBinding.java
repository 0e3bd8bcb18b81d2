/*
 * Gives typed access to the root ConstraintLayout and fifteen child views of the
 * header_leaderboard_gifts layout. Control always goes through bind: both inflate overloads build
 * the view tree and then call bind. bind looks up every child by id in a fixed order and, only if
 * all are found, hands them to the private constructor. The fields are final and set once, so a
 * binding always points at the views of the one tree it was built from.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class HeaderLeaderboardGiftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields with the suffixes 1st, 2nd and 3rd form three parallel sets of badge image, card,
   * gift image and space. Each is looked up on its own, so one missing member of a set fails the
   * whole bind.
   */
  @NonNull
  public final ImageView badgeImg1st;

  @NonNull
  public final ImageView badgeImg2nd;

  @NonNull
  public final ImageView badgeImg3rd;

  @NonNull
  public final CardView cardView1st;

  @NonNull
  public final CardView cardView2nd;

  @NonNull
  public final CardView cardView3rd;

  @NonNull
  public final TextView descGiftsTxt;

  @NonNull
  public final ImageView giftImg1st;

  @NonNull
  public final ImageView giftImg2nd;

  @NonNull
  public final ImageView giftImg3rd;

  @NonNull
  public final Space space1st;

  @NonNull
  public final Space space2nd;

  @NonNull
  public final Space space3rd;

  @NonNull
  public final TextView titleGiftsTxt;

  @NonNull
  public final TextView visitBtn;

  /**
   * Private; its sixteen arguments must be in exactly this order, which the single call in bind
   * follows.
   */
  private HeaderLeaderboardGiftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImg1st, @NonNull ImageView badgeImg2nd, @NonNull ImageView badgeImg3rd,
      @NonNull CardView cardView1st, @NonNull CardView cardView2nd, @NonNull CardView cardView3rd,
      @NonNull TextView descGiftsTxt, @NonNull ImageView giftImg1st, @NonNull ImageView giftImg2nd,
      @NonNull ImageView giftImg3rd, @NonNull Space space1st, @NonNull Space space2nd,
      @NonNull Space space3rd, @NonNull TextView titleGiftsTxt, @NonNull TextView visitBtn) {
    this.rootView = rootView;
    this.badgeImg1st = badgeImg1st;
    this.badgeImg2nd = badgeImg2nd;
    this.badgeImg3rd = badgeImg3rd;
    this.cardView1st = cardView1st;
    this.cardView2nd = cardView2nd;
    this.cardView3rd = cardView3rd;
    this.descGiftsTxt = descGiftsTxt;
    this.giftImg1st = giftImg1st;
    this.giftImg2nd = giftImg2nd;
    this.giftImg3rd = giftImg3rd;
    this.space1st = space1st;
    this.space2nd = space2nd;
    this.space3rd = space3rd;
    this.titleGiftsTxt = titleGiftsTxt;
    this.visitBtn = visitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLeaderboardGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLeaderboardGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that attaching happens only through the explicit addView; the
    // parent still provides the root's layout params. A true flag with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.header_leaderboard_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLeaderboardGiftsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so the code after the block can report which view was
    // absent.
    missingId: {
      id = R.id.badgeImg1st;
      // findViewById also checks rootView itself. If a found view has a different class from the
      // one declared, the assignment throws ClassCastException.
      ImageView badgeImg1st = rootView.findViewById(id);
      if (badgeImg1st == null) {
        break missingId;
      }

      id = R.id.badgeImg2nd;
      ImageView badgeImg2nd = rootView.findViewById(id);
      if (badgeImg2nd == null) {
        break missingId;
      }

      id = R.id.badgeImg3rd;
      ImageView badgeImg3rd = rootView.findViewById(id);
      if (badgeImg3rd == null) {
        break missingId;
      }

      id = R.id.cardView1st;
      CardView cardView1st = rootView.findViewById(id);
      if (cardView1st == null) {
        break missingId;
      }

      id = R.id.cardView2nd;
      CardView cardView2nd = rootView.findViewById(id);
      if (cardView2nd == null) {
        break missingId;
      }

      id = R.id.cardView3rd;
      CardView cardView3rd = rootView.findViewById(id);
      if (cardView3rd == null) {
        break missingId;
      }

      id = R.id.descGiftsTxt;
      TextView descGiftsTxt = rootView.findViewById(id);
      if (descGiftsTxt == null) {
        break missingId;
      }

      id = R.id.giftImg1st;
      ImageView giftImg1st = rootView.findViewById(id);
      if (giftImg1st == null) {
        break missingId;
      }

      id = R.id.giftImg2nd;
      ImageView giftImg2nd = rootView.findViewById(id);
      if (giftImg2nd == null) {
        break missingId;
      }

      id = R.id.giftImg3rd;
      ImageView giftImg3rd = rootView.findViewById(id);
      if (giftImg3rd == null) {
        break missingId;
      }

      id = R.id.space1st;
      Space space1st = rootView.findViewById(id);
      if (space1st == null) {
        break missingId;
      }

      id = R.id.space2nd;
      Space space2nd = rootView.findViewById(id);
      if (space2nd == null) {
        break missingId;
      }

      id = R.id.space3rd;
      Space space3rd = rootView.findViewById(id);
      if (space3rd == null) {
        break missingId;
      }

      id = R.id.titleGiftsTxt;
      TextView titleGiftsTxt = rootView.findViewById(id);
      if (titleGiftsTxt == null) {
        break missingId;
      }

      id = R.id.visitBtn;
      TextView visitBtn = rootView.findViewById(id);
      if (visitBtn == null) {
        break missingId;
      }

      // Only reached after all fifteen checks pass; the cast fails if the root is not a
      // ConstraintLayout.
      return new HeaderLeaderboardGiftsBinding((ConstraintLayout) rootView, badgeImg1st, badgeImg2nd,
          badgeImg3rd, cardView1st, cardView2nd, cardView3rd, descGiftsTxt, giftImg1st, giftImg2nd,
          giftImg3rd, space1st, space2nd, space3rd, titleGiftsTxt, visitBtn);
    }
    // The id is resolved to its resource name so the message names the view, for example an entry
    // ending in id/visitBtn if only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
