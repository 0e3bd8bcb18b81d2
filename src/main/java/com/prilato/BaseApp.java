/*
 * Application object that holds process-wide state: the logged-in user, a shared OkHttp client
 * built once in onCreate, the secure preferences and an info holder. Screens reach it through
 * getInstance. The preferences and the info holder stay null until their setters are called.
 * cancelNetworkTask walks the client's dispatcher and cancels only the calls tagged as cancelable.
 */
package com.prilato;

import android.app.Application;
import android.content.Context;

import com.prilato.data.BaseInfoHolder;
import com.prilato.model.User;
import com.prilato.remote.ServerUtil;
import com.prilato.util.PrefUtil;
import com.securepreferences.SecurePreferences;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class BaseApp extends Application {
    private User userMain;
    private OkHttpClient internetClient;
    private SecurePreferences securePref;
    private BaseInfoHolder baseInfoHolder;

    public static BaseApp getInstance(Context context){
        return (BaseApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        internetClient = ServerUtil.getInternetClient(this);
    }

    public SecurePreferences getSecurePref() {
        return securePref;
    }

    public void setSecurePref(SecurePreferences securePref) {
        this.securePref = securePref;
    }

    public OkHttpClient getInternetClient() {
        return internetClient;
    }

    public User getUserMain() {
        return userMain;
    }

    public void setUserMain(User userMain) {
        // The user is written to preferences before the field is set, so the stored copy and the
        // in-memory copy match after each call.
        PrefUtil.putObjectAsString(BaseApp.this, UnitClass.userObjectPref, userMain);
        this.userMain = userMain;
    }

    public void cancelNetworkTask() {
        if(internetClient != null) {
            // Both queued and running calls are checked. Each one needs a non-null request tag
            // here, since requireNonNull throws NullPointerException otherwise.
            for (Call call : internetClient.dispatcher().queuedCalls()) {
                if (Objects.requireNonNull(call.request().tag()).equals(UnitClass.cancelableTaskTag))
                    call.cancel();
            }
            for (Call call : internetClient.dispatcher().runningCalls()) {
                if (Objects.requireNonNull(call.request().tag()).equals(UnitClass.cancelableTaskTag))
                    call.cancel();
            }
        }
    }

    public BaseInfoHolder getBaseInfoHolder() {
        return baseInfoHolder;
    }

    public void setBaseInfoHolder(BaseInfoHolder baseInfoHolder) {this.baseInfoHolder = baseInfoHolder;}
}
