package com.htsmart.wristband2.bean;

/**
 * Stand-in for HTSmart wristband SDK: an alarm of the band.
 */
public class WristbandAlarm {

    private int alarmId;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private boolean enable;
    private String label;
    private int repeat;

    public int getAlarmId() {
        return alarmId;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Weekday bits.
     */
    public int getRepeat() {
        return repeat;
    }

    public void setAlarmId(int value) {
        alarmId = value;
    }

    public void setYear(int value) {
        year = value;
    }

    public void setMonth(int value) {
        month = value;
    }

    public void setDay(int value) {
        day = value;
    }

    public void setHour(int value) {
        hour = value;
    }

    public void setMinute(int value) {
        minute = value;
    }

    public void setEnable(boolean value) {
        enable = value;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setRepeat(int value) {
        repeat = value;
    }

    @Override
    public String toString() {
        return "WristbandAlarm{alarmId=" + alarmId + ", " + year + "-" + month + "-" + day + " " + hour + ":" + minute
                + ", enable=" + enable + ", repeat=" + repeat + ", label=" + label + "}";
    }
}
