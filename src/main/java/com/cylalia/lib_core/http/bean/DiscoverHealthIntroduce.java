package com.cylalia.lib_core.http.bean;

/**
 * Health-science block of the discover home page.
 */
public class DiscoverHealthIntroduce {
    private int healthHeadLine;

    public int getHealthHeadLine() {
        return healthHeadLine;
    }
}
