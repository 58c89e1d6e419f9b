package com.cylalia.lib_core.rn.user.model;

/**
 * Result code with the menstrual history.
 */
public class MensturalHistoryResult {

    private int code;
    private MensturalHistory data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(MensturalHistory data) {
        this.data = data;
    }
}
