/*
 * Runs the app's main tabbed screen: after start-up checks it decides whether the user is logged
 * in, rebuilds the bottom tabs and their fragments, and reacts to presenter callbacks and EventBus
 * events. Start-up runs from initSavedState to checkLoginState. From there it either opens the
 * login screen or reaches initAfterLogin, which starts location, the notification service and the
 * permission prompts. The tab set is rebuilt by refreshMainView, which reads shared flags
 * (appFound, configStoreSupported, deviceStoreSupported) that are set both by the app-config
 * response and by device-adapter changes. ECG events fill allData and the heart-rate counters,
 * which saveEcgReport turns into one report per session. Server notices are held in a NotifyData
 * index and shown one at a time across resumes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.tencent.bugly.crashreport.CrashReport;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.AppNotifyRecord;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.notify.NotifyData;
import com.cylalia.lib_core.common.AlarmPlayer;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AppNotify;
import com.cylalia.lib_core.http.bean.NotifyStyle;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.mvp.presenter.MainPresenterImpl;
import com.cylalia.lib_core.mvp.view.fragment.DeviceFragment;
import com.cylalia.lib_core.mvp.view.fragment.DiscoverFragment;
import com.cylalia.lib_core.mvp.view.fragment.HealthFragment;
import com.cylalia.lib_core.mvp.view.fragment.MineFragment;
import com.cylalia.lib_core.mvp.view.fragment.SportFragment;
import com.cylalia.lib_core.mvp.view.service.DataService;
import com.cylalia.lib_core.mvp.view.service.JobHandlerService;
import com.cylalia.lib_core.notification.NotificationReceiver;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.CacheUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.PowerPermissionUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ServiceUtils;
import com.cylalia.lib_core.widgets.CustomDialog;
import com.cylalia.lib_core.widgets.PermissionDialog;
import com.cylalia.lib_core.widgets.StarDialog;
import com.cylalia.lib_core.widgets.ThemeDialog;
import com.cylalia.lib_core.widgets.UpgradeDialog;

import app.contract.DashboardView;
import app.contract.DataSyncView;

import app.device.WearBleManager;

import app.mvp.ActivityStack;

import loader.ImageLoader;
import loader.ResourceInitializer;

import org.greenrobot.eventbus.EventBus;

import util.CacheDirUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Both tab-listener styles, the flyco OnTabSelectListener and the material TabLayout listener, end
 * in switchFragment. Presenter results arrive through the DashboardView callbacks. Most state is
 * kept in plain fields, so callers are expected to be on the main thread; the background work in
 * requestFusedLocation and clearUserData hands its results back with runOnUiThread, or touches
 * only files and preferences.
 */
public class MainBaseActivity extends BaseBluetoothDataActivity<DataSyncView> implements DashboardView, OnTabSelectListener {
    private static final String TAG6 = "MainBaseActivity";
    protected BaseFragment sportFragment;
    protected BaseFragment healthFragment;
    protected BaseFragment mineFragment;
    protected BaseFragment deviceFragment;
    protected BaseFragment discoverFragment;
    protected Fragment currentFragment;
    /**
     * Static, so it keeps its value across recreation of this activity within the same process.
     * buildTabs clamps it to the last valid index and resets it to the position of currentFragment
     * when that fragment is still listed.
     */
    public static int selectedTabIndex = 0;
    /**
     * Tab fragments in display order: health, sport, an optional discover/store slot at index 2,
     * device, mine. The list has 4 or 5 entries and must line up index by index with tabIcons and
     * tabTitles.
     */
    protected ArrayList fragments = new ArrayList(5);
    protected List<TabLayout.Tab> tabs = new ArrayList();
    private TabLayout.Tab selectedTab;
    protected List tabIcons = new ArrayList(5);
    private ArrayList fragmentCache = new ArrayList(5);
    protected List tabTitles = new ArrayList(5);
    protected TabLayout tabLayout;
    private long lastBackPressTime;
    /**
     * Created lazily by startAmapLocation and then reused for every later AMap request.
     */
    private AMapLocationClientOption locationOption = null;
    private AlertDialog firmwareUpgradeDialog;
    private AlertDialog pendingDialog;
    private AlertDialog gpsDialog;
    /**
     * Set from the app-config store URL. The store tab is shown when either this or
     * deviceStoreSupported is true, and the shared support flag is cleared only when both are
     * false.
     */
    protected boolean configStoreSupported = false;
    /**
     * Set by refreshMainView from the device adapter's store URL; it is the counterpart of
     * configStoreSupported.
     */
    protected boolean deviceStoreSupported = false;
    /**
     * Static copy of the device adapter's isAppFound. When true, the optional third tab uses the
     * discover icon and title; otherwise it uses the store ones.
     */
    protected static boolean appFound = false;
    /**
     * Remembers whether the dot is showing, so that buildTabs can restore it on the last (mine)
     * tab after the tab views are recreated.
     */
    private boolean showTabDot;
    private boolean navigationBarVisible;
    private PermissionDialog permissionGuideDialog;
    /**
     * Running sum of heart-rate values in the current ECG session. plusMsgCount counts how many
     * values went into it, and saveEcgReport divides the sum by the count.
     */
    private int plusMsgSum;
    private int plusMsgCount;
    private EcgReportData ecgReport;
    /**
     * Set once a report has been saved for the current ECG session. Every start event clears it,
     * and saveEcgReport returns early while it is set, so a second end event in the same session
     * saves nothing.
     */
    private boolean to;
    private StarDialog starDialog;
    /**
     * Static and set only at the end of initData2. MainHandler ignores message 1 until this is
     * true.
     */
    private static boolean initialized;
    /**
     * Posts the 1,000 ms permission-guide message and the delayed TJD waveform task. Removing the
     * task from this same handler is what cancels it.
     */
    private final Handler uiHandler = new MainHandler(this);

    /**
     * Holds the activity only through a WeakReference, so delayed messages do not keep a destroyed
     * activity alive; messages that arrive after it has been collected are dropped.
     */
    private static class MainHandler extends Handler {
        private final WeakReference activityRef;

