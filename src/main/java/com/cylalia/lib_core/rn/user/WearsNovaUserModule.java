/*
 * Bridges a React Native screen to the native user, health and account layers, registered as
 * "WearsNovaUser". Each JS call passes a JSON string, which Gson parses. The method then reads
 * SharedPreferences (through SPUtils), the server user info or a presenter, and resolves the
 * promise with a JSON string. Menstrual setters and getters share state through the preference
 * keys menstrual_recent_day, menstrual_period_duration, menstrual_interval_duration and
 * menstrual_history. Logout clears that stored state and the account, then sends the user to
 * LoginActivity. The host lifecycle callbacks emit onEnter and onLeave events to JS, built from
 * the top page of NavigationManager.
 */
package com.cylalia.lib_core.rn.user;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.rn.device.pressenter.WatchFacePresenter;
import com.cylalia.lib_core.rn.lifecycle.module.LifeCycleBean;
import com.cylalia.lib_core.rn.lifecycle.module.LifeCycleBean2;
import com.cylalia.lib_core.rn.navigation.NavigationManager;
import com.cylalia.lib_core.rn.navigation.module.PagerBean;
import com.cylalia.lib_core.rn.user.model.Menstural;
import com.cylalia.lib_core.rn.user.model.MensturalHistory;
import com.cylalia.lib_core.rn.user.model.MensturalHistoryResult;
import com.cylalia.lib_core.rn.user.model.MensturalResult;
import com.cylalia.lib_core.rn.user.model.User;
import com.cylalia.lib_core.rn.user.model.UserRequest;
import com.cylalia.lib_core.rn.user.model.UserResult;
import com.cylalia.lib_core.rn.user.pressenter.BloodDataPresenter;
import com.cylalia.lib_core.rn.user.pressenter.BoDataPresenter;
import com.cylalia.lib_core.rn.user.pressenter.EcgDataPresenter;
import com.cylalia.lib_core.rn.user.pressenter.HeartDataPresenter;
import com.cylalia.lib_core.rn.user.pressenter.LoadingView;
import com.cylalia.lib_core.rn.user.pressenter.MensturalPresenter;
import com.cylalia.lib_core.rn.user.pressenter.SleepDataPresenter;
import com.cylalia.lib_core.rn.user.pressenter.StepDataPresenter;

import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import util.CacheDirUtils;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

/**
 * Implements LoadingView so the menstrual presenters it creates can report back through
 * onSetSuccess, onSetFail and getViewContext. Implements LifecycleEventListener to turn host
 * resume and pause into JS page events.
 */
public class WearsNovaUserModule extends ReactContextBaseJavaModule implements LoadingView, LifecycleEventListener {
    private final ReactApplicationContext reactContext;

    private static final String TAG = "WearsNovaUserModule";

    /**
     * Bound to the main looper, so posted runnables such as the delayed onEnter emit run on the UI
     * thread. A message with what == 1 posts a "finish_main" event on the default EventBus.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                EventBus.getDefault().post(new ReceivedDataEvent("finish_main"));
            }
        }
    };

    public WearsNovaUserModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "WearsNovaUser";
    }

    /**
     * Resolves a JSON UserResult with code 200 that wraps a User built from the server user info.
     * Rejects with code "no_user_info" when no server user info is held, so JS must handle the
     * rejection.
     */
    @ReactMethod
    public void getUserInfo(String content, Promise promise) {
        UserResult result = new UserResult();
        result.setCode(200);
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if (userInfo != null) {
            User user = new User(userInfo);
            // Both unit flags default to true when never stored, so a fresh install reports
            // measureUnit 0 and temperatureUnit 0.
            boolean metric = (boolean) SPUtils.get(reactContext, "metric", true);
            boolean temperature = (boolean) SPUtils.get(reactContext, "temperature", true);
            // Boolean to int mapping: true gives 0 and false gives 1. For example, metric stored
            // as false yields measureUnit 1.
            user.setMeasureUnit(metric ? 0 : 1);
            user.setTemperatureUnit(temperature ? 0 : 1);
            result.setData(user);
            String result2 = new Gson().toJson(result);
            Logger.i(TAG, "content = " + result2);
            promise.resolve(result2);
        } else {
            promise.reject("no_user_info", "No user info is held");
        }
    }

