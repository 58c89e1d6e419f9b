package com.caltenex.ble.conn.bean;

/**
 * Price data of a followed stock.
 */
public class CRPStockPriceInfo {
    private byte id;
    private float price;
    private float change;
    private float changePercent;
    private float openingPrice;
    private float highestPrice;
    private float lowestPrice;
    private float yearHighestPrice;
    private float yearLowestPrice;
    private float pe;
    private int marketValue;
    private int turnover;
    private int average;
    private boolean enable;

    public CRPStockPriceInfo(byte id, float price, float change, float changePercent, float openingPrice, float highestPrice, float lowestPrice, float yearHighestPrice, float yearLowestPrice, float pe, int marketValue, int turnover, int average, boolean enable) {
        this.id = id;
        this.price = price;
        this.change = change;
        this.changePercent = changePercent;
        this.openingPrice = openingPrice;
        this.highestPrice = highestPrice;
        this.lowestPrice = lowestPrice;
        this.yearHighestPrice = yearHighestPrice;
        this.yearLowestPrice = yearLowestPrice;
        this.pe = pe;
        this.marketValue = marketValue;
        this.turnover = turnover;
        this.average = average;
        this.enable = enable;
    }

    public byte getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public float getChange() {
        return change;
    }

    public float getChangePercent() {
        return changePercent;
    }

    public float getOpeningPrice() {
        return openingPrice;
    }

    public float getHighestPrice() {
        return highestPrice;
    }

    public float getLowestPrice() {
        return lowestPrice;
    }

    public float getYearHighestPrice() {
        return yearHighestPrice;
    }

    public float getYearLowestPrice() {
        return yearLowestPrice;
    }

    public float getPe() {
        return pe;
    }

    public int getMarketValue() {
        return marketValue;
    }

    public int getTurnover() {
        return turnover;
    }

    public int getAverage() {
        return average;
    }

    public boolean isEnable() {
        return enable;
    }
}
