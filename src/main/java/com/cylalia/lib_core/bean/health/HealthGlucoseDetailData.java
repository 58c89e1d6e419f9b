package com.cylalia.lib_core.bean.health;

import com.cylalia.lib_core.widgets.ColumnChartView;

import java.util.List;

/**
 * Blood glucose summary for one day, week, month or year: the latest reading and its time, the
 * average and limits, the number of days covered and the chart bars.
 */
public class HealthGlucoseDetailData {

    /**
     * Nothing here keeps minGlucose at most avgGlucose at most maxGlucose; each value is set
     * independently.
     */
    private int avgGlucose;
    private int count;
    private String date;
    private String dateTimes;
    private int glucose;
    private int maxGlucose;
    private int minGlucose;
    /**
     * Null until setData runs.
     */
    private List<ColumnChartView.ValueBean> data;

    public int getAvgGlucose() {
        return avgGlucose;
    }

    public void setAvgGlucose(int avgGlucose) {
        this.avgGlucose = avgGlucose;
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

    public String getDateTimes() {
        return dateTimes;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public int getGlucose() {
        return glucose;
    }

    public void setGlucose(int glucose) {
        this.glucose = glucose;
    }

    public int getMaxGlucose() {
        return maxGlucose;
    }

    public void setMaxGlucose(int maxGlucose) {
        this.maxGlucose = maxGlucose;
    }

    public int getMinGlucose() {
        return minGlucose;
    }

    public void setMinGlucose(int minGlucose) {
        this.minGlucose = minGlucose;
    }

    public List<ColumnChartView.ValueBean> getData() {
        return data;
    }

    public void setData(List<ColumnChartView.ValueBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HealthGlucoseDetailData{" +
                "glucose=" + glucose +
                ", count=" + count +
                ", avgGlucose=" + avgGlucose +
                ", maxGlucose=" + maxGlucose +
                ", minGlucose=" + minGlucose +
                ", date='" + date + '\'' +
                ", dateTimes='" + dateTimes + '\'' +
                ", data=" + data +
                '}';
    }
}
