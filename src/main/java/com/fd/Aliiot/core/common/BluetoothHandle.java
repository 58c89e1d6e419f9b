/*
 * Drives a BLE central that scans for a service, connects over GATT, and writes to or subscribes
 * to characteristics of that service. startScan must run first, because the service UUID it stores
 * is what onServicesDiscovered matches and what deviceWrite and deviceNotifyEnable look up. After
 * connectDevice, the internal GATT callback chains the setup: a connected state requests an MTU,
 * the MTU result starts discovery, and the caller hears of discovery only when the scanned service
 * is found. Writes are ignored until the connected flag is set.
 */
package com.fd.Aliiot.core.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothHandle {
    /* 是否有蓝牙配置 */
    private boolean mBluetoothEnable = false;
    private boolean mScanning = false;
    private boolean mBluetoothDeviceConnected = false;
    private BluetoothAdapter mBluetoothAdapter;
    private Context mContext;
    private BluetoothLeScanner mBLEScanner;
    private BluetoothGatt mBluetoothGatt;
    private UUID mServiceUUID;
    private BluetoothGattCallback mGattCallback;
    private ScanCallback mScanCallback;
    /**
     * Forwards each single scan result to the callback given to startScan. stopScan clears that
     * callback, so later results are dropped. Batch results and scan failures are not passed on.
     */
    ScanCallback myScanCallback =  new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String msg = "result:" + result.getDevice().getAddress();

            if(mScanCallback != null) {
                mScanCallback.onScanResult(callbackType, result);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }

        @Override
        public void onScanFailed(int errorCode) {
            String msg = "Scan failed:" + errorCode;
        }
    };

    /**
     * Receives every GATT event and passes only service discovery, characteristic changes and
     * write completions on to the caller's callback.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState){
            // A state change that arrives with a non-success status is treated as a disconnect.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mBluetoothDeviceConnected = false;
                gatt.close();
            } else {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    mBluetoothDeviceConnected = true;

                    // Service discovery starts in onMtuChanged rather than here, so it runs after
                    // the MTU exchange.
                    mBluetoothGatt.requestMtu(240);

                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    mBluetoothDeviceConnected = false;
                    gatt.close();
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // Discovery starts whatever the MTU status is, so a failed MTU request still leads to
            // discovery.
            mBluetoothGatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            List<BluetoothGattService> bluetoothGattServiceList = gatt.getServices();
            for(BluetoothGattService bluetoothGattService: bluetoothGattServiceList){
                String msg = "discovered Service: " + bluetoothGattService.getUuid()
                        + " : " + bluetoothGattService.getCharacteristics().toString();

                // UUIDs are compared by string form. mServiceUUID must be non-null here, so
                // startScan needs a non-null service before a connection reaches this point.
                if(mServiceUUID.toString().equals(bluetoothGattService.getUuid().toString()))
                {
                    if(mGattCallback != null) {
                        mGattCallback.onServicesDiscovered(gatt, status);
                    }
                }

            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic){
            if(mGattCallback != null) {
                mGattCallback.onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status){

            // Writes that fail also reach the caller's callback, with their status.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] values = characteristic.getValue();

                String msg = "BLE WRITE_CHARACTERISTIC" + new String(values);
            }

            if(mGattCallback != null) {
                mGattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }
    };

    /**
     * Turns the adapter on if it is off. enable() only starts that change, so the adapter may
     * still be off when this returns.
     */
    public BluetoothHandle(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        mContext = context;
        mBluetoothEnable = true;
    }

    /**
     * Any previous GATT client is closed and marked disconnected first, so only one connection is
     * held. autoConnect is false, which makes this a direct attempt. The caller's callback
     * replaces any earlier one.
     */
    public void connectDevice(String address, BluetoothGattCallback gattCb) {
        mGattCallback = gattCb;

        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

        if (mBluetoothGatt != null) {
            mBluetoothDeviceConnected = false;
            mBluetoothGatt.close();
        }
        mBluetoothGatt = device.connectGatt(mContext, false, gattCallback);
    }

    public void deviceNotifyEnable(UUID characteristic) {
        // Returns quietly if no connection has been reported yet.
        if (!mBluetoothDeviceConnected) {
            return;
        }

        BluetoothGattCharacteristic characteristicEnable =
                mBluetoothGatt.getService(mServiceUUID).
                        getCharacteristic(characteristic);
        // This enables local delivery to onCharacteristicChanged, then asks the device to notify.
        mBluetoothGatt.setCharacteristicNotification(characteristicEnable, true);
        // 0x2902 is the standard Client Characteristic Configuration descriptor.
        BluetoothGattDescriptor descriptor = characteristicEnable.getDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public void deviceWrite(UUID characteristic, byte[] value) {
        // Writes are dropped without error while disconnected. Otherwise the service named by
        // mServiceUUID must exist, and the outcome arrives later through onCharacteristicWrite.
        if (!mBluetoothDeviceConnected) {
            return;
        }

        BluetoothGattCharacteristic gattWChars =
                mBluetoothGatt.getService(mServiceUUID).getCharacteristic(characteristic);
        gattWChars.setValue(value);
        mBluetoothGatt.writeCharacteristic(gattWChars);
    }

    public void deviceWrite(UUID characteristic, String value) {
        byte []data;
        data= value.getBytes(StandardCharsets.UTF_8);
        deviceWrite(characteristic, data);
    }

    public void startScan(UUID service, ScanCallback scanCb) {
        // Replaces any earlier callback and service. The stored service is also used by the GATT
        // paths.
        mScanCallback = scanCb;
        mServiceUUID = service;

        if (mBluetoothEnable) {
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();

            List<ScanFilter> scanFilters = new ArrayList<>();
            // A null service means no filter, so every advertiser is reported.
            if(service != null) {
                ScanFilter scanFilter = new ScanFilter.Builder()
                        .setServiceUuid(new ParcelUuid(service))
                        .build();
                scanFilters.add(scanFilter);
            }

            BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
            // getBluetoothLeScanner returns null while the adapter is off; then no scan starts.
            if (scanner == null) {
                return;
            }
            mScanning = true;
            mBLEScanner = scanner;
            mBLEScanner.startScan(scanFilters, scanSettings, myScanCallback);
        } else {
            mScanning = false;
            mBLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
            mBLEScanner.stopScan(myScanCallback);
        }
    }

    /**
     * mBLEScanner is assigned only in startScan, and stays null while no scanner could be had.
     */
    public void stopScan() {
        // The callback is cleared first, so a result delivered before the scanner stops is not
        // forwarded.
        mScanCallback = null;
        mScanning = false;
        if (mBLEScanner != null) {
            mBLEScanner.stopScan(myScanCallback);
        }
    }

}
