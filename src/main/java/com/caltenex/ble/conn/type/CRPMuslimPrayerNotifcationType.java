package com.caltenex.ble.conn.type;

/**
 * Daily prayer time a reminder can be switched on for; the value is the prayer's slot in the reminder switch list.
 */
public enum CRPMuslimPrayerNotifcationType {
    FAJR(0), SUNRISE(1), DHUHR(2), ASR(3), MAGHRIB(4), ISHA(5);

    private final int value;

    CRPMuslimPrayerNotifcationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
