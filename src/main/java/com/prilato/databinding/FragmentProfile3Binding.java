/*
 * Binds the fragment_profile3 layout, whose root must be a ScrollView, to typed fields so callers
 * reach its views without looking them up by id. Both inflate overloads build the view tree and
 * end in bind. bind searches the root for every required view, stops at the first one that is
 * absent and throws with that view's resource name. Otherwise it passes the root and all views to
 * the private constructor, so every field of a returned binding is non-null.
 */
package com.prilato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;
import com.prilato.customClasses.CustomizableImageView;

public final class FragmentProfile3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView activeImg;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView drawLegend;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final ImageView friendsImg;

  @NonNull
  public final ImageView logoTxt;

  @NonNull
  public final TextView lostLegend;

  @NonNull
  public final TextView nicknameTxt;

  @NonNull
  public final ImageView pieChartImg;

  @NonNull
  public final View pieChartLineView;

  @NonNull
  public final TextView pieChartTitleTxt;

  @NonNull
  public final TextView pointsTxt;

  @NonNull
  public final CustomizableImageView profileImgMain;

  @NonNull
  public final ScrollView scrollViewLayout;

  @NonNull
  public final ImageView settingsBtn;

  @NonNull
  public final Space spaceActive;

  @NonNull
  public final Space spaceFriend;

  @NonNull
  public final TextView tokensTxt;

  @NonNull
  public final TextView wonLegend;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentProfile3Binding(@NonNull ScrollView rootView, @NonNull ImageView activeImg,
      @NonNull TextView descTxt, @NonNull TextView drawLegend, @NonNull ImageView editImg,
      @NonNull ImageView friendsImg, @NonNull ImageView logoTxt, @NonNull TextView lostLegend,
      @NonNull TextView nicknameTxt, @NonNull ImageView pieChartImg,
      @NonNull View pieChartLineView, @NonNull TextView pieChartTitleTxt,
      @NonNull TextView pointsTxt, @NonNull CustomizableImageView profileImgMain,
      @NonNull ScrollView scrollViewLayout, @NonNull ImageView settingsBtn,
      @NonNull Space spaceActive, @NonNull Space spaceFriend, @NonNull TextView tokensTxt,
      @NonNull TextView wonLegend) {
    this.rootView = rootView;
    this.activeImg = activeImg;
    this.descTxt = descTxt;
    this.drawLegend = drawLegend;
    this.editImg = editImg;
    this.friendsImg = friendsImg;
    this.logoTxt = logoTxt;
    this.lostLegend = lostLegend;
    this.nicknameTxt = nicknameTxt;
    this.pieChartImg = pieChartImg;
    this.pieChartLineView = pieChartLineView;
    this.pieChartTitleTxt = pieChartTitleTxt;
    this.pointsTxt = pointsTxt;
    this.profileImgMain = profileImgMain;
    this.scrollViewLayout = scrollViewLayout;
    this.settingsBtn = settingsBtn;
    this.spaceActive = spaceActive;
    this.spaceFriend = spaceFriend;
    this.tokensTxt = tokensTxt;
    this.wonLegend = wonLegend;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the same object as scrollViewLayout, because bind passes the root in both positions.
    return rootView;
  }

  @NonNull
  public static FragmentProfile3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from a parent, so
    // callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfile3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. false stops the inflater from
    // attaching, because attaching would make it return the parent, and bind needs the new root
    // itself.
    View root = inflater.inflate(R.layout.fragment_profile3, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfile3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every break follows an assignment to id, so Java's definite-assignment rules allow reading
    // id after the block. The label and the later String can both be called missingId because
    // labels have their own namespace.
    missingId: {
      id = R.id.activeImg;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // type, so a view of another type with this id throws ClassCastException rather than
      // reaching the missing-view message.
      ImageView activeImg = rootView.findViewById(id);
      if (activeImg == null) {
        break missingId;
      }

      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.drawLegend;
      TextView drawLegend = rootView.findViewById(id);
      if (drawLegend == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = rootView.findViewById(id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.friendsImg;
      ImageView friendsImg = rootView.findViewById(id);
      if (friendsImg == null) {
        break missingId;
      }

      id = R.id.logoTxt;
      ImageView logoTxt = rootView.findViewById(id);
      if (logoTxt == null) {
        break missingId;
      }

      id = R.id.lostLegend;
      TextView lostLegend = rootView.findViewById(id);
      if (lostLegend == null) {
        break missingId;
      }

      id = R.id.nicknameTxt;
      TextView nicknameTxt = rootView.findViewById(id);
      if (nicknameTxt == null) {
        break missingId;
      }

      id = R.id.pieChartImg;
      ImageView pieChartImg = rootView.findViewById(id);
      if (pieChartImg == null) {
        break missingId;
      }

      id = R.id.pieChartLineView;
      View pieChartLineView = rootView.findViewById(id);
      if (pieChartLineView == null) {
        break missingId;
      }

      id = R.id.pieChartTitleTxt;
      TextView pieChartTitleTxt = rootView.findViewById(id);
      if (pieChartTitleTxt == null) {
        break missingId;
      }

      id = R.id.pointsTxt;
      TextView pointsTxt = rootView.findViewById(id);
      if (pointsTxt == null) {
        break missingId;
      }

      id = R.id.profileImgMain;
      CustomizableImageView profileImgMain = rootView.findViewById(id);
      if (profileImgMain == null) {
        break missingId;
      }

      // The root is not looked up by id. A root that is not a ScrollView throws ClassCastException
      // here, before settingsBtn and the later views are checked.
      ScrollView scrollViewLayout = (ScrollView) rootView;

      id = R.id.settingsBtn;
      ImageView settingsBtn = rootView.findViewById(id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.spaceActive;
      Space spaceActive = rootView.findViewById(id);
      if (spaceActive == null) {
        break missingId;
      }

      id = R.id.spaceFriend;
      Space spaceFriend = rootView.findViewById(id);
      if (spaceFriend == null) {
        break missingId;
      }

      id = R.id.tokensTxt;
      TextView tokensTxt = rootView.findViewById(id);
      if (tokensTxt == null) {
        break missingId;
      }

      id = R.id.wonLegend;
      TextView wonLegend = rootView.findViewById(id);
      if (wonLegend == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and scrollViewLayout fields refer to the same
      // object.
      return new FragmentProfile3Binding((ScrollView) rootView, activeImg, descTxt, drawLegend,
          editImg, friendsImg, logoTxt, lostLegend, nicknameTxt, pieChartImg, pieChartLineView,
          pieChartTitleTxt, pointsTxt, profileImgMain, scrollViewLayout, settingsBtn, spaceActive,
          spaceFriend, tokensTxt, wonLegend);
    }
    // Turns the int id into its resource name, for example com.prilato:id/activeImg, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if activeImg is found but descTxt is not, id still holds R.id.descTxt, the
    // message names descTxt, and the later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
