/*
 * Shows a banner on the inherited scan-device screen after the parent's initData2, unless the user
 * is VIP, the remove-ad preference is set, or AppConstants.weiboInstalled is false; in those cases
 * adContainerView is cleared. onDestroy releases the banner by its own scan unit id.
 */
package com.lanremex.WearPro.mvp.activity;

import ads.AdManager;

import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.SPUtils;

public class ScanDeviceActivity extends com.cylalia.lib_core.mvp.view.activity.ScanDeviceActivity {


    private String adUnitId = "YOUR_SCAN_BANNER_AD_UNIT_ID";


    @Override
    protected void initData2() {
        super.initData2();

        FrameLayout adContainer = findViewById(R.id.adContainerView);
        if (shouldShowAd()) {
            AdManager manager = AdManager.getInstance();
            // The banner is narrower than the reported width. Example: a reported width of 360
            // gives 360 - 32 = 328. The height is fixed at 60.
            int adWidth = manager.getBannerWidth(this) - 32;
            int adHeight = 60;
            manager.showBanner(adUnitId, this, adContainer, adWidth, adHeight);
        } else {
            adContainer.removeAllViews();
        }
    }

    private boolean shouldShowAd() {
        boolean userVip = UserOperationManager.get().isVip();
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        return !userVip && !appRemoveAd && AppConstants.weiboInstalled;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().release(adUnitId);
    }
}
