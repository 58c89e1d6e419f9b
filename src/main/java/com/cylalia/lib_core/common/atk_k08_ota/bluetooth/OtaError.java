package com.cylalia.lib_core.common.atk_k08_ota.bluetooth;

/**
 * Why an over-the-air update failed, as the OTA listener reports it: an error code and its text.
 */
public class OtaError {

    private final int errorCode;
    private final String message;

    public OtaError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "OtaError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
