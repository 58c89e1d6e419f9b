package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps SDK: turns points of the map view (px) into map points and back,
 * by the Web Mercator projection around the camera at the time it was taken.
 */
public final class Projection {

    static final double TILE_SIZE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = TILE_SIZE * density * Math.pow(2, camera.zoom);
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target) + (point.x - width / 2.0) / worldSize;
        double y = worldY(camera.target) + (point.y - height / 2.0) / worldSize;
        double lng = x * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = (worldX(latLng) - worldX(camera.target)) * worldSize + width / 2.0;
        double y = (worldY(latLng) - worldY(camera.target)) * worldSize + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** x of a point on a world of size 1. */
    static double worldX(LatLng latLng) {
        return (latLng.longitude + 180.0) / 360.0;
    }

    /** y of a point on a world of size 1, north at 0. */
    static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latLng.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
