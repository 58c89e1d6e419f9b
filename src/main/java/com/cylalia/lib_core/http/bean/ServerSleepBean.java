package com.cylalia.lib_core.http.bean;

/**
 * One night of sleep stored on the server (sleep/findByUpdateTime); details is a JSON array of
 * ServerSleepDetailBean.
 */
public class ServerSleepBean {
    private String updateTime;
    private int uid;
    private String fallSleepTime;
    private String awakeTime;
    private int lightDuration;
    private int deepDuration;
    private int awakeDuration;
    private int awakeCount;
    private String details;
    private String dateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUid() {
        return uid;
    }

    public String getFallSleepTime() {
        return fallSleepTime;
    }

    public String getAwakeTime() {
        return awakeTime;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public int getAwakeDuration() {
        return awakeDuration;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public String getDetails() {
        return details;
    }

    public String getDateTime() {
        return dateTime;
    }
}
