package com.caltenex.ble.conn.bean;

/**
 * Layout of the custom watch face: where the time sits, what shows above and below it, text color and background picture checksum.
 */
public class CRPWatchFaceLayoutInfo {
    private int timePosition;
    private int timeTopContent;
    private int timeBottomContent;
    private int textColor;
    private String backgroundPictureMd5;

    public CRPWatchFaceLayoutInfo(int timePosition, int timeTopContent, int timeBottomContent, int textColor, String backgroundPictureMd5) {
        this.timePosition = timePosition;
        this.timeTopContent = timeTopContent;
        this.timeBottomContent = timeBottomContent;
        this.textColor = textColor;
        this.backgroundPictureMd5 = backgroundPictureMd5;
    }

    public int getTimePosition() {
        return timePosition;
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

    public String getBackgroundPictureMd5() {
        return backgroundPictureMd5;
    }
}
