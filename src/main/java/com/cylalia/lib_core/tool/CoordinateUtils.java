package com.cylalia.lib_core.tool;

import android.content.Context;
import android.location.Location;

import com.amap.api.maps.model.LatLng;

/**
 * @describe 坐标转换工具类
 * Conversions between GPS (WGS-84), the Chinese map datum GCJ-02 and the Baidu datum BD-09.
 * Points outside China are the same in all three and come back unchanged. Arrays are
 * {latitude, longitude}; distances are metres.
 */
public abstract class CoordinateUtils {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    // region China test

    /** True outside the rough bounding box of China. */
    public static boolean isOutOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static boolean isInChina(double lat, double lng) {
        return !isOutOfChina(lat, lng);
    }

    public static boolean isInChina(Context context, double lat, double lng) {
        return isInChina(lat, lng);
    }

    public static boolean isInChina(LatLng latLng) {
        return isInChina(latLng.latitude, latLng.longitude);
    }

    public static boolean isDomesticCoordinate(double lat, double lng) {
        return isInChina(lat, lng);
    }

    public static boolean isLatLngInChina(LatLng latLng) {
        return isInChina(latLng.latitude, latLng.longitude);
    }

    // endregion

    // region WGS-84 and GCJ-02

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /** The GCJ-02 offset {dLat, dLng} at a WGS-84 point. */
    private static double[] offset(double lat, double lng) {
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLng};
    }

    public static double[] wgs84ToGcj02(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double[] d = offset(lat, lng);
        return new double[]{lat + d[0], lng + d[1]};
    }

    /** The inverse of wgs84ToGcj02, to within a few metres. */
    public static double[] gcj02ToWgs84(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double[] d = offset(lat, lng);
        return new double[]{lat - d[0], lng - d[1]};
    }

    public static double[] toGcj02(double lat, double lng) {
        return wgs84ToGcj02(lat, lng);
    }

    public static double[] convertToGcj02(double lat, double lng) {
        return wgs84ToGcj02(lat, lng);
    }

    public static double[] convertCoordinates(double lat, double lng) {
        return wgs84ToGcj02(lat, lng);
    }

    public static double[] toWgs84(double lat, double lng) {
        return gcj02ToWgs84(lat, lng);
    }

    public static double[] convertCoordinate(double lat, double lng) {
        return gcj02ToWgs84(lat, lng);
    }

    public static LatLng toGcj02(LatLng latLng) {
        double[] p = wgs84ToGcj02(latLng.latitude, latLng.longitude);
        return new LatLng(p[0], p[1]);
    }

    public static LatLng restoreCoordinate(LatLng latLng) {
        return toGcj02(latLng);
    }

    public static LatLng convertCoordinate(LatLng latLng) {
        double[] p = gcj02ToWgs84(latLng.latitude, latLng.longitude);
        return new LatLng(p[0], p[1]);
    }

    public static LatLng latLngToGcj02(LatLng latLng) {
        return toGcj02(latLng);
    }

    // endregion

    // region BD-09

    public static double[] gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static double[] wgs84ToBd09(double lat, double lng) {
        double[] gcj = wgs84ToGcj02(lat, lng);
        return gcj02ToBd09(gcj[0], gcj[1]);
    }

    public static double[] toBd09(double lat, double lng) {
        return wgs84ToBd09(lat, lng);
    }

    // endregion

    // region distance

    /** Distance in metres along the earth's surface. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        return getDistance(lat1, lng1, lat2, lng2);
    }

    public static double calculateDistance(com.google.android.gms.maps.model.LatLng from,
                                           com.google.android.gms.maps.model.LatLng to) {
        return getDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    // endregion
}
