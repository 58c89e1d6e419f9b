/*
 * Application subclass that fills the shared AppConstants and router at start-up, arms a one-shot
 * heartbeat alarm, and shows interstitial ads when activities start. onCreate writes the
 * constants, runs the base setup and schedules the alarm, while the base class's initUmeng path
 * also sets up the ad SDK, in the main process only. Every activity start enters
 * onActivityStarted, which bumps the inherited startedCount and then applies a chain of gates: a
 * flag, membership and removal settings, excluded screens, server ad config and a minimum
 * interval. When all pass, loadInterstitialAd builds a fresh interstitial whose receive callback
 * stamps lastAdTime, the value the next interval check reads.
 */
package com.lanremex.WearPro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.lanremex.WearPro.mvp.activity.DialDetailsActivity2;
import com.lanremex.WearPro.mvp.activity.SplashActivity;
import com.lanremex.WearPro.tool.HeartbeatReceiver;
import com.lanremex.WearPro.wxapi.WXEntryActivity;
import com.lanremex.WearPro.wxapi.WXPayEntryActivity;
import com.tencent.connect.common.AssistActivity;
import com.tencent.tauth.AuthActivity;
import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.UNADInterstitial;
import com.renrotor.sdk.dto.UNADConfig;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.mvp.view.activity.AddFeedbackActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomAlbumActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomVideoActivity;
import com.cylalia.lib_core.mvp.view.activity.DialWatchFaceCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.DialWatchFaceCustomForVideoActivity;
import com.cylalia.lib_core.mvp.view.activity.DialWatchFaceCustomFreeActivity;
import com.cylalia.lib_core.mvp.view.activity.DialWatchFaceCustomFreeForVideoActivity;
import com.cylalia.lib_core.mvp.view.activity.DialXkyCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.EBookTransActivity;
import com.cylalia.lib_core.mvp.view.activity.ImageTransferActivity;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.mvp.view.activity.MusicTransActivity;
import com.cylalia.lib_core.mvp.view.activity.MyQRCaptureActivity;
import com.cylalia.lib_core.mvp.view.activity.OnePixelActivity;
import com.cylalia.lib_core.mvp.view.activity.PermissionManageActivity;
import com.cylalia.lib_core.mvp.view.activity.PermissionSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeLocalDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.SetUserInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCloudTracesActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCloudTracesMyRouteActivity;
import com.cylalia.lib_core.mvp.view.activity.ThemeInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.ThirdPartyGoogleFitActivity;
import com.cylalia.lib_core.mvp.view.activity.ThirdPartyStravaActivity;
import com.cylalia.lib_core.mvp.view.activity.UserInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.VerCodeActivity;
import com.cylalia.lib_core.mvp.view.activity.VipActivity;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppConstants;
import com.yalantis.ucrop.UCropActivity;

import navigation.DefaultAppNavigator;

/**
 * startedCount is inherited from the base class; this class only increments it and compares it
 * with 1.
 */
public class MyApp extends com.cylalia.lib_core.MyApp {

    // 上次看广告的时间
    private long lastAdTime;

    // 插屏广告
    private UNADInterstitial interstitialAd;

    // 插屏广告ID
    private String adUnitId = "YOUR_AD_UNIT_ID";

