/*
 * Describes one row of a sport list, where the int type picks how the row is shown and the row
 * carries either a distance for a month or one SportDetailData record for a month. The two
 * constructors build these two kinds of row, and neither checks that type matches the data given.
 */
package com.cylalia.lib_core.bean.sport;

import com.cylalia.lib_core.bean.dao.SportDetailData;

/**
 * SportListAdapter's bean
 */

public class SportListAdapterBean {
    private int type;      //显示类型
    private double distance;  //距离
    private long month;  //月份
    private SportDetailData sportDetailData; //具体的运动的类

    /**
     * Distance row; sportDetailData stays null, so readers must check it before use.
     */
    public SportListAdapterBean(int type, double distance, long month) {
        this.type = type;
        this.distance = distance;
        this.month = month;
    }

    @Override
    public String toString() {
        return "SportListAdapterBean{" +
                "type=" + type +
                ", distance=" + distance +
                ", month=" + month +
                ", sportDetailData=" + sportDetailData +
                '}';
    }

    /**
     * Detail row; distance stays 0.0.
     */
    public SportListAdapterBean(int type, long month, SportDetailData sportDetailData) {
        this.month = month;
        this.type = type;
        this.sportDetailData = sportDetailData;
    }


    public double getDistance() {
        return distance;
    }

    public long getMonth() {
        return month;
    }

    public SportDetailData getSportDetailData() {
        return sportDetailData;
    }

    public int getType() {
        return type;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Takes an int that is widened to the long field, so a month outside int range can only be
     * given through a constructor.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public void setSportDetailData(SportDetailData sportDetailData) {
        this.sportDetailData = sportDetailData;
    }

    public void setType(int type) {
        this.type = type;
    }
}
