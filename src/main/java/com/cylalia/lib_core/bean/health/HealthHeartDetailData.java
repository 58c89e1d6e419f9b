/*
 * Bundles one heart-rate summary with a list of ColumnChartView.ValueBean entries: a date string,
 * a count, and current, average, maximum, minimum and resting values. Values go in and out through
 * plain getters and setters. The class computes none of them and does not check that minHeart is
 * at most avgHeart or that avgHeart is at most maxHeart.
 */
package com.cylalia.lib_core.bean.health;

import com.cylalia.lib_core.widgets.ColumnChartView;

import java.util.List;

public class HealthHeartDetailData {

    private int avgHeart;
    private int count;
    private String date;
    private int heart;
    private int maxHeart;
    private int minHeart;
    private int restHeart;
    private List<ColumnChartView.ValueBean> data;

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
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

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getRestHeart() {
        return restHeart;
    }

    public void setRestHeart(int restHeart) {
        this.restHeart = restHeart;
    }

    public List<ColumnChartView.ValueBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so the caller and this object share one list.
     */
    public void setData(List<ColumnChartView.ValueBean> data) {
        this.data = data;
    }
}
