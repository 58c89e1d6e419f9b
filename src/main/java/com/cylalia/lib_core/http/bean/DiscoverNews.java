package com.cylalia.lib_core.http.bean;

/**
 * A health headline of the discover home page.
 */
public class DiscoverNews {
    private int id;
    private String img;
    private String title;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
