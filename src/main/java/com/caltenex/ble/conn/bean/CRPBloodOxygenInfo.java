package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPBloodOxygenTimeType;
import java.util.List;

/**
 * Blood oxygen values of one day, one value per time interval from the start time; 0 marks a slot without a reading.
 */
public class CRPBloodOxygenInfo {
    private long startTime;
    private CRPBloodOxygenTimeType timeType;
    private List<Integer> list;
    private int timeInterval;

    public CRPBloodOxygenInfo(long startTime, CRPBloodOxygenTimeType timeType, List<Integer> list, int timeInterval) {
        this.startTime = startTime;
        this.timeType = timeType;
        this.list = list;
        this.timeInterval = timeInterval;
    }

    public long getStartTime() {
        return startTime;
    }

    public CRPBloodOxygenTimeType getTimeType() {
        return timeType;
    }

    public List<Integer> getList() {
        return list;
    }

    public int getTimeInterval() {
        return timeInterval;
    }
}
