package com.cylalia.lib_core.http.bean;

/**
 * Banner of the discover home page; type says what typeUnionId opens.
 */
public class DiscoverBanner {
    private int type;
    private int typeUnionId;
    private String backgroundImg;
    private String title;
    private String subtitle;

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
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
}
