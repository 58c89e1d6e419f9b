package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * Room row for one day of blood glucose: the day's extremes and average. The readings of that day
 * are glucoseDetailTable rows sharing glucoseDetailTimestamp; they are not loaded with this row.
 */
@Entity(tableName = "glucoseTable")
public class GlucoseData {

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
     * Links the detail rows (GlucoseDetailData) of this record.
     */
    @ColumnInfo(name = "glucoseDetailTimestamp")
    private long glucoseDetailTimestamp;

    /**
     * MAC address of the watch the reading came from.
     */
    @ColumnInfo(name = "macAddress")
    private String macAddress;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    @ColumnInfo(name = "maxGlucose")
    private int maxGlucose;

    @ColumnInfo(name = "minGlucose")
    private int minGlucose;

    @ColumnInfo(name = "avgGlucose")
    private int avgGlucose;

    @ColumnInfo(name = "glucose")
    private int glucose;

    /**
     * Set once the record has been sent to the server.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;

    /**
     * Detail rows, filled in by the caller; not a column.
     */
    @Ignore
    private List<GlucoseDetailData> glucoseDetailDataList;

    @Ignore
    public GlucoseData() {
    }

    public GlucoseData(Long id, int mid, long glucoseDetailTimestamp, String macAddress, long timestamp, String dateTimes, int maxGlucose, int minGlucose, int avgGlucose, int glucose, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.glucoseDetailTimestamp = glucoseDetailTimestamp;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.maxGlucose = maxGlucose;
        this.minGlucose = minGlucose;
        this.avgGlucose = avgGlucose;
        this.glucose = glucose;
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

    public long getGlucoseDetailTimestamp() {
        return glucoseDetailTimestamp;
    }

    public void setGlucoseDetailTimestamp(long glucoseDetailTimestamp) {
        this.glucoseDetailTimestamp = glucoseDetailTimestamp;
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

    public int getAvgGlucose() {
        return avgGlucose;
    }

    public void setAvgGlucose(int avgGlucose) {
        this.avgGlucose = avgGlucose;
    }

    public int getGlucose() {
        return glucose;
    }

    public void setGlucose(int glucose) {
        this.glucose = glucose;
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

    public List<GlucoseDetailData> getGlucoseDetailDataList() {
        return glucoseDetailDataList;
    }

    public void setGlucoseDetailDataList(List<GlucoseDetailData> glucoseDetailDataList) {
        this.glucoseDetailDataList = glucoseDetailDataList;
    }
}
