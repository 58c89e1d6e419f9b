package com.cylalia.lib_core.http.bean;

/**
 * One item of a discover tab page (found/tabDetail).
 */
public class DiscoverTabInfo {
    private int id;
    private String img;
    private String title;
    private String subtitle;
    private boolean free;
    private int week;
    private int day;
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

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isFree() {
        return free;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }

    public int getDuration() {
        return duration;
    }
}
