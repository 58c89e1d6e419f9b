package com.caltenex.ble.conn.bean;

/**
 * A stock the watch follows: id, short name, code, exchange and currency.
 */
public class CRPStockInfo {
    private byte id;
    private String abbreviation;
    private String code;
    private String exchange;
    private String currency;

    public CRPStockInfo(byte id, String abbreviation, String code, String exchange, String currency) {
        this.id = id;
        this.abbreviation = abbreviation;
        this.code = code;
        this.exchange = exchange;
        this.currency = currency;
    }

    public byte getId() {
        return id;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getCode() {
        return code;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }
}
