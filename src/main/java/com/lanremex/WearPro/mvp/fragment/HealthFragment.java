/*
 * Extends the core health fragment to insert an ad card into the health order list and to replace
 * the home option tabs from server config. initWidgets inflates the ad layout unattached, and
 * addHealthOrderCard then wraps it in a HealthOrder when AppConfig2.weiboInstalled is true. Each
 * device adapter change requests the app config again. The response refreshes the ad switch, runs
 * the ad decision through applyAdConfig and loadFeedAd, and then rebuilds homeOpts from the tab
 * JSON. A "vip_result" event can hide the ad container afterwards.
 */
package com.lanremex.WearPro.mvp.fragment;

import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.contract.HealthDataView10;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrotor.sdk.UNADFeedAd;
import com.renrotor.sdk.UNADFeedAdView;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.health.HealthOrder;
import com.cylalia.lib_core.bean.shortcuts.HomeOpt;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.AppConfig2;

import java.util.List;

public class HealthFragment extends com.cylalia.lib_core.mvp.view.fragment.HealthFragment {

  public static boolean adSwitchEnabled;
  private RelativeLayout adContainer;
  private FrameLayout adFrame;
  private UNADFeedAd feedAd;
  private View adView;

  @Override
  protected void initWidgets(Bundle savedInstanceState) {
    super.initWidgets(savedInstanceState);
    // INVISIBLE hides the subtitle but keeps its space in the layout.
    rootView.findViewById(R.id.tv_sub_title).setVisibility(View.INVISIBLE);

    // contentLayout is passed only to supply layout params. The view is not attached here; it
    // reaches the screen through the HealthOrder card.
    adView = LayoutInflater.from(context).inflate(R.layout.layout_ad, contentLayout, false);
    adContainer = adView.findViewById(R.id.rl_ad_container);

    adFrame = adView.findViewById(R.id.fl_ad_container);
    adFrame.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
            AppUtils.dipToPixels(14.0F));
      }
    });
    adFrame.setClipToOutline(true);
  }

  @Override
  public void onDeviceAdapterInfoChanged() {
    super.onDeviceAdapterInfoChanged();
    // Re-requesting config on every adapter change re-runs both the ad decision and the tab
    // rebuild.
    presenter.requestAppConfig();
  }

  @Override
  protected void addHealthOrderCard() {
    // The flag is read when the card list is built. A later change to the flag does not add or
    // remove the card here.
    if (AppConfig2.weiboInstalled) {
      HealthOrder adOrder = new HealthOrder(true, adView);
      healthOrders.add(adOrder);
    }
  }

  @Override
  public void onDestroyView() {
    if (feedAd != null) {
      feedAd.destroy();
      feedAd = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onMessageEvent(ReceivedDataEvent event) {
    super.onMessageEvent(event);
    switch (event.getType()) {
      case "vip_result":
        VipTotal vipTotal = UserOperationManager.get().getVipTotal();
        // Only hides the container when membershipType is 1. It never shows the container again
        // and leaves feedAd alive.
        if (vipTotal != null && vipTotal.getAppMember() != null && vipTotal.getAppMember().getMembershipType() == 1) {
          adContainer.setVisibility(View.GONE);
        }
        break;
    }
  }

  @Override
  public void onResponseAppConfigSuccess(AppConfigData appConfigData) {
    // Unlike the device screen, super runs only when the tab string is empty. For example, "[]"
    // clears homeOpts and notifies the adapter without calling super. Malformed JSON throws before
    // clear and leaves homeOpts unchanged. The JSON literal null makes addAll throw after clear,
    // leaving the list empty and the adapter not notified.
    if (appConfigData != null) {
      // 判断华为渠道是否开启广告
      if ("WearPro_huawei".equalsIgnoreCase(AppConfig2.appName)) {
        String weboAdEnabled = appConfigData.getHuaweiAdSwitch();
        AppConfig2.weiboInstalled = "Y".equals(weboAdEnabled);
        SPUtils.putUserValue(context, "huawei_ad_switch", AppConfig2.weiboInstalled);
      }
      applyAdConfig(appConfigData);
      String newTabString = appConfigData.getTab();
      appConfigData.getNewTab();
      if (TextUtils.isEmpty(newTabString)) {
        super.onResponseAppConfigSuccess(appConfigData);
        return;
      }
      try {
        Gson gson = new Gson();
        List<HomeOpt> modules = gson.fromJson(newTabString, new TypeToken<List<HomeOpt>>() {
        }.getType());
        homeOpts.clear();
        homeOpts.addAll(modules);
        if (homeOptAdapter != null) {
          homeOptAdapter.notifyDataSetChanged();
        }
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Same gating as the device screen, except it checks the yunban item and logs the parsed config.
   * Any failed check hides the container.
   */
  private void applyAdConfig(AppConfigData appConfigData) {
    if (AppConfig2.weiboInstalled) {
      boolean isVip = UserOperationManager.get().isVip();
      boolean purchased = (Boolean) SPUtils.getUserPreference(context, "device_appRemoveAd", Boolean.FALSE);
      boolean vipEnabled = isVip || purchased;

      if (!vipEnabled) {
        // 非会员且未去广告，显示广告
        String adConfigEnabled = appConfigData.getAdConfig();
        if (adConfigEnabled != null) {
          Gson gson = new Gson();
          AdTotalConfig adTotalConfig = gson.fromJson(adConfigEnabled, AdTotalConfig.class);
          if (adTotalConfig != null) {
            Logger.logInfo(TAG, "adConfig = " + adTotalConfig.toString());
            AdConfig adAppHomeBanner = adTotalConfig.getAdAppHomeBanner();
            if (adAppHomeBanner != null) {
              AdItemConfig yunban = adAppHomeBanner.getYunban();
              if (yunban != null && yunban.isEnable()) {
                loadFeedAd("HEALTH_FEED_AD_UNIT_ID");
                return;
              }
            }
          }
        }
      }
    }
    // 广告未开启，关闭广告
    adContainer.setVisibility(View.GONE);
  }

  private void loadFeedAd(String adId) {
    // The old ad is destroyed so a config reload never leaves two ads loading.
    if (feedAd != null) {
      feedAd.destroy();
    }
    feedAd = new UNADFeedAd(getActivity(), adId, new UNADFeedAd.UNADFeedAdListener() {
      @Override
      public void onADReceive(UNADFeedAdView adView) {
        VipTotal vipTotal = UserOperationManager.get().getVipTotal();
        // Membership is checked again on arrival, and a membershipType of 1 hides the container
        // instead of rendering.
        if (vipTotal == null || vipTotal.getAppMember() == null || vipTotal.getAppMember().getMembershipType() != 1) {
          adContainer.setVisibility(View.VISIBLE);
          adFrame.removeAllViews();
          adFrame.addView(adView);
          adView.render();
        } else {
          adContainer.setVisibility(View.GONE);
        }
      }

      @Override
      public void onADPresent(UNADFeedAdView adView) {
      }

      @Override
      public void onADClicked(UNADFeedAdView adView) {
      }

      @Override
      public void onADClosed(UNADFeedAdView adView) {
        // Closing the ad or a load error hides the container, but the card stays in healthOrders.
        adContainer.setVisibility(View.GONE);
      }

      @Override
      public void onADError(UnadError error) {
        adContainer.setVisibility(View.GONE);
      }
    });
    feedAd.loadAD();
  }
}
