/*
 * Writes a four-byte reference-time value: the time source at byte 0, a reserved byte, then the
 * days and hours since the reference. The service's readReferenceTime sets all four parts and then
 * calls writeReferenceTime on the characteristic being read.
 */
package app.timesync;

import android.bluetooth.BluetoothGattCharacteristic;

class ReferenceTimeCharacteristic extends GattValueBase {
    /**
     * maskNibble(17) is 1, so the offsets trace to reserved at 1, days at 2 and hours at 3.
     */
    private static final int reservedOffsetBase = maskNibble(17);
    private static final int reservedOffset = reservedOffsetBase;
    private static final int daysOffsetBase = reservedOffset + maskNibble(17);
    private static final int daysOffset = daysOffsetBase;
    private static final int hoursOffsetBase = daysOffset + maskNibble(17);
    private static final int hoursOffset = hoursOffsetBase;

    /**
     * The defaults of 255 apply only if the matching setter is never called.
     */
    private int timeSource = 0;
    private int reserved = 255;
    private int daysSinceReference = 255;
    private int hoursSinceReference = 255;

    private boolean writeTimeSource(BluetoothGattCharacteristic characteristic, int timeSource) {
        return characteristic.setValue(timeSource, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
    }

    private boolean writeReserved(BluetoothGattCharacteristic characteristic, int reserved) {
        return characteristic.setValue(reserved, BluetoothGattCharacteristic.FORMAT_UINT8, reservedOffset);
    }

    private boolean writeDaysSinceReference(BluetoothGattCharacteristic characteristic, int days) {
        return characteristic.setValue(days, BluetoothGattCharacteristic.FORMAT_UINT8, daysOffset);
    }

    private boolean writeHoursSinceReference(BluetoothGattCharacteristic characteristic, int hours) {
        return characteristic.setValue(hours, BluetoothGattCharacteristic.FORMAT_UINT8, hoursOffset);
    }

    boolean setTimeSource(int timeSource) {
        this.timeSource = timeSource;
        return true;
    }

    boolean setReserved(int reserved) {
        this.reserved = reserved;
        return true;
    }

    boolean setDaysSinceReference(int daysSinceReference) {
        this.daysSinceReference = daysSinceReference;
        return true;
    }

    boolean setHoursSinceReference(int hoursSinceReference) {
        this.hoursSinceReference = hoursSinceReference;
        return true;
    }

    /**
     * Writes from byte 3 down to byte 0, so the first setValue on an empty characteristic
     * allocates all four bytes. Only the result of the time-source write is returned.
     */
    boolean writeReferenceTime(BluetoothGattCharacteristic characteristic) {
        writeHoursSinceReference(characteristic, hoursSinceReference);
        writeDaysSinceReference(characteristic, daysSinceReference);
        writeReserved(characteristic, reserved);
        return writeTimeSource(characteristic, timeSource);
    }
}
