package com.caltenex.ble.conn.bean;

/**
 * Details of a store watch face: file address and size.
 */
public class CRPWatchFaceDetailsInfo {
    private String file;
    private long size;

    public CRPWatchFaceDetailsInfo(String file, long size) {
        this.file = file;
        this.size = size;
    }

    public String getFile() {
        return file;
    }

    public long getSize() {
        return size;
    }
}
