package com.cylalia.lib_core.bean.sport;

/**
 * Pace of one kilometre of a workout, in seconds per kilometre.
 */
public class SportPace {
    private int pace;

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }
}
