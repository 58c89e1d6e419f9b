package com.cylalia.lib_core.http.bean;

/**
 * One day of blood oxygen stored on the server (the findByUpdateTime calls); details is "value|dateTime,…".
 */
public class ServerOxygenBean {
    private String createTime;
    private String updateTime;
    private int uid;
    private int max;
    private int min;
    private int avg;
    private String details;
    private String dateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUid() {
        return uid;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getAvg() {
        return avg;
    }

    public String getDetails() {
        return details;
    }

    public String getDateTime() {
        return dateTime;
    }
}
