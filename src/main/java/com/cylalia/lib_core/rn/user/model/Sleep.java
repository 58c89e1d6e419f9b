package com.cylalia.lib_core.rn.user.model;

/**
 * Sleep of one stretch, day or month: the stretch's mode, times and length, or the day's or
 * month's (average) deep, light, rapid-eye-movement and awake durations.
 */
public class Sleep {

    private String dateTime;
    private int sleepMode;
    private String beginTime;
    private String endTime;
    private long sleepDuration;
    private int deepDuration;
    private int lightDuration;
    private int rapidEyeMoveDuration;
    private int awakeDuration;
    private int avgDeepDuration;
    private int avgLightDuration;
    private int avgRapidEyeMoveDuration;
    private int avgAwakeDuration;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSleepDuration(long sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public void setRapidEyeMoveDuration(int rapidEyeMoveDuration) {
        this.rapidEyeMoveDuration = rapidEyeMoveDuration;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public void setAvgDeepDuration(int avgDeepDuration) {
        this.avgDeepDuration = avgDeepDuration;
    }

    public void setAvgLightDuration(int avgLightDuration) {
        this.avgLightDuration = avgLightDuration;
    }

    public void setAvgRapidEyeMoveDuration(int avgRapidEyeMoveDuration) {
        this.avgRapidEyeMoveDuration = avgRapidEyeMoveDuration;
    }

    public void setAvgAwakeDuration(int avgAwakeDuration) {
        this.avgAwakeDuration = avgAwakeDuration;
    }
}
