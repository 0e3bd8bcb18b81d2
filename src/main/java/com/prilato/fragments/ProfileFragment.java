/*
 * Builds the profile screen from the host activity's main user: nickname, formatted points and
 * tokens, the profile picture, and a won/lost/draw pie chart. Taps on the picture or the settings
 * button open the settings dialog of a ProfileHolder, which the fragment creates once and keeps.
 * Changing the picture runs as a chain of callbacks. A granted storage permission makes the holder
 * pick an image. The picked image's URI is turned into a Base64 string here and passed back to the
 * holder for upload.
 */
package com.prilato.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.data.ProfileHolder;
import com.prilato.databinding.FragmentProfile3Binding;
import com.prilato.model.User;
import com.prilato.util.ConverterUtil;
import com.prilato.util.PieChartImg;
import com.prilato.util.ViewUtil;

public class ProfileFragment extends BaseFragment {

    ProfileHolder profileHolder;
    HomeActivity homeActivity;
    FragmentProfile3Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding =  FragmentProfile3Binding.inflate(inflater, container, false);
        homeActivity = (HomeActivity) getActivity();
        // Without a host activity the bare view is returned, so no text is filled, no holder is
        // created and no click listeners are set.
        if(homeActivity == null) return binding.getRoot();
        ViewUtil.setGradientToView(homeActivity, binding.descTxt);
        updateProfileLayout();

        //graph
        String[] wonLostDraw = homeActivity.getUserMain().getWonLostDrawTotal().split("_");
        PieChartImg.createPieChartProfileStats(true, homeActivity, homeActivity.getUserMain().getPlayedWithPlayer(), wonLostDraw,
                binding.wonLegend, binding.lostLegend, binding.drawLegend, binding.pieChartImg);

        // The holder is kept in a field, so a view recreated on the same fragment instance reuses
        // the existing holder rather than building a new one.
        if(profileHolder == null)
            profileHolder = new ProfileHolder(this);


        confClickableViews();

        setBaseScrollView(binding.scrollViewLayout);

        return binding.getRoot();
    }

    private void confClickableViews() {
        PushDownAnim.setPushDownAnimTo(binding.profileImgMain, binding.settingsBtn);

        binding.profileImgMain.setOnClickListener(view -> profileHolder.openSettingsDialog());

        binding.settingsBtn.setOnClickListener(view -> profileHolder.openSettingsDialog());
    }


    public void confTokensTxt() {
        binding.tokensTxt.setText(ConverterUtil.toTokensReadableString(homeActivity.getUserMain().getTokens()));
    }

    public void setSettingsBtnImg(boolean enable) {
        // The filled icon is shown when enable is true and the regular icon when it is false.
        binding.settingsBtn.setImageResource(enable ? R.drawable.ic_fluent_settings_24_filled : R.drawable.ic_fluent_settings_24_regular);
    }


    /**
     * The user is read again from the base activity on every call, so calling this after the user
     * object changes redraws tokens, nickname, points and picture with current values.
     */
    public void updateProfileLayout() {
        confTokensTxt();

        User userMain = getBaseActivity().getUserMain();

        binding.nicknameTxt.setText(userMain.getNickname());
        binding.pointsTxt.setText(ConverterUtil.toPointsReadableString(userMain.getPoints()));

        ViewUtil.setGlideImg(getBaseActivity(), binding.profileImgMain, userMain, true);
    }


    // permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. An empty result array, which comes from an
        // interrupted request, and a denial both do nothing.
        if (requestCode == ProfileHolder.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    profileHolder.chooseImage();
                }
            }
        }

    }

    // chosen image result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick or a result without a data URI is ignored.
        if (requestCode == ProfileHolder.RESULT_CHOOSE_IMG && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {

            String imgBase64 = UnitClass.convertToBase64(getBaseActivity(), intent.getData());
            // A null or empty Base64 string means the conversion failed, so a toast is shown and
            // no upload is attempted.
            if (imgBase64 == null || imgBase64.equals("")) {
                showToast("Greska, pokusajte kasnije.");
            }
            else {
                profileHolder.uploadNewImg(imgBase64);
            }

        }
    }




}
