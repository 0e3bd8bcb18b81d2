/*
 * Stand-in for com.google.android.play.core.install.model.AppUpdateType (Play Core 1.x, not
 * served here).
 */
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int IMMEDIATE = 1;
}
