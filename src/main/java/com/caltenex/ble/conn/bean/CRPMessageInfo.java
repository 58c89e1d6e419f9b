package com.caltenex.ble.conn.bean;

/**
 * A message pushed to the watch: text, message type, maximum text length and two display flags.
 */
public class CRPMessageInfo {
    private String message;
    private int type;
    private int versionCode;
    private boolean isHs;
    private boolean isSmallScreen;

    public CRPMessageInfo(String message, int type, int versionCode, boolean isHs, boolean isSmallScreen) {
        this.message = message;
        this.type = type;
        this.versionCode = versionCode;
        this.isHs = isHs;
        this.isSmallScreen = isSmallScreen;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isIsHs() {
        return isHs;
    }

    public boolean isIsSmallScreen() {
        return isSmallScreen;
    }
}
