package com.cylalia.lib_core.common;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Builds the key/value pairs that MapUtils.ofEntries puts in a table.
 */
public final class MapEntries {

    private MapEntries() {
    }

    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
