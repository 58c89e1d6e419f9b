package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Answer of found/queryPage.
 */
public class DiscoverResponse {
    private List<DiscoverInfo> list;

    public List<DiscoverInfo> getList() {
        return list;
    }
}
