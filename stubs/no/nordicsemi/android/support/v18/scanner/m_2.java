package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.le.ScanRecord;
import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;

/**
 * Stand-in for Nordic scanner compat: the advertisement record (ScanRecord), under its obfuscated
 * name, read from the framework's record.
 */
public class m_2 {

    private final ScanRecord record;

    m_2(ScanRecord record) {
        this.record = record;
    }

    /**
     * getBytes()
     */
    public byte[] b() {
        return record.getBytes();
    }

    /**
     * getDeviceName()
     */
    public String c() {
        return record.getDeviceName();
    }

    /**
     * getManufacturerSpecificData(): company id to data.
     */
    public SparseArray<byte[]> d() {
        return record.getManufacturerSpecificData();
    }

    /**
     * getManufacturerSpecificData(companyId), or null when the record has none for that id.
     */
    public byte[] e(int companyId) {
        return record.getManufacturerSpecificData(companyId);
    }

    /**
     * getServiceUuids(), or null when none are advertised.
     */
    public List<ParcelUuid> g() {
        return record.getServiceUuids();
    }
}
