package com.caltenex.ble.conn.callback;

/**
 * Hears how deleting a watch face ended.
 */
public interface CRPWatchFaceDeleteCallback {
    void onComplete();

    void onError();
}
