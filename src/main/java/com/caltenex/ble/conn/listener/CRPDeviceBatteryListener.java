package com.caltenex.ble.conn.listener;

/**
 * Hears the battery level of the watch, in percent.
 */
public interface CRPDeviceBatteryListener {
    void onDeviceBattery(int battery);
}
