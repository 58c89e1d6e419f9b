/*
 * Holds one step record: creation and update times, a uid, a step count, distance and calories as
 * doubles, a duration, a details string and a dateTime string. It only stores and returns values.
 * The time fields stay as text and are never parsed here. toString quotes the string fields and
 * shows numbers bare.
 */
package com.cylalia.lib_core.http.bean;

public class ServerStepBean {

    private String createTime;
    private String updateTime;
    private int uid;
    private int step;
    /**
     * distance and calories are doubles, so fractional values are kept, while step and duration
     * are whole ints.
     */
    private double distance;
    private double calories;
    private int duration;
    /**
     * Nothing here decodes details; it is returned exactly as it was set.
     */
    private String details;
    private String dateTime;


    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getUid() {
        return uid;
    }

    public int getStep() {
        return step;
    }

    public double getDistance() {
        return distance;
    }

    public double getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }

    public String getDetails() {
        return details;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        return "ServerStepBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", uid=" + uid +
                ", step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                ", duration=" + duration +
                ", details='" + details + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
