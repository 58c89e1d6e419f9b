/*
 * Hosts the four main tabs, starts the two background services, and decides from the cached login
 * JSON whether to open the login screen, the profile setup screen or the main screen. initViews
 * adds every tab fragment once and keeps all but one hidden, so onTabSelect only switches
 * visibility. initData routes the user by login type, and initAfterLogin runs the setup steps: GPS
 * check, notification component reset, firmware prompt and overlay permission. It is reached from
 * initData, from the login callbacks, or on return from the setup screen. A single AMap location
 * fix leads to a weather request through the presenter and may update the stored city.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.base.ActivityStack;
import com.lanremex.WearPro.bean.TabEntity;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.ble.DeviceManager;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.DataSyncManager;
import com.lanremex.WearPro.manager.MessageEvent;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.manager.LocalStateManager;
import com.lanremex.WearPro.presenter.contract.MainPresenter;
import com.lanremex.WearPro.presenter.contract.MainView;
import com.lanremex.WearPro.presenter.impl.MainPresenterImpl;
import com.lanremex.WearPro.utils.MathUtils;
import com.lanremex.WearPro.utils.Logger;
import com.lanremex.WearPro.utils.SpUtils;
import com.lanremex.WearPro.utils.ServiceUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.lanremex.WearPro.mvp.view.fragment.DeviceFragment;
import com.lanremex.WearPro.mvp.view.fragment.HealthFragment;
import com.lanremex.WearPro.mvp.view.fragment.MineFragment;
import com.lanremex.WearPro.mvp.view.fragment.NewSportFragment;
import com.lanremex.WearPro.mvp.view.service.JobHandlerService;
import com.lanremex.WearPro.mvp.view.service.WearProService;
import com.lanremex.WearPro.notification.NotificationReceiver;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面
 */
public class MainActivity extends BaseBluetoothDataActivity<MainPresenter> implements MainView, OnTabSelectListener {
    /**
     * Log tag passed to Logger in this activity and in the location listener.
     */
    private static final String TAG = MainActivity.class.getName();

    /** HealthFragment, NewSportFragment, DeviceFragment, MineFragment */
    private ArrayList<Fragment> fragments = new ArrayList<>(4);
    /**
     * These five lists run in parallel and are indexed by tab position 0 to 3, so initFragments,
     * initTabIcons and initTabTitles must add entries in the same order; initViews pairs them by
     * index.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(4);
    private List<Integer> selectedIcons = new ArrayList<>(4);
    private List<Integer> unselectedIcons = new ArrayList<>(4);
    private List<String> fragmentTags = new ArrayList<>(4);
    private List<String> tabTitles = new ArrayList<>(4);
    /**
     * Fragment now visible; onTabSelect hides it before showing the next one, so it must be set
     * (initViews sets it) before any tab switch.
     */
    private Fragment currentFragment;
    /**
     * Time in ms of the last back press that showed the quit toast; starting at 0 makes the first
     * press always count as a fresh one.
     */
    private long lastBackPressTime;

    // 悬浮窗权限Dialog
    private AlertDialog overlayDialog;
    // 固件升级Dialog
    private AlertDialog firmwareDialog;
    // 开启Gps定位弹窗
    private AlertDialog gpsDialog;

    /**
     * Created lazily in startLocation, reused by later calls, and stopped and destroyed in
     * onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * Built once on the first startLocation call and applied to the client each time location
     * starts.
     */
    private AMapLocationClientOption locationOption;

    @Override
    protected int getLayoutId() {
        // The layout must contain the tabLayout and container ids used in initViews and
        // onTabSelect.
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter gets this activity as its MainView, so its login, user info and weather
        // results arrive in the callbacks below.
        return new MainPresenterImpl(this);
    }

    @Override
    public boolean isDeviceRequired() {
        // Returns false so opening this screen does not require a bound device.
        return false;
    }

    @Override
    public boolean isLoginRequired() {
        // Returns false: login state is checked by hand in initData rather than demanded up front.
        return false;
    }

