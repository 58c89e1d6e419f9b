/*
 * Mutable holder for a dated blood pressure summary: average, maximum and minimum of the dbp and
 * sbp readings, a reading count, and two ColumnChartView.ValueBean lists for charting. Each getter
 * returns its field and each setter overwrites it, with no validation or derived values, so
 * callers must fill every field themselves.
 */
package com.cylalia.lib_core.bean.health;

import com.cylalia.lib_core.widgets.ColumnChartView;

import java.util.List;

/**
 * No toString override, so logging shows only the class name and hash code.
 */
public class HealthBloodDetailData {

    /**
     * avgDBP is capitalised differently from maxDbp and minDbp, so its accessors are getAvgDBP and
     * setAvgDBP, and any name-based mapping must match that spelling.
     */
    private int avgDBP;
    private int avgSBP;
    private int count;
    private String date;
    /**
     * No check keeps minDbp at most avgDBP at most maxDbp, and the sbp trio is unchecked the same
     * way.
     */
    private int maxDbp;
    private int maxSbp;
    private int minDbp;
    private int minSbp;
    /**
     * The diastolic and systolic lists are set separately; nothing keeps them the same length or
     * ties count to their size.
     */
    private List<ColumnChartView.ValueBean> dbpData;
    private List<ColumnChartView.ValueBean> sbpData;

    public int getAvgDBP() {
        return avgDBP;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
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

    public int getMaxDbp() {
        return maxDbp;
    }

    public void setMaxDbp(int maxDbp) {
        this.maxDbp = maxDbp;
    }

    public int getMaxSbp() {
        return maxSbp;
    }

    public void setMaxSbp(int maxSbp) {
        this.maxSbp = maxSbp;
    }

    public int getMinDbp() {
        return minDbp;
    }

    public void setMinDbp(int minDbp) {
        this.minDbp = minDbp;
    }

    public int getMinSbp() {
        return minSbp;
    }

    public void setMinSbp(int minSbp) {
        this.minSbp = minSbp;
    }

    public List<ColumnChartView.ValueBean> getDbpData() {
        return dbpData;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getDbpData.
     */
    public void setDbpData(List<ColumnChartView.ValueBean> dbpData) {
        this.dbpData = dbpData;
    }

    public List<ColumnChartView.ValueBean> getSbpData() {
        return sbpData;
    }

    public void setSbpData(List<ColumnChartView.ValueBean> sbpData) {
        this.sbpData = sbpData;
    }
}
