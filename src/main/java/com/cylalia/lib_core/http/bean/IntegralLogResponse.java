package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * One page of the points log (point/log).
 */
public class IntegralLogResponse {
    private int point;
    private int pageNum;
    private String isNextPage;
    private List<ListDTO> list;

    public int getPoint() {
        return point;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getIsNextPage() {
        return isNextPage;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One points change.
     */
    public static class ListDTO {
        private String title;
        private long timestamp;
        private int point;

        public String getTitle() {
            return title;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getPoint() {
            return point;
        }
    }
}
