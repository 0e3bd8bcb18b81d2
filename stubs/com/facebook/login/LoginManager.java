/*
 * Stand-in for com.facebook.login.LoginManager (Facebook Login SDK); Facebook login can't be had
 * here. Nothing is invented: logInWithReadPermissions starts, for a result, an Intent with the
 * action "com.facebook.login.LOGIN" (request code 64206, the SDK's login code) that no app here
 * answers; the device's part hands the result back to the activity's onActivityResult, which
 * passes it to the CallbackManager. The registered FacebookCallback then gets:
 *   onSuccess(LoginResult) when the result code is RESULT_OK and the result Intent carries the
 *     String extra "facebookAccessToken"; the token becomes AccessToken.getCurrentAccessToken()
 *     and keeps the optional String extras "facebookUserId", "facebookName", "facebookEmail" as
 *     the profile fields id, name, email that GraphRequest.newMeRequest answers with;
 *   onCancel() otherwise.
 * logOut() forgets the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static final String ACTION_LOGIN = "com.facebook.login.LOGIN";

    private static LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra("facebookAccessToken");
        if (resultCode != Activity.RESULT_OK || token == null) {
            if (callback != null) callback.onCancel();
            return true;
        }
        JSONObject me = new JSONObject();
        try {
            me.putOpt("id", data.getStringExtra("facebookUserId"));
            me.putOpt("name", data.getStringExtra("facebookName"));
            me.putOpt("email", data.getStringExtra("facebookEmail"));
        } catch (JSONException e) {
            // Plain String values with fixed names: put cannot fail here.
        }
        AccessToken.setCurrentAccessToken(new AccessToken(me));
        if (callback != null) callback.onSuccess(new LoginResult());
        return true;
    }
}