    /**
     * Takes no promise, so JS gets no result. If the JSON parses to null or there is no server
     * user info, the call silently does nothing.
     */
    @ReactMethod
    public void setUserInfo(String content) {
        Logger.i(TAG, "json = " + content);
        User user = new Gson().fromJson(content, User.class);
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // Only these six fields are copied from the parsed User. Every other field of the held
        // ServerUserInfo keeps its current value.
        if (user != null && userInfo != null) {
            userInfo.setName(user.getName());
            userInfo.setHeadImage(user.getHeadImage());
            userInfo.setGender(user.getGender());
            userInfo.setHeight(user.getHeight());
            userInfo.setWeight2(user.getWeight2());
            userInfo.setBirthday(user.getBirthday());
            // The whole updated ServerUserInfo is saved as JSON under "user_info" before the event
            // is posted, so listeners of "receive_change_user_info" can read the stored copy.
            SPUtils.put(reactContext, "user_info", new Gson().toJson(userInfo));
            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_user_info"));
        }
    }

    /**
     * Saves the latest period settings locally first, then sends them through MensturalPresenter
     * as a type 1 record. The outcome comes back through onSetSuccess or onSetFail, which only
     * log.
     */
    @ReactMethod
    public void setMenstrual(String content) {
        Logger.i(TAG, "setMenstrual = " + content);
        Menstural menstural = new Gson().fromJson(content, Menstural.class);
        // These three keys are what getMenstrual reads back. A later getMenstrual therefore
        // returns these values even if the presenter call fails.
        SPUtils.put(reactContext, "menstrual_recent_day", menstural.getLastDay());
        SPUtils.put(reactContext, "menstrual_period_duration", menstural.getPeriodLength());
        SPUtils.put(reactContext, "menstrual_interval_duration", menstural.getCycleLength());
        MensturalPresenter presenter = new MensturalPresenter(this);
        MensturalHistory2 history2 = new MensturalHistory2();
        history2.setType(1);
        history2.setLastMenstrualPeriod(menstural.getLastDay());
        history2.setMenstrualLength(menstural.getPeriodLength());
        history2.setCycleLength(menstural.getCycleLength());
        presenter.saveMenstrual(history2);
    }

    /**
     * Replaces the stored list of menstrual days and sends it to the presenter as a type 2 record.
     * It then derives the start day of the most recent period and stores it under
     * menstrual_recent_day.
     */
    @ReactMethod
    public void setMenstrualHistory(String content) {
        Logger.i(TAG, "setMenstrualHistory = " + content);
        MensturalHistory menstural = new Gson().fromJson(content, MensturalHistory.class);
        Logger.i(TAG, "menstural = " + menstural.toString());
        String[] array = menstural.getMenstrualDays();
        // A null or empty list stores an empty list and returns early. No presenter call is made
        // and menstrual_recent_day keeps its previous value.
        if (array == null || array.length <= 0) {
            SPUtils.putUserList(reactContext, "menstrual_history", new ArrayList<>());
            return;
        }
        // The list is stored in the order received. The backward scan below reads it as ascending
        // dates, so the last element is taken as the most recent day.
        SPUtils.putUserList(reactContext, "menstrual_history", Arrays.asList(array));
        updateMensturalHistory(array);
        // Walk back to the latest day that follows a gap of more than one day: that is where the recent period began
        boolean find = false;
        // The loop stops at i > 0 and so never compares array[0]. A one-element array always falls
        // through to the fallback below.
        for (int i = array.length - 1; i > 0; i--) {
            String s1 = array[i];
            String s2 = array[i - 1];
            // Compares the difference of the two parsed values with 86400, the number of seconds
            // in a day. Example: days 3,4,5,10,11 give 11−10 as one day (not a gap), then 10−5 as
            // a gap, so day 10 is stored.
            if (DateUtils.parseTimestamp(s1, "yyyy-MM-dd") - DateUtils.parseTimestamp(s2, "yyyy-MM-dd") > 86400) {
                find = true;
                Logger.i(TAG, "menstural = " + s1);
                SPUtils.put(MyApp.getInstance(), "menstrual_recent_day", s1);
                break;
            }
        }
        // No gap means every day is consecutive, as in days 3,4,5, so the first day (3) is taken
        // as the start.
        if (!find) {
            Logger.i(TAG, "last = " + array[0]);
            SPUtils.put(MyApp.getInstance(), "menstrual_recent_day", array[0]);
        }
    }


