package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Watch faces a watch of the first chip family shows: the one in use and the ones it offers.
 */
public class CRPSupportWatchFaceInfo {
    private int displayWatchFace;
    private List<Integer> supportWatchFaceList;

    public CRPSupportWatchFaceInfo(int displayWatchFace, List<Integer> supportWatchFaceList) {
        this.displayWatchFace = displayWatchFace;
        this.supportWatchFaceList = supportWatchFaceList;
    }

    public int getDisplayWatchFace() {
        return displayWatchFace;
    }

    public List<Integer> getSupportWatchFaceList() {
        return supportWatchFaceList;
    }
}
