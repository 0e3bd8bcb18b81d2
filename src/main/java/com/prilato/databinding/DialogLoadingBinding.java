/*
 * Binds the loading dialog layout: a FrameLayout root, also exposed as dialogCancelableRoot, plus
 * a loading indicator, titleTxt, cancelTxt, dialogNormalRoot, and two linear layouts each paired
 * with a separate line view. inflate builds the tree and calls bind. bind resolves eight children
 * by ID once and throws with the resource name of the first one that is absent. Callers then work
 * only with the final fields.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  /**
   * The same FrameLayout as rootView; getRoot() and this field return one object.
   */
  @NonNull
  public final FrameLayout dialogCancelableRoot;

  @NonNull
  public final LinearLayout dialogNormalRoot;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final LinearLayout playAloneTxt;

  /**
   * Typed as plain View, so bind checks only that a view with this ID exists, whatever its class.
   */
  @NonNull
  public final View playAloneTxtLine;

  @NonNull
  public final LinearLayout shareDialogTxt;

  @NonNull
  public final View shareDialogTxtLine;

  @NonNull
  public final TextView titleTxt;

  private DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTxt,
      @NonNull FrameLayout dialogCancelableRoot, @NonNull LinearLayout dialogNormalRoot,
      @NonNull AVLoadingIndicatorView loadingView, @NonNull LinearLayout playAloneTxt,
      @NonNull View playAloneTxtLine, @NonNull LinearLayout shareDialogTxt,
      @NonNull View shareDialogTxtLine, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.loadingView = loadingView;
    this.playAloneTxt = playAloneTxt;
    this.playAloneTxtLine = playAloneTxtLine;
    this.shareDialogTxt = shareDialogTxt;
    this.shareDialogTxtLine = shareDialogTxtLine;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attachment; the caller places getRoot(), for instance as dialog
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when requested, so bind always gets the layout root.
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Eight ID lookups run with one root cast after the first. On a break, id still holds the last
    // ID tried: for example, a missing shareDialogTxtLine is reported after six successful
    // lookups.
    missingId: {
      id = R.id.cancelTxt;
      TextView cancelTxt = rootView.findViewById(id);
      if (cancelTxt == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so no ID check is needed. The cast
      // throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout dialogCancelableRoot = (FrameLayout) rootView;

      id = R.id.dialogNormalRoot;
      LinearLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.loadingView;
      AVLoadingIndicatorView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playAloneTxt;
      LinearLayout playAloneTxt = rootView.findViewById(id);
      if (playAloneTxt == null) {
        break missingId;
      }

      id = R.id.playAloneTxtLine;
      View playAloneTxtLine = rootView.findViewById(id);
      if (playAloneTxtLine == null) {
        break missingId;
      }

      id = R.id.shareDialogTxt;
      LinearLayout shareDialogTxt = rootView.findViewById(id);
      if (shareDialogTxt == null) {
        break missingId;
      }

      id = R.id.shareDialogTxtLine;
      View shareDialogTxtLine = rootView.findViewById(id);
      if (shareDialogTxtLine == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView fills both the root and
      // dialogCancelableRoot parameters.
      return new DialogLoadingBinding((FrameLayout) rootView, cancelTxt, dialogCancelableRoot,
          dialogNormalRoot, loadingView, playAloneTxt, playAloneTxtLine, shareDialogTxt,
          shareDialogTxtLine, titleTxt);
    }
    // getResourceName converts the ID left by the failing lookup into its readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
