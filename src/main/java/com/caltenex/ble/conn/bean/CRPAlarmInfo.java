package com.caltenex.ble.conn.bean;

import java.util.Date;

/**
 * One alarm of the watch: id, time of day, repeat mode, on/off and the date of a one-time alarm.
 */
public class CRPAlarmInfo {
    private int id;
    private int hour;
    private int minute;
    private int repeatMode;
    private boolean enable;
    private Date date;

    public CRPAlarmInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
