package com.cylalia.lib_core.bean.map;

/**
 * Settings of an offline map sent to the watch, written as JSON into the map's "map.name" file: the
 * map's name and its centre in degrees.
 */
public class MapConfig {
    private String mapName;
    private double centerLat;
    private double centerLon;

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLon(double centerLon) {
        this.centerLon = centerLon;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
}
