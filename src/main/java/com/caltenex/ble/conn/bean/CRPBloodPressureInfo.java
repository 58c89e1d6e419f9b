package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Blood pressure values of one day, one pair per time interval from the start time; a null pair marks a slot without a reading.
 */
public class CRPBloodPressureInfo {
    private long startTime;
    private TimeType timeType;
    private List<BpBean> list;
    private int timeInterval;

    public CRPBloodPressureInfo(long startTime, TimeType timeType, List<BpBean> list, int timeInterval) {
        this.startTime = startTime;
        this.timeType = timeType;
        this.list = list;
        this.timeInterval = timeInterval;
    }

    public long getStartTime() {
        return startTime;
    }

    public TimeType getTimeType() {
        return timeType;
    }

    public List<BpBean> getList() {
        return list;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    /**
     * Day the values belong to.
     */
    public enum TimeType {
        TODAY, YESTERDAY
    }

    /**
     * One systolic/diastolic reading.
     */
    public static class BpBean {
        private int sbp;
        private int dbp;

        public BpBean(int sbp, int dbp) {
            this.sbp = sbp;
            this.dbp = dbp;
        }

        public int getSbp() {
            return sbp;
        }

        public int getDbp() {
            return dbp;
        }
    }
}