    /**
     * Public, and also called by setMenstrualHistory. The days travel as Arrays.toString text, so
     * {"a","b"} is sent as "[a, b]" rather than as a JSON array.
     */
    public void updateMensturalHistory(String[] days) {
        MensturalPresenter presenter = new MensturalPresenter(this);
        MensturalHistory2 history2 = new MensturalHistory2();
        history2.setType(2);
        history2.setDays(Arrays.toString(days));
        Logger.i(TAG, "updateMensturalHistory = " + history2.toString());
        presenter.saveMenstrual(history2);
    }

    /**
     * Reads the three values saved by setMenstrual or setMenstrualHistory and wraps them in a code
     * 200 MensturalResult. The content argument is only logged.
     */
    @ReactMethod
    public void getMenstrual(String content, Promise promise) {
        Logger.i(TAG, "getMenstrual = " + content);
        // Defaults apply when a key was never written: today's formatted date, a period of 5 days
        // and a cycle of 28 days.
        String day = (String) SPUtils.get(reactContext, "menstrual_recent_day", DateUtils.format(new Date()));
        int periodDuration = (int) SPUtils.get(reactContext, "menstrual_period_duration", 5);
        int intervalDuration = (int) SPUtils.get(reactContext, "menstrual_interval_duration", 28);
        String result = dearMenstural(day, periodDuration, intervalDuration);
        Logger.i(TAG, "getMenstrual = " + result);
        promise.resolve(result);
    }

    /**
     * Returns the list saved by setMenstrualHistory; with nothing saved, an empty list is used.
     */
    @ReactMethod
    public void getMenstrualHistory(String content, Promise promise) {
        Logger.i(TAG, "getMenstrualHistory = " + content);
        List<String> days = SPUtils.getUserList(reactContext, "menstrual_history", new ArrayList<>());
        String result = dearMensturalHistory(days);
        promise.resolve(result);
    }

    public void onGetMensturalSuccess(MensturalHistory2 result) {
        Logger.i(TAG, "onGetMensturalSuccess");
    }

    public void onGetMensturalFail() {
        Logger.i(TAG, "onGetMensturalSuccess");
    }

    /**
     * Builds the JSON reply for getMenstrual; the code is always 200, including when the values
     * are defaults.
     */
    private String dearMenstural(String day, int periodDuration, int intervalDuration) {
        MensturalResult result = new MensturalResult();
        result.setCode(200);
        Menstural menstural = new Menstural();
        menstural.setLastDay(day);
        menstural.setPeriodLength(periodDuration);
        menstural.setCycleLength(intervalDuration);
        result.setData(menstural);
        return new Gson().toJson(result);
    }

    /**
     * Builds the JSON reply for getMenstrualHistory.
     */
    private String dearMensturalHistory(List<String> days) {
        MensturalHistoryResult result = new MensturalHistoryResult();
        result.setCode(200);
        MensturalHistory history = new MensturalHistory();
        int length = 0;
        if (days != null) {
            length = days.size();
        }
        // A null or empty list becomes a zero-length array, so the JSON carries an empty
        // menstrualDays array instead of the field being dropped, as Gson does by default for null
        // fields.
        if (length > 0) {
            history.setMenstrualDays(days.toArray(new String[days.size()]));
        } else {
            history.setMenstrualDays(new String[0]);
        }
        result.setData(history);
        String content = new Gson().toJson(result);
        Logger.i(TAG, "content = " + content);
        return content;
    }

