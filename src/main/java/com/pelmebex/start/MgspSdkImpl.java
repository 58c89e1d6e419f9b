/*
 * Entry point of the short-play SDK. init loads the cached history, dianzan and shouchang lists
 * into MgShortGlobal, then sets up resources, the ad SDK and the DouYin SDK with ad configs built
 * from mgMobiFeedVideoAD, and dispatches the status and init services. The page-opening methods
 * start HostBaseActivity with a fragment class and extras. openPlayletPlayPageInfo also adds the
 * series to the global history list and saves it.
 */
package com.pelmebex.start;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmebex.alib.appbase.Res;
import com.pelmebex.alib.http.HttpConfig;
import com.pelmebex.model.MgShortGlobal;
import com.pelmebex.shortplay.MgspUidCallback;
import com.pelmebex.shortplay.ad.config.CustomSeriesAdConfig;
import com.pelmebex.shortplay.ad.config.HostSeriesInsertAdProviderImpl;
import com.pelmebex.shortplay.ad.config.SeriesDrawAdConfigImpl;
import com.pelmebex.shortplay.ad.feed.MgVideoFeed;
import com.pelmebex.shortplay.ad.feed.MgVideoFeedConfig;
import com.pelmebex.shortplay.ui.fragment.FoundInfoFragment;
import com.pelmebex.shortplay.ui.fragment.PlayDetialAFragment;
import com.pelmebex.shortplay.ui.fragment.base.HostBaseActivity;
import com.pelmebex.start.interfaces.MgMobiShortInfoListener;
import com.pelmebex.start.server.MgMobiGetShortInfoServer;
import com.pelmebex.start.server.MgMobiShortDispatcher;
import com.pelmebex.start.server.MgShortInitServer;
import com.pelmebex.start.server.MgShortStatusCallBackServer;
import com.pelmebex.start.shortinfo.SeriesInfoDTO;
import com.pelmebex.start.utils.AppCache;
import com.mgmobi.model.SDKCache;
import com.mgmobi.sdk.MgMobiSDK;

import java.util.List;

public class MgspSdkImpl extends MgspSdk {


    private static final String TAG = "MgspSdkImpl";


    /**
     * Bound to the main looper so work posted from the DouYin init listener runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 初始化
     */
    @Override
    public void init(Application application, MgMobiFeedVideoAD mgMobiFeedVideoAD, MgShortInitSuccess mgShortInitSuccess) {

        // AppCache is initialised before any of its lists are loaded.
        AppCache.getInstance().init(application);
        List<SeriesInfoDTO> list = AppCache.getInstance().loadHistoryList(application);
        // Type 1 fills dianzanInfoDTOS and type 2 fills shouchangInfoDTOS.
        List<SeriesInfoDTO> list2 = AppCache.getInstance().getDianZanList(application,1);
        List<SeriesInfoDTO> list3 = AppCache.getInstance().getDianZanList(application,2);
        // addAll appends, so calling init a second time would duplicate the loaded entries.
        MgShortGlobal.getInstance().dianzanInfoDTOS.addAll(list2);
        MgShortGlobal.getInstance().shouchangInfoDTOS.addAll(list3);

        MgShortGlobal.getInstance().seriesInfoDTOS.addAll(list);


        Res.attatch(application);
        HttpConfig.debug(false);
        // Order: ad SDK, DouYin init and configs, ad cache, status dispatcher, DouYinSDK.start,
        // then MgShortInitServer, which also receives mgShortInitSuccess.
        MgMobiSDK.getInstance().init(application, mgMobiFeedVideoAD.getAppid());
        //初始化短剧
        douyinSDK(application, mgMobiFeedVideoAD,mgShortInitSuccess);
        //广告缓存信息初始化
        SDKCache.getInstance().init(application);
        //状态回调分发
        MgMobiShortDispatcher.dispatcher(new MgShortStatusCallBackServer(), new Object[]{application.getApplicationContext(), mgMobiFeedVideoAD.getMgShortPlayletStatusListener()});
        //启动短剧服务
        DouYinSDK.getInstance().start();
        // 业务分发中心
        MgMobiShortDispatcher.dispatcher(new MgShortInitServer(), new Object[]{application, mgMobiFeedVideoAD.getDouyinAppId(), mgShortInitSuccess});

    }

