package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * Room row for one night of sleep: durations of deep and light sleep and of waking. The phases are
 * sleepDetailTable rows sharing sleepDetailTimestamp; they are not loaded with this row.
 */
@Entity(tableName = "sleepTable")
public class SleepData {

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * Id of the user the record belongs to.
     */
    @ColumnInfo(name = "mid")
    private int mid;

    /**
     * MAC address of the watch the reading came from.
     */
    @ColumnInfo(name = "macAddress")
    private String macAddress;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    @ColumnInfo(name = "fallSleepTime")
    private String fallSleepTime;

    @ColumnInfo(name = "deepSleepDuration")
    private int deepSleepDuration;

    @ColumnInfo(name = "lightSleepDuration")
    private int lightSleepDuration;

    @ColumnInfo(name = "awakeDuration")
    private int awakeDuration;

    @ColumnInfo(name = "awakeTime")
    private String awakeTime;

    @ColumnInfo(name = "awakeCount")
    private int awakeCount;

    @ColumnInfo(name = "totalSleepDuration")
    private int totalSleepDuration;

    /**
     * Links the phase rows (SleepDetailData) of this record.
     */
    @ColumnInfo(name = "sleepDetailTimestamp")
    private long sleepDetailTimestamp;

    /**
     * Set once the record has been sent to the server.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;

    /**
     * Phase rows, filled in by the caller; not a column.
     */
    @Ignore
    private List<SleepDetailData> sleepDetails;

    @Ignore
    public SleepData() {
    }

    public SleepData(Long id, int mid, String macAddress, long timestamp, String dateTimes, String fallSleepTime, int deepSleepDuration, int lightSleepDuration, int awakeDuration, String awakeTime, int awakeCount, int totalSleepDuration, long sleepDetailTimestamp, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.fallSleepTime = fallSleepTime;
        this.deepSleepDuration = deepSleepDuration;
        this.lightSleepDuration = lightSleepDuration;
        this.awakeDuration = awakeDuration;
        this.awakeTime = awakeTime;
        this.awakeCount = awakeCount;
        this.totalSleepDuration = totalSleepDuration;
        this.sleepDetailTimestamp = sleepDetailTimestamp;
        this.upload = upload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public String getFallSleepTime() {
        return fallSleepTime;
    }

    public void setFallSleepTime(String fallSleepTime) {
        this.fallSleepTime = fallSleepTime;
    }

    public int getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public int getLightSleepDuration() {
        return lightSleepDuration;
    }

    public void setLightSleepDuration(int lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public int getAwakeDuration() {
        return awakeDuration;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public String getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(String awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getTotalSleepDuration() {
        return totalSleepDuration;
    }

    public void setTotalSleepDuration(int totalSleepDuration) {
        this.totalSleepDuration = totalSleepDuration;
    }

    public long getSleepDetailTimestamp() {
        return sleepDetailTimestamp;
    }

    public void setSleepDetailTimestamp(long sleepDetailTimestamp) {
        this.sleepDetailTimestamp = sleepDetailTimestamp;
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

    public List<SleepDetailData> getSleepDetails() {
        return sleepDetails;
    }

    public void setSleepDetails(List<SleepDetailData> sleepDetails) {
        this.sleepDetails = sleepDetails;
    }
}
