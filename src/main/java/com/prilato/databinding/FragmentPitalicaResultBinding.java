/*
 * Inflates fragment_pitalica_result and binds recyclerViewUsers inside its ConstraintLayout root.
 * inflate creates the tree, and bind finds the one view by id, then either returns the binding or
 * throws a NullPointerException naming the id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FragmentPitalicaResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUsers;

  private FragmentPitalicaResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewUsers) {
    this.rootView = rootView;
    this.recyclerViewUsers = recyclerViewUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPitalicaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters during inflation; addView attaches afterwards when asked,
   * which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentPitalicaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pitalica_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a ConstraintLayout; otherwise
   * the cast after a successful lookup throws ClassCastException.
   */
  @NonNull
  public static FragmentPitalicaResultBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewUsers;
      RecyclerView recyclerViewUsers = rootView.findViewById(id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      return new FragmentPitalicaResultBinding((ConstraintLayout) rootView, recyclerViewUsers);
    }
    // id here is always R.id.recyclerViewUsers, the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
