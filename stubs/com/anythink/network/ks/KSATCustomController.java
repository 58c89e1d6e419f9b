package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

/** Stand-in for the TopOn (AnyThink) ad SDK: what the Kuaishou network may read of the device. */
public abstract class KSATCustomController {

    public boolean getCanReadMacAddress() {
        return false;
    }

    public boolean getCanReadNearbyWifiList() {
        return false;
    }

    public boolean getCanReadICCID() {
        return false;
    }

    public KsCustomController getKsCustomeController() {
        return null;
    }
}
