package com.caltenex.ble.conn.bean;

import java.util.Date;

/**
 * One blood pressure measurement from the history, with its time.
 */
public class CRPHistoryBloodPressureInfo {
    private Date date;
    private int sbp;
    private int dbp;

    public CRPHistoryBloodPressureInfo(Date date, int sbp, int dbp) {
        this.date = date;
        this.sbp = sbp;
        this.dbp = dbp;
    }

    public Date getDate() {
        return date;
    }

    public int getSbp() {
        return sbp;
    }

    public int getDbp() {
        return dbp;
    }
}
