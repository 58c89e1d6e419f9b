/*
 * Collects one step record's totals and three column-chart series in one object. The totals are
 * step count, maximum step, duration, calorie, distance, count and date. The three series use
 * ColumnChartView's own value type. The object is a plain holder: every value comes in through a
 * setter and goes out through the matching getter, with no checks.
 */
package com.cylalia.lib_core.bean.health;

import com.cylalia.lib_core.widgets.ColumnChartView;

import java.util.List;

public class HealthStepDetailData {
    /**
     * 总计步数
     */
    private int Step;

    /**
     * 最大步数
     */
    private int maxStep;

    /**
     * First series of column values for ColumnChartView; the plain names do not say which measure
     * each list holds, so callers decide by what they store.
     */
    private List<ColumnChartView.ValueBean> dataList;

    /**
     * Second column series, same element type as dataList.
     */
    private List<ColumnChartView.ValueBean> dataList2;

    /**
     * Third column series, same element type as dataList.
     */
    private List<ColumnChartView.ValueBean> dataList3;

    /**
     * 时长
     */
    private int duration;

    /**
     * 消耗热量
     */
    private double calorie;

    /**
     * 运动里程
     */
    private double distance;

    /**
     * Set and read only through setCount and getCount; this class gives it no further meaning.
     */
    private int count;

    /**
     * 日期
     */
    private String date;

    public double getCalorie() {
        return calorie;
    }

    public int getCount() {
        return count;
    }

    public List<ColumnChartView.ValueBean> getDataList() {
        return dataList;
    }

    public List<ColumnChartView.ValueBean> getDataList2() {
        return dataList2;
    }

    public List<ColumnChartView.ValueBean> getDataList3() {
        return dataList3;
    }

    public String getDate() {
        return date;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaxStep() {
        return maxStep;
    }

    /**
     * Reads the field spelled Step with a capital S, which is why the getter and setter are named
     * getStep and setStep.
     */
    public int getStep() {
        return Step;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataList(List<ColumnChartView.ValueBean> dataList) {
        this.dataList = dataList;
    }

    public void setDataList2(List<ColumnChartView.ValueBean> dataList2) {
        this.dataList2 = dataList2;
    }

    public void setDataList3(List<ColumnChartView.ValueBean> dataList3) {
        this.dataList3 = dataList3;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    /**
     * No "this." is needed because the lower-case parameter step does not hide the capitalised
     * field Step.
     */
    public void setStep(int step) {
        Step = step;
    }

    @Override
    public String toString() {
        // Calorie and distance are doubles, so they print in Java's default form, for example 12.5
        // or 0.0.
        return "HealthStepDetailData{" +
                "Step=" + Step +
                ", maxStep=" + maxStep +
                ", dataList=" + dataList +
                ", dataList2=" + dataList2 +
                ", dataList3=" + dataList3 +
                ", duration=" + duration +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", count=" + count +
                ", date='" + date + '\'' +
                '}';
    }
}
