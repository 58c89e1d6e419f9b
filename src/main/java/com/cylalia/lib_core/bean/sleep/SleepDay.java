package com.cylalia.lib_core.bean.sleep;

import com.cylalia.lib_core.bean.health.HealthSleepDetailData;

/**
 * One page of the sleep history pager: the date (or first date of the week, month or year) the page
 * shows, its summary once loaded, and whether that summary has arrived.
 */
public class SleepDay {
    private String date;
    private HealthSleepDetailData sleepData;
    private boolean flag;

    public String getDate() {
        return date;
    }

    public HealthSleepDetailData getSleepData() {
        return sleepData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setSleepData(HealthSleepDetailData sleepData) {
        this.sleepData = sleepData;
    }
}
