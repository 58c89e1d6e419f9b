package com.cylalia.lib_core.http.bean;

/**
 * One membership card on sale.
 */
public class VipConfig {
    private int id;
    private String cardName;
    private String currency;
    private double cardAmount;
    private double cardDiscountAmount;
    private int discountType;
    private String discountDesc;
    private int sort;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCurrency() {
        return currency;
    }

    public double getCardAmount() {
        return cardAmount;
    }

    public double getCardDiscountAmount() {
        return cardDiscountAmount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public int getSort() {
        return sort;
    }

    public boolean isSelected() {
        return selected;
    }
}