    /**
     * Request type selects the window. 0 is one day, 1 is seven days, 2 is the number of days in
     * date's month, and 3 is the year view through mode 2 of dearContent.
     */
    @ReactMethod
    public void getHeartRate(String param, Promise promise) {
        Logger.i(TAG, "heart json = " + param);
        UserRequest request = new Gson().fromJson(param, UserRequest.class);
        String date = request.getDate();
        int type = request.getType();
        // A type outside 0–3 matches no case, so the promise is never resolved or rejected.
        switch (type) {
            case 0:
                dearContent(0, date, 1, promise);
                break;
            case 1:
                dearContent(1, date, 7, promise);
                break;
            // For a 30-day month, getMonthDays gives 30, so the range mode asks for 30 days.
            case 2:
                long current = DateUtils.parseDate(date);
                int dayNumber = DateUtils.getMonthDays(date);
                dearContent(1, date, dayNumber, promise);
                break;
            case 3:
                dearContent(2, date, 0, promise);
                break;
        }
    }

    // type 0: single day, 1: a range of days ending at date, 2: months of a year
    private void dearContent(int type, String date, int day, Promise promise) {
        // The day count is used only in mode 1; modes 0 and 2 ignore it.
        switch (type) {
            case 0:
                String heartJson = HeartDataPresenter.getHeartJson(reactContext, date);
                Logger.i(TAG, "heart content = " + heartJson);
                promise.resolve(heartJson);
                break;
            case 1:
                String dayJson = HeartDataPresenter.getHeartDayJson(reactContext, date, day);
                Logger.i(TAG, "heart content = " + dayJson);
                promise.resolve(dayJson);
                break;
            case 2:
                String monthJson = HeartDataPresenter.getHeartMonthJson(reactContext, date);
                Logger.i(TAG, "heart content = " + monthJson);
                promise.resolve(monthJson);
                break;
        }
    }

    /**
     * Maps request types 0–3 one-to-one onto dearEcgContent. Other values leave the promise
     * unsettled.
     */
    @ReactMethod
    public void getEcg(String param, Promise promise) {
        Logger.i(TAG, "json = " + param);
        UserRequest request = new Gson().fromJson(param, UserRequest.class);
        String date = request.getDate();
        int type = request.getType();
        switch (type) {
            case 0:
                dearEcgContent(0, date, promise);
                break;
            case 1:
                dearEcgContent(1, date, promise);
                break;
            case 2:
                dearEcgContent(2, date, promise);
                break;
            case 3:
                dearEcgContent(3, date, promise);
                break;
        }
    }

    /**
     * Each case asks EcgDataPresenter for content between date and a second date. That second date
     * is date offset by 0, 7, the month's day count or 365 days, with the offset applied by
     * DateUtils.offsetDate.
     */
    private void dearEcgContent(int type, String date, Promise promise) {
        String start;
        String json;
        switch (type) {
            case 0:
                json = EcgDataPresenter.getContent(reactContext, date, date);
                Logger.i(TAG, "ecg content = " + json);
                promise.resolve(json);
                break;
            case 1:
                // The week view passes an offset of 7 days. Its result goes to Logger.log, while
                // the other cases use Logger.i.
                start = DateUtils.offsetDate(7, date, "yyyy-MM-dd");
                json = EcgDataPresenter.getContent(reactContext, date, start);
                Logger.log(TAG, "ecg content = " + json);
                promise.resolve(json);
                break;
            case 2:
                long current = DateUtils.parseDate(date);
                int dayNumber = DateUtils.getMonthDays(date);
                // The month view offsets by the day count of date's month, for example 31 for a
                // 31-day month.
                start = DateUtils.offsetDate(dayNumber, date, "yyyy-MM-dd");
                json = EcgDataPresenter.getContent(reactContext, date, start);
                Logger.i(TAG, "ecg content = " + json);
                promise.resolve(json);
                break;
            case 3:
                // The year view uses a fixed offset of 365 days.
                start = DateUtils.offsetDate(365, date, "yyyy-MM-dd");
                json = EcgDataPresenter.getContent(reactContext, date, start);
                Logger.i(TAG, "ecg content = " + json);
                promise.resolve(json);
                break;
        }
    }

