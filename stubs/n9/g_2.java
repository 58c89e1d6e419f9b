package n9;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic Android-BLE-Library: the MTU callback under its obfuscated name.
 */
public interface g_2 {

    void onMtuChanged(BluetoothDevice device, int mtu);
}
