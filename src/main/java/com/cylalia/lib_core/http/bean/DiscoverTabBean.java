package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Answer of found/tabDetail.
 */
public class DiscoverTabBean {
    private List<DiscoverTabInfo> list;

    public List<DiscoverTabInfo> getList() {
        return list;
    }
}