    /**
     * Same type mapping as getHeartRate, served by StepDataPresenter. This is the only health
     * query here that does not log its request JSON.
     */
    @ReactMethod
    public void getStep(String param, Promise promise) {
        UserRequest request = new Gson().fromJson(param, UserRequest.class);
        String date = request.getDate();
        int type = request.getType();
        switch (type) {
            case 0:
                dearStepContent(0, date, 1, promise);
                break;
            case 1:
                dearStepContent(1, date, 7, promise);
                break;
            case 2:
                long timestamp = DateUtils.parseDate(date);
                int dayNumber = DateUtils.getMonthDays(date);
                dearStepContent(1, date, dayNumber, promise);
                break;
            case 3:
                dearStepContent(2, date, 0, promise);
                break;
        }
    }

    /**
     * Routes to StepDataPresenter methods with the same names as those used for heart data. Modes
     * match dearContent: 0 for one day, 1 for a day range, 2 for the year view.
     */
    private void dearStepContent(int type, String date, int day, Promise promise) {
        switch (type) {
            case 0:
                String heartJson = StepDataPresenter.getHeartJson(reactContext, date);
                Logger.i(TAG, "step content = " + heartJson);
                promise.resolve(heartJson);
                break;
            case 1:
                String dayJson = StepDataPresenter.getHeartDayJson(reactContext, date, day);
                Logger.i(TAG, "step content = " + dayJson);
                promise.resolve(dayJson);
                break;
            case 2:
                String monthJson = StepDataPresenter.getHeartMonthJson(reactContext, date);
                Logger.i(TAG, "step content = " + monthJson);
                promise.resolve(monthJson);
                break;
        }
    }

    @ReactMethod
    public void getSport(String param, Promise promise) {
    }

    /**
     * Same type mapping as getHeartRate, served by BoDataPresenter.
     */
    @ReactMethod
    public void getBloodOxygen(String param, Promise promise) {
        Logger.i(TAG, "oxygen json = " + param);
        UserRequest request = new Gson().fromJson(param, UserRequest.class);
        String date = request.getDate();
        int type = request.getType();
        switch (type) {
            case 0:
                dearOxygenContent(0, date, 1, promise);
                break;
            case 1:
                dearOxygenContent(1, date, 7, promise);
                break;
            case 2:
                long timestamp = DateUtils.parseDate(date);
                int dayNumber = DateUtils.getMonthDays(date);
                dearOxygenContent(1, date, dayNumber, promise);
                break;
            case 3:
                dearOxygenContent(2, date, 0, promise);
                break;
        }
    }

    /**
     * Modes 0, 1 and 2 match dearContent and call the same-named BoDataPresenter methods.
     */
    private void dearOxygenContent(int type, String date, int day, Promise promise) {
        switch (type) {
            case 0:
                String heartJson = BoDataPresenter.getHeartJson(reactContext, date);
                Logger.i(TAG, "oxygen content = " + heartJson);
                promise.resolve(heartJson);
                break;
            case 1:
                String dayJson = BoDataPresenter.getHeartDayJson(reactContext, date, day);
                Logger.i(TAG, "oxygen content = " + dayJson);
                promise.resolve(dayJson);
                break;
            case 2:
                String monthJson = BoDataPresenter.getHeartMonthJson(reactContext, date);
                Logger.i(TAG, "oxygen content = " + monthJson);
                promise.resolve(monthJson);
                break;
        }
    }

    /**
     * Same type mapping as getHeartRate, served by SleepDataPresenter.
     */
    @ReactMethod
    public void getSleep(String param, Promise promise) {
        UserRequest request = new Gson().fromJson(param, UserRequest.class);
        String date = request.getDate();
        int type = request.getType();
        switch (type) {
            case 0:
                dearSleepContent(0, date, 1, promise);
                break;
            case 1:
                dearSleepContent(1, date, 7, promise);
                break;
            case 2:
                long timestamp = DateUtils.parseDate(date);
                int dayNumber = DateUtils.getMonthDays(date);
                dearSleepContent(1, date, dayNumber, promise);
                break;
            case 3:
                dearSleepContent(2, date, 0, promise);
                break;
        }
    }

