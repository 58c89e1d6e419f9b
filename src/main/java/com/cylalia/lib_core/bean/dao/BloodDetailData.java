/*
 * Holds one blood-pressure reading (systolic and diastolic values, two timestamps, a date string,
 * a device MAC address and an upload flag) as a row of the Room table bloodDetailTable. Room
 * builds rows through the full constructor because the empty one is marked @Ignore. Callers use
 * the setters to edit a reading or flip the upload flag before writing it back.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "bloodDetailTable")
public class BloodDetailData {

    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * 具体的时间
     */
    @ColumnInfo(name = "bloodDetailTimestamp")
    private long bloodDetailTimestamp;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    @ColumnInfo(name = "macAddress")
    private String macAddress;

    /**
     * 高压
     */
    @ColumnInfo(name = "SBP")
    private int SBP;

    /**
     * 低压
     */
    @ColumnInfo(name = "DBP")
    private int DBP;

    @ColumnInfo(name = "upload")
    private boolean upload;

    /**
     * Hidden from Room so that it maps rows through the eight-argument constructor; code building
     * a reading by hand can start here and fill fields with setters.
     */
    @Ignore
    public BloodDetailData(){
    }

    /**
     * Room matches these parameters to fields by name, so renaming a parameter without its field
     * breaks the row mapping.
     */
    public BloodDetailData(Long id, long bloodDetailTimestamp, long timestamp, String dateTimes,
                           String macAddress, int SBP, int DBP, boolean upload) {
        this.id = id;
        this.bloodDetailTimestamp = bloodDetailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.macAddress = macAddress;
        this.SBP = SBP;
        this.DBP = DBP;
        this.upload = upload;
    }

    public long getBloodDetailTimestamp() {
        return bloodDetailTimestamp;
    }

    public int getDBP() {
        return DBP;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public Long getId() {
        return this.id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getSBP() {
        return SBP;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isUpload() { return upload;  }

    public void setBloodDetailTimestamp(long bloodDetailTimestamp) {
        this.bloodDetailTimestamp = bloodDetailTimestamp;
    }

    public void setDBP(int DBP) {
        this.DBP = DBP;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSBP(int SBP) {
        this.SBP = SBP;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    /**
     * Used for logging; the MAC address is not part of the text.
     */
    @NonNull
    @Override
    public String toString() {
        return "BloodDetailData{" +
                "id=" + id +
                ", bloodDetailTimestamp=" + bloodDetailTimestamp +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", SBP=" + SBP +
                ", DBP=" + DBP +
                ", upload=" + upload +
                '}';
    }

}
