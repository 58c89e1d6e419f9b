package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Watch faces of a Hisilicon watch: the one in use and the ones it offers.
 */
public class CRPHisiliconWatchFaceInfo {
    private int displayWatchFace;
    private List<Integer> supportWatchFaceList;

    public CRPHisiliconWatchFaceInfo(int displayWatchFace, List<Integer> supportWatchFaceList) {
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
