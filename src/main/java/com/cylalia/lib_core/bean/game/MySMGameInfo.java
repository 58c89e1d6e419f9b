package com.cylalia.lib_core.bean.game;

/**
 * Watch game as adapter/games and adapter/game return it: the shop entry (id, name, subtitle,
 * header image, type, price in cents with its currency, free and bought flags) plus the fields the
 * game SDK reads when the entry is copied into its own game info through Gson (gid, tagId,
 * resourceUrl, vertical).
 */
public class MySMGameInfo {
    private int id;
    private int gid;
    private int tagId;
    private String gname;
    private String title;
    private String header;
    private String resourceUrl;
    private int vertical;
    private int type;
    private boolean free;
    private boolean buy;
    private String currency;
    /**
     * Price in cents.
     */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGname() {
        return gname;
    }

    public String getHeader() {
        return header;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isFree() {
        return free;
    }
}
