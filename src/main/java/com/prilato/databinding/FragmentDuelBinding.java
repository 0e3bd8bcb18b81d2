/*
 * Inflates fragment_duel and binds its RecyclerView and ShimmerFrameLayout. Both inflate overloads
 * feed the new root to bind, which finds the two views by id and builds the binding, or throws a
 * NullPointerException naming the first id not found.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prilato.R;

public final class FragmentDuelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listViewDuel;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentDuelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listViewDuel, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.listViewDuel = listViewDuel;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true, addView attaches
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_duel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * listViewDuel is looked up before shimmerLayout, so if both are missing the message names
   * listViewDuel; the root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentDuelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.listViewDuel;
      RecyclerView listViewDuel = rootView.findViewById(id);
      if (listViewDuel == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentDuelBinding((LinearLayout) rootView, listViewDuel, shimmerLayout);
    }
    // Reached only through a break, with id still naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