    /**
     * Finds the current process name by matching this process's pid against the running-process
     * list; returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The first entry whose pid equals Process.myPid() wins, so the loop stops as soon as it
        // finds this process.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Builds a new interstitial bound to the given activity and starts loading it; the listener
     * only logs, except onADReceive, which records the time and shows the ad.
     */
    private void loadInterstitialAd(Activity activity, String adUnitId) {
        Logger.logInfo("hq", "loadAd");
        // Each call replaces the interstitialAd field, so the listener below refers to whichever
        // instance was built most recently.
        interstitialAd = new UNADInterstitial(activity, adUnitId, new UNADInterstitial.UNADInterstitialListener() {
            @Override
            public void onADClosed() {
                Logger.logInfo("hq", "onADClosed");
            }

            @Override
            public void onADClicked() {
                Logger.logInfo("hq", "onADClicked");
            }

            @Override
            public void onADOpened() {
                Logger.logInfo("hq", "onADOpened");
            }

            @Override
            public void onADPresent() {
                Logger.logInfo("hq", "onADPresent");
            }

            @Override
            public void onVideoCached() {
                Logger.logInfo("hq", "onVideoCached");
            }

            @Override
            public void onADReceive() {
                Logger.logInfo("hq", "onADReceive");
                // The timestamp is taken when the ad arrives, before the validity check, so the
                // interval in onActivityStarted counts from receipt even if the ad is never shown.
                setLastAdTime(System.currentTimeMillis());
                // Show only an ad the SDK still reports as valid; otherwise it is silently
                // dropped.
                if (interstitialAd.isAdValid()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onADError(UnadError unadError) {
                Logger.logInfo("hq", "onADError" + unadError.getMessage());
            }
        });
        // This only requests the ad; display happens later in onADReceive.
        interstitialAd.loadAD();
    }

    // 设置心跳定时任务
    private void scheduleHeartbeat() {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(this, HeartbeatReceiver.class);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; with request code
        // 0 and FLAG_UPDATE_CURRENT, repeated calls reuse the same PendingIntent, so a new alarm
        // replaces the pending one rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // 5 分钟后触发
        manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5 * 60 * 1000,
                pendingIntent
        );
    }

    /**
     * Hooks ad SDK setup onto the base class's initialisation step, running it right after the
     * base work finishes.
     */
    @Override
    public void initUmeng() {
        super.initUmeng();
        initAdSdk();
    }

    // 初始化广告sdk
    public void initAdSdk() {
        // A failure to load the native library is logged and swallowed, so SDK initialisation
        // below still proceeds without it.
        try {
            System.loadLibrary("msaoaidsec");
        } catch (Throwable thr) {
            Logger.error("load msa oaid error : " + thr.getMessage());
        }
        try {
            // 非主进程使用单独的 WebView 数据目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On Android P and later, WebView refuses to share one data directory across
                // processes, so any process whose name differs from the package name gets its own
                // suffix.
                String processName = getProcessName(this);
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            // The name is looked up again; a null or non-main process name ends setup here, so the
            // ad SDK is initialised only in the main process (compared case-insensitively).
            String processName = getProcessName(this);
            if (processName == null || !processName.equalsIgnoreCase(getPackageName())) {
                return;
            }
            // Personalised recommendation is disabled and debug mode is on for this SDK
            // configuration.
            UNADConfig config = new UNADConfig.Builder()
                    .disablePersonalRecommand(true)
                    .setDebug(true)
                    .build();
            // Both callbacks are empty, so an initialisation failure reported here leaves no
            // trace; only exceptions thrown synchronously reach the catch below.
            UNAD.initialize(config, "YOUR_AD_APP_ID", this, new UNAD.InitCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(UnadError error) {
                }
            });
        } catch (Exception e) {
            Logger.error("init ad sdk error : " + e.getMessage());
        }
    }

    public void setLastAdTime(long lastAdTime) {
        this.lastAdTime = lastAdTime;
    }

