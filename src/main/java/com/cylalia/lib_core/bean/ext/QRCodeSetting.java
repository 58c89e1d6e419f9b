/*
 * Carries QR code settings: a type string, a list of integers, a width and height, a maximum
 * packet size, and a start and end address. Each field is written by its setter and read by its
 * getter, with no checks and no values derived from one another.
 */
package com.cylalia.lib_core.bean.ext;

import androidx.annotation.NonNull;

import java.util.List;

// 二维码设置
public class QRCodeSetting {
    // 设备二维码类型
    private String type;
    private List<Integer> list;
    // 二维码宽度
    private int width;
    // 二维码高度
    private int height;
    // 最大包容量
    private int maxPacketSize;
    private int startAddr;
    private int endAddr;

    public int getEndAddr() {
        return endAddr;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the stored list itself, so changes made through it show up here too; it is null
     * until setList runs.
     */
    public List<Integer> getList() {
        return list;
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    public int getStartAddr() {
        return startAddr;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setEndAddr(int endAddr) {
        this.endAddr = endAddr;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setMaxPacketSize(int maxPacketSize) {
        this.maxPacketSize = maxPacketSize;
    }

    public void setStartAddr(int startAddr) {
        this.startAddr = startAddr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists type, list, width, height and maxPacketSize; the two address fields do not appear
        // in the text.
        return "QRCodeSetting{" +
                "type='" + type + '\'' +
                ", list=" + list +
                ", width=" + width +
                ", height=" + height +
                ", maxPacketSize=" + maxPacketSize +
                '}';
    }
}
