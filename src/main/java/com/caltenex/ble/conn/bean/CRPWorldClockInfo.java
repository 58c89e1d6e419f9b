package com.caltenex.ble.conn.bean;

/**
 * A world clock on the watch: id, city, time zone offset, position and time difference.
 */
public class CRPWorldClockInfo {
    private byte id;
    private String city;
    private int timeZone;
    private double longitude;
    private double latitude;
    private int jetLag;

    public CRPWorldClockInfo(byte id, String city, int timeZone, double longitude, double latitude, int jetLag) {
        this.id = id;
        this.city = city;
        this.timeZone = timeZone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.jetLag = jetLag;
    }

    public byte getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getJetLag() {
        return jetLag;
    }
}
