package com.anythink.network.tanx;

import android.content.Context;

import com.anythink.core.api.ATBaseAdAdapter;

import java.util.Map;

/** Stand-in for the TopOn (AnyThink) ad SDK: the Tanx network adapter; it loads no ad. */
public class TanxATAdapter extends ATBaseAdAdapter {

    private String placementId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras,
                                    Map<String, Object> localExtras) {
        placementId = com.anythink.core.api.ATInitMediation.getStringFromMap(serviceExtras, "pid");
        notifyATLoadFail("", "no ad");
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
