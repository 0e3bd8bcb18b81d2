/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core 1.x, not served
 * here). The stand-in store has no update: UPDATE_NOT_AVAILABLE, and no update type is allowed.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
