package com.cylalia.lib_core.http.bean;

/**
 * One entry of the discover list (found/queryPage).
 */
public class DiscoverInfo {
    private int id;
    private int type;
    private String backgroundImg;
    private String title;
    private String subtitle;
    private boolean free;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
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
}
