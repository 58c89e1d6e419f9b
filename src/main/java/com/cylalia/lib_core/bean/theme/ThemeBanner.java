package com.cylalia.lib_core.bean.theme;

/**
 * Banner of the theme store: image, title, subtitle and the id of the theme a tap opens.
 */
public class ThemeBanner {
    private String img;
    private String title;
    private String subtitle;
    private int themeSkinId;

    public String getImg() {
        return img;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getThemeSkinId() {
        return themeSkinId;
    }

    public String getTitle() {
        return title;
    }
}
