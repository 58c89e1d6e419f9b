package com.cylalia.lib_core.bean.step;

import com.cylalia.lib_core.bean.health.HealthStepDetailData;

/**
 * One page of the step history pager: the date (or first date of the week, month or year) the page
 * shows, its summary once loaded, and whether that summary has arrived.
 */
public class StepDay {
    private String date;
    private HealthStepDetailData stepData;
    private boolean flag;

    public String getDate() {
        return date;
    }

    public HealthStepDetailData getStepData() {
        return stepData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setStepData(HealthStepDetailData stepData) {
        this.stepData = stepData;
    }
}
