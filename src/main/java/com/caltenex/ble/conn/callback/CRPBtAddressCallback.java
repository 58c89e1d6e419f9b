package com.caltenex.ble.conn.callback;

/**
 * Receives the classic Bluetooth address of the watch's audio part.
 */
public interface CRPBtAddressCallback {
    void onAddress(String address);
}
