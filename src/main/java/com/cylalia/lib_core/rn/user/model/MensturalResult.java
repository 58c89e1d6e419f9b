package com.cylalia.lib_core.rn.user.model;

/**
 * Result code with the menstrual settings.
 */
public class MensturalResult {

    private int code;
    private Menstural data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Menstural data) {
        this.data = data;
    }
}
