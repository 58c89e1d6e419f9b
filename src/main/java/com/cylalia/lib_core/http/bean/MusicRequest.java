package com.cylalia.lib_core.http.bean;

/**
 * Body of watchMusic/query.
 */
public class MusicRequest {
    private String currentPage;
    private String pageSize;
    private String keyword;
    private int musicType;
    private int flashType;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public void setFlashType(int flashType) {
        this.flashType = flashType;
    }
}
