package com.cylalia.lib_core.bean.map;

/**
 * One place of the map search: name, address and position in degrees.
 */
public class Bean {
    private String name;
    private String address;
    private double latitude;
    private double longitude;

    public Bean(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
