package com.cylalia.lib_core.bean.spo2;

import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;

/**
 * One page of the blood oxygen history pager: the date (or first date of the week, month or year)
 * the page shows, its summary once loaded, and whether that summary has arrived.
 */
public class Spo2Day {
    private String date;
    private HealthOxygenDetailData spo2Data;
    private boolean flag;

    public String getDate() {
        return date;
    }

    public HealthOxygenDetailData getSpo2Data() {
        return spo2Data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setSpo2Data(HealthOxygenDetailData spo2Data) {
        this.spo2Data = spo2Data;
    }
}
