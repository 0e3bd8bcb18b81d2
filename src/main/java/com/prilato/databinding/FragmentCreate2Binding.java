/*
 * Inflates the fragment_create2 layout and keeps typed references to its views. Both inflate
 * methods produce a root view and pass it to bind, which looks up twelve child views by id, checks
 * each for null, and hands them with the root to the private constructor. Callers reach the views
 * through the public final fields and the whole tree through getRoot. The fields are set once and
 * never looked up again, so they stay tied to the tree that was bound. A missing view makes bind
 * throw a NullPointerException naming that view's resource id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class FragmentCreate2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot with its concrete ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView addHangmanCardView;

  @NonNull
  public final CardView addQABtn;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final ImageView hangmanGraph;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final TextView numHangmanNotOkLegend;

  @NonNull
  public final TextView numHangmanOkLegend;

  @NonNull
  public final TextView numHangmanPendingLegend;

  @NonNull
  public final TextView numQaNotOkLegend;

  @NonNull
  public final TextView numQaOkLegend;

  @NonNull
  public final TextView numQaPendingLegend;

  @NonNull
  public final ImageView qaGraph;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ScrollView scrollViewLayout;

  private FragmentCreate2Binding(@NonNull ScrollView rootView,
      @NonNull CardView addHangmanCardView, @NonNull CardView addQABtn, @NonNull TextView descTxt,
      @NonNull ImageView hangmanGraph, @NonNull ImageView logoTxt,
      @NonNull TextView numHangmanNotOkLegend, @NonNull TextView numHangmanOkLegend,
      @NonNull TextView numHangmanPendingLegend, @NonNull TextView numQaNotOkLegend,
      @NonNull TextView numQaOkLegend, @NonNull TextView numQaPendingLegend,
      @NonNull ImageView qaGraph, @NonNull ScrollView scrollViewLayout) {
    this.rootView = rootView;
    this.addHangmanCardView = addHangmanCardView;
    this.addQABtn = addQABtn;
    this.descTxt = descTxt;
    this.hangmanGraph = hangmanGraph;
    this.logoTxt = logoTxt;
    this.numHangmanNotOkLegend = numHangmanNotOkLegend;
    this.numHangmanOkLegend = numHangmanOkLegend;
    this.numHangmanPendingLegend = numHangmanPendingLegend;
    this.numQaNotOkLegend = numQaNotOkLegend;
    this.numQaOkLegend = numQaOkLegend;
    this.numQaPendingLegend = numQaPendingLegend;
    this.qaGraph = qaGraph;
    this.scrollViewLayout = scrollViewLayout;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to be applied against, and the
   * root comes back unattached.
   */
  @NonNull
  public static FragmentCreate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, even when attachToParent is true, so parent only supplies
   * layout parameters; addView attaches afterwards, and attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentCreate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ScrollView; lookups run in field order, and the
   * first one that returns null decides the reported id.
   */
  @NonNull
  public static FragmentCreate2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.addHangmanCardView;
      CardView addHangmanCardView = rootView.findViewById(id);
      if (addHangmanCardView == null) {
        break missingId;
      }

      id = R.id.addQABtn;
      CardView addQABtn = rootView.findViewById(id);
      if (addQABtn == null) {
        break missingId;
      }

      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.hangmanGraph;
      ImageView hangmanGraph = rootView.findViewById(id);
      if (hangmanGraph == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.numHangmanNotOkLegend;
      TextView numHangmanNotOkLegend = rootView.findViewById(id);
      if (numHangmanNotOkLegend == null) {
        break missingId;
      }

      id = R.id.numHangmanOkLegend;
      TextView numHangmanOkLegend = rootView.findViewById(id);
      if (numHangmanOkLegend == null) {
        break missingId;
      }

      id = R.id.numHangmanPendingLegend;
      TextView numHangmanPendingLegend = rootView.findViewById(id);
      if (numHangmanPendingLegend == null) {
        break missingId;
      }

      id = R.id.numQaNotOkLegend;
      TextView numQaNotOkLegend = rootView.findViewById(id);
      if (numQaNotOkLegend == null) {
        break missingId;
      }

      id = R.id.numQaOkLegend;
      TextView numQaOkLegend = rootView.findViewById(id);
      if (numQaOkLegend == null) {
        break missingId;
      }

      id = R.id.numQaPendingLegend;
      TextView numQaPendingLegend = rootView.findViewById(id);
      if (numQaPendingLegend == null) {
        break missingId;
      }

      id = R.id.qaGraph;
      ImageView qaGraph = rootView.findViewById(id);
      if (qaGraph == null) {
        break missingId;
      }

      // The root doubles as scrollViewLayout. id is not reassigned because this step has no lookup
      // to fail; a root that is not a ScrollView throws ClassCastException here.
      ScrollView scrollViewLayout = (ScrollView) rootView;

      return new FragmentCreate2Binding((ScrollView) rootView, addHangmanCardView, addQABtn,
          descTxt, hangmanGraph, logoTxt, numHangmanNotOkLegend, numHangmanOkLegend,
          numHangmanPendingLegend, numQaNotOkLegend, numQaOkLegend, numQaPendingLegend, qaGraph,
          scrollViewLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
