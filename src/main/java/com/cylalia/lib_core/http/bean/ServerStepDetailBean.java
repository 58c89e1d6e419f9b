/*
 * Holds a dateTime string with a step count and double calories and distance. These are four of
 * the kinds of value ServerStepBean carries, without uid, duration or details. It only stores
 * values and does no parsing or checks.
 */
package com.cylalia.lib_core.http.bean;

public class ServerStepDetailBean {

    private String dateTime;
    private int step;
    private double calories;
    private double distance;


    public String getDateTime() {
        return dateTime;
    }

    public int getStep() {
        return step;
    }

    public double getCalories() {
        return calories;
    }

    public double getDistance() {
        return distance;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "ServerStepDetailBean{" +
                "dateTime='" + dateTime + '\'' +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                '}';
    }
}