    /**
     * Modes 0, 1 and 2 match dearContent. The range mode logs with Logger.log, the others with
     * Logger.i.
     */
    private void dearSleepContent(int type, String date, int day, Promise promise) {
        switch (type) {
            case 0:
                String heartJson = SleepDataPresenter.getHeartJson(reactContext, date);
                Logger.i(TAG, "sleep content = " + heartJson);
                promise.resolve(heartJson);
                break;
            case 1:
                String dayJson = SleepDataPresenter.getHeartDayJson(reactContext, date, day);
                Logger.log(TAG, "sleep content = " + dayJson);
                promise.resolve(dayJson);
                break;
            case 2:
                String monthJson = SleepDataPresenter.getHeartMonthJson(reactContext, date);
                Logger.i(TAG, "sleep content = " + monthJson);
                promise.resolve(monthJson);
                break;
        }
    }

    /**
     * Same type mapping as getHeartRate, served by BloodDataPresenter.
     */
    @ReactMethod
    public void getBloodPressure(String param, Promise promise) {
        Logger.i(TAG, "blood json = " + param);
        UserRequest request = new Gson().fromJson(param, UserRequest.class);
        String date = request.getDate();
        int type = request.getType();
        switch (type) {
            case 0:
                dearBpContent(0, date, 1, promise);
                break;
            case 1:
                dearBpContent(1, date, 7, promise);
                break;
            case 2:
                long timestamp = DateUtils.parseDate(date);
                int dayNumber = DateUtils.getMonthDays(date);
                dearBpContent(1, date, dayNumber, promise);
                break;
            case 3:
                dearBpContent(2, date, 0, promise);
                break;
        }
    }

    /**
     * Modes 0, 1 and 2 match dearContent and call the same-named BloodDataPresenter methods.
     */
    private void dearBpContent(int type, String date, int day, Promise promise) {
        switch (type) {
            case 0:
                String heartJson = BloodDataPresenter.getHeartJson(reactContext, date);
                Logger.i(TAG, "bp content = " + heartJson);
                promise.resolve(heartJson);
                break;
            case 1:
                String dayJson = BloodDataPresenter.getHeartDayJson(reactContext, date, day);
                Logger.i(TAG, "bp content = " + dayJson);
                promise.resolve(dayJson);
                break;
            case 2:
                String monthJson = BloodDataPresenter.getHeartMonthJson(reactContext, date);
                Logger.i(TAG, "bp content = " + monthJson);
                promise.resolve(monthJson);
                break;
        }
    }

    /**
     * Expects JSON with an integer "type"; both branches run the same sequence. A missing "type"
     * or bad JSON throws inside the try, so the stack trace is printed and nothing is cleared.
     */
    @ReactMethod
    public void logout(String message) {
        Logger.i(TAG, "json = " + message);
        try {
            JSONObject object = new JSONObject(message);
            // JSONObject.getInt throws when "type" is absent or not numeric, which skips the whole
            // logout.
            int type = object.getInt("type");
            // clearData runs before resetUserInfo, so its read of getServerUserInfo still sees the
            // current account's login type for the Google sign-out check.
            if (type == 1) {
                UserOperationManager.get().clearAccountData();
                HealthSyncManager.getInstance().resetWeekFlag();
                clearData();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                // The current activity is finished before LoginActivity is started from the
                // application context.
                reactContext.getCurrentActivity().finish();
                LoginActivity.start(reactContext);
            } else {
                UserOperationManager.get().clearAccountData();
                HealthSyncManager.getInstance().resetWeekFlag();
                clearData();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                reactContext.getCurrentActivity().finish();
                LoginActivity.start(reactContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets account-bound preferences synchronously, then deletes dial files and caches on
     * AppUtils.executor. The logout caller carries on without waiting for those deletions.
     */
    private void clearData() {
        // One editor batch written with apply(), so all these keys are committed together
        // asynchronously. "amz_banners" resets to "[]" rather than "" so readers expecting a JSON
        // array still parse it.
        SPUtils.edit(reactContext)
                .putBoolean("bind_device", false)
                .putString("user_info", "")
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
                .apply();
        // Handled outside the batch through separate SPUtils helpers, so it is written
        // independently of the apply() above.
        SPUtils.removeUserValue(reactContext, "FIRMWARE_INFO");
        SPUtils.put(reactContext, "ALEXA_TOKEN", "");
        SPUtils.put(reactContext, "ALEXA_LOGIN", false);
        // File and dial cleanup runs off the calling thread. It may still be running when
        // LoginActivity starts.
        AppUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                WatchFacePresenter.clearDialData(reactContext);
                FileUtils.clearFiles(getDialDirFile());
                FileUtils.clearFiles(getDialAlbumDirFile());
                FileUtils.deleteDir(CacheDirUtils.getCacheDir(reactContext));
                SPUtils.removeUserValue(reactContext, "dail");
                StepDataPresenter.deleteStep(reactContext, DateUtils.format(new Date()));
            }
        });
        // Reads the user info again after the preference reset, through UserOperationManager, so
        // the login type comes from the in-memory account.
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // login type 7 is a Google account
        if (userInfo != null && userInfo.getLoginType() == 7) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .build();
            // The completion listener is tied to the current activity and only logs; sign-out
            // failures are not reported.
            GoogleSignIn.getClient(reactContext, gso).signOut().addOnCompleteListener(getCurrentActivity(), task -> Logger.log("google sign out success"));
        }
    }

