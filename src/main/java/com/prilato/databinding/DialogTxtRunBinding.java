/*
 * Holds the view tree of the dialog_txt_run layout: a LinearLayout root and four child views, kept
 * in final fields. Either inflate builds the tree and passes it to bind, or a caller passes an
 * existing tree straight to bind. bind looks up each child by ID in a fixed order and throws at
 * the first one it cannot find. As a result, every instance that gets constructed has all of its
 * fields non-null.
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

public final class DialogTxtRunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coloredItem;

  /**
   * This field is not found by a child lookup. bind assigns the root view itself here, so it
   * refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout dialogCancelableRoot;

  @NonNull
  public final LinearLayout dialogNormalRoot;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final TextView txtViewLittle;

  private DialogTxtRunBinding(@NonNull LinearLayout rootView, @NonNull TextView coloredItem,
      @NonNull LinearLayout dialogCancelableRoot, @NonNull LinearLayout dialogNormalRoot,
      @NonNull TextView txtView, @NonNull TextView txtViewLittle) {
    this.rootView = rootView;
    this.coloredItem = coloredItem;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.txtView = txtView;
    this.txtViewLittle = txtViewLittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxtRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxtRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the parent only supplies layout
    // params and the view is not attached yet. Attaching happens on the next lines, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_txt_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxtRunBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked. After a break it therefore names the missing view. For
    // example, if coloredItem is found but dialogNormalRoot is not, the exception names
    // dialogNormalRoot, and txtView and txtViewLittle are never checked.
    missingId: {
      id = R.id.coloredItem;
      TextView coloredItem = rootView.findViewById(id);
      if (coloredItem == null) {
        break missingId;
      }

      LinearLayout dialogCancelableRoot = (LinearLayout) rootView;

      id = R.id.dialogNormalRoot;
      LinearLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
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

      return new DialogTxtRunBinding((LinearLayout) rootView, coloredItem, dialogCancelableRoot,
          dialogNormalRoot, txtView, txtViewLittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
