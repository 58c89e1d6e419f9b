package com.cylalia.lib_core.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * @describe 位置与地址工具类
 * The phone's last known position, the address of a point (through the AMap search SDK or the
 * framework Geocoder) and the compass bearing between two points. Addresses are delivered on the
 * main thread.
 */
public abstract class AddressResolver {

    /** Told the address of a point; an empty text when none was found. */
    public interface AddressCallback {
        void location(String address);
    }

    /** Told the latitude and longitude of the phone as decimal text. */
    public interface LocationCallback {
        void onLocation(String lat, String lng);
    }

    /** Initial bearing in degrees, 0 to 360 clockwise from north, from the first point to the second. */
    public static double calculateBearing(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * Hands the newest last-known position of the phone to the callback; nothing is told without
     * location permission or a known position.
     */
    public static void requestLocation(Activity activity, LocationCallback callback) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            callback.onLocation(String.valueOf(best.getLatitude()), String.valueOf(best.getLongitude()));
        }
    }

    /** The address of a GCJ-02 point through the AMap search SDK. */
    public static void resolveAMapAddress(Context context, double lat, double lng, AddressCallback callback) throws AMapException {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                String address = "";
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    address = result.getRegeocodeAddress().getFormatAddress();
                }
                callback.location(address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP));
    }

    public static void resolveByAmap(Context context, double lat, double lng, AddressCallback callback) throws AMapException {
        resolveAMapAddress(context, lat, lng, callback);
    }

    public static void getAddressByAMap(Context context, double lat, double lng, AddressCallback callback) throws AMapException {
        resolveAMapAddress(context, lat, lng, callback);
    }

    /** The city of a WGS-84 point through the framework Geocoder, looked up off the main thread. */
    public static void resolveGoogleAddress(Context context, double lat, double lng, AddressCallback callback) {
        AppUtils.threadPool.execute(() -> {
            String city = AppUtils.getCityName(context, lat, lng);
            AppUtils.runOnUiThread(() -> callback.location(city == null ? "" : city));
        });
    }

    public static void resolveByGoogle(Context context, double lat, double lng, AddressCallback callback) {
        resolveGoogleAddress(context, lat, lng, callback);
    }

    public static void getAddress(Context context, double lat, double lng, AddressCallback callback) {
        resolveGoogleAddress(context, lat, lng, callback);
    }
}
