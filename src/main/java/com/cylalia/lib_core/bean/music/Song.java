package com.cylalia.lib_core.bean.music;

import java.util.List;

/**
 * One song of the music screens: a local audio file (name, singer, path, length, size), a song
 * stored on the watch (its name as the watch's bytes), or a title row between the groups (title
 * set). The transfer list keeps, per song, its position, whether it was sent, the MAC addresses of
 * the watches that have it and when it was added; that list is saved as JSON.
 */
public class Song {
    private int index;
    private String name;
    private String singer;
    private String path;
    private int duration;
    private long size;
    private boolean title;
    private boolean flag;
    private List<String> macs;
    private long timestamp;
    /**
     * Song name as the watch reported it.
     */
    private byte[] nameBytes;

    public Song() {
    }

    /**
     * Title row with the given text.
     */
    public Song(String name) {
        this.name = name;
        this.title = true;
    }

    public int getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public List<String> getMacs() {
        return macs;
    }

    public String getName() {
        return name;
    }

    public byte[] getNameBytes() {
        return nameBytes;
    }

    public String getPath() {
        return path;
    }

    public String getSinger() {
        return singer;
    }

    public long getSize() {
        return size;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isTitle() {
        return title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMacs(List<String> macs) {
        this.macs = macs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameBytes(byte[] nameBytes) {
        this.nameBytes = nameBytes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
