package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room row for one sleep phase: its begin and end, its mode (deep, light, awake) and its length.
 * sleepDetailTimestamp ties it to its night (SleepData).
 */
@Entity(tableName = "sleepDetailTable")
public class SleepDetailData {

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "sleepDetailTimestamp")
    private long sleepDetailTimestamp;

    @ColumnInfo(name = "beginTime")
    private long beginTime;

    @ColumnInfo(name = "beginDateTimes")
    private String beginDateTimes;

    /**
     * MAC address of the watch the reading came from.
     */
    @ColumnInfo(name = "macAddress")
    private String macAddress;

    @ColumnInfo(name = "sleepBeginMode")
    private int sleepBeginMode;

    @ColumnInfo(name = "endTime")
    private long endTime;

    @ColumnInfo(name = "endDateTimes")
    private String endDateTimes;

    @ColumnInfo(name = "sleepDuration")
    private long sleepDuration;

    /**
     * Set once the record has been sent to the server.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;

    @Ignore
    public SleepDetailData() {
    }

    public SleepDetailData(Long id, long sleepDetailTimestamp, long beginTime, String beginDateTimes, String macAddress, int sleepBeginMode, long endTime, String endDateTimes, long sleepDuration, boolean upload) {
        this.id = id;
        this.sleepDetailTimestamp = sleepDetailTimestamp;
        this.beginTime = beginTime;
        this.beginDateTimes = beginDateTimes;
        this.macAddress = macAddress;
        this.sleepBeginMode = sleepBeginMode;
        this.endTime = endTime;
        this.endDateTimes = endDateTimes;
        this.sleepDuration = sleepDuration;
        this.upload = upload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSleepDetailTimestamp() {
        return sleepDetailTimestamp;
    }

    public void setSleepDetailTimestamp(long sleepDetailTimestamp) {
        this.sleepDetailTimestamp = sleepDetailTimestamp;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginDateTimes() {
        return beginDateTimes;
    }

    public void setBeginDateTimes(String beginDateTimes) {
        this.beginDateTimes = beginDateTimes;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getSleepBeginMode() {
        return sleepBeginMode;
    }

    public void setSleepBeginMode(int sleepBeginMode) {
        this.sleepBeginMode = sleepBeginMode;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getEndDateTimes() {
        return endDateTimes;
    }

    public void setEndDateTimes(String endDateTimes) {
        this.endDateTimes = endDateTimes;
    }

    public long getSleepDuration() {
        return sleepDuration;
    }

    public void setSleepDuration(long sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public boolean isUpload() {
        return upload;
    }

    /** Same flag as isUpload(). */
    @Ignore
    public boolean getUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
