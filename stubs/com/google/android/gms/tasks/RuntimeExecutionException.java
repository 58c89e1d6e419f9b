package com.google.android.gms.tasks;

/** Stand-in for Play services tasks: thrown by getResult() of a task that failed. */
public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
