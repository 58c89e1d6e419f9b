/*
 * Holds one heart-rate sample as a row of heartDetailTable, and Room fills rows through the full
 * constructor since the empty one is @Ignore. The upload flag can be read through isUpload or
 * getUpload, which return the same field. compareTo orders samples by the timestamp column, so a
 * list of samples can be sorted into time order.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 心率数据都存同一个表里,表中的字段status标注心率的类型,默认为0
 */
@Entity(tableName = "heartDetailTable")
public class HeartDetailData implements Comparable<HeartDetailData> {

    /**
     * A null id leaves the key unset so Room generates one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * 精准时间戳
     */
    @ColumnInfo(name = "detailTimestamp")
    private long detailTimestamp;

    /**
     * compareTo orders samples by this field; detailTimestamp plays no part in ordering.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    /**
     * 日期
     */
    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    /**
     * 手表MAC地址
     */
    @ColumnInfo(name = "macAddress")
    private String macAddress;

    /**
     * 心率值
     */
    @ColumnInfo(name = "heart")
    private int heart;

    /**
     * 当前心率的类型,默认0
     */
    @ColumnInfo(name = "status",defaultValue = "0")
    private int status;

    /**
     * 上传到服务器,false未上传,true上传
     */
    @ColumnInfo(name = "upload")
    private boolean upload;

    @Ignore
    public HeartDetailData(){
    }

    public HeartDetailData(Long id, long detailTimestamp, long timestamp, String dateTimes,
                           String macAddress, int heart, int status, boolean upload) {
        this.id = id;
        this.detailTimestamp = detailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.macAddress = macAddress;
        this.heart = heart;
        this.status = status;
        this.upload = upload;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public long getDetailTimestamp() {
        return detailTimestamp;
    }

    public int getHeart() {
        return heart;
    }

    public Long getId() {
        return this.id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Ignore
    public boolean getUpload() {
        return upload;
    }

    public boolean isUpload() { return upload;  }


    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDetailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @NonNull
    @Override
    public String toString() {
        return "HeartDetailData{" +
                "id=" + id +
                ", detailTimestamp=" + detailTimestamp +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", heart=" + heart +
                ", status=" + status +
                ", upload=" + upload +
                '}';
    }

    /**
     * Orders by timestamp alone, and Long.compare cannot overflow on large gaps the way a
     * subtraction could. For timestamps 100 and 200 it returns -1. Two samples with equal
     * timestamps compare as 0 even when other fields differ.
     */
    @Override
    public int compareTo(@NonNull HeartDetailData o) {
        return Long.compare(this.timestamp, o.timestamp);
    }
}
