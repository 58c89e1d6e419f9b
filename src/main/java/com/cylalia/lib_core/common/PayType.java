/*
 * Maps the kinds of purchase to integer codes 0 to 6, with 0 as UNKNOWN.
 */
package com.cylalia.lib_core.common;

public enum PayType {
    UNKNOWN(0),
    WATCH_FACE_ORDER(1),
    APP_MEMBER(2),
    WATCH_FACE_MEMBER(3),
    WATCH_GAME_MEMBER(4),
    WATCH_GAME_ORDER(5),
    THEME_SKIN(6);

    private final int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the constants; any code outside 0 to 6 returns UNKNOWN, so the result is
     * never null.
     */
    public static PayType of(int value) {
        for (PayType payType : values()) {
            if (payType.getValue() == value) {
                return payType;
            }
        }
        return UNKNOWN;
    }
}
