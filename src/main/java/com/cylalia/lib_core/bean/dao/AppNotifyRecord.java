package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room row recording that an app notice (by its release time) was shown to a user.
 */
@Entity(tableName = "AppNotifyRecordTable")
public class AppNotifyRecord {

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * Id of the user the notice was shown to.
     */
    @ColumnInfo(name = "mid")
    private int mid;

    @ColumnInfo(name = "releaseTime")
    private long releaseTime;

    /**
     * When it was shown.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @Ignore
    public AppNotifyRecord() {
    }

    public AppNotifyRecord(Long id, int mid, long releaseTime, long timestamp) {
        this.id = id;
        this.mid = mid;
        this.releaseTime = releaseTime;
        this.timestamp = timestamp;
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

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
