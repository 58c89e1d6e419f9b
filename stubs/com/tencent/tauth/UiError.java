package com.tencent.tauth;

/** Stand-in for Tencent QQ connect: why a QQ call failed. */
public class UiError extends Exception {

    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
