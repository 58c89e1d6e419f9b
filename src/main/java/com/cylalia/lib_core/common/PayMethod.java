/*
 * Maps payment channels to the integer codes used for them, with 0 as UNKNOWN.
 */
package com.cylalia.lib_core.common;

public enum PayMethod {
    UNKNOWN(0),
    WXPAY(1),
    ALIPAY(2),
    APPLEPAY(3),
    PAYPAL(4),
    DUKPAY(5),
    POINT(6);

    private final int value;

    PayMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unmatched codes fall back to UNKNOWN rather than null or an exception.
     */
    public static PayMethod of(int value) {
        for (PayMethod payType : values()) {
            if (payType.getValue() == value) {
                return payType;
            }
        }
        return UNKNOWN;
    }
}
