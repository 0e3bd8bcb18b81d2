/*
 * Binds the activity_checkout layout, whose root is a ScrollView. The layout holds five labelled
 * input fields, the back and info images, the logo, the order summary views, the terms text and
 * the place-order view. inflate builds the tree and bind resolves every child by id, in
 * alphabetical order of the field names. If any lookup returns null, bind skips construction and
 * throws a NullPointerException naming that view's resource. Once built, the binding exposes all
 * twenty views as final fields that are never null, so callers can read input text or set
 * listeners without further lookups.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prilato.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each input comes as an EditText plus a TextInputLayout, held in two separate fields; bind
   * requires both, so a field without its wrapper id fails binding.
   */
  @NonNull
  public final EditText addressET;

  @NonNull
  public final TextInputLayout addressTL;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText cityET;

  @NonNull
  public final TextInputLayout cityTL;

  @NonNull
  public final TextView detailsOrderTxt;

  @NonNull
  public final EditText fullNameET;

  @NonNull
  public final TextInputLayout fullNameTL;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final EditText mailET;

  @NonNull
  public final TextInputLayout mailTL;

  @NonNull
  public final EditText phoneET;

  @NonNull
  public final TextInputLayout phoneTL;

  @NonNull
  public final TextView placeOrderBtn;

  @NonNull
  public final TextView termsTxt;

  @NonNull
  public final LinearLayout yourOrderLayout;

  @NonNull
  public final TextView yourOrderTotalTxt;

  @NonNull
  public final EditText zipCodeET;

  @NonNull
  public final TextInputLayout zipCodeTL;

  /**
   * Takes the root and all twenty views in the same alphabetical order as the fields; only bind
   * calls it, after every lookup has returned non-null.
   */
  private ActivityCheckoutBinding(@NonNull ScrollView rootView, @NonNull EditText addressET,
      @NonNull TextInputLayout addressTL, @NonNull ImageView backBtn, @NonNull EditText cityET,
      @NonNull TextInputLayout cityTL, @NonNull TextView detailsOrderTxt,
      @NonNull EditText fullNameET, @NonNull TextInputLayout fullNameTL,
      @NonNull ImageView infoBtn, @NonNull ImageView logoTxt, @NonNull EditText mailET,
      @NonNull TextInputLayout mailTL, @NonNull EditText phoneET, @NonNull TextInputLayout phoneTL,
      @NonNull TextView placeOrderBtn, @NonNull TextView termsTxt,
      @NonNull LinearLayout yourOrderLayout, @NonNull TextView yourOrderTotalTxt,
      @NonNull EditText zipCodeET, @NonNull TextInputLayout zipCodeTL) {
    this.rootView = rootView;
    this.addressET = addressET;
    this.addressTL = addressTL;
    this.backBtn = backBtn;
    this.cityET = cityET;
    this.cityTL = cityTL;
    this.detailsOrderTxt = detailsOrderTxt;
    this.fullNameET = fullNameET;
    this.fullNameTL = fullNameTL;
    this.infoBtn = infoBtn;
    this.logoTxt = logoTxt;
    this.mailET = mailET;
    this.mailTL = mailTL;
    this.phoneET = phoneET;
    this.phoneTL = phoneTL;
    this.placeOrderBtn = placeOrderBtn;
    this.termsTxt = termsTxt;
    this.yourOrderLayout = yourOrderLayout;
    this.yourOrderTotalTxt = yourOrderTotalTxt;
    this.zipCodeET = zipCodeET;
    this.zipCodeTL = zipCodeTL;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the scroll container without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the root by hand afterwards, so parent still supplies
    // layout params even when the view is not attached.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the last attempted id is still in scope for the error
    // message after a break.
    int id;
    missingId: {
      id = R.id.addressET;
      EditText addressET = rootView.findViewById(id);
      if (addressET == null) {
        break missingId;
      }

      // Like every other lookup, this searches the whole tree from the root and not from inside
      // addressET's parent, so it passes wherever the id sits in the layout.
      id = R.id.addressTL;
      TextInputLayout addressTL = rootView.findViewById(id);
      if (addressTL == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cityET;
      EditText cityET = rootView.findViewById(id);
      if (cityET == null) {
        break missingId;
      }

      id = R.id.cityTL;
      TextInputLayout cityTL = rootView.findViewById(id);
      if (cityTL == null) {
        break missingId;
      }

      id = R.id.detailsOrderTxt;
      TextView detailsOrderTxt = rootView.findViewById(id);
      if (detailsOrderTxt == null) {
        break missingId;
      }

      id = R.id.fullNameET;
      EditText fullNameET = rootView.findViewById(id);
      if (fullNameET == null) {
        break missingId;
      }

      id = R.id.fullNameTL;
      TextInputLayout fullNameTL = rootView.findViewById(id);
      if (fullNameTL == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      ImageView infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.mailET;
      EditText mailET = rootView.findViewById(id);
      if (mailET == null) {
        break missingId;
      }

      id = R.id.mailTL;
      TextInputLayout mailTL = rootView.findViewById(id);
      if (mailTL == null) {
        break missingId;
      }

      id = R.id.phoneET;
      EditText phoneET = rootView.findViewById(id);
      if (phoneET == null) {
        break missingId;
      }

      id = R.id.phoneTL;
      TextInputLayout phoneTL = rootView.findViewById(id);
      if (phoneTL == null) {
        break missingId;
      }

      // Typed as TextView although it acts as the order button, so any TextView subclass under
      // this id binds and callers get TextView methods only.
      id = R.id.placeOrderBtn;
      TextView placeOrderBtn = rootView.findViewById(id);
      if (placeOrderBtn == null) {
        break missingId;
      }

      id = R.id.termsTxt;
      TextView termsTxt = rootView.findViewById(id);
      if (termsTxt == null) {
        break missingId;
      }

      id = R.id.yourOrderLayout;
      LinearLayout yourOrderLayout = rootView.findViewById(id);
      if (yourOrderLayout == null) {
        break missingId;
      }

      id = R.id.yourOrderTotalTxt;
      TextView yourOrderTotalTxt = rootView.findViewById(id);
      if (yourOrderTotalTxt == null) {
        break missingId;
      }

      id = R.id.zipCodeET;
      EditText zipCodeET = rootView.findViewById(id);
      if (zipCodeET == null) {
        break missingId;
      }

      id = R.id.zipCodeTL;
      TextInputLayout zipCodeTL = rootView.findViewById(id);
      if (zipCodeTL == null) {
        break missingId;
      }

      // All twenty lookups succeeded; the cast throws ClassCastException if the layout's top
      // element is not a ScrollView.
      return new ActivityCheckoutBinding((ScrollView) rootView, addressET, addressTL, backBtn,
          cityET, cityTL, detailsOrderTxt, fullNameET, fullNameTL, infoBtn, logoTxt, mailET, mailTL,
          phoneET, phoneTL, placeOrderBtn, termsTxt, yourOrderLayout, yourOrderTotalTxt, zipCodeET,
          zipCodeTL);
    }
    // For example, if cityTL were absent, id would still be R.id.cityTL after the four earlier
    // lookups passed, and the message would end in id/cityTL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
