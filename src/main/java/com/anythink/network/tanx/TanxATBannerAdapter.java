/*
 * Provides a Tanx banner adapter whose loads fail every time. loadCustomNetworkAd stores the "pid"
 * placement and then reports "not support tanx banner", so getBannerView returns null and destory
 * has nothing to release. The network name and SDK version come from the TanxATInitManager
 * singleton.
 */
package com.anythink.network.tanx;

import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATInitMediation;

import java.util.HashMap;
import java.util.Map;

public class TanxATBannerAdapter extends CustomBannerAdapter {

    private static final String TAG = "TanxATBannerAdapter";
    String placementId;

    @Override
    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        Map<Integer, Class<? extends ATBaseAdAdapter>> map = new HashMap<>();
        // The map built on each call holds a single entry, linking key 0 to TanxATAdapter.
        map.put(0, TanxATAdapter.class);
        return map;
    }


    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        // The placement is stored before the failure is reported, so getNetworkPlacementId can
        // still return it.
        placementId = ATInitMediation.getStringFromMap(serviceExtras, "pid");
        notifyATLoadFail("", "not support tanx banner");
    }

    @Override
    public View getBannerView() {
        return null;
    }

    @Override
    public boolean supportImpressionCallback() {
        // Support for impression callbacks follows whatever isMixNative reports.
        return isMixNative();
    }

    @Override
    public String getNetworkName() {
        return TanxATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return TanxATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void destory() {

    }

}
