package com.cylalia.lib_core.bean.glucose;

import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;

/**
 * One page of the blood glucose history pager: the date (or first date of the week, month or year)
 * the page shows, its summary once loaded, and whether that summary has arrived.
 */
public class GlucoseDay {
    private String date;
    private HealthGlucoseDetailData glucoseData;
    private boolean flag;

    public String getDate() {
        return date;
    }

    public HealthGlucoseDetailData getGlucoseData() {
        return glucoseData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setGlucoseData(HealthGlucoseDetailData glucoseData) {
        this.glucoseData = glucoseData;
    }
}
