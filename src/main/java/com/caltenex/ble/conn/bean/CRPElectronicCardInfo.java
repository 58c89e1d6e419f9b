package com.caltenex.ble.conn.bean;

/**
 * An electronic card (QR code) kept on the watch: id, title and the text the code holds.
 */
public class CRPElectronicCardInfo {
    private int id;
    private String title;
    private String url;

    public CRPElectronicCardInfo(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
