package com.renrotor.sdk.core.adn.taku;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.renrotor.sdk.UNAD;

/**
 * 广告收益回调。
 */
public class AdRevenueListenerImpl implements ATAdRevenueListener {
    /**
     * Stringifies adInfo only when UNAD.DEBUGLOG is set and drops the result; nothing is recorded.
     */
    @Override
    public void onAdRevenuePaid(ATAdInfo adInfo) {
        if (UNAD.DEBUGLOG) {
            adInfo.toString();
        }
    }
}
