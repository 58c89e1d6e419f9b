package com.caltenex.ble.conn.bean;

/**
 * Step totals: steps, distance in metres and calories.
 */
public class CRPStepInfo {
    private int steps;
    private int distance;
    private int calories;

    public CRPStepInfo(int steps, int distance, int calories) {
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
    }

    public int getSteps() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }
}
