/*
 * Runs a firmware over-the-air upgrade for the wearable linked through WearBleManager, and
 * separately captures device log bytes to a file. beginUpgrade stores the context, address and
 * listener, then connectDevice creates a device from the factory, checks the manager's connection
 * state and GATT, and binds services. On a successful bind it builds an OtaEngine and starts the
 * transfer 1500 ms later; the engine's callbacks are posted through AppUtils.runOnUiThread to the
 * OtaListener. The single shared instance holds one bleDevice, gatt, otaEngine and listener, so a
 * second beginUpgrade overwrites the state of the first.
 */
package com.cylalia.lib_core.common;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.actions.aticonsota.OtaStatus;
import com.actions.ibluz.device.bluzdevice.BleBluzDevice;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;

import app.device.WearBleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import bluzlog.HexUtils;
import bluzlog.LogEngine;
import bluzota.OtaEngine;

import bluzdevice.BluzDevice;
import bluzdevice.BluzDeviceFactory;

import bluzstatus.RemoteStatus;

public class JxdOtaController {
    private static UUID emptyUuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
    /**
     * Codes passed to OtaListener.error, each naming the step where the controller stopped; the
     * engine's own error codes are forwarded unchanged alongside them.
     */
    public static int ERROR_EMPTY_ADDRESS = 2001;
    public static int ERROR_NOT_CONNECTED = 2002;
    public static int ERROR_NO_DEVICE = 2003;
    public static int ERROR_NO_GATT = 2004;
    public static int ERROR_SERVICE_CONNECT_FAIL = 2005;
    public static int ERROR_UNKNOWN_STATE = 2006;
    public static int ERROR_IDLE_STATE = 2007;
    public static int ERROR_RESERVED_2008 = 2008;
    public static int ERROR_RESERVED_2009 = 2009;
    public static int ERROR_RESERVED_2010 = 2010;
    private static JxdOtaController instance;
    private String TAG = "JXDfuController";
    /**
     * Main-looper handler shared by the delayed transfer start and the log polling;
     * removeCallbacksAndMessages(null) in the log code clears every pending post on it, the
     * transfer start included.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private File logFile;
    private boolean logging;
    private Context context;
    private String address;
    private BluetoothGatt gatt;

    /**
     * Only changed through setUpgrading; nothing in this class sets or reads it otherwise.
     */
    private boolean upgrading;
    private OtaListener callback;
    private OtaEngine otaEngine;
    private BluzDevice bleDevice;
    private BluzDevice secondaryDevice;
    private String remoteStatus;
    /**
     * Engine events reach the listener through AppUtils.runOnUiThread, so listener code should not
     * assume it runs on the engine's calling thread.
     */
    private OtaEngine.Callback otaCallback = new OtaEngine.Callback() {
        @Override
        public void onError(int error, String message) {
            AppUtils.runOnUiThread(() -> reportError(error));
        }

        @Override
        public void onAudioDataReceived(int type, int length, byte[] data) {
        }

        @Override
        public void onRemoteStatusReceived(RemoteStatus remoteStatus) {

        }

        @Override
        public void onProgress(int done, int total) {
            AppUtils.runOnUiThread(() -> reportProgress(done, total));
        }

        @Override
        public void onStatus(OtaStatus state) {
            // Teardown runs at once, before the status is posted: nulling otaEngine makes any
            // later releaseEngine a no-op, and the GATT's device is disconnected only if a GATT
            // was found.
            if (state == OtaStatus.STATE_TRANSFERRED) {
                JxdOtaController.this.otaEngine = null;
                bleDevice.closeNotify();
                if (gatt != null) {
                    bleDevice.disconnect(gatt.getDevice());
                }
            }
            AppUtils.runOnUiThread(() -> handleStatus(state));
        }

        @Override
        public void onWriteBytes(int i) {

        }

        private void reportProgress(int done, int total) {
            // Double division keeps the fraction; for example 512 of 2048 gives 0.25 * 100 = 25,
            // where int division would give 0. A total of 0 gives NaN (cast to 0) when done is 0,
            // or Infinity (cast to Integer.MAX_VALUE) otherwise.
            int percent = (int) ((double) done / (double) total * 100);
            if (callback != null) {
                callback.upgradeProgressChanged(done, total, percent);
            }
        }

        private void reportError(int error) {
            if (callback != null) {
                callback.error(error);
            }
        }

        private void handleStatus(OtaStatus state) {
            switch (state) {
                case STATE_TRANSFERRED:
                    // unregisterDeviceReceiver nulls bleDevice, so after a finished transfer
                    // another beginUpgrade must create a new device.
                    bleDevice.setIsRunning(false);
                    unregisterDeviceReceiver();
                    if (callback != null) {
                        callback.otaFinish();
                        break;
                    }
                    break;
                // The listener hears prepared before releaseEngine releases the engine and turns
                // stress mode off; otaEngine itself stays non-null here.
                case STATE_PREPARED:
                    bleDevice.setIsRunning(true);
                    if (callback != null) {
                        callback.prepared();
                    }
                    releaseEngine();
                    break;
                case STATE_UNKNOWN:
                    bleDevice.setIsRunning(false);
                    if (callback != null) {
                        callback.error(ERROR_UNKNOWN_STATE);
                        break;
                    }
                    break;
                // Idle is reported as an error but, unlike unknown, leaves the device's running
                // flag untouched.
                case STATE_IDLE:
                    if (callback != null) {
                        callback.error(ERROR_IDLE_STATE);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private LogEngine.LogListener logCallback = new LogEngine.LogListener() {
        @Override
        public void onLogByteMessage(byte[] bytes) {
            int size = bytes.length;
            // The append runs on a worker thread that the caller then joins, so the calling thread
            // still waits for the write; the stream opens in append mode and IOException is
            // dropped.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        FileUtils.createFileIfMissing(logFile);
                        FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            });
            try {
                thread.start();
                thread.join();
                // Each chunk restarts the 3000 ms timer, so requestLogs runs only after 3 s
                // without new log bytes; every catch path reschedules the same way before
                // returning or rethrowing.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> requestLogs(), 3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> requestLogs(), 3000);
            } catch (Throwable th) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> requestLogs(), 3000);
                throw th;
            }
        }

        @Override
        public void onError(int i, String s) {

        }

        @Override
        public void onLogMessage(int i, String s, String s1) {
        }

        @Override
        public void onLogStop() {
        }

        // Only status 3 is acted on; any other value is just logged.
        @Override
        public void onStatus(int i) {
            Logger.logInfo("", "onStatus:" + i);
            AppUtils.runOnUiThread(new Runnable() {
                public void run() {
                    int i2 = i;
                    if (i2 == 3) {
                        logging = true;
                        File file = new File(FileUtils.getExternalDirPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "log"));
                        FileUtils.createDirIfMissing(file);
                        // The file name is the current time in whole seconds formatted as
                        // yyyy-MM-dd-HH:mm:ss, so two starts within one second share a name.
                        logFile = new File(file, DateUtils.formatSeconds((System.currentTimeMillis()) / 1000, "yyyy-MM-dd-HH:mm:ss") + "");
                        // A leftover file with the same name is replaced by an empty one; a
                        // failure is rethrown as RuntimeException on the UI thread.
                        if (logFile.exists()) {
                            try {
                                logFile.delete();
                                logFile.createNewFile();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(()-> requestLogs(), 3000);
                        buildVersionCommand();
                        return;
                    }
                    }
            });
        }

        private void requestLogs() {
            buildStatusCommand();
        }
    };

    private void releaseEngine() {
        if (otaEngine != null) {
            otaEngine.release();
            bleDevice.setStressMode(false);
        }
    }

    /**
     * Checks run in order and the first failure reports its code and stops; any previous device is
     * released before the factory creates a new one.
     */
    private void connectDevice() {
        if (this.bleDevice != null) {
            this.bleDevice.release();
        }
        this.bleDevice = BluzDeviceFactory.createDevice(this.context, "");
        if (this.bleDevice == null) {
            if (this.callback != null) {
                this.callback.error(ERROR_NO_DEVICE);
            }
        } else if (WearBleManager.getInstance().getConnectState() != 2) {
            if (this.callback != null) {
                this.callback.error(ERROR_NOT_CONNECTED);
            }
        } else {
            this.gatt = WearBleManager.getInstance().getBluetoothGatt();
            if (this.gatt == null) {
                if (this.callback != null) {
                    this.callback.error(ERROR_NO_GATT);
                }
            } else if (this.gatt != null) {
                if (this.callback != null) {
                    // start is reported before the services are bound, so it can be followed by
                    // ERROR_SERVICE_CONNECT_FAIL.
                    this.callback.start();
                }
                bindGattServices(this.gatt);
            }
        }
    }

    /**
     * On success the engine is built and the transfer starts 1500 ms later; on failure the error
     * is reported and the engine is still built, but no transfer is scheduled.
     */
    private void bindGattServices(BluetoothGatt gatt2) {
        HashMap<String, UUID> map = new HashMap<>();
        map.put("keyServiceUUID", UUID.fromString(""));
        map.put("keyWriteCharacteristicUUID", UUID.fromString(""));
        map.put("keyReadCharacteristicUUID", UUID.fromString(""));
        bleDevice.connectServiceAndCharacteristic(map, gatt2, new BluzDevice.ConnectListener() {
            public void onServiceConnected() {
                AppUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        bleDevice.cancelDiscovery();
                        JxdOtaController.this.initOtaEngine();
                        handler.postDelayed(() -> JxdOtaController.this.startTransfer(), 1500);
                    }
                });
            }

            public void onServiceConnectFail() {
                AppUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.error(ERROR_SERVICE_CONNECT_FAIL);
                        }
                        initOtaEngine();
                    }
                });
            }
        });
    }

    /**
     * Lazily creates the one shared controller; the second null check inside the lock keeps two
     * racing threads from each creating one.
     */
    public static JxdOtaController getInstance() {
        if (instance == null) {
            synchronized (JxdOtaController.class) {
                if (instance == null) {
                    instance = new JxdOtaController();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a two-byte command whose first byte is parsed from the hex string and whose second
     * byte stays 0; if parsing returns null, both bytes stay 0. The log prints the first byte as a
     * signed decimal.
     */
    private byte[] buildVersionCommand() {
        byte[] cmd = {0, 0};
        byte[] data = HexUtils.hexStringToBytes("13");
        if (data != null) {
            cmd[0] = data[0];
        }
        Logger.logInfo(this.TAG, "send cmd:" + cmd[0]);
        return cmd;
    }

    private byte[] buildStatusCommand() {
        byte[] cmd = {0, 0};
        byte[] data = HexUtils.hexStringToBytes("99");
        if (data != null) {
            cmd[0] = data[0];
        }
        Logger.logInfo(this.TAG, "send cmd:" + cmd[0]);
        return cmd;
    }

    /**
     * The engine talks through the current device's IO, so it must be rebuilt whenever bleDevice
     * is replaced.
     */
    private void initOtaEngine() {
        this.otaEngine = new OtaEngine(this.context, this.bleDevice.getIO());
        this.otaEngine.setCallback(this.otaCallback);
        if (!this.bleDevice.isEnabled()) {
            this.bleDevice.enable();
        }
    }

    /**
     * Requires initOtaEngine to have run first, since otaEngine is used without a null check. A
     * remote status of "-1" skips startUpgrade and sends nothing to the listener.
     */
    private void startTransfer() {
        this.otaEngine.setAddress(this.address);
        this.otaEngine.setCallback(this.otaCallback);
        this.remoteStatus = this.otaEngine.getRemoteStatus();
        if (!this.remoteStatus.equals("-1")) {
            this.otaEngine.startUpgrade();
        }
    }

    public void setUpgrading(boolean upgrading2) {
        this.upgrading = upgrading2;
    }

    public BluzDevice getBleDevice() {
        return this.bleDevice;
    }

    public BluzDevice getSecondaryDevice() {
        return this.secondaryDevice;
    }

    /**
     * Context, address and listener are stored before validation, so an empty address still
     * replaces the previous listener.
     */
    public void beginUpgrade(Context context2, String str, OtaListener callback2) {
        this.context = context2;
        this.address = str;
        this.callback = callback2;
        if (TextUtils.isEmpty(str)) {
            if (callback2 != null) {
                callback2.error(ERROR_EMPTY_ADDRESS);
            }
            return;
        }
        connectDevice();
    }

    public boolean isUpgrading() {
        return this.upgrading;
    }

    /**
     * Casts to BleBluzDevice, so it holds only while the factory returns that type; calling it
     * again once bleDevice is null does nothing.
     */
    public void unregisterDeviceReceiver() {
        if (this.bleDevice != null) {
            ((BleBluzDevice) this.bleDevice).unregisterReceiver();
            this.bleDevice = null;
        }
    }

    /**
     * start comes from connectDevice once a GATT is found; prepared, progress and otaFinish come
     * from engine states; error carries either the codes above or an engine code.
     */
    public interface OtaListener {
        void prepared();

        void start();

        void upgradeProgressChanged(int i, int i2, int i3);

        void otaFinish();

        void error(int i);
    }


}
