package com.cylalia.lib_core.rn.system.module;

/**
 * Request from a page for its screen orientation: 1 for landscape, anything else portrait.
 */
public class Orientation {

    private int type;

    public int getType() {
        return type;
    }
}
