/*
 * Callback contract for a Bluetooth device's lifecycle, from scan, connecting and connection
 * through service discovery and readiness to disconnect, failure or lack of support, plus notices
 * of data written in several packet forms.
 */
package ble.callback;

import android.bluetooth.BluetoothDevice;

import app.ble.packet.AtkL1Packet;

public interface BleConnectionListener {

    void onScanDevice(BluetoothDevice gatt);

    void onConnecting(BluetoothDevice gatt);

    void onConnectSuccess(BluetoothDevice gatt);

    void onDeviceReady(BluetoothDevice gatt);

    void onServicesDiscovered(BluetoothDevice gatt);

    void onDisConnecting(BluetoothDevice gatt);

    void onDisConnect(BluetoothDevice gatt);

    void onConnectFail(BluetoothDevice gatt);

    void onDeviceNoSupport(BluetoothDevice gatt);

    void onAlexaDataWrite(AtkL1Packet packet);

    void onTJDDataWrite(String errorCode, String value);

    void onDataWrite(byte[] value);

    void onFRKDataWrite(AtkL1Packet packet);

}
