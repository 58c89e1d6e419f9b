package com.caltenex.ble.conn.bean;

/**
 * What the watch reports about quick contacts: whether it takes them, how many, avatar size and name length.
 */
public class CRPContactConfigInfo {
    private boolean supported;
    private int count;
    private int width;
    private int height;
    private int nameLength;

    public CRPContactConfigInfo() {
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }
}
