package com.caltenex.ble.conn.bean;

import java.util.Date;

/**
 * One blood oxygen measurement from the history, with its time.
 */
public class CRPHistoryBloodOxygenInfo {
    private Date date;
    private int bo;

    public CRPHistoryBloodOxygenInfo(Date date, int bo) {
        this.date = date;
        this.bo = bo;
    }

    public Date getDate() {
        return date;
    }

    public int getBo() {
        return bo;
    }
}
