package ble.scan;

import com.polidea.rxandroidble2.a0_2;
import com.polidea.rxandroidble2.scan.ScanCallbackType;

public class ScanResult2 {

    private final a0_2 bleDevice;

    private final int rssi;

    private final long timestampNanos;

    private final ScanCallbackType callbackType;

    private final BleScanRecord scanRecord;

    public ScanResult2(a0_2 bleDevice, int rssi, long timestampNanos, ScanCallbackType callbackType, BleScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
    }

    public a0_2 getBleDevice() {
        return bleDevice;
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "bleDevice=" + bleDevice +
                ", rssi=" + rssi +
                ", timestampNanos=" + timestampNanos +
                ", callbackType=" + callbackType +
                ", scanRecord=" + util.ByteArrayFormatter.format(scanRecord.getBytes()) +
                '}';
    }
}
