package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPStressDate;
import java.util.List;

/**
 * Stress values of one day in 30-minute slots.
 */
public class CRPTimingStressInfo {
    private CRPStressDate date;
    private List<Integer> list;

    public CRPTimingStressInfo(CRPStressDate date, List<Integer> list) {
        this.date = date;
        this.list = list;
    }

    public CRPStressDate getDate() {
        return date;
    }

    public List<Integer> getList() {
        return list;
    }
}
