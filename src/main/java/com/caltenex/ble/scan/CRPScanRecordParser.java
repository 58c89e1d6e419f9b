package com.caltenex.ble.scan;

import com.caltenex.ble.scan.bean.CRPScanRecordInfo;

import java.util.Arrays;

/**
 * Reads a watch's raw advertisement: walks its length-type-value structures to the manufacturer
 * specific data of the watch family (company id 0xF0EF, the id the scan matches on) and takes
 * the byte after the company id as the chip platform. The code shows neither where the platform
 * sits nor its values; this is the reading the scan code relies on.
 */
public class CRPScanRecordParser {

    private static final int TYPE_MANUFACTURER_DATA = 0xFF;
    private static final int COMPANY_ID = 0xF0EF;

    private CRPScanRecordParser() {
    }

    /**
     * Throws IllegalArgumentException when the record holds no manufacturer data of the family.
     */
    public static CRPScanRecordInfo parseScanRecord(byte[] scanRecord) {
        int index = 0;
        while (scanRecord != null && index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if (type == TYPE_MANUFACTURER_DATA && length >= 3) {
                int companyId = (scanRecord[index + 2] & 0xFF) | (scanRecord[index + 3] & 0xFF) << 8;
                if (companyId == COMPANY_ID) {
                    byte[] data = Arrays.copyOfRange(scanRecord, index + 4, index + 1 + length);
                    CRPScanRecordInfo.McuPlatform platform = data.length > 0
                            ? CRPScanRecordInfo.McuPlatform.valueOf(data[0] & 0xFF) : null;
                    return new CRPScanRecordInfo(platform);
                }
            }
            index += length + 1;
        }
        throw new IllegalArgumentException("no manufacturer data of the watch family");
    }
}
