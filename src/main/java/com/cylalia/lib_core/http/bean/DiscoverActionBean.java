package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * The actions section of the discover home page; type and typeUnionId open its full list.
 */
public class DiscoverActionBean {
    private int type;
    private int typeUnionId;
    private List<DiscoverAction> list;

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
    }

    public List<DiscoverAction> getList() {
        return list;
    }
}
