/*
 * Inflates fragment_notif_settings and binds its single RecyclerView under a FrameLayout root.
 * inflate produces the tree, and bind looks the view up, returning the binding or throwing a
 * NullPointerException with the id's resource name.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FragmentNotifSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUsers;

  private FragmentNotifSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewUsers) {
    this.rootView = rootView;
    this.recyclerViewUsers = recyclerViewUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the inflater itself never attaches, the addView
   * call does.
   */
  @NonNull
  public static FragmentNotifSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notif_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view the labeled block has a single exit. A tree without recyclerViewUsers
   * throws NullPointerException, and a root that is not a FrameLayout throws ClassCastException.
   */
  @NonNull
  public static FragmentNotifSettingsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewUsers;
      RecyclerView recyclerViewUsers = rootView.findViewById(id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      return new FragmentNotifSettingsBinding((FrameLayout) rootView, recyclerViewUsers);
    }
    // id can only be R.id.recyclerViewUsers at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
