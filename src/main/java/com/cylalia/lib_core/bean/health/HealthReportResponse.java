package com.cylalia.lib_core.bean.health;

import java.util.List;

/**
 * Result of health/report/query: one page of reports, whether a report exists yet, how many
 * measuring days are needed and how many are done, and the total number of reports.
 */
public class HealthReportResponse {
    private List<HealthReportData> list;
    private boolean full;
    private int maxTimes;
    private int times;
    private int totalCount;

    public List<HealthReportData> getList() {
        return list;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getTimes() {
        return times;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isFull() {
        return full;
    }
}
