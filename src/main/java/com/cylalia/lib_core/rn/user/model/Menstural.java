package com.cylalia.lib_core.rn.user.model;

/**
 * Menstrual settings: first day of the last period, period length and cycle length in days.
 */
public class Menstural {

    private String lastDay;
    private int periodLength;
    private int cycleLength;

    public String getLastDay() {
        return lastDay;
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public void setLastDay(String lastDay) {
        this.lastDay = lastDay;
    }

    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }
}
