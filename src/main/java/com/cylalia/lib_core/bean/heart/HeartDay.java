package com.cylalia.lib_core.bean.heart;

import com.cylalia.lib_core.bean.health.HealthHeartDetailData;

/**
 * One page of the heart rate history pager: the date (or first date of the week, month or year) the
 * page shows, its summary once loaded, and whether that summary has arrived.
 */
public class HeartDay {
    private String date;
    private HealthHeartDetailData heartData;
    private boolean flag;

    public String getDate() {
        return date;
    }

    public HealthHeartDetailData getHeartData() {
        return heartData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setHeartData(HealthHeartDetailData heartData) {
        this.heartData = heartData;
    }
}
