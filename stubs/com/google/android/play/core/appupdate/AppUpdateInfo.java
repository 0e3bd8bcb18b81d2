/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core 1.x, not served
 * here). Made by the AppUpdateManagerFactory stand-in: with an update, UPDATE_AVAILABLE and every
 * update type allowed; without, UPDATE_NOT_AVAILABLE and no type allowed.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final boolean available;

    AppUpdateInfo(boolean available) {
        this.available = available;
    }

    public int updateAvailability() {
        return available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return available;
    }
}
