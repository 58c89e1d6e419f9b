package com.cylalia.lib_core.rn.user.model;

/**
 * Blood pressure of one time slot, day or month: the reading of the slot, or the day's or
 * month's average, highest and lowest systolic and diastolic values.
 */
public class BloodPress {

    private String dateTime;
    private int valueSBP;
    private int valueDBP;
    private int avgSBP;
    private int avgDBP;
    private int maxSBP;
    private int maxDBP;
    private int minSBP;
    private int minDBP;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setValueSBP(int valueSBP) {
        this.valueSBP = valueSBP;
    }

    public void setValueDBP(int valueDBP) {
        this.valueDBP = valueDBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setMaxSBP(int maxSBP) {
        this.maxSBP = maxSBP;
    }

    public void setMaxDBP(int maxDBP) {
        this.maxDBP = maxDBP;
    }

    public void setMinSBP(int minSBP) {
        this.minSBP = minSBP;
    }

    public void setMinDBP(int minDBP) {
        this.minDBP = minDBP;
    }
}
