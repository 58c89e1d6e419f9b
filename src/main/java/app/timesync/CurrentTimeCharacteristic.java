/*
 * Writes a current-time value into a characteristic in a fixed ten-byte layout: the date and time,
 * the day of week, a sub-second fraction and an adjust reason. Callers first store the parts with
 * the set methods and then call writeCurrentTime, which writes each field at its byte offset on
 * the given characteristic. The stored fields persist between writes, so a part that is not set
 * again is written with its previous value.
 */
package app.timesync;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Objects;

import org.joda.time.DateTime;

class CurrentTimeCharacteristic extends GattValueBase {
    // byte offsets in the value; the year takes the first two bytes
    static final int monthOffset = maskNibble(18);
    /**
     * maskNibble(18) is 2 and maskNibble(17) is 1. The offsets therefore trace to month 2, day 3,
     * hour 4, minute 5, second 6, day of week 7, fraction 8 and adjust reason 9, ten bytes in all.
     */
    static final int dayOffset = monthOffset + maskNibble(17);
    static final int hourOffset = dayOffset + maskNibble(17);
    static final int minuteOffset = hourOffset + maskNibble(17);
    static final int secondOffset = minuteOffset + maskNibble(17);

    static final int weekOffsetBase = secondOffset + maskNibble(17);

    static final int dayOfWeekOffset = weekOffsetBase;
    static final int fractionOffsetBase = dayOfWeekOffset + maskNibble(17);

    static final int fractionOffset =  fractionOffsetBase;
    static final int adjustOffsetBase = fractionOffset + maskNibble(17);
    static final int adjustReasonOffset = adjustOffsetBase;

    /**
     * This is null until setDateTime is called, and writeCurrentTime dereferences it, so
     * setDateTime must come first.
     */
    private DateTime dateTime = null;
    private int dayOfWeek = 0;
    private int fractions = 0;
    private int adjustReason = 0;

    private boolean writeYear(BluetoothGattCharacteristic characteristic, int year) {
        // The year is written as an unsigned 16-bit little-endian value in bytes 0 and 1.
        boolean result = characteristic.setValue(year, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        return result;
    }

    /**
     * Only the result of the year write is returned; the results of the other writes are dropped.
     */
    private boolean writeDateTime(BluetoothGattCharacteristic characteristic, DateTime dateTime) {
        writeSecond(characteristic, dateTime.getSecondOfMinute());
        writeMinute(characteristic, dateTime.getMinuteOfHour());
        writeHour(characteristic, dateTime.getHourOfDay());
        writeDay(characteristic, dateTime.getDayOfMonth());
        writeMonth(characteristic, dateTime.getMonthOfYear());
        return writeYear(characteristic, dateTime.getYear());
    }

    private boolean writeMonth(BluetoothGattCharacteristic characteristic, int month) {
        return characteristic.setValue(month, BluetoothGattCharacteristic.FORMAT_UINT8, monthOffset);
    }

    private boolean writeDay(BluetoothGattCharacteristic characteristic, int day) {
        return characteristic.setValue(day, BluetoothGattCharacteristic.FORMAT_UINT8, dayOffset);
    }

    private boolean writeHour(BluetoothGattCharacteristic characteristic, int hour) {
        return characteristic.setValue(hour, BluetoothGattCharacteristic.FORMAT_UINT8, hourOffset);
    }

    private boolean writeMinute(BluetoothGattCharacteristic characteristic, int minute) {
        return characteristic.setValue(minute, BluetoothGattCharacteristic.FORMAT_UINT8, minuteOffset);
    }

    private boolean writeSecond(BluetoothGattCharacteristic characteristic, int second) {
        return characteristic.setValue(second, BluetoothGattCharacteristic.FORMAT_UINT8, secondOffset);
    }

    private boolean writeDayOfWeek(BluetoothGattCharacteristic characteristic, int dayOfWeek) {
        return characteristic.setValue(dayOfWeek, BluetoothGattCharacteristic.FORMAT_UINT8, dayOfWeekOffset);
    }

    private boolean writeFraction(BluetoothGattCharacteristic characteristic, int fraction) {
        return characteristic.setValue(fraction, BluetoothGattCharacteristic.FORMAT_UINT8, fractionOffset);
    }

    private boolean writeAdjustReason(BluetoothGattCharacteristic characteristic, int adjustReason) {
        return characteristic.setValue(adjustReason, BluetoothGattCharacteristic.FORMAT_UINT8, adjustReasonOffset);
    }

    /**
     * Expects the Joda getDayOfWeek numbering, 1 for Monday through 7 for Sunday, and stores the
     * value unchanged.
     */
    boolean setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        return true;
    }
    boolean setFractions(int fractions) { this.fractions = fractions; return true; }

    boolean setAdjustReason(int adjustReason) { this.adjustReason = adjustReason; return true;}


    boolean setDateTime(DateTime dateTime) {
        Objects.toString(dateTime);
        this.dateTime = dateTime;
        return true;
    }

    /**
     * Fields are written from the highest offset down to 0. On a characteristic that has no value
     * yet, the first setValue then allocates an array long enough for all ten bytes. setValue
     * returns false for a field that would land past the end of an existing shorter array.
     */
    boolean writeCurrentTime(BluetoothGattCharacteristic pCharacteristic) {
        writeAdjustReason(pCharacteristic, adjustReason);
        writeFraction(pCharacteristic, fractions);
        writeDayOfWeek(pCharacteristic, dayOfWeek);
        return writeDateTime(pCharacteristic, dateTime);
    }
}
