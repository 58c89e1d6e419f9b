/*
 * Shows a banner ad for adUnitId on the library's discover screen when shouldShowAd allows it, and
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

public class DiscoverFragment extends com.cylalia.lib_core.mvp.view.fragment.DiscoverFragment {
    //发现Banner广告位
    private String adUnitId = "Adgo-unit-PLACEHOLDER_3";


    private boolean shouldShowAd() {
        boolean hasVip = UserOperationManager.get().isVip();
        Boolean b = (Boolean) SPUtils.getUserPreference(getActivity(), "device_appRemoveAd", false);
        return !(b || hasVip) && AppConstants.weiboInstalled;
    }


    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // Any exception from looking up the container or showing the banner, such as a missing
        // adContainerView, is printed and swallowed, so the rest of the screen still initialises.
        try {
            FrameLayout ad_container = rootView.findViewById(R.id.adContainerView);
            if (shouldShowAd()) {
                AdManager.getInstance().showBanner(adUnitId, getActivity(), ad_container, AdManager.getInstance().getBannerWidth(getActivity()), 60);
            } else {
                ad_container.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner unit requested in initWidgets.
        AdManager.getInstance().destroyAd(adUnitId);
    }
}
