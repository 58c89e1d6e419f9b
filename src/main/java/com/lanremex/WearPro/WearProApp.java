/*
 * Application entry point: it installs multidex, tracks activities through lifecycle callbacks,
 * and in onCreate publishes the singleton and initialises the data, device, network and SDK
 * helpers. The background services start one second later. ActivityStack gets every activity
 * created after registration, and activityCount holds how many are resumed. getInstance returns
 * null until onCreate has run, so code that runs earlier, such as content providers, cannot rely
 * on it. Memory callbacks pass trimming on to Glide's caches.
 */
package com.lanremex.WearPro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.lanremex.WearPro.base.ActivityStack;
import com.lanremex.WearPro.ble.keepalive.KeepAliveManager;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.data.DataManager;
import com.lanremex.WearPro.util.ServiceInitializer;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.http.ApiRetrofit;
import com.lanremex.WearPro.mvp.view.activity.OnePixelActivity;
import com.lanremex.WearPro.mvp.view.service.JobHandlerService;
import com.lanremex.WearPro.mvp.view.service.WearProService;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class WearProApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    private static WearProApp instance;
    /**
     * Number of resumed activities, not counting any whose simple name is OnePixelActivity. Each
     * resume adds one and each pause subtracts one. Going from activity A to B, the count is 1,
     * then 0 after A pauses, then 1 after B resumes.
     */
    private int activityCount;

    public static synchronized WearProApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate or any later class loading needs them.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Each activity is pushed on ActivityStack when created and removed in
        // onActivityDestroyed, so the stack mirrors the activities still alive.
        ActivityStack.getInstance().add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // the keep-alive one-pixel activity is not counted
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            activityCount--;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Uses the same simple-name test as onActivityPaused. The two must match, or the count
        // drifts by one each time that activity pauses or resumes.
        if (!activity.getClass().getSimpleName().equals(OnePixelActivity.class.getSimpleName())) {
            activityCount++;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that getInstance() is non-null for everything that runs after this
        // point.
        instance = this;
        // start the background services one second after launch
        new Handler().postDelayed(() -> {
            // From API 26 on, the start goes through startForegroundService. The started service
            // must then call startForeground within the platform's time limit, or the app is
            // stopped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent startServiceIntent = new Intent(this, WearProService.class);
                startForegroundService(startServiceIntent);
            } else {
                Intent startServiceIntent = new Intent(this, WearProService.class);
                startService(startServiceIntent);
            }

            // JobHandlerService is started only on API 21 and later. On older versions neither
            // branch matches, so it is not started at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent jobWorkHandlerIntent = new Intent(this, JobHandlerService.class);
                startForegroundService(jobWorkHandlerIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent jobWorkHandlerIntent = new Intent(this, JobHandlerService.class);
                startService(jobWorkHandlerIntent);
            }
        }, 1000);

        // A failure to load this native library, including UnsatisfiedLinkError, is only logged,
        // so startup continues without it.
        try {
            System.loadLibrary("msaoaidsec");
        } catch (Throwable t) {
            Logger.log("load msa oaid error : " + t.getMessage());
        }

        KeepAliveManager.start(this);

        DataManager.getInstance().init(this);
        DeviceManager.getInstance().init();
        ApiRetrofit.init(this);
        ServiceInitializer.init(this);
        // No activity exists yet while Application.onCreate runs, so registering here still
        // catches every activity's lifecycle.
        registerActivityLifecycleCallbacks(this);
        // The realsil SDK core is built with debug output and log printing off and the tag OTA. It
        // is initialised before RtkDfu on the following lines.
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(false)
                .printLog(false)
                .logTag("OTA")
                .build();
        RtkCore.initialize(this, rtkConfigure);
        RtkDfu.initialize(this, false);
        ZXingLibrary.initDisplayOpinion(this);


        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "");

        // Tells the map SDK that its privacy notice was shown and accepted, at startup, before any
        // map is created.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.log(WearProApp.class, "onLowMemory");
        // On low memory, Glide's in-memory caches are cleared completely.
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.log(WearProApp.class, "onTrimMemory level:" + level);
        // At TRIM_MEMORY_UI_HIDDEN the UI has just gone to the background, and Glide's memory
        // cache is cleared in full. Every level, this one included, is then also passed to Glide
        // to trim by its own rules.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(getApplicationContext()).clearMemory();
        }
        Glide.get(getApplicationContext()).onTrimMemory(level);
    }
}
