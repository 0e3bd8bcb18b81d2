/*
 * Inflates fragment_leaderboard2 and keeps typed handles to its views under a CoordinatorLayout
 * root. The inflate overloads produce the root and hand it to bind, which checks fourteen ids one
 * after another. bind then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id. One field, rootUsersLayout, is not looked up
 * but taken from the root itself.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.prilato.R;

public final class FragmentLeaderboard2Binding implements ViewBinding {
  /**
   * Same object as rootUsersLayout; this private reference backs getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView monthsListView;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final LinearLayout pitaliceBtnLayout;

  @NonNull
  public final TextView pitaliceBtnTxt;

  @NonNull
  public final LinearLayout quizBtnLayout;

  @NonNull
  public final TextView quizBtnTxt;

  @NonNull
  public final RecyclerView recyclerViewPitalice;

  @NonNull
  public final RecyclerView recyclerViewUsers;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutPitalice;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutUsers;

  /**
   * Aliases the root: bind assigns it by casting rootView, with no id lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final CoordinatorLayout rootUsersLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerPitaliceLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerUsersLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root and all fifteen views from bind. Argument order must match the call in bind,
   * because several parameters share a type and a swap would still compile.
   */
  private FragmentLeaderboard2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView monthsListView,
      @NonNull TextView msgTxt, @NonNull LinearLayout pitaliceBtnLayout,
      @NonNull TextView pitaliceBtnTxt, @NonNull LinearLayout quizBtnLayout,
      @NonNull TextView quizBtnTxt, @NonNull RecyclerView recyclerViewPitalice,
      @NonNull RecyclerView recyclerViewUsers, @NonNull SwipeRefreshLayout refreshLayoutPitalice,
      @NonNull SwipeRefreshLayout refreshLayoutUsers, @NonNull CoordinatorLayout rootUsersLayout,
      @NonNull ShimmerFrameLayout shimmerPitaliceLayout,
      @NonNull ShimmerFrameLayout shimmerUsersLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.monthsListView = monthsListView;
    this.msgTxt = msgTxt;
    this.pitaliceBtnLayout = pitaliceBtnLayout;
    this.pitaliceBtnTxt = pitaliceBtnTxt;
    this.quizBtnLayout = quizBtnLayout;
    this.quizBtnTxt = quizBtnTxt;
    this.recyclerViewPitalice = recyclerViewPitalice;
    this.recyclerViewUsers = recyclerViewUsers;
    this.refreshLayoutPitalice = refreshLayoutPitalice;
    this.refreshLayoutUsers = refreshLayoutUsers;
    this.rootUsersLayout = rootUsersLayout;
    this.shimmerPitaliceLayout = shimmerPitaliceLayout;
    this.shimmerUsersLayout = shimmerUsersLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and the root's layout attributes have no container to be
   * applied against.
   */
  @NonNull
  public static FragmentLeaderboard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment, when requested, happens afterwards through
    // addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_leaderboard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree rooted in a CoordinatorLayout that has these ids. Lookups go from
   * appBarLayout to toolbar, so if both msgTxt and toolbar are absent, the message names msgTxt.
   */
  @NonNull
  public static FragmentLeaderboard2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, keeping id in step with the view being checked when a
      // break leaves the block.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.monthsListView;
      RecyclerView monthsListView = rootView.findViewById(id);
      if (monthsListView == null) {
        break missingId;
      }

      id = R.id.msgTxt;
      TextView msgTxt = rootView.findViewById(id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.pitaliceBtnLayout;
      LinearLayout pitaliceBtnLayout = rootView.findViewById(id);
      if (pitaliceBtnLayout == null) {
        break missingId;
      }

      id = R.id.pitaliceBtnTxt;
      TextView pitaliceBtnTxt = rootView.findViewById(id);
      if (pitaliceBtnTxt == null) {
        break missingId;
      }

      id = R.id.quizBtnLayout;
      LinearLayout quizBtnLayout = rootView.findViewById(id);
      if (quizBtnLayout == null) {
        break missingId;
      }

      id = R.id.quizBtnTxt;
      TextView quizBtnTxt = rootView.findViewById(id);
      if (quizBtnTxt == null) {
        break missingId;
      }

      id = R.id.recyclerViewPitalice;
      RecyclerView recyclerViewPitalice = rootView.findViewById(id);
      if (recyclerViewPitalice == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsers;
      RecyclerView recyclerViewUsers = rootView.findViewById(id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      id = R.id.refreshLayoutPitalice;
      SwipeRefreshLayout refreshLayoutPitalice = rootView.findViewById(id);
      if (refreshLayoutPitalice == null) {
        break missingId;
      }

      id = R.id.refreshLayoutUsers;
      SwipeRefreshLayout refreshLayoutUsers = rootView.findViewById(id);
      if (refreshLayoutUsers == null) {
        break missingId;
      }

      // Taken from the root between lookups. The cast runs here, so a root of the wrong type
      // throws ClassCastException before the shimmer and toolbar lookups happen.
      CoordinatorLayout rootUsersLayout = (CoordinatorLayout) rootView;

      id = R.id.shimmerPitaliceLayout;
      ShimmerFrameLayout shimmerPitaliceLayout = rootView.findViewById(id);
      if (shimmerPitaliceLayout == null) {
        break missingId;
      }

      id = R.id.shimmerUsersLayout;
      ShimmerFrameLayout shimmerUsersLayout = rootView.findViewById(id);
      if (shimmerUsersLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLeaderboard2Binding((CoordinatorLayout) rootView, appBarLayout,
          monthsListView, msgTxt, pitaliceBtnLayout, pitaliceBtnTxt, quizBtnLayout, quizBtnTxt,
          recyclerViewPitalice, recyclerViewUsers, refreshLayoutPitalice, refreshLayoutUsers,
          rootUsersLayout, shimmerPitaliceLayout, shimmerUsersLayout, toolbar);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
