/*
 * Carries one sleep record's summary values and two prepared lists for the sleep chart views. The
 * summary values are durations, awake count and date and time strings. It only stores what callers
 * set and does no calculation. Nothing checks that the durations add up to sleepTime, or that
 * index and count match the list sizes.
 */
package com.cylalia.lib_core.bean.health;

import com.cylalia.lib_core.widgets.SleepChartView;
import com.cylalia.lib_core.widgets.SleepHistogramView;

import java.util.List;

/**
 * Every field starts at Java's default, 0 for the ints and null for the strings and lists, until
 * its setter is called.
 */
public class HealthSleepDetailData {
    /**
     * 深睡时间
     */
    private int deepSleep;
    /**
     * 浅睡时间
     */
    private int lightSleep;
    /**
     * 睡眠总时间
     */
    private int sleepTime;
    /**
     * 清醒时间
     */
    private int awakeTime;
    /**
     * 快速眼动时间
     */
    private int eyeTime;

    /**
     * 日期
     */
    private String date;
    /**
     * 入睡时间
     */
    private String fallSleepTime;
    /**
     * 起床时间
     */
    private String awakeDateTime;

    /**
     * 数据位置
     */
    private int index;
    /**
     * 数据记录数
     */
    private int count;
    /**
     * 清醒次数
     */
    private int awakeTimes;

    /**
     * Segments drawn by SleepChartView; the element type belongs to that widget, so a change to
     * the widget's nested class changes this bean too.
     */
    private List<SleepChartView.SleepSegment> chartDataList;
    /**
     * Values drawn by SleepHistogramView, kept apart from the segment list because the two widgets
     * take different element types.
     */
    private List<SleepHistogramView.SleepValue> histogramDataList;

    public String getAwakeDateTime() {
        return awakeDateTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getAwakeTimes() {
        return awakeTimes;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object's data.
     */
    public List<SleepChartView.SleepSegment> getChartDataList() {
        return chartDataList;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getEyeTime() {
        return eyeTime;
    }

    public String getFallSleepTime() {
        return fallSleepTime;
    }

    public List<SleepHistogramView.SleepValue> getHistogramDataList() {
        return histogramDataList;
    }

    public int getIndex() {
        return index;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setAwakeDateTime(String awakeDateTime) {
        this.awakeDateTime = awakeDateTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setAwakeTimes(int awakeTimes) {
        this.awakeTimes = awakeTimes;
    }

    /**
     * The parameter is named dataList but it sets chartDataList; the histogram list has its own
     * setter.
     */
    public void setChartDataList(List<SleepChartView.SleepSegment> dataList) {
        this.chartDataList = dataList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setEyeTime(int eyeTime) {
        this.eyeTime = eyeTime;
    }

    public void setFallSleepTime(String fallSleepTime) {
        this.fallSleepTime = fallSleepTime;
    }

    public void setHistogramDataList(List<SleepHistogramView.SleepValue> histogramDataList) {
        this.histogramDataList = histogramDataList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so each element's toString decides how readable
        // this output is, and an unset list prints as null.
        return "HealthSleepDetailData{" +
                "deepSleep=" + deepSleep +
                ", lightSleep=" + lightSleep +
                ", sleepTime=" + sleepTime +
                ", awakeTime=" + awakeTime +
                ", eyeTime=" + eyeTime +
                ", date='" + date + '\'' +
                ", fallSleepTime='" + fallSleepTime + '\'' +
                ", awakeDateTime='" + awakeDateTime + '\'' +
                ", index=" + index +
                ", count=" + count +
                ", awakeTimes=" + awakeTimes +
                ", chartDataList=" + chartDataList +
                ", histogramDataList=" + histogramDataList +
                '}';
    }
}
