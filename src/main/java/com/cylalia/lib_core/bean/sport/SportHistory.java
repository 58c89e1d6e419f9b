package com.cylalia.lib_core.bean.sport;

import com.cylalia.lib_core.bean.dao.SportDetailData;

import java.util.List;

/**
 * One month of the workout history: the month's first day in milliseconds, the workouts, their
 * count and their summed distance in metres, duration in seconds and calories, and whether the
 * month's list is folded.
 */
public class SportHistory {
    private long month;
    private List<SportDetailData> sportDetailDatas;
    private int times;
    private double distance;
    private int duration;
    private double calc;
    private boolean close;

    public double getCalc() {
        return calc;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public long getMonth() {
        return month;
    }

    public List<SportDetailData> getSportDetailDatas() {
        return sportDetailDatas;
    }

    public int getTimes() {
        return times;
    }

    public boolean isClose() {
        return close;
    }

    public void setCalc(double calc) {
        this.calc = calc;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMonth(long month) {
        this.month = month;
    }

    public void setSportDetailDatas(List<SportDetailData> sportDetailDatas) {
        this.sportDetailDatas = sportDetailDatas;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
