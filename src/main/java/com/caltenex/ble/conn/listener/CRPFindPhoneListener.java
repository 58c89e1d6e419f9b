package com.caltenex.ble.conn.listener;

/**
 * Hears the watch asking to find the phone.
 */
public interface CRPFindPhoneListener {
    void onFindPhone();

    void onFinished();
}
