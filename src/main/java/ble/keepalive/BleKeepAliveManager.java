/*
 * Alternates a low-power Bluetooth LE scan between on and off phases. Results go through a
 * PendingIntent to a foreground service in this package rather than to a callback, and the same
 * PendingIntent is rebuilt to stop the scan. setup stores the adapter and registers a listener.
 * Its onDeviceReady reads the persisted start and end timestamps and advances the cycle by at most
 * one stop and one start on a thread pool, writing a fresh timestamp after each step. delayMillis
 * sets the length of each phase.
 */
package ble.keepalive;

import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Build;
import android.os.ParcelUuid;

import app.ble.packet.AtkL1Packet;
import app.device.WearBleManager;
import ble.callback.BleConnectionListener;

import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BleKeepAliveManager {
    private static final BleKeepAliveManager INSTANCE = new BleKeepAliveManager();

    private Application application;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * A cached pool, so each sleep-then-toggle task runs on its own thread without queuing behind
     * another.
     */
    private ExecutorService fixedThreadPool = Executors.newCachedThreadPool();
    /**
     * Length in ms of both the scan-off gap and the minimum scan-on time used by onDeviceReady.
     */
    private long delayMillis = 8000;

    private BleKeepAliveManager() {
    }

    /**
     * Before init, bluetoothAdapter is null, so starting or stopping the scan does nothing.
     */
    public static void stopScanning() {
        INSTANCE.stopScan();
    }

    public static void init(Application application2) {
        INSTANCE.setup(application2);
    }

    public static void startScanning() {
        INSTANCE.startScan();
    }

    public void stopScan() {
        if (this.bluetoothAdapter != null) {
            // Must equal the PendingIntent given to startScan (request code 1, same action and
            // package) for the system to match the scan being stopped.
            PendingIntent activity = PendingIntent.getForegroundService(this.application, 1, new Intent("com.cylalia.receiver.BleService").setPackage(this.application.getPackageName()), PendingIntent.FLAG_MUTABLE);
            BluetoothLeScanner scanner = this.bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(activity);
            }
        }
    }

    public void setup(final Application application2) {
        this.application = application2;
        // getAdapter may return null on devices without Bluetooth, and startScan and stopScan
        // check for that.
        this.bluetoothAdapter = ((BluetoothManager) application2.getSystemService("bluetooth")).getAdapter();
        WearBleManager.getInstance().registerListener(new BleConnectionListener() {
            // Resumes the alternating scan-on / scan-off cycle from the persisted start and end timestamps
            @Override
            public void onDeviceReady(BluetoothDevice device) {
                // getForegroundService needs API 26, so older versions skip the cycle entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Object spStartTime = SPUtils.getUserPreference(application2, "keepAliveStart", 0L);
                    Object spEndTime = SPUtils.getUserPreference(application2, "keepAliveEnd", 0L);
                    long currentStart = ((Long) spStartTime).longValue();
                    long lastPeriod = ((Long) spEndTime).longValue();
                    // spDex is end minus start. It is zero on first run, when both default to 0.
                    // It is negative when the last recorded step was a start and positive when it
                    // was a stop.
                    long spDex = lastPeriod - currentStart;
                    if (spDex == 0) {
                        BleKeepAliveManager.startScanning();
                        SPUtils.putUserValue(application2, "keepAliveStart", Long.valueOf(System.currentTimeMillis()));
                    } else if (spDex < 0) {
                        // How long the current scan has run; a negative value (clock moved back)
                        // counts as a full delay, giving no wait before stopping.
                        long startDex = System.currentTimeMillis() - currentStart;
                        if (startDex < 0) {
                            startDex = BleKeepAliveManager.this.delayMillis;
                        }
                        // With delay 8000: started 3000 ms ago waits 5000 before stopping; started
                        // 20000 ms ago stops at once.
                        final long endDex = Math.min(startDex <= BleKeepAliveManager.this.delayMillis ? BleKeepAliveManager.this.delayMillis - startDex : 0, BleKeepAliveManager.this.delayMillis);
                        // Stops after the remaining on-time and records the stop, stays off for
                        // one full delay, then restarts and records the start.
                        BleKeepAliveManager.this.fixedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(endDex);
                                } catch (InterruptedException e) {
                                    // An interrupt ends the wait early, but the toggle still goes
                                    // ahead.
                                    e.printStackTrace();
                                }
                                BleKeepAliveManager.stopScanning();
                                SPUtils.putUserValue(application2, "keepAliveEnd", Long.valueOf(System.currentTimeMillis()));
                                try {
                                    Thread.sleep(BleKeepAliveManager.this.delayMillis);
                                } catch (InterruptedException e2) {
                                    e2.printStackTrace();
                                }
                                BleKeepAliveManager.startScanning();
                                SPUtils.putUserValue(application2, "keepAliveStart", Long.valueOf(System.currentTimeMillis()));
                            }
                        });
                    } else if (spDex > BleKeepAliveManager.this.delayMillis) {
                        // Off for longer than one delay, so scanning restarts at once.
                        BleKeepAliveManager.startScanning();
                        SPUtils.putUserValue(application2, "keepAliveStart", Long.valueOf(System.currentTimeMillis()));
                    } else {
                        // Off for between 1 and delayMillis ms: waits out the rest, e.g. off for
                        // 3000 of 8000 waits 5000, then starts.
                        BleKeepAliveManager.this.fixedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(BleKeepAliveManager.this.delayMillis - spDex);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BleKeepAliveManager.startScanning();
                                SPUtils.putUserValue(application2, "keepAliveStart", Long.valueOf(System.currentTimeMillis()));
                            }
                        });
                    }
                }
            }

            // Only onDeviceReady drives the cycle; the other callbacks are no-ops.
            @Override
            public void onScanDevice(BluetoothDevice device) {
            }

            @Override
            public void onConnectSuccess(BluetoothDevice device) {
            }

            @Override
            public void onConnectFail(BluetoothDevice device) {
            }

            @Override
            public void onDisConnect(BluetoothDevice device) {
            }

            @Override
            public void onDeviceNoSupport(BluetoothDevice device) {
            }

            @Override
            public void onServicesDiscovered(BluetoothDevice device) {
            }

            @Override
            public void onConnecting(BluetoothDevice device) {
            }

            @Override
            public void onDisConnecting(BluetoothDevice device) {
            }

            @Override
            public void onDataWrite(byte[] value) {
            }

            @Override
            public void onFRKDataWrite(AtkL1Packet packet) {
            }

            @Override
            public void onAlexaDataWrite(AtkL1Packet packet) {
            }

            @Override
            public void onTJDDataWrite(String pkgName, String data) {
            }
        });
    }

    public void startScan() {
        if (this.bluetoothAdapter != null) {
            // Low-power mode with legacy-only disabled, so extended advertisements are reported
            // too.
            ScanSettings scanSetting = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).setLegacy(false).build();
            List<ScanFilter> scanFilters = new ArrayList<>();
            ScanFilter.Builder builder = new ScanFilter.Builder();
            // Only advertisements carrying this service UUID match the filter.
            builder.setServiceUuid(ParcelUuid.fromString("75728ae0-dfe6-4657-9427-178458b911a1"));
            scanFilters.add(builder.build());
            PendingIntent activity = PendingIntent.getForegroundService(this.application, 1, new Intent("com.cylalia.receiver.BleService").setPackage(this.application.getPackageName()), PendingIntent.FLAG_MUTABLE);
            BluetoothLeScanner scanner = this.bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                // startScan can throw, for example a SecurityException without scan permission;
                // such failures are only logged.
                try {
                    scanner.startScan(scanFilters, scanSetting, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
