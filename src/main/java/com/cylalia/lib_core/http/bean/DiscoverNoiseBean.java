package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * The white-noise section of the discover home page; type and typeUnionId open its full list.
 */
public class DiscoverNoiseBean {
    private int type;
    private int typeUnionId;
    private List<DiscoverNoise> list;

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
    }

    public List<DiscoverNoise> getList() {
        return list;
    }
}
