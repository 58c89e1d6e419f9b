package com.lanremex.WearPro.bean.health;

import com.lanremex.WearPro.widgets.ColumnChartView;

import java.util.List;

/**
 * No toString override, so logging shows only the class name and hash code.
 */
public class HealthBloodDetailData {

    private int avgDBP;
    private int avgSBP;
    private int count;
    private String date;
    /**
     * The diastolic and systolic lists are set separately; nothing keeps them the same length or
     * ties count to their size.
     */
    private List<ColumnChartView.ColumnChartItem> dbpData;
    private List<ColumnChartView.ColumnChartItem> sbpData;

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

    public List<ColumnChartView.ColumnChartItem> getDbpData() {
        return dbpData;
    }

    public void setDbpData(List<ColumnChartView.ColumnChartItem> dbpData) {
        this.dbpData = dbpData;
    }

    public List<ColumnChartView.ColumnChartItem> getSbpData() {
        return sbpData;
    }

    public void setSbpData(List<ColumnChartView.ColumnChartItem> sbpData) {
        this.sbpData = sbpData;
    }
}
