package com.caltenex.ble.conn.bean;

/**
 * A contact sent to the watch: id, avatar width, height and color, name and number.
 */
public class CRPContactInfo {
    private int id;
    private int width;
    private int height;
    private int color;
    private String name;
    private String number;

    public CRPContactInfo(int id, int width, int height, int color, String name, String number) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.color = color;
        this.name = name;
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
