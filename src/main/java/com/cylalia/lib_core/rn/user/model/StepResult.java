package com.cylalia.lib_core.rn.user.model;

import java.util.List;

/**
 * Result code with the step entries of a query.
 */
public class StepResult {

    private int code;
    private List<Step> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Step> data) {
        this.data = data;
    }
}
