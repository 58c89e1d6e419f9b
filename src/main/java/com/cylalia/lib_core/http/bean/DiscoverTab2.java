package com.cylalia.lib_core.http.bean;

/**
 * A shortcut tab of the discover home page; url is opened on tap.
 */
public class DiscoverTab2 {
    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
