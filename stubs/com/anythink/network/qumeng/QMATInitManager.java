package com.anythink.network.qumeng;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.MediationInitCallback;
import com.qumeng.advlib.core.QMCustomControl;

import java.util.Map;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK: start-up of the Qumeng network. It keeps the settings
 * and reports success; the network itself then loads no ad.
 */
public final class QMATInitManager {

    private static final QMATInitManager INSTANCE = new QMATInitManager();

    private QMCustomControl customControl;

    private QMATInitManager() {
    }

    public static QMATInitManager getInstance() {
        return INSTANCE;
    }

    /** The local extras that are strings, as a bundle. */
    public static Bundle buildExtraBundle(Map<String, Object> localExtras) {
        Bundle bundle = new Bundle();
        if (localExtras != null) {
            for (Map.Entry<String, Object> e : localExtras.entrySet()) {
                if (e.getValue() instanceof String) {
                    bundle.putString(e.getKey(), (String) e.getValue());
                }
            }
        }
        return bundle;
    }

    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void setQMCustomControl(QMCustomControl control) {
        customControl = control;
    }

    /** Shake-to-open is not offered here. */
    public void setShakeStatus() {
    }

    public String getNetworkName() {
        return "Qumeng";
    }

    public String getNetworkVersion() {
        return "";
    }
}
