package com.cylalia.lib_core.rn.user.model;

import com.cylalia.lib_core.bean.health.BloodOxygen;
import java.util.List;

/**
 * Result code with the blood oxygen entries of a query.
 */
public class BloodOxygenResult {

    private int code;
    private List<BloodOxygen> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<BloodOxygen> data) {
        this.data = data;
    }
}
