package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;
import java.util.List;

/**
 * Steps of one day in time slots, for today or yesterday.
 */
public class CRPStepsCategoryInfo {
    private CRPCategoryHistoryDay dateType;
    private List<Integer> stepsList;
    private int timeInterval;

    public CRPStepsCategoryInfo(CRPCategoryHistoryDay dateType, List<Integer> stepsList, int timeInterval) {
        this.dateType = dateType;
        this.stepsList = stepsList;
        this.timeInterval = timeInterval;
    }

    public CRPCategoryHistoryDay getDateType() {
        return dateType;
    }

    public List<Integer> getStepsList() {
        return stepsList;
    }

    public int getTimeInterval() {
        return timeInterval;
    }
}
