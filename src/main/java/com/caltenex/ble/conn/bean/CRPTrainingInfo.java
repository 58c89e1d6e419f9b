package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * One training the watch recorded: type, start, valid time, distance, calories, steps and heart rates.
 */
public class CRPTrainingInfo {
    private int type;
    private long startTime;
    private int validTime;
    private int distance;
    private int calories;
    private int steps;
    private List<Integer> hrList;

    public CRPTrainingInfo(int type, long startTime, int validTime, int distance, int calories, int steps, List<Integer> hrList) {
        this.type = type;
        this.startTime = startTime;
        this.validTime = validTime;
        this.distance = distance;
        this.calories = calories;
        this.steps = steps;
        this.hrList = hrList;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }

    public List<Integer> getHrList() {
        return hrList;
    }
}
