/*
 * Exposes wearable settings to React Native screens: each bridge method takes or returns a JSON
 * string shaped by Gson model classes. Most setters follow one path: parse the JSON, persist
 * values to SPUtils or a DAO presenter, push them to the band through a sender chosen by
 * WearBleManager's device type, post a ReceivedDataEvent on EventBus, then resolve the promise
 * with a code-200 wrapper. Getters rebuild the same JSON shapes from stored values and fall back
 * to defaults. QR-code and contact syncing run through singleton managers, each armed with a
 * delayed teardown Runnable on a main-thread Handler. Host lifecycle changes are forwarded to
 * JavaScript as onEnter and onLeave events.
 */
package com.cylalia.lib_core.rn.device;

import com.cylalia.lib_core.rn.device.pressenter.DevicePresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.common.ContactSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.QrCodeSyncManager;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.rn.device.model.Alarm;
import com.cylalia.lib_core.rn.device.model.AlarmInfo;
import com.cylalia.lib_core.rn.device.model.AlarmOperation;
import com.cylalia.lib_core.rn.device.model.AlarmResult;
import com.cylalia.lib_core.rn.device.model.AlarmResult2;
import com.cylalia.lib_core.rn.device.model.Contract;
import com.cylalia.lib_core.rn.device.model.ContractInfo;
import com.cylalia.lib_core.rn.device.model.ContractOperation;
import com.cylalia.lib_core.rn.device.model.ContractResult;
import com.cylalia.lib_core.rn.device.model.ContractResult2;
import com.cylalia.lib_core.rn.device.model.ContractResult3;
import com.cylalia.lib_core.rn.device.model.Goal;
import com.cylalia.lib_core.rn.device.model.GoalResult;
import com.cylalia.lib_core.rn.device.model.QrCode;
import com.cylalia.lib_core.rn.device.model.QrCodeOperation;
import com.cylalia.lib_core.rn.device.model.QrCodeResult;
import com.cylalia.lib_core.rn.device.model.Reminder;
import com.cylalia.lib_core.rn.device.model.ReminderResult;
import com.cylalia.lib_core.rn.device.model.Sedentary;
import com.cylalia.lib_core.rn.device.model.SedentaryResult;
import com.cylalia.lib_core.rn.device.model.Unit;
import com.cylalia.lib_core.rn.device.model.UnitResult;
import com.cylalia.lib_core.rn.device.pressenter.AlarmPresenter;
import com.cylalia.lib_core.rn.device.pressenter.ContractPresenter;
import com.cylalia.lib_core.rn.device.pressenter.QrCodePresenter;
import com.cylalia.lib_core.rn.lifecycle.module.LifeCycleBean;
import com.cylalia.lib_core.rn.lifecycle.module.LifeCycleBean2;
import com.cylalia.lib_core.rn.navigation.NavigationManager;
import com.cylalia.lib_core.rn.navigation.module.PagerBean;

import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import util.ByteUtils;
import com.cylalia.lib_core.tool.Logger;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import wristband.BleConnection;
import wristband.WristbandApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import contactmodel.SyncContact;

import app.settings.window.RangeSettings;
import app.settings.window.FlagSettings;
import app.settings.window.ClampedSettings;
import app.settings.window.IntervalWindowSettings;

import app.device.WearBleManager;

import com.cylalia.lib_core.rn.device.pressenter.DeviceView;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves three roles at once: the React Native module, the view that DevicePresenter reports to,
 * and the listener that QrCodeSyncManager calls when a QR sync ends.
 */
public class WearsNovaDeviceModule extends ReactContextBaseJavaModule implements LifecycleEventListener, DeviceView, QrCodeSyncManager.SyncQrCodeListener {

