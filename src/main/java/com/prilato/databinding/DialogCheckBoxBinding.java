/*
 * Binds the check-box dialog layout: a root LinearLayout that doubles as dialogCancelableRoot, a
 * CheckBox, a text item and two inner linear layouts. inflate loads the layout and delegates to
 * bind. bind finds each child by ID and throws with the resource name of the first one that is
 * missing.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class DialogCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blueItem;

  @NonNull
  public final CheckBox checkAccept;

  @NonNull
  public final LinearLayout dialogCancelableRoot;

  @NonNull
  public final LinearLayout dialogNormalRoot;

  /**
   * Must be a TextView in the layout; the assignment in bind relies on that type.
   */
  @NonNull
  public final TextView whiteItem;

  private DialogCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blueItem,
      @NonNull CheckBox checkAccept, @NonNull LinearLayout dialogCancelableRoot,
      @NonNull LinearLayout dialogNormalRoot, @NonNull TextView whiteItem) {
    this.rootView = rootView;
    this.blueItem = blueItem;
    this.checkAccept = checkAccept;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.whiteItem = whiteItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() wherever the dialog content belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; a missing
    // checkAccept, for example, is reported after blueItem resolved.
    missingId: {
      id = R.id.blueItem;
      LinearLayout blueItem = rootView.findViewById(id);
      if (blueItem == null) {
        break missingId;
      }

      id = R.id.checkAccept;
      CheckBox checkAccept = rootView.findViewById(id);
      if (checkAccept == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as dialogCancelableRoot, so this step
      // cannot fail and id keeps its previous value. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout dialogCancelableRoot = (LinearLayout) rootView;

      id = R.id.dialogNormalRoot;
      LinearLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.whiteItem;
      TextView whiteItem = rootView.findViewById(id);
      if (whiteItem == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as dialogCancelableRoot, so getRoot() and that field
      // return the same object.
      return new DialogCheckBoxBinding((LinearLayout) rootView, blueItem, checkAccept,
          dialogCancelableRoot, dialogNormalRoot, whiteItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
