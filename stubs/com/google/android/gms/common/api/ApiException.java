/*
 * Stand-in for com.google.android.gms.common.api.ApiException (Google Play services); Play
 * services can't be had here. The message starts with the status code, as the real one's does.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + statusMessage);
    }
}
