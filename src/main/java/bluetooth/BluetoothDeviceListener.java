/*
 * Callbacks reporting a Bluetooth device found, connected or disconnected.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceListener {
    void onDeviceFound(BluetoothDevice device);
    void onDeviceConnected(BluetoothDevice device);
    void onDeviceDisconnected(BluetoothDevice device);
}
