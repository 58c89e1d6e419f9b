package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic scanner compat: one scan result, read from the framework's result.
 */
public class ScanResult {

    private final android.bluetooth.le.ScanResult result;

    ScanResult(android.bluetooth.le.ScanResult result) {
        this.result = result;
    }

    public BluetoothDevice getDevice() {
        return result.getDevice();
    }

    public int getRssi() {
        return result.getRssi();
    }

    /**
     * Null when the advertisement carried none.
     */
    public ScanRecord getScanRecord() {
        return result.getScanRecord() != null ? new ScanRecord(result.getScanRecord()) : null;
    }
}
