/*
 * Wraps a single value in a list by passing it to ArrayToListUtils.asList; of is an alias for
 * toList.
 */
package com.cylalia.lib_core.tool;

import com.cylalia.lib_core.mvp.view.activity.ArrayToListUtils;

import java.util.List;

public abstract class ListUtils{
    public static <E> List<E> toList(E arg) {
        return ArrayToListUtils.asList(arg);
    }

    public static <E> List<E> of(E arg) {
        return toList(arg);
    }
}
