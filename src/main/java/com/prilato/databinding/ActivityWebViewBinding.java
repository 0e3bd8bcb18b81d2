/*
 * Binds the web-view screen layout: a root scroll view holding a constraint layout, a WebView, two
 * text items and two plain line views, all exposed as final fields. The inflate overloads load the
 * layout and pass the tree to bind. bind looks up each child by ID in a fixed order and throws on
 * the first one that is absent, naming it by resource name.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView blueItem;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Typed as plain View, so bind only checks that a view with this ID exists, not its class.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final View itemLineHorizontal;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView whiteItem;

  private ActivityWebViewBinding(@NonNull ScrollView rootView, @NonNull TextView blueItem,
      @NonNull ConstraintLayout content, @NonNull View itemLine,
      @NonNull View itemLineHorizontal, @NonNull WebView webView, @NonNull TextView whiteItem) {
    this.rootView = rootView;
    this.blueItem = blueItem;
    this.content = content;
    this.itemLine = itemLine;
    this.itemLineHorizontal = itemLineHorizontal;
    this.webView = webView;
    this.whiteItem = whiteItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root here; attachment happens through
    // addView, so getRoot returns the layout root either way. attachToParent set to true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, when the block is left by break, it names the
    // view that returned null. For example, if webView is missing, the first four lookups succeed
    // and the exception names the webView resource.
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

      // Reached only when all six lookups succeeded; the cast assumes the layout root is a
      // ScrollView and throws ClassCastException otherwise.
      return new ActivityWebViewBinding((ScrollView) rootView, blueItem, content, itemLine,
          itemLineHorizontal, webView, whiteItem);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
