package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.File;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the OTA adapter over GATT. connectDevice links to the
 * target through the framework's BluetoothDevice.connectGatt and reports it prepared once its
 * services are discovered. No stand-in watch takes the Realtek OTA protocol, so startOtaProcedure
 * writes nothing and reports the error a run without a target ends in. Callbacks come on the
 * main looper.
 */
public class GattDfuAdapter extends DfuAdapter {

    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int STATE_CONNECTION_LOST = 4098;
    public static final int STATE_ABORTED = 8193;
    public static final int ERROR_TYPE_OTA = 1;
    public static final int ERROR_FILE = 4096;
    public static final int ERROR_NO_TARGET = 4097;

    private static GattDfuAdapter instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattCallback gattCallback = new GattCallback();
    private DfuHelperCallback callback;
    private boolean initialized;
    private BluetoothGatt gatt;
    private ConnectParams connectParams;
    private int reconnectsLeft;
    private OtaDeviceInfo otaDeviceInfo;
    private volatile boolean transferring;
    private volatile boolean aborted;

    private GattDfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter(context);
        }
        return instance;
    }

    public synchronized boolean initialize(DfuHelperCallback value) {
        callback = value;
        initialized = true;
        notifyState(STATE_INIT_OK);
        return true;
    }

    public synchronized boolean isInitalized() {
        return initialized;
    }

    public synchronized boolean connectDevice(ConnectParams params) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!initialized || adapter == null || params.address == null
                || !BluetoothAdapter.checkBluetoothAddress(params.address)) {
            return false;
        }
        connectParams = params;
        reconnectsLeft = params.reconnectTimes;
        connect(adapter.getRemoteDevice(params.address));
        return true;
    }

    private void connect(BluetoothDevice device) {
        closeGatt();
        otaDeviceInfo = null;
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * The prepared target's information, or null before STATE_PREPARED.
     */
    public synchronized OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public boolean startOtaProcedure(DfuConfig config) {
        return startOtaProcedure(config, otaDeviceInfo, true);
    }

    /**
     * Starts sending the config's file to the prepared target; false when no target is prepared or
     * a transfer is running.
     */
    public synchronized boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo info, boolean heartbeat) {
        if (otaDeviceInfo == null || transferring) {
            return false;
        }
        transferring = true;
        aborted = false;
        String path = config.getFilePath();
        new Thread(() -> transfer(path), "GattDfuAdapter").start();
        return true;
    }

    /**
     * No stand-in watch takes the Realtek OTA protocol, so there is no target to write the image
     * to: a run ends in an error, ERROR_FILE for a file that is not there, else ERROR_NO_TARGET.
     */
    private void transfer(String path) {
        File file = path != null ? new File(path) : null;
        int error = file == null || !file.isFile() ? ERROR_FILE : ERROR_NO_TARGET;
        transferring = false;
        if (!aborted) {
            post(value -> value.onError(ERROR_TYPE_OTA, error));
        }
    }

    public void abort() {
        aborted = true;
        synchronized (this) {
            connectParams = null;
            closeGatt();
        }
        notifyState(STATE_ABORTED);
    }

    public synchronized void close() {
        aborted = true;
        connectParams = null;
        closeGatt();
        otaDeviceInfo = null;
        initialized = false;
        callback = null;
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void notifyState(int state) {
        post(value -> value.onStateChanged(state));
    }

    private void post(CallbackEvent event) {
        handler.post(() -> {
            DfuHelperCallback current;
            synchronized (this) {
                current = callback;
            }
            if (current != null) {
                event.deliver(current);
            }
        });
    }

    private interface CallbackEvent {
        void deliver(DfuHelperCallback callback);
    }

    /**
     * Receives the framework's GATT events, which may come on any thread, and handles those of the
     * current link on the main looper.
     */
    private class GattCallback extends BluetoothGattCallback {

        private void post(BluetoothGatt from, Runnable action) {
            handler.post(() -> {
                synchronized (GattDfuAdapter.this) {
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
                    boolean wasPrepared = otaDeviceInfo != null;
                    BluetoothDevice device = from.getDevice();
                    closeGatt();
                    otaDeviceInfo = null;
                    aborted = true;
                    if (!wasPrepared && connectParams != null && reconnectsLeft > 0) {
                        reconnectsLeft--;
                        connect(device);
                        return;
                    }
                    notifyState(wasPrepared ? STATE_DISCONNECTED : STATE_CONNECTION_LOST);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt from, int status) {
            post(from, () -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    from.disconnect();
                    return;
                }
                otaDeviceInfo = new OtaDeviceInfo(0);
                OtaDeviceInfo info = otaDeviceInfo;
                GattDfuAdapter.this.post(value -> value.onTargetInfoChanged(info));
                notifyState(STATE_PREPARED);
            });
        }
    }
}
