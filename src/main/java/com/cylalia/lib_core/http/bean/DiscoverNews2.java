package com.cylalia.lib_core.http.bean;

/**
 * A game, novel or news entry of the discover home page.
 */
public class DiscoverNews2 {
    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
