package com.cylalia.lib_core.http.bean;

/**
 * One sleep phase inside ServerSleepBean.details.
 */
public class ServerSleepDetailBean {
    private String beginTime;
    private String endTime;
    private int sleepDuration;
    private int sleepMode;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public int getSleepMode() {
        return sleepMode;
    }
}
