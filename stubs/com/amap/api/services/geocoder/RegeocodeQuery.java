package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for the AMap search SDK: asks for the address of a point. */
public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
