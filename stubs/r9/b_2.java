package r9;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic Android-BLE-Library: the connection observer under its obfuscated name.
 */
public interface b_2 {

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceFailedToConnect(BluetoothDevice device, int reason);

    void onDeviceReady(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device, int reason);
}
