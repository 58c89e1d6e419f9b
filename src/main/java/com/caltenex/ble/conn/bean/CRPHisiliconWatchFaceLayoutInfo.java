package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPWatchFaceType;

/**
 * Layout of a Hisilicon custom watch face: kind, time position, contents above and below the time and text color.
 */
public class CRPHisiliconWatchFaceLayoutInfo {
    private CRPWatchFaceType watchFaceType;
    private short x;
    private short y;
    private int timeTopContent;
    private int timeBottomContent;
    private int textColor;

    public CRPHisiliconWatchFaceLayoutInfo(CRPWatchFaceType watchFaceType, short x, short y, int timeTopContent, int timeBottomContent, int textColor) {
        this.watchFaceType = watchFaceType;
        this.x = x;
        this.y = y;
        this.timeTopContent = timeTopContent;
        this.timeBottomContent = timeBottomContent;
        this.textColor = textColor;
    }

    public CRPWatchFaceType getWatchFaceType() {
        return watchFaceType;
    }

    public short getX() {
        return x;
    }

    public short getY() {
        return y;
    }

    public int getTimeTopContent() {
        return timeTopContent;
    }

    public int getTimeBottomContent() {
        return timeBottomContent;
    }

    public int getTextColor() {
        return textColor;
    }
}
