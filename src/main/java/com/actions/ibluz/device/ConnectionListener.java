/*
 * Callbacks a connector uses to request connect or disconnect and to report numeric state codes
 * per device.
 */
package com.actions.ibluz.device;

import android.bluetooth.BluetoothDevice;

public interface ConnectionListener {
    public void connect();

    public void disconnect();

    public void updateConnectionState(BluetoothDevice device, int state);
}
