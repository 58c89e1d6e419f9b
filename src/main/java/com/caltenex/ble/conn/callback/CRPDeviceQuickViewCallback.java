package com.caltenex.ble.conn.callback;

/**
 * Receives whether raise-to-view is on.
 */
public interface CRPDeviceQuickViewCallback {
    void onQuickView(boolean enable);
}