    /**
     * Held for the module's lifetime and used as the Context for SPUtils, the DAO presenters and
     * the JS event emitter.
     */
    private final ReactApplicationContext reactContext;
    /**
     * Created in the constructor with this module as its view, and only replaced by that
     * constructor; the null checks before its use are defensive.
     */
    private DevicePresenter mPresenter;
    /**
     * Bound to the main looper, so the QR and contact teardown Runnables and the delayed onEnter
     * event all run on the UI thread, whatever thread the bridge calls come in on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = WearsNovaDeviceModule.class.getSimpleName();

    /**
     * Registering as a lifecycle listener here is what drives onHostResume and onHostPause, and so
     * the onEnter and onLeave events sent to JS.
     */
    public WearsNovaDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
        mPresenter = new DevicePresenter(this);
    }

    /**
     * Stores the step goal and the sleep goal, sends only the step goal to the band, and echoes
     * the parsed Goal back in a code-200 wrapper.
     */
    @ReactMethod
    public void setTarget(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        Goal goal = gson.fromJson(data, Goal.class);
        int step = goal.getStep();
        int timer = goal.getSleep();
        // Sleep arrives in seconds and is split into whole hours and minutes, dropping leftover
        // seconds; for example 27000 gives 27000/3600 = 7 hours and 27000 % 3600 / 60 = 30
        // minutes.
        int hour = timer / 60 / 60;
        int min = timer % (60 * 60) / 60;
        Logger.i(TAG, "hour = " + hour + "min = " + min);
        // The keys step_goal, sleep_goal and sleep_goal_min are the ones getTarget reads, so
        // renaming any of them breaks the round trip.
        SPUtils.put(reactContext, "step_goal", step);
        SPUtils.put(reactContext, "sleep_goal", hour);
        SPUtils.put(reactContext, "sleep_goal_min", min);
        //同步到手环
        if (WearBleManager.getInstance().getConnectState() == 2) {
            // Device type 6 takes the step goal together with the user's height and the weight
            // cast to int. Types 9 and 10 use the ack sender, and every other type uses the
            // generic send command.
            if (WearBleManager.getInstance().getDeviceType() == 6) {
                WatchCommands.getInstance().setPsValues(step, UserOperationManager.get().getHeight(), (int) UserOperationManager.get().getWeight());
            } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().setStepGoal(step, 0);
            } else {
                WearBleManager.getInstance().getSendCommand().setStepGoal(step, 0);
            }

        }
        // Both events are posted whether or not the band was reached, so listeners refresh from
        // the stored preferences rather than from device state.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_step_goal"));
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_sleep_goal"));
        GoalResult result = new GoalResult();
        result.setCode(200);
        result.setData(goal);
        data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);
    }

    /**
     * Rebuilds the Goal from preferences, with defaults of 5000 steps and 8 hours 0 minutes when
     * nothing has been stored yet.
     */
    @ReactMethod
    public void getTarget(Promise promise) {
        //读取本地设置数据
        int step = (int) SPUtils.get(reactContext, "step_goal", 5000);
        int sleep = (int) SPUtils.get(reactContext, "sleep_goal", 8);
        int sleep_min = (int) SPUtils.get(reactContext, "sleep_goal_min", 0);
        GoalResult result = new GoalResult();
        result.setCode(200);
        Goal goal = new Goal();
        goal.setStep(step);
        // Converts back to seconds so the value matches what setTarget accepts; the defaults give
        // 8*3600 + 0 = 28800, and 7 h 30 min gives 27000.
        goal.setSleep(sleep * 60 * 60 + sleep_min * 60);
        Gson gson = new Gson();
        result.setData(goal);
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);
    }

    /**
     * Stores the measure and temperature units as booleans and forwards them to syncUnit, which
     * does its own connection check and always posts the metric change event.
     */
    @ReactMethod
    public void setUnit(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        Unit goal = gson.fromJson(data, Unit.class);
        int measure = goal.getMeasure();
        int temperature = goal.getTemperature();

        //保存本地设置数据
        SPUtils.put(reactContext, "metric", measure == 0);
        SPUtils.put(reactContext, "temperature", temperature == 0);
        //同步到手环
        syncUnit(measure, temperature);
        UnitResult result = new UnitResult();
        result.setCode(200);
        result.setData(goal);
        data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);
    }

    /**
     * Reverses setUnit's encoding through two inversions: a stored true becomes 1 and then 0 in
     * the output. The default true therefore reports measure 0 and temperature 0, and a stored
     * false reports 1.
     */
    @ReactMethod
    public void getUnit(Promise promise) {
        //读取本地设置数据
        int measure = (boolean) SPUtils.get(reactContext, "metric", true) ? 1 : 0;
        int temperature = (boolean) SPUtils.get(reactContext, "temperature", true) ? 1 : 0;
        UnitResult result = new UnitResult();
        result.setCode(200);
        Unit unit = new Unit();
        unit.setMeasure(measure == 1 ? 0 : 1);
        unit.setTemperature(temperature == 1 ? 0 : 1);
        Gson gson = new Gson();
        result.setData(unit);
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);
    }

    /**
     * Saves the sedentary reminder under SIT_* keys and pushes it to the band when
     * getConnectState() returns 2; the weekday array is stored as the seven-character string from
     * dearWeeks.
     */
    @ReactMethod
    public void setSedentaryRemind(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        Sedentary sedentary = gson.fromJson(data, Sedentary.class);
        if (sedentary != null) {
            //保存到本地
            SPUtils.put(reactContext, "SIT_SWITCH", sedentary.isEnable());
            // Only whole hours are kept for start and end, so any minutes in the request are
            // dropped; getSedentaryRemind reports minutes as 0.
            SPUtils.put(reactContext, "SIT_START_TIME", sedentary.getStartHour());
            SPUtils.put(reactContext, "SIT_STOP_TIME", sedentary.getEndHour());
            SPUtils.put(reactContext, "SIT_TIME", sedentary.getRemind());
            SPUtils.put(reactContext, "SIT_STEP", sedentary.getThreshold());
            // Computed once and used both for the preference and for the week byte in
            // syncSedentary, so stored and sent schedules match.
            String sb = dearWeeks(sedentary.getWeeks());
            SPUtils.put(reactContext, "SIT_REPEAT_WEEK", sb);
            // Both branches resolve with the same payload, so JS gets code 200 once the values are
            // stored, whether or not they reached the band.
            if (WearBleManager.getInstance().getConnectState() == 2) {
                syncSedentary(sedentary, sb);
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            } else {
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            }

        }


    }

    /**
     * Defaults are disabled, 0 to 0 hours, a 30 interval and a 100 threshold. Minutes are fixed at
     * 0 because the setter keeps only hours.
     */
    @ReactMethod
    public void getSedentaryRemind(Promise promise) {
        //读取本地设置数据
        boolean enable = (boolean) SPUtils.get(reactContext, "SIT_SWITCH", false);
        int startHour = (int) SPUtils.get(reactContext, "SIT_START_TIME", 0);
        int endHour = (int) SPUtils.get(reactContext, "SIT_STOP_TIME", 0);
        int remind = (int) SPUtils.get(reactContext, "SIT_TIME", 30);
        int threshold = (int) SPUtils.get(reactContext, "SIT_STEP", 100);
        String repeat = (String) SPUtils.get(reactContext, "SIT_REPEAT_WEEK", "");
        SedentaryResult result = new SedentaryResult();
        result.setCode(200);
        Sedentary sedentary = new Sedentary();
        sedentary.setEnable(enable);
        sedentary.setStartHour(startHour);
        sedentary.setStartMinute(0);
        sedentary.setEndHour(endHour);
        sedentary.setEndMinute(0);
        sedentary.setRemind(remind);
        sedentary.setThreshold(threshold);
        // An empty stored string yields seven false days through parseWeeks' empty branch.
        sedentary.setWeeks(parseWeeks(repeat));
        Gson gson = new Gson();
        result.setData(sedentary);
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);

    }

    /**
     * The heart-rate check reuses the Sedentary model but stores hours and minutes for both ends
     * plus a frequency from getRemind; weekdays and the threshold are ignored.
     */
    @ReactMethod
    public void setHeartRateCheck(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        Sedentary sedentary = gson.fromJson(data, Sedentary.class);
        if (sedentary != null) {
            //保存到本地
            SPUtils.put(reactContext, "HEART_SWITCH", sedentary.isEnable());
            SPUtils.put(reactContext, "HEART_START_TIME", sedentary.getStartHour());
            SPUtils.put(reactContext, "HEART_START_TIME_MIN", sedentary.getStartMinute());
            SPUtils.put(reactContext, "HEART_STOP_TIME", sedentary.getEndHour());
            SPUtils.put(reactContext, "HEART_STOP_TIME_MIN", sedentary.getEndMinute());
            SPUtils.put(reactContext, "HEART_FREQUENCY", sedentary.getRemind());

            // syncHeart is called only when getConnectState() returns 2, so the heart-detection
            // change event is posted only in that branch.
            if (WearBleManager.getInstance().getConnectState() == 2) {
                syncHeart(sedentary);
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            } else {
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            }
        }


    }

    /**
     * Reads HEART_* preferences with a frequency default of 10; the Sedentary shape is reused, so
     * threshold and weeks are left at the model's own defaults.
     */
    @ReactMethod
    public void getHeartRateCheck(Promise promise) {
        //读取本地设置数据
        boolean enable = (boolean) SPUtils.get(reactContext, "HEART_SWITCH", false);
        int startHour = (int) SPUtils.get(reactContext, "HEART_START_TIME", 0);
        int startMin = (int) SPUtils.get(reactContext, "HEART_START_TIME_MIN", 0);
        int endHour = (int) SPUtils.get(reactContext, "HEART_STOP_TIME", 0);
        int endMin = (int) SPUtils.get(reactContext, "HEART_STOP_TIME_MIN", 0);
        int remind = (int) SPUtils.get(reactContext, "HEART_FREQUENCY", 10);
        SedentaryResult result = new SedentaryResult();
        result.setCode(200);
        Sedentary sedentary = new Sedentary();
        sedentary.setEnable(enable);
        sedentary.setStartHour(startHour);
        sedentary.setStartMinute(startMin);
        sedentary.setEndHour(endHour);
        sedentary.setEndMinute(endMin);
        sedentary.setRemind(remind);
        Gson gson = new Gson();
        result.setData(sedentary);
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);

    }

    /**
     * The drink reminder stores hours, minutes, interval and a weekday string under DRINK_* keys,
     * then pushes through syncWater when getConnectState() returns 2.
     */
    @ReactMethod
    public void setDrinkRemind(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        Sedentary sedentary = gson.fromJson(data, Sedentary.class);
        if (sedentary != null) {
            //保存到本地
            SPUtils.put(reactContext, "DRINK_SWITCH", sedentary.isEnable());
            SPUtils.put(reactContext, "DRINK_START_TIME", sedentary.getStartHour());
            SPUtils.put(reactContext, "DRINK_START_TIME_MIN", sedentary.getStartMinute());
            SPUtils.put(reactContext, "DRINK_STOP_TIME", sedentary.getEndHour());
            SPUtils.put(reactContext, "DRINK_STOP_TIME_MIN", sedentary.getEndMinute());
            SPUtils.put(reactContext, "DRINK_FREQUENCY", sedentary.getRemind());
            boolean[] weeks = sedentary.getWeeks();
            Logger.i(TAG, "weeks = " + Arrays.toString(weeks));
            // dearWeeks moves index 0 to the end of the string, so the stored order differs from
            // the array order; parseWeeks undoes this on read.
            String sb = dearWeeks(weeks);

            Logger.i(TAG, "sb" + sb);

            SPUtils.put(reactContext, "DRINK_REPEAT_WEEK", sb);
            if (WearBleManager.getInstance().getConnectState() == 2) {
                syncWater(sedentary, sb);
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            } else {
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            }
        }


    }

    /**
     * The defaults are disabled, 0:00 to 0:00, a 30 interval and no days selected.
     */
    @ReactMethod
    public void getDrinkRemind(Promise promise) {
        //读取本地设置数据
        boolean enable = (boolean) SPUtils.get(reactContext, "DRINK_SWITCH", false);
        int startHour = (int) SPUtils.get(reactContext, "DRINK_START_TIME", 0);
        int startMin = (int) SPUtils.get(reactContext, "DRINK_START_TIME_MIN", 0);
        int endHour = (int) SPUtils.get(reactContext, "DRINK_STOP_TIME", 0);
        int endMin = (int) SPUtils.get(reactContext, "DRINK_STOP_TIME_MIN", 0);
        int remind = (int) SPUtils.get(reactContext, "DRINK_FREQUENCY", 30);
        String repeat = (String) SPUtils.get(reactContext, "DRINK_REPEAT_WEEK", "");
        SedentaryResult result = new SedentaryResult();
        result.setCode(200);
        Sedentary sedentary = new Sedentary();
        sedentary.setEnable(enable);
        sedentary.setStartHour(startHour);
        sedentary.setStartMinute(startMin);
        sedentary.setEndHour(endHour);
        sedentary.setEndMinute(endMin);
        sedentary.setRemind(remind);
        sedentary.setWeeks(parseWeeks(repeat));
        Gson gson = new Gson();
        result.setData(sedentary);
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);

    }


    /**
     * Do-not-disturb stores only the switch and the start and end times under NO_* keys; interval
     * and weekdays in the request are not used.
     */
    @ReactMethod
    public void setNotDisturb(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        Sedentary sedentary = gson.fromJson(data, Sedentary.class);
        if (sedentary != null) {
            //保存到本地
            SPUtils.put(reactContext, "NO_SWITCH", sedentary.isEnable());
            SPUtils.put(reactContext, "NO_START_TIME", sedentary.getStartHour());
            SPUtils.put(reactContext, "NO_START_TIME_MIN", sedentary.getStartMinute());
            SPUtils.put(reactContext, "NO_STOP_TIME", sedentary.getEndHour());
            SPUtils.put(reactContext, "NO_STOP_TIME_MIN", sedentary.getEndMinute());
            if (WearBleManager.getInstance().getConnectState() == 2) {
                syncDisturb(sedentary);
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            } else {
                SedentaryResult result = new SedentaryResult();
                result.setCode(200);
                result.setData(sedentary);
                promise.resolve(gson.toJson(result));
            }

        }


    }

    /**
     * Returns the NO_* values with 0 defaults. Remind, threshold and weeks are not set, so they
     * keep the model's defaults.
     */
    @ReactMethod
    public void getNotDisturb(Promise promise) {
        //读取本地设置数据
        boolean enable = (boolean) SPUtils.get(reactContext, "NO_SWITCH", false);
        int startHour = (int) SPUtils.get(reactContext, "NO_START_TIME", 0);
        int startMin = (int) SPUtils.get(reactContext, "NO_START_TIME_MIN", 0);
        int endHour = (int) SPUtils.get(reactContext, "NO_STOP_TIME", 0);
        int endMin = (int) SPUtils.get(reactContext, "NO_STOP_TIME_MIN", 0);
        SedentaryResult result = new SedentaryResult();
        result.setCode(200);
        Sedentary sedentary = new Sedentary();
        sedentary.setEnable(enable);
        sedentary.setStartHour(startHour);
        sedentary.setStartMinute(startMin);
        sedentary.setEndHour(endHour);
        sedentary.setEndMinute(endMin);
        Gson gson = new Gson();
        result.setData(sedentary);
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);

    }


    /**
     * Operations 0, 1 and 3 start a QR upload and operation 2 asks the presenter to remove that
     * type; any other operation resolves nothing.
     */
    @ReactMethod
    public void setQRCode(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        QrCodeOperation operation = gson.fromJson(data, QrCodeOperation.class);
        if (operation != null) {
            int operation1 = operation.getOperation();
            int type = operation.getType();
            if (operation1 == 0) {
                uploadQRCode(operation.getCode(), type, operation.getRemark());
                // The reply is built from the request itself through dearQr, not from a server
                // result, and it resolves as soon as the upload call returns.
                promise.resolve(dearQr(operation, type));
            } else if (operation1 == 1) {
                uploadQRCode(operation.getCode(), type, operation.getRemark());
                promise.resolve(dearQr(operation, type));
            } else if (operation1 == 2) {
                if (mPresenter != null) {
                    mPresenter.removeQrCode(type);
                }
                promise.resolve(dearQr(operation, type));
            } else if (operation1 == 3) {
                uploadQRCode(operation.getCode(), type, operation.getRemark());
                promise.resolve(dearQr(operation, type));
            }
        }
    }

    /**
     * Always returns exactly four entries, types 0 to 3, each defaulting to empty code and remark
     * strings, so the JS side can index by type.
     */
    @ReactMethod
    public void getQRCode(Promise promise) {
        List<QRCodeData> qrCodeData = QrCodePresenter.getQRCodeDataFromDao(reactContext, null);
        QrCodeResult result = new QrCodeResult();
        result.setCode(200);
        List<QrCode> list = new ArrayList<>();
        QrCode qr0 = new QrCode();
        qr0.setType(0);
        qr0.setCode("");
        qr0.setRemark("");
        QrCode qr1 = new QrCode();
        qr1.setType(1);
        qr1.setCode("");
        qr1.setRemark("");
        QrCode qr2 = new QrCode();
        qr2.setType(2);
        qr2.setCode("");
        qr2.setRemark("");
        QrCode qr3 = new QrCode();
        qr3.setType(3);
        qr3.setCode("");
        qr3.setRemark("");
        // Stored rows of types outside 0–3 are ignored, and if two rows share a type the later one
        // in the list overwrites the earlier.
        if (qrCodeData != null && qrCodeData.size() > 0) {
            for (QRCodeData item : qrCodeData) {
                int type = item.getType();
                if (type == 0) {
                    qr0.setCode(item.getQrCodeText());
                    qr0.setRemark(item.getRemark());
                } else if (type == 1) {
                    qr1.setCode(item.getQrCodeText());
                    qr1.setRemark(item.getRemark());
                } else if (type == 2) {
                    qr2.setCode(item.getQrCodeText());
                    qr2.setRemark(item.getRemark());
                } else if (type == 3) {
                    qr3.setCode(item.getQrCodeText());
                    qr3.setRemark(item.getRemark());
                }
            }
        }
        list.add(qr0);
        list.add(qr1);
        list.add(qr2);
        list.add(qr3);
        result.setData(list);
        Gson gson = new Gson();
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);

        promise.resolve(data);
    }

    /**
     * Uses org.json instead of Gson because only the single integer field "type" is needed, as in
     * {"type":3}.
     */
    @ReactMethod
    public void setRemindMode(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        //{"type":3}
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt throws when "type" is missing or not numeric; the catch below turns that, or
            // a parse failure, into a promise rejection.
            int type2 = jsonObject.getInt("type");
            Logger.i(TAG, "type2= " + type2);
            SPUtils.put(reactContext, "ALARM_MODE", type2);
            if (WearBleManager.getInstance().getConnectState() == 2) {
                syncReminder(type2);

                ReminderResult result = new ReminderResult();
                result.setCode(200);
                Reminder remind = new Reminder();
                remind.setType(type2);
                result.setData(remind);
                Gson gson = new Gson();
                promise.resolve(gson.toJson(result));
            } else {
                ReminderResult result = new ReminderResult();
                result.setCode(200);
                Reminder remind = new Reminder();
                remind.setType(type2);
                result.setData(remind);
                Gson gson = new Gson();
                promise.resolve(gson.toJson(result));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            promise.reject(ex);
        }


    }

    /**
     * Falls back to mode 3 when nothing has been stored.
     */
    @ReactMethod
    public void getRemindMode(Promise promise) {

        int type = (int) SPUtils.get(reactContext, "ALARM_MODE", 3);
        Logger.i(TAG, "type2= " + type);
        ReminderResult result = new ReminderResult();
        result.setCode(200);
        Reminder remind = new Reminder();
        remind.setType(type);
        result.setData(remind);
        Gson gson = new Gson();
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);
        promise.resolve(data);


    }

    /**
     * Applies an alarm operation to the DAO and then resends the whole stored alarm list. Missing
     * payload, an empty list and an unknown operation each reject with the code "setAlarm".
     */
    @ReactMethod
    public void setAlarm(String data, Promise promise) {
        Logger.i(TAG, "json= " + data);
        Gson gson = new Gson();
        AlarmOperation operation = gson.fromJson(data, AlarmOperation.class);
        if (operation != null) {
            int operation1 = operation.getOperation();
            List<Alarm> list = operation.getList();
            // The first alarm is read up front because every branch resolves with it, even
            // operation 0, which saves the whole list.
            if (list != null && list.size() > 0) {
                Logger.i(TAG, "list not null");
                Alarm alarm = list.get(0);
                // Operation 0 saves every alarm in the list; operations 1 and 3 save only the
                // first, and 2 deletes only the first.
                if (operation1 == 0) {
                    for (Alarm item : list) {
                        AlarmClockData alarmData = dearAlarm(item);
                        AlarmPresenter.saveAlarmClockDataToDao(reactContext, alarmData);
                    }
                    // The DAO write must finish before sendAndSave, since sendAndSave re-reads the
                    // full list from the DAO; the promise is already resolved by the time the band
                    // is contacted.
                    promise.resolve(parseAlarm(alarm));
                    sendAndSave();
                } else if (operation1 == 1) {
                    AlarmClockData alarmData = dearAlarm(alarm);
                    AlarmPresenter.saveAlarmClockDataToDao(reactContext, alarmData);
                    promise.resolve(parseAlarm(alarm));
                    sendAndSave();
                } else if (operation1 == 2) {
                    AlarmClockData alarmData = dearAlarm(alarm);
                    AlarmPresenter.deleteAlarmClockDataToDao(reactContext, alarmData);
                    promise.resolve(parseAlarm(alarm));
                    sendAndSave();
                } else if (operation1 == 3) {
                    AlarmClockData alarmData = dearAlarm(alarm);
                    AlarmPresenter.saveAlarmClockDataToDao(reactContext, alarmData);
                    promise.resolve(parseAlarm(alarm));
                    sendAndSave();
                } else {
                    // Rejected without touching the DAO or the band.
                    promise.reject("setAlarm", "unknown operation");
                }
            } else {
                Logger.i(TAG, "list is null");
                promise.reject("setAlarm", "list is null");
            }
        } else {
            Logger.i(TAG, "operation is null");
            promise.reject("setAlarm", "operation is null");
        }
    }

    /**
     * Reads every stored alarm and, when getConnectState() returns 2, sends the full set to the
     * band, so each change resends the complete list rather than a single entry.
     */
    private void sendAndSave() {
        List<AlarmClockData> alarmClockData = AlarmPresenter.getAlarmClockDataFromDao(reactContext);
        if (WearBleManager.getInstance().getConnectState() == 2) {
            // Device type 4 gets WristbandAlarm objects through the BLE helper; every other type
            // gets a fixed 25-byte packet.
            if (WearBleManager.getInstance().getDeviceType() == 4) {
                Logger.i(TAG, "partner save contract");
                List<WristbandAlarm> list = new ArrayList<>();
                for (int k = 0; k < alarmClockData.size(); k++) {
                    AlarmClockData item = alarmClockData.get(k);
                    WristbandAlarm wristbandAlarm = new WristbandAlarm();
                    // The DAO id is narrowed to int and becomes the alarm id on the band.
                    wristbandAlarm.setAlarmId(item.getId().intValue());
                    //日期；年月日时分
                    String alarmTime = item.getAlarm_time();
                    // alarm_time is parsed with the pattern "yyyy-MM-dd HH:mm", so it depends on
                    // dearAlarm producing a string in that shape for device type 4.
                    int year = DateUtils.getYear(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int month = DateUtils.getMonth(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int day = DateUtils.getDay(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int hour = DateUtils.getHour(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int minute = DateUtils.getMinute(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    wristbandAlarm.setYear(year);
                    wristbandAlarm.setMonth(month);
                    wristbandAlarm.setDay(day);
                    wristbandAlarm.setHour(hour);
                    wristbandAlarm.setMinute(minute);
                    //开关
                    wristbandAlarm.setEnable(item.getType().equals("1"));
                    //备注
                    wristbandAlarm.setLabel("");
                    //频率
                    wristbandAlarm.setRepeat(LocaleUtils.weekToByte(item.getCycle()));
                    // The label is always empty and repeat comes from the cycle string through
                    // LocaleUtils.weekToByte.
                    list.add(wristbandAlarm);
                }

                // The Completable result is ignored: all three observer callbacks are empty, so
                // neither success nor failure is reported back to JS.
                WristbandApplication.getBleHelper().setAlarmList(list)
                        .subscribe(new CompletableObserver() {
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
            } else {
                // Five 5-byte slots hold at most five alarms; unused slots stay zero, and alarms
                // beyond the fifth are not sent.
                byte[] cmd = new byte[25];
                // Caps the loop at five, the same limit getAlarm reports as maxCount.
                int count = Math.min(5, alarmClockData.size());
                for (int k = 0; k < count; k++) {
                    Logger.i(TAG, "item = " + alarmClockData.get(k).toString());
                    // Slot k starts at byte k*5; an alarm "07:30" with cycle "0000011" and type
                    // "1" fills hour 7, minute 30, the week byte, the constant 1 and enable 1.
                    int offset = k * 5;
                    // Byte.parseByte needs plain numeric hour and minute text in byte range, which
                    // dearAlarm's "%02d" hour and raw minute give for real clock times.
                    cmd[offset] = Byte.parseByte(alarmClockData.get(k).getTime().split(":")[0]);
                    cmd[offset + 1] = Byte.parseByte(alarmClockData.get(k).getTime().split(":")[1]);
                    cmd[offset + 2] = LocaleUtils.weekToByte(alarmClockData.get(k).getCycle());
                    cmd[offset + 3] = 1;
                    cmd[offset + 4] = Byte.parseByte(alarmClockData.get(k).getType());
                }
                Logger.i(TAG, "save contract" + ByteUtils.toHexString(cmd));
                // Types 9 and 10 go through the ack sender; all others use sendCommand with the
                // command pair 0x02/0x21.
                if (9 == WearBleManager.getInstance().getDeviceType() || 10 == WearBleManager.getInstance().getDeviceType()) {
                    WearBleManager.getInstance().getAlexaAckSender().sendAlarmData(cmd);
                } else {
                    WearBleManager.getInstance().getSendCommand().sendCommand((byte) 0x02, (byte) 0x21, cmd);
                }
            }

            // The change event is posted only inside the connection check, so it is skipped when
            // nothing was sent.
            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_alarm_clock"));
        }
    }

    /**
     * Lists stored alarms with maxCount fixed at 5; enable is true only when the stored type is
     * exactly "1".
     */
    @ReactMethod
    public void getAlarm(Promise promise) {

        List<AlarmClockData> alarmClockData = AlarmPresenter.getAlarmClockDataFromDao(reactContext);
        AlarmResult result = new AlarmResult();
        result.setCode(200);
        AlarmInfo info = new AlarmInfo();
        info.setMaxCount(5);
        List<Alarm> list = new ArrayList<>();
        if (alarmClockData != null && alarmClockData.size() > 0) {
            for (AlarmClockData item : alarmClockData) {
                String type = item.getType();
                boolean enable = false;
                if (type != null && type.equals("1")) {
                    enable = true;
                }
                // The stored time is "H:M" text; for example "07:5" splits into "07" and "5",
                // which parse to 7 and 5.
                String timeStr[] = item.getTime().split(":");
                String hourStr = timeStr[0];
                String minStr = timeStr[1];
                // Strips a single leading zero from a two-character field, for example "07" to
                // "7"; Integer.parseInt would accept either form.
                if (hourStr.startsWith("0") && hourStr.length() > 1) {
                    hourStr = hourStr.substring(1, 2);
                }
                if (minStr.startsWith("0") && minStr.length() > 1) {
                    minStr = minStr.substring(1, 2);
                }
                int hour = Integer.parseInt(hourStr);
                int min = Integer.parseInt(minStr);
                Alarm alarm = new Alarm();
                alarm.setId(item.getId());
                alarm.setEnable(enable);
                alarm.setHour(hour);
                alarm.setMinute(min);
                // The label is always 0, because stored alarms keep no label.
                alarm.setLabel(0);
                alarm.setWeeks(parseWeeks(item.getCycle()));
                list.add(alarm);
            }
        }
        info.setList(list);
        result.setData(info);
        Gson gson = new Gson();
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);

        promise.resolve(data);
    }

    /**
     * Operation 0 saves the whole list at once; 1 and 3 save the first contact, 2 deletes it, and
     * every branch then resyncs all stored contacts.
     */
    @ReactMethod
    public void setContact(String data, Promise promise) {
        Logger.i(TAG, "setContact json= " + data);
        Gson gson = new Gson();
        ContractOperation operation = gson.fromJson(data, ContractOperation.class);
        if (operation != null) {
            int operation1 = operation.getOperation();
            List<Contract> list = operation.getList();
            // Operation 0 reads list without a null check, so its payload must include a list; the
            // other operations guard for null and empty.
            if (operation1 == 0) {
                List<ContactData> save = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    save.add(dearContract(list.get(i)));
                }
                // The DAO save comes before syncContract because the sync re-reads contacts from
                // the DAO.
                ContractPresenter.saveContactDataListToDao(reactContext, save);
                syncContract();
                promise.resolve(parseContract2(list));
            } else if (operation1 == 1) {
                if (list != null && list.size() > 0) {
                    Contract contract = list.get(0);
                    ContactData data1 = dearContract(contract);
                    ContractPresenter.saveContactDataToDao(reactContext, data1);
                    promise.resolve(parseContract(contract));
                    syncContract();
                }
            } else if (operation1 == 2) {
                if (list != null && list.size() > 0) {
                    Contract contract = list.get(0);
                    ContactData data1 = dearContract(contract);
                    ContractPresenter.deleteContactDataToDao(reactContext, data1);
                    promise.resolve(parseContract(contract));
                    syncContract();
                }
            } else if (operation1 == 3) {
                if (list != null && list.size() > 0) {
                    Contract contract = list.get(0);
                    ContactData data1 = dearContract(contract);
                    ContractPresenter.saveContactDataToDao(reactContext, data1);
                    promise.resolve(parseContract(contract));
                    syncContract();
                }
            }

        }

    }

    /**
     * maxCount comes from the device adapter data when present and otherwise defaults to 20.
     */
    @ReactMethod
    public void getContact(Promise promise) {
        ContractResult result = new ContractResult();
        result.setCode(200);
        ContractInfo info = new ContractInfo();
        DeviceAdapterData bean = UserOperationManager.get().getDeviceAdapterData();
        if (bean != null) {
            info.setMaxCount(bean.getMaxContact());
        } else {
            info.setMaxCount(20);
        }
        List<Contract> list = new ArrayList<>();
        List<ContactData> contactData = ContractPresenter.getContactDataFromDao(reactContext);
        if (contactData != null && contactData.size() > 0) {
            for (ContactData item : contactData) {
                Contract contract = new Contract();
                // The stored order field is returned as the contact id, reversing dearContract's
                // mapping.
                contract.setId(item.getOrder());
                contract.setPhone(item.getPhoneNumber());
                contract.setName(item.getContactName());
                list.add(contract);
            }
        }
        info.setList(list);
        result.setData(info);
        Gson gson = new Gson();
        String data = gson.toJson(result);
        Logger.i(TAG, "content= " + data);

        promise.resolve(data);
    }

    @ReactMethod
    public void setAppNotice(String data, Promise promise) {

    }

    @ReactMethod
    public  void getAppNotice(Promise promise){

    }


    /**
     * Every QR presenter response, success or failure, leads to a full resend of the stored QR
     * codes.
     */
    private void syncQr() {
        Logger.i(TAG, "syncQr ");
        syncDataToWatch();
    }

    /**
     * These four overrides only log and call syncQr, so the band is resynced after an upload or
     * clear regardless of outcome.
     */
    @Override
    public void onResponseQRFail() {
        Logger.i(TAG, "onResponseQRFail");
        syncQr();
    }

    @Override
    public void onResponseQRSuccess() {
        Logger.i(TAG, "onResponseQRSuccess");
        syncQr();
    }

    @Override
    public void onClearQRCodeDataSuccess() {
        Logger.i(TAG, "onClearQRCodeDataSuccess");
        syncQr();
    }

    @Override
    public void onClearQRCodeDataFail() {
        Logger.i(TAG, "onClearQRCodeDataFail");
        syncQr();
    }

    /**
     * A 20-second time limit for a QR sync: if neither sync callback arrives first, it disables
     * syncing and clears the queued codes.
     */
    private Runnable mSyncRunnable = () -> {
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
    };

    /**
     * A time limit for contact sync that clears the synced flag and resets the manager, however
     * far sending has got.
     */
    private Runnable mContactSyncRunnable = () -> {
        ContactSyncManager.getInstance().setContactSynced(false);
        ContactSyncManager.getInstance().reset();
    };

    /**
     * Starts a QR-code transfer from the DAO contents; the 20 s teardown is armed first and
     * cancelled either here when there is nothing to send or in onSynQRCode* callbacks.
     */
    private void syncDataToWatch() {
        Logger.i(TAG, "syncDataToWatch ");
        // Registering this module as the listener is what routes onSynQRCodeSuccess and
        // onSynQRCodeFail back here to cancel the teardown.
        QrCodeSyncManager.getInstance().setOnSynDataListener(this);
        // The same Runnable instance is posted each time; removeCallbacks removes every pending
        // post of it, so repeated syncs do not leave stray teardowns.
        handler.postDelayed(mSyncRunnable, 20000);
        List<QRCodeData> qrCodeData = QrCodePresenter.getQRCodeDataFromDao(reactContext, null);
        // Enable, clear, load and then prepare, in that order, so old codes from an earlier run
        // are not mixed with the current ones.
        QrCodeSyncManager.getInstance().setSyncEnabled(true);
        QrCodeSyncManager.getInstance().clearQrCodes();
        QrCodeSyncManager.getInstance().setQrCodes(qrCodeData);
        QrCodeSyncManager.getInstance().prepareEmptyQrCode();
        if (qrCodeData != null && qrCodeData.size() > 0) {
            Logger.i(TAG, "size = " + qrCodeData.size());
            QRCodeSetting qrCodeSetting = UserOperationManager.get().getQRCodeSetting();
            int max = 0;
            // The maximum packet size falls back to 165 when no QR setting is known or when it
            // reports 0.
            if (qrCodeSetting == null || qrCodeSetting.getMaxPacketSize() == 0) {
                max = 165;
            } else {
                max = qrCodeSetting.getMaxPacketSize();
            }
            Logger.i(TAG, "max = " + max);
            QrCodeSyncManager.getInstance().syncQrCode(max);
        } else {
            // With no stored codes, sync is disabled and the timeout cancelled straight away,
            // since no completion callback will arrive.
            QrCodeSyncManager.getInstance().setSyncEnabled(false);
            QrCodeSyncManager.getInstance().clearQrCodes();
            handler.removeCallbacks(mSyncRunnable);
        }
    }

    /**
     * Success and failure tear down the same way: disable sync, drop queued codes and cancel the
     * 20 s time limit.
     */
    @Override
    public void onSynQRCodeSuccess() {
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        handler.removeCallbacks(mSyncRunnable);
    }

    @Override
    public void onSynQRCodeFail() {
        QrCodeSyncManager.getInstance().setSyncEnabled(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        handler.removeCallbacks(mSyncRunnable);
    }

    /**
     * Maps a JS contact to a DAO row owned by the current user's uid, with the JS id kept as the
     * order field.
     */
    @NonNull
    private ContactData dearContract(Contract contract) {
        ContactData data = new ContactData();
        data.setMid(UserOperationManager.get().getUid());
        data.setContactName(contract.getName());
        data.setPhoneNumber(contract.getPhone());
        data.setOrder(contract.getId());
        return data;
    }

    /**
     * Reads every stored contact and sends the full list; type 4 goes through the BLE helper,
     * other types through ContactSyncManager.
     */
    private void syncContract() {
        Logger.i(TAG, "syncContract");
        // The sync depends on this read reflecting the save or delete that setContact has just
        // made.
        List<ContactData> contactData = ContractPresenter.getContactDataFromDao(reactContext);
        if (WearBleManager.getInstance().getDeviceType() == 4) {
            List<SyncContact> list = new ArrayList<>(contactData.size());
            for (ContactData item : contactData) {
                SyncContact contactItem = new SyncContact();
                contactItem.setContactName(item.getContactName());
                contactItem.setPhoneNumber(item.getPhoneNumber());
                list.add(contactItem);
            }
            // The Completable is subscribed with empty callbacks, so the outcome is neither logged
            // nor returned.
            WristbandApplication.getBleHelper().setContactsList(list)
                    .subscribe(new CompletableObserver() {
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
        } else {
            //同步到手环
            syncDataToWatch(contactData);
        }
    }

    /**
     * Arms a teardown of one second per contact, for example 3 contacts give 3000 ms, then flags
     * sync, resets the manager, requests a sync and sends the list.
     */
    private void syncDataToWatch(List<ContactData> list) {
        // With an empty list the delay is 0, so the teardown runs on the next main-loop pass after
        // this method returns.
        handler.postDelayed(mContactSyncRunnable, list.size() * 1000);
        ContactSyncManager.getInstance().setContactSynced(true);
        ContactSyncManager.getInstance().reset();
        ContactSyncManager.getInstance().requestContactSync();
        // Both branches send; an empty list is replaced by a fresh ArrayList so the manager still
        // receives an empty contact set.
        if (list.size() > 0) {
            ContactSyncManager.getInstance().setContacts(list);
            ContactSyncManager.getInstance().sendContacts();
        } else {
            ContactSyncManager.getInstance().setContacts(new ArrayList<>());
            ContactSyncManager.getInstance().sendContacts();
        }

    }

    /**
     * Converts a JS alarm to a DAO row: time as "HH:m" text, cycle as the dearWeeks string, type
     * "1" when enabled or "0" otherwise, tagged with the user's MAC and uid.
     */
    @NonNull
    private AlarmClockData dearAlarm(Alarm alarm) {
        AlarmClockData alarmData = new AlarmClockData();
        alarmData.setId(alarm.getId());
        alarmData.setRemind("0");
        // The hour is zero-padded to two digits and the minute is appended as given; hour 7 and
        // minute 30 give "07:30".
        alarmData.setTime("" + String.format(Locale.ENGLISH, "%02d", alarm.getHour()) + ":" + alarm.getMinute());
        String sb = dearWeeks(alarm.getWeeks());
        Logger.i(TAG, "sb = " + sb);
        alarmData.setCycle(sb);
        alarmData.setMac(UserOperationManager.get().getMac());
        alarmData.setMid(UserOperationManager.get().getUid());
        alarmData.setType(alarm.isEnable() ? "1" : "0");
        //示例：2013-09-10 12:05
        if (WearBleManager.getInstance().getDeviceType() == 4) {
            // Device type 4 builds alarm_time from formatDate plus the time, which is the form
            // sendAndSave parses with "yyyy-MM-dd HH:mm"; other types use formatDateTime.
            alarmData.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", alarm.getHour()) + ":" + alarm.getMinute());
        } else {
            alarmData.setAlarm_time(DateUtils.formatDateTime(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", alarm.getHour()) + ":" + alarm.getMinute());
        }
        // Upload is "0" and remind is "0" on every alarm built here.
        alarmData.setUpload("0");
        return alarmData;
    }

    /**
     * Waits 1000 ms before emitting onEnter, giving the navigation stack time to settle so getJson
     * reads the resumed page.
     */
    @Override
    public void onHostResume() {
        Logger.i(TAG, "onHostResume");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendEvent(reactContext, "onEnter", getJson(1));
            }
        }, 1000);

    }

    /**
     * onLeave is emitted immediately with mode 0, while the page being left is still on top of the
     * navigation stack.
     */
    @Override
    public void onHostPause() {
        Logger.i(TAG, "onHostPause");
        sendEvent(reactContext, "onLeave", getJson(0));
    }

    @Override
    public void onHostDestroy() {
        Logger.i(TAG, "onHostDestroy");
    }

    /**
     * Describes the top page of NavigationManager's stack with code 200 and the given mode; an
     * empty stack yields code 100 with no data.
     */
    private String getJson(int mode) {
        PagerBean top = NavigationManager.getInstance().peek();
        if (top != null) {
            LifeCycleBean bean = new LifeCycleBean();
            bean.setCode(200);
            LifeCycleBean2 data = new LifeCycleBean2();
            data.setPageName(top.getPageName());
            data.setPageId(top.getPageId());
            data.setBizName(top.getBizName());
            data.setMode(mode);
            bean.setData(data);
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            Logger.i(TAG, "getJson = " + json);
            return json;
        } else {
            LifeCycleBean bean = new LifeCycleBean();
            bean.setCode(100);
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            Logger.i(TAG, "getJson = " + json);
            return json;
        }
    }

    /**
     * Sends a string payload through RCTDeviceEventEmitter; JS listeners registered under
     * eventName receive it as is.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           String params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);

    }

    /**
     * React Native registers the module under this name, so JS reaches it as WearsNovaDevice and a
     * rename breaks every JS call.
     */
    @Override
    public String getName() {
        return "WearsNovaDevice";
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getViewContext() {
        return null;
    }

    public void showSuccessToast(String successMessage) {

    }

    public void showFailToast(String failMessage) {

    }

    public void onRefreshData() {

    }

    /**
     * No upload happens unless both the QR setting and the presenter exist; the width and height
     * come from the current QR setting.
     */
    private void uploadQRCode(String code, int type, String remark) {
        QRCodeSetting qrCodeSetting = UserOperationManager.get().getQRCodeSetting();
        if (qrCodeSetting != null && mPresenter != null) {
            mPresenter.uploadQrCode(code, type, type, qrCodeSetting.getWidth(), qrCodeSetting.getHeight(), remark);
        }

    }

    /**
     * Wraps the request's own code and remark in a one-element list, matching the list shape
     * getQRCode returns.
     */
    private String dearQr(QrCodeOperation operation, int type) {
        QrCodeResult result = new QrCodeResult();
        result.setCode(200);
        QrCode qrCode = new QrCode();
        qrCode.setType(type);
        qrCode.setCode(operation.getCode());
        qrCode.setRemark(operation.getRemark());
        result.setData(Arrays.asList(qrCode));
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return json;
    }

    /**
     * Builds a QRCodeData row for the current user and saves it; index is type's position in the
     * setting list, which List.indexOf gives as -1 when absent.
     */
    private void saveQr(QrCodeOperation operation, int type) {
        int mid = UserOperationManager.get().getUid();
        QRCodeSetting qrCodeSetting = UserOperationManager.get().getQRCodeSetting();
        int index = qrCodeSetting.getList().indexOf(type);
        QRCodeData qrCodeData = new QRCodeData();
        qrCodeData.setData("");
        int width = qrCodeSetting.getWidth();
        int height = qrCodeSetting.getHeight();
        qrCodeData.setWidth(width);
        qrCodeData.setHeight(width);
        // The checksum is the width times the height, for example 200 * 200 = 40000.
        qrCodeData.setChecksum(width * height);
        qrCodeData.setMid(mid);
        qrCodeData.setIndex(index);
        qrCodeData.setType(type);
        qrCodeData.setQrCodeText(operation.getCode());
        qrCodeData.setRemark(operation.getRemark());
        Logger.i(TAG, "save qr" + qrCodeData.toString());
        QrCodePresenter.saveQRCodeDataToDao(reactContext, qrCodeData);
    }


    /**
     * Wraps a single alarm in AlarmResult2 with code 200; every setAlarm branch replies through
     * this.
     */
    private String parseAlarm(Alarm alarm) {
        AlarmResult2 result = new AlarmResult2();
        result.setCode(200);
        result.setData(alarm);
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return json;
    }

    private String parseContract(Contract contract) {
        ContractResult2 result = new ContractResult2();
        result.setCode(200);
        result.setData(contract);
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return json;
    }

    /**
     * The list form is used only by setContact operation 0, which replies with every contact it
     * saved.
     */
    private String parseContract2(List<Contract> contraList) {
        ContractResult3 result = new ContractResult3();
        result.setCode(200);
        result.setData(contraList);
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return json;
    }


    /**
     * Encodes a weekday array as a string of '1'/'0', writing indices 1 onward first and index 0
     * last; null or empty input gives "0000000".
     */
    @NonNull
    private String dearWeeks(boolean[] weeks) {
        StringBuffer sb = new StringBuffer();
        if (weeks != null && weeks.length > 0) {
            // With seven flags {true,false,false,false,false,false,true}, indices 1 to 6 give
            // "000001" and index 0 then appends "1", for "0000011".
            for (int i = 1; i < weeks.length; i++) {
                sb.append(weeks[i] ? "1" : "0");
            }
            sb.append(weeks[0] ? "1" : "0");
        } else {
            sb.append("0000000");
        }
        return sb.toString();
    }

    /**
     * Inverts dearWeeks: the first six characters fill indices 1 to 6 and the seventh fills index
     * 0, so "0000011" gives back index 0 and index 6 as true.
     */
    @NonNull
    private boolean[] parseWeeks(String weeksStr) {
        boolean weeks[] = new boolean[7];
        if (weeksStr != null && weeksStr.isEmpty() != true) {
            char[] chars = weeksStr.toCharArray();
            // A non-empty input must have at least seven characters, because index 6 is read
            // directly after this loop.
            for (int i = 0; i < chars.length - 1; i++) {
                weeks[i + 1] = chars[i] == '1';
            }
            weeks[0] = chars[6] == '1';
        } else {
            for (int i = 0; i < weeks.length; i++) {
                weeks[i] = false;
            }
        }
        return weeks;
    }

    /**
     * Pushes the unit choice for the current device type when getConnectState() returns 2; the
     * metric event is posted even when nothing was sent.
     */
    void syncUnit(int measure, int temperature) {
        if (WearBleManager.getInstance().getConnectState() == 2) {
            if (WearBleManager.getInstance().getDeviceType() == 2) {
                // Device type 2 takes a text setting of "0,0" for metric index 0 and "1,0"
                // otherwise; temperature is not part of it.
                PedometerCommands.getInstance().setSetting35((measure == 0 ? "0" : "1") + ",0");
            } else if (WearBleManager.getInstance().getDeviceType() == 1 ||
                    WearBleManager.getInstance().getDeviceType() == 3 ||
                    WearBleManager.getInstance().getDeviceType() == 7) {
                // These senders receive only the context, so they rely on the preferences setUnit
                // wrote just before calling here.
                WearBleManager.getInstance().getSendCommand().sendUnitSetting(reactContext);
            } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().pushUnitSetting(reactContext);
            } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                // Device type 4 sets only flag 4, true when temperature is 0; the measure choice
                // is not sent to this type.
                FlagSettings config = new FlagSettings();
                config.setFlag(4, temperature == 0);
                WristbandApplication.getBleHelper().setFunctionConfig(config)
                        .subscribe(new CompletableObserver() {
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

    /**
     * Sends the drink reminder: type 4 updates the band's drink-water config in minutes of the
     * day, and the others get an 8-byte packet.
     */
    private void syncWater(Sedentary sedentary, String weeks) {
        if (WearBleManager.getInstance().getDeviceType() == 4) {
            BleConnection client = WristbandApplication.getBleHelper();
            // Without a cached wristband config there is nothing to modify; returning here also
            // skips the water change event at the end.
            if (client.getWristbandConfig() == null) {
                return;
            }
            IntervalWindowSettings waterConfig = client.getWristbandConfig().getDrinkWater();
            waterConfig.setEnabled(sedentary.isEnable());
            // Start and end become minutes since midnight; 8:30 gives 8*60 + 30 = 510.
            waterConfig.setStart(sedentary.getStartHour() * 60 + sedentary.getStartMinute());
            waterConfig.setEnd(sedentary.getEndHour() * 60 + sedentary.getEndMinute());
            waterConfig.setInterval(sedentary.getRemind());
            client.setDrinkWaterConfig(waterConfig)
                    .subscribe(new CompletableObserver() {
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
        } else {
            // The byte layout is enable, start hour, start minute, end hour, end minute, week
            // byte, then the interval as two bytes, low first.
            byte[] data = new byte[8];
            data[0] = (byte) (sedentary.isEnable() ? 1 : 0);
            data[1] = (byte) sedentary.getStartHour();
            data[2] = (byte) sedentary.getStartMinute();
            data[3] = (byte) sedentary.getEndHour();
            data[4] = (byte) sedentary.getEndMinute();
            // toString on a String returns the same text, so this is the stored dearWeeks string.
            data[5] = LocaleUtils.weekToByte(weeks.toString());
            // The interval is split little-endian; 300 gives 0x2C (44) then 0x01.
            data[6] = (byte) (sedentary.getRemind() & 0xff);
            data[7] = (byte) (sedentary.getRemind() >> 8);
            //同步到手环
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getSettingCommand().sendDrinkWaterReminder(data);
            } else {
                WearBleManager.getInstance().getSendCommand().sendDataCommand((byte) 0x28, data);
            }
        }

        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_water"));
    }

    /**
     * Sends the sedentary reminder: type 4 updates the band's sedentary config, and the others get
     * an 8-byte packet with both interval and threshold.
     */
    private void syncSedentary(Sedentary sedentary, String sb) {
        if (WearBleManager.getInstance().getDeviceType() == 4) {
            BleConnection client = WristbandApplication.getBleHelper();
            if (client.getWristbandConfig() == null) {
                return;
            }
            ClampedSettings sedentaryConfig = client.getWristbandConfig().getSedentary();
            sedentaryConfig.setEnabled(sedentary.isEnable());
            // Only hours are kept, so start and end are whole-hour minute counts; hour 9 gives
            // 540.
            sedentaryConfig.setStart(sedentary.getStartHour() * 60);
            sedentaryConfig.setEnd(sedentary.getEndHour() * 60);
            sedentaryConfig.setInterval(sedentary.getRemind());
            client.setSedentaryConfig(sedentaryConfig)
                    .subscribe(new CompletableObserver() {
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
        } else {
            // The layout is enable, start hour, end hour, week byte, the interval low and high
            // bytes, then the threshold low and high bytes.
            byte[] data = new byte[8];
            data[0] = (byte) (sedentary.isEnable() ? 1 : 0);
            data[1] = (byte) sedentary.getStartHour();
            data[2] = (byte) sedentary.getEndHour();
            data[3] = LocaleUtils.weekToByte(sb);
            data[4] = (byte) (sedentary.getRemind() & 0xff);
            data[5] = (byte) (sedentary.getRemind() >> 8);
            // A threshold of 100 is sent as 0x64 then 0x00.
            data[6] = (byte) (sedentary.getThreshold() & 0xff);
            data[7] = (byte) (sedentary.getThreshold() >> 8);
            //同步到手环
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getSettingCommand().sendSedentaryReminder(data);
            } else {
                WearBleManager.getInstance().getSendCommand().sendDataCommand((byte) 0x25, data);
            }
        }


        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_sit_sedentary"));

    }

    /**
     * Sends the reminder mode as a single byte; types 9 and 10 use the setting command, and others
     * the 0x06/0x65 command pair. No change event is posted here.
     */
    private void syncReminder(int type) {
        Logger.i(TAG, "type = " + type);
        if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
            WearBleManager.getInstance().getSettingCommand().sendReminderMode(new byte[]{(byte) type});
        } else {
            WearBleManager.getInstance().getSendCommand().sendCommand((byte) 0x06, (byte) 0x65, new byte[]{(byte) type});
        }
    }

    /**
     * Sends heart detection as six bytes: enable, start hour and minute, end hour and minute, then
     * the frequency in one byte, so values above 255 wrap.
     */
    private void syncHeart(Sedentary sedentary) {
        byte[] data = new byte[6];
        data[0] = (byte) (sedentary.isEnable() ? 1 : 0);
        data[1] = (byte) sedentary.getStartHour();
        data[2] = (byte) sedentary.getStartMinute();
        data[3] = (byte) sedentary.getEndHour();
        data[4] = (byte) sedentary.getEndMinute();
        data[5] = (byte) sedentary.getRemind();
        //同步到手环
        if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
            WearBleManager.getInstance().getSettingCommand().sendHeartDetection(data);
        } else {
            WearBleManager.getInstance().getSendCommand().sendCommand((byte) 0x09, (byte) 0x92, data);
        }
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_heart_detection"));
    }

    /**
     * Sends do-not-disturb: type 4 updates the band's no-disturb range in minutes of the day, and
     * the others get a 5-byte packet of enable plus start and end hour and minute.
     */
    private void syncDisturb(Sedentary sedentary) {
        if (WearBleManager.getInstance().getDeviceType() == 4) {
            BleConnection client = WristbandApplication.getBleHelper();
            if (client.getWristbandConfig() == null) {
                return;
            }
            RangeSettings disturbConfig = client.getWristbandConfig().getNoDisturb();
            disturbConfig.setEnabled(sedentary.isEnable());
            // A start at 22:15 becomes 22*60 + 15 = 1335 minutes.
            disturbConfig.setStart(sedentary.getStartHour() * 60 + sedentary.getStartMinute());
            disturbConfig.setEnd(sedentary.getEndHour() * 60 + sedentary.getEndMinute());
            client.setNotDisturbConfig(disturbConfig)
                    .subscribe(new CompletableObserver() {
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
        } else {
            // Other device types take raw hours and minutes; types 9 and 10 route the packet
            // through the setting command, and the rest use the 0x06/0x64 command pair.
            byte[] data = new byte[5];
            data[0] = (byte) (sedentary.isEnable() ? 1 : 0);
            data[1] = (byte) sedentary.getStartHour();
            data[2] = (byte) sedentary.getStartMinute();
            data[3] = (byte) sedentary.getEndHour();
            data[4] = (byte) sedentary.getEndMinute();
            //同步到手环
            if (9 == WearBleManager.getInstance().getDeviceType() || 10 == WearBleManager.getInstance().getDeviceType()) {
                WearBleManager.getInstance().getSettingCommand().sendDoNotDisturb(data);
            } else {
                WearBleManager.getInstance().getSendCommand().sendCommand((byte) 0x06, (byte) 0x64, data);
            }
        }

        // Reached after either branch unless the type-4 path returned early for lack of a cached
        // config.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_disturb_mode"));
    }
}
