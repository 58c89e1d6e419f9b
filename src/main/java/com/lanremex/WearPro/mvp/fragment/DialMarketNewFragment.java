/*
 * Adds a banner ad and a reward-ad option to the library's dial market screen. initWidgets asks
 * shouldShowAd whether ads are allowed, then either shows the banner for adUnitId in
 * adContainerView or empties that container. onDestroy releases the same unit through AdManager.
 * showRewardAd overrides the base behaviour: it shows rewardLayout only when ads are not removed
 * and the server config enables the bjmob entry of the watch-face motivation ad, and otherwise
 * falls back to showNotVipView.
 */
package com.lanremex.WearPro.mvp.fragment;

import ads.AdManager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.SPUtils;

public class DialMarketNewFragment extends com.cylalia.lib_core.mvp.view.fragment.DialMarketNewFragment {
    //表盘市场Banner广告位
    private String adUnitId = "Adgo-unit-PLACEHOLDER_2";

    /**
     * True only when neither the remove-ad preference nor VIP status is set and
     * AppConstants.weiboInstalled is true.
     */
    private boolean shouldShowAd() {
        boolean hasVip = UserOperationManager.get().isVip();
        Boolean b = (Boolean) SPUtils.getUserPreference(getActivity(), "device_appRemoveAd", false);
        return !(b || hasVip) && AppConstants.weiboInstalled;
    }


    @Override
    protected void showRewardAd() {
        // Unlike shouldShowAd, this check ignores VIP status and weiboInstalled, so only the
        // remove-ad preference and the config decide.
        boolean removeVip = (Boolean) SPUtils.getUserPreference(context, "device_appRemoveAd", false);
        AdTotalConfig ad = UserOperationManager.get().getAdTotalConfig();
        if (ad != null && !removeVip) {
            AdConfig reward = ad.getWatchFaceMotivation2Ad();
            if (reward != null) {
                AdItemConfig bjmob = reward.getBjmob();
                if (bjmob != null && bjmob.isEnable()) {
                    // Both membership layouts are made invisible rather than gone, so they keep
                    // their space while rewardLayout is shown.
                    vipLayout.setVisibility(View.INVISIBLE);
                    notVipLayout.setVisibility(View.INVISIBLE);
                    rewardLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        showNotVipView();
    }


    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        FrameLayout ad_container = rootView.findViewById(R.id.adContainerView);
        if (shouldShowAd()) {
            // The banner uses the width AdManager reports for the activity and a fixed height of
            // 60, in whatever unit AdManager expects.
            AdManager.getInstance().showBanner(adUnitId, getActivity(), ad_container, AdManager.getInstance().getBannerWidth(getActivity()), 60);
        } else {
            // When ads are not allowed, the container is emptied of any banner views instead of
            // being hidden.
            ad_container.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner under the same unit id that initWidgets passed to showBanner.
        AdManager.getInstance().destroyAd(adUnitId);
    }
}
