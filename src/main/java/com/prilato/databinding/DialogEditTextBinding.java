/*
 * Binds the edit-text dialog layout: an EditText, a loading indicator from the
 * AVLoadingIndicatorView library, three text views and two inner linear layouts. The root
 * LinearLayout also serves as dialogCancelableRoot. Either inflate overload produces the tree and
 * passes it to bind. bind resolves seven children by ID and throws with the resource name of the
 * first one missing.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blueItem;

  @NonNull
  public final LinearLayout buttonsEditLayout;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout dialogCancelableRoot;

  @NonNull
  public final LinearLayout dialogNormalRoot;

  @NonNull
  public final EditText inputEditText;

  /**
   * Comes from an external indicator library, so bind only succeeds if the layout declares that
   * view class under this ID.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final TextView whiteItem;

  private DialogEditTextBinding(@NonNull LinearLayout rootView, @NonNull TextView blueItem,
      @NonNull LinearLayout buttonsEditLayout, @NonNull LinearLayout dialogCancelableRoot,
      @NonNull LinearLayout dialogNormalRoot, @NonNull EditText inputEditText,
      @NonNull AVLoadingIndicatorView loadingView, @NonNull TextView txtView,
      @NonNull TextView whiteItem) {
    this.rootView = rootView;
    this.blueItem = blueItem;
    this.buttonsEditLayout = buttonsEditLayout;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.inputEditText = inputEditText;
    this.loadingView = loadingView;
    this.txtView = txtView;
    this.whiteItem = whiteItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, then added by hand, so bind receives the layout root
    // rather than the parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in field order, with id set before each one. For example, if loadingView
    // were absent, blueItem, buttonsEditLayout, dialogNormalRoot and inputEditText resolve first,
    // and the exception then names loadingView.
    missingId: {
      id = R.id.blueItem;
      TextView blueItem = rootView.findViewById(id);
      if (blueItem == null) {
        break missingId;
      }

      id = R.id.buttonsEditLayout;
      LinearLayout buttonsEditLayout = rootView.findViewById(id);
      if (buttonsEditLayout == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this step cannot fail. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout dialogCancelableRoot = (LinearLayout) rootView;

      id = R.id.dialogNormalRoot;
      LinearLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      AVLoadingIndicatorView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.txtView;
      TextView txtView = rootView.findViewById(id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.whiteItem;
      TextView whiteItem = rootView.findViewById(id);
      if (whiteItem == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView fills both the root slot and
      // dialogCancelableRoot.
      return new DialogEditTextBinding((LinearLayout) rootView, blueItem, buttonsEditLayout,
          dialogCancelableRoot, dialogNormalRoot, inputEditText, loadingView, txtView, whiteItem);
    }
    // Only runs after a break; getResourceName turns the failing numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
