package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

import java.util.Map;

/** Stand-in for the TopOn (AnyThink) ad SDK: the base of a banner ad network adapter. */
public abstract class CustomBannerAdapter extends ATBaseAdAdapter {

    private boolean mixNative;

    public abstract View getBannerView();

    public boolean supportImpressionCallback() {
        return true;
    }

    public boolean isMixNative() {
        return mixNative;
    }

    /** The adapters of the other ad formats this banner can stand for, by format. */
    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        return null;
    }
}
