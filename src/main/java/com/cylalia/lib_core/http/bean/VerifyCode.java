package com.cylalia.lib_core.http.bean;

/**
 * The data part of the encrypted phone verification-code request.
 */
public class VerifyCode {
    private int type;
    private String nationCode;
    private String phone;
    private Integer app;

    public void setType(int type) {
        this.type = type;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setApp(Integer app) {
        this.app = app;
    }
}
