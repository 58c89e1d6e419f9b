package com.cylalia.lib_core.bean.dial;

import com.cylalia.lib_core.bean.dao.WatchFaceData;

import java.util.List;

/**
 * One page of watch faces (the paged watchFace lists: new, hot, dynamic, non-free): the items and
 * the paging state. isNextPage is the server's flag string for whether a further page exists.
 */
public class DialBean {
    private int pageNum;
    private String isNextPage;
    private List<WatchFaceData> list;

    public String getIsNextPage() {
        return isNextPage;
    }

    public List<WatchFaceData> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
