/*
 * Adds a banner ad to the inherited account screen. initData2 asks shouldShowAd whether the user
 * qualifies, then either fills adContainerView through AdManager or empties it. onDestroy releases
 * the banner under the same adUnitId that showBanner used.
 */
package com.lanremex.WearPro.mvp.activity;

import ads.AdManager;

import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.SPUtils;

public class AccountActivity extends com.cylalia.lib_core.mvp.view.activity.AccountActivity {

    private String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * True only for a non-VIP user who has not set the device_appRemoveAd preference (default
     * false), and only while AppConfig2.weiboInstalled is set.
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
            // The banner is 32 narrower than the screen width AdManager reports, and 60 high.
            AdManager.getInstance().showBanner(adUnitId, this, adContainer, AdManager.getInstance().getScreenWidth(this) - 32, 60);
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
