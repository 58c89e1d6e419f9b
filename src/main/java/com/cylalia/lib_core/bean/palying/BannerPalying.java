package com.cylalia.lib_core.bean.palying;

/**
 * Banner of the fun page (found/haveFun/banner): image, link and type (2 marks a video).
 */
public class BannerPalying {
    private String img;
    private String link;
    private int type;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }
}
