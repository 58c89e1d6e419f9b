package com.google.android.gms.location;

/** Stand-in for Play services location: receives the locations a request delivers. */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
