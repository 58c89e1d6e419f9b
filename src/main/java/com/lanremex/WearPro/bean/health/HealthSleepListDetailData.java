/*
 * Holds a sleep summary with a single list of SleepHistogramView items and no SleepChartView list.
 * The summary has a date, a count, and awake, deep, light and total sleep values. Every field is
 * set and read directly, with no derived values and no checks; ints default to 0, and the date and
 * list default to null.
 */
package com.lanremex.WearPro.bean.health;

import com.lanremex.WearPro.widgets.SleepHistogramView;

import java.util.List;

public class HealthSleepListDetailData {

    private int awakeTime;
    private int count;
    private String date;
    private int deepSleep;
    private int lightSleep;
    private int sleepTime;
    private List<SleepHistogramView.SleepHistogramItem> dataList;

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public List<SleepHistogramView.SleepHistogramItem> getDataList() {
        return dataList;
    }

    /**
     * Keeps the list reference as given, so it is shared with the caller.
     */
    public void setDataList(List<SleepHistogramView.SleepHistogramItem> dataList) {
        this.dataList = dataList;
    }
}
