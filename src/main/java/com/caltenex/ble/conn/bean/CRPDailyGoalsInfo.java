package com.caltenex.ble.conn.bean;

/**
 * Daily goals: steps, calories and training minutes.
 */
public class CRPDailyGoalsInfo {
    private int steps;
    private int calories;
    private int trainingTime;

    public CRPDailyGoalsInfo(int steps, int calories, int trainingTime) {
        this.steps = steps;
        this.calories = calories;
        this.trainingTime = trainingTime;
    }

    public int getSteps() {
        return steps;
    }

    public int getCalories() {
        return calories;
    }

    public int getTrainingTime() {
        return trainingTime;
    }
}
