package com.qumeng.advlib.core;

import java.util.List;

/** Stand-in for the Qumeng ad SDK: what the SDK may read of the device; the app overrides it. */
public abstract class QMCustomControl {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevImsi() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public List getAppList() {
        return null;
    }

    public IQLocation getQLocation() {
        return null;
    }
}
