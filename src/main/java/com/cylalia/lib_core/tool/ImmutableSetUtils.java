/*
 * Copies the varargs into a HashSet and returns an unmodifiable view. A null element throws
 * NullPointerException and a repeated one throws IllegalArgumentException, so the set holds
 * exactly as many elements as arguments. Iteration follows HashSet order, not argument order.
 */
package com.cylalia.lib_core.tool;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSetUtils{
    public static <E> Set<E> toImmutableSet(E... elements) {
        Set<E> set = new HashSet<>(elements.length);
        for (E element : elements) {
            Objects.requireNonNull(element);
            if (!set.add(element)) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }
        return Collections.unmodifiableSet(set);
    }

}
