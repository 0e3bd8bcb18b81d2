/*
 * Shows a static notification settings layout with no logic of its own.
 */
package com.prilato.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilato.BaseFragment;
import com.prilato.R;

public class NotifSettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_notif_settings, container, false);
    }
}
