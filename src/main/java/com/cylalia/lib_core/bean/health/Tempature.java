package com.cylalia.lib_core.bean.health;

/**
 * Body temperature of one time slot for the home charts: the slot's date and time as text, its
 * highest and lowest reading and the value shown, in degrees Celsius.
 */
public class Tempature {
    private String dateTime;
    private double max;
    private double min;
    private double value;

    public String getDateTime() {
        return dateTime;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public double getValue() {
        return value;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
