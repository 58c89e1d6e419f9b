/*
 * Carries the result of reading a Bluetooth QR code: whether parsing succeeded, the device MAC
 * address and number, and whether the connection is up. Callers fill it through a constructor and
 * the setters.
 */
package com.cylalia.lib_core.bean.qr;

/**
 * 蓝牙二维码数据
 **/

public class QRCodeResp {

    /**
     * 蓝牙连接状态
     */
    private boolean isConnect;
    /**
     * 蓝牙的MAC地址
     */
    private String macAddress;
    /**
     * 解析二维码是否成功
     */
    private boolean isValid;
    /**
     * 二维码中的设备编号
     */
    private int number;

    public QRCodeResp() {
        super();
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getNumber() {
        return number;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public String toString() {
        // The text covers connection, address and validity only; number is not printed.
        return "QRCodeResp{" +
                "isConnect=" + isConnect +
                ", macAddress='" + macAddress + '\'' +
                ", isValid='" + isValid + '\'' +
                '}';
    }

    /**
     * Used for connection results; isValid stays false and number stays 0 unless set afterwards.
     */
    public QRCodeResp(boolean isConnect, String macAddress) {
        this.isConnect = isConnect;
        this.macAddress = macAddress;
    }

    /**
     * Used for parse results; isConnect stays false and macAddress stays null.
     */
    public QRCodeResp(boolean isValid) {
        this.isValid = isValid;
    }


}