    /**
     * App name "demo" and channel "default" are fixed. The privacy flags come from
     * mgMobiFeedVideoAD, except MAC, which is always allowed. Series and video configs are set
     * after init, with every ad provider wrapping the same mgMobiFeedVideoAD.
     */
    public void douyinSDK(Application application, MgMobiFeedVideoAD mgMobiFeedVideoAD, MgShortInitSuccess mgShortInitSuccess) {
      //1.初始化SDK
        String app_name = "demo";

        // Version name and code come from Res, which init attaches to the application before
        // calling this method.
        SdkInitConfig config = new SdkInitConfig.Builder(application, mgMobiFeedVideoAD.getDouyinAppId(), app_name, Res.getCurVersionName(), Res.getCurVersionCode()).channel("default").privacyConfig(new DYPrivacyConfig.Builder().isCanUseIccId(mgMobiFeedVideoAD.isCanUseIccid())       // 是否允许读取设备的 ICCID 权限
                .isCanUseImei(mgMobiFeedVideoAD.isCanUseImei())       // 是否允许读取设备的 IMEI 权限
                .isCanUseMac(true)         // 是否允许读取设备的 MAC 权限
                .isCanUseWifiState(mgMobiFeedVideoAD.isCanWifiState())    // 是否允许读取设备的 WiFi 状态权限
                .build())
                .initializeListener(new InitializeListener() {
                    @Override
                    public void onInitializeFail(int i) {

                        // The failure code is dropped; the caller only learns that init failed.
                        mgShortInitSuccess.onFailed();
                    }

                    @Override
                    public void onInitializeSuccess() {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    }
                })
                .isNightMode(false)
                .build();
        DouYinSDK.getInstance().init(config);
        DouYinSDK.getInstance().intSeriesConfig(new SeriesInitConfig.Builder().
                setSeriesPlayInject(new CustomSeriesAdConfig(mgMobiFeedVideoAD)).
                setSeriesDrawAdConfig(new SeriesDrawAdConfigImpl(mgMobiFeedVideoAD)).
                setOnlySeries(true).
                setHostSeriesInsertAdProvider(new HostSeriesInsertAdProviderImpl(mgMobiFeedVideoAD)).
                build());

        DouYinSDK.getInstance().intVideoConfig(new VideoInitConfig.Builder()
                .setFeedDrawAdConfig(new MgVideoFeedConfig(mgMobiFeedVideoAD))
                .setHostFeedInsertAdProvider(new MgVideoFeed(mgMobiFeedVideoAD)).build());
    }

    /**
     * The "immersive" extra is forced to true, so HostBaseActivity adds the status view.
     * isLandOrientation travels under "params1", and all these extras become FoundInfoFragment's
     * arguments.
     */
    @Override
    public void openFoundPage(Context context, boolean isLandOrientation, boolean shortBack, boolean shortSearch, String shortTitleName) {
        Intent intent1 = new Intent(context, HostBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("params1", isLandOrientation);
        bundle.putBoolean("immersive", true);
        bundle.putBoolean("shortBack", shortBack);
        bundle.putBoolean("shortSearch", shortSearch);
        bundle.putString("shortTitleName", shortTitleName);
        intent1.putExtra(HostBaseActivity.PARAM_CLASS, FoundInfoFragment.class);
        intent1.putExtras(bundle);
        context.startActivity(intent1);
    }

    @Override
    public void reqeustShortInfo(Context context, int type, int offset, MgMobiShortInfoListener mgMobiShortInfoListener) {
        // The arguments are passed positionally, in the order type, offset, context, listener.
        MgMobiShortDispatcher.dispatcher(new MgMobiGetShortInfoServer(), new Object[]{type, offset, context, mgMobiShortInfoListener});

    }


    @Override
    public void setUidCallback(MgspUidCallback uidCallback) {

    }

    @Override
    public void openPlayletPage(Context context, boolean isLandOrientation) {

    }

    @Override
    public void openPlayletPlayPage(Context context, long seriesId) {
        // No "immersive" extra is set, so the page has no status view; the fragment reads the
        // series id from the "shortId" argument.
        Intent intent1 = new Intent(context, HostBaseActivity.class);
        intent1.putExtra(HostBaseActivity.PARAM_CLASS, PlayDetialAFragment.class);
        intent1.putExtra("shortId", seriesId);
        context.startActivity(intent1);
    }

    @Override
    public void openPlayletPlayPageInfo(Context context, JsonElement data) {
        // getAsJsonObject throws when data is not a JSON object; the object is turned into a
        // SeriesInfoDTO by serialising it to a string and parsing that with Gson.
        JsonObject jsonObject = data.getAsJsonObject();
        // 将JsonObject转换为SeriesInfoDTO对象
        Gson gson = new Gson();
        SeriesInfoDTO mgSeriesInfoDTO = gson.fromJson(jsonObject.toString(), SeriesInfoDTO.class);
        // Duplicates are detected by seriesId. History is saved only when a new entry is added,
        // and an empty list takes the same path as a series not found.
        if (!MgShortGlobal.getInstance().seriesInfoDTOS.isEmpty()) {
            boolean isExist = false;
            for (SeriesInfoDTO seriesInfoDTO : MgShortGlobal.getInstance().seriesInfoDTOS) {
                if (seriesInfoDTO.getSeriesId().equals(mgSeriesInfoDTO.getSeriesId())){
                    isExist = true;
                    break;
                }
            }
            if (!isExist){
                // New series go to the end of the list; a series already present keeps its
                // position.
                MgShortGlobal.getInstance().seriesInfoDTOS.add(mgSeriesInfoDTO);
                AppCache.getInstance().saveHistoryList(context, MgShortGlobal.getInstance().seriesInfoDTOS);
            }
        } else {

                MgShortGlobal.getInstance().seriesInfoDTOS.add(mgSeriesInfoDTO);
                AppCache.getInstance().saveHistoryList(context, MgShortGlobal.getInstance().seriesInfoDTOS);
        }
        // Unboxing throws if the JSON carried no seriesId.
        long seriesId = mgSeriesInfoDTO.getSeriesId();
        Intent intent1 = new Intent(context, HostBaseActivity.class);
        intent1.putExtra(HostBaseActivity.PARAM_CLASS, PlayDetialAFragment.class);
        intent1.putExtra("shortId", seriesId);
        context.startActivity(intent1);
    }
    
    @Override
    public void openVideoPage(Context context) {

    }

    @Override
    public void openMainPage(Context context) {

    }
}
