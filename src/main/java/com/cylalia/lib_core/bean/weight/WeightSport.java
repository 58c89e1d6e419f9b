package com.cylalia.lib_core.bean.weight;

/**
 * One suggested exercise of the weight plan: drawable and string resource ids and the minutes it
 * takes.
 */
public class WeightSport {
    private int img;
    private int nameId;
    /**
     * Minutes.
     */
    private int duration;

    public WeightSport(int img, int nameId, int duration) {
        this.img = img;
        this.nameId = nameId;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public int getImg() {
        return img;
    }

    public int getNameId() {
        return nameId;
    }
}
