/*
 * Adds an ad decision to the library's breath screen. After the superclass builds the widgets,
 * containerLayout is hidden unless every condition holds: AppConstants.weiboInstalled is set, the
 * user is not a VIP, the stored "device_appRemoveAd" preference is false, and the server ad config
 * enables the yunban entry of the found-list banner. The decision is made once, in initWidgets.
 */
package com.lanremex.WearPro.mvp.fragment;

import android.os.Bundle;
import android.view.View;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.SPUtils;

public class BreathFragment extends com.cylalia.lib_core.mvp.view.fragment.BreathFragment {


    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        // The superclass setup runs first, so any visibility set below overrides what the base
        // layout chose.
        super.initWidgets(savedInstanceState);
        if (AppConstants.weiboInstalled) {
            boolean hasVip = UserOperationManager.get().isVip();
            Boolean b = (Boolean) SPUtils.getUserPreference(context, "device_appRemoveAd", false);
            // Either the remove-ad preference or VIP status is enough to hide the container, and
            // the ad config is then not read at all.
            if (b || hasVip) {
                containerLayout.setVisibility(View.GONE);
                return;
            }
            AdTotalConfig ad = UserOperationManager.get().getAdTotalConfig();
            if (ad != null) {
                AdConfig banner = ad.getAdFoundListBanner();
                if (banner != null) {
                    AdItemConfig yunban = banner.getYunban();
                    // This is the only path that returns without hiding containerLayout, so it
                    // keeps whatever state the superclass gave it.
                    if (yunban != null && yunban.isEnable()) {
                        loadBannerAd("Adgo-unit-PLACEHOLDER_1");
                        return;
                    }
                }
            }
            containerLayout.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.GONE);
        }
    }


    private void loadBannerAd(String adId) {
        // No banner is loaded here.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
