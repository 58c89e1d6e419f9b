/*
 * Holder for one scan hit: the device, its signal strength, a timestamp in nanoseconds, the
 * callback type that delivered it and its scan record, all set once in the constructor through
 * final fields. Only the device has a getter; the other fields surface only through toString,
 * which prints the record's bytes with ByteArrayFormatter.
 */
package ble.scan;

import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanCallbackType;

public class ScanResult2 {

    private final RxBleDevice bleDevice;

    private final int rssi;

    private final long timestampNanos;

    private final ScanCallbackType callbackType;

    private final BleScanRecord scanRecord;

    public ScanResult2(RxBleDevice bleDevice, int rssi, long timestampNanos, ScanCallbackType callbackType, BleScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
    }

    public RxBleDevice getBleDevice() {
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
