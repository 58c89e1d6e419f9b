/*
 * Adds a banner to the inherited video watch-face customization screen. initData2 fills
 * adContainerView through AdManager when shouldShowAd passes and clears it otherwise. onDestroy
 * releases the banner by the same adUnitId that showBanner used.
 */
package com.lanremex.WearPro.mvp.activity;

import ads.AdManager;

import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.SPUtils;

public class DialWatchFaceCustomForVideoActivity extends com.cylalia.lib_core.mvp.view.activity.DialWatchFaceCustomForVideoActivity {

    private String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * True only if the user is not VIP, device_appRemoveAd (default false) is unset and
     * AppConfig2.weiboInstalled is set.
     */
    private boolean shouldShowAd() {
        boolean isVip = UserOperationManager.get().isVip();
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        return !isVip && !appRemoveAd && AppConfig2.weiboInstalled;
    }

    @Override
    protected void initData2() {
        super.initData2();
        FrameLayout adContainer = findViewById(R.id.adContainerView);
        if (shouldShowAd()) {
            // The banner uses the full screen width AdManager reports and a height of 60.
            AdManager.getInstance().showBanner(adUnitId, this, adContainer, AdManager.getInstance().getScreenWidth(this), 60);
        } else {
            adContainer.removeAllViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyBanner(adUnitId);
    }
}
