/*
 * Stand-in for com.google.android.gms.tasks.RuntimeExecutionException (Google Play services
 * tasks): thrown by Task.getResult() of a failed task; Play services can't be had here.
 */
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
