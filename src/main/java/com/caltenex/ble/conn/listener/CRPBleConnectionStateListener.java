package com.caltenex.ble.conn.listener;

/**
 * Hears the connection state: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting.
 */
public interface CRPBleConnectionStateListener {
    void onConnectionStateChange(int newState);
}
