/*
 * Describes one calendar day for a menstrual-cycle display: a date string, an int status code and
 * a flag marking today.
 */
package com.cylalia.lib_core.bean.health;

public class MenstrualCycle {

    private String date;
    /**
     * A plain int code; this class attaches no meaning to its values.
     */
    private int status;
    /**
     * The getter and setter are isToday and setToday, following the boolean naming pattern.
     */
    private boolean isToday;

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    @Override
    public String toString() {
        return "MenstrualCycle{" +
                "date='" + date + '\'' +
                ", status=" + status +
                ", isToday=" + isToday +
                '}';
    }
}