    /**
     * Returns Pictures/<uid>/dail under the app's external storage, creating it first so
     * clearFiles always gets an existing directory.
     */
    @NonNull
    private File getDialDirFile() {
        File target = FileUtils.getExternalDir(reactContext, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid()));
        File file = new File(target, "dail");
        FileUtils.mkdirs(file);
        return file;
    }

    /**
     * Same layout as getDialDirFile but for the "dailAlbum" folder.
     */
    @NonNull
    private File getDialAlbumDirFile() {
        File target = FileUtils.getExternalDir(reactContext, Environment.DIRECTORY_PICTURES, String.valueOf(UserOperationManager.get().getUid()));
        File file = new File(target, "dailAlbum");
        FileUtils.mkdirs(file);
        return file;
    }

    /**
     * Emits a string payload to JS through RCTDeviceEventEmitter; JS listeners receive it under
     * eventName.
     */
    private void sendEvent(ReactContext context, String eventName, String params) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Called by MensturalPresenter after a save; the result is only logged and not passed on to
     * JS.
     */
    @Override
    public void onSetSuccess() {
        Logger.i(TAG, "onSetSuccess");
    }

    @Override
    public void onSetFail() {
        Logger.i(TAG, "onSetFail");
    }

    public void onRefreshData() {
    }

    @Override
    public void showToast(String message) {

    }

    public void showFailToast(String message) {
    }

    public void showSuccessToast(String error) {
    }

    /**
     * Presenters built with this module get the React application context through this method.
     */
    @Override
    public Context getViewContext() {
        return reactContext;
    }

    /**
     * Emits "onEnter" with mode 1 after a 1000 ms delay on the main handler. The top page of
     * NavigationManager is read when the runnable runs, not when resume happens.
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
     * Emits "onLeave" with mode 0 right away, using whichever page is on top of NavigationManager
     * at pause time.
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
     * Wraps the top navigation page in a LifeCycleBean. Code 200 carries page name, id, business
     * name and the mode (1 enter, 0 leave); code 100 means no page is on the stack and carries no
     * data.
     */
    private String getJson(int what) {
        PagerBean bean = NavigationManager.getInstance().peek();
        LifeCycleBean lifeCycleBean = new LifeCycleBean();
        if (bean != null) {
            lifeCycleBean.setCode(200);
            LifeCycleBean2 bean2 = new LifeCycleBean2();
            bean2.setPageName(bean.getPageName());
            bean2.setPageId(bean.getPageId());
            bean2.setBizName(bean.getBizName());
            bean2.setMode(what);
            lifeCycleBean.setData(bean2);
        } else {
            lifeCycleBean.setCode(100);
        }
        String json = new Gson().toJson(lifeCycleBean);
        Logger.i(TAG, "getJson = " + json);
        return json;
    }
}
