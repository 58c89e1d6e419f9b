package com.amap.api.location;

/** Stand-in for the AMap location SDK: receives each location or error. */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
