/*
 * Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks), used by the
 * Google Sign-In and Firebase Messaging stand-ins; Play services can't be had here. Tasks made by
 * Tasks.forResult / Tasks.forException are already complete.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result; throws RuntimeExecutionException when the task failed. */
    public abstract TResult getResult();

    /** The result; throws the task's exception when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType) throws X;

    /** The listener is called on the main thread, after the caller returns. */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener);
}
