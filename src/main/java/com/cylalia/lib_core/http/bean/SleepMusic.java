package com.cylalia.lib_core.http.bean;

/**
 * One sleep-music item of a group.
 */
public class SleepMusic {
    private int id;
    private String img;
    private String title;
    private boolean free;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFree() {
        return free;
    }
}
