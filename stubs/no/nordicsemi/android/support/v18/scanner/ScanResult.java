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

    /**
     * getDevice()
     */
    public BluetoothDevice c() {
        return result.getDevice();
    }

    /**
     * getRssi()
     */
    public int d() {
        return result.getRssi();
    }

    /**
     * getScanRecord(), or null when the advertisement carried none.
     */
    public m_2 g() {
        return result.getScanRecord() != null ? new m_2(result.getScanRecord()) : null;
    }
}
