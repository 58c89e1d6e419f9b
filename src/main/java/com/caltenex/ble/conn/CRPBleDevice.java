package com.caltenex.ble.conn;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * A watch found by its address; connect opens the GATT link to it.
 */
public class CRPBleDevice {

    private final Context context;
    private final BluetoothDevice bluetoothDevice;
    private CRPBleConnection connection;

    public CRPBleDevice(Context context, BluetoothDevice bluetoothDevice) {
        this.context = context;
        this.bluetoothDevice = bluetoothDevice;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Opens a new link; the state listener set on the returned connection hears it come up.
     */
    public CRPBleConnection connect() {
        connection = new CRPBleConnection(context, bluetoothDevice);
        connection.connect();
        return connection;
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
