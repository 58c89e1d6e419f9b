package com.cylalia.lib_core.bean.theme;

import java.util.List;

/**
 * One page of the user's themes (themeSkin/mine): the items and the paging state. isNextPage is the
 * server's flag string for whether a further page exists.
 */
public class ThemeMineData {
    private int pageNum;
    private String isNextPage;
    private List<ThemeInfo> list;

    public String getIsNextPage() {
        return isNextPage;
    }

    public List<ThemeInfo> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
