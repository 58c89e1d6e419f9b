package com.yd.saas.config.utils;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the YD ad SaaS: its key-value store, kept in memory. */
public final class SPUtil {

    private static final SPUtil INSTANCE = new SPUtil();

    private final Map<String, String> values = new HashMap<>();

    private SPUtil() {
    }

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public synchronized void putString(String key, String value) {
        values.put(key, value);
    }
}
