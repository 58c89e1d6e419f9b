/*
 * Shows a banner ad for adUnitId on the library's dial VIP screen when shouldShowAd allows it, and
 * releases that unit in onDestroy. Ads are allowed only when the remove-ad preference is false,
 * the user is not a VIP, and AppConstants.weiboInstalled is set.
 */
package com.lanremex.WearPro.mvp.fragment;

import ads.AdManager;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.SPUtils;

public class DialVIPFragment extends com.cylalia.lib_core.mvp.view.fragment.DialVIPFragment {

    //表盘会员Banner广告位
    private String adUnitId = "Adgo-unit-PLACEHOLDER_3";


    private boolean shouldShowAd() {
        boolean hasVip = UserOperationManager.get().isVip();
        Boolean b = (Boolean) SPUtils.getUserPreference(getActivity(), "device_appRemoveAd", false);
        return !(b || hasVip) && AppConstants.weiboInstalled;
    }


    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        FrameLayout ad_container = rootView.findViewById(R.id.adContainerView);
        if (shouldShowAd()) {
            // The width comes from AdManager's banner width for the activity, and the height is
            // fixed at 60.
            AdManager.getInstance().showBanner(adUnitId, getActivity(), ad_container, AdManager.getInstance().getBannerWidth(getActivity()), 60);
        } else {
            // When ads are disallowed, the container is emptied instead of hidden.
            ad_container.removeAllViews();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the ad by the same unit id that was passed to showBanner.
        AdManager.getInstance().destroyAd(adUnitId);
    }
}
