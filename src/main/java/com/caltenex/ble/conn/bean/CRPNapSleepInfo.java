package com.caltenex.ble.conn.bean;

/**
 * A nap: start and end in minutes of the day and its length in minutes.
 */
public class CRPNapSleepInfo {
    private int startTime;
    private int endTime;
    private int totalTime;

    public CRPNapSleepInfo(int startTime, int endTime, int totalTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
