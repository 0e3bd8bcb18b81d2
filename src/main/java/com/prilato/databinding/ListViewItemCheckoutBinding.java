/*
 * Binds the list_view_item_checkout layout, a LinearLayout row with a name text and a subtotal
 * text. inflate builds the row, and bind looks up the two text views by id, throwing a
 * NullPointerException that names the first one absent. Callers then set text on the public
 * fields.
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

public final class ListViewItemCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowNameTxt;

  @NonNull
  public final TextView rowSubtotalTxt;

  private ListViewItemCheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView rowNameTxt,
      @NonNull TextView rowSubtotalTxt) {
    this.rootView = rootView;
    this.rowNameTxt = rowNameTxt;
    this.rowSubtotalTxt = rowSubtotalTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_item_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemCheckoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // rowNameTxt is checked before rowSubtotalTxt, so if both are missing the message names
    // rowNameTxt. A null rootView fails earlier, at the first findViewById call.
    missingId: {
      id = R.id.rowNameTxt;
      TextView rowNameTxt = rootView.findViewById(id);
      if (rowNameTxt == null) {
        break missingId;
      }

      id = R.id.rowSubtotalTxt;
      TextView rowSubtotalTxt = rootView.findViewById(id);
      if (rowSubtotalTxt == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-id message.
      return new ListViewItemCheckoutBinding((LinearLayout) rootView, rowNameTxt, rowSubtotalTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
