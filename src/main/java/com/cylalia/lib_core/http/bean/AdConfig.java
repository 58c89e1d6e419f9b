package com.cylalia.lib_core.http.bean;

/**
 * One ad place: the per-network switches and the pause before it shows again.
 */
public class AdConfig {
    private AdItemConfig yunban;
    private AdItemConfig bjmob;
    private int nextTime;

    public AdItemConfig getYunban() {
        return yunban;
    }

    public AdItemConfig getBjmob() {
        return bjmob;
    }

    public int getNextTime() {
        return nextTime;
    }
}
