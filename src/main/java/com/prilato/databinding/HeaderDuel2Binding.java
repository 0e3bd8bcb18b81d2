/*
 * Binds the header_duel2 layout, whose root must be a ConstraintLayout, to nine typed fields: six
 * TextViews, an ImageView and two plain Views. Both inflate overloads end in bind, which looks up
 * the views by id in field order. bind stops at the first missing view and throws with its
 * resource name. Otherwise it passes the root and all nine views to the private constructor, so
 * every field of a returned binding is non-null.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

public final class HeaderDuel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc2Txt;

  @NonNull
  public final TextView desc3Txt;

  @NonNull
  public final TextView desc4Txt;

  @NonNull
  public final TextView desc5Txt;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final TextView orTxt;

  @NonNull
  public final TextView randomBtn;

  /**
   * This field is declared as a plain View, so any view type with this id satisfies bind, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private HeaderDuel2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView desc2Txt,
      @NonNull TextView desc3Txt, @NonNull TextView desc4Txt, @NonNull TextView desc5Txt,
      @NonNull ImageView logoTxt, @NonNull TextView orTxt, @NonNull TextView randomBtn,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.desc2Txt = desc2Txt;
    this.desc3Txt = desc3Txt;
    this.desc4Txt = desc4Txt;
    this.desc5Txt = desc5Txt;
    this.logoTxt = logoTxt;
    this.orTxt = orTxt;
    this.randomBtn = randomBtn;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDuel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDuel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind receives this new root and not the parent. The parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.header_duel2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDuel2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.desc2Txt;
      // A null result just breaks out. A non-null view of another type fails the cast on
      // assignment with ClassCastException, so it never reaches the missing-view message.
      TextView desc2Txt = rootView.findViewById(id);
      if (desc2Txt == null) {
        break missingId;
      }

      id = R.id.desc3Txt;
      TextView desc3Txt = rootView.findViewById(id);
      if (desc3Txt == null) {
        break missingId;
      }

      id = R.id.desc4Txt;
      TextView desc4Txt = rootView.findViewById(id);
      if (desc4Txt == null) {
        break missingId;
      }

      id = R.id.desc5Txt;
      TextView desc5Txt = rootView.findViewById(id);
      if (desc5Txt == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.orTxt;
      TextView orTxt = rootView.findViewById(id);
      if (orTxt == null) {
        break missingId;
      }

      id = R.id.randomBtn;
      TextView randomBtn = rootView.findViewById(id);
      if (randomBtn == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, once all nine lookups have succeeded. A root of
      // another type throws ClassCastException only at this point.
      return new HeaderDuel2Binding((ConstraintLayout) rootView, desc2Txt, desc3Txt, desc4Txt,
          desc5Txt, logoTxt, orTxt, randomBtn, view3, view4);
    }
    // For example, a missing view4 yields "Missing required view with ID: com.prilato:id/view4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
