/*
 * Holds typed references to the views of the profile dialog layout: a ScrollView root and
 * twenty-two views found by id. Callers use these fields instead of looking the views up again.
 * Both inflate overloads build R.layout.dialog_profile_all and pass the root to bind. bind finds
 * each view in a fixed order and hands them all to the private constructor. bind also accepts a
 * hierarchy inflated elsewhere if its root is a ScrollView and every id is present, and a missing
 * view stops it with a NullPointerException naming the first absent id.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

/**
 * The constructor is private, so instances come only from bind. All fields are final, so one
 * instance always points at the same views of one inflated hierarchy.
 */
public final class DialogProfileAllBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed ScrollView because bind casts the view it receives to that
   * type, which throws ClassCastException for any other root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView activeImg;

  @NonNull
  public final TextView blockDuelBtn;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView descDuelTxt;

  /**
   * Looked up by id like the other children, rather than taken from the root view as in the other
   * dialog bindings.
   */
  @NonNull
  public final FrameLayout dialogCancelableRoot;

  @NonNull
  public final ConstraintLayout dialogNormalRoot;

  @NonNull
  public final TextView drawLegend;

  @NonNull
  public final TextView duelBtn;

  @NonNull
  public final ImageView leftIconBg;

  @NonNull
  public final ImageView leftIconImg;

  @NonNull
  public final TextView leftIconTxt;

  @NonNull
  public final TextView lostLegend;

  @NonNull
  public final ImageView nextUserBtn;

  @NonNull
  public final TextView nicknameTxt;

  @NonNull
  public final ImageView pieChartImgDialog;

  @NonNull
  public final TextView placeTxt;

  @NonNull
  public final TextView pointsPitalicaTxt;

  @NonNull
  public final ImageView prevUserBtn;

  @NonNull
  public final ImageView profImg;

  @NonNull
  public final TextView totalPointsTxt;

  @NonNull
  public final TextView unblockDuelBtn;

  @NonNull
  public final TextView wonLegend;

  /**
   * Stores views that bind has already checked for null, so the constructor does no checks of its
   * own.
   */
  private DialogProfileAllBinding(@NonNull ScrollView rootView, @NonNull ImageView activeImg,
      @NonNull TextView blockDuelBtn, @NonNull ImageView cancelBtn, @NonNull TextView descDuelTxt,
      @NonNull FrameLayout dialogCancelableRoot, @NonNull ConstraintLayout dialogNormalRoot,
      @NonNull TextView drawLegend, @NonNull TextView duelBtn, @NonNull ImageView leftIconBg,
      @NonNull ImageView leftIconImg, @NonNull TextView leftIconTxt, @NonNull TextView lostLegend,
      @NonNull ImageView nextUserBtn, @NonNull TextView nicknameTxt,
      @NonNull ImageView pieChartImgDialog, @NonNull TextView placeTxt,
      @NonNull TextView pointsPitalicaTxt, @NonNull ImageView prevUserBtn,
      @NonNull ImageView profImg, @NonNull TextView totalPointsTxt, @NonNull TextView unblockDuelBtn,
      @NonNull TextView wonLegend) {
    this.rootView = rootView;
    this.activeImg = activeImg;
    this.blockDuelBtn = blockDuelBtn;
    this.cancelBtn = cancelBtn;
    this.descDuelTxt = descDuelTxt;
    this.dialogCancelableRoot = dialogCancelableRoot;
    this.dialogNormalRoot = dialogNormalRoot;
    this.drawLegend = drawLegend;
    this.duelBtn = duelBtn;
    this.leftIconBg = leftIconBg;
    this.leftIconImg = leftIconImg;
    this.leftIconTxt = leftIconTxt;
    this.lostLegend = lostLegend;
    this.nextUserBtn = nextUserBtn;
    this.nicknameTxt = nicknameTxt;
    this.pieChartImgDialog = pieChartImgDialog;
    this.placeTxt = placeTxt;
    this.pointsPitalicaTxt = pointsPitalicaTxt;
    this.prevUserBtn = prevUserBtn;
    this.profImg = profImg;
    this.totalPointsTxt = totalPointsTxt;
    this.unblockDuelBtn = unblockDuelBtn;
    this.wonLegend = wonLegend;
  }

  /**
   * Returns the top view of the layout, which is the same object bind received and the one to show
   * in a dialog or window.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogProfileAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added to parent afterwards when
   * attachToParent is true. Passing parent still lets the inflater build layout params suited to
   * it. A null parent with attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static DialogProfileAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_all, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and its generic result is cast to each
   * local's type. A view with the right id but the wrong class therefore throws ClassCastException
   * at that assignment instead of reaching the missing-id path.
   */
  @NonNull
  public static DialogProfileAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id whose lookup failed.
      id = R.id.activeImg;
      ImageView activeImg = rootView.findViewById(id);
      if (activeImg == null) {
        break missingId;
      }

      id = R.id.blockDuelBtn;
      TextView blockDuelBtn = rootView.findViewById(id);
      if (blockDuelBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.descDuelTxt;
      TextView descDuelTxt = rootView.findViewById(id);
      if (descDuelTxt == null) {
        break missingId;
      }

      id = R.id.dialogCancelableRoot;
      FrameLayout dialogCancelableRoot = rootView.findViewById(id);
      if (dialogCancelableRoot == null) {
        break missingId;
      }

      id = R.id.dialogNormalRoot;
      ConstraintLayout dialogNormalRoot = rootView.findViewById(id);
      if (dialogNormalRoot == null) {
        break missingId;
      }

      id = R.id.drawLegend;
      TextView drawLegend = rootView.findViewById(id);
      if (drawLegend == null) {
        break missingId;
      }

      id = R.id.duelBtn;
      TextView duelBtn = rootView.findViewById(id);
      if (duelBtn == null) {
        break missingId;
      }

      id = R.id.leftIconBg;
      ImageView leftIconBg = rootView.findViewById(id);
      if (leftIconBg == null) {
        break missingId;
      }

      // Example: if leftIconImg is absent, the nine earlier lookups succeed, the block is left
      // with id equal to R.id.leftIconImg, and the message names that id.
      id = R.id.leftIconImg;
      ImageView leftIconImg = rootView.findViewById(id);
      if (leftIconImg == null) {
        break missingId;
      }

      id = R.id.leftIconTxt;
      TextView leftIconTxt = rootView.findViewById(id);
      if (leftIconTxt == null) {
        break missingId;
      }

      id = R.id.lostLegend;
      TextView lostLegend = rootView.findViewById(id);
      if (lostLegend == null) {
        break missingId;
      }

      id = R.id.nextUserBtn;
      ImageView nextUserBtn = rootView.findViewById(id);
      if (nextUserBtn == null) {
        break missingId;
      }

      id = R.id.nicknameTxt;
      TextView nicknameTxt = rootView.findViewById(id);
      if (nicknameTxt == null) {
        break missingId;
      }

      id = R.id.pieChartImgDialog;
      ImageView pieChartImgDialog = rootView.findViewById(id);
      if (pieChartImgDialog == null) {
        break missingId;
      }

      id = R.id.placeTxt;
      TextView placeTxt = rootView.findViewById(id);
      if (placeTxt == null) {
        break missingId;
      }

      id = R.id.pointsPitalicaTxt;
      TextView pointsPitalicaTxt = rootView.findViewById(id);
      if (pointsPitalicaTxt == null) {
        break missingId;
      }

      id = R.id.prevUserBtn;
      ImageView prevUserBtn = rootView.findViewById(id);
      if (prevUserBtn == null) {
        break missingId;
      }

      id = R.id.profImg;
      ImageView profImg = rootView.findViewById(id);
      if (profImg == null) {
        break missingId;
      }

      id = R.id.totalPointsTxt;
      TextView totalPointsTxt = rootView.findViewById(id);
      if (totalPointsTxt == null) {
        break missingId;
      }

      id = R.id.unblockDuelBtn;
      TextView unblockDuelBtn = rootView.findViewById(id);
      if (unblockDuelBtn == null) {
        break missingId;
      }

      id = R.id.wonLegend;
      TextView wonLegend = rootView.findViewById(id);
      if (wonLegend == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The ScrollView cast of rootView is the
      // last check before construction.
      return new DialogProfileAllBinding((ScrollView) rootView, activeImg, blockDuelBtn, cancelBtn,
          descDuelTxt, dialogCancelableRoot, dialogNormalRoot, drawLegend, duelBtn, leftIconBg,
          leftIconImg, leftIconTxt, lostLegend, nextUserBtn, nicknameTxt, pieChartImgDialog,
          placeTxt, pointsPitalicaTxt, prevUserBtn, profImg, totalPointsTxt, unblockDuelBtn,
          wonLegend);
    }
    // getResourceName gives the package:type/entry form, so a missing leftIconImg is reported with
    // a name ending in id/leftIconImg rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled only by this NullPointerException, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
