package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPJieliWatchFaceInfo;

/**
 * Receives the watch face store support of a Jieli watch.
 */
public interface CRPJieliWatchFaceCallback {
    void onWatchFaceInfo(CRPJieliWatchFaceInfo watchFaceInfo);
}
