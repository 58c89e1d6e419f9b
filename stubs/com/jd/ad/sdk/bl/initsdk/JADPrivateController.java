package com.jd.ad.sdk.bl.initsdk;

import com.jd.ad.sdk.dl.baseinfo.JADLocation;

/** Stand-in for the JD ad SDK: what the SDK may read of the device; the app overrides it. */
public abstract class JADPrivateController {

    public boolean isCanUseLocation() {
        return true;
    }

    public JADLocation getLocation() {
        return null;
    }

    public boolean isCanUseIP() {
        return true;
    }

    public String getIP() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
