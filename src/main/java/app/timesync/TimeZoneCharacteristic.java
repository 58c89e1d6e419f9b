/*
 * Writes the local zone as two bytes: a signed UTC offset in 15-minute units at byte 0, and a
 * daylight-saving amount in 15-minute units at byte 1, since maskNibble(33) is 1. The setters
 * store raw milliseconds, and the conversion to quarter hours happens only during the write.
 */
package app.timesync;

import android.bluetooth.BluetoothGattCharacteristic;

class TimeZoneCharacteristic extends GattValueBase {
    private static final int zoneFieldOffset = maskNibble(33);
    private static final int zoneFieldIndex = zoneFieldOffset;

    private int utcOffsetQuarters = -128;
    private int dstSavingsQuarters = 255;

    private int toUtcOffsetQuarters(int utcOffsetMillis) {
        int utcOffsetMinutes = utcOffsetMillis / 1000 / 60;
        int ret = utcOffsetMinutes  / 15;
        // Offsets outside -48..56 quarters (-12 h to +14 h) become -128. Example: +5:30 is
        // 19,800,000 ms, which is 330 minutes or 22 quarters. Both divisions truncate toward zero.
        return (ret < -48 || ret > 56) ? -128 : ret;
    }

    private int toDstSavingsQuarters(int dstSavingsMillis) {
        int dstSavingsMinutes = dstSavingsMillis / 1000 / 60;
        int ret = dstSavingsMinutes  / 15;
        // Savings outside 0..8 quarters (0 to 2 h) become 255; one hour gives 4.
        return (ret < 0 || ret > 8) ? 255 : ret;
    }

    private boolean writeUtcOffset(BluetoothGattCharacteristic characteristic, int utcOffsetMillis) {
        return characteristic.setValue(toUtcOffsetQuarters(utcOffsetMillis), BluetoothGattCharacteristic.FORMAT_SINT8, 0);
    }

    private boolean writeDstSavings(BluetoothGattCharacteristic characteristic, int dstSavingsMillis) {
        return characteristic.setValue(toDstSavingsQuarters(dstSavingsMillis), BluetoothGattCharacteristic.FORMAT_UINT8, zoneFieldIndex);
    }

    boolean setUtcOffset(int utcOffsetMillis) {
        this.utcOffsetQuarters = utcOffsetMillis;
        return true;
    }

    boolean setDstSavings(int dstSavingsMillis) {
        this.dstSavingsQuarters = dstSavingsMillis;
        return true;
    }

    /**
     * Byte 1 is written first, so an empty characteristic is sized for both bytes.
     */
    boolean writeTimeZone(BluetoothGattCharacteristic pCharacteristic) {
        writeDstSavings(pCharacteristic, dstSavingsQuarters);
        return writeUtcOffset(pCharacteristic, utcOffsetQuarters);
    }
}
