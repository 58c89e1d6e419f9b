package com.cylalia.lib_core.bean.sport;

/**
 * One tab of the workout history: the sport type it filters on (-1 for all) and its label.
 */
public class SportTabIndex {
    private int type;
    private String name;

    public SportTabIndex() {
    }

    public SportTabIndex(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
