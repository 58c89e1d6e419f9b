package com.caltenex.ble.conn.callback;

/**
 * Receives the free storage of the watch, in kilobytes.
 */
public interface CRPAvailableStorageCallback {
    void onAvailableSize(int availableSize);
}
