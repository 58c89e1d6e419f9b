package com.cylalia.lib_core.rn.system.module;

/**
 * Request from a page to turn its back gesture off or on.
 */
public class BackGesture {

    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }
}
