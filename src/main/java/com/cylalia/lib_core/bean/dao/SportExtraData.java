package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room row for one point of a workout recorded by the watch: its time, step count and heart rate.
 */
@Entity(tableName = "sportExtraTable")
public class SportExtraData {

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "mac")
    private String mac;

    /**
     * Id of the user the record belongs to.
     */
    @ColumnInfo(name = "mid")
    private int mid;

    @ColumnInfo(name = "sportTimes")
    private long sportTimes;

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    @ColumnInfo(name = "stepNumber")
    private int stepNumber;

    @ColumnInfo(name = "heart")
    private int heart;

    @Ignore
    public SportExtraData() {
    }

    public SportExtraData(Long id, String mac, int mid, long sportTimes, String dateTimes, int stepNumber, int heart) {
        this.id = id;
        this.mac = mac;
        this.mid = mid;
        this.sportTimes = sportTimes;
        this.dateTimes = dateTimes;
        this.stepNumber = stepNumber;
        this.heart = heart;
    }

    @Ignore
    public SportExtraData(String mac, int mid, long sportTimes, String dateTimes, int stepNumber, int heart) {
        this(null, mac, mid, sportTimes, dateTimes, stepNumber, heart);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public long getSportTimes() {
        return sportTimes;
    }

    public void setSportTimes(long sportTimes) {
        this.sportTimes = sportTimes;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }
}
