/*
 * Stores one blood pressure reading: systolic and diastolic values as ints, two separate
 * timestamps, a date and time string, and a flag for whether the reading still needs syncing. The
 * flag can be read through either getUpload or isUpload, which return the same field.
 */
package com.lanremex.WearPro.bean.dao;

public class BloodDetailData {

    /**
     * A boxed Long, so it can be null, unlike the primitive fields, which default to 0 or false.
     */
    private Long id;

    private long bloodDetailTimestamp;  // 血压测试历史详情（按分钟）的 timestamp

    private long timestamp;             // 记录时间戳

    private String dateTimes;           // 血压测试历史详情（按分钟）的 date, times

    private int SBP;                    // 收缩压

    private int DBP;                    // 舒张压

    private boolean upload;             // 是否需要同步到服务器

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
        return id;
    }

    public int getSBP() {
        return SBP;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getUpload() {
        return upload;
    }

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

    public void setSBP(int SBP) {
        this.SBP = SBP;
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

    /**
     * Takes arguments in field order, with bloodDetailTimestamp before timestamp and SBP before
     * DBP. Each pair shares a type, so swapping either pair compiles without error.
     */
    public BloodDetailData(Long id, long bloodDetailTimestamp, long timestamp,
            String dateTimes, int SBP, int DBP, boolean upload) {
        this.id = id;
        this.bloodDetailTimestamp = bloodDetailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.SBP = SBP;
        this.DBP = DBP;
        this.upload = upload;
    }

    /**
     * Leaves both pressures and both timestamps at 0, dateTimes null and upload false.
     */
    public BloodDetailData() {
    }
}
