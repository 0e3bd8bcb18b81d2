/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play Core 1.x, not
 * served here; the Play store's in-app update can't be had here). The manager it makes stands for
 * the store: the device's part says which version code the store offers through the system
 * property "prilato.store.versionCode" (absent: none). getAppUpdateInfo succeeds (the listener
 * runs on the main thread) with UPDATE_AVAILABLE and every update type allowed when that version
 * is above the installed one, else UPDATE_NOT_AVAILABLE. startUpdateFlowForResult then starts,
 * for a result with the given request code, the store's update screen: an Intent with the action
 * "com.google.android.play.core.appupdate.UPDATE" and the int extras "appUpdateType" and
 * "versionCode", which no app here answers.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                final AppUpdateInfo info = new AppUpdateInfo(offered() > installed(context));
                return new Task<AppUpdateInfo>() {
                    @Override
                    public Task<AppUpdateInfo> addOnSuccessListener(OnSuccessListener<? super AppUpdateInfo> listener) {
                        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(info));
                        return this;
                    }
                };
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                                    Activity activity, int requestCode) {
                if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return false;
                activity.startActivityForResult(new Intent("com.google.android.play.core.appupdate.UPDATE")
                        .putExtra("appUpdateType", appUpdateType)
                        .putExtra("versionCode", offered()), requestCode);
                return true;
            }
        };
    }

    private static int offered() {
        try {
            return Integer.parseInt(System.getProperty("prilato.store.versionCode", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    private static int installed(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
