package com.actions.ibluz.device.bluzdevice;

/**
 * A Bluz device on the BLE link that listens for the system's Bluetooth broadcasts while it is
 * in use; the upgrade controller stops that when it lets the device go.
 */
public interface BleBluzDevice {

    void unregisterReceiver();
}