        MainHandler(MainBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            MainBaseActivity activity = (MainBaseActivity) activityRef.get();
            if (activity == null) return;
            switch (message.what) {
                // Rebuilds the tab layout, but only once initData2 has run.
                case 1:
                    if (MainBaseActivity.initialized) {
                        activity.refreshMainView();
                    }
                    break;
                // Sent 1,000 ms after initAfterLogin when the overlay guide was never
                // acknowledged. It is skipped if the app has gone to the background in the
                // meantime.
                case 2:
                    if (((MyApp) activity.getApplication()).isAppInForeground()) {
                        activity.showPermissionGuide();
                    }
                    break;
            }
        }
    }
    /**
     * Debounce handler shared by onResponseAppConfigSuccess and the change_device_adapter_info
     * event. Both clear every pending callback on it, so whichever arrives last within 500 ms
     * decides which refresh runs.
     */
    private Handler delayHandler = new Handler();
    /**
     * Comma-separated ECG sample values for the current session, stored as the report details.
     * Start events reset it to empty.
     */
    private String allData = "";
    /**
     * Template waveform of 35 values. Each copy appended to allData jitters every entry by up to
     * 10 around its absolute value and adds a trailing 0.
     */
    private int[] ecgPointList = new int[]{-168, 34, -34, 67, 101, 168, 236, 269, 337, 269, 236, 67, 101, 67, 67, 34, 0, 67, 34, 34, 101, 101, 67, 67, 101, 67, 0, -34, 34, 34, 202, 438, -168, 0, 67};
    /**
     * Material TabLayout listener. buildTabs detaches it while rebuilding the tabs, so the
     * programmatic select and add calls during a rebuild do not run this logic.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // A tab that is not attached to a layout reports position -1.
            if (position == -1) return;
            selectedTabIndex = position;
            switchFragment(position);

            presenter.queryReplay();

            // Server notices are queried at most once per 4 hours: 4 × 3600 × 1000 = 14,400,000
            // ms, measured from the notify_time saved in onResponseAppNotifyData. With the default
            // of 0, the first check always queries.
            long notifyTime = (long) SPUtils.getUserPreference(context, "notify_time", 0L);
            if (System.currentTimeMillis() - notifyTime >= 4 * 3600 * 1000) {
                DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                if (deviceAdapterData != null) {
                    presenter.queryNotify(deviceAdapterData.getNumber(), deviceAdapterData.getDevicePlan());
                } else {
                    presenter.queryNotify(null, null);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    /**
     * use local method to fix location
     *
     */
    private void requestFusedLocation() {
        // One-shot high-accuracy fix through Google Play location services. This is used when
        // MapChoice rules out AMap.
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MainBaseActivity.this);
        // Returns silently unless at least one of fine or coarse location is granted, so a denied
        // request leaves weather and user info untouched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // setNumUpdates(1) asks for a single result; removeLocationUpdates below also detaches the
        // callback after the first result.
        LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1).setInterval(3000);
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                List<Location> locationList = locationResult.getLocations();
                if (locationList.size() > 0) {
                    double latitude = locationList.get(0).getLatitude();
                    double longitude = locationList.get(0).getLongitude();
                    // Geocoder.getFromLocation blocks on I/O, so reverse geocoding runs on a new
                    // thread rather than on the main looper that delivers this callback.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Geocoder geo = new Geocoder(context);
                            try {
                                // Asks for up to 10 addresses but reads only the first. An empty
                                // or null result leaves AppConfig2.lastStatus unchanged.
                                List<Address> addresses = geo.getFromLocation(latitude, longitude, 10);
                                if (addresses != null && addresses.size() > 0) {
                                    Address currentAddress = addresses.get(0);
                                    Logger.logWarning(TAG6, "address = " + currentAddress.toString());
                                    String currentCountry = currentAddress.getCountryCode();
                                    String countryChina = currentAddress.getCountryName();
                                    boolean cnCode = false;
                                    if (currentCountry != null && currentCountry.equals("CN")) {
                                        cnCode = true;
                                    }
                                    if (countryChina != null && countryChina.equals("China")) {
                                        cnCode = true;
                                    }
                                    // Set to 1 when either the ISO code is CN or the country name
                                    // is China, for example code CN with a localised name;
                                    // otherwise it is set to 0.
                                    AppConfig2.lastStatus = cnCode ? 1 : 0;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Runs even after an IOException, so the weather request and the
                            // user-info update happen whether or not geocoding succeeded.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (presenter != null) {
                                        presenter.requestWeatherInfo(latitude, longitude);
                                    }
                                    onResponseLocationAddressSuccess();
                                }
                            });
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();
                    // Here this is the LocationCallback itself, so only this request is removed.
                    fusedLocationProviderClient.removeLocationUpdates(this);
                }
            }
        }, Looper.getMainLooper());
    }

    /**
     * Posted 1,000 ms after a TJD ECG start. TJD data or end events remove it first; if neither
     * arrives in time, it appends a generated waveform.
     */
    private final Runnable task = () -> generateEcgData();

    public static void start(Context context) {
        AppRouter.getInstance().startMainActivity(context);
    }

    /**
     * Undoes a failed bind: it clears the cached adapter data and the stored bind, device name,
     * MAC and battery values, tells listeners, then disconnects.
     */
    @Override
    public void onBindFailed() {
        super.onBindFailed();
        showToast(getString(R.string.string_bind_fail) + ", 17");
        UserOperationManager.get().resetDeviceAdapterData();
        HealthSyncManager.getInstance().resetWeekFlag();
        SPUtils.getUserEditor(context).putBoolean("bind_device", false)
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0).apply();
        // Posts with the currently connected device before disconnectDevice runs, so subscribers
        // still receive that device.
        EventBus.getDefault().post(new ReceivedDataEvent("response_bind", WearBleManager.getInstance().getConnectDevice()));
        WearBleManager.getInstance().disconnectDevice();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // Dark status-bar text and dark navigation-bar icons over the color_write navigation bar.
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }


    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //RequestCode 1010 定位
        if (requestCode == 1010) {
            // The user may return from the location settings screen without turning location on,
            // so the check is repeated before querying the weather.
            if (LanguageUtils.isLocationEnabled(this)) {
                queryWeatherIfNeeded();
            }
        } else if (requestCode == 1011) {
        } else if (requestCode == 1012) {
            // Request 1012 returns from the overlay-permission screen started by
            // requestOverlayPermission. The guide dialog is refreshed only if it is still on
            // screen.
            if (permissionGuideDialog != null) {
                if (permissionGuideDialog.getDialog().isShowing()) {
                    // 更新悬浮窗权限状态
                    boolean canDraw = PowerPermissionUtils.canDrawOverlays(this);
                    permissionGuideDialog.setPermissionState(canDraw);
                }
            }
        }
    }

    /**
     * Starts NotificationReceiver only when the notification service is already enabled for this
     * app. Otherwise nothing is started.
     */
    private void startNotificationService(){
        if (LanguageUtils.isNotificationServiceEnabled(context)) {
            PackageManager packageManager = getPackageManager();
            // Disables and then re-enables the component with DONT_KILL_APP before starting it;
            // the process keeps running through the toggle.
            packageManager.setComponentEnabledSetting(new ComponentName(this, NotificationReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(this, NotificationReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            // Android 8.0 (API 26) and later require startForegroundService for a service started
            // while the app may be in the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, NotificationReceiver.class));
            } else {
                startService(new Intent(this, NotificationReceiver.class));
            }
        }
    }

    /**
     * Weather is pushed to the watch only while it is connected and its adapter data enables
     * weather forecast. checkGpsAndLocate then decides whether location can be used.
     */
    private void queryWeatherIfNeeded() {
        if (!WearBleManager.getInstance().isConnected()) {
            Logger.logTagged(TAG6, "not connected");
        } else {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null && deviceAdapterData.getWeatherForecast()) {

                checkGpsAndLocate();
            }
        }
    }

    /**
     * Runs the presenter's app-config request first; its response later drives
     * onResponseAppConfigSuccess and a tab rebuild. The OTA SDK and crash reporting are then set
     * up, and finally initialized is set, which allows MainHandler message 1.
     */
    @Override
    protected void initData2() {
        presenter.requestAppConfig();
        //OTA
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(false)
                .printLog(false)
                .logTag("OTA")
                .build();
        RtkCore.initialize(this, rtkConfigure);
        RtkDfu.initialize(this, false);

        CrashReport.initCrashReport(getApplicationContext(), AppConfig2.appToken, false);
        // Set last, so a queued refresh message cannot rebuild the tabs before the SDK setup above
        // has finished.
        initialized = true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onTabReselect(int p1) {
    }

    /**
     * Flyco-style tab callback; it does the same work as tabSelectedListener.onTabSelected but
     * without the -1 position guard.
     */
    @Override
    public void onTabSelect(int position) {
        selectedTabIndex = position;
        switchFragment(position);
        presenter.queryReplay();
        long notifyTime = (long) SPUtils.getUserPreference(context, "notify_time", 0L);
        if (System.currentTimeMillis() - notifyTime >= 4 * 3600 * 1000) {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null) {
                presenter.queryNotify(deviceAdapterData.getNumber(), deviceAdapterData.getDevicePlan());
            } else {
                presenter.queryNotify(null, null);
            }
        }
    }

    @Override
    protected DataSyncView createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    public void onResponseWeatherInfoFail() {
        Logger.logTagged(TAG6, "onResponseWeatherInfoFail");
    }

    /**
     * Factory hooks that subclasses can override to supply their own tab fragments.
     * ensureFragments calls each one only while the matching field is null.
     */
    protected BaseFragment createHealthFragment() {
        return new HealthFragment();
    }

    public BaseFragment createSportFragment() {
        return new SportFragment();
    }

    public BaseFragment createMineFragment() {
        return new MineFragment();
    }

    public BaseFragment createDeviceFragment() {
        return new DeviceFragment();
    }

    public BaseFragment createDiscoverFragment() {
        return new DiscoverFragment();
    }

    /**
     * Indexes past the end are ignored, so calling this before buildTabs has created the tabs
     * changes only the remembered flag.
     */
    protected void hideTabDot(int index) {
        showTabDot = false;
        if (index < tabs.size()) {
            tabs.get(index).getCustomView().findViewById(R.id.tv_dot).setVisibility(View.GONE);
        }
    }

    /**
     * Compares the server's replay count with the count stored under replay_num. For example, 5
     * from the server and 3 stored gives 2, which shows the dot on the mine tab, while 3 and 3
     * hides it.
     */
    @Override
    public void onResponseReplayData(int replayNum) {
        UserOperationManager.get().setReplayNum(replayNum);
        // The stored replay_num defaults to 0, so any positive count shows the dot until something
        // else writes that key.
        int replayNums = replayNum - SPUtils.getUserInt(context, "replay_num", 0);
        if (fragments != null) {
            if (mineFragment != null) {
                int index = fragments.indexOf(mineFragment);

                if (replayNums > 0) {
                    showTabDot(index);
                } else {
                    hideTabDot(index);
                }
            }
        }
        EventBus.getDefault().post(new ReceivedDataEvent("receive_repay_num"));
    }

    /**
     * On failure, hides the dot on whichever tab is currently selected.
     */
    @Override
    public void onResponseReplayFail() {
        hideTabDot(selectedTabIndex);
    }

    /**
     * Keeps the VIP totals both in memory and as JSON under vip_total, then posts vip_result so
     * listening screens can reload.
     */
    @Override
    public void onResponseVipData(VipTotal vipTotal) {
        UserOperationManager.get().setVipTotal(vipTotal);
        SPUtils.putUserValue(context, "vip_total", new Gson().toJson(vipTotal));
        EventBus.getDefault().post(new ReceivedDataEvent("vip_result"));
    }

    /**
     * Clears the cached VIP data in memory and in preferences.
     */
    @Override
    public void onResponseVipFail() {
        UserOperationManager.get().setVipTotal(null);
        SPUtils.putUserValue(context, "vip_total", "");
    }

    /**
     * Caches the config JSON under help_config, applies its switches, decides
     * configStoreSupported, and schedules a tab rebuild 500 ms later. A null config changes
     * nothing and schedules no rebuild.
     */
    @Override
    public void onResponseAppConfigSuccess(AppConfigData configData) {
        Logger.logInfo(TAG6, "onResponseDiscoverSuccess");
        if (configData != null) {
            String data = new Gson().toJson(configData);
            SPUtils.putUserValue(context, "help_config", data);
            // Applies only when AppConfig2.appName equals WearPro_huawei, ignoring case. The Y/N
            // ad switch is kept in AppConfig2 and also persisted.
            if ("WearPro_huawei".equalsIgnoreCase(AppConfig2.appName)) {
                AppConfig2.weiboInstalled = "Y".equals(configData.getHuaweiAdSwitch());
                SPUtils.putUserValue(context, "huawei_ad_switch", AppConfig2.weiboInstalled);
            }
            String fastHelpSwitch = configData.getQuickHelpSwitch();
            // The floating menu opens only when the server switch is Y and the user's fast_help
            // preference, which defaults to true, has not been turned off.
            if (fastHelpSwitch != null && "Y".equals(fastHelpSwitch)) {
                if ((boolean) SPUtils.getUserPreference(context, "fast_help", true)) {
                    initFloatingMenu();
                }
            }

            //应用商店链接
            String storeUrl = configData.getStore();
            // A non-empty store URL turns store support on and replaces the stored URL. If the
            // device adapter also supplies one, whichever of the two refreshes runs last decides
            // the URL.
            if (storeUrl != null && !storeUrl.isEmpty()) {
                Logger.logInfo(TAG6, "store1 = " + storeUrl);
                configStoreSupported = true;
                UserOperationManager.get().setSupportStore(true);
                UserOperationManager.get().setStoreUrl(storeUrl);
            } else {
                Logger.logInfo(TAG6, "store is null1");
                configStoreSupported = false;
                // Store support is cleared only when the device adapter does not provide a store
                // either.
                if (!deviceStoreSupported) {
                    UserOperationManager.get().setSupportStore(false);
                }
            }
            // Cancels any pending rebuild on delayHandler, including a pending
            // refreshDeviceAdapter, and schedules a rebuild that always runs after 500 ms.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(() -> {onAppConfigDelayed();}, 500);
        }
    }

    @Override
    public void onDeviceAdapterChanged() {
        super.onDeviceAdapterChanged();
        // After the base class handles the adapter change, checks whether the new adapter data
        // wants weather.
        queryWeatherIfNeeded();
    }

    /**
     * Wipes local account data before opening login and finishing, so the next launch of this
     * screen sees no stored user info.
     */
    @Override
    public void onLoginTokenFailed() {
        super.onLoginTokenFailed();
        clearUserData();
        LoginActivity.start(context);
        finish();
    }

    @Override
    public void onConnectFailed() {
        super.onConnectFailed();
    }

    /**
     * Location success and failure both lead to presenter.updateUserInfo. Whether a location was
     * found does not change what is sent next.
     */
    @Override
    public void onResponseLocationAddressSuccess() {
        if (presenter != null) {
            presenter.updateUserInfo();
        }
    }

    @Override
    public void onResponseLocationAddressFail() {
        if (presenter != null) {
            presenter.updateUserInfo();
        }
    }

    /**
     * If a server user is already cached in memory, start-up continues with that account. Only
     * when none exists is the user sent back to login.
     */
    @Override
    public void onResponseLoginFail(String message) {
        super.onResponseLoginFail(message);
        if (UserOperationManager.get().getServerUserInfo() != null) {
            initAfterLogin();
            return;
        }
        LoginActivity.start(context);
        finish();
    }

    /**
     * Calls initAfterLogin even when base settings are unfinished, so location and the permission
     * prompts run alongside the unit-setting screen.
     */
    @Override
    public void onResponseLoginSuccess() {
        super.onResponseLoginSuccess();
        showToast(context.getString(R.string.string_login_success));
        if (!UserOperationManager.get().getServerUserInfo().isFinishBaseSetting()) {
            UnitSettingActivity2.launch(context);
        }
        initAfterLogin();
    }

    /**
     * Shows the fragment at index and hides the current one in a single transaction. Asking for
     * the fragment that is already current returns without beginning a transaction.
     */
    protected synchronized void switchFragment(int index) {
        if (currentFragment != null && fragments.indexOf(currentFragment) == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An index outside the list leaves the transaction uncommitted, so nothing on screen
        // changes and currentFragment stays as it was.
        if (index >= 0 && index < fragments.size()) {
            Fragment nextFragment = (Fragment) fragments.get(index);
            // Each fragment is added to R.id.container on its first show only. After that it is
            // only hidden and shown, so its view state survives tab switches.
            if (!nextFragment.isAdded()) {
                transaction.add(R.id.container, nextFragment);
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // the activity's state has been saved.
            transaction.show(nextFragment).commitAllowingStateLoss();
            currentFragment = nextFragment;
        }
    }

    /**
     * Index 1 is always the sport tab, because ensureFragments always places health at 0 and sport
     * at 1. The course sub-tab is then picked when the sport fragment is a SportFragment.
     */
    public void openTrainingTab() {
        selectedTabIndex = 1;

        selectTab(1);

        if (sportFragment instanceof SportFragment) {
            ((SportFragment) sportFragment).selectCourseTab();
        }
    }

    protected void showTabDot(int index) {
        showTabDot = true;
        if (index < tabs.size()) {
            tabs.get(index).getCustomView().findViewById(R.id.tv_dot).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selecting a tab in the TabLayout fires tabSelectedListener when it is attached. The direct
     * switchFragment call still covers the case where the tab bar is not built yet, and a repeated
     * switch to the same fragment returns early.
     */
    public void selectTab(int index) {
        if (tabLayout != null && tabs != null && index < tabs.size()) {
            tabLayout.selectTab(tabs.get(index));
        }

        switchFragment(index);
    }

    public void openSportTab() {
        selectedTabIndex = 1;

        selectTab(1);

        if (sportFragment instanceof SportFragment) {
            ((SportFragment) sportFragment).selectSportTab();
        }
    }

    /**
     * Back does not finish this activity; it sends the user to the home screen instead. The
     * KEYCODE_BACK handling in onKeyDown runs before this.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Compares against the app_resource string resource, and runs the initializer before
        // super.onCreate, so it runs before anything the base class does there.
        if("0".equals(getString(R.string.app_resource))){
            ResourceInitializer.init(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Logs the user out locally. It blanks the stored account, device, social-login, sync
     * timestamp and cycle keys, clears firmware, DFU and Alexa values, deletes caches and dial
     * files in the background, and signs out of Google for login type 7.
     */
    private void clearUserData() {
        SPUtils.getUserEditor(context)
                .putBoolean("bind_device", false)
                .putString(SPUtils.userInfoKey, "")
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0)
                .putString("amz_shop_id", "")
                .putString("amz_merchant_id", "")
                .putString("amz_banners", "[]")
                .putString("weather_day", "")
                .putString("weather_info", "")
                .putString("wechat_code", "")
                .putString("qq_access_token", "")
                .putString("google_id", "")
                .putString("bind_device_server_sessionkey", "")
                .putString("ra_firmware_cu", "")
                .putString("ra_dial", "")
                .putString("step_updateTimes", "")
                .putLong("step_updateTimes2", 0)
                .putString("sleep_updateTimes", "")
                .putLong("sleep_updateTimes2", 0)
                .putString("temperature_updateTimes", "")
                .putLong("temperature_updateTimes2", 0)
                .putString("heart_updateTimes", "")
                .putLong("heart_updateTimes2", 0)
                .putString("blood_updateTimes", "")
                .putLong("blood_updateTimes2", 0)
                .putString("oxygen_updateTimes", "")
                .putLong("oxygen_updateTimes2", 0)
                .putString("sport_updateTimes", "")
                .putLong("sport_updateTimes2", 0)
                .putString("menstrual_recent_day", "")
                .putInt("menstrual_period_duration", 0)
                .putInt("menstrual_interval_duration", 0)
                .apply();
        // Removes every key in the separate FIRMWARE_INFO preferences file, which initAfterLogin
        // reads for FIRMWARE_TYPE.
        SPUtils.clearSharedPreferences(context, "FIRMWARE_INFO");
        SPUtils.putUserValue(context, "dfu_mode", false);
        SPUtils.putUserValue(context, "dfu_mode_dial", false);
        SPUtils.putUserValue(context, "ALEXA_TOKEN", "");
        SPUtils.putUserValue(context, "ALEXA_LOGIN", false);
        // File deletion runs on AppUtils.threadPool, so it may finish after LoginActivity opens.
        // The UID used for the dial paths is read when the task runs.
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                CacheUtils.clearAll(context);
                // getDailDir and getDailAlbumDir create their directory before returning it, so
                // each call here creates and then deletes that directory.
                FileUtils.deleteDirectory(getDailDir());
                FileUtils.deleteDirectory(getDailAlbumDir());
                FileUtils.deletePath(CacheDirUtils.getCacheDir(context));
                SPUtils.clearSharedPreferences(context, "dail");
            }
        });
        // Only login type 7 gets a Google sign-out. The result is only logged, and a failed
        // sign-out is reported as success in the log.
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if (userInfo != null) {
            int loginType = userInfo.getLoginType();
            if (loginType == 7) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestId()
                        .build();
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(context, gso);
                googleSignInClient.signOut().addOnCompleteListener(task -> {
                    Logger.logMessage("google sign out success");
                });
            }
        }
    }

    /**
     * Directory path: the user's UID folder under the app's external Pictures files path, then
     * dailAlbum. It is created if missing.
     */
    private File getDailAlbumDir() {
        File file = new File(FileUtils.getExternalFilesPath(context, Environment.DIRECTORY_PICTURES,
                String.valueOf(UserOperationManager.get().getUid())), "dailAlbum");
        FileUtils.createDirectory(file);
        return file;
    }

    /**
     * Same UID folder as getDailAlbumDir, but ending in dail.
     */
    private File getDailDir() {
        File file = new File(FileUtils.getExternalFilesPath(context, Environment.DIRECTORY_PICTURES,
                String.valueOf(UserOperationManager.get().getUid())), "dail");
        FileUtils.createDirectory(file);
        return file;
    }

    @Override
    protected void onDestroy() {
        // The three dialog fields are dismissed and cleared, and the AMap client is stopped and
        // destroyed, so no location callback reaches this activity after destruction.
        super.onDestroy();
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (firmwareUpgradeDialog != null) {
            firmwareUpgradeDialog.dismiss();
            firmwareUpgradeDialog = null;
        }
        if (gpsDialog != null) {
            gpsDialog.dismiss();
            gpsDialog = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Presses at 0 and 1,500 ms close every activity; presses at 0
        // and 2,500 ms only show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.quit_app, Toast.LENGTH_SHORT).show();
                lastBackPressTime = nowTime;
                return true;
            } else {
                ActivityStack.getInstance().finishAllActivities();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * ECG sessions from several device families share the same fields: a start event resets the
     * session, data events add heart-rate values and samples, and end events save one report. The
     * remaining cases route navigation, VIP and device-adapter events.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            // Each start event resets the saved flag, report, samples and heart-rate counters for
            // a new session.
            case "receive_ecg_start":
            case "receive_frk_new_ecg_start":
            case "receive_mtk_new_ecg_start":
                to = false;
                ecgReport = null;
                allData = "";
                plusMsgSum = 0;
                plusMsgCount = 0;
                break;
            case "receive_ecg_end":
            case "receive_frk_new_ecg_end":
            case "receive_mtk_new_ecg_end":
                saveEcgReport();
                break;
            // Each data event carries one integer heart-rate value. It also appends one jittered
            // copy of ecgPointList, 35 values plus a trailing 0, instead of samples sent by the
            // device.
            case "receive_ecg_data":
            case "receive_frk_new_ecg_data":
            case "receive_mtk_new_ecg_data":
                int data = (int) event.getData();
                plusMsgSum += data;
                plusMsgCount++;

                // Jitter for template value 34: max is 44 and min is 24, nextInt(44) % 21 gives
                // 0..20, and adding 24 gives 24..44. For -168, the absolute value 168 gives
                // 158..178, which is then negated. For 0, max is 10 and min is -10, giving
                // -10..-1, which is negated to 1..10.
                Random random = new Random();
                for (int i = 0; i < ecgPointList.length; i++) {
                    int ecg = ecgPointList[i];
                    if (ecg <= 0) {
                        ecg = Math.abs(ecg);
                    }
                    int max = ecg + 10;
                    int min = ecg - 10;
                    int value;
                    if (ecgPointList[i] > 0) {
                        value = random.nextInt(max) % (max - min + 1) + min;
                    } else {
                        value = -(random.nextInt(max) % (max - min + 1) + min);
                    }
                    if (TextUtils.isEmpty(allData)) {
                        allData += value;
                    } else {
                        allData = allData + "," + value;
                    }
                    if (i == ecgPointList.length - 1) {
                        allData = allData + ",0";
                    }
                }
                break;
            // A payload of 0 ends the session and saves it; 1 starts a new one. Any other value is
            // ignored.
            case "receive_mtk_ecg_start_or_end":
                String s = (String) event.getData();
                if ("0".equals(s)) {
                    saveEcgReport();
                } else if ("1".equals(s)) {
                    to = false;
                    ecgReport = null;
                    allData = "";
                    plusMsgSum = 0;
                    plusMsgCount = 0;
                }
                break;
            // A payload such as 72|10|-5 adds 72 to the heart-rate sum and appends 10,-5 to
            // allData. A non-numeric first field makes Integer.parseInt throw
            // NumberFormatException.
            case "receive_mtk_ecg_data":
                String msg = (String) event.getData();
                if (!TextUtils.isEmpty(msg)) {
                    String[] ss = msg.split("\\|");
                    for (int i = 0; i < ss.length; i++) {
                        String s2 = ss[i];
                        if (i == 0) {
                            plusMsgSum = plusMsgSum + Integer.parseInt(s2);
                            plusMsgCount++;
                        } else if (TextUtils.isEmpty(allData)) {
                            allData = allData + s2;
                        } else {
                            allData = allData + "," + s2;
                        }
                    }
                }
                break;
            // Debounced by 500 ms on delayHandler, so a burst of adapter-change events leads to a
            // single refreshDeviceAdapter call.
            case "change_device_adapter_info":
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(() -> { refreshDeviceAdapter(); }, 500);
                break;
            case "query_vip":
                ((DataSyncView) presenter).queryVip();
                break;
            case "go_mainactivity_sport":
                openSportTab();
                break;
            case "go_mainactivity_course":
                openTrainingTab();
                break;
            // TJD devices do not send the sample events handled above. If no data or end event
            // arrives within 1,000 ms, task appends one generated waveform.
            case "receive_tjd_new_ecg_start":
                to = false;
                ecgReport = null;
                allData = "";
                plusMsgSum = 0;
                plusMsgCount = 0;

                uiHandler.postDelayed(task,1000);
                break;
            // Removes the pending task, so only the reported value is used. The session average is
            // this single value (count 1), and the report is saved at once.
            case "receive_tjd_new_ecg_data":
                uiHandler.removeCallbacks(task);
                plusMsgSum = (int) event.getData();
                plusMsgCount = 1;
                saveEcgReport();
                break;
            // Removes the pending task and saves. If task had already run, allData holds its
            // generated waveform.
            case "receive_tjd_new_ecg_end":
                uiHandler.removeCallbacks(task);

                saveEcgReport();
                break;
        }
    }

    /**
     * Rebuilds the tabs only when something that affects them changed: no adapter data at all, a
     * change in appFound, or a store URL whose presence no longer matches deviceStoreSupported.
     * Nothing happens while the presenter is null.
     */
    private void refreshDeviceAdapter() {
        Logger.logInfo(getClass().getSimpleName(), "CHANGE_DEVICE_ADPATER_INFO");
        if (presenter != null) {
            boolean find = false;
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData == null) {
                deviceAdapterData = presenter.queryLocalDeviceAdapterData();
            }
            if (deviceAdapterData != null) {
                if (deviceAdapterData.isAppFound() != appFound) {
                    find = true;
                }
                String store = deviceAdapterData.getStore();
                if (store != null && !store.isEmpty()) {
                    if (!deviceStoreSupported) {
                        find = true;
                    }
                } else {
                    if (deviceStoreSupported) {
                        find = true;
                    }
                }
            } else {
                find = true;
            }
            if (find) {
                refreshMainView();
            }
        }
    }

    /**
     * Delayed target of the app-config response; it always rebuilds, unlike refreshDeviceAdapter.
     */
    private void onAppConfigDelayed() {
        Logger.logInfo(getClass().getSimpleName(), "onResponseAppConfigSuccess");
        refreshMainView();
    }

    /**
     * A new launch intent re-runs the login check, which may open login or reconnect.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkLoginState();
    }

    /**
     * No permanent menu key and no hardware back key is taken to mean the navigation bar is on
     * screen.
     */
    private boolean hasNoNavigationKeys() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Works out whether the navigation bar is visible and sizes each tab's v_empty spacer to
     * match, then rebuilds the tabs.
     */
    private void adjustTabInset(View decorView) {
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets != null) {
            // API 30 and later report navigation-bar visibility directly. Older versions treat any
            // non-zero bottom system inset as a visible bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                navigationBarVisible = insets.isVisible(WindowInsets.Type.navigationBars());
            } else {
                int bottomInset = insets.getSystemWindowInsetBottom();
                navigationBarVisible = bottomInset > 0;
            }
        } else {
            // getRootWindowInsets returns null when the view is not attached, so the hardware-key
            // check is used instead.
            navigationBarVisible = hasNoNavigationKeys();
        }

        int bottomPadding = navigationBarVisible ? AppUtils.getNavigationBarHeight(context) : 0;

        // The first tab's spacer is used as a sample: when it already has the target height, all
        // spacers are left as they are.
        if (tabs != null && !tabs.isEmpty()
                && tabs.get(0).getCustomView().findViewById(R.id.v_empty).getLayoutParams().height != bottomPadding) {
            for (TabLayout.Tab tab2 : tabs) {
                View v_empty2 = tab2.getCustomView().findViewById(R.id.v_empty);
                ViewGroup.LayoutParams layoutParams2 = v_empty2.getLayoutParams();
                layoutParams2.height = bottomPadding;

                v_empty2.setLayoutParams(layoutParams2);
            }
        }
        // Always rebuilds. buildTabs reads navigationBarVisible, so newly created tabs get the
        // same spacer height.
        refreshMainView();
    }

    /**
     * Re-derives appFound and the store flags from the cached adapter data, or from the
     * presenter's local copy when the cache is empty. It then rebuilds fragments, icons, titles
     * and tabs.
     */
    private void refreshMainView() {
        Logger.logInfo(getClass().getSimpleName(), "checkView");

        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData == null) {
            if (presenter != null) {
                deviceAdapterData = presenter.queryLocalDeviceAdapterData();
            }
        }
        // With no adapter data available, appFound becomes false and the device store is treated
        // as unsupported.
        if (deviceAdapterData != null && deviceAdapterData.isAppFound()) {
            appFound = true;
        } else {
            appFound = false;
        }

        //应用商店链接
        if (deviceAdapterData != null) {
            String storeUrl = deviceAdapterData.getStore();
            // A device-side store URL overrides the URL stored by onResponseAppConfigSuccess when
            // this runs later.
            if (storeUrl != null && !storeUrl.isEmpty()) {
                Logger.logInfo(TAG6, "store2=" + storeUrl);
                deviceStoreSupported = true;
                UserOperationManager.get().setSupportStore(true);
                UserOperationManager.get().setStoreUrl(storeUrl);
            } else {
                deviceStoreSupported = false;
                if (!configStoreSupported) {
                    UserOperationManager.get().setSupportStore(false);
                }
            }
        } else {
            Logger.logInfo(TAG6, "store2 is null");
            deviceStoreSupported = false;
            if (!configStoreSupported) {
                UserOperationManager.get().setSupportStore(false);
            }
        }
        // Order matters: buildTabs walks tabTitles and tabIcons by index and selects through
        // fragments, so all three lists must be rebuilt before it runs.
        ensureFragments();
        buildTabIcons();
        buildTabTitles();
        buildTabs();
    }

    @Override
    protected void onStart() {
        super.onStart();
        adjustBottomInsetOnStart();
    }

    /**
     * Posting to the decor view delays the inset check until the view is attached and laid out,
     * when getRootWindowInsets can return real values.
     */
    private void adjustBottomInsetOnStart() {
        final View decorView = getWindow().getDecorView();
        decorView.post(() -> {
            adjustTabInset(decorView);
        });
    }

    /**
     * Slot 2 is filled only when a discover app or any store is available. The same condition is
     * used in buildTabTitles and ensureFragments, which keeps the three lists aligned.
     */
    protected void buildTabIcons() {
        tabIcons.clear();
        tabIcons.add(R.drawable.st_tab_health);
        tabIcons.add(R.drawable.st_tab_sport);
        if (appFound || configStoreSupported || deviceStoreSupported) {
            if (appFound) {
                tabIcons.add(R.drawable.st_tab_discover);
            } else {
                tabIcons.add(R.drawable.st_tab_store);
            }
        }
        tabIcons.add(R.drawable.st_tab_device);
        tabIcons.add(R.drawable.st_tab_mine);
    }

    /**
     * Same rule as buildTabIcons: 5 titles when slot 2 is present, otherwise 4.
     */
    protected void buildTabTitles() {
        tabTitles.clear();
        tabTitles.add(getString(R.string.string_health));
        tabTitles.add(getString(R.string.string_sport));
        if (appFound || configStoreSupported || deviceStoreSupported) {
            if (appFound) {
                tabTitles.add(getString(R.string.app_discover));
            } else {
                tabTitles.add(getString(R.string.app_store));
            }
        }
        tabTitles.add(getString(R.string.string_device));
        tabTitles.add(getString(R.string.string_mine));
    }

    /**
     * Adds any missing fragment in tab order and inserts or removes the optional slot-2 fragment.
     * Fragments are created once and reused; a removed discoverFragment is kept in its field and
     * put back if the slot returns.
     */
    protected void ensureFragments() {
        // Before the first build the field is null and the list is empty, so contains(null) is
        // false and the fragment is created and added.
        if (!fragments.contains(healthFragment)) {
            if (healthFragment == null) {
                healthFragment = createHealthFragment();
            }
            fragments.add(healthFragment);
        }

        if (!fragments.contains(sportFragment)) {
            if (sportFragment == null) {
                sportFragment = createSportFragment();
            }
            fragments.add(sportFragment);
        }

        if (appFound || configStoreSupported || deviceStoreSupported) {
            if (!fragments.contains(discoverFragment)) {
                if (discoverFragment == null) {
                    discoverFragment = createDiscoverFragment();
                }
                // When the list already holds the other 4 fragments, the discover fragment goes in
                // at index 2. On the first build only health and sport are present (size 2), so
                // appending also puts it at index 2.
                if (fragments.size() == 4) {
                    fragments.add(2, discoverFragment);
                } else {
                    fragments.add(discoverFragment);
                }
            }
        } else {
            // Dropping the slot: with 5 entries, index 2 is the discover fragment, so [health,
            // sport, discover, device, mine] becomes [health, sport, device, mine].
            if (fragments.size() == 5) {
                fragments.remove(2);
            }
        }

        if (!fragments.contains(deviceFragment)) {
            if (deviceFragment == null) {
                deviceFragment = createDeviceFragment();
            }
            fragments.add(deviceFragment);
        }

        if (!fragments.contains(mineFragment)) {
            if (mineFragment == null) {
                mineFragment = createMineFragment();
            }
            fragments.add(mineFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Sets up device reconnect, makes sure DataService is running, schedules the background job,
     * and then runs the login check that decides where start-up goes.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Callback that DeviceConnectManager runs to connect. On Android 12 (API 31) and later it
        // first requests location and the Bluetooth scan and connect permissions, and connects
        // from the grant callback.
        DeviceConnectManager.getInstance().connectCallback = new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PermissionManager.getInstance().requestPermissions(MainBaseActivity.this, () -> {
                        DeviceConnectManager.getInstance().connect();
                    }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
                } else {
                    DeviceConnectManager.getInstance().connect();
                }
            }
        };
        // DataService is started only when it is not already running. Android 8.0 and later
        // require the foreground-service variant.
        if (!ServiceUtils.isServiceRunning(MyApp.getInstance(), DataService.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(MainBaseActivity.this, DataService.class));
            } else {
                startService(new Intent(MainBaseActivity.this, DataService.class));
            }
        }
        JobHandlerService.scheduleJob(this);

        checkLoginState();
    }

    /**
     * Decides from the stored user JSON whether the user is logged in. Some login types are
     * restored locally, while email, Facebook, Twitter and anonymous logins are re-sent to the
     * server when no user is cached in memory. The outcome is to open login, open unit settings,
     * or continue start-up.
     */
    private void checkLoginState() {
        boolean noLogin = true;
        boolean noBaseSetting = false;
        // set when a login request was sent; its response then continues the start-up
        boolean loginRequested = false;
        // An empty or missing user JSON, a JSON that parses to null, or a login type with no
        // branch below leaves noLogin true and ends on the login screen.
        String userInfoStr = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (TextUtils.isEmpty(userInfoStr)) {
            noLogin = true;
        } else {
            ServerUserInfo userInfo = new Gson().fromJson(userInfoStr, ServerUserInfo.class);
            if (userInfo != null) {
                Logger.logInfo(TAG6, "loginType = " + userInfo.getLoginType());
                ServerUserInfo.ServerUserDevice device = userInfo.getDevice();
                // A stored device MAC on Android 12 and later without BLUETOOTH_CONNECT triggers
                // the permission request. When the permission is granted the device is connected,
                // whatever the login outcome.
                if (device != null) {
                    String mac = device.getMac();
                    if (!TextUtils.isEmpty(mac)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (ContextCompat.checkSelfPermission(MyApp.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                PermissionManager.getInstance().requestPermissions(this, () -> {
                                    DeviceConnectManager.getInstance().connect();
                                }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
                            }
                        }
                    }
                }
                int loginType = userInfo.getLoginType();
                // Type 0 uses an email. When an email is stored but its password is empty, the
                // user counts as logged in without any server login and without setting the
                // in-memory user.
                if (loginType == 0) {
                    if (TextUtils.isEmpty(userInfo.getEmail())) {
                        noLogin = true;
                    } else {
                        if (UserOperationManager.get().getServerUserInfo() == null) {
                            if (TextUtils.isEmpty(userInfo.getPassword())) {
                                noLogin = false;
                            } else {
                                // A server login is sent, so loginRequested stops initAfterLogin
                                // from running here; onResponseLoginSuccess or onResponseLoginFail
                                // calls it instead.
                                presenter.loginEmail(userInfo.getEmail(), userInfo.getPassword());
                                noLogin = false;
                                loginRequested = true;
                            }
                        } else {
                            noBaseSetting = !UserOperationManager.get().getServerUserInfo().isFinishBaseSetting();
                            noLogin = false;
                        }
                    }
                } else if (loginType == 1) {
                    if (TextUtils.isEmpty(userInfo.getWxOpenid())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        UserOperationManager.get().setServerUserInfo(userInfo);
                        noBaseSetting = !userInfo.isFinishBaseSetting();
                        noLogin = false;
                    }
                } else if (loginType == 2) {
                    if (TextUtils.isEmpty(userInfo.getQqOpenid())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        UserOperationManager.get().setServerUserInfo(userInfo);
                        noBaseSetting = !userInfo.isFinishBaseSetting();
                        noLogin = false;
                    }
                } else if (loginType == 3) {
                    // Types 3, 4 and 6 work like email: they log in through the presenter when
                    // nothing is cached, and otherwise reuse the cached user's base-setting state.
                    if (TextUtils.isEmpty(userInfo.getFacebookId())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        if (UserOperationManager.get().getServerUserInfo() == null) {
                            presenter.loginFacebook(userInfo.getFacebookId());
                            noLogin = false;
                            loginRequested = true;
                        } else {
                            noBaseSetting = !UserOperationManager.get().getServerUserInfo().isFinishBaseSetting();
                            noLogin = false;
                        }
                    }
                } else if (loginType == 4) {
                    if (TextUtils.isEmpty(userInfo.getTwitterId())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        if (UserOperationManager.get().getServerUserInfo() == null) {
                            presenter.loginTwitter(userInfo.getTwitterId());
                            noLogin = false;
                            loginRequested = true;
                        } else {
                            noBaseSetting = !UserOperationManager.get().getServerUserInfo().isFinishBaseSetting();
                            noLogin = false;
                        }
                    }
                } else if (loginType == 6) {
                    if (TextUtils.isEmpty(userInfo.getDeviceUniqueId())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        if (UserOperationManager.get().getServerUserInfo() == null) {
                            presenter.loginAnonymously(userInfo.getDeviceUniqueId());
                            noLogin = false;
                            loginRequested = true;
                        } else {
                            noBaseSetting = !UserOperationManager.get().getServerUserInfo().isFinishBaseSetting();
                            noLogin = false;
                        }
                    }
                } else if (loginType == 7) {
                    if (TextUtils.isEmpty(userInfo.getGoogleId())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        UserOperationManager.get().setServerUserInfo(userInfo);
                        noBaseSetting = !userInfo.isFinishBaseSetting();
                        noLogin = false;
                    }
                } else if (loginType == 8) {
                    if (TextUtils.isEmpty(userInfo.getPhone())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        UserOperationManager.get().setServerUserInfo(userInfo);
                        noBaseSetting = !userInfo.isFinishBaseSetting();
                        noLogin = false;
                    }
                } else if (loginType == 9) {
                    if (TextUtils.isEmpty(userInfo.getPhone())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        UserOperationManager.get().setServerUserInfo(userInfo);
                        noBaseSetting = !userInfo.isFinishBaseSetting();
                        noLogin = false;
                    }
                } else if (loginType == 10) {
                    if (TextUtils.isEmpty(userInfo.getPhone())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        UserOperationManager.get().setServerUserInfo(userInfo);
                        noBaseSetting = !userInfo.isFinishBaseSetting();
                        noLogin = false;
                    }
                } else if (loginType == 11) {
                    if (TextUtils.isEmpty(userInfo.getEmail())) {
                        noLogin = true;
                        noBaseSetting = false;
                    } else {
                        UserOperationManager.get().setServerUserInfo(userInfo);
                        noBaseSetting = !userInfo.isFinishBaseSetting();
                        noLogin = false;
                    }
                }
            }
        }
        // A logged-out result finishes this activity, so nothing below runs for it.
        if (noLogin) {
            LoginActivity.start(context);
            finish();
        } else {
            ((DataSyncView) presenter).queryVip();
            // Unfinished base settings send the user to unit settings instead of initAfterLogin
            // and the sport-session restore.
            if (noBaseSetting) {
                UnitSettingActivity2.launch(context);
            } else {
                // When a login request is pending, its response runs initAfterLogin. Running it
                // here too would start location and the prompts twice.
                if (!loginRequested) {
                    initAfterLogin();
                }

                // An unsaved sport session stored in preferences is reopened in SportActivity with
                // its stored type and goal, using defaults 2, 1000 and an empty value when keys
                // are missing.
                boolean sport = (boolean) SPUtils.getUserPreference(context, "sport_save_temporarily", false);
                if (sport) {
                    int saveType = (int) SPUtils.getUserPreference(context, "sport_save_type", 2);
                    int saveTargetType = (int) SPUtils.getUserPreference(context, "sport_save_goal_type", 1000);
                    String saveTargetValue = (String) SPUtils.getUserPreference(context, "sport_save_goal_value", "");
                    SportActivity.launch(context, saveType, saveTargetType, saveTargetValue);
                }
            }
        }
    }

    /**
     * Post-login start-up: location and weather, the notification service, a firmware-upgrade
     * prompt when a DFU was left pending, and the overlay permission guide, which is shown after
     * 1,000 ms until the user acknowledges it.
     */
    private void initAfterLogin() {
        checkGpsAndLocate();
        startNotificationService();
        boolean dfuMode = (boolean) SPUtils.getUserPreference(context, "dfu_mode", false);
        int firmwareType = 0;
        // Any exception while reading FIRMWARE_TYPE, for example a value stored with another type,
        // leaves firmwareType at 0 instead of the default -1.
        try {
            firmwareType = (int) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_TYPE", -1);
        } catch (Exception e) {

        }
        // The upgrade dialog needs the dfu_mode flag together with either connect state 2 or
        // firmware type 8.
        if (WearBleManager.getInstance().getConnectState() == 2 || 8 == firmwareType) {
            if (dfuMode) {
                showFirmwareUpgradeDialog();
            }
        }
        boolean permission = (boolean) SPUtils.getUserPreference(this, "Overlays_Permission", false);
        if (!permission) {
            uiHandler.sendEmptyMessageDelayed(2, 1000);

        }
    }

    /**
     * At most one instance exists, because the field is non-null while it is showing. It cannot be
     * cancelled by back or an outside touch, so the user must press the positive button.
     */
    private void showFirmwareUpgradeDialog() {
        if (firmwareUpgradeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.string_firmware_device_no_upgrade_again);
            builder.setPositiveButton(R.string.sure, this::onFirmwareUpgradeConfirm);
            builder.setCancelable(false);
            firmwareUpgradeDialog = builder.create();
            // Clearing the field on dismiss allows a later initAfterLogin to show the dialog
            // again.
            firmwareUpgradeDialog.setOnDismissListener(this::onFirmwareDialogDismiss);
            firmwareUpgradeDialog.setCancelable(false);
            firmwareUpgradeDialog.setCanceledOnTouchOutside(false);
            firmwareUpgradeDialog.show();
        }
    }

    /**
     * Chooses the upgrade screen: device plan 8 or the adapter's X firmware flag opens
     * FirmwareXkyUpgradeActivity, with true only for plan 8; every other case, including missing
     * adapter data, opens FirmwareUpgradeActivity.
     */
    private void onFirmwareUpgradeConfirm(DialogInterface dialog, int which) {
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if (data != null) {
            boolean xkyUpdate = data.getXFwUpdate();
            int devicePlan = data.getDevicePlan();
            if (devicePlan == 8) {
                FirmwareXkyUpgradeActivity.launch(context,true);
            } else {
                if (xkyUpdate) {
                    FirmwareXkyUpgradeActivity.launch(context,false);
                } else {
                    FirmwareUpgradeActivity.start(context,true);
                }
            }
        } else {
            FirmwareUpgradeActivity.start(context,true);
        }
    }

    private void onFirmwareDialogDismiss(DialogInterface dialog) {
        firmwareUpgradeDialog = null;
    }

    /**
     * With location services on, this only asks for permission while the location_Permission
     * preference is false; once it is true, this starts no location request. With location
     * services off, it shows a dialog that cannot be dismissed and leads to the system location
     * settings.
     */
    private void checkGpsAndLocate() {
        if (LanguageUtils.isLocationEnabled(this)) {
            boolean locationPermission = (boolean) SPUtils.getUserPreference(this, "location_Permission", false);
            if (!locationPermission) {
                requestLocationPermission();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.please_open_Gps);
            builder.setPositiveButton(R.string.sure, this::onGpsSettingsConfirm);
            // gpsDialog is replaced on each call without dismissing the previous one. onDestroy
            // dismisses only the dialog the field holds at that point.
            gpsDialog = builder.create();
            gpsDialog.setOnDismissListener(this::onGpsDialogDismiss);
            gpsDialog.setCancelable(false);
            gpsDialog.setCanceledOnTouchOutside(false);
            gpsDialog.show();
        }
    }

    /**
     * Request code 1010 brings the user back to onActivityResult, which retries the weather query.
     */
    private void onGpsSettingsConfirm(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 1010);
    }

    private void onGpsDialogDismiss(DialogInterface dialog) {
        gpsDialog = null;
    }

    /**
     * Opens the system overlay-permission page for this package; its result arrives as request
     * 1012.
     */
    private void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1012);
    }


    /**
     * Location is requested only when the stored user has a bound device MAC. Without one, neither
     * the prompt nor a location fix happens, and startLocating runs only after the permissions are
     * granted.
     */
    private void requestLocationPermission() {
        String userInfoStr = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (!TextUtils.isEmpty(userInfoStr)) {
            ServerUserInfo userInfo = new Gson().fromJson(userInfoStr, ServerUserInfo.class);
            if (userInfo != null) {
                ServerUserInfo.ServerUserDevice device = userInfo.getDevice();
                if (device != null) {
                    String mac = device.getMac();
                    if (!TextUtils.isEmpty(mac)) {
                        String[] permissions = new String[2];
                        permissions[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
                        permissions[1] = Manifest.permission.ACCESS_FINE_LOCATION;
                        PermissionManager.getInstance().requestPermissions(this, () -> {
                            startLocating();
                        }, permissions);
                    }
                }
            }
        }
    }

    /**
     * AMap is used when MapChoice says so, and any exception it throws is only printed. Otherwise
     * Google's fused provider is used.
     */
    private void startLocating() {
        if (MapChoice.shouldUseAMap(context)) {
            try {
                startAmapLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestFusedLocation();
        }
    }

    private AMapLocationClient locationClient;

    /**
     * Creates the client and options once. The request is for a single, fresh, high-accuracy fix
     * without cached results.
     */
    private void startAmapLocation() throws Exception{
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }

        if (locationOption == null) {

            locationOption = new AMapLocationClientOption();
            //设置不使用缓存定位
            locationOption.setLocationCacheEnable(false);
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            //设置定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }

        if (null != locationClient) {
            locationClient.setLocationListener(this::handleAmapLocation);
            locationClient.setLocationOption(locationOption);
            // Stopping before starting restarts a request that is still running, so repeated calls
            // do not stack requests.
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    /**
     * Handles an AMap fix: it sets the region flag, stops locating, requests weather, and updates
     * the stored user's province and city when they changed. Failures are only logged, and a null
     * presenter makes a successful fix do nothing.
     */
    private void handleAmapLocation(AMapLocation location) {
        if (location != null) {
            // AMap reports success with error code 0; any other code carries a message in
            // getErrorInfo.
            if (location.getErrorCode() == 0) {
                if (presenter != null) {
                    double latitude = location.getLatitude();//获取纬度
                    double longitude = location.getLongitude();//获取经度


                    // Compares the Chinese-language country name, which plays the role of the CN
                    // and China check in requestFusedLocation.
                    if ("中国".equals(location.getCountry())) {
                        AppConfig2.lastStatus = 1;
                    } else {
                        AppConfig2.lastStatus = 0;
                    }
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                    presenter.requestWeatherInfo(latitude, longitude);
                    ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
                    if (userInfo != null) {
                        // The province is stored in the user's country field and the city in the
                        // city field. The JSON is persisted and the server updated only when
                        // either value differs, so repeated fixes at the same place send nothing.
                        if (!java.util.Objects.equals(userInfo.getCountry(), location.getProvince()) || !java.util.Objects.equals(userInfo.getCity(), location.getCity())) {
                            userInfo.setCountry(location.getProvince());
                            userInfo.setCity(location.getCity());
                            SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(userInfo));
                            onResponseLocationAddressSuccess();
                        }
                    }
                }
            } else {
                Logger.logWarning(TAG6, "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }

    /**
     * Recreates every tab view from tabTitles and tabIcons, then restores the selection and the
     * fragment shown. The selection follows currentFragment when it is still listed, for example
     * device moving from index 3 to 2 after the discover slot is removed.
     */
    protected void buildTabs() {
        tabLayout = findViewById(R.id.tabLayout2);
        // Clamps a stale index; for example, 4 from a 5-tab layout becomes 3 when only 4 fragments
        // remain.
        if (selectedTabIndex > fragments.size() - 1) {
            selectedTabIndex = fragments.size() - 1;
        }
        // Removes the listener before adding tabs, so auto-selection during addTab and the
        // selectTab below do not run query or notify logic. It is attached again at the end.
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabs.clear();
        if (currentFragment != null && fragments.indexOf(currentFragment) >= 0) {
            selectedTabIndex = fragments.indexOf(currentFragment);
        }
        TabLayout.Tab tab;
        // Each new tab's v_empty spacer gets the navigation-bar height when the bar is visible,
        // and 0 otherwise.
        int heightPixels = navigationBarVisible ? AppUtils.getNavigationBarHeight(context) : 0;
        for (int i = 0; i < tabTitles.size(); i++) {
            tab = tabLayout.newTab();

            View tabTextView = LayoutInflater.from(context).inflate(R.layout.layout_main_tab, null);
            ImageView iv_logo = tabTextView.findViewById(R.id.iv_logo);
            TextView tv_sport_type = tabTextView.findViewById(R.id.tv_sport_type);
            View v_empty = tabTextView.findViewById(R.id.v_empty);
            ViewGroup.LayoutParams layoutParams = v_empty.getLayoutParams();
            layoutParams.height = heightPixels;
            v_empty.setLayoutParams(layoutParams);
            ImageLoader.getInstance().display(iv_logo, (Integer) tabIcons.get(i));
            tv_sport_type.setText((CharSequence) tabTitles.get(i));
            tab.setCustomView(tabTextView);
            tabs.add(tab);
            if (i == selectedTabIndex) {
                selectedTab = tab;
            }
            // The last tab is always mine, so a remembered dot reappears there after a rebuild.
            if (i == tabTitles.size() - 1 && showTabDot) {
                tab.getCustomView().findViewById(R.id.tv_dot).setVisibility(View.VISIBLE);
            }
            tabLayout.addTab(tab);
        }
        if (selectedTab != null) {
            tabLayout.selectTab(selectedTab);
        }
        // Called directly because the listener is detached at this point. Nothing changes if
        // currentFragment is already at that index.
        switchFragment(selectedTabIndex);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Uri uri = getIntent().getData();
        if (uri != null) {
            uri.getQueryParameter("code");
        }
    }

    @Override
    public void onResponseAppNotifyFail() {
        Logger.logInfo(TAG6, "onResponseAppNotifyFail");
    }

    /**
     * Saving notify_time even for an empty list starts the 4-hour throttle in any case. A
     * non-empty list replaces the queued notices, and the first one is shown at once.
     */
    @Override
    public void onResponseAppNotifyData(List notifies) {
        Logger.logInfo(TAG6, "onResponseAppNotifyData");
        long now = System.currentTimeMillis();
        SPUtils.putUserValue(context, "notify_time", now);
        if (notifies != null && notifies.size() > 0) {
            NotifyData notifyData = new NotifyData();
            notifyData.setDatas(notifies);
            notifyData.setIndex(0);
            UserOperationManager.get().setNotifyData(notifyData);
            showNotifyAt(notifies, 0);
        }
    }

    /**
     * Moves to the entry after the stored index and stops quietly at the end of the list. onResume
     * calls it, so notices after the first are shown one per resume.
     */
    private void showNextNotify() {
        NotifyData notifyData = UserOperationManager.get().getNotifyData();
        if (notifyData != null) {
            int index = notifyData.getIndex();
            index++;
            List<AppNotify> notifies = notifyData.getDatas();
            if (notifies != null && index < notifies.size()) {
                showNotifyAt(notifies, index);
            }
        }
    }

    /**
     * Shows the notice at index unless it was already shown, and saves index as the position
     * reached. Skipped notices call showNextNotify, so the loop moves on to the next one and ends
     * at the end of the list.
     */
    private void showNotifyAt(List notifies, int index) {
        AppNotify notify = (AppNotify) notifies.get(index);
        List<AppNotifyRecord> appNotifyRecords = presenter.queryNotifyRecord(notify.getReleaseTime());
        // Mechanism 1 repeats daily: a notice is skipped only if one of its records carries
        // today's date timestamp. Any other mechanism shows a notice once, and any existing record
        // skips it.
        if (notify.getMechanism() == 1) {
            if (appNotifyRecords != null && appNotifyRecords.size() > 0) {
                // Today's date is formatted by DateUtils.formatDate and parsed back to seconds,
                // then converted to milliseconds. This matches the timestamp the show methods
                // write into each record.
                long dateIndex = DateUtils.parseToSeconds(DateUtils.formatDate(new Date())) * 1000L;
                boolean has = false;
                for (AppNotifyRecord record : appNotifyRecords) {
                    long timestamp = record.getTimestamp();
                    if (timestamp == dateIndex) {
                        has = true;
                    }
                }
                // Display route: a non-empty style JSON uses the custom dialog, types 1 and 2 use
                // the upgrade dialog, and everything else uses the theme dialog.
                if (!has) {
                    String style = notify.getStyle();
                    if (style != null && !style.isEmpty()) {
                        showStyledNotify(notify);
                    } else {
                        int type = notify.getType();
                        if (type == 1 || type == 2) {
                            showUpgradeNotify(notify);
                        } else {
                            showNotifyDialog(notify);
                        }
                    }

                    NotifyData notifyData = UserOperationManager.get().getNotifyData();
                    notifyData.setIndex(index);
                    UserOperationManager.get().setNotifyData(notifyData);
                } else {
                    NotifyData notifyData = UserOperationManager.get().getNotifyData();
                    notifyData.setIndex(index);
                    UserOperationManager.get().setNotifyData(notifyData);
                    showNextNotify();
                }
            } else {
                String style = notify.getStyle();
                if (style != null && !style.isEmpty()) {
                    showStyledNotify(notify);
                } else {
                    int type = notify.getType();
                    if (type == 1 || type == 2) {
                        showUpgradeNotify(notify);
                    } else {
                        showNotifyDialog(notify);
                    }
                }

                NotifyData notifyData = UserOperationManager.get().getNotifyData();
                notifyData.setIndex(index);
                UserOperationManager.get().setNotifyData(notifyData);
            }
        } else {
            Objects.toString(appNotifyRecords);
            // Any record for this release time counts as already shown.
            if (appNotifyRecords != null && appNotifyRecords.size() > 0) {
                NotifyData notifyData = UserOperationManager.get().getNotifyData();
                notifyData.setIndex(index);
                UserOperationManager.get().setNotifyData(notifyData);
                showNextNotify();
            } else {
                String style = notify.getStyle();
                if (style != null && !style.isEmpty()) {
                    showStyledNotify(notify);
                } else {
                    int type = notify.getType();
                    if (type == 1 || type == 2) {
                        showUpgradeNotify(notify);
                    } else {

                        showNotifyDialog(notify);
                    }
                }

                NotifyData notifyData = UserOperationManager.get().getNotifyData();
                notifyData.setIndex(index);
                UserOperationManager.get().setNotifyData(notifyData);
            }
        }
    }

    /**
     * Builds the permission guide once and reuses it later. The overlay state is read when the
     * dialog is first built and passed to it; onActivityResult refreshes it after the overlay
     * settings screen.
     */
    private void showPermissionGuide() {
        // 获取电池优化权限状态
        PowerPermissionUtils.isBatteryExempt(this);

        // 获取悬浮窗权限状态
        boolean canDrawOverlays = PowerPermissionUtils.canDrawOverlays(this);
        if (permissionGuideDialog == null) {
            permissionGuideDialog = new PermissionDialog(this).build();
            permissionGuideDialog.setPermissionState(canDrawOverlays);
            permissionGuideDialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.rl_view || id == R.id.cl_item4) {
                        PermissionManageActivity.start(context);
                    } else if (id == R.id.cl_item1) {
                        PermissionSettingActivity.launch(context);
                    } else if (id == R.id.cl_item2) {
                        PermissionSettingActivity.launch(context);
                    } else if (id == R.id.cl_item3) {
                        if (!canDrawOverlays) {
                            requestOverlayPermission();
                        }
                    } else if (id == R.id.tv_nav) {
                        // Both tv_nav and tv_pos store Overlays_Permission as true, which stops
                        // initAfterLogin from scheduling the guide again. tv_pos also opens the
                        // permission manager.
                        SPUtils.putUserValue(MainBaseActivity.this, "Overlays_Permission", true);
                        permissionGuideDialog.dismiss();
                    } else if (id == R.id.tv_pos) {
                        permissionGuideDialog.dismiss();
                        SPUtils.putUserValue(MyApp.getInstance(), "Overlays_Permission", true);
                        PermissionManageActivity.start(context);
                    }
                }
            });
        }
        permissionGuideDialog.show();
    }

    /**
     * Built once and reused. The positive button opens this package's store page through a market
     * URI, the second opens feedback, and the third only dismisses.
     */
    public void showStarDialog() {
        if (starDialog == null) {
            starDialog = new StarDialog(this).build();
            starDialog.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.tv_pos) {
                        starDialog.dismiss3();

                        try {
                            // Without an app that handles market URIs, startActivity throws. The
                            // catch shows the no-store toast instead of crashing.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            showToast(getString(R.string.app_no_store));
                            e.printStackTrace();
                        }
                    } else if (id == R.id.tv_pos2) {
                        starDialog.dismiss3();
                        FeedbackListActivity.startActivity(context);
                    } else if (id == R.id.tv_pos3) {
                        starDialog.dismiss3();
                    }
                }
            });
        }
        starDialog.show();
    }

    /**
     * Shows a themed notice and records today's display so showNotifyAt can skip it later. Its
     * main button routes on notice type; types with no case only dismiss.
     */
    private void showNotifyDialog(AppNotify notify) {
        ThemeDialog themeDialog = new ThemeDialog(this);
        themeDialog.setTitleText(notify.getTitle());
        themeDialog.setDescription(notify.getDesc(), notify.getDescColor());
        themeDialog.loadImage(notify.getImg());
        themeDialog.setOption(notify.getMainButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeDialog.dismiss();

                String today = DateUtils.formatDate(new Date());
                switch (notify.getType()) {
                    case 4:
                        BrowserActivity.startActivity(context, notify.getMainButtonValue());
                        break;
                    case 5:
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notify.getMainButtonValue()));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        MedalListActivity.start(context);
                        break;
                    case 7:
                        VipActivity.startActivity(context);
                        break;
                    case 8:
                        // Type 8 reads the button value as an integer category and needs a network
                        // connection. A non-numeric value makes Integer.parseInt throw.
                        if (NetworkUtils.isNetworkConnected(context)) {
                            int category = Integer.parseInt(notify.getMainButtonValue());
                            AppRouter.getInstance().startDialStoreListActivity(context, category, "", "", 0, null);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case 11:
                        AppRouter.getInstance().startDialStoreListActivity(context, 6, 0, null);
                        break;
                    case 12:
                        AppRouter.getInstance().startDialStoreListActivity(context, 1, 0, null);
                        break;
                    case 13:
                        AppRouter.getInstance().startDialStoreListActivity(context, 2, 0, null);
                        break;
                    case 14:
                        AppRouter.getInstance().startDialStoreListActivity(context, 3, 0, null);
                        break;
                    case 15:
                        // Type 15 needs watch info from the server; without it, a toast shows
                        // error code 20001 and nothing opens.
                        if (UserOperationManager.get().getWatchInfo() == null) {
                            showToast("Server configuration error , Error code is 20001");
                        } else {
                            DialCustomHomeActivity.start(context, 0);
                        }
                        break;
                    case 16:
                        WeightActivity.startActivity(context);
                        break;
                    case 17:
                        SleepDetailActivity.startActivity(context, today);
                        break;
                    case 18:
                        HeartDetailActivity.startActivity(context, today);
                        break;
                    case 23:
                        DialMarketActivity.launch(context);
                        break;
                }
            }
        });
        themeDialog.setListener(new ThemeDialog.ConfirmListener() {
            @Override
            public void confirm() {
                themeDialog.dismiss();
            }
        });
        themeDialog.show();

        // Recorded as soon as the dialog is shown, whether or not the user taps anything.
        long dateIndex = DateUtils.parseToSeconds(DateUtils.formatDate(new Date())) * 1000L;
        AppNotifyRecord record = new AppNotifyRecord();
        record.setMid(UserOperationManager.get().getUid());
        record.setReleaseTime(notify.getReleaseTime());
        record.setTimestamp(dateIndex);
        presenter.addNotifyRecord(record);
    }

    /**
     * The notice title fills the version in the app_version string. Type 1 hides the ignore button
     * and keeps the notice under force_upgrade, which onResume uses to show it again.
     */
    private void showUpgradeNotify(AppNotify notify) {
        UpgradeDialog upgradeDialog = new UpgradeDialog(this);
        upgradeDialog.setContent(getString(R.string.app_version, notify.getTitle()), notify.getDesc(), notify.getDescColor());
        upgradeDialog.setButtonTexts(notify.getMainButton(), notify.getSecondaryButton());
        if (notify.getType() == 1) {
            upgradeDialog.hideIgnoreButton();
            Gson gson = new Gson();
            String value = gson.toJson(notify);
            SPUtils.putUserValue(context, "force_upgrade", value);
        }
        upgradeDialog.loadImage(notify.getImg());
        upgradeDialog.setListener(new UpgradeDialog.UpgradeListener() {
            @Override
            public void cancel() {
                upgradeDialog.dismiss();
            }

            @Override
            public void confirm() {
                upgradeDialog.dismiss();
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast(getString(R.string.app_no_store));
                    e.printStackTrace();
                }
            }
        });
        upgradeDialog.show();

        // Type 1 notices are never recorded, so showNotifyAt shows them again whenever they are
        // fetched, in addition to the onResume redisplay.
        if (notify.getType() != 1) {
            long dateIndex = DateUtils.parseToSeconds(DateUtils.formatDate(new Date())) * 1000L;
            AppNotifyRecord record = new AppNotifyRecord();
            record.setMid(UserOperationManager.get().getUid());
            record.setReleaseTime(notify.getReleaseTime());
            record.setTimestamp(dateIndex);
            presenter.addNotifyRecord(record);
        }
    }

    /**
     * Style JSON gives the sizes, colours and button geometry for CustomDialog. The button routes
     * like showNotifyDialog, with extra cases for the cycle screens, the sport and course tabs,
     * and permission management.
     */
    private void showStyledNotify(AppNotify notify) {
        String str = notify.getStyle();
        NotifyStyle notifyStyle = new Gson().fromJson(str, NotifyStyle.class);
        CustomDialog dialog = new CustomDialog(this);
        dialog.configure(notify.getImg(), notifyStyle.getWidth(), notify.getTitle(), notifyStyle.getTitleColor(), notify.getDesc(), notifyStyle.getDescColor(), notify.getMainButton(), notifyStyle.getButtonTitleColor(), notifyStyle.getButtonBackgroundColor(), notifyStyle.getButtonBackImage(), notifyStyle.getButtonWidth(), notifyStyle.getButtonHeight(), notifyStyle.getButtonX(), notifyStyle.getButtonY(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String today = DateUtils.formatDate(new Date());
                switch (notify.getType()) {
                    case 4:
                        BrowserActivity.startActivity(context, notify.getMainButtonValue());
                        break;
                    case 5:
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notify.getMainButtonValue()));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        MedalListActivity.start(context);
                        break;
                    case 7:
                        VipActivity.startActivity(context);
                        break;
                    case 8:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            int category = Integer.parseInt(notify.getMainButtonValue());
                            AppRouter.getInstance().startDialStoreListActivity(context, category, "", "", 0, null);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case 11:
                        AppRouter.getInstance().startDialStoreListActivity(context, 6, 0, null);
                        break;
                    case 12:
                        AppRouter.getInstance().startDialStoreListActivity(context, 1, 0, null);
                        break;
                    case 13:
                        AppRouter.getInstance().startDialStoreListActivity(context, 2, 0, null);
                        break;
                    case 14:
                        AppRouter.getInstance().startDialStoreListActivity(context, 3, 0, null);
                        break;
                    case 15:
                        if (UserOperationManager.get().getWatchInfo() == null) {
                            showToast("Server configuration error , Error code is 20001");
                        } else {
                            DialCustomHomeActivity.start(context, 0);
                        }
                        break;
                    case 16:
                        WeightActivity.startActivity(context);
                        break;
                    case 17:
                        SleepDetailActivity.startActivity(context, today);
                        break;
                    case 18:
                        HeartDetailActivity.startActivity(context, today);
                        break;
                    // Type 19 opens the cycle guide when no recent cycle day is stored, and the
                    // cycle info screen otherwise.
                    case 19:
                        String lastDay = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", "");
                        if (lastDay == null || lastDay.isEmpty()) {
                            FemaleGuideActivity.startActivity(context);
                        } else {
                            FemaleInfoActivity.startActivity(context);
                        }
                        break;
                    case 20:
                        openSportTab();
                        break;
                    case 21:
                        PermissionManageActivity.start(context);
                        break;
                    case 22:
                        openTrainingTab();
                        break;
                    case 23:
                        DialMarketActivity.launch(context);
                        break;
                }
            }
        });
        dialog.setListener(new CustomDialog.ActionListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
            }
        });
        dialog.show();

        long dateIndex = DateUtils.parseToSeconds(DateUtils.formatDate(new Date())) * 1000L;
        AppNotifyRecord record = new AppNotifyRecord();
        record.setMid(UserOperationManager.get().getUid());
        record.setReleaseTime(notify.getReleaseTime());
        record.setTimestamp(dateIndex);
        presenter.addNotifyRecord(record);
    }

    /**
     * On each resume: refreshes the replay dot, queries or reshows notices, stops the find-phone
     * alarm, refreshes the weather hourly, reapplies the tab selection, may ask for a rating, and
     * shows the next queued notice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.logInfo(getClass().getSimpleName(), "onResume");
        presenter.queryReplay();
        long notifyTime = (long) SPUtils.getUserPreference(context, "notify_time", 0L);
        // After 4 hours the saved forced upgrade is dropped and the notices are fetched again.
        // Before that, the saved forced upgrade is shown again if it is still newer.
        if (System.currentTimeMillis() - notifyTime >= 4 * 3600 * 1000) {
            SPUtils.putUserValue(context, "force_upgrade", "");
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null) {
                presenter.queryNotify(deviceAdapterData.getNumber(), deviceAdapterData.getDevicePlan());
            } else {
                presenter.queryNotify(null, null);
            }
        } else {
            String value = (String) SPUtils.getUserPreference(context, "force_upgrade", "");
            if (value != null && !value.isEmpty()) {
                AppNotify notify = new Gson().fromJson(value, AppNotify.class);
                if (notify != null) {
                    String version = notify.getTitle();
                    if (version != null && !version.isEmpty()) {
                        // Versions are compared as integers with the dots removed, for example
                        // 2.1.0 becomes 210 and 2.0.5 becomes 205, so the notice is shown again.
                        // When the saved version is not greater, force_upgrade is cleared.
                        int newVersion = Integer.parseInt(version.replaceAll("\\.", ""));
                        int currentVersion = Integer.parseInt(AppConfig2.currentDeviceMac.replaceAll("\\.", ""));
                        if (newVersion > currentVersion) {
                            showUpgradeNotify(notify);
                        } else {
                            SPUtils.putUserValue(context, "force_upgrade", "");
                        }
                    }
                }
            }
        }

        // Without FindPhoneActivity in the stack the alarm is always stopped. With it, the alarm
        // is stopped only while it is playing.
        if (ActivityStack.getInstance().getActivity(FindPhoneActivity.class) == null) {
            AlarmPlayer.getInstance().stopAlarm();
        } else {
            if (AlarmPlayer.getInstance().isPlaying()) {
                AlarmPlayer.getInstance().stopAlarm();
            }
        }

        // 检查定位服务是否可用
        if (LanguageUtils.isLocationEnabled(this)) {
            long now = System.currentTimeMillis();
            // The default is exactly one hour ago, so when no weather_timestamp has been stored
            // the check is 1 hour >= 1 hour and the weather query runs.
            long weatherTimestamp = (long) SPUtils.getUserPreference(context, "weather_timestamp", now - 60 * 60 * 1000);
            if (now - weatherTimestamp >= 60 * 60 * 1000) {
                queryWeatherIfNeeded();
            }
        }
        // Reapplies the stored tab, which keeps the bar and fragment in step after a change made
        // while in the background, such as openSportTab.
        selectTab(selectedTabIndex);
        int appVersionCode = 0;
        int star = SPUtils.getUserInt(context, "star_version_number", 0);
        boolean starFlag = (boolean) SPUtils.getUserPreference(context, "star_flag", false);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The rating dialog is shown at most once per app versionCode. It also needs star_flag and
        // AppConfig2.resumed, and the current versionCode is saved once it has been shown.
        if (appVersionCode > star && starFlag && AppConfig2.resumed) {
            showStarDialog();
            SPUtils.putUserValue(context, "star_version_number", appVersionCode);
        }
        showNextNotify();
    }

    @Override
    public void onSaveEcgReportDataSuccess(EcgReportData ecgReport) {
        Logger.logInfo(TAG6, "onSaveEcgReportDataSuccess");
    }

    @Override
    public void onSaveEcgReportDataFail() {
        Logger.logInfo(TAG6, "onSaveEcgReportDataFail");
    }

    /**
     * Saves one report per session: repeated end events are ignored until a start event clears the
     * flag. A session with no samples sets the flag but saves nothing.
     */
    private void saveEcgReport() {
        if (to) {
            return;
        }
        to = true;
        if (!TextUtils.isEmpty(allData)) {
            long unix = System.currentTimeMillis() / 1000;
            ecgReport = new EcgReportData();
            // Average heart rate uses integer division, for example a sum of 216 over 3 values
            // gives 72. With a count of 0 the average is 0, so no division by zero happens.
            ecgReport.setAvgHeart(plusMsgCount == 0 ? 0 : plusMsgSum / plusMsgCount);
            ecgReport.setMid(UserOperationManager.get().getUid());
            ecgReport.setMacAddress(UserOperationManager.get().getMac());
            // The timestamp is in Unix seconds, and the same instant is formatted for dateTimes.
            ecgReport.setTimestamp(unix);
            ecgReport.setDateTimes(DateUtils.formatTimestamp(unix, "yyyy-MM-dd HH:mm:ss"));
            ecgReport.setHeight(UserOperationManager.get().getHeight());
            ecgReport.setWeight(((int) UserOperationManager.get().getWeight()));
            ecgReport.setUpload(false);
            ecgReport.setDetails(allData);
            presenter.saveEcgReportData(ecgReport);
        }
    }

    // Appends one randomly jittered copy of the sample waveform to allData.
    private void generateEcgData() {
        // Runs through task on the main thread, using the same jitter formula as the ECG data case
        // in onMessageEvent. Each call appends 35 jittered values and a trailing 0.
        Random random = new Random();
        for (int i = 0; i < ecgPointList.length; i++) {
            int ecg = ecgPointList[i];
            if (ecg <= 0) {
                ecg = Math.abs(ecg);
            }
            int max = ecg + 10;
            int min = ecg - 10;
            int value;
            if (ecgPointList[i] > 0) {
                value = random.nextInt(max) % (max - min + 1) + min;
            } else {
                value = -(random.nextInt(max) % (max - min + 1) + min);
            }
            if (TextUtils.isEmpty(allData)) {
                allData += value;
            } else {
                allData = allData + "," + value;
            }
            if (i == ecgPointList.length - 1) {
                allData = allData + ",0";
            }
        }
        uiHandler.sendEmptyMessage(0);
    }
}
