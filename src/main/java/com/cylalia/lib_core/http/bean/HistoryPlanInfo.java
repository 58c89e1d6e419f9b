package com.cylalia.lib_core.http.bean;

/**
 * One finished plan in the plan history.
 */
public class HistoryPlanInfo {
    private int planId;
    private String title;
    private long startTime;
    private long actualEndTime;

    public int getPlanId() {
        return planId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getActualEndTime() {
        return actualEndTime;
    }
}
