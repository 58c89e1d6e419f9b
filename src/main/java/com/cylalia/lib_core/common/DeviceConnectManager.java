/*
 * Keeps the link to the bound watch up. connect checks the stored login, the link state, any
 * running upgrade, the adapter and the stored address, then either connects directly or scans by
 * address first. A scan hit goes through connectToDevice, which saves the device name and
 * connects. Every delayed task runs on a main-looper handler. The connect timeouts disconnect and
 * call connect again, the retry task calls connect every 10 seconds while Bluetooth is off, and
 * the bind-scan task restarts the address scan every 60 seconds while the device is marked as
 * bound. cancelConnecting stops a scan and removes the timeouts; reset also clears every pending
 * handler message and both upgrade flags.
 */
package com.cylalia.lib_core.common;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.ble.blebean.BluetoothLeDevice;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import app.device.WearBleManager;
import ble.callback.BleScanListener;

public class DeviceConnectManager {
    private static final String TAG = "c";
    private static volatile DeviceConnectManager instance;
    /**
     * connect runs this in place of connecting on API 31 and later when BLUETOOTH_CONNECT is not
     * granted; if it is null, nothing happens.
     */
    public Runnable connectCallback;
    /**
     * This flag and dialDfuRunning are checked separately in connect and combined in isUpgrading.
     */
    private boolean dfuRunning;
    private boolean dialDfuRunning;
    /**
     * Set when the 60-second scan task is posted and cleared by cancelConnecting; only when it is
     * true does cancelConnecting stop the scan.
     */
    private boolean scanning;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Address used for scans: connect fills it from the user data and startScan from its argument.
     */
    private String macAddress;
    private Context context;
    /**
     * Each task is created once and reused, so handler.removeCallbacks can find the exact instance
     * that was posted.
     */
    private BindScanTask scanTimeoutTask;
    private ConnectTimeoutTask connectTimeoutTask;
    private ConnectingTimeoutTask connectingTimeoutTask;
    private RetryConnectTask retryTask;
    private Handler handler;

    private DeviceConnectManager() {
        context = MyApp.getInstance();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        this.scanTimeoutTask = new BindScanTask();
        this.connectTimeoutTask = new ConnectTimeoutTask();
        this.connectingTimeoutTask = new ConnectingTimeoutTask();
        this.retryTask = new RetryConnectTask();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static DeviceConnectManager getInstance() {
        if (instance == null)
            synchronized (DeviceConnectManager.class) {
                if (instance == null)
                    instance = new DeviceConnectManager();
            }
        return instance;
    }


    /**
     * Cancels any scan and pending timeouts first, so the 60-second scan task cannot restart
     * scanning after a device has been found. A non-empty name is saved because connect later
     * reads it to choose a direct connect over a scan.
     */
    private void connectToDevice(BluetoothLeDevice device) {
        cancelConnecting();
        String deviceName = device.getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            SPUtils.putUserValue(context, "deviceName", deviceName);
        }
        WearBleManager.getInstance().setDeviceSubTypeAndSave(device.getDeviceSubType());
        WearBleManager.getInstance().connectDevice(device.getDevice());
        // If nothing calls cancelConnectTimeout within 15 seconds, ConnectTimeoutTask disconnects
        // and runs connect again.
        handler.postDelayed(connectTimeoutTask, 15000L);
    }

    /**
     * Does the same as startScan, but with the address already stored by connect.
     */
    private void scanByMacAddress() {
        if (!TextUtils.isEmpty(macAddress)) {
            WearBleManager.getInstance().stopScanDevice();
            WearBleManager.getInstance().startScanByAddress(new BleScanListener() {


                @Override
                public void onScanDevice(BluetoothLeDevice device) {
                    connectToDevice(device);
                }

                @Override
                public void onUnknownTypeScanDevice(BluetoothLeDevice device) {

                }

                @Override
                public void onScanFail(String msg) {
                }

                @Override
                public void onScanNoSupport() {

                }

                @Override
                public void onAlreadyScan() {

                }
            }, macAddress);

        }
        // The 60-second task is posted and the flag set whether or not a scan was started above.
        if (scanTimeoutTask != null) {
            handler.postDelayed(scanTimeoutTask, 60000L);
            scanning = true;
        }

    }

