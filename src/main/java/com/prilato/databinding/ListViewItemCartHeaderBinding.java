/*
 * Binds the list_view_item_cart_header layout: a LinearLayout root with a title and description
 * text, a nested ConstraintLayout, name, quantity and subtotal text views, an ImageView and two
 * plain views. inflate creates the header, and bind finds all nine children by id before building
 * the binding. The object is built only when every lookup succeeds, so each public field is
 * non-null for the life of the binding.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class ListViewItemCartHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout conItemLayout;

  @NonNull
  public final TextView descCartTxt;

  @NonNull
  public final TextView nameItemTxt;

  @NonNull
  public final TextView quantityItemTxt;

  /**
   * Despite the Txt suffix, this field is an ImageView, so text methods are not available on it.
   */
  @NonNull
  public final ImageView settingsItemTxt;

  @NonNull
  public final TextView subtotalItemTxt;

  @NonNull
  public final TextView titleHeaderTxt;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ListViewItemCartHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout conItemLayout, @NonNull TextView descCartTxt,
      @NonNull TextView nameItemTxt, @NonNull TextView quantityItemTxt,
      @NonNull ImageView settingsItemTxt, @NonNull TextView subtotalItemTxt,
      @NonNull TextView titleHeaderTxt, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.conItemLayout = conItemLayout;
    this.descCartTxt = descCartTxt;
    this.nameItemTxt = nameItemTxt;
    this.quantityItemTxt = quantityItemTxt;
    this.settingsItemTxt = settingsItemTxt;
    this.subtotalItemTxt = subtotalItemTxt;
    this.titleHeaderTxt = titleHeaderTxt;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemCartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemCartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, while the view stays detached until the optional addView
    // below.
    View root = inflater.inflate(R.layout.list_view_item_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemCartHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The labeled block acts as an early exit. Every failed lookup breaks out with id set to that
    // view, and only a full pass reaches the return. The throw below therefore runs exactly when
    // some child is missing.
    missingId: {
      id = R.id.conItemLayout;
      // This lookup comes first, so a header missing both conItemLayout and titleHeaderTxt reports
      // conItemLayout.
      ConstraintLayout conItemLayout = rootView.findViewById(id);
      if (conItemLayout == null) {
        break missingId;
      }

      id = R.id.descCartTxt;
      TextView descCartTxt = rootView.findViewById(id);
      if (descCartTxt == null) {
        break missingId;
      }

      id = R.id.nameItemTxt;
      TextView nameItemTxt = rootView.findViewById(id);
      if (nameItemTxt == null) {
        break missingId;
      }

      id = R.id.quantityItemTxt;
      TextView quantityItemTxt = rootView.findViewById(id);
      if (quantityItemTxt == null) {
        break missingId;
      }

      id = R.id.settingsItemTxt;
      ImageView settingsItemTxt = rootView.findViewById(id);
      if (settingsItemTxt == null) {
        break missingId;
      }

      id = R.id.subtotalItemTxt;
      TextView subtotalItemTxt = rootView.findViewById(id);
      if (subtotalItemTxt == null) {
        break missingId;
      }

      id = R.id.titleHeaderTxt;
      TextView titleHeaderTxt = rootView.findViewById(id);
      if (titleHeaderTxt == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // All nine children have been found at this point. The remaining failure is the root cast,
      // which throws ClassCastException if the layout root is not a LinearLayout.
      return new ListViewItemCartHeaderBinding((LinearLayout) rootView, conItemLayout, descCartTxt,
          nameItemTxt, quantityItemTxt, settingsItemTxt, subtotalItemTxt, titleHeaderTxt, view,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
