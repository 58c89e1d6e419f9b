/*
 * Lets the user pick metric or imperial distance and Celsius or Fahrenheit temperature, and keeps
 * each choice under the user-preference keys metric and temperature. Icon visibility holds the
 * on-screen selection: initSavedState sets it from the stored preferences, and onClickView both
 * reads and flips it. A click acts only when it changes the selection. It then stores the
 * preference, sends a command chosen by device type if the connect state is 2, and posts a
 * receive_change_metric event. onMessageEvent answers that event by re-running initSavedState.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;

import wristband.WristbandApplication;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import app.settings.window.FlagSettings;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

import org.greenrobot.eventbus.EventBus;

public class UnitSettingActivity extends BaseActivity {
    /**
     * Each pair is kept with one icon visible and the other GONE. The visible one marks the
     * current choice and is read back when device commands are built.
     */
    private ImageView metricIcon,imperialIcon,celsiusIcon,fahrenheitIcon;

    /**
     * Opening goes through AppRouter rather than building an Intent here.
     */
    public static void launch(Context context){
        AppRouter.getInstance().startUnitSettingActivity(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_setting;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_unit_setting));

        // The icons must already be bound by initData2 before this runs, or these calls fail on
        // null. A missing preference counts as metric, and the temperature preference below
        // defaults to Celsius in the same way.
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
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        // These lookups fill the fields that initSavedState and onClickView depend on.
        metricIcon = (ImageView) findViewById(R.id.unit_setting_metric_iv);
        imperialIcon = (ImageView) findViewById(R.id.unit_setting_imperial_iv);
        celsiusIcon = (ImageView) findViewById(R.id.unit_setting_celsius_iv);
        fahrenheitIcon = (ImageView) findViewById(R.id.unit_setting_fahrenheit_iv);

        // The activity itself is the click listener, so every tap reaches onClickView.
        findViewById(R.id.unit_setting_metric_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_imperial_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_celsius_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_fahrenheit_layout).setOnClickListener(this);

        // Device type 6 gets no temperature rows. This matches the temperature click branches,
        // which have no type 6 case.
        if (6 == WearBleManager.getInstance().getDeviceType()){
            findViewById(R.id.unit_setting_celsius_layout).setVisibility(View.GONE);
            findViewById(R.id.unit_setting_fahrenheit_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.unit_setting_metric_layout){
            // Acting only when metric is not already shown means a repeated click writes nothing,
            // sends nothing and posts no event.
            if (metricIcon.getVisibility() == View.GONE) {
                metricIcon.setVisibility(View.VISIBLE);
                imperialIcon.setVisibility(View.GONE);
                // The preference is saved before the connect check, so the choice persists even
                // when no device is connected.
                SPUtils.putUserValue(context, "metric", true);

                // Any connect state other than 2 skips every device branch. Only the stored
                // preference and the event take effect.
                if (WearBleManager.getInstance().getConnectState() == 2) {
                    //按设备类型把单位设置同步到已连接的设备
                    if (WearBleManager.getInstance().getDeviceType() == 2){
                        // Type 2 takes both settings in one string: distance first, then
                        // temperature, with 0 for metric or Celsius and 1 for the other. With
                        // Celsius showing, this sends 0,0.
                        PedometerCommands.getInstance().setSetting35("0,"+ (celsiusIcon.getVisibility() == View.VISIBLE ? "0":"1"));
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                    || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 8){
                        WearBleManager.getInstance().getCrpConnectionHolder().syncUnits();
                    }else if(WearBleManager.getInstance().getDeviceType() == 9
                            || WearBleManager.getInstance().getDeviceType() == 10){
                        WearBleManager.getInstance().getAlexaAckSender().pushUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 6){
                        WatchCommands.getInstance().setUnits(true);
                    }else if (WearBleManager.getInstance().getDeviceType() == 4){
                        // Type 4 keeps distance in flag 3, false for metric and true for imperial.
                        // The subscription only starts the write; neither completion nor error
                        // changes anything here.
                        FlagSettings settings = new FlagSettings();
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

                // Posted whether or not a device was reached. When the event returns to
                // onMessageEvent, both icon pairs are redrawn from the stored preferences.
                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_metric"));
            }
        }else if (v.getId() == R.id.unit_setting_imperial_layout){
            // The same guard as for metric: clicking imperial while it is already shown does
            // nothing.
            if (imperialIcon.getVisibility() == View.GONE) {
                metricIcon.setVisibility(View.GONE);
                imperialIcon.setVisibility(View.VISIBLE);
                SPUtils.putUserValue(context, "metric", false);

                if (WearBleManager.getInstance().getConnectState() == 2) {
                    //按设备类型把单位设置同步到已连接的设备
                    if (WearBleManager.getInstance().getDeviceType() == 2){
                        // Imperial with Celsius showing sends 1,0; with Fahrenheit showing it
                        // sends 1,1.
                        PedometerCommands.getInstance().setSetting35("1,"+ (celsiusIcon.getVisibility() == View.VISIBLE ? "0":"1"));
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                            || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 8){
                        WearBleManager.getInstance().getCrpConnectionHolder().syncUnits();
                    }else if(WearBleManager.getInstance().getDeviceType() == 9
                            || WearBleManager.getInstance().getDeviceType() == 10){
                        WearBleManager.getInstance().getAlexaAckSender().pushUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 6){
                        WatchCommands.getInstance().setUnits(false);
                    }else if (WearBleManager.getInstance().getDeviceType() == 4){
                        FlagSettings settings = new FlagSettings();
                        // Same flag 3 as the metric branch, now set to true.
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
            // The temperature branches below have no type 6 case, so a type 6 device is sent
            // nothing from here.
            if (celsiusIcon.getVisibility() == View.GONE) {
                celsiusIcon.setVisibility(View.VISIBLE);
                fahrenheitIcon.setVisibility(View.GONE);
                SPUtils.putUserValue(context, "temperature", true);

                if (WearBleManager.getInstance().getConnectState() == 2) {
                    //按设备类型把单位设置同步到已连接的设备
                    if (WearBleManager.getInstance().getDeviceType() == 2){
                        // The distance part now comes from the current distance icon. With metric
                        // showing, this sends 0,0.
                        PedometerCommands.getInstance().setSetting35((metricIcon.getVisibility() == View.VISIBLE ? "0":"1")+",0");
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                            || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 8){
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

                // Same redraw event as for the distance changes, so one handler covers all four
                // choices.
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
                        // With metric showing this sends 0,1; with imperial showing it sends 1,1.
                        PedometerCommands.getInstance().setSetting35((metricIcon.getVisibility() == View.VISIBLE ? "0":"1")+",1");
                    }else if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3
                            || WearBleManager.getInstance().getDeviceType() == 7){
                        WearBleManager.getInstance().getSendCommand().sendUnitSetting(this);
                    }else if (WearBleManager.getInstance().getDeviceType() == 8){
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

                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_metric"));
            }
        }
    }

    /**
     * Reacts to the unit-change event by re-reading both preferences and resetting all four icons.
     * Passing null is harmless because initSavedState never reads its Bundle.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if ("receive_change_metric".equals(event.getType())) {
            initSavedState(null);
        }
    }
}
