package com.cylalia.lib_core.rn.system.module;

/**
 * Request for the calendar events between two dates.
 */
public class GetEventRequest {

    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
