package com.actions.ibluz.device.bluzdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.UUID;

import bluzdevice.BluzDevice;

/**
 * Stand-in for Actions Semi iBluz SDK: a BLE device bound to characteristics of a GATT link that
 * is already open. It turns notifications of the read characteristic on and off through the
 * framework, and stops running when Bluetooth is switched off.
 */
public class BleBluzDevice implements BluzDevice {

    private final Context context;
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                running = false;
                release();
            }
        }
    };
    private boolean receiverRegistered;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    private byte[] lastIndication;
    private int lastWriteStatus;
    private boolean running;
    private boolean stressMode;

    public BleBluzDevice(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        receiverRegistered = true;
    }

    @Override
    public void connectServiceAndCharacteristic(HashMap<String, UUID> keys, BluetoothGatt gatt,
                                                ConnectListener listener) {
        BluetoothGattService service = gatt != null ? gatt.getService(keys.get("keyServiceUUID")) : null;
        BluetoothGattCharacteristic write = service != null
                ? service.getCharacteristic(keys.get("keyWriteCharacteristicUUID")) : null;
        BluetoothGattCharacteristic read = service != null
                ? service.getCharacteristic(keys.get("keyReadCharacteristicUUID")) : null;
        if (write == null || read == null || !gatt.setCharacteristicNotification(read, true)) {
            listener.onServiceConnectFail();
            return;
        }
        this.gatt = gatt;
        writeCharacteristic = write;
        readCharacteristic = read;
        listener.onServiceConnected();
    }

    @Override
    public BluetoothGatt getIO() {
        return gatt;
    }

    @Override
    public void readIndicator(BluetoothGattCharacteristic characteristic) {
        lastIndication = characteristic.getValue();
    }

    @Override
    public void onWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        lastWriteStatus = status;
    }

    @Override
    public void closeNotify() {
        if (gatt != null && readCharacteristic != null) {
            gatt.setCharacteristicNotification(readCharacteristic, false);
        }
    }

    @Override
    public void disconnect(BluetoothDevice device) {
        if (gatt != null && gatt.getDevice().equals(device)) {
            gatt.disconnect();
        }
    }

    @Override
    public void cancelDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    @Override
    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void enable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    @Override
    public void setIsRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void setStressMode(boolean stressMode) {
        this.stressMode = stressMode;
    }

    /**
     * Lets go of the GATT link; the link itself stays open.
     */
    @Override
    public void release() {
        gatt = null;
        writeCharacteristic = null;
        readCharacteristic = null;
    }

    public void unregisterReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(stateReceiver);
        }
    }
}
