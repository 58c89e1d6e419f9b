package com.cylalia.lib_core.http.bean;

/**
 * One article of a health-science category.
 */
public class HealthIntroduce {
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
