package com.cylalia.lib_core.rn.device.model;

/**
 * One QR code entry answered to the React Native pages: its type, the code and its label.
 */
public class QrCode {

    private int type;
    private String code;
    private String remark;

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
