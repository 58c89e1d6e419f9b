package com.caltenex.ble.conn.bean;

/**
 * Position and time zone the prayer times are computed for.
 */
public class CRPMuslimLocationInfo {
    private double longitude;
    private double latitude;
    private int timezone;

    public CRPMuslimLocationInfo(double longitude, double latitude, int timezone) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.timezone = timezone;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getTimezone() {
        return timezone;
    }
}
