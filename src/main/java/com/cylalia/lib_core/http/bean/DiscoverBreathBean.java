package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * The breathing section of the discover home page; type and typeUnionId open its full list.
 */
public class DiscoverBreathBean {
    private int type;
    private int typeUnionId;
    private List<DiscoverBreath> list;

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
    }

    public List<DiscoverBreath> getList() {
        return list;
    }
}
