/*
 * Stand-in for com.facebook.FacebookCallback (Facebook Login SDK); Facebook login can't be had
 * here.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