    public void cancelConnecting() {
        if (scanning) {
            WearBleManager.getInstance().stopScanDevice();
            if (scanTimeoutTask != null)
                handler.removeCallbacks(scanTimeoutTask);
            scanning = false;
        }

        if (connectingTimeoutTask != null)
            handler.removeCallbacks(connectingTimeoutTask);

        if (connectTimeoutTask != null)
            handler.removeCallbacks(connectTimeoutTask);

    }

    public void cancelConnectTimeout() {
        if (connectTimeoutTask != null)
            handler.removeCallbacks(connectTimeoutTask);
    }

    public void cancelConnectingTimeout() {
        if (connectingTimeoutTask != null)
            handler.removeCallbacks(connectingTimeoutTask);

    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isUpgrading() {
        return dfuRunning || dialDfuRunning;
    }

    /**
     * Passing null removes every task and message on this handler, including the Bluetooth-off
     * retry that cancelConnecting leaves in place.
     */
    public void removeAllCallbacks() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void setDfuRunning(boolean dfuRunning) {
        this.dfuRunning = dfuRunning;
    }

    public void setDialDfuRunning(boolean dialDfuRunning) {
        this.dialDfuRunning = dialDfuRunning;
    }

    /**
     * A dial upgrade holds the link while it runs.
     */
    public void setUpgrading(boolean upgrading) {
        setDialDfuRunning(upgrading);
    }

    public void setDfuMode(boolean dfuMode) {
        setDfuRunning(dfuMode);
    }

    /**
     * Connects again once an upgrade has let the link go.
     */
    public void restoreConnection() {
        reconnect();
    }

    /**
     * Drops any attempt in progress and starts a new one.
     */
    public void reconnect() {
        // Cancelling first keeps timeouts from the old attempt from firing during the new one.
        cancelConnecting();
        connect();
    }

    /**
     * The link was dropped after a failed write; it is opened again.
     */
    public void onWriteFailed() {
        reconnect();
    }

    /**
     * Stops scanning and every pending task and forgets a running upgrade, before another watch
     * is bound.
     */
    public void reset() {
        // Handler tasks are cleared after cancelConnecting, so the retry and bind-scan tasks are
        // gone as well.
        cancelConnecting();
        removeAllCallbacks();
        dfuRunning = false;
        dialDfuRunning = false;
    }

    public void connect() {
        // Reloads the stored user info on each call; an empty string means nothing is stored, and
        // whatever UserOperationManager already holds is kept.
        String info = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(info)) {
            UserOperationManager.get().setServerUserInfo(new Gson().fromJson(info, ServerUserInfo.class));
        }
        if (UserOperationManager.get().getServerUserInfo() == null) {
            Logger.logWarning(TAG, "it is not login");
            return;
        }
        // The log messages mark state 1 as connecting and state 2 as connected; both return
        // without starting a new attempt.
        if (WearBleManager.getInstance().getConnectState() == 1) {
            Logger.logWarning(TAG, "the ble device is connecting");
            return;
        }
        if (WearBleManager.getInstance().getConnectState() == 2) {
            Logger.logWarning(TAG, "the ble device is connected");
            return;
        }
        // A running upgrade blocks a new connect, except on device types 9 and 10, which carry on.
        if (dfuRunning) {
            if (!(9 == WearBleManager.getInstance().getDeviceType()) && !(10 == WearBleManager.getInstance().getDeviceType())) {
                Logger.logWarning(TAG, "the ble device is dfu");
                return;
            }
        }

        if (dialDfuRunning) {
            if (!(9 == WearBleManager.getInstance().getDeviceType()) && !(10 == WearBleManager.getInstance().getDeviceType())) {
                Logger.logWarning(TAG, "the ble device is dial dfu");
                return;
            }
        }
        if (!bluetoothAdapter.isEnabled()) {
            Logger.logWarning(TAG, "the bluetooth is not enable");
            // While Bluetooth is off, each retry that finds it still off posts another, so connect
            // is polled every 10 seconds until the adapter is on or the handler is cleared.
            handler.postDelayed(retryTask, 10 * 1000);
            return;
        }
        // Once the adapter is on, any retry still queued is dropped so it cannot start a second
        // attempt.
        handler.removeCallbacks(retryTask);
        macAddress = UserOperationManager.get().getMac();
        if (TextUtils.isEmpty(macAddress)) {
            Logger.logWarning(TAG, "the bluetooth mac is empty");
            return;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(macAddress);
        if (device == null) {
            Logger.logWarning(TAG, "the device is null");
            scanByMacAddress();
            return;
        }
        // The name saved by connectToDevice decides the route: with a name, connect directly with
        // a 15-second timeout; with none, scan by address first.
        String name = (String) SPUtils.getUserPreference(context, "deviceName", "");
        // On API 31 and later, connecting needs BLUETOOTH_CONNECT; without it, control falls to
        // the last branch, which runs connectCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(MyApp.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            if (TextUtils.isEmpty(name)) {
                Logger.logWarning(TAG, "the device name is null");
                scanByMacAddress();
            } else {
                WearBleManager.getInstance().connectDevice(device);
                handler.postDelayed(connectTimeoutTask, 15000L);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (TextUtils.isEmpty(name)) {
                Logger.logWarning(TAG, "the device name is null");
                scanByMacAddress();
            } else {
                WearBleManager.getInstance().connectDevice(device);
                handler.postDelayed(connectTimeoutTask, 15000L);
            }

        } else {
            // Reached only on API 31 and later without the permission, so no connect or timeout is
            // started here.
            if (connectCallback != null)
                connectCallback.run();
        }
    }

