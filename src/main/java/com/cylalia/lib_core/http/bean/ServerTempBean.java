package com.cylalia.lib_core.http.bean;

/**
 * One day of temperature stored on the server (temperature/findByUpdateTime).
 */
public class ServerTempBean {
    private String updateTime;
    private int uid;
    private double max;
    private double min;
    private double avg;
    private double maxShellTemp;
    private double minShellTemp;
    private double avgShellTemp;
    private String details;
    private String dateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUid() {
        return uid;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public double getAvg() {
        return avg;
    }

    public double getMaxShellTemp() {
        return maxShellTemp;
    }

    public double getMinShellTemp() {
        return minShellTemp;
    }

    public double getAvgShellTemp() {
        return avgShellTemp;
    }

    public String getDetails() {
        return details;
    }

    public String getDateTime() {
        return dateTime;
    }
}
