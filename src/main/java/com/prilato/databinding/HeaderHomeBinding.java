/*
 * Gives typed access to the root ConstraintLayout and ten child views of the header_home layout,
 * so callers do not have to look each one up themselves. Both inflate overloads build the view
 * tree and pass it to bind. bind finds every child by id and then calls the private constructor,
 * which only stores what was found. A binding exists only if every listed view is present;
 * otherwise bind throws before any object is created.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class HeaderHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView duelGameBtn;

  @NonNull
  public final TextView duelGameCancelBtn;

  @NonNull
  public final TextView duelGameTxt;

  @NonNull
  public final LinearLayout homeMsgTxt;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final TextView pointsTxt;

  @NonNull
  public final ConstraintLayout reqGameLayout;

  @NonNull
  public final RecyclerView storyListView;

  @NonNull
  public final TextView tokensTxt;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private HeaderHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTxt,
      @NonNull TextView duelGameBtn, @NonNull TextView duelGameCancelBtn,
      @NonNull TextView duelGameTxt, @NonNull LinearLayout homeMsgTxt, @NonNull ImageView logoTxt,
      @NonNull TextView pointsTxt, @NonNull ConstraintLayout reqGameLayout,
      @NonNull RecyclerView storyListView, @NonNull TextView tokensTxt) {
    this.rootView = rootView;
    this.descTxt = descTxt;
    this.duelGameBtn = duelGameBtn;
    this.duelGameCancelBtn = duelGameCancelBtn;
    this.duelGameTxt = duelGameTxt;
    this.homeMsgTxt = homeMsgTxt;
    this.logoTxt = logoTxt;
    this.pointsTxt = pointsTxt;
    this.reqGameLayout = reqGameLayout;
    this.storyListView = storyListView;
    this.tokensTxt = tokensTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from that
    // parent, while the addView below does the actual attaching; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.descTxt;
      // findViewById searches rootView and its descendants; if a view under this id is of another
      // class, this assignment throws ClassCastException instead of the missing-view error.
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.duelGameBtn;
      TextView duelGameBtn = rootView.findViewById(id);
      if (duelGameBtn == null) {
        break missingId;
      }

      id = R.id.duelGameCancelBtn;
      TextView duelGameCancelBtn = rootView.findViewById(id);
      if (duelGameCancelBtn == null) {
        break missingId;
      }

      id = R.id.duelGameTxt;
      TextView duelGameTxt = rootView.findViewById(id);
      if (duelGameTxt == null) {
        break missingId;
      }

      id = R.id.homeMsgTxt;
      LinearLayout homeMsgTxt = rootView.findViewById(id);
      if (homeMsgTxt == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.pointsTxt;
      TextView pointsTxt = rootView.findViewById(id);
      if (pointsTxt == null) {
        break missingId;
      }

      id = R.id.reqGameLayout;
      ConstraintLayout reqGameLayout = rootView.findViewById(id);
      if (reqGameLayout == null) {
        break missingId;
      }

      id = R.id.storyListView;
      RecyclerView storyListView = rootView.findViewById(id);
      if (storyListView == null) {
        break missingId;
      }

      id = R.id.tokensTxt;
      TextView tokensTxt = rootView.findViewById(id);
      if (tokensTxt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new HeaderHomeBinding((ConstraintLayout) rootView, descTxt, duelGameBtn,
          duelGameCancelBtn, duelGameTxt, homeMsgTxt, logoTxt, pointsTxt, reqGameLayout,
          storyListView, tokensTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // storyListView is reported by an entry ending in id/storyListView rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
