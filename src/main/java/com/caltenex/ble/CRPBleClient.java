package com.caltenex.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.caltenex.ble.conn.CRPBleDevice;

/**
 * Entry to the watch connection: looks watches up by address on the phone's Bluetooth adapter.
 */
public class CRPBleClient {

    private final Context context;
    private final BluetoothAdapter adapter;

    private CRPBleClient(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager.getAdapter();
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient(context);
    }

    public CRPBleDevice getBleDevice(String address) {
        return new CRPBleDevice(context, adapter.getRemoteDevice(address));
    }
}
