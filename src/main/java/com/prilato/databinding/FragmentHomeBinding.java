/*
 * Inflates fragment_home and wraps its FrameLayout root together with the RecyclerView,
 * SwipeRefreshLayout and ShimmerFrameLayout it contains. Both inflate methods end in bind, which
 * resolves the three views by id in a fixed order and stops at the first null. Otherwise bind
 * passes them to the private constructor, and the resulting fields never change.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prilato.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listViewHomeLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listViewHomeLayout, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.listViewHomeLayout = listViewHomeLayout;
    this.pullToRefresh = pullToRefresh;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Use this when there is no container: the root is inflated without layout parameters from a
   * parent and is left unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout attributes
    // without adding the view yet; addView does that next if requested, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order listViewHomeLayout, pullToRefresh, shimmerLayout fixes which id is reported
   * when several are missing. A root that is not a FrameLayout fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.listViewHomeLayout;
      RecyclerView listViewHomeLayout = rootView.findViewById(id);
      if (listViewHomeLayout == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, listViewHomeLayout, pullToRefresh,
          shimmerLayout);
    }
    // Runs only after a break; id is then the last id assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
