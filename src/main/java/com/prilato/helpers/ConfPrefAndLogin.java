/*
 * Starts the app session by making sure the app object holds secure preferences and then routing
 * the user by login state. loadPrefAndLoginUser is the entry point: when no secure preferences are
 * set, it defers the login check to a SecurePrefAsyncTask listener; otherwise it checks at once.
 * isLoggedIn always runs after the preferences step, so it can rely on baseApp having them.
 */
package com.prilato.helpers;

import android.content.Context;

import com.prilato.BaseActivity;
import com.prilato.BaseApp;
import com.prilato.UnitClass;
import com.prilato.fcm.FcmNewToken;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.User;
import com.prilato.remote.ServerResponse;
import com.prilato.tasks.CheckUserStartTask;
import com.prilato.tasks.SecurePrefAsyncTask;
import com.prilato.util.CheckUtil;
import com.prilato.util.IntentUtil;
import com.prilato.util.PrefUtil;

import org.json.JSONException;

public class ConfPrefAndLogin {

    public static void loadPrefAndLoginUser(BaseApp baseApp, BaseActivity baseActivity, Context context) {

        UnitClass.logMessage("baseApp.getSecurePref(): " + baseApp.getSecurePref());

        // No secure preferences yet, so the login check is chained to the task's completion
        // listener instead of running now.
        if (baseApp.getSecurePref() == null) {

            final SecurePrefAsyncTask securePrefAsyncTask = new SecurePrefAsyncTask(context);
            securePrefAsyncTask.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                @Override
                public void onPostExecute(ServerResponse result) throws JSONException {
                    super.onPostExecute(result);

                    // Stores the task's preferences before isLoggedIn runs, so later code finds
                    // them on baseApp.
                    baseApp.setSecurePref(securePrefAsyncTask.getSecureSharedPref());

                    isLoggedIn(baseApp, baseActivity, context);
                }
            });
        } else {

            isLoggedIn(baseApp, baseActivity, context);
        }
    }

    private static void isLoggedIn(BaseApp baseApp, BaseActivity baseActivity, Context context) {

        // The token check runs on every path, whether the user is logged in or not.
        FcmNewToken.checkForNewToken(context);

        if (CheckUtil.isLoggedIn(context)) {
            try {

                // Rebuilds the user from the JSON saved in preferences; malformed JSON falls
                // through to the catch below.
                baseApp.setUserMain(new User(PrefUtil.getString(context, UnitClass.userObjectPref)));
                new CheckUserStartTask(baseActivity, true, true).doTask();
            } catch (JSONException e) {
                // A stored user that cannot be parsed shows an error toast and sends the user to
                // the login screen rather than continuing.
                e.printStackTrace();
                baseActivity.showToast("Error");
                IntentUtil.openLoginActivity(context, false);
            }
        } else {
            IntentUtil.openLoginActivity(context, true);
        }
    }
}