    /**
     * Stores the address before scanning, so later connect and bind-scan runs use it too. A scan
     * hit goes through connectToDevice.
     */
    public void startScan(String mac) {
        macAddress = mac;
        if (!TextUtils.isEmpty(macAddress)) {
            WearBleManager.getInstance().stopScanDevice();
            WearBleManager.getInstance().startScanByAddress(new BleScanListener() {


                @Override
                public void onScanDevice(BluetoothLeDevice device) {
                    connectToDevice(device);
                }

                @Override
                public void onUnknownTypeScanDevice(BluetoothLeDevice device) {

                }

                @Override
                public void onScanFail(String msg) {
                }

                @Override
                public void onScanNoSupport() {

                }

                @Override
                public void onAlreadyScan() {

                }
            }, macAddress);

        }
        if (scanTimeoutTask != null) {
            handler.postDelayed(scanTimeoutTask, 60000L);
            scanning = true;
        }
    }

    /**
     * Arms the same 15-second timeout as connect, for links started from outside this class.
     */
    public void startConnectTimeout() {
        handler.postDelayed(connectTimeoutTask, 15000L);
    }

    /**
     * Posted by connect while the adapter is off; it just calls connect again.
     */
    private class RetryConnectTask implements Runnable {

        @Override
        public void run() {
            connect();
        }
    }

    /**
     * Drops the current link and runs connect for a new attempt; connect's own checks still decide
     * whether that attempt goes ahead.
     */
    private class ConnectTimeoutTask implements Runnable {

        @Override
        public void run() {
            Logger.logTagged(this.getClass().getSimpleName(), "connect time out");

            WearBleManager.getInstance().disconnectDevice();
            connect();
        }
    }

    /**
     * Takes the same steps as ConnectTimeoutTask; cancelConnecting and cancelConnectingTimeout
     * remove it.
     */
    private class ConnectingTimeoutTask implements Runnable {

        @Override
        public void run() {
            Logger.logTagged(this.getClass().getSimpleName(), "connecting time out");
            WearBleManager.getInstance().disconnectDevice();
            connect();
        }
    }


    /**
     * Fires 60 seconds after a scan starts. It stops that scan, and if the stored bind_device flag
     * is true it starts a new address scan and posts itself again, so scanning repeats every
     * minute until a device is found or the task is removed.
     */
    private class BindScanTask implements Runnable {

        BindScanTask() {
        }

        @Override
        public void run() {

            boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
            WearBleManager.getInstance().stopScanDevice();

            if (isBind) {

                WearBleManager.getInstance().startScanByAddress(new BleScanListener() {
                    @Override
                    public void onScanDevice(BluetoothLeDevice device) {
                        connectToDevice(device);
                        // Removes the copy of this task posted below, so a hit does not lead to
                        // another scan a minute later.
                        handler.removeCallbacks(scanTimeoutTask);
                    }

                    @Override
                    public void onUnknownTypeScanDevice(BluetoothLeDevice device) {

                    }

                    @Override
                    public void onScanFail(String msg) {
                    }

                    @Override
                    public void onScanNoSupport() {

                    }

                    @Override
                    public void onAlreadyScan() {

                    }
                }, macAddress);

            }
            if (isBind) {
                handler.postDelayed(this, 60000L);
                scanning = true;
            }
        }
    }
}
