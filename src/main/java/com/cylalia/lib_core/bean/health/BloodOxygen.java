package com.cylalia.lib_core.bean.health;

/**
 * Blood oxygen of one time slot for the home charts: the slot's date and time as text, its highest
 * and lowest reading and the value shown; for a day or month also the average.
 */
public class BloodOxygen {
    private String dateTime;
    private int max;
    private int min;
    private int value;
    private int avg;

    public String getDateTime() {
        return dateTime;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getValue() {
        return value;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }
}
