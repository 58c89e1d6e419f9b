package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * One page of the coupons bought with points (point/store/mine).
 */
public class IntegralMineResponse {
    private int pageNum;
    private String isNextPage;
    private List<ListDTO> list;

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
     * One bought coupon.
     */
    public static class ListDTO {
        private int type;
        private int status;
        private int point;
        private String title;
        private long startTimestamp;
        private long endTimestamp;
        private int discount;
        private boolean needBindWatch;
        private boolean watchSupport;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getPoint() {
            return point;
        }

        public String getTitle() {
            return title;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public int getDiscount() {
            return discount;
        }

        public boolean isNeedBindWatch() {
            return needBindWatch;
        }

        public boolean isWatchSupport() {
            return watchSupport;
        }
    }
}
