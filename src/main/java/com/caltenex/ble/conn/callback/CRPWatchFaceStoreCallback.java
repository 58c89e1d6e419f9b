package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPWatchFaceStoreInfo;

/**
 * Receives a page of the watch face store.
 */
public interface CRPWatchFaceStoreCallback {
    void onWatchFaceStoreChange(CRPWatchFaceStoreInfo watchFaceStoreInfo);

    void onError(String errorCode);
}
