package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Answer of coupon/list.
 */
public class TicketResult {
    private List<TicketInfo> list;

    public List<TicketInfo> getList() {
        return list;
    }
}
