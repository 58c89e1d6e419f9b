package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Nordic scanner compat: the scanner. It scans with the framework's BluetoothLeScanner
 * of the default adapter and hands each result on wrapped as ScanResult.
 */
public class BluetoothLeScannerCompat {

    private static final BluetoothLeScannerCompat INSTANCE = new BluetoothLeScannerCompat();

    private final Map<ScanCallback, android.bluetooth.le.ScanCallback> callbacks = new HashMap<>();

    private BluetoothLeScannerCompat() {
    }

    public static BluetoothLeScannerCompat getScanner() {
        return INSTANCE;
    }

    /**
     * Throws IllegalStateException when Bluetooth is off.
     */
    public synchronized void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        BluetoothLeScanner scanner = leScanner();
        List<android.bluetooth.le.ScanFilter> frameworkFilters = new ArrayList<>();
        if (filters != null) {
            for (ScanFilter filter : filters) {
                frameworkFilters.add(filter.toFramework());
            }
        }
        android.bluetooth.le.ScanCallback frameworkCallback = new android.bluetooth.le.ScanCallback() {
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
        android.bluetooth.le.ScanCallback previous = callbacks.put(callback, frameworkCallback);
        if (previous != null) {
            scanner.stopScan(previous);
        }
        // No filters is passed as null, which the framework takes as "every device".
        scanner.startScan(frameworkFilters.isEmpty() ? null : frameworkFilters, settings.toFramework(), frameworkCallback);
    }

    public synchronized void stopScan(ScanCallback callback) {
        android.bluetooth.le.ScanCallback frameworkCallback = callbacks.remove(callback);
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
