/*
 * Extends the core device fragment with three additions: offering to install a bundled APK when
 * message reply is unavailable, unbinding the device behind a loading indicator, and showing a
 * feed ad in a rounded frame. For the ad, onResponseAppConfigSuccess may refresh
 * AppConfig2.weiboInstalled from a server switch. It then calls applyAdConfig, which either starts
 * loadFeedAd or hides adContainer, and the ad listener later shows or hides that container.
 * initWidgets must have run before a config response arrives, because the ad path uses adContainer
 * and adFrame. feedAd is destroyed before any reload and when the view is destroyed.
 */
package com.lanremex.WearPro.mvp.fragment;

import app.util.ConnectionManager;

import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.tallaren.mas.callback.TallarenResolver;
import com.google.gson.Gson;
import com.renrotor.sdk.UNADFeedAd;
import com.renrotor.sdk.UNADFeedAdView;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.widgets.ConfirmDialog;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public class DeviceFragment extends com.cylalia.lib_core.mvp.view.fragment.DeviceFragment {

  private RelativeLayout adContainer;
  private FrameLayout adFrame;
  private UNADFeedAd feedAd;
  private ConfirmDialog installDialog;

  @Override
  protected void onMessageReplyUnavailable() {
    // The dialog and its listener are built once, on first need, and reused on later calls.
    if (installDialog == null) {
      installDialog = new ConfirmDialog(getActivity());
      installDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void cancel() {
          installDialog.dismiss();
        }

        @Override
        public void confirm() {
          // The asset is copied out, then exposed through a content URI whose authority is the
          // package name plus ".fileProvider". That authority must match a FileProvider declared
          // in the manifest, or getUriForFile throws IllegalArgumentException.
          String targetPath = AppUtils.copyAssetToDownloads(context, "MessageReply.apk");
          Uri uri =
              FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(targetPath));
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setDataAndType(uri, "application/vnd.android.package-archive");
          // The read-grant flag lets the package installer open the content URI; NEW_TASK is also
          // set on the intent.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
          getActivity().startActivity(intent);
          installDialog.dismiss();
        }
      });
    }
    // Repeated calls while the dialog is up do not show it a second time.
    if (!installDialog.isShowing()) {
      installDialog.show();
    }
  }

  @Override
  protected void initWidgets(Bundle savedInstanceState) {
    super.initWidgets(savedInstanceState);
    adContainer = rootView.findViewById(R.id.rl_ad_container);

    adFrame = rootView.findViewById(R.id.fl_ad_container);
    // The outline is recomputed from the view's current size as a rounded rectangle with a 14dp
    // radius converted to pixels. Clipping to it trims the ad's corners.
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
  public void onResponseAppConfigSuccess(AppConfigData appConfigData) {
    super.onResponseAppConfigSuccess(appConfigData);
    // A null config leaves the ad container as it was.
    if (appConfigData != null) {
      // 判断华为渠道是否开启广告
      if ("WearPro_huawei".equalsIgnoreCase(AppConfig2.appName)) {
        String weboAdEnabled = appConfigData.getHuaweiAdSwitch();
        // Only for the matching app name, exactly "Y" (case-sensitive) turns the flag on, and any
        // other value including null turns it off. The result is saved under "huawei_ad_switch".
        // Other app names keep whatever flag value is already set.
        AppConfig2.weiboInstalled = "Y".equals(weboAdEnabled);
        SPUtils.putUserValue(context, "huawei_ad_switch", AppConfig2.weiboInstalled);
      }
      applyAdConfig(appConfigData);
    }
  }

  @Override
  protected void unbindDeviceConfirmed() {
    // The loading indicator covers up to 10 seconds of the unbind round trip.
    showLoadingForDuration(10000L);
    ConnectionManager.unbind(new TallarenResolver() {
      @Override
      public Integer onSuccess(JSONObject jsonObject) {
        Objects.toString(jsonObject);
        // On success, hiding the loader and performUnbind run 1 second later on the UI handler. On
        // failure, performUnbind runs at once, without hideLoading.
        AppUtils.getUiHandler().postDelayed(this::finishUnbind, 1000L);
        return 0;
      }

      private void finishUnbind() {
        hideLoading();
        performUnbind();
      }

      @Override
      public Integer onFailed(JSONObject jsonObject) {
        Objects.toString(jsonObject);
        performUnbind();
        return 0;
      }
    });
  }

  /**
   * An ad loads only if the flag is on, the user is neither VIP nor has the stored remove-ad
   * purchase, and the config JSON has an enabled bjmob item under the home banner. A null at any
   * level, or any other outcome, falls through to hiding the container.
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
            AdConfig adAppHomeBanner = adTotalConfig.getAdAppHomeBanner();
            if (adAppHomeBanner != null) {
              AdItemConfig bjmob = adAppHomeBanner.getBjmob();
              if (bjmob != null && bjmob.isEnable()) {
                loadFeedAd("DEVICE_FEED_AD_UNIT_ID");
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

  @Override
  public void onDestroyView() {
    // The ad is released and the field cleared before super tears down the view.
    if (feedAd != null) {
      feedAd.destroy();
      feedAd = null;
    }
    super.onDestroyView();
  }

  private void loadFeedAd(String adId) {
    // The previous ad is destroyed before it is replaced, so at most one is held.
    if (feedAd != null) {
      feedAd.destroy();
    }
    feedAd = new UNADFeedAd(getActivity(), adId, new UNADFeedAd.UNADFeedAdListener() {
      @Override
      public void onADReceive(UNADFeedAdView adView) {
        VipTotal vipTotal = UserOperationManager.get().getVipTotal();
        // Membership is checked again when the ad arrives, because it may have changed since
        // applyAdConfig ran. A membershipType of 1 hides the container. removeAllViews keeps only
        // one ad view in the frame.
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

      // Both closing the ad and a load error hide the whole container, not just the frame.
      @Override
      public void onADClosed(UNADFeedAdView adView) {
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
