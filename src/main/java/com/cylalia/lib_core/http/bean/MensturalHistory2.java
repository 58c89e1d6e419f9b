package com.cylalia.lib_core.http.bean;

/**
 * Body of menstrualCycle/add: type 1 sends the cycle settings, type 2 the list of period days.
 */
public class MensturalHistory2 {
    private int type;
    private String days;
    private String lastMenstrualPeriod;
    private int menstrualLength;
    private int cycleLength;

    public void setType(int type) {
        this.type = type;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setLastMenstrualPeriod(String lastMenstrualPeriod) {
        this.lastMenstrualPeriod = lastMenstrualPeriod;
    }

    public void setMenstrualLength(int menstrualLength) {
        this.menstrualLength = menstrualLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }
}
