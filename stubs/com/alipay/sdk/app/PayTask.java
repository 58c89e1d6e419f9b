package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK: pays an order. Alipay can't be had here, so every payment answers
 * resultStatus 6001 (cancelled by the user, unpaid) unless a test sets resultStatus.
 */
public class PayTask {

    /** resultStatus of the next payments; only tests change it ("9000" is paid). */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call, so callers run it off the main thread; answers at once here. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "user cancelled");
        return result;
    }
}
