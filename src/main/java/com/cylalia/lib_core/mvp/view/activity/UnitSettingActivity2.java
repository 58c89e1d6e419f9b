/*
 * Offers the same unit picker as UnitSettingActivity: it stores metric/imperial and
 * Celsius/Fahrenheit choices under the metric and temperature preferences and pushes them by
 * device type when the connect state is 2. It also posts receive_change_metric, so that
 * onMessageEvent redraws the icons from storage. This screen hides the toolbar back view, turns
 * the back key into an app exit, and adds a next button that closes it and opens
 * SetUserInfoActivity. Icon visibility serves as the selection state that onClickView reads when
 * it builds commands.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import app.settings.window.FlagSettings;

import app.mvp.ActivityStack;
import app.mvp.Lifecycle2;

import app.device.WearBleManager;

import wristband.WristbandApplication;

import org.greenrobot.eventbus.EventBus;

public class UnitSettingActivity2 extends BaseActivity {
    private ImageView metricIcon,imperialIcon,celsiusIcon,fahrenheitIcon;
    /**
     * The next button; its click ends this screen and moves on to user info entry.
     */
    private TextView nextButton;

    /**
     * Opens through AppRouter, not through an Intent built here.
     */
    public static void launch(Context context){
        AppRouter.getInstance().startUnitSettingActivity2(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_setting2;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_unit_setting));

        // Runs after initData2 has bound the icons. An unset preference reads as metric, and the
        // temperature preference below reads as Celsius.
        if ((boolean) SPUtils.getUserPreference(context, "metric", true)){
            metricIcon.setVisibility(View.VISIBLE);
            imperialIcon.setVisibility(View.GONE);
        }else {
            metricIcon.setVisibility(View.GONE);
            imperialIcon.setVisibility(View.VISIBLE);
        }

        if ((boolean) SPUtils.getUserPreference(context, "temperature", true)){
            celsiusIcon.setVisibility(View.VISIBLE);
            fahrenheitIcon.setVisibility(View.GONE);
        }else {
            celsiusIcon.setVisibility(View.GONE);
            fahrenheitIcon.setVisibility(View.VISIBLE);
        }

        // The back view is hidden on every call, including each redraw caused by the unit-change
        // event, so the toolbar shows no back control here.
        backView.setVisibility(View.GONE);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        metricIcon = (ImageView) findViewById(R.id.unit_setting_metric_iv);
        imperialIcon = (ImageView) findViewById(R.id.unit_setting_imperial_iv);
        celsiusIcon = (ImageView) findViewById(R.id.unit_setting_celsius_iv);
        fahrenheitIcon = (ImageView) findViewById(R.id.unit_setting_fahrenheit_iv);
        // Bound with the icons so its listener can be set below.
        nextButton = (TextView) findViewById(R.id.tv_next);

        findViewById(R.id.unit_setting_metric_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_imperial_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_celsius_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_fahrenheit_layout).setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Device type 6 hides both temperature rows, and the temperature click branches have no
        // type 6 case.
        if (6 == WearBleManager.getInstance().getDeviceType()){
            findViewById(R.id.unit_setting_celsius_layout).setVisibility(View.GONE);
            findViewById(R.id.unit_setting_fahrenheit_layout).setVisibility(View.GONE);
        }
    }

    /**
     * The back key exits the whole app through ActivityStack instead of returning to the previous
     * screen. The superclass behaviour is not called.
     */
    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().exitApp();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.unit_setting_metric_layout){
            // A click on metric when it is already shown changes nothing and sends nothing.
            if (metricIcon.getVisibility() == View.GONE) {
                metricIcon.setVisibility(View.VISIBLE);
                imperialIcon.setVisibility(View.GONE);
                // Saved before the connect check, so the choice is kept even when no device is
                // connected.
                SPUtils.putUserValue(context, "metric", true);

                // Any connect state other than 2 skips every device branch.
                if (WearBleManager.getInstance().getConnectState() == 2) {
                    //按设备类型把单位设置同步到已连接的设备
                    if (WearBleManager.getInstance().getDeviceType() == 2){
                        // Type 2 takes one string, distance then temperature, each 0 or 1. Metric
                        // with Celsius showing sends 0,0; metric with Fahrenheit showing sends
                        // 0,1.
                        PedometerCommands.getInstance().setSetting35("0,"+ (celsiusIcon.getVisibility() == View.VISIBLE ? "0":"1"));
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                            || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if(WearBleManager.getInstance().getDeviceType() == 8){
                        WearBleManager.getInstance().getCrpConnectionHolder().syncUnits();
                    }else if(WearBleManager.getInstance().getDeviceType() == 9
                            || WearBleManager.getInstance().getDeviceType() == 10){
                        WearBleManager.getInstance().getAlexaAckSender().pushUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 6){
                        WatchCommands.getInstance().setUnits(true);
                    }else if (WearBleManager.getInstance().getDeviceType() == 4){
                        FlagSettings settings = new FlagSettings();
                        // Flag 3 carries distance: false for metric, true for imperial. The empty
                        // observer only starts the write.
                        settings.setFlag(3,false);
                        WristbandApplication.getBleHelper().setFunctionConfig(settings).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                    }
                }

                // Posted whether or not a device was reached; onMessageEvent redraws the icons
                // from the stored preferences.
                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_metric"));
            }
        }else if (v.getId() == R.id.unit_setting_imperial_layout){
            // A repeated imperial click is ignored by the same visibility guard.
            if (imperialIcon.getVisibility() == View.GONE) {
                metricIcon.setVisibility(View.GONE);
                imperialIcon.setVisibility(View.VISIBLE);
                SPUtils.putUserValue(context, "metric", false);

                if (WearBleManager.getInstance().getConnectState() == 2) {
                    //按设备类型把单位设置同步到已连接的设备
                    if (WearBleManager.getInstance().getDeviceType() == 2){
                        // Imperial with Celsius showing sends 1,0.
                        PedometerCommands.getInstance().setSetting35("1,"+ (celsiusIcon.getVisibility() == View.VISIBLE ? "0":"1"));
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                            || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if(WearBleManager.getInstance().getDeviceType() == 8){
                        WearBleManager.getInstance().getCrpConnectionHolder().syncUnits();
                    }else if(WearBleManager.getInstance().getDeviceType() == 9
                            || WearBleManager.getInstance().getDeviceType() == 10){
                        WearBleManager.getInstance().getAlexaAckSender().pushUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 6){
                        WatchCommands.getInstance().setUnits(false);
                    }else if (WearBleManager.getInstance().getDeviceType() == 4){
                        FlagSettings settings = new FlagSettings();
                        // Flag 3 set to true selects imperial.
                        settings.setFlag(3,true);
                        WristbandApplication.getBleHelper().setFunctionConfig(settings).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                }

                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_metric"));
            }
        }else if (v.getId() == R.id.unit_setting_celsius_layout){
            // The temperature branches below have no type 6 case, so nothing is sent to such a
            // device.
            if (celsiusIcon.getVisibility() == View.GONE) {
                celsiusIcon.setVisibility(View.VISIBLE);
                fahrenheitIcon.setVisibility(View.GONE);
                SPUtils.putUserValue(context, "temperature", true);

                if (WearBleManager.getInstance().getConnectState() == 2) {
                    //按设备类型把单位设置同步到已连接的设备
                    if (WearBleManager.getInstance().getDeviceType() == 2){
                        // The distance half is taken from the current distance icon. Imperial
                        // showing gives 1,0.
                        PedometerCommands.getInstance().setSetting35((metricIcon.getVisibility() == View.VISIBLE ? "0":"1")+",0");
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                            || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if(WearBleManager.getInstance().getDeviceType() == 8){
                        WearBleManager.getInstance().getCrpConnectionHolder().syncUnits();
                    }else if(WearBleManager.getInstance().getDeviceType() == 9
                            || WearBleManager.getInstance().getDeviceType() == 10){
                        WearBleManager.getInstance().getAlexaAckSender().pushUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 4){
                        FlagSettings settings = new FlagSettings();
                        // Flag 4 carries temperature: false for Celsius.
                        settings.setFlag(4,false);
                        WristbandApplication.getBleHelper().setFunctionConfig(settings).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                }

                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_metric"));
            }
        }else if (v.getId() == R.id.unit_setting_fahrenheit_layout){
            if (fahrenheitIcon.getVisibility() == View.GONE) {
                celsiusIcon.setVisibility(View.GONE);
                fahrenheitIcon.setVisibility(View.VISIBLE);
                SPUtils.putUserValue(context, "temperature", false);

                if (WearBleManager.getInstance().getConnectState() == 2) {
                    //按设备类型把单位设置同步到已连接的设备
                    if (WearBleManager.getInstance().getDeviceType() == 2){
                        // Metric showing gives 0,1; imperial showing gives 1,1.
                        PedometerCommands.getInstance().setSetting35((metricIcon.getVisibility() == View.VISIBLE ? "0":"1")+",1");
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                            || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if(WearBleManager.getInstance().getDeviceType() == 8){
                        WearBleManager.getInstance().getCrpConnectionHolder().syncUnits();
                    }else if(WearBleManager.getInstance().getDeviceType() == 9
                            || WearBleManager.getInstance().getDeviceType() == 10){
                        WearBleManager.getInstance().getAlexaAckSender().pushUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 4){
                        FlagSettings settings = new FlagSettings();
                        // Flag 4 set to true selects Fahrenheit.
                        settings.setFlag(4,true);
                        WristbandApplication.getBleHelper().setFunctionConfig(settings).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                }

                // One event type covers all four choices, and each one leads to a full redraw.
                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_metric"));
            }
        }else if (v.getId() == R.id.tv_next){
            // finish runs before the next screen starts, so this screen is closed and not returned
            // to.
            finish();
            SetUserInfoActivity.start(this,1011);
        }
    }

    /**
     * Re-runs initSavedState on the unit-change event, which also hides the back view again.
     * Passing null is harmless because the Bundle is never read.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if ("receive_change_metric".equals(event.getType())) {
            initSavedState(null);
        }
    }
}
