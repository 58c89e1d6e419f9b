package com.cylalia.lib_core.rn.user.model;

/**
 * Heart rate of one hour, day or month: the reading, the average, highest and lowest, and the
 * average at rest.
 */
public class HeartRate {

    private String dateTime;
    private int value;
    private int avg;
    private int max;
    private int min;
    private int avgRest;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setAvgRest(int avgRest) {
        this.avgRest = avgRest;
    }
}
