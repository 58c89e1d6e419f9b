package com.cylalia.lib_core.bean.blood;

import com.cylalia.lib_core.bean.health.HealthBloodDetailData;

/**
 * One page of the blood pressure history pager: the date (or first date of the week, month or year)
 * the page shows, its summary once loaded, and whether that summary has arrived.
 */
public class BpDay {
    private String date;
    private HealthBloodDetailData bloodData;
    private boolean flag;

    public HealthBloodDetailData getBloodData() {
        return bloodData;
    }

    public String getDate() {
        return date;
    }

    public void setBloodData(HealthBloodDetailData bloodData) {
        this.bloodData = bloodData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
