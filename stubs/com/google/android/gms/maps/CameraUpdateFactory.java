package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for the Google Maps SDK: makes camera moves. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h, d) -> new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h, d) -> new CameraPosition(latLng, zoom));
    }

    /** Centres the bounds and takes the closest zoom that shows them inside the map less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h, d) -> fit(bounds, w - 2 * padding, h - 2 * padding, d));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, w, h, d) -> fit(bounds, width - 2 * padding, height - 2 * padding, d));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, float density) {
        double dx = Projection.worldX(bounds.northeast) - Projection.worldX(bounds.southwest);
        double dy = Projection.worldY(bounds.southwest) - Projection.worldY(bounds.northeast);
        double tile = Projection.TILE_SIZE * density;
        double zoomX = dx > 0 ? Math.log(width / (dx * tile)) / Math.log(2) : GoogleMap.MAX_ZOOM;
        double zoomY = dy > 0 ? Math.log(height / (dy * tile)) / Math.log(2) : GoogleMap.MAX_ZOOM;
        double zoom = Math.min(zoomX, zoomY);
        if (Double.isNaN(zoom)) {
            zoom = GoogleMap.MIN_ZOOM;
        }
        zoom = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom));
        LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(center, (float) zoom);
    }
}
