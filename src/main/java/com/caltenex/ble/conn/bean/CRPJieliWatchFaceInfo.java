package com.caltenex.ble.conn.bean;

/**
 * Api version and feature bits of a Jieli watch's watch face store support.
 */
public class CRPJieliWatchFaceInfo {
    private int apiVersion;
    private int feature;

    public CRPJieliWatchFaceInfo(int apiVersion, int feature) {
        this.apiVersion = apiVersion;
        this.feature = feature;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public int getFeature() {
        return feature;
    }
}
