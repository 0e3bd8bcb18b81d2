/*
 * Stand-in for com.facebook.AccessToken (Facebook Login SDK); Facebook login can't be had here.
 * A token is made by the LoginManager stand-in from the login result that the device's part
 * supplies, and lives in memory only. It keeps the profile fields given with that result (id,
 * name, email), which GraphRequest.newMeRequest answers with. It expires 60 days after login.
 */
package com.facebook;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Date;

public final class AccessToken {
    private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    @Nullable
    private static AccessToken currentAccessToken;

    private final JSONObject me;
    private final Date expires;

    /** Stand-in constructor: me holds the profile fields supplied with the login result. */
    public AccessToken(JSONObject me) {
        this.me = me;
        this.expires = new Date(System.currentTimeMillis() + LIFETIME_MS);
    }

    @Nullable
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(@Nullable AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    JSONObject getMe() {
        return me;
    }
}
