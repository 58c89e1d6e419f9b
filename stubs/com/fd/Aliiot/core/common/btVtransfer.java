package com.fd.Aliiot.core.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Aliyun IoT bridge: the Bluetooth transfer link to the watch. It connects
 * through the framework's BluetoothDevice.connectGatt, uses the first service that has both a
 * writable and a notifying characteristic, writes what it is given there and hands every
 * notification to the callback. Callbacks come on the main looper.
 */
public class btVtransfer {

    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattCallback gattCallback = new GattCallback();
    private btVtransferCallback callback;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;

    public btVtransfer(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void btVtransferConnect(String macAddress, btVtransferCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return;
        }
        this.callback = callback;
        if (gatt != null) {
            gatt.close();
        }
        writeCharacteristic = null;
        gatt = adapter.getRemoteDevice(macAddress).connectGatt(context, false, gattCallback,
                BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Writes data to the watch; dropped while the link is not up.
     */
    public synchronized void btVtransfersendData(byte[] data) {
        if (gatt == null || writeCharacteristic == null) {
            return;
        }
        writeCharacteristic.setValue(data);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Receives the framework's GATT events, which may come on any thread, and handles those of the
     * current link on the main looper.
     */
    private class GattCallback extends BluetoothGattCallback {

        private void post(BluetoothGatt from, Runnable action) {
            handler.post(() -> {
                synchronized (btVtransfer.this) {
                    if (from == gatt) {
                        action.run();
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt from, int status, int newState) {
            post(from, () -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    from.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    from.close();
                    gatt = null;
                    writeCharacteristic = null;
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt from, int status) {
            post(from, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS && bind(from) && callback != null) {
                    callback.onConnected(from.getDevice().getAddress());
                }
            });
        }

        private boolean bind(BluetoothGatt from) {
            for (BluetoothGattService service : from.getServices()) {
                BluetoothGattCharacteristic write = null;
                BluetoothGattCharacteristic notify = null;
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        write = characteristic;
                    }
                    if (notify == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = characteristic;
                    }
                }
                if (write != null && notify != null) {
                    writeCharacteristic = write;
                    from.setCharacteristicNotification(notify, true);
                    BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIGURATION);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        from.writeDescriptor(descriptor);
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            byte[] copy = value.clone();
            post(from, () -> {
                if (callback != null) {
                    callback.onDataReceived(characteristic.getUuid(), copy, copy.length);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(from, characteristic, characteristic.getValue());
        }
    }
}
