package com.android.mltcode.paycertification.call;

/**
 * Stand-in for the mltcode pay-certification SDK: hears the outcome of one certification packet.
 */
public interface VerificationListener {

    void onSuccess();

    void onError(int code);

    void onUnknown(int code);
}
