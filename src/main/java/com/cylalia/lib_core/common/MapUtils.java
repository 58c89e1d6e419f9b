package com.cylalia.lib_core.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a read-only map from entries; a later entry with the same key replaces an earlier one.
 */
public final class MapUtils {

    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> ofEntries(Map.Entry<? extends K, ? extends V>... entries) {
        Map<K, V> map = new HashMap<>();
        for (Map.Entry<? extends K, ? extends V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }
}
