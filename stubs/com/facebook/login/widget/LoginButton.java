/*
 * Stand-in for com.facebook.login.widget.LoginButton (Facebook Login SDK); Facebook login can't
 * be had here. A plain Button: it shows "Continue with Facebook" unless the layout gives a text,
 * and its click listener is the app's alone (it starts no login of its own).
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText() == null || getText().length() == 0) setText("Continue with Facebook");
    }
}
