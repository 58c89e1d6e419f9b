package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * Room row for one day of blood oxygen: the day's extremes and average. The readings of that day
 * are oxygenDetailTable rows sharing oxygenDetailTimestamp; they are not loaded with this row.
 */
@Entity(tableName = "oxygenTable")
public class OxygenData {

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
     * Links the detail rows (OxygenDetailData) of this record.
     */
    @ColumnInfo(name = "oxygenDetailTimestamp")
    private long oxygenDetailTimestamp;

    /**
     * MAC address of the watch the reading came from.
     */
    @ColumnInfo(name = "macAddress")
    private String macAddress;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    @ColumnInfo(name = "maxOxygen")
    private int maxOxygen;

    @ColumnInfo(name = "minOxygen")
    private int minOxygen;

    @ColumnInfo(name = "avgOxygen")
    private int avgOxygen;

    @ColumnInfo(name = "oxygen")
    private int oxygen;

    /**
     * Set once the record has been sent to the server.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;

    /**
     * Detail rows, filled in by the caller; not a column.
     */
    @Ignore
    private List<OxygenDetailData> oxygenDetailDataList;

    @Ignore
    public OxygenData() {
    }

    public OxygenData(Long id, int mid, long oxygenDetailTimestamp, String macAddress, long timestamp, String dateTimes, int maxOxygen, int minOxygen, int avgOxygen, int oxygen, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.oxygenDetailTimestamp = oxygenDetailTimestamp;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.maxOxygen = maxOxygen;
        this.minOxygen = minOxygen;
        this.avgOxygen = avgOxygen;
        this.oxygen = oxygen;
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

    public long getOxygenDetailTimestamp() {
        return oxygenDetailTimestamp;
    }

    public void setOxygenDetailTimestamp(long oxygenDetailTimestamp) {
        this.oxygenDetailTimestamp = oxygenDetailTimestamp;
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

    public int getAvgOxygen() {
        return avgOxygen;
    }

    public void setAvgOxygen(int avgOxygen) {
        this.avgOxygen = avgOxygen;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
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

    public List<OxygenDetailData> getOxygenDetailDataList() {
        return oxygenDetailDataList;
    }

    public void setOxygenDetailDataList(List<OxygenDetailData> oxygenDetailDataList) {
        this.oxygenDetailDataList = oxygenDetailDataList;
    }
}
