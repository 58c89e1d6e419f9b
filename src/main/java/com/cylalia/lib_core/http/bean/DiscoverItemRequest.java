package com.cylalia.lib_core.http.bean;

/**
 * Body of the paged discover item queries (audio and image-text lists).
 */
public class DiscoverItemRequest {
    private int foundId;
    private int currentPage;
    private int pageSize;

    public void setFoundId(int foundId) {
        this.foundId = foundId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
