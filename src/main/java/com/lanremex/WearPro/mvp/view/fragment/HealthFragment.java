/*
 * Drives the health summary screen: it builds the health cards, fills them with today's step,
 * sleep, heart, blood pressure, oxygen and temperature readings, and shows the watch connection
 * state, weather and a promotional banner. loadHealthData resets every card to its no-data look
 * and zero values, stores today's date, and then asks the presenter to query each metric for that
 * date. The presenter answers through the on*Data callbacks, and each callback drops any record
 * whose timestamp is not today's before it reveals and fills its card. Event-bus messages, device
 * callbacks and preference changes re-run parts of this path: the date field, totalDistance and
 * the cached margin objects are shared between these methods.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.AmazonBannerAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.amz.AmazonBanner;
import com.lanremex.WearPro.bean.dao.BloodData;
import com.lanremex.WearPro.bean.dao.BloodDetailData;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.bean.dao.HeartData;
import com.lanremex.WearPro.bean.dao.HeartDetailData;
import com.lanremex.WearPro.bean.dao.OxygenData;
import com.lanremex.WearPro.bean.dao.OxygenDetailData;
import com.lanremex.WearPro.bean.dao.SleepData;
import com.lanremex.WearPro.bean.dao.StepData;
import com.lanremex.WearPro.bean.dao.TemperatureData;
import com.lanremex.WearPro.bean.dao.TemperatureDetailData;
import com.lanremex.WearPro.c.DeviceManager;
import com.lanremex.WearPro.d.AppDataManager;
import com.lanremex.WearPro.d.DataSyncManager;
import com.lanremex.WearPro.d.MessageEvent;
import com.lanremex.WearPro.f.a.HealthPresenter;
import com.lanremex.WearPro.f.a.HealthView;
import com.lanremex.WearPro.f.c.HealthPresenterImpl;
import com.lanremex.WearPro.g.DateUtils;
import com.lanremex.WearPro.g.DensityUtils;
import com.lanremex.WearPro.g.Logger;
import com.lanremex.WearPro.g.SpUtils;
import com.lanremex.WearPro.g.StringUtils;
import com.lanremex.WearPro.http.bean.HeWeatherBean;
import com.lanremex.WearPro.mvp.view.activity.HealthDetailActivity;
import com.lanremex.WearPro.mvp.view.activity.HealthOrderActivity;
import com.lanremex.WearPro.mvp.view.activity.TemperatureActivity;
import com.lanremex.WearPro.mvp.view.activity.UserInfoActivity;
import com.lanremex.WearPro.widgets.CircleProgress;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class HealthFragment extends BaseBluetoothDataFragment<HealthPresenter> implements HealthView, OnRefreshListener {

    /**
     * Card containers. Only stepLayout and temperatureLayout are never given a new background
     * here; the others switch between no-data and data visuals, or appear and disappear by device
     * capability.
     */
    private ConstraintLayout stepLayout, sleepLayout, heartLayout, bloodLayout, oxygenLayout, temperatureLayout, bannerLayout;
    private LinearLayout healthLl, dbpLayout, sbpLayout, sleepValueLl,weatherLayout;
    /**
     * Value, goal, unit and "no data" labels for every card. Each callback hides its card's
     * no-data label and shows its value labels, and showNoData reverses that.
     */
    private TextView deviceStateTv, dateTv, stepValueTv, sleepValueTv, calorieTv, distanceTv,sleepTitleTv,weatherTv,
            stepGoalTv, sleepGoalTv, heartGoalTv, heartValueTv, heartUnitTv, dbpTv, sbpTv, oxygenTv,temperatureTv, oxygenUnitTv,
            stepNoDataTv, sleepNoDataTv, heartNoDataTv, bloodNoDataTv, oxygenNoDataTv, temperatureNoDataTv, distanceUnitTv;
    private ConstraintLayout stepValueLayout, sleepValueLayout;
    /**
     * Whole card views, inflated once in initData and then re-parented into healthLl in the user's
     * chosen order by applyHealthOrder.
     */
    private ConstraintLayout stepItem, sleepItem, heartItem, bloodItem, oxygenItem,temperatureItem;
    private ImageView deviceStateIv, sleepNoDataIv, bloodBg, oxygenBg, sleepCircleData,weatherIv;
    private CircleProgress stepCircleProgress, sleepCircleProgress, oxygenCircleProgress;
    private Banner banner;
    /**
     * Filled in place by refreshBanner. amazonBannerAdapter is built over this same list instance,
     * so clearing and refilling it, then calling notifyDataSetChanged, updates the banner without
     * a new adapter.
     */
    private List<AmazonBanner> banners = new ArrayList<>();
    private AmazonBannerAdapter amazonBannerAdapter;

    private RefreshLayout refreshLayout;

    /**
     * Set from the "bind_device" preference in updateDeviceState, then overwritten by
     * onConnectSuccess (true) and onLoginFailed (false).
     */
    private boolean isBound;
    /**
     * Set by onRefresh when it starts a pull-to-refresh sync, and cleared only by the
     * "receive_data_success" or "receive_data_time_out" messages. While it is true, further pulls
     * return at once.
     */
    private boolean isSyncing = false;
    /**
     * Today's date as formatted by DateUtils.formatDate. It is the key passed to every presenter
     * query, and onResume compares it with the current date to notice when the day has rolled
     * over.
     */
    private String date;
    /**
     * Last distance from onStepData, kept in the stored unit so updateDistanceUnit can re-render
     * it when the metric preference changes without querying again.
     */
    private double totalDistance = 0;
    /**
     * The cards' own LayoutParams objects, cached once. showNoData sets their side margins to
     * 10dp, and onBloodData/onOxygenData set the blood and oxygen margins to 20dp when data
     * arrives.
     */
    private ViewGroup.MarginLayoutParams oxygenMarginLayoutParams, bloodMarginLayoutParams, temperatureMarginLayoutParams;


    @Override
    protected void initListener() {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public boolean shouldRegisterEvents() {
        return true;
    }

    @Override
    protected void initView() {

    }

    /**
     * Inflates all six cards without attaching them (attachToRoot false), so applyHealthOrder can
     * add them to healthLl in any order. The rootView lookups that follow run after
     * applyHealthOrder has attached the cards, so any view that lives inside a card layout can be
     * found from rootView.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        healthLl = rootView.findViewById(R.id.ll_health_content);
        stepItem = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_health_step, healthLl, false);
        sleepItem = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_health_sleep, healthLl, false);
        heartItem = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_health_heart, healthLl, false);
        bloodItem = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_health_blood, healthLl, false);
        oxygenItem = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_health_oxygen, healthLl, false);
        temperatureItem = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_health_temperature, healthLl, false);

        // Must run before the findViewById calls below: until the cards are children of healthLl,
        // their inner views are not under rootView.
        applyHealthOrder();

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.health_refreshLayout);

        deviceStateTv = rootView.findViewById(R.id.health_device_state_tv);
        deviceStateIv = rootView.findViewById(R.id.health_device_state_iv);
        dateTv = rootView.findViewById(R.id.health_date);
        stepValueTv = rootView.findViewById(R.id.health_step_value);
        sleepValueTv = rootView.findViewById(R.id.health_sleep_value);
        sleepValueLl = rootView.findViewById(R.id.health_sleep_value_layout);
        calorieTv = rootView.findViewById(R.id.health_step_calorie_value);
        distanceTv = rootView.findViewById(R.id.health_step_distance_value);
        distanceUnitTv = rootView.findViewById(R.id.health_step_distance_value_unit);
        stepGoalTv = rootView.findViewById(R.id.health_step_goal_value);
        sleepGoalTv = rootView.findViewById(R.id.health_sleep_goal);
        heartGoalTv = rootView.findViewById(R.id.health_heart_goal);
        heartValueTv = rootView.findViewById(R.id.health_heart_value);
        heartUnitTv = rootView.findViewById(R.id.health_heart_value_unit);
        dbpTv = rootView.findViewById(R.id.health_blood_dbp_value);
        sbpTv = rootView.findViewById(R.id.health_blood_sbp_value);
        oxygenTv = rootView.findViewById(R.id.health_oxygen_value);
        temperatureTv = rootView.findViewById(R.id.health_temperature_value);
        oxygenUnitTv = rootView.findViewById(R.id.health_oxygen_value_unit);
        stepCircleProgress = rootView.findViewById(R.id.health_step_circle_progress_bar);
        sleepCircleProgress = rootView.findViewById(R.id.health_sleep_circle_progress_bar);
        oxygenCircleProgress = rootView.findViewById(R.id.health_oxygen_circle_progress_bar);
        stepNoDataTv = rootView.findViewById(R.id.health_step_no_data);
        sleepNoDataTv = rootView.findViewById(R.id.health_sleep_no_data);
        heartNoDataTv = rootView.findViewById(R.id.health_heart_no_data);
        bloodNoDataTv = rootView.findViewById(R.id.health_blood_no_data);
        oxygenNoDataTv = rootView.findViewById(R.id.health_oxygen_no_data);
        temperatureNoDataTv = rootView.findViewById(R.id.health_temperature_no_data);

        stepValueLayout = rootView.findViewById(R.id.health_step_value_and_goal_layout);
        sleepValueLayout = rootView.findViewById(R.id.health_sleep_value_and_goal_layout);
        dbpLayout = rootView.findViewById(R.id.health_blood_dbp_layout);
        sbpLayout = rootView.findViewById(R.id.health_blood_sbp_layout);

        stepLayout = rootView.findViewById(R.id.health_step_layout);
        sleepLayout = rootView.findViewById(R.id.health_sleep_layout);
        sleepTitleTv = rootView.findViewById(R.id.health_sleep_title);
        sleepNoDataIv = rootView.findViewById(R.id.health_sleep_circle_no_data);
        heartLayout = rootView.findViewById(R.id.health_heart_layout);
        bloodLayout = rootView.findViewById(R.id.health_blood_layout);
        oxygenLayout = rootView.findViewById(R.id.health_oxygen_layout);
        temperatureLayout = rootView.findViewById(R.id.health_temperature_layout);
        bloodBg = rootView.findViewById(R.id.health_blood_bg);
        oxygenBg = rootView.findViewById(R.id.health_oxygen_bg);
        sleepCircleData = rootView.findViewById(R.id.health_sleep_circle_data);

        weatherLayout = rootView.findViewById(R.id.health_weather_layout);
        weatherIv = rootView.findViewById(R.id.health_weather_iv);
        weatherTv = rootView.findViewById(R.id.health_weather_tv);

        banner = rootView.findViewById(R.id.banner);
        bannerLayout = rootView.findViewById(R.id.health_banner_layout);

        // Every card and the order icon route to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.health_step_layout).setOnClickListener(this);
        rootView.findViewById(R.id.health_sleep_layout).setOnClickListener(this);
        rootView.findViewById(R.id.health_heart_layout).setOnClickListener(this);
        rootView.findViewById(R.id.health_blood_layout).setOnClickListener(this);
        rootView.findViewById(R.id.health_oxygen_layout).setOnClickListener(this);
        rootView.findViewById(R.id.health_temperature_layout).setOnClickListener(this);
        rootView.findViewById(R.id.health_order_iv).setOnClickListener(this);

        refreshLayout.a(this);
        refreshLayout.b(false);

        // The casts assume each card's parent gives it margin-capable LayoutParams. Caching them
        // here lets later methods change margins without looking them up again.
        bloodMarginLayoutParams = (ViewGroup.MarginLayoutParams) bloodLayout.getLayoutParams();
        oxygenMarginLayoutParams = (ViewGroup.MarginLayoutParams) oxygenLayout.getLayoutParams();
        temperatureMarginLayoutParams = (ViewGroup.MarginLayoutParams) temperatureLayout.getLayoutParams();

    }

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenterImpl(this);
    }

    /**
     * Order matters: resetValues sets the date field before refreshPresenterData passes it to
     * every query. showNoData runs first, so cards start in the empty state and only the callbacks
     * that find today's data reveal their values.
     */
    @Override
    protected void loadHealthData() {
        updateDistanceUnit();
        updateDeviceState();
        showNoData();
        resetValues();
        refreshPresenterData();
        requestWeather();
        refreshBanner();
    }

    /**
     * Step, sleep, heart, blood and oxygen open the same detail screen, each with its own integer.
     * The order icon is started for result with 10086, which onActivityResult matches to re-apply
     * the card order.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.health_order_iv:
                startActivityForResult(new Intent(getActivity(), HealthOrderActivity.class), 10086);
                break;
            case R.id.health_step_layout:
                HealthDetailActivity.start(context, 101);
                break;
            case R.id.health_sleep_layout:
                HealthDetailActivity.start(context, 102);
                break;
            case R.id.health_heart_layout:
                HealthDetailActivity.start(context, 103);
                break;
            case R.id.health_blood_layout:
                HealthDetailActivity.start(context, 104);
                break;
            case R.id.health_oxygen_layout:
                HealthDetailActivity.start(context, 105);
                break;
            case R.id.health_temperature_layout:
                TemperatureActivity.start(context);
                break;
            case R.id.health_user_name:
                UserInfoActivity.startUserInfo(context);
                break;
        }
    }

    /**
     * Reads the "metric" preference (default true). When it is true, distance is shown as stored.
     * When it is false, it is multiplied by 0.62137 first: for example, 5.0 becomes 3.10685 before
     * StringUtils.round(…, 2) is applied. The unit label is switched to match in the same pass.
     */
    private void updateDistanceUnit() {
        boolean unit = (Boolean) SpUtils.get(context, "metric", Boolean.valueOf(true));
        distanceUnitTv.setText(getString(unit ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        double td = unit ? totalDistance : totalDistance * 0.62137;
        String distance = String.valueOf(StringUtils.round(td, 2));
        distanceTv.setText(distance);
    }

    /**
     * Ends a pull-to-refresh sync. Success clears isSyncing and re-queries all metrics so freshly
     * synced records reach the cards. A time-out clears isSyncing without querying.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch(event.getMessage()) {
            case "receive_data_success":
                isSyncing = false;
                refreshLayout.a(true);
                refreshPresenterData();
                break;
            case "receive_data_time_out":
                isSyncing = false;
                refreshLayout.a(false);
                break;
        }
    }

    /**
     * Any result for request 10086 re-applies the order, whatever the resultCode, because the
     * order screen saves the order to preferences rather than returning it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(HealthFragment.class.getName(), "requestCode = " + requestCode + ", resultCode = " + resultCode);
        if(requestCode == 10086) {
            applyHealthOrder();
        }
    }

    /**
     * A ready device, or a successful login below, triggers a re-query, so cards reflect data
     * stored while connecting.
     */
    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        refreshPresenterData();
    }

    /**
     * Falls back to the not-connected layout: only the heart card among the optional ones stays
     * visible, and the weather and banner sections are hidden.
     */
    @Override
    public void onLoginFailed() {
        super.onLoginFailed();
        isBound = false;
        deviceStateTv.setText(getString(R.string.string_not_connect));
        deviceStateIv.setImageResource(R.mipmap.icon_watch_not_connect);
        heartLayout.setVisibility(View.VISIBLE);
        bloodLayout.setVisibility(View.GONE);
        oxygenLayout.setVisibility(View.GONE);
        temperatureLayout.setVisibility(View.GONE);
        stepGoalTv.setVisibility(View.GONE);
        weatherLayout.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        refreshPresenterData();
    }

    /**
     * Resets the oxygen ring to 0 out of 100 when a sync completes. A later onOxygenData for today
     * sets it again.
     */
    @Override
    public void onSyncComplete() {
        super.onSyncComplete();
        oxygenCircleProgress.setValue(0);
        oxygenCircleProgress.setMaxValue(100);
    }

    /**
     * With adapter data from AppDataManager, each optional card is shown only if the device
     * reports that capability, and the step goal label follows getGoalSetting. stepLayout is left
     * as it was in that branch. Without adapter data, a default set is used: step, sleep and heart
     * visible, the others and weather hidden.
     */
    @Override
    public void updateLayoutVisibility() {
        super.updateLayoutVisibility();
        DeviceAdapterData data = AppDataManager.getInstance().getDeviceAdapterData();
        if(data != null) {
            sleepLayout.setVisibility(data.isSleep() ? View.VISIBLE : View.GONE);
            heartLayout.setVisibility(data.isHeart() ? View.VISIBLE : View.GONE);
            bloodLayout.setVisibility(data.isBloodpressure() ? View.VISIBLE : View.GONE);
            oxygenLayout.setVisibility(data.isBloodoxygen() ? View.VISIBLE : View.GONE);
            temperatureLayout.setVisibility(data.isTemperature() ? View.VISIBLE : View.GONE);
            stepGoalTv.setVisibility(data.getGoalSetting() ? View.VISIBLE : View.GONE);
            // Weather is refreshed only when adapter data exists; the fallback branch hides it
            // instead.
            requestWeather();
        } else {
            stepLayout.setVisibility(View.VISIBLE);
            sleepLayout.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            bloodLayout.setVisibility(View.GONE);
            oxygenLayout.setVisibility(View.GONE);
            temperatureLayout.setVisibility(View.GONE);
            stepGoalTv.setVisibility(View.GONE);
            weatherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Puts every card into its empty look: values hidden (heart labels INVISIBLE, so they keep
     * their space), no-data labels shown, placeholder backgrounds, and the narrower 10dp side
     * margins. Each data callback undoes its own card's part of this.
     */
    private void showNoData() {
        stepNoDataTv.setVisibility(View.VISIBLE);
        sleepNoDataTv.setVisibility(View.VISIBLE);
        heartNoDataTv.setVisibility(View.VISIBLE);
        bloodNoDataTv.setVisibility(View.VISIBLE);
        oxygenNoDataTv.setVisibility(View.VISIBLE);
        temperatureNoDataTv.setVisibility(View.VISIBLE);

        sleepTitleTv.setTextColor(ContextCompat.getColor(context, R.color.color_0A1648));
        sleepCircleProgress.setVisibility(View.INVISIBLE);
        sleepNoDataIv.setVisibility(View.VISIBLE);

        stepValueLayout.setVisibility(View.GONE);
        sleepValueLayout.setVisibility(View.GONE);

        sleepCircleData.setVisibility(View.GONE);

        dbpLayout.setVisibility(View.GONE);
        sbpLayout.setVisibility(View.GONE);

        // The heart card is forced visible here even if updateLayoutVisibility hid it earlier. The
        // next updateLayoutVisibility call applies the capability flags again.
        heartLayout.setVisibility(View.VISIBLE);
        heartGoalTv.setVisibility(View.INVISIBLE);
        heartValueTv.setVisibility(View.INVISIBLE);
        heartUnitTv.setVisibility(View.INVISIBLE);

        oxygenTv.setVisibility(View.GONE);
        temperatureTv.setVisibility(View.GONE);
        oxygenUnitTv.setVisibility(View.GONE);

        bloodLayout.setBackgroundResource(R.mipmap.ic_health_blood_no_data_bg);
        oxygenLayout.setBackgroundResource(R.mipmap.ic_health_oxygen_no_data_bg);
        oxygenBg.setVisibility(View.GONE);
        bloodBg.setVisibility(View.GONE);

        bloodMarginLayoutParams.leftMargin = DensityUtils.dp2px(context, 10);
        bloodMarginLayoutParams.rightMargin = DensityUtils.dp2px(context, 10);

        oxygenMarginLayoutParams.leftMargin = DensityUtils.dp2px(context, 10);
        oxygenMarginLayoutParams.rightMargin = DensityUtils.dp2px(context, 10);

        temperatureMarginLayoutParams.leftMargin = DensityUtils.dp2px(context, 10);
        temperatureMarginLayoutParams.rightMargin = DensityUtils.dp2px(context, 10);
    }

    /**
     * Connect state 2 is shown as connected and 1 as connecting. Every other state shows as
     * disconnected, but only when a device is bound; an unbound user sees "not connect" whatever
     * the state.
     */
    private void updateDeviceState() {
        isBound = (Boolean) SpUtils.get(context, "bind_device", Boolean.valueOf(false));
        if(isBound) {
            if(DeviceManager.getInstance().getConnectState() == 2) {
                deviceStateTv.setText(getString(R.string.string_connected));
                deviceStateIv.setImageResource(R.mipmap.icon_watch_connect);
            } else if(DeviceManager.getInstance().getConnectState() == 1) {
                deviceStateTv.setText(getString(R.string.string_connecting));
                deviceStateIv.setImageResource(R.mipmap.icon_watch_not_connect);
            } else {
                deviceStateTv.setText(getString(R.string.string_disconnected));
                deviceStateIv.setImageResource(R.mipmap.icon_watch_not_connect);
            }
        } else {
            deviceStateTv.setText(getString(R.string.string_not_connect));
            deviceStateIv.setImageResource(R.mipmap.icon_watch_not_connect);
        }

        // The goal labels default to 8 (sleep) and 10000 (steps) when those preferences are unset.
        // The same defaults are used in onStepData, onSleepData and the goal-change handlers.
        sleepGoalTv.setText(getString(R.string.string_sleep_goal, (Integer) SpUtils.get(context, "sleep_goal", Integer.valueOf(8))));
        stepGoalTv.setText(getString(R.string.string_step_goal, (Integer) SpUtils.get(context, "step_goal", Integer.valueOf(10000))));
    }

    /**
     * Stores today's date as well as zeroing the labels, so every later query and onResume's
     * day-change check use this value.
     */
    private void resetValues() {
        date = DateUtils.formatDate(new Date());
        dateTv.setText(date);
        stepValueTv.setText("0");
        calorieTv.setText("0");
        distanceTv.setText("0");
        sleepValueTv.setText("0");
        heartValueTv.setText("0");
        dbpTv.setText("0");
        sbpTv.setText("0");
        oxygenTv.setText("0");
        temperatureTv.setText("0");
    }

    /**
     * Fires six independent queries for the stored date. Each result arrives through its own
     * callback, and none depends on another having finished. If presenter is still null, nothing
     * is queried.
     */
    private void refreshPresenterData() {
        if(presenter != null) {
            HealthPresenter heaPresenter = presenter;
            heaPresenter.queryStepData(date);
            heaPresenter.querySleepData(date);
            heaPresenter.queryHeartData(date);
            heaPresenter.queryBloodData(date);
            heaPresenter.queryOxygenData(date);
            heaPresenter.queryTemperatureData(date);
        }
    }

    @Override
    public void onVisibleRefresh() {
        super.onVisibleRefresh();
        refreshBanner();
    }

    /**
     * The distance unit is refreshed on every resume, because the preference can change on another
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDistanceUnit();
        // Also true while date is still null, because equals against null is false. In that case
        // the fragment resets and queries just as it does on a new day.
        if(!DateUtils.formatDate(new Date()).equals(date)){
            resetValues();
            showNoData();
            refreshPresenterData();
            // A new day started: request a fresh sync from the connected device
            if(DeviceManager.getInstance().getConnectState() == 2 && AppDataManager.getInstance().getCurrentDevice() != null) {
                EventBus.c().b(new MessageEvent("receive_step_data_start"));
                // Device type 9 gets its own sync message here; every other type gets the BLE one.
                // onRefresh picks the message by type in more detail.
                if(9 == DeviceManager.getInstance().getDeviceType()) {
                    EventBus.c().b(new MessageEvent("auto_syn_frk_data"));
                } else {
                    EventBus.c().b(new MessageEvent("auto_syn_ble_data"));
                }
            }
        }
        // Runs on every resume, after any reset above, so the capability flags override showNoData
        // forcing the heart card visible.
        updateLayoutVisibility();
    }

    /**
     * The banner shows only when all of these hold: a device is connected, its type is 3, both
     * banner times differ from -1, and the cached banner list is non-empty. In every other case
     * the section is hidden. The list is refreshed before the time check, so it always mirrors
     * AppDataManager even when the section stays hidden.
     */
    @Override
    public void refreshBanner() {
        super.refreshBanner();
        if (DeviceManager.getInstance().isConnected() && 3 == DeviceManager.getInstance().getDeviceType()) {
            long startTime = AppDataManager.getInstance().getBannerStartTime();
            long endTime = AppDataManager.getInstance().getBannerEndTime();
            banners.clear();
            banners.addAll(Collections.unmodifiableList(AppDataManager.getInstance().getAmazonBanners()));
            if (startTime != -1 && endTime != -1) {
                if (banners != null && banners.size() != 0) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    setupBanner();
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts a record only when it is for today and is compatible with the device. It is
     * compatible when the current device type is 6, the record's type is 0, or the two types are
     * equal. Otherwise the card keeps whatever it showed before.
     */
    @Override
    public void onStepData(StepData stepData) {
        super.onStepData(stepData);
        boolean isCurrentDate = false;
        boolean compatible = false;//兼容设备数据
        if(DeviceManager.getInstance().getDeviceType() == 6 || stepData.getDeviceType() == 0
                || stepData.getDeviceType() == DeviceManager.getInstance().getDeviceType()) {
            compatible = true;
        }
        String currentDate = DateUtils.formatDate(new Date());
        if(stepData.getTimestamp() == DateUtils.toTimestamp(currentDate)) {
            isCurrentDate = true;
        }
        if(!isCurrentDate || !compatible) {
            return;
        }
        stepNoDataTv.setVisibility(View.GONE);
        stepValueLayout.setVisibility(View.VISIBLE);
        // The ring's max is the step goal, so 5000 steps against the default 10000 fills half of
        // it.
        int stepGoal = (Integer) SpUtils.get(context, "step_goal", Integer.valueOf(10000));
        stepCircleProgress.setMaxValue(stepGoal);
        stepCircleProgress.setValue(stepData.getTotalStep());
        stepValueTv.setText(String.valueOf(stepData.getTotalStep()));
        calorieTv.setText(String.valueOf(StringUtils.round(stepData.getTotalCalorie(), 2)));

        // Cached before conversion so a later unit switch can convert again from the stored value.
        totalDistance = stepData.getTotalDistance();
        boolean unit = (Boolean) SpUtils.get(context, "metric", Boolean.valueOf(true));
        double td = unit ? totalDistance : totalDistance * 0.62137;
        String distance = String.valueOf(StringUtils.round(td, 2));
        distanceTv.setText(distance);
    }

    /**
     * Shows the last element after Collections.sort, which puts the greatest detail by
     * HeartDetailData's natural order at the end. The sort reorders the record's own list. With no
     * details, the record's summary heart rate is shown instead.
     */
    @Override
    public void onHeartData(HeartData heartData) {
        super.onHeartData(heartData);
        boolean isCurrentDate = false;
        String currentDate = DateUtils.formatDate(new Date());
        if(heartData.getTimestamp() == DateUtils.toTimestamp(currentDate)) {
            isCurrentDate = true;
        }
        if(!isCurrentDate) {
            return;
        }
        heartNoDataTv.setVisibility(View.GONE);
        heartGoalTv.setVisibility(View.VISIBLE);
        heartValueTv.setVisibility(View.VISIBLE);
        heartUnitTv.setVisibility(View.VISIBLE);
        List<HeartDetailData> heartDetails = heartData.getHeartDetails();
        if(heartDetails != null && heartDetails.size() > 0) {
            Collections.sort(heartDetails);
            HeartDetailData data = heartDetails.get(heartDetails.size() - 1);
            heartValueTv.setText(String.valueOf(data.getHeart()));
        } else {
            heartValueTv.setText(String.valueOf(heartData.getHeartRate()));
        }
    }

    /**
     * Real-time heart records take the same today-only check and display path as onHeartData, so
     * the most recent call of either one sets the card.
     */
    @Override
    public void onRealHeartData(HeartData heartData) {
        super.onHeartData(heartData);
        boolean isCurrentDate = false;
        String currentDate = DateUtils.formatDate(new Date());
        if(heartData.getTimestamp() == DateUtils.toTimestamp(currentDate)) {
            isCurrentDate = true;
        }
        if(!isCurrentDate) {
            return;
        }
        heartNoDataTv.setVisibility(View.GONE);
        heartGoalTv.setVisibility(View.VISIBLE);
        heartValueTv.setVisibility(View.VISIBLE);
        heartUnitTv.setVisibility(View.VISIBLE);
        List<HeartDetailData> heartDetails = heartData.getHeartDetails();
        if(heartDetails != null && heartDetails.size() > 0) {
            Collections.sort(heartDetails);
            HeartDetailData data = heartDetails.get(heartDetails.size() - 1);
            heartValueTv.setText(String.valueOf(data.getHeart()));
        } else {
            heartValueTv.setText(String.valueOf(heartData.getHeartRate()));
        }
    }

    /**
     * Uses DateUtils.getSleepDate rather than formatDate for the day key, so a sleep record can
     * match a different calendar date than the other metrics do.
     */
    @Override
    public void onSleepData(SleepData sleepData) {
        super.onSleepData(sleepData);
        boolean isCurrentDate = false;
        String currentDate = DateUtils.getSleepDate(new Date());
        if(sleepData.getTimestamp() == DateUtils.toTimestamp(currentDate)) {
            isCurrentDate = true;
        }
        if(!isCurrentDate) {
            return;
        }
        sleepNoDataTv.setVisibility(View.GONE);
        sleepValueLl.setVisibility(View.VISIBLE);
        sleepValueLayout.setVisibility(View.VISIBLE);
        sleepLayout.setBackgroundResource(R.mipmap.ic_health_sleep_bg);
        sleepTitleTv.setTextColor(ContextCompat.getColor(context, R.color.color_5951E1));
        sleepCircleProgress.setVisibility(View.VISIBLE);
        sleepNoDataIv.setVisibility(View.INVISIBLE);

        sleepCircleData.setVisibility(View.VISIBLE);

        // Durations are treated as seconds. For example, light 18000 plus deep 9000 gives 27000 s,
        // which is 450 min and is shown as "07h 30m". The ring uses hours rounded to one decimal,
        // 7.5, against the sleep goal in hours (default 8).
        int allDuration = sleepData.getLightSleepDuration() + sleepData.getDeepSleepDuration();
        int min = allDuration / 60;
        String hStr = String.format(Locale.ENGLISH, "%02d", min / 60);
        String mStr = String.format(Locale.ENGLISH, "%02d", min % 60);
        String sleenDur = hStr + "h " + mStr + "m";
        // Formatting with Locale.ENGLISH keeps '.' as the decimal separator, which
        // Float.parseFloat requires. A locale that uses a comma would make the parse throw.
        float hourSleep = Float.parseFloat(String.format(Locale.ENGLISH, "%.1f", sleepData.getLightSleepDuration() * 1.0f / 3600.0f + sleepData.getDeepSleepDuration() * 1.0f / 3600.0f));

        sleepValueTv.setText(sleenDur);
        sleepCircleProgress.setMaxValue((Integer) SpUtils.get(context, "sleep_goal", Integer.valueOf(8)));
        sleepCircleProgress.setValue(hourSleep);
    }

    /**
     * Shows the last blood detail in the list's own order; no sorting is done here. With an empty
     * or null list, the record's average SBP/DBP is shown. The card also switches to its data
     * background and widens its side margins to 20dp.
     */
    @Override
    public void onBloodData(BloodData bloodData) {
        super.onBloodData(bloodData);
        boolean isCurrentDate = false;
        String currentDate = DateUtils.formatDate(new Date());
        if(bloodData.getTimestamp() == DateUtils.toTimestamp(currentDate)) {
            isCurrentDate = true;
        }
        if(!isCurrentDate) {
            return;
        }
        bloodNoDataTv.setVisibility(View.GONE);
        dbpLayout.setVisibility(View.VISIBLE);
        sbpLayout.setVisibility(View.VISIBLE);

        bloodLayout.setBackgroundResource(R.drawable.shape_bg);
        bloodBg.setVisibility(View.VISIBLE);
        bloodMarginLayoutParams.leftMargin = DensityUtils.dp2px(context, 20);
        bloodMarginLayoutParams.rightMargin = DensityUtils.dp2px(context, 20);

        List<BloodDetailData> bloodDetails = bloodData.getBloodDetails();
        if(bloodDetails != null && bloodDetails.size()>0) {
            BloodDetailData data = bloodDetails.get(bloodDetails.size() - 1);
            sbpTv.setText(String.valueOf(data.getSBP()));
            dbpTv.setText(String.valueOf(data.getDBP()));
        } else {
            sbpTv.setText(String.valueOf(bloodData.getAvgSBP()));
            dbpTv.setText(String.valueOf(bloodData.getAvgDBP()));
        }
    }

    /**
     * Oxygen is shown as a value out of a fixed maximum of 100. The last detail in list order is
     * used, and the record's own value is the fallback when there are no details.
     */
    @Override
    public void onOxygenData(OxygenData oxygenData) {
        super.onOxygenData(oxygenData);
        boolean isCurrentDate = false;
        String currentDate = DateUtils.formatDate(new Date());
        if(oxygenData.getTimestamp() == DateUtils.toTimestamp(currentDate)) {
            isCurrentDate = true;
        }
        if(!isCurrentDate) {
            return;
        }
        oxygenNoDataTv.setVisibility(View.GONE);
        oxygenTv.setVisibility(View.VISIBLE);
        oxygenUnitTv.setVisibility(View.VISIBLE);
        oxygenLayout.setBackgroundResource(R.drawable.shape_bg);
        oxygenBg.setVisibility(View.VISIBLE);
        oxygenMarginLayoutParams.leftMargin = DensityUtils.dp2px(context, 20);
        oxygenMarginLayoutParams.rightMargin = DensityUtils.dp2px(context, 20);

        List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();
        if(oxygenDetailDataList != null && oxygenDetailDataList.size()>0) {
            OxygenDetailData data = oxygenDetailDataList.get(oxygenDetailDataList.size() - 1);
            oxygenTv.setText(String.valueOf(data.getOxygen()));
            oxygenCircleProgress.setMaxValue(100);
            oxygenCircleProgress.setValue(data.getOxygen());
        } else {
            oxygenTv.setText(String.valueOf(oxygenData.getOxygen()));
            oxygenCircleProgress.setMaxValue(100);
            oxygenCircleProgress.setValue(oxygenData.getOxygen());
        }
    }

    /**
     * Uses the first temperature detail, unlike blood and oxygen, which take the last. In
     * Fahrenheit mode, Celsius is converted with ×9/5+32: 36.5 becomes 97.7 before
     * StringUtils.round(…, 2).
     */
    @Override
    public void onTemperatureData(TemperatureData temperatureData) {
        Logger.log(HealthFragment.class.getName(), "onResponseTemperatureData");
        super.onTemperatureData(temperatureData);
        boolean isCurrentDate = false;
        String currentDate = DateUtils.formatDate(new Date());
        if(temperatureData.getTimestamp() == DateUtils.toTimestamp(currentDate)) {
            isCurrentDate = true;
        }
        if(!isCurrentDate) {
            return;
        }
        boolean unit = (Boolean) SpUtils.get(context, "temperature", Boolean.valueOf(true));
        Logger.log(HealthFragment.class.getName(), "temperature bool:" + unit);
        temperatureNoDataTv.setVisibility(View.GONE);
        temperatureTv.setVisibility(View.VISIBLE);

        double temperature = 0;
        List<TemperatureDetailData> tempDetailData = temperatureData.getTempDetailData();
        if(tempDetailData != null && tempDetailData.size()>0) {
            temperature = tempDetailData.get(0).getBodyTemp();
        } else {
            temperature = temperatureData.getBodyTemp();
        }
        // Only the Fahrenheit value goes through StringUtils.round; Celsius is shown as received.
        double tempV = unit ? temperature :
                StringUtils.round(temperature * 9.0 / 5.0 + 32.0, 2);
        temperatureTv.setText(tempV + " " + (unit ? "℃" : "℉"));
    }

    /**
     * Renders the weather and then pushes it to the watch when a device of type 3 or 9 is
     * connected. Calling this method therefore also sends data to the device, which is why
     * onMetricChanged uses showWeather instead.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onWeatherInfo(HeWeatherBean heWeatherBean) {
        super.onWeatherInfo(heWeatherBean);
        Logger.log(HealthFragment.class.getName(), "weather onResponseWeatherInfo2");
        boolean unit = (Boolean) SpUtils.get(context, "temperature", Boolean.valueOf(true));
        // getTempMin and getTempMax must be numeric strings, or parseDouble throws. requestWeather
        // checks only that they are non-null.
        double tempMin = Double.parseDouble(heWeatherBean.getTempMin());
        double tempMax = Double.parseDouble(heWeatherBean.getTempMax());
        String temp = unit ? "℃" : "℉";
        if(!unit) {
            tempMin = StringUtils.round(tempMin * 9 / 5 + 32, 2);
            tempMax = StringUtils.round(tempMax * 9 / 5 + 32, 2);
        }
        setWeatherVisible(true);
        // The (int) cast truncates, so 20.7 to 25.4 becomes "20℃-25℃", and in Fahrenheit 20→68.0
        // and 25→77.0 become "68℉-77℉".
        weatherTv.setText((int) tempMin + temp + "-" + (int) tempMax + temp);
        // Icon codes 0 to 3 pick a sunny, overcast, rain or snow image. Any other code leaves the
        // previous image. A non-numeric icon string makes parseInt throw.
        int icon = Integer.parseInt(heWeatherBean.getIcon());
        switch(icon) {
            case 0:
                weatherIv.setImageResource(R.mipmap.ic_weather_sunny);
                break;
            case 1:
                weatherIv.setImageResource(R.mipmap.ic_weather_overcast);
                break;
            case 2:
                weatherIv.setImageResource(R.mipmap.ic_weather_rain);
                break;
            case 3:
                weatherIv.setImageResource(R.mipmap.ic_weather_snow);
                break;
        }
        if(DeviceManager.getInstance().isConnected() && DeviceManager.getInstance().getDeviceType() == 3) {
            DeviceManager.getInstance().getBleDeviceManager().sendWeather(context);
        } else if(DeviceManager.getInstance().isConnected() && DeviceManager.getInstance().getDeviceType() == 9) {
            DeviceManager.getInstance().getFrkDeviceManager().sendWeather(context);
        }
    }

    /**
     * Reads the cached weather and hides the section when it or either temperature is missing.
     * Otherwise it runs the full onWeatherInfo path, including the push to the watch.
     */
    private void requestWeather() {
        HeWeatherBean bean = AppDataManager.getInstance().getWeather(context);
        if (bean == null ||  bean.getTempMin() == null || bean.getTempMax() == null) {
            setWeatherVisible(false);
        } else {
            Logger.log(HealthFragment.class.getName(), "weather onResponseWeatherInfo1");
            onWeatherInfo(bean);
        }
    }

    private void setWeatherVisible(boolean bool) {
        weatherLayout.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    /**
     * A unit change re-renders distance at once from totalDistance, and re-queries steps and
     * temperature so their callbacks re-render with the new unit. Weather is redrawn through
     * showWeather, which does not resend it to the device.
     */
    @Override
    public void onMetricChanged() {
        Logger.log(HealthFragment.class.getName(), "onResponseChangeMetric");
        super.onMetricChanged();
        updateDistanceUnit();
        showWeather();
        presenter.queryStepData(date);
        presenter.queryTemperatureData(date);
    }

    /**
     * Does the same rendering as onWeatherInfo, including the (int) truncation and the 0 to 3 icon
     * mapping, but without sending weather to the watch. Any change to the display logic needs to
     * be made in both places.
     */
    private void showWeather() {
        HeWeatherBean bean = AppDataManager.getInstance().getWeather(context);
        if (bean == null || bean.getTempMin() == null || bean.getTempMax() == null) {
            setWeatherVisible(false);
        } else {
            boolean unit = (Boolean) SpUtils.get(context, "temperature", Boolean.valueOf(true));
            double tempMin = Double.parseDouble(bean.getTempMin());
            double tempMax = Double.parseDouble(bean.getTempMax());
            String temp = unit ? "℃" : "℉";
            if(!unit) {
                tempMin = StringUtils.round(tempMin * 9 / 5 + 32, 2);
                tempMax = StringUtils.round(tempMax * 9 / 5 + 32, 2);
            }
            setWeatherVisible(true);
            weatherTv.setText((int) tempMin + temp + "-" + (int) tempMax + temp);
            int icon = Integer.parseInt(bean.getIcon());
            switch(icon) {
                case 0:
                    weatherIv.setImageResource(R.mipmap.ic_weather_sunny);
                    break;
                case 1:
                    weatherIv.setImageResource(R.mipmap.ic_weather_overcast);
                    break;
                case 2:
                    weatherIv.setImageResource(R.mipmap.ic_weather_rain);
                    break;
                case 3:
                    weatherIv.setImageResource(R.mipmap.ic_weather_snow);
                    break;
            }
        }
    }

    @Override
    public void onSleepGoalChanged() {
        super.onSleepGoalChanged();
        int sleepGoal = (Integer) SpUtils.get(context, "sleep_goal", Integer.valueOf(8));
        sleepGoalTv.setText(getString(R.string.string_sleep_goal, sleepGoal));
        // The sleep progress value is in hours, so the goal is too
        sleepCircleProgress.setMaxValue(sleepGoal);
        // The current value is set again after the max changes, so the ring is drawn against the
        // new goal without waiting for new sleep data.
        sleepCircleProgress.setValue(sleepCircleProgress.getValue());
    }

    /**
     * Same pattern as onSleepGoalChanged: the label, the ring's max and the re-applied current
     * value all follow the new "step_goal" preference.
     */
    @Override
    public void onStepGoalChanged() {
        super.onStepGoalChanged();
        int stepGoal = (Integer) SpUtils.get(context, "step_goal", Integer.valueOf(10000));
        stepGoalTv.setText(getString(R.string.string_step_goal, stepGoal));
        stepCircleProgress.setMaxValue(stepGoal);
        stepCircleProgress.setValue(stepCircleProgress.getValue());
    }

    /**
     * Only the header changes here; isBound is not touched, unlike in onConnectSuccess and
     * onLoginFailed.
     */
    @Override
    public void onConnectFailed() {
        super.onConnectFailed();
        deviceStateTv.setText(getString(R.string.string_disconnected));
        deviceStateIv.setImageResource(R.mipmap.icon_watch_not_connect);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();

    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        isBound = true;
        deviceStateTv.setText(getString(R.string.string_connected));
        deviceStateIv.setImageResource(R.mipmap.icon_watch_connect);
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        deviceStateTv.setText(getString(R.string.string_connecting));
        deviceStateIv.setImageResource(R.mipmap.icon_watch_not_connect);
    }

    @Override
    public void onSyncCancelled() {
        super.onSyncCancelled();

    }

    @Override
    public void onSyncStarted() {
        super.onSyncStarted();

    }

    @Override
    public void onRetry() {
        super.onRetry();

    }

    @Override
    public void onSyncProgress() {
        super.onSyncProgress();
    }

    @Override
    public void onDataCleared() {
        super.onDataCleared();
    }

    /**
     * Ignores a pull while this fragment or DataSyncManager is already syncing. Otherwise it
     * starts a sync only when the connect state is 2. It posts the start message and then a sync
     * message chosen by device type. isSyncing stays true until onMessageEvent receives success or
     * time-out. For a type not listed below, only the start message is posted.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(isSyncing || DataSyncManager.getInstance().isSyncing()) {
            return;
        }
        if(DeviceManager.getInstance().getConnectState() == 2) {
            isSyncing = true;
            EventBus.c().b(new MessageEvent("receive_step_data_start"));
            if(DeviceManager.getInstance().getDeviceType() == 1 || DeviceManager.getInstance().getDeviceType() == 3
                    || DeviceManager.getInstance().getDeviceType() == 7) {
                EventBus.c().b(new MessageEvent("auto_syn_ble_data"));
            } else if(DeviceManager.getInstance().getDeviceType() == 2) {
                EventBus.c().b(new MessageEvent("auto_syn_mtk_data"));
            } else if(DeviceManager.getInstance().getDeviceType() == 6) {
                EventBus.c().b(new MessageEvent("auto_syn_tjd_data"));
            } else if(DeviceManager.getInstance().getDeviceType() == 4) {
                EventBus.c().b(new MessageEvent("auto_syn_he_tang_data"));
            } else if(DeviceManager.getInstance().getDeviceType() == 9) {
                EventBus.c().b(new MessageEvent("auto_syn_frk_data"));
            }
        } else {
            // Without a connection, the pull is ended with a.(false) and the user is asked to
            // connect first.
            this.refreshLayout.a(false);
            showToast(getString(R.string.please_connect_device_first));
        }
    }

    /**
     * 应用健康排序
     */
    private void applyHealthOrder() {
        // Builds the final order from the saved keys, then appends any default key missing from
        // it, keeping the default order. For example, a saved order of heart then step would give
        // heart, step and then the remaining default keys. Keys not matched by the switch add
        // nothing.
        List<String> orderList = (List<String>)SpUtils.get(context, "health_item_order", SpUtils.DEFAULT_HEALTH_ORDER);
        List<String> defaultOrder = new ArrayList<>(SpUtils.DEFAULT_HEALTH_ORDER);
        defaultOrder.removeAll(orderList);
        orderList.addAll(defaultOrder);
        // The cards already have healthLl as parent after the first call, so they must be removed
        // before addView; adding a view that still has a parent throws.
        healthLl.removeAllViews();
        for(String s : orderList) {
            switch(s) {
                case "step":
                    healthLl.addView(stepItem);
                    break;
                case "sleep":
                    healthLl.addView(sleepItem);
                    break;
                case "heart":
                    healthLl.addView(heartItem);
                    break;
                case "blood":
                    healthLl.addView(bloodItem);
                    break;
                case "oxygen":
                    healthLl.addView(oxygenItem);
                    break;
                case "temperature":
                    healthLl.addView(temperatureItem);
                    break;
            }
        }
    }

    /**
     * The adapter and banner settings are set up only once. Later calls only notify the adapter,
     * which works because it holds the same banners list that refreshBanner refills in place. The
     * banner loops every 5000 ms.
     */
    private void setupBanner() {
        if (amazonBannerAdapter == null) {
            amazonBannerAdapter = new AmazonBannerAdapter(context, banners);
            banner.setAdapter(amazonBannerAdapter);
            banner.setIndicator(new CircleIndicator(context));
            banner.setIndicatorSelectedColorRes(R.color.color_black);
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
            banner.isAutoLoop(true);
            banner.setLoopTime(5000);
            banner.setOnBannerListener((o, i) -> {
                AmazonBanner amazonBanner = (AmazonBanner)o;
                String url = amazonBanner.getLink();
                if (StringUtils.isNotEmpty(url)) {
                    // Banners that are not comments open their link directly. Comment banners are
                    // limited to ten opens per watch, counted in preferences under
                    // "amz_banner_click" plus the MAC, and need a non-empty MAC.
                    if(!amazonBanner.isComment()){//不是评论
                        openUrl(url);
                    } else{
                        //计数
                        String mac = AppDataManager.getInstance().getMac();
                        if(mac!=null&&!"".equals(mac)){
                            int bannerClickNum = SpUtils.get(context, "amz_banner_click"+mac,0);
                            if(bannerClickNum<10){
                                openUrl(url);
                                // After one second the count is stored as clickNum+1, then the
                                // banner is refreshed and new banners are requested.
                                // bannerClickNum was captured before the delay, so the stored
                                // value is always the count read at click time plus one.
                                new Handler().postDelayed(()->{
                                    SpUtils.put(context, "amz_banner_click"+mac, bannerClickNum+1);
                                    refreshBanner();
                                    presenter.requestBanners();
                                },1000);
                            }
                        }
                    }
                }
            });
            banner.addBannerLifecycleObserver(this);
        } else {
            amazonBannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the watch MAC as a "mac" query parameter, using "&" when the link already has query
     * parameters and "?" otherwise, then opens the result with an ACTION_VIEW intent. For example,
     * a link whose query is "a=1" ends up with "&mac=" plus the MAC after it.
     */
    private void openUrl(String url) {
        if (StringUtils.isNotEmpty(url)) {
            Uri uri = Uri.parse(url);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            //链接拼接参数
            String targetUrl = "";
            if (queryParameterNames != null && queryParameterNames.size() > 0) {
                targetUrl = url + "&mac=" + AppDataManager.getInstance().getMac();
            } else {
                targetUrl = url + "?mac=" + AppDataManager.getInstance().getMac();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(targetUrl));
            startActivity(intent);
        }
    }

    /**
     * The status bar gets the screen's light background colour with dark icons, and
     * fitsSystemWindows keeps content below the bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_F8FAFF);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

    }
}
