package com.anythink.core.api;

import java.util.Map;

/** Stand-in for the TopOn (AnyThink) ad SDK: helpers of the ad network adapters. */
public abstract class ATInitMediation {

    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : "";
    }

    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        Object value = map != null ? map.get(key) : null;
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
