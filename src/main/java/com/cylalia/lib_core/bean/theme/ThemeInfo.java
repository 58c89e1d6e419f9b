package com.cylalia.lib_core.bean.theme;

import java.io.Serializable;
import java.util.List;

/**
 * One app theme (skin) of the theme store: id, title, cover, preview and in-use images, how it is
 * bought (buyType: free, points or money), its price in points or in cents with the currency,
 * whether the user owns it, the address of its skin package and, once downloaded, the local path of
 * that package. Saved as JSON under "skin_path" when applied, and passed to the theme details
 * screen as a Serializable extra.
 */
public class ThemeInfo implements Serializable {
    private int id;
    private String title;
    private String thumbImg;
    private String usedImg;
    private List<String> descImg;
    private int buyType;
    private int point;
    private String currency;
    /**
     * Price in cents.
     */
    private int amount;
    private boolean buyed;
    private String androidPack;
    private String locationPack;

    public int getAmount() {
        return amount;
    }

    public String getAndroidPack() {
        return androidPack;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getDescImg() {
        return descImg;
    }

    public int getId() {
        return id;
    }

    public String getLocationPack() {
        return locationPack;
    }

    public int getPoint() {
        return point;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getTitle() {
        return title;
    }

    public String getUsedImg() {
        return usedImg;
    }

    public boolean isBuyed() {
        return buyed;
    }

    public void setBuyed(boolean buyed) {
        this.buyed = buyed;
    }

    public void setDescImg(List<String> descImg) {
        this.descImg = descImg;
    }

    public void setLocationPack(String locationPack) {
        this.locationPack = locationPack;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsedImg(String usedImg) {
        this.usedImg = usedImg;
    }
}
