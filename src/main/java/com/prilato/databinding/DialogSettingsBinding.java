/*
 * Holds typed references to the views of the settings dialog, built from R.layout.dialog_settings
 * by inflate or from an existing hierarchy by bind. bind checks nine children by id in a fixed
 * order and takes the root itself as dialogCancelableRoot. Only then does it call the private
 * constructor, so every field is set and non-null. A missing id ends binding with a
 * NullPointerException that names it.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout changeName;

  @NonNull
  public final LinearLayout changeProfImg;

  /**
   * The same object as rootView, because bind takes it from the root without a lookup, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final FrameLayout dialogCancelableRoot;

  /**
   * A separate LinearLayout child found by id, not the root.
   */
  @NonNull
  public final LinearLayout dialogNormalRoot;

  @NonNull
  public final LinearLayout logOutBtn;

  @NonNull
  public final LinearLayout notifSettingsBtn;

  @NonNull
  public final LinearLayout privacyBtn;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final ImageView volumeToggle;

  @NonNull
  public final TextView whiteItem;

  private DialogSettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout changeName,
      @NonNull LinearLayout changeProfImg, @NonNull FrameLayout dialogCancelableRoot,
      @NonNull LinearLayout dialogNormalRoot, @NonNull LinearLayout logOutBtn,
      @NonNull LinearLayout notifSettingsBtn, @NonNull LinearLayout privacyBtn,
      @NonNull SeekBar seekBarVolume, @NonNull ImageView volumeToggle, @NonNull TextView whiteItem) {
    this.rootView = rootView;
    this.changeName = changeName;
    this.changeProfImg = changeProfImg;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.logOutBtn = logOutBtn;
    this.notifSettingsBtn = notifSettingsBtn;
    this.privacyBtn = privacyBtn;
    this.seekBarVolume = seekBarVolume;
    this.volumeToggle = volumeToggle;
    this.whiteItem = whiteItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root to parent when attachToParent is true.
   * parent must be non-null in that case or addView throws NullPointerException, and the root
   * stays attached even if bind later throws.
   */
  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to its local's type, so a view of another class under a listed id throws
   * ClassCastException rather than the missing-id NullPointerException.
   */
  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.changeName;
      LinearLayout changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.changeProfImg;
      LinearLayout changeProfImg = rootView.findViewById(id);
      if (changeProfImg == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it can fail only with ClassCastException when the root is
      // not a FrameLayout. It runs after the first two lookups, so a missing changeName or
      // changeProfImg is reported first.
      FrameLayout dialogCancelableRoot = (FrameLayout) rootView;

      id = R.id.dialogNormalRoot;
      LinearLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.logOutBtn;
      LinearLayout logOutBtn = rootView.findViewById(id);
      if (logOutBtn == null) {
        break missingId;
      }

      id = R.id.notifSettingsBtn;
      LinearLayout notifSettingsBtn = rootView.findViewById(id);
      if (notifSettingsBtn == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      LinearLayout privacyBtn = rootView.findViewById(id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      // seekBarVolume must be a SeekBar or a subclass of it, otherwise this assignment throws
      // ClassCastException.
      SeekBar seekBarVolume = rootView.findViewById(id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.volumeToggle;
      ImageView volumeToggle = rootView.findViewById(id);
      if (volumeToggle == null) {
        break missingId;
      }

      id = R.id.whiteItem;
      TextView whiteItem = rootView.findViewById(id);
      if (whiteItem == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the cast succeed. rootView is passed twice, once
      // as the root and once as dialogCancelableRoot.
      return new DialogSettingsBinding((FrameLayout) rootView, changeName, changeProfImg,
          dialogCancelableRoot, dialogNormalRoot, logOutBtn, notifSettingsBtn, privacyBtn,
          seekBarVolume, volumeToggle, whiteItem);
    }
    // Turns the failing id into its resource name, so a missing seekBarVolume is reported as a
    // name ending in id/seekBarVolume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
