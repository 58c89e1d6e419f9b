/*
 * Bundles one sleep summary with two chart lists, one of SleepHistogramView items and one of
 * SleepChartView items. The summary holds a date, a count, and awake, deep, light and total sleep
 * amounts as ints. The class derives nothing: sleepTime is stored as set, not summed from
 * deepSleep, lightSleep or awakeTime, so callers that need these to agree must set them together.
 * Both lists start null and are held by reference.
 */
package com.lanremex.WearPro.bean.health;

import com.lanremex.WearPro.widgets.SleepChartView;
import com.lanremex.WearPro.widgets.SleepHistogramView;

import java.util.List;

public class HealthSleepDetailData {

    private int awakeTime;
    private int count;
    private String date;
    private int deepSleep;
    private int lightSleep;
    private int sleepTime;
    private List<SleepHistogramView.SleepHistogramItem> histogramDataList;
    private List<SleepChartView.SleepChartItem> chartDataList;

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

    public List<SleepHistogramView.SleepHistogramItem> getHistogramDataList() {
        return histogramDataList;
    }

    /**
     * Stores the reference given, so later changes to that list show here too.
     */
    public void setHistogramDataList(List<SleepHistogramView.SleepHistogramItem> histogramDataList) {
        this.histogramDataList = histogramDataList;
    }

    public List<SleepChartView.SleepChartItem> getChartDataList() {
        return chartDataList;
    }

    /**
     * Like the histogram list, the reference is kept as given and null is accepted.
     */
    public void setChartDataList(List<SleepChartView.SleepChartItem> chartDataList) {
        this.chartDataList = chartDataList;
    }
}
