package com.cylalia.lib_core.http.bean;

/**
 * A training plan of the discover home page.
 */
public class DiscoverPlan {
    private int foundId;
    private String backgroundImg;
    private String title;
    private String subtitle;
    private boolean free;
    private int week;
    private int day;

    public int getFoundId() {
        return foundId;
    }

    public String getBackgroundImg() {
        return backgroundImg;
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
}
