package com.caltenex.ble.conn.listener;

/**
 * Hears the watch's music and call keys.
 */
public interface CRPPhoneOperationListener {
    void onOperationChange(int type);
}
