/*
 * Builds an unmodifiable set from exactly eight values, rejecting nulls and duplicates, by
 * delegating to ImmutableSetUtils.
 */
package com.cylalia.lib_core.tool;

import java.util.Set;

public abstract class FixedSetUtils{
    public static <T> Set<T> of(T value, T idx, T idx1, T idx2, T idx3, T idx4, T idx5, T idx6) {
        return ImmutableSetUtils.toImmutableSet(value, idx, idx1, idx2, idx3, idx4, idx5, idx6);
    }

}
