package com.cylalia.lib_core.bean.palying;

/**
 * One entry of the fun page list: cover image, description, length in seconds and the link it
 * opens.
 */
public class Palying {
    private String img;
    private String desc;
    /**
     * Length in seconds.
     */
    private long duration;
    private String link;

    public String getDesc() {
        return desc;
    }

    public long getDuration() {
        return duration;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
