/*
 * Connects the views of R.layout.activity_login, including a Facebook LoginButton and a Google
 * SignInButton, to typed fields. inflate builds the tree and passes its root to bind. bind looks
 * up ten children by id in a fixed order and throws a NullPointerException naming the first one
 * that is absent, so a returned binding has every field set. The FrameLayout root is not looked
 * up; it is cast when the binding is built.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.prilato.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the root of the inflated tree, not one of the children found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginButton facebookLogin;

  @NonNull
  public final SignInButton googleSignIn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout loadingLogoLayout;

  @NonNull
  public final ImageView logoBadgeImg;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final ScrollView normalLayout;

  @NonNull
  public final TextView privacyTxt;

  @NonNull
  public final ConstraintLayout rootLayoutLogin;

  @NonNull
  public final TextView termsTxt;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LoginButton facebookLogin,
      @NonNull SignInButton googleSignIn, @NonNull Guideline guideline,
      @NonNull LinearLayout loadingLogoLayout, @NonNull ImageView logoBadgeImg,
      @NonNull ImageView logoTxt, @NonNull ScrollView normalLayout, @NonNull TextView privacyTxt,
      @NonNull ConstraintLayout rootLayoutLogin, @NonNull TextView termsTxt) {
    this.rootView = rootView;
    this.facebookLogin = facebookLogin;
    this.googleSignIn = googleSignIn;
    this.guideline = guideline;
    this.loadingLogoLayout = loadingLogoLayout;
    this.logoBadgeImg = logoBadgeImg;
    this.logoTxt = logoTxt;
    this.normalLayout = normalLayout;
    this.privacyTxt = privacyTxt;
    this.rootLayoutLogin = rootLayoutLogin;
    this.termsTxt = termsTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching happens separately. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. If
    // googleSignIn is absent, for example, id ends as R.id.googleSignIn and facebookLogin alone
    // has been checked.
    missingId: {
      id = R.id.facebookLogin;
      LoginButton facebookLogin = rootView.findViewById(id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.googleSignIn;
      SignInButton googleSignIn = rootView.findViewById(id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loadingLogoLayout;
      LinearLayout loadingLogoLayout = rootView.findViewById(id);
      if (loadingLogoLayout == null) {
        break missingId;
      }

      id = R.id.logoBadgeImg;
      ImageView logoBadgeImg = rootView.findViewById(id);
      if (logoBadgeImg == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      ScrollView normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.privacyTxt;
      TextView privacyTxt = rootView.findViewById(id);
      if (privacyTxt == null) {
        break missingId;
      }

      // Unlike the FrameLayout root, this ConstraintLayout is a descendant and is found by id.
      id = R.id.rootLayoutLogin;
      ConstraintLayout rootLayoutLogin = rootView.findViewById(id);
      if (rootLayoutLogin == null) {
        break missingId;
      }

      id = R.id.termsTxt;
      TextView termsTxt = rootView.findViewById(id);
      if (termsTxt == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root that is not a FrameLayout fails
      // here with a ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, facebookLogin, googleSignIn,
          guideline, loadingLogoLayout, logoBadgeImg, logoTxt, normalLayout, privacyTxt,
          rootLayoutLogin, termsTxt);
    }
    // Converts the numeric id into its package:id/entry name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
