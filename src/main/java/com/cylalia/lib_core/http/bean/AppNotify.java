package com.cylalia.lib_core.http.bean;

/**
 * A notice to show on the home screen (app/notice); style holds the NotifyStyle JSON.
 */
public class AppNotify {
    private int type;
    private String style;
    private String title;
    private String desc;
    private String descColor;
    private String img;
    private String mainButton;
    private String mainButtonValue;
    private String secondaryButton;
    private int mechanism;
    private long releaseTime;

    public int getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescColor() {
        return descColor;
    }

    public String getImg() {
        return img;
    }

    public String getMainButton() {
        return mainButton;
    }

    public String getMainButtonValue() {
        return mainButtonValue;
    }

    public String getSecondaryButton() {
        return secondaryButton;
    }

    public int getMechanism() {
        return mechanism;
    }

    public long getReleaseTime() {
        return releaseTime;
    }
}
