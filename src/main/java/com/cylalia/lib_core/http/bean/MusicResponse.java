package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Answer of watchMusic/query.
 */
public class MusicResponse {
    private List<MusicInfo> list;

    public List<MusicInfo> getList() {
        return list;
    }
}
