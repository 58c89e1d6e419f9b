package com.renrotor.sdk.dto;

/** Stand-in for the UNAD ad SDK: an ad error, with its code and message. */
public class UnadError extends Exception {

    private final String code;

    public UnadError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
