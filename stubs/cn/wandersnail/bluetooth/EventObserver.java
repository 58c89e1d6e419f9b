package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for wandersnail easy BT: hears a connection's events. Every method is empty by default.
 */
public interface EventObserver {

    default void onBluetoothAdapterStateChanged(int state) {
    }

    /**
     * state is one of Connection's STATE_ values.
     */
    default void onConnectionStateChanged(BluetoothDevice device, UUIDWrapper serviceUuid, int state) {
    }

    default void onRead(BluetoothDevice device, UUIDWrapper serviceUuid, byte[] value) {
    }

    default void onWrite(BluetoothDevice device, UUIDWrapper serviceUuid, String tag, byte[] value, boolean success) {
    }
}
