package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AMap map SDK: a polyline on a map, kept by the map. */
public final class Polyline {

    private final List<LatLng> points;
    private final int color;
    private final float width;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.color;
        this.width = options.width;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
