package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * One page of the points store (point/store).
 */
public class IntegralStoreResponse {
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
     * One store item.
     */
    public static class ListDTO {
        private int id;
        private int type;
        private String title;
        private String subtitle;
        private int point;
        private String cardTitle;
        private int discount;
        private boolean needBindWatch;
        private boolean watchSupport;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getPoint() {
            return point;
        }

        public String getCardTitle() {
            return cardTitle;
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
