/*
 * Mutable holder for a dated oxygen summary: a current value, average, maximum and minimum, a
 * count, a second dateTimes string and a ColumnChartView.ValueBean list for charting. Setters
 * overwrite fields without checks, and toString is the only method that reads several fields
 * together.
 */
package com.cylalia.lib_core.bean.health;

import com.cylalia.lib_core.widgets.ColumnChartView;

import java.util.List;

public class HealthOxygenDetailData {

    /**
     * Nothing here keeps minOxygen at most avgOxygen at most maxOxygen; each value is set
     * independently.
     */
    private int avgOxygen;
    /**
     * count is set by its own setter and is never computed from the size of data.
     */
    private int count;
    private String date;
    /**
     * dateTimes is independent of date and is left out of toString, so logged objects never show
     * it.
     */
    private String dateTimes;
    private int maxOxygen;
    private int minOxygen;
    private int oxygen;
    /**
     * Null until setData runs; toString then prints data=null.
     */
    private List<ColumnChartView.ValueBean> data;

    public int getAvgOxygen() {
        return avgOxygen;
    }

    public void setAvgOxygen(int avgOxygen) {
        this.avgOxygen = avgOxygen;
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

    public int getMaxOxygen() {
        return maxOxygen;
    }

    public void setMaxOxygen(int maxOxygen) {
        this.maxOxygen = maxOxygen;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public List<ColumnChartView.ValueBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so getData returns that same list and later edits to it
     * show here.
     */
    public void setData(List<ColumnChartView.ValueBean> data) {
        this.data = data;
    }

    /**
     * Prints fields in a different order from their declaration, and includes every chart item
     * through that item's own toString.
     */
    @Override
    public String toString() {
        // String concatenation turns a null date into date='null' rather than throwing.
        return "HealthOxygenDetailData{" +
                "oxygen=" + oxygen +
                ", count=" + count +
                ", avgOxygen=" + avgOxygen +
                ", maxOxygen=" + maxOxygen +
                ", minOxygen=" + minOxygen +
                ", date='" + date + '\'' +
                ", data=" + data +
                '}';
    }
}
