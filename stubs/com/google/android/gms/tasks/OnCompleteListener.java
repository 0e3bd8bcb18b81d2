/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services tasks);
 * Play services can't be had here.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
