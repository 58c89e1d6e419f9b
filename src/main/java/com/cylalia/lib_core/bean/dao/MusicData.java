package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room row for one music file stored on the phone for the watch: its name, singer, path, length
 * and size, and whether it was downloaded and sent to the watch.
 */
@Entity(tableName = "musicTable")
public class MusicData {

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "singer")
    private String singer;

    @ColumnInfo(name = "path")
    private String path;

    @ColumnInfo(name = "duration")
    private int duration;

    @ColumnInfo(name = "size")
    private long size;

    @ColumnInfo(name = "downFlag")
    private boolean downFlag;

    /**
     * Set once the file is on the watch.
     */
    @ColumnInfo(name = "syncFlag")
    private boolean syncFlag;

    @Ignore
    public MusicData() {
    }

    public MusicData(Long id, String name, String singer, String path, int duration, long size, boolean downFlag, boolean syncFlag) {
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.downFlag = downFlag;
        this.syncFlag = syncFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isDownFlag() {
        return downFlag;
    }

    public void setDownFlag(boolean downFlag) {
        this.downFlag = downFlag;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }
}
