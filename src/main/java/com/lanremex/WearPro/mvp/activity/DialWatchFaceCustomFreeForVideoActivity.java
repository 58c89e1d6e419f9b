/*
 * Adds a banner ad under the inherited watch-face screen. After the parent's initData2 runs, it
 * either fills adContainerView with a banner or empties that container, depending on VIP status, a
 * stored remove-ad preference and AppConstants.weiboInstalled. onDestroy releases the banner under
 * the same unit id that was used to show it.
 */
package com.lanremex.WearPro.mvp.activity;

import ads.AdManager;

import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.SPUtils;

public class DialWatchFaceCustomFreeForVideoActivity extends com.cylalia.lib_core.mvp.view.activity.DialWatchFaceCustomFreeForVideoActivity {


    private String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

    @Override
    protected void initData2() {
        super.initData2();

        FrameLayout adContainer = findViewById(R.id.adContainerView);
        if (shouldShowAd()) {
            AdManager manager = AdManager.getInstance();
            int adWidth = manager.getBannerWidth(this);

            int adHeight = 60;
            manager.showBanner(adUnitId, this, adContainer, adWidth, adHeight);
        } else {
            adContainer.removeAllViews();
        }
    }

    private boolean shouldShowAd() {
        boolean userVip = UserOperationManager.get().isVip();
        // The preference defaults to false, so a device that never stored it still shows the
        // banner when the other two conditions allow it.
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        return !userVip && !appRemoveAd && AppConstants.weiboInstalled;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().release(adUnitId);
    }
}
