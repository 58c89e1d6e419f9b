/*
 * Reads an AppMarket's number as a long. The raw ToLongFunction casts its argument, so an argument
 * of any other type throws ClassCastException.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.cylalia.lib_core.bean.appstore.AppMarket;

import java.util.function.ToLongFunction;

public final class AppMarketNumberExtractor implements ToLongFunction {

    @Override
    public final long applyAsLong(Object arg2) {
        return ((AppMarket)arg2).getNumber();
    }
}
