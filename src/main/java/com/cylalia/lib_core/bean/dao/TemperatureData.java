/*
 * Room entity for one summary temperature record from a device: surface and core readings, their
 * averages, maxima and minima, two timestamps, a date string and an upload flag. Room builds
 * loaded rows through the full constructor. The no-argument constructor and the setters serve code
 * that builds a record by hand before inserting it. The detail list lives only in memory and Room
 * never stores it, so after a query it is null until the caller loads the details by
 * detailTimestamp and attaches them.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * Summary temperature row of temperatureTable. Its detail readings are found by detailTimestamp,
 * not by id, so rows with the same detailTimestamp share the same detail rows.
 */
@Entity(tableName = "temperatureTable")
public class TemperatureData {

    /**
     * Boxed so it can be null: with autoGenerate, Room assigns a new key on insert when id is
     * null, and getId returns null for a record not yet inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id; //主键

    @ColumnInfo(name = "mid")
    private int mid;

    @ColumnInfo(name = "macAddress")
    private String macAddress;//设备mac地址

    @ColumnInfo(name = "detailTimestamp")
    private long detailTimestamp;//体温时间戳，用于查询详细体温

    @ColumnInfo(name = "timestamp")
    private long timestamp;//体温时间戳

    /**
     * Stored as given; nothing here derives it from timestamp, so the two can disagree if only one
     * of their setters is called.
     */
    @ColumnInfo(name = "dateTimes")
    private String dateTimes; //日期时间字符串
    @ColumnInfo(name = "bodyTemp")
    private double bodyTemp;//体表温
    @ColumnInfo(name = "shellTemp")
    private double shellTemp;//核心温度
    @ColumnInfo(name = "avgTemp")
    private double avgTemp;//体表平均温
    @ColumnInfo(name = "maxTemp")
    private double maxTemp;//体表最大温
    @ColumnInfo(name = "minTemp")
    private double minTemp;//体表最小温
    @ColumnInfo(name = "avgShellTemp")
    private double avgShellTemp;//核心平均温
    @ColumnInfo(name = "maxShellTemp")
    private double maxShellTemp;//核心最大温
    @ColumnInfo(name = "minShellTemp")
    private double minShellTemp;//核心最小温

    /**
     * Room keeps it as 0 or 1 in SQLite; a record made with the no-argument constructor starts as
     * false.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;//是否上传

    public void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public double getMaxTemp() {
        return this.maxTemp;
    }

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    public double getMinTemp() {
        return this.minTemp;
    }

    public void setMaxShellTemp(double maxShellTemp) {
        this.maxShellTemp = maxShellTemp;
    }

    public double getMaxShellTemp() {
        return this.maxShellTemp;
    }

    public void setMinShellTemp(double minShellTemp) {
        this.minShellTemp = minShellTemp;
    }

    public double getMinShellTemp() {
        return this.minShellTemp;
    }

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

    /**
     * Detail readings, set by the caller; not a column.
     */
    @Ignore
    private List<TemperatureDetailData> tempDetailData;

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

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getMid() {
        return this.mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getAvgTemp() {
        return this.avgTemp;
    }

    public void setAvgTemp(double avgTemp) {
        this.avgTemp = avgTemp;
    }

    public double getAvgShellTemp() {
        return this.avgShellTemp;
    }

    public void setAvgShellTemp(double avgShellTemp) {
        this.avgShellTemp = avgShellTemp;
    }
    /**
     * Null until setTempDetailData is called.
     */
    public List<TemperatureDetailData> getTempDetailData() {
        return tempDetailData;
    }

    /**
     * Replaces the list in memory only; nothing is written to the detail table.
     */
    public void setTempDetailData(List<TemperatureDetailData> tempDetailData) {
        this.tempDetailData = tempDetailData;
    }

    /**
     * Room uses this constructor to build rows from queries, matching each parameter to the field
     * of the same name. tempDetailData has no parameter, so it stays null on loaded rows.
     */
    public TemperatureData(Long id, int mid, String macAddress, long detailTimestamp, long timestamp, String dateTimes, double bodyTemp,
            double shellTemp, double avgTemp, double maxTemp, double minTemp, double avgShellTemp, double maxShellTemp, double minShellTemp,
            boolean upload) {
        this.id = id;
        this.mid = mid;
        this.macAddress = macAddress;
        this.detailTimestamp = detailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.bodyTemp = bodyTemp;
        this.shellTemp = shellTemp;
        this.avgTemp = avgTemp;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.avgShellTemp = avgShellTemp;
        this.maxShellTemp = maxShellTemp;
        this.minShellTemp = minShellTemp;
        this.upload = upload;
    }

    @Ignore
    public TemperatureData() {
    }
}
