/*
 * Stand-in for com.facebook.FacebookException (Facebook Login SDK); Facebook login can't be had
 * here.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
