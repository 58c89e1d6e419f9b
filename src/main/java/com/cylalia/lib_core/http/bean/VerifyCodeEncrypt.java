package com.cylalia.lib_core.http.bean;

/**
 * Body of phone/sendVerifyCodeV2.
 */
public class VerifyCodeEncrypt {
    private String encrypt;

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }
}
