package com.cylalia.lib_core.http.bean;

/**
 * Body of the sleep-music play record upload.
 */
public class MusicRecord {
    private int id;
    private int planId;
    private long datetime;
    private int duration;
    private boolean newOne;

    public void setId(int id) {
        this.id = id;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNewOne(boolean newOne) {
        this.newOne = newOne;
    }
}
