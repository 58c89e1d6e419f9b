package com.caltenex.ble.conn.bean;

/**
 * Tasbih reminder setting: on/off, active hours, interval and repeat days.
 */
public class CRPMuslimTasbihSettingInfo {
    private boolean enable;
    private byte startHour;
    private byte startMinutes;
    private byte endHour;
    private byte endMinutes;
    private byte interval;
    private byte repeatMode;

    public CRPMuslimTasbihSettingInfo(boolean enable, byte startHour, byte startMinutes, byte endHour, byte endMinutes, byte interval, byte repeatMode) {
        this.enable = enable;
        this.startHour = startHour;
        this.startMinutes = startMinutes;
        this.endHour = endHour;
        this.endMinutes = endMinutes;
        this.interval = interval;
        this.repeatMode = repeatMode;
    }

    public boolean isEnable() {
        return enable;
    }

    public byte getStartHour() {
        return startHour;
    }

    public byte getStartMinutes() {
        return startMinutes;
    }

    public byte getEndHour() {
        return endHour;
    }

    public byte getEndMinutes() {
        return endMinutes;
    }

    public byte getInterval() {
        return interval;
    }

    public byte getRepeatMode() {
        return repeatMode;
    }
}
