package com.miui.zeus.mimo.sdk;

import android.os.RemoteException;

/**
 * Stand-in for a Xiaomi Mimo SDK helper that has no public name: splits a RemoteException from
 * the credential service into an error code (errorCode) or the exception to rethrow (exception).
 * The exception carries no code here, so it is always rethrown as is.
 */
public final class RemoteCallError {

    public final Integer errorCode;
    public final RemoteException exception;

    private RemoteCallError(Integer errorCode, RemoteException exception) {
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public static RemoteCallError from(RemoteException exception) {
        return new RemoteCallError(null, exception);
    }
}
