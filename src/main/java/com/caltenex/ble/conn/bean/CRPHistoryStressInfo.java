package com.caltenex.ble.conn.bean;

import java.util.Date;

/**
 * One stress measurement from the history, with its time.
 */
public class CRPHistoryStressInfo {
    private Date date;
    private int stress;

    public CRPHistoryStressInfo(Date date, int stress) {
        this.date = date;
        this.stress = stress;
    }

    public Date getDate() {
        return date;
    }

    public int getStress() {
        return stress;
    }
}
