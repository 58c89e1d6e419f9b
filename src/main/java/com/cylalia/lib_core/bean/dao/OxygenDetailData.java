package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room row for one blood oxygen reading. oxygenDetailTimestamp ties it to its day (OxygenData).
 */
@Entity(tableName = "oxygenDetailTable")
public class OxygenDetailData {

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "oxygenDetailTimestamp")
    private long oxygenDetailTimestamp;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    /**
     * MAC address of the watch the reading came from.
     */
    @ColumnInfo(name = "macAddress")
    private String macAddress;

    @ColumnInfo(name = "oxygen")
    private int oxygen;

    /**
     * Set once the record has been sent to the server.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;

    @Ignore
    public OxygenDetailData() {
    }

    public OxygenDetailData(Long id, long oxygenDetailTimestamp, long timestamp, String dateTimes, String macAddress, int oxygen, boolean upload) {
        this.id = id;
        this.oxygenDetailTimestamp = oxygenDetailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.macAddress = macAddress;
        this.oxygen = oxygen;
        this.upload = upload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOxygenDetailTimestamp() {
        return oxygenDetailTimestamp;
    }

    public void setOxygenDetailTimestamp(long oxygenDetailTimestamp) {
        this.oxygenDetailTimestamp = oxygenDetailTimestamp;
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

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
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
}
