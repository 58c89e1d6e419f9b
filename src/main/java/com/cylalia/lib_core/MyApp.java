/*
 * Boots the app process and tracks which of its activities are on screen. In onCreate it sets up
 * crash handling, picks the API base URL from a stored server type, turns logging on, passes the
 * stored privacy consent to the map SDK, clears a star flag after an app update, and starts
 * analytics only once privacy consent is stored. It then registers itself for activity lifecycle
 * callbacks. Those callbacks add and remove every activity in ActivityStack and keep started and
 * resumed counts that skip OnePixelActivity. The started count drives a warm-start splash, and the
 * memory callbacks release Glide's cache.
 */
package com.cylalia.lib_core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.tencent.connect.common.AssistActivity;
import com.tencent.tauth.AuthActivity;
import com.umeng.commonsdk.UMConfigure;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.AndroidLocationProvider;
import com.cylalia.lib_core.common.AppLifecycleObserver;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.ApiRetrofit;
import com.cylalia.lib_core.mvp.view.activity.AddFeedbackActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomAlbumActivity;
import com.cylalia.lib_core.mvp.view.activity.DialXkyCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.mvp.view.activity.MyQRCaptureActivity;
import com.cylalia.lib_core.mvp.view.activity.OnePixelActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.SetUserInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.SplashActivity;
import com.cylalia.lib_core.mvp.view.activity.UserInfoActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.wxapi.WXEntryActivity;
import com.cylalia.lib_core.wxapi.WXPayEntryActivity;
import com.yalantis.ucrop.UCropActivity;

import app.mvp.ActivityStack;
import app.mvp.CrashHandler;
import wristband.WristbandApplication;

public class MyApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, so getInstance returns null until onCreate has run.
     */
    private static MyApp instance;
    public AndroidLocationProvider helper;
    // Counters skip OnePixelActivity so it does not count as a visible page
    private int resumedCount;
    /**
     * Goes up in onActivityStarted and down in onActivityStopped. A value of 1 right after a start
     * means the app went from no visible pages (0) to one, that is, it came back to the
     * foreground.
     */
    protected int startedCount;

    public MyApp() {
    }


    public static synchronized MyApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called in attachBaseContext so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    public boolean isAppInForeground() {
        // True while at least one activity other than OnePixelActivity is resumed.
        return resumedCount >= 1;
    }

    public void emptyHook() {
    }

    /**
     * 初始化友盟的方法
     */
    public void initUmeng() {
        // preInit runs before init, and both use the push app key with an empty channel. onCreate
        // calls this only when privacy consent is stored.
        UMConfigure.preInit(getApplicationContext(), AppConfig2.pushAppKey, "");
        UMConfigure.init(getApplicationContext(), AppConfig2.pushAppKey, "", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Classes are compared by simple name, so any class named OnePixelActivity is skipped,
        // whatever its package.
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            resumedCount--;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            resumedCount++;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            startedCount++;
            Logger.logInfo("hq", "mFinalCount = " + startedCount);
            // The warm-start splash is considered only while this flag is set.
            if (AppConfig2.weiboInstalled) {
                String cls = activity.getClass().getSimpleName();
                // A count of 1 means this is the first visible page after all were stopped. If
                // that page is the splash itself, login, user info, QR, dial customisation,
                // feedback, crop, or a QQ or WeChat auth, share or pay page, no splash is shown.
                if (startedCount == 1 && !cls.equals(SplashActivity.class.getSimpleName()) && ! cls.equals(MyQRCaptureActivity.class.getSimpleName()) && !cls.equals(UserInfoActivity.class.getSimpleName())
                        && ! cls.equals(SetUserInfoActivity.class.getSimpleName()) && !cls.equals(DialMarketCustomActivity.class.getSimpleName()) && !cls.equals(DialMarketCustomAlbumActivity.class.getSimpleName())
                        && ! cls.equals(DialXkyCustomActivity.class.getSimpleName()) && !cls.equals(AddFeedbackActivity.class.getSimpleName()) && ! cls.equals(QRCodeDetailActivity.class.getSimpleName())
                        && !cls.equals(UCropActivity.class.getSimpleName()) && !cls.equals(LoginActivity.class.getSimpleName()) && ! cls.equals(AuthActivity.class.getSimpleName()) && ! cls.equals(AssistActivity.class.getSimpleName())
                        && ! cls.equals(WXEntryActivity.class.getSimpleName()) && ! cls.equals(WXPayEntryActivity.class.getSimpleName())) {
                    //登录注册页面、系统和第三方分享页面不显示广告
                    AppConfigData configData = UserOperationManager.get().getAppConfigData();
                    if (configData != null) {
                        String isOpen = configData.getAdAppWarmStart();
                        // Only the exact string "Y" enables it. A null or any other value skips
                        // the splash.
                        if (isOpen != null && "Y".equals(isOpen)) {//暖启动开关
                            // Started from the application context rather than from the activity
                            // that was just started.
                            SplashActivity.startActivity(MyApp.this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            startedCount--;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
        FFmpegCommand.setDebug(true);
        CrashHandler.getInstance().init(this);
        // A stored value of 0 selects BASE_URL1, 1 selects BASE_URL3, and any other value selects
        // BASE_URL2. The URL is set before ApiRetrofit.init runs.
        int serverType = (int)SPUtils.getUserPreference(MyApp.this, "server_type", 0);
        if (serverType == 0) {
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL1;
        } else if (serverType == 1) {
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL3;
        } else {//2
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL2;
        }
        ApiRetrofit.init(this);
        registerActivityLifecycleCallbacks(this);
        // Reads the same privacy key that later gates analytics, defaulting to false. The map SDK
        // is always told the prompt was shown, and is given this value as consent.
        boolean mapPrivacyAgreed = (boolean) SPUtils.getUserPreference(MyApp.this, "init_privacy_policy", false);
        MapsInitializer.updatePrivacyShow(MyApp.this, true, mapPrivacyAgreed);
        MapsInitializer.updatePrivacyAgree(MyApp.this, mapPrivacyAgreed);
        WristbandApplication.setDebug(false);
        // is_log is written as true just before it is read, so this sequence switches logging on
        // for both Logger and ApiRetrofit.
        SPUtils.putUserValue(this, "is_log", true);
        boolean isLog = (boolean) SPUtils.getUserPreference(this, "is_log", true);
        if (isLog) {
            Logger.enabled = true;
            ApiRetrofit.showLog = true;
        } else {
            Logger.enabled = false;
            ApiRetrofit.showLog = false;
        }
        // The stored version is compared with the installed versionCode. For example, with 5
        // stored and version 6 installed, star_flag is reset to false. If the package lookup
        // throws, versionCode stays 0 and the flag is left alone.
        int starVersionNumber = SPUtils.getUserInt(this, "star_version_number", 0);
        int versionCode = 0;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (versionCode > starVersionNumber) {
            SPUtils.putUserValue(this, "star_flag", false);
        }
        boolean isPrivacy = (boolean) SPUtils.getUserPreference(MyApp.this, "init_privacy_policy",false);
        if (isPrivacy) {
            initUmeng();
        }
        // Observes foreground and background for the whole process, apart from the activity
        // counters above.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.logWithSimpleName(getClass(), "onLowMemory");
        // Drops Glide's in-memory cache when the system reports low memory.
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.logWithSimpleName(getClass(), "onTrimMemory level:" + level);
        // When the UI is hidden, the whole memory cache is cleared. Glide then trims for the given
        // level on every call, whatever the level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(getApplicationContext()).clearMemory();
        }
        Glide.get(getApplicationContext()).onTrimMemory(level);
    }
}
