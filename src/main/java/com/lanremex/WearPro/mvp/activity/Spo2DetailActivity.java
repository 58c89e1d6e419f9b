/*
 * Adds a banner ad to the inherited detail screen when ads are allowed, and otherwise empties the
 * banner container. The banner registered under adUnitId is released again in onDestroy.
 */
package com.lanremex.WearPro.mvp.activity;

import ads.AdManager;

import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.SPUtils;

public class Spo2DetailActivity extends com.cylalia.lib_core.mvp.view.activity.Spo2DetailActivity {

    private String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

    @Override
    protected void initData2() {
        super.initData2();
        FrameLayout adContainerView = findViewById(R.id.adContainerView);

        if (isAdEnabled()) {
            AdManager.getInstance().loadBanner(adUnitId,
                    this,
                    adContainerView,
                    AdManager.getInstance().getBannerSize(this),
                    60);
        } else {
            adContainerView.removeAllViews();
        }
    }

    /**
     * Ads show only when the user is not VIP, the device_appRemoveAd preference is unset (default
     * false) and the global AppConfig2.weiboInstalled switch is on. SplashActivity may turn that
     * switch off from stored preferences.
     */
    private boolean isAdEnabled() {
        boolean vip = UserOperationManager.get().isVip();
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        return !vip && !appRemoveAd && AppConfig2.weiboInstalled;
    }


    /**
     * Destroys by unit id whatever banner initData2 loaded. It runs even when ads were disabled
     * and nothing was loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyBanner(adUnitId);
    }
}
