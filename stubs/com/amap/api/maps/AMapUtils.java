package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the AMap map SDK: distance between two points, by the framework's Location. */
public final class AMapUtils {

    private AMapUtils() {
    }

    /** Metres between the two points along the earth's surface. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
