package com.android.mltcode.paycertificationapi;

import com.android.mltcode.paycertification.call.VerificationListener;

/**
 * Stand-in for the mltcode pay-certification SDK: takes the certification packets a watch sends
 * for its payment function. The certification service is not on this machine, so no packet is
 * certified: an empty packet is an error, any other is reported unknown with its command byte.
 */
public final class PayCertificationApi {

    public static final int ERROR_EMPTY_DATA = -1;

    private PayCertificationApi() {
    }

    public static void distributionData(byte[] data, VerificationListener listener) {
        if (data == null || data.length == 0) {
            listener.onError(ERROR_EMPTY_DATA);
            return;
        }
        listener.onUnknown(data[0] & 0xFF);
    }
}
