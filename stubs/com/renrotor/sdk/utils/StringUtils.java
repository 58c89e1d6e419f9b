package com.renrotor.sdk.utils;

/** Stand-in for the UNAD ad SDK: string checks. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or text of white space only. */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }
}
