/*
 * Holds the summary of one blood pressure measurement as a Room row: systolic and diastolic
 * maximum, minimum and average as ints, plus the device MAC, timing values and a sync flag. Room
 * builds instances through the full constructor, because the no-argument constructor is marked
 * @Ignore. The detail list lives only in memory beside the stored columns. Callers fill it and
 * read it back through the list accessors.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * Blood pressure summary for one measurement, a row of bloodTable. Its detail rows are linked by
 * bloodDetailTimestamp, not by id.
 */
@Entity(tableName = "bloodTable")
public class BloodData {

    /**
     * A boxed Long so that a null id lets Room assign the next key on insert. A non-null id is
     * written as given, so reusing an existing value can collide with a stored row.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "mid")
    private int mid;                    // 血压测试capture Id，第几次测量

    /**
     * This is the link key: the BloodDetailData rows of this measurement carry the same value.
     */
    @ColumnInfo(name = "bloodDetailTimestamp")
    private long bloodDetailTimestamp;  // 血压测试历史详情（按分钟）的 timestamp

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;           // 血压测试历史详情（按分钟）的 date, times

    @ColumnInfo(name = "macAddress")
    private String macAddress;          // 设备名(MAC)

    /**
     * This is separate from bloodDetailTimestamp. Changing it does not change which detail rows
     * belong to this measurement.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;             // 记录时间戳

    /**
     * Pressure values are stored exactly as set, with no range check or unit conversion. Nothing
     * here derives the averages from the minimum and maximum, so callers must keep the three
     * values consistent.
     */
    @ColumnInfo(name = "maxSBP")
    private int maxSBP;                 // 收缩压最大值

    @ColumnInfo(name = "minSBP")
    private int minSBP;                 // 收缩压最小值

    @ColumnInfo(name = "avgSBP")
    private int avgSBP;                 // 收缩压平均值

    @ColumnInfo(name = "maxDBP")
    private int maxDBP;                 // 舒张压最大值

    @ColumnInfo(name = "minDBP")
    private int minDBP;                 // 舒张压最小值

    @ColumnInfo(name = "avgDBP")
    private int avgDBP;                 // 舒张压平均值

    /**
     * Room stores this boolean as an integer column holding 0 or 1.
     */
    @ColumnInfo(name = "upload")
    private boolean upload;             // 是否需要同步到服务器

    /**
     * Detail list, set by the caller; not a column.
     */
    @Ignore
    private List<BloodDetailData> bloodDetails;

    public int getAvgDBP() {
        return avgDBP;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public long getBloodDetailTimestamp() {
        return bloodDetailTimestamp;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public Long getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getMaxDBP() {
        return maxDBP;
    }

    public int getMaxSBP() {
        return maxSBP;
    }

    public int getMid() {
        return mid;
    }

    public int getMinDBP() {
        return minDBP;
    }

    public int getMinSBP() {
        return minSBP;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the same field as isUpload.
     */
    @Ignore
    public boolean getUpload() {
        return upload;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setBloodDetailTimestamp(long bloodDetailTimestamp) {
        this.bloodDetailTimestamp = bloodDetailTimestamp;
    }

    /**
     * This only replaces the cached list. Nothing in this method writes the rows anywhere.
     */
    public void setBloodDetails(List<BloodDetailData> bloodDetails) {
        // The caller's list reference is stored as is, so later changes to that list show through
        // getBloodDetails.
        this.bloodDetails = bloodDetails;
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

    public void setMaxDBP(int maxDBP) {
        this.maxDBP = maxDBP;
    }

    public void setMaxSBP(int maxSBP) {
        this.maxSBP = maxSBP;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinDBP(int minDBP) {
        this.minDBP = minDBP;
    }

    public void setMinSBP(int minSBP) {
        this.minSBP = minSBP;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isUpload() {
        return upload;
    }

    /**
     * The details list is not set here.
     */
    public BloodData(Long id, int mid, long bloodDetailTimestamp, String dateTimes, String macAddress, long timestamp, int maxSBP, int minSBP, int avgSBP, int maxDBP, int minDBP, int avgDBP, boolean upload) {
        // Room matches each constructor parameter to the field with the same name. Renaming a
        // parameter or a field without the other stops Room from using this constructor to read
        // rows.
        this.id = id;
        this.mid = mid;
        this.bloodDetailTimestamp = bloodDetailTimestamp;
        this.dateTimes = dateTimes;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.maxSBP = maxSBP;
        this.minSBP = minSBP;
        this.avgSBP = avgSBP;
        this.maxDBP = maxDBP;
        this.minDBP = minDBP;
        this.avgDBP = avgDBP;
        this.upload = upload;
    }

    @Ignore
    public BloodData() {
    }

    /**
     * Null until setBloodDetails is called.
     */
    public List<BloodDetailData> getBloodDetails() {
        return bloodDetails;
    }

    /**
     * An unset detail list prints as null.
     */
    @Override
    public String toString() {
        // The detail list is printed through List.toString, which calls each element's own
        // toString. The output therefore grows with the number of detail rows.
        return "BloodData{" +
                "id=" + id +
                ", mid=" + mid +
                ", bloodDetailTimestamp=" + bloodDetailTimestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", timestamp=" + timestamp +
                ", maxSBP=" + maxSBP +
                ", minSBP=" + minSBP +
                ", avgSBP=" + avgSBP +
                ", maxDBP=" + maxDBP +
                ", minDBP=" + minDBP +
                ", avgDBP=" + avgDBP +
                ", upload=" + upload +
                ", bloodDetails=" + bloodDetails +
                '}';
    }
}