    @Override
    protected void initViews() {
        // The listener is set before the tab data so that later taps go to onTabSelect.
        CommonTabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setOnTabSelectListener(this);
        initFragments();
        initTabIcons();
        initTabTitles();

        // Uses the size of tabTitles as the count, so both icon lists need at least as many
        // entries; with four of each this makes four TabEntity objects.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), selectedIcons.get(i), unselectedIcons.get(i)));
        }
        tabLayout.setTabData(tabEntities);
        // Selects the first tab in the bar; the matching fragment is shown separately by the
        // transaction below.
        tabLayout.setCurrentTab(0);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every fragment is added with its class-name tag and then hidden, so onTabSelect can find
        // it by tag and only toggle visibility, which keeps each fragment's state.
        for (int i = 0; i < fragments.size(); i++) {
            ft.add(R.id.container, fragments.get(i), fragmentTags.get(i));
            ft.hide(fragments.get(i));
        }
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws once state
        // has been saved; the health tab is shown and recorded as current.
        ft.show(fragments.get(0)).commitAllowingStateLoss();
        currentFragment = fragments.get(0);
    }

    /**
     * List order fixes tab positions: 0 health, 1 sport, 2 device, 3 mine. Tags are the class
     * names, which keeps them unique per fragment.
     */
    private void initFragments() {
        fragments.add(new HealthFragment());
        fragments.add(new NewSportFragment());
        fragments.add(new DeviceFragment());
        fragments.add(new MineFragment());

        fragmentTags.add(HealthFragment.class.getName());
        fragmentTags.add(NewSportFragment.class.getName());
        fragmentTags.add(DeviceFragment.class.getName());
        fragmentTags.add(MineFragment.class.getName());
    }

    /**
     * Selected and unselected icons follow the same position order as the fragments.
     */
    private void initTabIcons() {
        selectedIcons.add(R.mipmap.icon_health_selected);
        selectedIcons.add(R.mipmap.icon_sport_selected);
        selectedIcons.add(R.mipmap.icon_shebei_selected);
        selectedIcons.add(R.mipmap.icon_my_selected);

        unselectedIcons.add(R.mipmap.icon_health_normal);
        unselectedIcons.add(R.mipmap.icon_sport_normal);
        unselectedIcons.add(R.mipmap.icon_shebei_normal);
        unselectedIcons.add(R.mipmap.icon_my_normal);
    }

    /**
     * Titles are read from string resources in the same tab order.
     */
    private void initTabTitles() {
        tabTitles.add(getString(R.string.string_health));
        tabTitles.add(getString(R.string.string_sport));
        tabTitles.add(getString(R.string.string_device));
        tabTitles.add(getString(R.string.string_mine));
    }

    /**
     * Starts the activity from any Context; no extras are needed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * 绑定失败
     */
    @Override
    public void onBindFail() {
        // After the base handling, the app shows a toast, wipes the cached account and sync data,
        // resets the stored device fields, tells listeners, and then drops the connection.
        super.onBindFail();
        showToast(getString(R.string.string_bind_fail) + ", 17");

        // 重置帐号相关数据
        AppDataManager.getInstance().clear();
        DataSyncManager.getInstance().clear();

        // 重置App相关数据
        SpUtils.edit(context).putBoolean("bind_device", false)
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0)
                .apply();

        // Posted before disconnect so that getCurrentDevice still returns the device whose bind
        // failed.
        EventBus.getDefault().post(new MessageEvent("response_bind", DeviceManager.getInstance().getCurrentDevice()));
        DeviceManager.getInstance().disconnect();
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // A new connection is when the device can receive weather, so the weather check runs here.
        checkWeatherForecast();
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // finish removes this screen so Back from the login screen does not come back to it.
        LoginActivity.start(context);
        finish();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        showToast(context.getString(R.string.string_login_success));
        // 判断用户是否完成了基本信息的设置
        if (!AppDataManager.getInstance().getUserInfo().isFinishBaseSetting()) {
            // 基本信息没有完成，需要跳到基本信息选择界面
            SetUserInfoActivity.start(this, 1011);
        }
        // Runs whether or not the setup screen was opened; if it was, the return with request code
        // 1011 calls initAfterLogin again from onActivityResult.
        initAfterLogin();
    }

    @Override
    public void onDataReady() {
        // Nothing beyond the base class handling.
        super.onDataReady();
    }

    /**
     * Leads to a weather request only when a device is connected and its adapter data has the
     * weather flag; checkGpsEnabled then goes on to permission, location and the presenter's
     * weather request.
     */
    private void checkWeatherForecast() {
        if (!DeviceManager.getInstance().isConnected()) {
            Logger.debug(TAG, "not connected");
            return;
        }
        DeviceAdapterData deviceInfo = AppDataManager.getInstance().getDeviceAdapterData();
        if (deviceInfo != null && deviceInfo.getWeatherForecast()) {
            checkGpsEnabled();
        }
    }

    @Override
    public void onResponseWeatherInfoFail() {
        // A failed weather request is only logged; the next onResume or connection tries again.
        Logger.debug(TAG, "onResponseWeatherInfoFail");
    }

    /**
     * Asks the presenter to reload user info; the location listener calls it after the stored city
     * changes.
     */
    public void refreshUserInfo() {
        presenter.requestUserInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms. For example, with the last press at 0 and a press
        // at 10000, the gap is 10000, so the toast shows and the key is consumed. A second press
        // at 11500 gives 1500, so every activity on the stack is finished and the key goes on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.quit_app, Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
                return true;
            } else {
                ActivityStack.getInstance().finishAll();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键回到桌面，不关闭界面
     */
    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of finishing, so the activity and its tabs
        // stay alive.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(MainActivity.class.getSimpleName(), "onResume");
        // Stops LocalStateManager if it is running while no FindPhoneActivity is on the stack.
        if (ActivityStack.getInstance().getActivity(FindPhoneActivity.class) == null && LocalStateManager.getInstance().isRunning()) {
            LocalStateManager.getInstance().stop();
        }

        // 距上次获取天气超过6小时则重新获取
        if (MathUtils.isLocationEnabled(this)) {
            long now = System.currentTimeMillis();
            // The default is now minus 21600000 ms (6 h), so a missing timestamp gives a gap of
            // exactly 21600000 and still triggers the fetch. The value is cast to Long, so the key
            // must hold a long.
            long savedTimestamp = (Long) SpUtils.get(context, "weather_timestamp", now - 21600000L);
            if (now - savedTimestamp >= 21600000L) {
                checkWeatherForecast();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the service only when it is not running. On API 26 and above
        // startForegroundService is used, which requires the service to call startForeground soon
        // after starting.
        if (!ServiceUtils.isServiceRunning(context, WearProService.class.getName())) {
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(new Intent(MainActivity.this, WearProService.class));
            } else {
                startService(new Intent(MainActivity.this, WearProService.class));
            }
        }

        // Same start rule for the job service, checked separately so either one can be restarted
        // alone.
        if (!ServiceUtils.isServiceRunning(context, JobHandlerService.class.getName())) {
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(new Intent(MainActivity.this, JobHandlerService.class));
            } else {
                startService(new Intent(MainActivity.this, JobHandlerService.class));
            }
        }

        /* 为了获取用户信息
         * 登录方式：0：邮箱，1：微信，2：QQ，3：Facebook，4：Twitter，6：设备唯一id，7：Google */

        String content = (String) SpUtils.get(context, "user_info", "");
        // No cached user JSON means no saved login, so the app goes to the login screen and this
        // activity closes.
        if (TextUtils.isEmpty(content)) {
            LoginActivity.start(context);
            finish();
        } else {
            // A null parse result is routed to the login screen by the else branch below.
            ServerUserInfo userInfo = new Gson().fromJson(content, ServerUserInfo.class);
            // 跳到登录界面
            boolean needGotoLogin;
            // 需要跳到基本信息选择界面
            boolean needGotoBaseSetting = false;
            // 已向服务器重新请求登录，等登录结果回调后再初始化
            boolean isLoginEstimate = false;
            // Types 0, 3, 4 and 6 log in again through the presenter when AppDataManager has no
            // user in memory. Types 1, 2 and 7 put the cached user straight into AppDataManager. A
            // missing key for the type, or any other type value, leads to login. Every branch
            // assigns needGotoLogin, as Java's definite assignment rule requires.
            if (userInfo != null) {
                switch (userInfo.getLoginType()) {
                    case 0: {
                        if (TextUtils.isEmpty(userInfo.getEmail()) || TextUtils.isEmpty(userInfo.getPassword())) {
                            // 缓存数据异常，跳到登录界面，手动登录一下
                            needGotoLogin = true;
                        } else {
                            // 当前内存不存在用户缓存
                            if (AppDataManager.getInstance().getUserInfo() == null) {
                                // Marks that the login callback (onLoginSuccess or onLoginError)
                                // will run initAfterLogin, so it is skipped below.
                                isLoginEstimate = true;
                                // 重新登录
                                presenter.loginByEmail(userInfo.getEmail(), userInfo.getPassword());
                                needGotoLogin = false;
                            } else {
                                // 判断是否完成了基本信息的设置
                                needGotoBaseSetting = !AppDataManager.getInstance().getUserInfo().isFinishBaseSetting();
                                needGotoLogin = false;
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (TextUtils.isEmpty(userInfo.getQqOpenid())) {
                            needGotoLogin = true;
                        } else {
                            // The cached QQ user becomes the in-memory user without a server round
                            // trip.
                            AppDataManager.getInstance().setUserInfo(userInfo);
                            // 判断是否完成了基本信息的设置
                            needGotoBaseSetting = !userInfo.isFinishBaseSetting();
                            needGotoLogin = false;
                        }
                        break;
                    }
                    case 1: {
                        if (TextUtils.isEmpty(userInfo.getWxOpenid())) {
                            needGotoLogin = true;
                        } else {
                            // The cached WeChat user is used as is, the same as in the QQ case.
                            AppDataManager.getInstance().setUserInfo(userInfo);
                            // 判断是否完成了基本信息的设置
                            needGotoBaseSetting = !userInfo.isFinishBaseSetting();
                            needGotoLogin = false;
                        }
                        break;
                    }
                    case 3: {
                        if (TextUtils.isEmpty(userInfo.getFacebookId())) {
                            needGotoLogin = true;
                        } else {
                            // 当前内存不存在用户缓存
                            if (AppDataManager.getInstance().getUserInfo() == null) {
                                // Without an in-memory user, the Facebook id is sent to the server
                                // again.
                                isLoginEstimate = true;
                                // 重新向服务器请求登录
                                presenter.loginByFacebook(userInfo.getFacebookId());
                                needGotoLogin = false;
                            } else {
                                // 判断是否完成了基本信息的设置
                                needGotoBaseSetting = !AppDataManager.getInstance().getUserInfo().isFinishBaseSetting();
                                needGotoLogin = false;
                            }
                        }
                        break;
                    }
                    case 4: {
                        if (TextUtils.isEmpty(userInfo.getTwitterId())) {
                            needGotoLogin = true;
                        } else {
                            // Twitter follows the same re-login rule as email and Facebook.
                            if (AppDataManager.getInstance().getUserInfo() == null) {
                                // 当前内存不存在用户缓存
                                isLoginEstimate = true;
                                // twitter登录
                                presenter.loginByTwitter(userInfo.getTwitterId());
                                needGotoLogin = false;
                            } else {
                                // 判断是否完成了基本信息的设置
                                needGotoBaseSetting = !AppDataManager.getInstance().getUserInfo().isFinishBaseSetting();
                                needGotoLogin = false;
                            }
                        }
                        break;
                    }
                    case 6: {
                        if (TextUtils.isEmpty(userInfo.getDeviceUniqueId())) {
                            needGotoLogin = true;
                        } else {
                            // A device unique id login is repeated on the server only when no user
                            // is in memory.
                            if (AppDataManager.getInstance().getUserInfo() == null) {
                                // 当前内存不存在用户缓存
                                isLoginEstimate = true;
                                // 设备唯一id登录
                                presenter.loginByDeviceId(userInfo.getDeviceUniqueId());
                                needGotoLogin = false;
                            } else {
                                // 判断是否完成了基本信息的设置
                                needGotoBaseSetting = !AppDataManager.getInstance().getUserInfo().isFinishBaseSetting();
                                needGotoLogin = false;
                            }
                        }
                        break;
                    }

                    case 7: {
                        // google登录
                        if (TextUtils.isEmpty(userInfo.getGoogleId())) {
                            needGotoLogin = true;
                        } else {
                            // The cached Google user is used directly, the same as QQ and WeChat.
                            AppDataManager.getInstance().setUserInfo(userInfo);
                            // 判断是否完成了基本信息的设置
                            needGotoBaseSetting = !userInfo.isFinishBaseSetting();
                            needGotoLogin = false;
                        }
                        break;
                    }

                    default:
                        needGotoLogin = true;
                }
            } else {
                needGotoLogin = true;
            }

            // Going to login finishes this activity, so none of the setup below runs.
            if (needGotoLogin) {
                LoginActivity.start(context);
                finish();
            } else {
                // The setup screen is opened for a result with code 1011; onActivityResult then
                // runs initAfterLogin, so it is not called here.
                if (needGotoBaseSetting) {
                    // 跳到基本信息设置界面
                    SetUserInfoActivity.start(this, 1011);
                } else {
                    // 重新请求登录时，由登录回调负责初始化
                    if (!isLoginEstimate) {
                        initAfterLogin();
                    }

                    // 判断是否有临时保存的运动记录
                    boolean sportSavedTemporarily = (boolean) SpUtils.get(context, "sport_save_temporarily", false);
                    // A sport session saved earlier is resumed in SportActivity. When keys are
                    // missing the defaults 2, 1000 and an empty goal value are passed.
                    if (sportSavedTemporarily) {
                        // 临时保存过运动记录，进入运动界面
                        int sportSaveType = (int) SpUtils.get(context, "sport_save_type", 2);
                        int sportSaveGoalType = (int) SpUtils.get(context, "sport_save_goal_type", 1000);
                        String sportSaveGoalValue = (String) SpUtils.get(context, "sport_save_goal_value", "");
                        SportActivity.start(context, sportSaveType, sportSaveGoalType, sportSaveGoalValue);
                    }
                }
            }
        }
    }

    /**
     * Order of the setup steps: GPS check, then the notification component reset, then the
     * firmware prompt, then the overlay permission prompt. Each one that needs the user opens its
     * own dialog.
     */
    private void initAfterLogin() {
        checkGpsEnabled();
        enableNotificationReceiver();

        // The firmware prompt shows only when the device type is 2 and the stored dfu_mode flag is
        // true.
        if (DeviceManager.getInstance().getDeviceType() == 2 && (boolean) SpUtils.get(context, "dfu_mode", false)) {
            showFirmwareUpgradeDialog();
        }

        checkOverlayPermission();
    }

    /**
     * 检查GPS定位是否开启
     */
    private void checkGpsEnabled() {
        // With location on, the flow goes to permissions. Otherwise a dialog that cannot be
        // dismissed by cancel opens the location settings with request code 1010, and
        // onActivityResult checks location again afterwards.
        if (MathUtils.isLocationEnabled(this)) {
            requestLocationPermission();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.please_open_Gps);
            builder.setPositiveButton(R.string.sure, (dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1010));
            gpsDialog = builder.create();
            // Dialog消失，置为null
            gpsDialog.setOnDismissListener(dialog -> gpsDialog = null);
            // Back and outside taps do not close it, so only the confirm button ends it.
            gpsDialog.setCancelable(false);
            gpsDialog.setCanceledOnTouchOutside(false);
            gpsDialog.show();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Asks for both fine and coarse location. startLocation declares Exception, so the
        // callback catches it and prints the stack trace instead of letting it propagate.
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        PermissionManager.getInstance().requestPermissions(this, () -> {
            try {
                startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, permissions);
    }

    private void showFirmwareUpgradeDialog() {
        // The null check stops a second dialog while one is showing; the dismiss listener below
        // resets the field so the prompt can appear again later.
        if (firmwareDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.string_firmware_device_no_upgrade_again);
            // The upgrade screen is chosen by the device's getXFwUpdate flag; when device data is
            // null the app uses FirmwareUpgradeActivity.
            builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                DeviceAdapterData deviceInfo = AppDataManager.getInstance().getDeviceAdapterData();
                if (deviceInfo != null) {
                    if (deviceInfo.getXFwUpdate()) {
                        FirmwareXkyUpgradeActivity.start(context, false);
                    } else {
                        FirmwareUpgradeActivity.launch(context, true);
                    }
                } else {
                    // 兜底
                    FirmwareUpgradeActivity.launch(context, true);
                }
            });
            builder.setCancelable(false);
            firmwareDialog = builder.create();
            // Dialog消失，置为null
            firmwareDialog.setOnDismissListener(dialog -> firmwareDialog = null);
            firmwareDialog.setCancelable(false);
            firmwareDialog.setCanceledOnTouchOutside(false);
            firmwareDialog.show();
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() throws Exception {
        // The client and option are created only once and reused across calls.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }

        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
            // 关闭缓存
            locationOption.setLocationCacheEnable(false);
            // 单次定位
            locationOption.setOnceLocation(true);
            // 设置是否等待wifi刷新，默认为false
            // 设置为true，会自动变为单次定位，持续定位时不要使用
            locationOption.setOnceLocationLatest(true);
            // 定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }

        if (locationClient != null) {
            // 设置定位监听
            locationClient.setLocationListener(aMapLocation -> {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        if (presenter != null) {
                            double latitude = aMapLocation.getLatitude();
                            double longitude = aMapLocation.getLongitude();
                            // The client can be null here if onDestroy ran before the fix arrived.
                            if (locationClient != null) {
                                locationClient.stopLocation();
                            }
                            presenter.requestWeather(latitude, longitude);
                            // 定位的省市变化时，更新本地保存的用户信息
                            ServerUserInfo info = AppDataManager.getInstance().getUserInfo();
                            if (info != null && (!Objects.equals(info.getCountry(), aMapLocation.getProvince())
                                    || !Objects.equals(info.getCity(), aMapLocation.getCity()))) {
                                info.setCountry(aMapLocation.getProvince());
                                info.setCity(aMapLocation.getCity());
                                SpUtils.put(context, "user_info", new Gson().toJson(info));
                                refreshUserInfo();
                            }
                        }
                    } else {
                        // 定位失败时，打印错误信息
                        Logger.error(TAG, "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            });
            // 给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            // 先停止可能之前正在进行的定位任务，再启动定位
            locationClient.stopLocation();
            // Stopping first restarts a request still in progress instead of overlapping it.
            locationClient.startLocation();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // If the position is out of range, the transaction is never committed and nothing changes.
        // Otherwise the fragment is looked up by tag, and if the manager no longer has it, the
        // list instance is added with its tag before the current one is hidden and the new one
        // shown.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (position < fragmentTags.size() && position < fragments.size()) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(position));
            if (fragment == null) {
                int index = position;
                fragment = fragments.get(index);
                ft.add(R.id.container, fragment, fragmentTags.get(position));
            }
            ft.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
        }
    }

    /**
     * Tapping the tab that is already selected does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 检查悬浮窗权限，用于安卓6.0以上
     */
    private void checkOverlayPermission() {
        // Below API 23 (M) the overlay permission is granted at install, so there is nothing to
        // check.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            return;
        }
        // Without overlay permission, a dialog offers this app's overlay settings page; Cancel
        // just closes it.
        if (!Settings.canDrawOverlays(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.string_open_oval_permission);
            builder.setPositiveButton(R.string.sure, (dialog, which) -> startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))));
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            builder.setCancelable(false);
            overlayDialog = builder.create();
            // Dialog消失，置为null
            overlayDialog.setOnDismissListener(dialog -> overlayDialog = null);
            overlayDialog.setCancelable(false);
            overlayDialog.setCanceledOnTouchOutside(false);
            overlayDialog.show();
        }
    }

    /**
     * 重新启用通知监听组件
     */
    private void enableNotificationReceiver() {
        // Runs only if notification access is enabled. Disabling and then re-enabling
        // NotificationReceiver resets the component in PackageManager, and DONT_KILL_APP keeps the
        // process alive through both changes.
        if (MathUtils.isNotificationEnabled(context)) {
            // 先禁用再启用通知栏订阅者
            PackageManager mPackageManager = getPackageManager();
            mPackageManager.setComponentEnabledSetting(new ComponentName(this, NotificationReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            mPackageManager.setComponentEnabledSetting(new ComponentName(this, NotificationReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 comes from the GPS settings dialog and 1011 from SetUserInfoActivity. The result
        // code is ignored, so 1011 runs the setup even if that screen was cancelled.
        switch (requestCode) {
            case 1010:
                // 从GPS设置界面回到App，判断定位是否开启
                if (MathUtils.isLocationEnabled(this)) {
                    checkWeatherForecast();
                }
                break;
            case 1011:
                // 从SetUserInfoActivity返回
                initAfterLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginError(String result) {
        super.onLoginError(result);
        // If the login failed but a user is still in memory, the app carries on as logged in;
        // otherwise it goes to the login screen.
        if (AppDataManager.getInstance().getUserInfo() != null) {
            initAfterLogin();
        } else {
            LoginActivity.start(context);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed so their windows do not outlive the activity, and the AMap
        // client is stopped and released.
        super.onDestroy();
        if (overlayDialog != null) {
            overlayDialog.dismiss();
            overlayDialog = null;
        }
        if (firmwareDialog != null) {
            firmwareDialog.dismiss();
            firmwareDialog = null;
        }
        if (gpsDialog != null) {
            gpsDialog.dismiss();
            gpsDialog = null;
        }
        // 关闭高德定位
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only passes the event on to the base class.
        super.onMessageEvent(messageEvent);
    }
}
