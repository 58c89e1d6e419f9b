package com.octopus.ad;

/** Stand-in for the Octopus ad SDK: what the SDK may read of the device; the app overrides it. */
public abstract class OctopusAdSdkController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
