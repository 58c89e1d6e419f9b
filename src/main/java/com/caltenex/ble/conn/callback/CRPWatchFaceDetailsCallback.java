package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPWatchFaceDetailsInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceStoreInfo;

/**
 * Receives the details of a store watch face.
 */
public interface CRPWatchFaceDetailsCallback {
    void onNewWatchFaceChange(CRPWatchFaceDetailsInfo watchFaceDetailsInfo);

    void onWatchFaceChange(CRPWatchFaceStoreInfo.WatchFaceBean watchFaceBean);

    void onError(String errorMessage);
}
