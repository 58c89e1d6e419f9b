package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * The meditation section of the discover home page; type and typeUnionId open its full list.
 */
public class DiscoverMeditationBean {
    private int type;
    private int typeUnionId;
    private List<DiscoverMeditation> list;

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
    }

    public List<DiscoverMeditation> getList() {
        return list;
    }
}
