package com.cylalia.lib_core.rn.device.model;

/**
 * Reminder mode answered to the React Native pages.
 */
public class Reminder {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
