/*
 * Gives typed access to the views of the notification settings dialog. These are three
 * SwitchCompat toggles, their text views, and the plain View fields basicLine, duelLine, shopLine
 * and systemLine. inflate builds R.layout.dialog_settings_notif and hands the root to bind. bind
 * looks up sixteen ids in a fixed order, reuses the FrameLayout root as dialogCancelableRoot, and
 * passes everything to the private constructor. A missing id aborts with a NullPointerException
 * naming it, so a returned instance always has every field set.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class DialogSettingsNotifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods. The same holds for duelLine, shopLine and systemLine.
   */
  @NonNull
  public final View basicLine;

  /**
   * Must be an AppCompat SwitchCompat or a subclass; another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat basicToggleView;

  @NonNull
  public final TextView basicTxt;

  @NonNull
  public final TextView coomingSoonItem;

  @NonNull
  public final TextView descDuelTxt;

  @NonNull
  public final TextView descSystemTxt;

  /**
   * The same object as rootView, because bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout dialogCancelableRoot;

  /**
   * Here the inner normal root is a ScrollView, where the settings dialog uses a LinearLayout;
   * bind's cast rejects any other type.
   */
  @NonNull
  public final ScrollView dialogNormalRoot;

  @NonNull
  public final View duelLine;

  @NonNull
  public final SwitchCompat duelToggleView;

  @NonNull
  public final TextView duelTxt;

  @NonNull
  public final View shopLine;

  @NonNull
  public final TextView shopNotifItem;

  @NonNull
  public final SwitchCompat shopToggleView;

  @NonNull
  public final TextView shopTxt;

  @NonNull
  public final View systemLine;

  @NonNull
  public final TextView titleNotifItem;

  private DialogSettingsNotifBinding(@NonNull FrameLayout rootView, @NonNull View basicLine,
      @NonNull SwitchCompat basicToggleView, @NonNull TextView basicTxt,
      @NonNull TextView coomingSoonItem, @NonNull TextView descDuelTxt,
      @NonNull TextView descSystemTxt, @NonNull FrameLayout dialogCancelableRoot,
      @NonNull ScrollView dialogNormalRoot, @NonNull View duelLine,
      @NonNull SwitchCompat duelToggleView, @NonNull TextView duelTxt, @NonNull View shopLine,
      @NonNull TextView shopNotifItem, @NonNull SwitchCompat shopToggleView,
      @NonNull TextView shopTxt, @NonNull View systemLine, @NonNull TextView titleNotifItem) {
    this.rootView = rootView;
    this.basicLine = basicLine;
    this.basicToggleView = basicToggleView;
    this.basicTxt = basicTxt;
    this.coomingSoonItem = coomingSoonItem;
    this.descDuelTxt = descDuelTxt;
    this.descSystemTxt = descSystemTxt;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.duelLine = duelLine;
    this.duelToggleView = duelToggleView;
    this.duelTxt = duelTxt;
    this.shopLine = shopLine;
    this.shopNotifItem = shopNotifItem;
    this.shopToggleView = shopToggleView;
    this.shopTxt = shopTxt;
    this.systemLine = systemLine;
    this.titleNotifItem = titleNotifItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. parent is used only
    // for layout params here and is added to by hand below.
    View root = inflater.inflate(R.layout.dialog_settings_notif, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView. Attaching
    // comes before bind, so a later bind failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsNotifBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is updated before every lookup, so a break reports the id that just failed.
      id = R.id.basicLine;
      View basicLine = rootView.findViewById(id);
      if (basicLine == null) {
        break missingId;
      }

      id = R.id.basicToggleView;
      SwitchCompat basicToggleView = rootView.findViewById(id);
      if (basicToggleView == null) {
        break missingId;
      }

      id = R.id.basicTxt;
      TextView basicTxt = rootView.findViewById(id);
      if (basicTxt == null) {
        break missingId;
      }

      id = R.id.coomingSoonItem;
      TextView coomingSoonItem = rootView.findViewById(id);
      if (coomingSoonItem == null) {
        break missingId;
      }

      id = R.id.descDuelTxt;
      TextView descDuelTxt = rootView.findViewById(id);
      if (descDuelTxt == null) {
        break missingId;
      }

      id = R.id.descSystemTxt;
      TextView descSystemTxt = rootView.findViewById(id);
      if (descSystemTxt == null) {
        break missingId;
      }

      // This cast runs after six lookups. If an earlier id is missing, that is reported first;
      // otherwise a non-FrameLayout root throws ClassCastException here.
      FrameLayout dialogCancelableRoot = (FrameLayout) rootView;

      id = R.id.dialogNormalRoot;
      ScrollView dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.duelLine;
      View duelLine = rootView.findViewById(id);
      if (duelLine == null) {
        break missingId;
      }

      id = R.id.duelToggleView;
      SwitchCompat duelToggleView = rootView.findViewById(id);
      if (duelToggleView == null) {
        break missingId;
      }

      id = R.id.duelTxt;
      TextView duelTxt = rootView.findViewById(id);
      if (duelTxt == null) {
        break missingId;
      }

      id = R.id.shopLine;
      View shopLine = rootView.findViewById(id);
      if (shopLine == null) {
        break missingId;
      }

      id = R.id.shopNotifItem;
      TextView shopNotifItem = rootView.findViewById(id);
      if (shopNotifItem == null) {
        break missingId;
      }

      id = R.id.shopToggleView;
      SwitchCompat shopToggleView = rootView.findViewById(id);
      if (shopToggleView == null) {
        break missingId;
      }

      id = R.id.shopTxt;
      TextView shopTxt = rootView.findViewById(id);
      if (shopTxt == null) {
        break missingId;
      }

      id = R.id.systemLine;
      View systemLine = rootView.findViewById(id);
      if (systemLine == null) {
        break missingId;
      }

      // Example: if only titleNotifItem is missing, the fifteen lookups before it succeed and the
      // exception names id/titleNotifItem, the last id checked.
      id = R.id.titleNotifItem;
      TextView titleNotifItem = rootView.findViewById(id);
      if (titleNotifItem == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and the root cast succeed. rootView is passed both
      // as the root and as dialogCancelableRoot.
      return new DialogSettingsNotifBinding((FrameLayout) rootView, basicLine, basicToggleView,
          basicTxt, coomingSoonItem, descDuelTxt, descSystemTxt, dialogCancelableRoot,
          dialogNormalRoot, duelLine, duelToggleView, duelTxt, shopLine, shopNotifItem,
          shopToggleView, shopTxt, systemLine, titleNotifItem);
    }
    // Resolves the failing id to its package:type/entry resource name, so the message is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
