package com.miui.zeus.mimo.sdk;

import android.os.RemoteException;

/**
 * Stand-in for the Xiaomi Mimo SDK helper (obfuscated name p7): splits a RemoteException from
 * the credential service into an error code (a) or the exception to rethrow (b). The exception
 * carries no code here, so it is always rethrown as is.
 */
public final class p7_2 {

    public final Integer a;
    public final RemoteException b;

    private p7_2(Integer a, RemoteException b) {
        this.a = a;
        this.b = b;
    }

    public static p7_2 a(RemoteException exception) {
        return new p7_2(null, exception);
    }
}
