package com.caltenex.util;

import android.content.Context;

import com.cylalia.lib_core.tool.AppUtils;

/**
 * The application context for SDK classes that have none of their own.
 */
public abstract class ContextProvider {

    public static Context get() {
        return AppUtils.application;
    }
}
