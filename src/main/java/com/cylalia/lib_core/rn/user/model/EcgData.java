package com.cylalia.lib_core.rn.user.model;

/**
 * One ECG report: when it was taken, the average heart rate, the user's height and weight then,
 * and the recorded values.
 */
public class EcgData {

    private String dateTime;
    private int avgHeartRate;
    private int height;
    private int weight;
    private int[] values;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
