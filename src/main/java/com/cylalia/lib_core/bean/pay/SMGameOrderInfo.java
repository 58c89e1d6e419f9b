package com.cylalia.lib_core.bean.pay;

/**
 * One bought watch game in order/watchGame: what the order list shows (name, subtitle, header
 * image, price in cents with its currency, order time in milliseconds) and what starting the game
 * needs (gid, tagId, resourceUrl, vertical).
 */
public class SMGameOrderInfo {
    private int gid;
    private int tagId;
    private String gname;
    private String title;
    private String header;
    private String resourceUrl;
    private int vertical;
    private String currency;
    /**
     * Price in cents.
     */
    private int amount;
    private long createTime;

    public int getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getHeader() {
        return header;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public int getVertical() {
        return vertical;
    }
}
