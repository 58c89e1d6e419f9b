package com.cylalia.lib_core.mvp.view.activity;

import java.util.Collections;
import java.util.List;

/**
 * Wraps a single element in a read-only list.
 */
public final class ArrayToListUtils {

    public static <E> List<E> asList(E element) {
        return Collections.singletonList(element);
    }
}
