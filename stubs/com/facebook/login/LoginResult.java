/*
 * Stand-in for com.facebook.login.LoginResult (Facebook Login SDK); Facebook login can't be had
 * here.
 */
package com.facebook.login;

public class LoginResult {
}
