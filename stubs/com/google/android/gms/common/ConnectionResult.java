package com.google.android.gms.common;

/** Stand-in for Play services base: the status codes of a connection to Play services. */
public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
