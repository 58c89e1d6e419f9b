package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scanner.ScanCallback2;

/**
 * Stand-in for Nordic scanner compat: the scanner (BluetoothLeScannerCompat), under its obfuscated
 * name. It scans with the framework's BluetoothLeScanner of the default adapter and hands each
 * result on wrapped as ScanResult.
 */
public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private final Map<ScanCallback2, ScanCallback> callbacks = new HashMap<>();

    private b_2() {
    }

    /**
     * getScanner()
     */
    public static b_2 a() {
        return INSTANCE;
    }

    /**
     * startScan(filters, settings, callback). Throws IllegalStateException when Bluetooth is off.
     */
    public synchronized void b(List<ScanFilter> filters, ScanSettings settings, ScanCallback2 callback) {
        BluetoothLeScanner scanner = leScanner();
        List<android.bluetooth.le.ScanFilter> frameworkFilters = new ArrayList<>();
        if (filters != null) {
            for (ScanFilter filter : filters) {
                frameworkFilters.add(filter.toFramework());
            }
        }
        ScanCallback frameworkCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                callback.onScanResult(callbackType, new ScanResult(result));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                List<ScanResult> wrapped = new ArrayList<>();
                for (android.bluetooth.le.ScanResult result : results) {
                    wrapped.add(new ScanResult(result));
                }
                callback.onBatchScanResults(wrapped);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        ScanCallback previous = callbacks.put(callback, frameworkCallback);
        if (previous != null) {
            scanner.stopScan(previous);
        }
        // No filters is passed as null, which the framework takes as "every device".
        scanner.startScan(frameworkFilters.isEmpty() ? null : frameworkFilters, settings.toFramework(), frameworkCallback);
    }

    /**
     * stopScan(callback)
     */
    public synchronized void d(ScanCallback2 callback) {
        ScanCallback frameworkCallback = callbacks.remove(callback);
        if (frameworkCallback != null) {
            leScanner().stopScan(frameworkCallback);
        }
    }

    private static BluetoothLeScanner leScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            throw new IllegalStateException("BT le scanner not available");
        }
        return scanner;
    }
}
