package com.cylalia.lib_core.http.bean;

/**
 * A custom watch-face template (watchFace/custom).
 */
public class WatchFaceCustomBean {
    private int id;
    private String type;
    private String location;
    private String groupNo;
    private String preview;
    private String frontImage1;
    private String frontImage2;
    private int bgWidth;
    private int bgHeight;
    private int thumbWidth;
    private int thumbHeight;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public String getPreview() {
        return preview;
    }

    public String getFrontImage1() {
        return frontImage1;
    }

    public String getFrontImage2() {
        return frontImage2;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }
}
