/*
 * Bundles one step summary with a list of ColumnChartView items. The summary holds a step count,
 * maximum steps, duration, calorie and distance as doubles, a count and a date string. Each value
 * is stored and returned as set; none is computed from another, so distance and calorie are not
 * derived from Step here.
 */
package com.lanremex.WearPro.bean.health;

import com.lanremex.WearPro.widgets.ColumnChartView;

import java.util.List;

public class HealthStepDetailData {

    /**
     * Capitalised, unlike the other fields; getStep and setStep still read and write it.
     */
    private int Step;
    private int maxStep;
    private int duration;
    private double calorie;
    private double distance;
    private int count;
    private String date;
    private List<ColumnChartView.ColumnChartItem> dataList;

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ColumnChartView.ColumnChartItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<ColumnChartView.ColumnChartItem> dataList) {
        this.dataList = dataList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public int getStep() {
        return Step;
    }

    public void setStep(int step) {
        // No this. is needed because the field Step and the parameter step differ in case.
        Step = step;
    }

    @Override
    public String toString() {
        // Output starts with StepDetailData{ and includes the chart list through the list's own
        // toString.
        return "StepDetailData{" +
                "Step=" + Step +
                ", maxStep=" + maxStep +
                ", dataList=" + dataList +
                ", duration=" + duration +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", count=" + count +
                ", date='" + date + '\'' +
                '}';
    }
}
