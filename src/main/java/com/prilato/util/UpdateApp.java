/*
 * Asks the Play in-app update service for an update at most once per six-hour window and, when an
 * immediate update is available and allowed, starts the update flow from the given activity.
 * tryToUpdate gates on a timestamp stored through PrefUtil, and updateApp records the new
 * timestamp before querying.
 */
package com.prilato.util;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.prilato.UnitClass;

public class UpdateApp {



    /*
   I can check for updates only every 6 hours max
     */
    public static void tryToUpdate(Activity activity) {
        // PrefUtil.getLong gives -1 when nothing is stored, so the first call passes the gate. If
        // the clock moves back before the stored time, the difference is negative and checks pause
        // until it is six hours past that time again.
        long lastCheckedMills =  PrefUtil.getLong(activity, UnitClass.lastTimeCheckedForUpdatePref);

        long nowMills = System.currentTimeMillis();


        long frequencyInHours = 6;
        // 6 * 60 * 60 * 1000 is 21,600,000 ms, computed in long arithmetic.
        long frequencyInMs = frequencyInHours * 60 * 60 * 1000;
        if ((nowMills - lastCheckedMills) > frequencyInMs) {
            // every 6 hours only
            UpdateApp.updateApp(activity);
        }

    }



    /**
     * The timestamp is written before the asynchronous query, so a failed query or one finding no
     * update still holds off the next check for six hours; only a success listener is attached, so
     * a failure ends silently.
     */
    private static void updateApp(Activity activity) {
        // save to pref to remember for next 6 hrs
        PrefUtil.putLong(activity, UnitClass.lastTimeCheckedForUpdatePref, System.currentTimeMillis());

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE )) {
                    try {

                        // Request code 0 is the code the update flow's result comes back with in
                        // the activity's onActivityResult.
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                activity,
                                0);

                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });





    }


}
