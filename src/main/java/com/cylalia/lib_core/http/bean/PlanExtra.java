package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * One advice group of a plan (found/plan/extras).
 */
public class PlanExtra {
    private List<PlanExtraInfo> itemList;

    public List<PlanExtraInfo> getItemList() {
        return itemList;
    }
}
