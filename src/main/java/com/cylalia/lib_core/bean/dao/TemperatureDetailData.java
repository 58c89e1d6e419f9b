/*
 * Room stores one detail reading per row through this entity and reads rows back through the full
 * constructor. The no-argument constructor plus setters is the way to build a reading for
 * insertion. Each column is a private field with a plain getter and setter, and none of them
 * checks its value.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One detail reading, a row of tempDetailTable. Its only link to TemperatureData is
 * detailTimestamp, which must equal the parent's detailTimestamp.
 */
@Entity(tableName = "tempDetailTable")
public class TemperatureDetailData {

    /**
     * A boxed Long lets id stay null before insert, and with autoGenerate Room treats null as
     * unset and lets SQLite assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id; //主键
    /**
     * A primitive long defaults to 0, so a reading whose detailTimestamp is never set would match
     * any parent row that also has 0.
     */
    @ColumnInfo(name = "detailTimestamp")
    private long detailTimestamp;//体温时间戳，用于查询详细体温
    @ColumnInfo(name = "timestamp")
    private long timestamp;//体温时间戳
    @ColumnInfo(name = "dateTimes")
    private String dateTimes; //日期时间字符串
    @ColumnInfo(name = "macAddress")
    private String macAddress;//设备mac地址
    @ColumnInfo(name = "bodyTemp")
    private double bodyTemp;//体表温
    @ColumnInfo(name = "shellTemp")
    private double shellTemp;//核心温度
    /**
     * Room stores this boolean as an INTEGER column holding 0 or 1.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;//是否上传

    /**
     * Same flag as isUpload().
     */
    @Ignore
    public boolean getUpload() {
        return this.upload;
    }

    public boolean isUpload() {
        return this.upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setShellTemp(double shellTemp) {
        this.shellTemp = shellTemp;
    }

    public double getShellTemp() {
        return this.shellTemp;
    }

    public double getBodyTemp() {
        return this.bodyTemp;
    }

    public void setBodyTemp(double bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDetailTimestamp() {
        return this.detailTimestamp;
    }

    public void setDetailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Meant for logs. A null dateTimes prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "TemperatureDetailData{" +
                "id=" + id +
                ", detailTimestamp=" + detailTimestamp +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", bodyTemp=" + bodyTemp +
                ", shellTemp=" + shellTemp +
                ", upload=" + upload +
                '}';
    }

    /**
     * Parameters follow field declaration order. bodyTemp and shellTemp are both double, so the
     * compiler does not catch a swap between them.
     */
    public TemperatureDetailData(Long id, long detailTimestamp, long timestamp, String dateTimes,
                                 String macAddress, double bodyTemp, double shellTemp, boolean upload) {
        // Room calls this constructor when loading a row and matches each parameter to the field
        // of the same name, so renaming a parameter away from its field breaks the mapping.
        this.id = id;
        this.detailTimestamp = detailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.macAddress = macAddress;
        this.bodyTemp = bodyTemp;
        this.shellTemp = shellTemp;
        this.upload = upload;
    }

    @Ignore
    public TemperatureDetailData() {
    }
}
