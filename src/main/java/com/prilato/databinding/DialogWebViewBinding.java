/*
 * Holds the view tree of the dialog_web_view layout: a LinearLayout root, a ConstraintLayout, a
 * WebView, two TextViews and two plain Views, kept in final fields. Either inflate builds the tree
 * and passes it to bind, or a caller passes an existing tree to bind directly. bind fills seven
 * fields by ID lookup and takes the eighth from the root itself. The first ID that is not found
 * ends binding with an exception that names that ID.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class DialogWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blueItem;

  @NonNull
  public final ConstraintLayout content;

  /**
   * This field is the root view passed to bind, not a separate child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout dialogCancelableRoot;

  @NonNull
  public final LinearLayout dialogNormalRoot;

  /**
   * This field and itemLineHorizontal are typed as plain View, so any view class that carries the
   * matching ID satisfies the lookup.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final View itemLineHorizontal;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView whiteItem;

  private DialogWebViewBinding(@NonNull LinearLayout rootView, @NonNull TextView blueItem,
      @NonNull ConstraintLayout content, @NonNull LinearLayout dialogCancelableRoot,
      @NonNull LinearLayout dialogNormalRoot, @NonNull View itemLine,
      @NonNull View itemLineHorizontal, @NonNull WebView webView, @NonNull TextView whiteItem) {
    this.rootView = rootView;
    this.blueItem = blueItem;
    this.content = content;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.itemLine = itemLine;
    this.itemLineHorizontal = itemLineHorizontal;
    this.webView = webView;
    this.whiteItem = whiteItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without attaching.
    // When attachToParent is true, the view is added on the next line, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order blueItem, content, dialogNormalRoot, itemLine, itemLineHorizontal,
    // webView, whiteItem, and id is updated before each one. If content is missing, the loop
    // breaks with id equal to R.id.content, and none of the later IDs are checked.
    missingId: {
      id = R.id.blueItem;
      TextView blueItem = rootView.findViewById(id);
      if (blueItem == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // This cast runs after the first two lookups. If the root is not a LinearLayout, binding
      // fails here with ClassCastException instead of the missing-ID exception.
      LinearLayout dialogCancelableRoot = (LinearLayout) rootView;

      id = R.id.dialogNormalRoot;
      LinearLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.itemLineHorizontal;
      View itemLineHorizontal = rootView.findViewById(id);
      if (itemLineHorizontal == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.whiteItem;
      TextView whiteItem = rootView.findViewById(id);
      if (whiteItem == null) {
        break missingId;
      }

      return new DialogWebViewBinding((LinearLayout) rootView, blueItem, content,
          dialogCancelableRoot, dialogNormalRoot, itemLine, itemLineHorizontal, webView, whiteItem);
    }
    // The ID left over from the failed lookup is turned into its full resource name, in
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
