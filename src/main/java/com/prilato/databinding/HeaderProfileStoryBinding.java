/*
 * Gives typed access to the root ConstraintLayout of the header_profile_story layout and its two
 * children, profImg and usernameTxt. Both inflate overloads build the tree and pass it to bind.
 * bind finds both children by id and builds the binding only if neither is missing.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class HeaderProfileStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profImg;

  @NonNull
  public final TextView usernameTxt;

  /**
   * Private, so the only way to get an instance is bind after both lookups succeed.
   */
  private HeaderProfileStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profImg,
      @NonNull TextView usernameTxt) {
    this.rootView = rootView;
    this.profImg = profImg;
    this.usernameTxt = usernameTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProfileStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProfileStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that attaching is done only by the explicit addView, while the parent
    // still provides layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_profile_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProfileStoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.profImg;
      ImageView profImg = rootView.findViewById(id);
      if (profImg == null) {
        break missingId;
      }

      id = R.id.usernameTxt;
      TextView usernameTxt = rootView.findViewById(id);
      if (usernameTxt == null) {
        break missingId;
      }

      // The cast requires the root of the given view to be a ConstraintLayout.
      return new HeaderProfileStoryBinding((ConstraintLayout) rootView, profImg, usernameTxt);
    }
    // If usernameTxt is absent, the message ends with its resource name, such as id/usernameTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
