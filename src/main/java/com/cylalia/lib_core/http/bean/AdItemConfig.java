package com.cylalia.lib_core.http.bean;

/**
 * Switch of one ad network for one ad place.
 */
public class AdItemConfig {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}
