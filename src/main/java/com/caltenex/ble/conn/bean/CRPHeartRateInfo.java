package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Heart rate values of one day, one per time interval (minutes) from the start time.
 */
public class CRPHeartRateInfo {
    private long startTime;
    private List<Integer> heartRateList;
    private int timeInterval;

    public CRPHeartRateInfo(long startTime, List<Integer> heartRateList, int timeInterval) {
        this.startTime = startTime;
        this.heartRateList = heartRateList;
        this.timeInterval = timeInterval;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<Integer> getHeartRateList() {
        return heartRateList;
    }

    public int getTimeInterval() {
        return timeInterval;
    }
}
