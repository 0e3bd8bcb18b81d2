/*
 * Exposes the views of a text dialog: the two text views txtView and txtViewLittle, and three
 * TextView items named blue, red and white, each with a matching View line. bind finds nine ids
 * under a LinearLayout root and takes the root itself as dialogCancelableRoot. It builds the
 * instance only when all nine are present, and inflate runs R.layout.dialog_txt through the same
 * bind.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class DialogTxtBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts its argument to that type, which throws
   * ClassCastException for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blueItem;

  @NonNull
  public final View blueItemLine;

  /**
   * The same object as rootView and getRoot, because bind takes it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout dialogCancelableRoot;

  @NonNull
  public final LinearLayout dialogNormalRoot;

  @NonNull
  public final TextView redItem;

  @NonNull
  public final View redItemLine;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final TextView txtViewLittle;

  @NonNull
  public final TextView whiteItem;

  @NonNull
  public final View whiteItemLine;

  private DialogTxtBinding(@NonNull LinearLayout rootView, @NonNull TextView blueItem,
      @NonNull View blueItemLine, @NonNull LinearLayout dialogCancelableRoot,
      @NonNull LinearLayout dialogNormalRoot, @NonNull TextView redItem,
      @NonNull View redItemLine, @NonNull TextView txtView, @NonNull TextView txtViewLittle,
      @NonNull TextView whiteItem, @NonNull View whiteItemLine) {
    this.rootView = rootView;
    this.blueItem = blueItem;
    this.blueItemLine = blueItemLine;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.redItem = redItem;
    this.redItemLine = redItemLine;
    this.txtView = txtView;
    this.txtViewLittle = txtViewLittle;
    this.whiteItem = whiteItem;
    this.whiteItemLine = whiteItemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent afterwards only when attachToParent is
   * true, in which case parent must not be null.
   */
  @NonNull
  public static DialogTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class under a listed id throws ClassCastException at its assignment; only
   * an absent id leads to the NullPointerException below.
   */
  @NonNull
  public static DialogTxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.blueItem;
      TextView blueItem = rootView.findViewById(id);
      if (blueItem == null) {
        break missingId;
      }

      id = R.id.blueItemLine;
      View blueItemLine = rootView.findViewById(id);
      if (blueItemLine == null) {
        break missingId;
      }

      // This cast runs after two lookups, so a missing blueItem or blueItemLine is reported before
      // a non-LinearLayout root is rejected.
      LinearLayout dialogCancelableRoot = (LinearLayout) rootView;

      id = R.id.dialogNormalRoot;
      LinearLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.redItem;
      TextView redItem = rootView.findViewById(id);
      if (redItem == null) {
        break missingId;
      }

      id = R.id.redItemLine;
      View redItemLine = rootView.findViewById(id);
      if (redItemLine == null) {
        break missingId;
      }

      id = R.id.txtView;
      TextView txtView = rootView.findViewById(id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.txtViewLittle;
      TextView txtViewLittle = rootView.findViewById(id);
      if (txtViewLittle == null) {
        break missingId;
      }

      id = R.id.whiteItem;
      TextView whiteItem = rootView.findViewById(id);
      if (whiteItem == null) {
        break missingId;
      }

      // The last lookup; if only whiteItemLine is missing, the eight before it succeed and the
      // exception names id/whiteItemLine.
      id = R.id.whiteItemLine;
      View whiteItemLine = rootView.findViewById(id);
      if (whiteItemLine == null) {
        break missingId;
      }

      return new DialogTxtBinding((LinearLayout) rootView, blueItem, blueItemLine,
          dialogCancelableRoot, dialogNormalRoot, redItem, redItemLine, txtView, txtViewLittle,
          whiteItem, whiteItemLine);
    }
    // Turns the failing id into its resource name for the message, and nothing is returned on this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
