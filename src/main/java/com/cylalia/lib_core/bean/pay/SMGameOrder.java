package com.cylalia.lib_core.bean.pay;

import java.util.List;

/**
 * One page of watch game orders (order/watchGame): the items and the paging state. isNextPage is
 * the server's flag string for whether a further page exists.
 */
public class SMGameOrder {
    private int pageNum;
    private String isNextPage;
    private List<SMGameOrderInfo> list;

    public String getIsNextPage() {
        return isNextPage;
    }

    public List<SMGameOrderInfo> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
