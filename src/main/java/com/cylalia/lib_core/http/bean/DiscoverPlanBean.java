package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * The plan section of the discover home page; type and typeUnionId open its full list.
 */
public class DiscoverPlanBean {
    private int type;
    private int typeUnionId;
    private List<DiscoverPlan> list;

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
    }

    public List<DiscoverPlan> getList() {
        return list;
    }
}
