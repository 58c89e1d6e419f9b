package no.nordicsemi.android.support.v18.scanner;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;

/**
 * Stand-in for Nordic scanner compat: the advertisement record, read from the framework's record.
 */
public class ScanRecord {

    private final android.bluetooth.le.ScanRecord record;

    ScanRecord(android.bluetooth.le.ScanRecord record) {
        this.record = record;
    }

    public byte[] getBytes() {
        return record.getBytes();
    }

    public String getDeviceName() {
        return record.getDeviceName();
    }

    /**
     * Company id to data.
     */
    public SparseArray<byte[]> getManufacturerSpecificData() {
        return record.getManufacturerSpecificData();
    }

    /**
     * Null when the record has none for that id.
     */
    public byte[] getManufacturerSpecificData(int companyId) {
        return record.getManufacturerSpecificData(companyId);
    }

    /**
     * Null when none are advertised.
     */
    public List<ParcelUuid> getServiceUuids() {
        return record.getServiceUuids();
    }
}
