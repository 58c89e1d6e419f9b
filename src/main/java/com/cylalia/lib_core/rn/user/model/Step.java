package com.cylalia.lib_core.rn.user.model;

/**
 * Steps of one slot, day or month: steps, distance in metres and calories, or the month's
 * averages.
 */
public class Step {

    private String dateTime;
    private int step;
    private float distance;
    private double calories;
    private int avgStep;
    private float avgDistance;
    private double avgCalories;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setAvgStep(int avgStep) {
        this.avgStep = avgStep;
    }

    public void setAvgDistance(float avgDistance) {
        this.avgDistance = avgDistance;
    }

    public void setAvgCalories(double avgCalories) {
        this.avgCalories = avgCalories;
    }
}
