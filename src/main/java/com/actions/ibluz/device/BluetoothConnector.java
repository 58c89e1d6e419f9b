/*
 * Operations a caller uses to drive a device connection through a listener, from bonding to
 * profile connection, disconnection and final release.
 */
package com.actions.ibluz.device;

import android.bluetooth.BluetoothDevice;

public interface BluetoothConnector {
    void release();

    void setListener(ConnectionListener listener);

    void connect(BluetoothDevice device);

    void connectWithProfileConnected(BluetoothDevice device);

    void disconnect(BluetoothDevice device);

    BluetoothDevice getConnectedDevice();
}
