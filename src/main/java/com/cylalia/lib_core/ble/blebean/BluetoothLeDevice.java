/*
 * Holds one Bluetooth LE device found by a scan as a plain mutable bean. It carries the platform
 * device handle, the signal strength, a type code, a subtype code and a display name.
 */
package com.cylalia.lib_core.ble.blebean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BluetoothLeDevice implements Serializable {
    private BluetoothDevice device;
    private int rssi;
    private int deviceType;
    /**
     * The four-argument constructor does not set this, so it stays 0 until setDeviceSubType is
     * called.
     */
    private int deviceSubType;
    private String deviceName;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, int deviceType, String deviceName) {
        this.device = device;
        this.rssi = rssi;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceSubType() {
        return deviceSubType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getRssi() {
        return rssi;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSubType(int deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Leaves the device and name null and every int at 0, so callers must fill the fields through
     * the setters.
     */
    public BluetoothLeDevice() {
    }
}
