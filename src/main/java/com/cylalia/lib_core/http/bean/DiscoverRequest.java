package com.cylalia.lib_core.http.bean;

/**
 * Body of found/queryPage.
 */
public class DiscoverRequest {
    private int currentPage;
    private int pageSize;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
