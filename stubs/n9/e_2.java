package n9;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic Android-BLE-Library: the fail callback under its obfuscated name. status is
 * a GATT status or one of the negative reasons of no.nordicsemi.android.ble.Request.
 */
public interface e_2 {

    void onRequestFailed(BluetoothDevice device, int status);
}
