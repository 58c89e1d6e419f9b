package com.caltenex.ble.conn.callback;

/**
 * Receives the firmware version of the watch.
 */
public interface CRPDeviceFirmwareVersionCallback {
    void onDeviceFirmwareVersion(String version);
}
