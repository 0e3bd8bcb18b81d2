/*
 * Stand-in for com.google.android.play.core.tasks.Task (Play Core 1.x, not served here; Play
 * in-app update can't be had here either).
 */
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
    /** The listener is called on the main thread once the task has succeeded. */
    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);
}
