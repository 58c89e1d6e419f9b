package com.mgmobi.model;

import android.app.Application;

/** Stand-in for the MgMobi ad SDK: the SDK's cache; there is nothing to cache here. */
public final class SDKCache {

    private static final SDKCache INSTANCE = new SDKCache();

    private SDKCache() {
    }

    public static SDKCache getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
