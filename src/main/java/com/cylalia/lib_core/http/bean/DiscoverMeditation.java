package com.cylalia.lib_core.http.bean;

/**
 * A meditation item of the discover home page.
 */
public class DiscoverMeditation {
    private int id;
    private String img;
    private String title;
    private boolean free;
    private int duration;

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

    public int getDuration() {
        return duration;
    }
}