    /**
     * Decides on each activity start whether to load an interstitial, returning early at the first
     * failed condition.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // 过滤一像素页面
        String name = activity.getClass().getSimpleName();
        // The one-pixel activity is skipped before counting, so it never changes startedCount.
        if (name.equals(OnePixelActivity.class.getSimpleName())) {
            return;
        }
        // Incremented before any ad gate, so the count stays accurate even when no ad is
        // considered.
        startedCount++;
        // With this flag false, counting still happens but every ad check below is skipped.
        if (!AppConstants.weiboInstalled) {
            return;
        }
        // 判断会员状态
        boolean isVip = UserOperationManager.get().isVip();
        // Reads a stored removal flag, defaulting to false when it was never saved.
        boolean removeAd = (boolean) SPUtils.get(this, "device_appRemoveAd", false);
        if (isVip || removeAd) {
            // 是vip或者不显示广告
            return;
        }
        // An ad is considered only when the counter is exactly 1 after the increment (for example
        // 0 before, 1 now) and the starting screen is none of the listed ones; the last two
        // entries are matched by plain string because their classes are not imported.
        String activityName = activity.getClass().getSimpleName();
        // 排除页面，这些页面不允许展示广告
        if (startedCount != 1
                || activityName.equals(SplashActivity.class.getSimpleName())
                || activityName.equals(VerCodeActivity.class.getSimpleName())
                || activityName.equals(MyQRCaptureActivity.class.getSimpleName())
                || activityName.equals(UserInfoActivity.class.getSimpleName())
                || activityName.equals(SetUserInfoActivity.class.getSimpleName())
                // 表盘市场页面
                || activityName.equals(DialMarketCustomActivity.class.getSimpleName())
                || activityName.equals(DialMarketCustomAlbumActivity.class.getSimpleName())
                || activityName.equals(DialMarketCustomVideoActivity.class.getSimpleName())
                // 表盘定制页面
                || activityName.equals(DialWatchFaceCustomActivity.class.getSimpleName())
                || activityName.equals(DialWatchFaceCustomForVideoActivity.class.getSimpleName())
                || activityName.equals(DialWatchFaceCustomFreeActivity.class.getSimpleName())
                || activityName.equals(DialWatchFaceCustomFreeForVideoActivity.class.getSimpleName())
                || activityName.equals(DialXkyCustomActivity.class.getSimpleName())
                || activityName.equals(AddFeedbackActivity.class.getSimpleName())
                || activityName.equals(QRCodeDetailActivity.class.getSimpleName())
                || activityName.equals(QRCodeLocalDetailActivity.class.getSimpleName())
                || activityName.equals(UCropActivity.class.getSimpleName())
                || activityName.equals(LoginActivity.class.getSimpleName())
                || activityName.equals(AuthActivity.class.getSimpleName())
                || activityName.equals(AssistActivity.class.getSimpleName())
                || activityName.equals(WXEntryActivity.class.getSimpleName())
                || activityName.equals(WXPayEntryActivity.class.getSimpleName())
                || activityName.equals(DialDetailsActivity2.class.getSimpleName())
                || activityName.equals(VipActivity.class.getSimpleName())
                || activityName.equals(ThemeInfoActivity.class.getSimpleName())
                || activityName.equals(ImageTransferActivity.class.getSimpleName())
                || activityName.equals(ThirdPartyStravaActivity.class.getSimpleName())
                || activityName.equals(ThirdPartyGoogleFitActivity.class.getSimpleName())
                || activityName.equals(SportCloudTracesActivity.class.getSimpleName())
                || activityName.equals(MusicTransActivity.class.getSimpleName())
                || activityName.equals(EBookTransActivity.class.getSimpleName())
                || activityName.equals(SportCloudTracesMyRouteActivity.class.getSimpleName())
                || activityName.equals(PermissionManageActivity.class.getSimpleName())
                || activityName.equals(PermissionSettingActivity.class.getSimpleName())
                || activityName.equals("PYPLInitiateCheckoutActivity")
                || activityName.equals("RedirectUriReceiverActivity")
        ) {
            return;
        }
        // 获取广告设置
        AdTotalConfig adTotalConfig = UserOperationManager.get().getAdTotalConfig();
        // No server ad configuration loaded yet means no ad.
        if (adTotalConfig == null) {
            return;
        }
        // 获取热启动广告设置
        AdConfig adAppWarmStart = adTotalConfig.getAdAppWarmStart();
        if (adAppWarmStart == null) {
            return;
        }
        // nextTime is treated as seconds: it is multiplied by 1000 before comparison with a
        // millisecond difference.
        int sec = adAppWarmStart.getNextTime();
        AdItemConfig yunban = adAppWarmStart.getYunban();
        // Only an enabled yunban entry allows an ad; a missing entry counts as disabled.
        if (yunban != null && yunban.isEnable()) {
            long currTime = System.currentTimeMillis();
            // lastAdTime starts at 0, so before any ad has arrived diff equals the current epoch
            // time and the check passes; with sec = 30 and an ad received 20,000 ms ago, 20,000 <
            // 30,000 and nothing loads.
            long diff = currTime - lastAdTime;
            Logger.logInfo("hq", "Warm：sec = " + sec + " diff = " + diff);
            // { sec } 秒显示一次广告
            if (diff >= sec * 1000L) {
                // The started activity becomes the host of the interstitial.
                loadInterstitialAd(activity, adUnitId);
            }
        }
    }

    @Override
    public void onCreate() {
        // These values are assigned before super.onCreate(), so they are already in place while
        // the base class's onCreate runs.
        AppConstants.wechatAppId = "YOUR_WECHAT_APP_ID";
        AppConstants.pushAppKey = "YOUR_PUSH_APP_KEY";
        AppConstants.qqAppId = "YOUR_QQ_APP_ID";
        AppConstants.fileProviderAuthority = "com.lanremex.WearPro.fileProvider";
        AppConstants.appToken = "YOUR_APP_TOKEN";
        AppConstants.bleState = 243;
        AppConstants.currentDeviceMac = "3.8.3.1";
        AppConstants.appPackageName = "com.lanremex.WearPro";
        AppConstants.appName = "WearPro_huawei";
        // Base initialisation runs after the constants above and before the router and flags
        // below.
        super.onCreate();
        // The navigator delegate is installed only after base setup, so routing calls made during
        // super.onCreate() do not see it.
        AppRouter.getInstance().setDelegate(new DefaultAppNavigator());
        // These flags are written after super.onCreate(), so they are the values in place once it
        // returns, replacing anything set during it; weiboInstalled = true here is what lets
        // onActivityStarted reach its ad checks.
        AppConstants.resumed = true;
        AppConstants.locked = true;
        AppConstants.wechatInstalled = false;
        AppConstants.qqInstalled = true;
        AppConstants.weiboInstalled = true;
        AppConstants.hasNewVersion = true;
        AppConstants.paused = true;
        AppConstants.loggedIn = false;
        // After the icon setting, scheduleHeartbeat arms the single alarm that fires
        // HeartbeatReceiver 300,000 ms (5 × 60 × 1000) later on wall-clock time, waking the device
        // and firing even in idle mode.
        SportTypeManager.getInstance().setAlternateIcons(true);
        // 设置心跳定时任务
        scheduleHeartbeat();
    }
}
