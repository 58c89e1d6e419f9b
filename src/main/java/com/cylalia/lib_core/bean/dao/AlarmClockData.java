package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "AlarmClockTable")
public class AlarmClockData implements Serializable {

    /**
     * Boxed Long, so an unsaved object can hold null. On insert Room treats null as unset and
     * SQLite assigns the next id, while a non-null value is written as given.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo(name = "mac")
    private String mac;
    @ColumnInfo(name = "mid")
    private int mid;
    /**
     * Like the other String columns this is nullable text; nothing here checks its format, so any
     * parsing is left to callers.
     */
    @ColumnInfo(name = "upload")
    private String upload;
    @ColumnInfo(name = "time")
    private String time;
    @ColumnInfo(name = "type")
    private String type;
    @ColumnInfo(name = "cycle")
    private String cycle;
    @ColumnInfo(name = "alarm_time")
    private String alarm_time;
    @ColumnInfo(name = "remind")
    private String remind;

    /**
     * Ignored by Room, so reading rows always goes through the full constructor. Code that uses
     * this one gets id null, mid 0 and every text field null until they are set.
     */
    @Ignore
    public AlarmClockData() {
    }

    public AlarmClockData(Long id, String mac, int mid, String upload, String time, String type, String cycle, String alarm_time, String remind) {
        this.id = id;
        this.mac = mac;
        this.mid = mid;
        this.upload = upload;
        this.time = time;
        this.type = type;
        this.cycle = cycle;
        this.alarm_time = alarm_time;
        this.remind = remind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlarmClockData that = (AlarmClockData) o;
        // Null-safe comparison of all nine fields. Because id is included, an object before insert
        // (id null) does not equal the same row read back with, say, id 5.
        return mid == that.mid &&
                Objects.equals(id, that.id) &&
                Objects.equals(mac, that.mac) &&
                Objects.equals(upload, that.upload) &&
                Objects.equals(time, that.time) &&
                Objects.equals(type, that.type) &&
                Objects.equals(cycle, that.cycle) &&
                Objects.equals(alarm_time, that.alarm_time) &&
                Objects.equals(remind, that.remind);
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public String getCycle() {
        return cycle;
    }

    public Long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public int getMid() {
        return mid;
    }

    public String getRemind() {
        return remind;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUpload() {
        return upload;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects share a hash. Changing any
        // field of an object stored in a HashSet changes its hash, and the set can no longer find
        // it.
        return Objects.hash(id, mac, mid, upload, time, type, cycle, alarm_time, remind);
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        return "AlarmClockData{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", mid='" + mid + '\'' +
                ", upload='" + upload + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", cycle='" + cycle + '\'' +
                ", alarm_time='" + alarm_time + '\'' +
                ", remind='" + remind + '\'' +
                '}';
    }
}
