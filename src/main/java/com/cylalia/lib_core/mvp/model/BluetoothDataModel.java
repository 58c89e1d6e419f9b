/*
 * Acts as the shared data layer behind BluetoothDataSource: it turns login, registration, account,
 * device-binding, sync and health-upload requests into JSON or multipart bodies sent through
 * getApi(), and it stores, merges and reads local health records through getDatabase(). Uploads
 * flatten each summary record and its detail rows into strings. Reads fetch detail rows by a
 * summary's detail timestamp and either attach them or bucket them into fixed time slots. Most
 * reads and several requests take the current uid or token from UserOperationManager at call time,
 * and save methods write detail rows before their summary row, several of them inside
 * runInTransaction.
 */
package com.cylalia.lib_core.mvp.model;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.mgmobi.Logger;
import com.mgmobi.HashUtils;
import com.mgmobi.LocaleUtils;
import com.mgmobi.AppConfig2;
import com.mgmobi.RsaUtils;
import com.mgmobi.RxUtils;
import com.mgmobi.BluetoothDataSource;
import com.mgmobi.BleManager;
import com.mgmobi.DateUtils;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.MenstrualCycle;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.bean.sport.SportAnalysis;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AppConfig;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VerifyCode;
import com.cylalia.lib_core.http.bean.VerifyCodeEncrypt;
import com.cylalia.lib_core.http.bean.VerifyCodeRequest;
import com.cylalia.lib_core.tool.SPUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so a subclass completes it; getApi(), getDatabase() and the context field
 * used below are inherited rather than declared in this class, and every network method returns an
 * untyped Flowable that only emits once subscribed, while every DAO call runs at once on the
 * caller's thread.
 */
public abstract class BluetoothDataModel extends BaseModel implements BluetoothDataSource {

    public static final String TAG = "BluetoothDataModel";

    public BluetoothDataModel(Context context) {
        super(context);
    }

    // Database accessors used from the transaction runnables

    public static AppDatabase getSleepDetailDatabase(BluetoothDataModel model) {
        // The transaction Runnables below call these accessors with BluetoothDataModel.this, so
        // each DAO call made inside a transaction goes to whatever the enclosing model's
        // getDatabase() returns, the same source that opened the transaction.
        return model.getDatabase();
    }

    public static AppDatabase getSleepDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getBloodDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getOxygenDetailDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getOxygenDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getGlucoseDetailDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getGlucoseDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getDeviceAdapterQueryDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getDeviceAdapterDeleteDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getDeviceAdapterInsertDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getQRCodeInsertDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getQRCodeQueryDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getSleepQueryDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getQRCodeDeleteDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getQRCodeCategoryDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getQRCodeClearDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getSleepDetailInsertDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getSleepInsertDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getHeartDetailDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getHeartQueryDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getHeartDeleteDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getHeartInsertDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    public static AppDatabase getBloodDetailDatabase(BluetoothDataModel model) {
        return model.getDatabase();
    }

    // Sort helpers: summaries newest first, details oldest first

    public static int compareSleepByTimestampDesc(SleepData o1, SleepData o2) {
        // The long difference is narrowed to int and only its sign matters: o1 at 100 and o2 at
        // 200 gives 100, so o2 sorts first; getSleepDataFromDao(int) uses this for its
        // newest-first list.
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareSleepDetailByBeginTime(SleepDetailData o1, SleepDetailData o2) {
        // Used by getSleepDetailDataFromSleepData so segments come out in time order: o1 beginning
        // at 300 and o2 at 120 gives 180, placing o2 first.
        return (int) (o1.getBeginTime() - o2.getBeginTime());
    }

    public static int compareSportForDay(SportDetailData o1, SportDetailData o2) {
        // Sport records sort by getSportTimes, largest first; compareSportForDateRange,
        // compareAllSportDetails, compareSportNeedingAnalysis, compareSportNotUploaded,
        // compareSportImagesNotUploaded and compareRecentSport share this body, and each one is
        // wired to a different sport query further down, so changing one ordering leaves the
        // others untouched.
        return (int) (o2.getSportTimes() - o1.getSportTimes());
    }

    public static int compareSportForDateRange(SportDetailData o1, SportDetailData o2) {
        return (int) (o2.getSportTimes() - o1.getSportTimes());
    }

    public static int compareAllSportDetails(SportDetailData o1, SportDetailData o2) {
        return (int) (o2.getSportTimes() - o1.getSportTimes());
    }

    public static int compareSportNeedingAnalysis(SportDetailData o1, SportDetailData o2) {
        return (int) (o2.getSportTimes() - o1.getSportTimes());
    }

    public static int compareSportNotUploaded(SportDetailData o1, SportDetailData o2) {
        return (int) (o2.getSportTimes() - o1.getSportTimes());
    }

    public static int compareSportImagesNotUploaded(SportDetailData o1, SportDetailData o2) {
        return (int) (o2.getSportTimes() - o1.getSportTimes());
    }

    public static int compareStepDetailByTimestamp(StepDetailData o1, StepDetailData o2) {
        // Used by getStepDetailDataFromStepData: a row at 60 sorts before a row at 120.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareTemperatureDetailByTimestamp(TemperatureDetailData o1, TemperatureDetailData o2) {
        // getTemperature sorts with this before bucketing, so within each half-hour slot the
        // reported value is the latest reading.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareTemperatureByTimestampDesc(TemperatureData o1, TemperatureData o2) {
        // Used by getTemperatureDataFromDao() for the full list; compareTemperatureForDay serves
        // the single-day query and compareTemperatureNoUpload the pending-upload query, all newest
        // first.
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareTemperatureForDay(TemperatureData o1, TemperatureData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareTemperatureNoUpload(TemperatureData o1, TemperatureData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareWeightByTimestamp(Weight o1, Weight o2) {
        // Weight is the one summary type ordered oldest first, for queryWeight: 1000 sorts before
        // 2000.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareBloodByTimestampDescA(BloodData o1, BloodData o2) {
        // The blood comparators A, B and C are all newest first and serve the single-day,
        // date-range and full-list queries in that order; compareBloodNoUpload serves the
        // pending-upload query.
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareBloodByTimestampDescB(BloodData o1, BloodData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareBloodByTimestampDescC(BloodData o1, BloodData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareBloodNoUpload(BloodData o1, BloodData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareBloodDetailByTimestamp(BloodDetailData o1, BloodDetailData o2) {
        // Used only by getBloodDetailDataFromBloodData(BloodData); the slotted overload leaves its
        // rows unsorted because each slot scans the whole list.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareGlucoseByTimestampDesc(GlucoseData o1, GlucoseData o2) {
        // compareGlucoseByTimestampDesc orders the full glucose list, compareGlucoseNoUpload the
        // pending-upload list; the day query returns its rows without sorting.
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareGlucoseNoUpload(GlucoseData o1, GlucoseData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareGlucoseDetailByTimestampA(GlucoseDetailData o1, GlucoseDetailData o2) {
        // Detail comparators A and B are identical ascending orders, used by the attaching reader
        // and the half-hour slot reader respectively.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareGlucoseDetailByTimestampB(GlucoseDetailData o1, GlucoseDetailData o2) {
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    /**
     * The only private comparator, used by getHeartDataFromDao(String); B, C and D order the
     * date-range, full and pending-upload heart queries, all newest first.
     */
    private static int compareHeartByTimestampDescA(HeartData o1, HeartData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareHeartByTimestampDescB(HeartData o1, HeartData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareHeartByTimestampDescC(HeartData o1, HeartData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareHeartByTimestampDescD(HeartData o1, HeartData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareHeartDetailByTimestamp(HeartDetailData o1, HeartDetailData o2) {
        // Used by getHeartDetailDataFromHeartData(HeartData); the windowed overload does not sort
        // and keeps the query order.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareOxygenByTimestampDesc(OxygenData o1, OxygenData o2) {
        // compareOxygenByTimestampDesc orders the full oxygen list and compareOxygenNoUpload the
        // pending-upload list; the day query stays unsorted.
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareOxygenNoUpload(OxygenData o1, OxygenData o2) {
        return (int) (o2.getTimestamp() - o1.getTimestamp());
    }

    public static int compareOxygenDetailByTimestampA(OxygenDetailData o1, OxygenDetailData o2) {
        // Detail comparators A and B are identical ascending orders for the attaching reader and
        // the half-hour slot reader.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareOxygenDetailByTimestampB(OxygenDetailData o1, OxygenDetailData o2) {
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    public static int compareRecentSport(SportDetailData o1, SportDetailData o2) {
        // Used by getRecentSport on the rows returned by queryFillter.
        return (int) (o2.getSportTimes() - o1.getSportTimes());
    }

    /**
     * Passes the account type and access token straight to the API; like most network calls here
     * the result is composed with RxUtils.applySchedulers before it is returned.
     */
    @Override
    public Flowable getAuthInfo(String accountType, String accessToken) {
        return getApi().getAuthInfo(accountType, accessToken).compose(RxUtils.applySchedulers());
    }

    /**
     * Every login body carries AppConfig2.appId and appVersion next to the credential; a
     * JSONException is only logged, so the request still goes out with whatever fields were put
     * before the failure.
     */
    @Override
    public Flowable loginGoogle(String googleIdToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("googleIdToken", googleIdToken);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginGoogle(body).compose(RxUtils.applySchedulers());
    }

    /**
     * Posts to the same loginGoogle endpoint as loginGoogle, but the body carries the account id,
     * display name and picture instead of an ID token.
     */
    @Override
    public Flowable loginGoogleWithId(String googleId, String googleName, String googlePic) {
        JSONObject json = new JSONObject();
        try {
            json.put("googleId", googleId);
            json.put("googleName", googleName);
            json.put("googlePic", googlePic);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginGoogle(body).compose(RxUtils.applySchedulers());
    }

    /**
     * The QQ open id and access token travel with AppConfig2.qqAppId under the key
     * oauthConsumerKey.
     */
    @Override
    public Flowable loginQQ(String qqOpenid, String qqAccessToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("qqOpenid", qqOpenid);
            json.put("accessToken", qqAccessToken);
            json.put("oauthConsumerKey", AppConfig2.qqAppId);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginQQ(body).compose(RxUtils.applySchedulers());
    }

    /**
     * The oauthToken argument is sent under the key twitterId; here and in most methods below a
     * JSONException prints a stack trace instead of going through Logger.
     */
    @Override
    public Flowable loginTwitter(String oauthToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("twitterId", oauthToken);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginTwitter(body).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable loginFacebook(String facebookId) {
        JSONObject json = new JSONObject();
        try {
            json.put("facebookId", facebookId);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginFacebook(body).compose(RxUtils.applySchedulers());
    }

    /**
     * Builds the same kind of body for every app, and only the endpoint differs by app id.
     */
    @Override
    public Flowable loginWeChat(String wxCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("wxCode", wxCode);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        Integer appId = AppConfig2.appId;
        // The null check comes first because unboxing a null Integer would throw; appId 7 selects
        // loginWeChat, and any other value, null included, selects loginWeChat2.
        if (appId != null && appId.intValue() == 7) {
            return getApi().loginWeChat(body).compose(RxUtils.applySchedulers());
        } else {
            return getApi().loginWeChat2(body).compose(RxUtils.applySchedulers());
        }
    }

    /**
     * Email and plain password are sent together in one JSON body.
     */
    @Override
    public Flowable loginEmail(String email, String password) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("password", password);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginEmail(body).compose(RxUtils.applySchedulers());
    }

    /**
     * Unlike loginEmail, this endpoint also receives AppConfig2.appVersion as a separate first
     * argument besides the copy inside the body; loginPhone, loginPhoneVerCode, loginOneStep,
     * registerPhone, updatePasswordByPhone and the two verify-code checks follow the same pattern.
     */
    @Override
    public Flowable loginEmailVerCode(String email, String verCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("verifyCode", verCode);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginEmailVerCode(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    /**
     * The nation code goes in its own field rather than being prefixed to the phone number.
     */
    @Override
    public Flowable loginPhone(String phone, String password, String nationCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("password", password);
            json.put("nationCode", nationCode);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginPhone(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable loginPhoneVerCode(String phone, String nationCode, String verCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("verifyCode", verCode);
            json.put("nationCode", nationCode);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginPhoneVerCode(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Identifies the user only by deviceUniqueId, with no credential in the body.
     */
    @Override
    public Flowable loginAnonymously(String deviceUniqueId) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceUniqueId", deviceUniqueId);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginAnonymously(body).compose(RxUtils.applySchedulers());
    }

    /**
     * Sends the mobile token together with the carrier name in the same body.
     */
    @Override
    public Flowable loginOneStep(String mobileToken, String carrier) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobileToken", mobileToken);
            json.put("carrier", carrier);
            json.put("app", AppConfig2.appId);
            json.put("appVersion", AppConfig2.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().loginOneStep(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Copies each profile field from info into the body while the token goes as a separate
     * argument; any getter that returns null leaves its key out, since org.json's put removes the
     * key for a null value.
     */
    @Override
    public Flowable updateUserInfo(ServerUserInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("password", info.getPassword());
            json.put("name", info.getName());
            json.put("gender", info.getGender());
            json.put("birthday", info.getBirthday());
            json.put("age", info.getAge());
            json.put("height", info.getHeight());
            json.put("weight", info.getWeight());
            json.put("weight2", info.getWeight2());
            json.put("unit", info.getUnit());
            json.put("country", info.getCountry());
            json.put("city", info.getCity());
            json.put("lat", info.getLat());
            json.put("lon", info.getLon());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().updateUser(info.getToken(), body).compose(RxUtils.applySchedulers());
    }

    /**
     * Looks up the signed-in user by token alone.
     */
    @Override
    public Flowable findCurrentUser(String token) {
        return getApi().findCurrentUser(token).compose(RxUtils.applySchedulers());
    }

    /**
     * Forwards the token only; no local data is cleared here.
     */
    @Override
    public Flowable cancelAccount(String token) {
        return getApi().cancelAccount(token).compose(RxUtils.applySchedulers());
    }

    /**
     * Password reset bodies carry the app id but, unlike login bodies, no appVersion.
     */
    @Override
    public Flowable updatePasswordByEmail(String email, String password, String verCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("password", password);
            json.put("verifyCode", verCode);
            json.put("app", AppConfig2.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().updatePasswordByEmail(body).compose(RxUtils.applySchedulers());
    }


    /**
     * The same reset by phone, with appVersion also passed as a separate argument.
     */
    @Override
    public Flowable updatePasswordByPhone(String phone, String nationCode, String password, String verCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("nationCode", nationCode);
            json.put("password", password);
            json.put("verifyCode", verCode);
            json.put("app", AppConfig2.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().updatePasswordByPhone(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    /**
     * The file goes as a multipart part named image under its own file name; the token is sent
     * both as the call argument and inside the form map, together with type 1.
     */
    @Override
    public Flowable uploadHeadImage(ServerUserInfo info, File imageFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", imageFile.getName(), requestBody);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", info.getToken());
        map.put("type", 1);
        return getApi().uploadHeadImage(info.getToken(), map, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Registration sends the verification code in the same body as email and password, so the code
     * must have been requested before this call.
     */
    @Override
    public Flowable registerEmail(String email, String password, String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("password", password);
            json.put("verifyCode", verifyCode);
            json.put("app", AppConfig2.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().registerEmail(body).compose(RxUtils.applySchedulers());
    }

    /**
     * Plain-JSON form of the phone verification request; sendRegisterPhoneVerifyCodeV2 sends the
     * same four fields encrypted.
     */
    @Override
    public Flowable sendRegisterPhoneVerifyCode(int type, String nationCode, String phone) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("nationCode", nationCode);
            json.put("phone", phone);
            json.put("app", AppConfig2.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().sendRegisterPhoneVerifyCode(body).compose(RxUtils.applySchedulers());
    }


    /**
     * Wraps the request fields in a VerifyCodeRequest with a timestamp and nonce, serializes it
     * with Gson, RSA-encrypts the JSON and posts only the Base64 ciphertext inside a
     * VerifyCodeEncrypt body.
     */
    @Override
    public Flowable sendRegisterPhoneVerifyCodeV2(int type, String nationCode, String phone) {
        VerifyCode verifyCode = new VerifyCode();
        verifyCode.setType(type);
        verifyCode.setNationCode(nationCode);
        verifyCode.setPhone(phone);
        verifyCode.setApp(AppConfig2.appId);
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.setData(verifyCode);
        // The same millisecond value feeds both the timestamp field and the nonce, so both come
        // from one clock read.
        long time = System.currentTimeMillis();
        String strRandom = HashUtils.hash(String.valueOf(time));
        // The nonce is cut to its first 16 characters when the hash is at least that long; a
        // shorter or null hash is used as it is.
        if (null != strRandom && strRandom.length() >= 16) {
            strRandom = strRandom.substring(0, 16);
        }
        verifyCodeRequest.setTimestamp(time);
        verifyCodeRequest.setNonceStr(strRandom);
        String json = new Gson().toJson(verifyCodeRequest);
        // The embedded Base64 string is decoded to bytes and handed to RsaUtils.getPublicKey,
        // which builds the key used to encrypt the serialized request.
        String str = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCY32oOT2uCJ5DzC8+w7RIRcq6b1gz7GFmx96oXLy7R7owvTnLC5lI0IOqdR81/ShSRoa14LukYo3QXTQ5/IFwEyANr5o59rXzTaFs0m+4VY4J3QR0/g3OL5md37DqFvdL6JZCEE4Q7mdDMEagfkcbH2lhvS86asanTlI5I6pI/hQIDAQAB";
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        byte[] enbyte = null;
        try {
            enbyte = RsaUtils.encrypt(json, RsaUtils.getPublicKey(decode));
            str = Base64.encodeToString(enbyte, Base64.DEFAULT);
            Logger.info("hq", "content = " + json + " str = " + str);
        } catch (Exception e) {
            str = "";
            e.printStackTrace();
        }
        VerifyCodeEncrypt verifyCodeEncrypt = new VerifyCodeEncrypt();
        verifyCodeEncrypt.setEncrypt(str);

        // The server receives only the JSON form of VerifyCodeEncrypt, a single encrypt field,
        // never the clear request.
        String enString = new Gson().toJson(verifyCodeEncrypt);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), enString);
        return getApi().sendRegisterPhoneVerifyCodeV2(body).compose(RxUtils.applySchedulers());
    }


    /**
     * Registration by phone sends nation code, password and verification code together, with
     * appVersion as a separate argument.
     */
    @Override
    public Flowable registerPhone(String phone, String nationCode, String password, String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("nationCode", nationCode);
            json.put("password", password);
            json.put("verifyCode", verifyCode);
            json.put("app", AppConfig2.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().registerPhone(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    /**
     * These email helpers send the address and app id as call arguments and build no body.
     */
    @Override
    public Flowable sendRegisterEmailVerifyCode(String email) {
        return getApi().sendRegisterEmailVerifyCode(email, AppConfig2.appId).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable checkRegisterEmail(String email) {
        return getApi().checkRegisterEmail(email, AppConfig2.appId).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable checkForgetEmail(String email) {
        return getApi().checkForgetEmail(email, AppConfig2.appId).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable sendForgetEmailVerifyCode(String email) {
        return getApi().sendForgetEmailVerifyCode(email, AppConfig2.appId).compose(RxUtils.applySchedulers());
    }

    /**
     * Checks an email code without registering or resetting anything.
     */
    @Override
    public Flowable checkEmailVerifyCode(String email, String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("verifyCode", verifyCode);
            json.put("app", AppConfig2.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().checkEmailVerifyCode(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Sends type, nation code, phone and code for a phone code check, with appVersion as a
     * separate argument.
     */
    @Override
    public Flowable checkPhoneVerifyCode(int type, String nationCode, String phone, String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("nationCode", nationCode);
            json.put("phone", phone);
            json.put("verifyCode", verifyCode);
            json.put("app", AppConfig2.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().checkPhoneVerifyCode(AppConfig2.appVersion, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Exchanges an authorization code with the authorization_code grant; the full token URL is
     * passed as an argument, and the returned Flowable is not composed with
     * RxUtils.applySchedulers.
     */
    @Override
    public Flowable getStravaOauthToken(String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("client_id", "YOUR_STRAVA_CLIENT_ID");
            json.put("client_secret", "YOUR_STRAVA_CLIENT_SECRET");
            json.put("code", code);
            json.put("grant_type", "authorization_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().getStravaOauthToken("https://www.strava.com/api/v3/oauth/token", body);
    }

    /**
     * The raw List is cast element by element to TemperatureData, so any other element type throws
     * ClassCastException during the loop, before any request is built.
     */
    @Override
    public Flowable uploadTemperatureData(String token, List uploadTempDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (TemperatureData data : (List<TemperatureData>) uploadTempDataList) {
                JSONObject json = new JSONObject();
                json.put("max", data.getMaxTemp());
                json.put("min", data.getMinTemp());
                json.put("avg", data.getAvgTemp());
                json.put("maxShellTemp", data.getMaxShellTemp());
                json.put("minShellTemp", data.getMinShellTemp());
                json.put("avgShellTemp", data.getAvgShellTemp());
                String dateTime = data.getDateTimes();
                json.put("dateTime", dateTime);

                // Details become one string of body-shell|dateTime entries joined by commas, for
                // example 36.5-33.1|T1,36.6-33.0|T2.
                StringBuilder detailsBuilder = new StringBuilder();
                List<TemperatureDetailData> details = data.getTempDetailData();
                // A record with null or empty details still uploads, with an empty details string.
                if (null == details || details.size() <= 0) {
                } else {
                    boolean first = true;
                    for (TemperatureDetailData detailData : details) {
                        if (first) {
                            first = false;
                        } else {
                            detailsBuilder.append(",");
                        }
                        String tempDetail = detailData.getBodyTemp() + "-" +
                                detailData.getShellTemp();
                        String dateTimes = detailData.getDateTimes();
                        detailsBuilder.append(tempDetail)
                                .append("|")
                                .append(dateTimes);
                    }
                }
                json.put("details", detailsBuilder.toString());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadTempData(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Heart details become heart|dateTime|status entries joined by commas.
     */
    @Override
    public Flowable uploadHeartData(String token, List uploadHeartDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (HeartData data : (List<HeartData>) uploadHeartDataList) {
                JSONObject json = new JSONObject();
                json.put("max", data.getMaxHeart());
                json.put("min", data.getMinHeart());
                json.put("avg", data.getAvgHeart());
                String dateTime = data.getDateTimes();
                json.put("dateTime", dateTime);

                StringBuilder detailsBuilder = new StringBuilder();
                List<HeartDetailData> details = data.getHeartDetails();
                if (null == details || details.size() <= 0) {
                } else {
                    // Sorts the record's own list in place by HeartDetailData's natural ordering,
                    // so the caller's object is reordered too.
                    Collections.sort(details);
                    boolean first = true;
                    for (HeartDetailData detailData : details) {
                        if (first) {
                            first = false;
                        } else {
                            detailsBuilder.append(",");
                        }
                        String tempDetail = detailData.getHeart() + "";
                        String dateTimes = detailData.getDateTimes();
                        detailsBuilder.append(tempDetail)
                                .append("|")
                                .append(dateTimes)
                                .append("|")
                                .append(detailData.getStatus());
                    }
                }
                json.put("details", detailsBuilder.toString());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadHeartData(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * SBP and DBP are joined with the same bar as the date, so each detail is SBP|DBP|dateTime,
     * for example 120|80|T1.
     */
    @Override
    public Flowable uploadBloodData(String token, List uploadBloodDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (BloodData data : (List<BloodData>) uploadBloodDataList) {
                JSONObject json = new JSONObject();
                json.put("maxSBP", data.getMaxSBP());
                json.put("maxDBP", data.getMaxDBP());
                json.put("minSBP", data.getMinSBP());
                json.put("minDBP", data.getMinDBP());
                json.put("avgSBP", data.getAvgSBP());
                json.put("avgDBP", data.getAvgDBP());
                String dateTime = data.getDateTimes();
                json.put("dateTime", dateTime);

                StringBuilder detailsBuilder = new StringBuilder();
                List<BloodDetailData> details = data.getBloodDetails();
                if (null == details || details.size() <= 0) {
                } else {
                    boolean first = true;
                    for (BloodDetailData detailData : details) {
                        if (first) {
                            first = false;
                        } else {
                            detailsBuilder.append(",");
                        }
                        String tempDetail = detailData.getSBP() + "|" + detailData.getDBP();
                        String dateTimes = detailData.getDateTimes();
                        detailsBuilder.append(tempDetail)
                                .append("|")
                                .append(dateTimes);
                    }
                }
                json.put("details", detailsBuilder.toString());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadBloodData(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Same layout as the oxygen upload: glucose|dateTime entries joined by commas under details.
     */
    @Override
    public Flowable uploadGlucoseData(String token, List uploadGlucoseDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (GlucoseData data : (List<GlucoseData>) uploadGlucoseDataList) {
                JSONObject json = new JSONObject();
                json.put("max", data.getMaxGlucose());
                json.put("min", data.getMinGlucose());
                json.put("avg", data.getAvgGlucose());
                String dateTime = data.getDateTimes();
                json.put("dateTime", dateTime);

                StringBuilder detailsBuilder = new StringBuilder();
                List<GlucoseDetailData> details = data.getGlucoseDetailDataList();
                if (null == details || details.size() <= 0) {
                } else {
                    boolean first = true;
                    for (GlucoseDetailData detailData : details) {
                        if (first) {
                            first = false;
                        } else {
                            detailsBuilder.append(",");
                        }
                        String tempDetail = detailData.getGlucose() + "";
                        String dateTimes = detailData.getDateTimes();
                        detailsBuilder.append(tempDetail)
                                .append("|")
                                .append(dateTimes);
                    }
                }
                json.put("details", detailsBuilder.toString());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadGlucoseData(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Same layout as the glucose upload: oxygen|dateTime entries joined by commas under details.
     */
    @Override
    public Flowable uploadOxygenData(String token, List uploadOxygenDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (OxygenData data : (List<OxygenData>) uploadOxygenDataList) {
                JSONObject json = new JSONObject();
                json.put("max", data.getMaxOxygen());
                json.put("min", data.getMinOxygen());
                json.put("avg", data.getAvgOxygen());
                String dateTime = data.getDateTimes();
                json.put("dateTime", dateTime);

                StringBuilder detailsBuilder = new StringBuilder();
                List<OxygenDetailData> details = data.getOxygenDetailDataList();
                if (null == details || details.size() <= 0) {
                } else {
                    boolean first = true;
                    for (OxygenDetailData detailData : details) {
                        if (first) {
                            first = false;
                        } else {
                            detailsBuilder.append(",");
                        }
                        String tempDetail = detailData.getOxygen() + "";
                        String dateTimes = detailData.getDateTimes();
                        detailsBuilder.append(tempDetail)
                                .append("|")
                                .append(dateTimes);
                    }
                }
                json.put("details", detailsBuilder.toString());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadOxygenData(token, body).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable uploadStepData(String token, List uploadStepDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Today's date string is computed once so a zero-step record can be matched against
            // it.
            String todayDate = DateUtils.formatDate(new Date());
            for (StepData data : (List<StepData>) uploadStepDataList) {
                // && binds tighter than ||, so a record is sent when it has steps, or when it has
                // zero steps and is dated today; zero-step records from earlier days are dropped.
                if (data.getTotalStep() == 0 && todayDate.equals(data.getDateTimes()) || data.getTotalStep() > 0) {
                    JSONObject json = new JSONObject();
                    json.put("step", data.getTotalStep());
                    // Distance is multiplied by 1000 and rounded: 1.2345 becomes 1235.
                    json.put("distance", Math.round(data.getTotalDistance() * 1000.0));
                    json.put("calories", data.getTotalCalorie());
                    // Duration is derived from total distance, not from a stored time: 5.0 times
                    // 0.62137 is 3.10685, which rounds to 3.
                    json.put("duration", Math.round(data.getTotalDistance() * 0.62137));
                    String dateTime = data.getDateTimes();
                    json.put("dateTime", dateTime);

                    JSONArray detailArray = new JSONArray();
                    List<StepDetailData> details = data.getStepDetails();
                    if (null == details || details.size() <= 0) {
                        // A record with no detail rows still uploads, with an empty details
                        // string.
                        json.put("details", "");
                    } else {
                        for (StepDetailData detailData : details) {
                            // Detail rows with no steps are skipped, so a day with only idle rows
                            // sends the text of an empty array.
                            if (detailData.getRealStep() > 0) {
                                JSONObject detailJson = new JSONObject();
                                String dateTimes = detailData.getDateTimes();
                                detailJson.put("dateTime", dateTimes);
                                detailJson.put("step", detailData.getRealStep());
                                detailJson.put("distance", Math.round(detailData.getRealDistance() * 1000.0));
                                detailJson.put("calories", detailData.getRealCalorie());

                                detailArray.put(detailJson);
                            }
                        }
                        // The detail array is sent as its string form inside a string field, not
                        // as a nested JSON array.
                        json.put("details", detailArray.toString());
                    }
                    jsonArray.put(json);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadStepData(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Sleep details are sent as a stringified array of begin, end, duration and mode objects.
     */
    @Override
    public Flowable uploadSleepData(String token, List uploadSleepDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (SleepData data : (List<SleepData>) uploadSleepDataList) {
                JSONObject json = new JSONObject();
                String sleepTime = data.getFallSleepTime();
                String wakeTime = data.getAwakeTime();
                // Times of 16 characters, the length of a yyyy-MM-dd HH:mm value, get :00 appended
                // so the server receives whole seconds; other lengths pass unchanged.
                if (null != sleepTime && sleepTime.length() == 16) {
                    sleepTime += ":00";
                }
                if (null != wakeTime && wakeTime.length() == 16) {
                    wakeTime += ":00";
                }
                json.put("fallSleepTime", sleepTime);
                json.put("awakeTime", wakeTime);
                json.put("lightDuration", data.getLightSleepDuration());
                json.put("deepDuration", data.getDeepSleepDuration());
                json.put("awakeDuration", data.getAwakeDuration());
                json.put("awakeCount", data.getAwakeCount());
                String dateTime = data.getDateTimes();
                json.put("dateTime", dateTime);

                JSONArray detailArray = new JSONArray();
                List<SleepDetailData> details = data.getSleepDetails();
                if (null == details || details.size() <= 0) {
                    // An empty details string replaces the array when there are no segments.
                    json.put("details", "");
                } else {
                    for (SleepDetailData detailData : details) {
                        JSONObject detailJson = new JSONObject();
                        detailJson.put("beginTime", detailData.getBeginDateTimes());
                        detailJson.put("endTime", detailData.getEndDateTimes());
                        detailJson.put("sleepDuration", detailData.getSleepDuration());
                        detailJson.put("sleepMode", detailData.getSleepBeginMode());

                        detailArray.put(detailJson);
                    }
                    json.put("details", detailArray.toString());
                }
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadSleepData(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * The image goes as a multipart part named image, and the form map carries only the sport's
     * date-time string.
     */
    @Override
    public Flowable uploadSportImage(String token, File imageFile, String dateTimes) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", imageFile.getName(), requestBody);
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateTime", dateTimes);
        return getApi().uploadSportImage(token, map, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Sends the QR text with its size, type and remark; a null remark drops the key from the body.
     */
    @Override
    public Flowable uploadQrCode(String token, String qrCodeText, int type, int width, int height, String remark) {
        JSONObject json = new JSONObject();
        try {
            json.put("qrCodeText", qrCodeText);
            json.put("width", width);
            json.put("height", height);
            json.put("type", type);
            json.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().uploadQrCode(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Each record's per-second arrays pass through as the strings stored on the record, and
     * extended metrics go as a second JSON object serialized to a string under ext.
     */
    @Override
    public Flowable uploadSportData(String token, List uploadSportDataList) {
        JSONArray jsonArray = new JSONArray();

        try {
            for (SportDetailData data : (List<SportDetailData>) uploadSportDataList) {
                // Records with negative duration or step count are skipped; the negated
                // comparisons for calorie and distance also skip NaN, since NaN >= 0.0 is false.
                if (data.getDuration() < 0)
                    continue;
                if (data.getStepNumber() < 0)
                    continue;
                if (!(data.getCalorie() >= 0.0))
                    continue;
                if (!(data.getDistance() >= 0.0))
                    continue;
                JSONObject json = new JSONObject();
                String dateTime = data.getDateTimes();
                json.put("dateTime", dateTime);
                json.put("type", data.getSportType());
                json.put("duration", data.getDuration());
                json.put("step", data.getStepNumber());
                json.put("pace", data.getPace());
                json.put("heartRate", data.getHeart());
                json.put("calories", data.getCalorie());
                json.put("distance", data.getDistance());
                json.put("speed", data.getSpeed());
                json.put("cadence", data.getCadence());
                json.put("stride", data.getStride());
                json.put("altitude", data.getAltitude());
                json.put("maxStride", data.getMaxStride());
                json.put("minStride", data.getMinStride());
                json.put("cadenceArr", data.getStepFrequencyDetails());
                json.put("strideArr", data.getStrideDetails());
                json.put("heartRateArr", data.getHeartDetails());
                json.put("stepArr", data.getStepDetail());
                json.put("calorieArr", data.getCalorieDetails());
                json.put("coordinateArr", data.getSportTrajectoryDetails());
                json.put("paceArr", data.getPaceDetails());
                json.put("speedArr", data.getSpeedDetails());
                json.put("altitudeArr", data.getAltitudeDetails());
                json.put("deviceType", data.getDeviceType());
                // The local sport id is sent twice, as extSportId here and as sportId inside ext.
                json.put("extSportId", data.getSport_id());
                JSONObject ext = new JSONObject();
                ext.put("maxHeartRate", data.getMaxHeart());
                ext.put("minHeartRate", data.getMinHeart());
                ext.put("maxPace", data.getMaxPace());
                ext.put("minPace", data.getMinPace());
                ext.put("maxSpeed", data.getMaxSpeed());
                ext.put("minSpeed", data.getMinSpeed());
                ext.put("maxCadence", data.getMaxCadence());
                ext.put("minCadence", data.getMinCadence());
                ext.put("heartRateZoneArr", data.getHeartRateZoneArr());
                ext.put("fatloss", data.getFatloss());
                ext.put("riseHeight", data.getRiseHeight());
                ext.put("dropHeight", data.getDropHeight());
                ext.put("upDistance", data.getUpDistance());
                ext.put("maxAltitude", data.getMaxAltitude());
                ext.put("minAltitude", data.getMinAltitude());
                ext.put("aerobicEffect", data.getAerobicEffect());
                ext.put("anaerobicEffect", data.getAnaerobicEffect());
                ext.put("recoveryTime", data.getRecoveryTime());
                ext.put("hrRecovery", data.getHrRecovery());
                ext.put("verSpeed", data.getVerSpeed());
                ext.put("avgHorSpeed", data.getAvgHorSpeed());
                ext.put("gpsMinuteArr", data.getGpsMinuteArr());
                ext.put("gpsRoundArr", data.getGpsRoundArr());
                ext.put("roundDistance", data.getRoundDistance());
                ext.put("laps", data.getLaps());
                ext.put("swolf", data.getSwolf());
                ext.put("avgStrokes", data.getAvgStrokes());
                ext.put("swimStyle", data.getSwimStyle());
                ext.put("poolLength", data.getPoolLength());

                ext.put("sportId", data.getSport_id());
                ext.put("swimDistance", data.getSwimDistance());
                ext.put("swimDuration", data.getSwimDuration());
                ext.put("cycleDistance", data.getCycleDistance());
                ext.put("cycleDuration", data.getCycleDuration());
                ext.put("runDistance", data.getRunDistance());
                ext.put("runDuration", data.getRunDuration());
                ext.put("firstTranDuration", data.getFirstTranDuration());
                ext.put("secondTranDuration", data.getSecondTranDuration());
                ext.put("swimSportId", data.getSwimSportId());
                ext.put("cycleSportId", data.getCycleSportId());
                ext.put("runSportId", data.getRunSportId());

                // ext is put as a string, so the server receives escaped JSON inside the outer
                // object.
                json.put("ext", ext.toString());

                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadSportData(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Builds one SportAnalysis object holding the user's profile plus one entry per sport record
     * and posts its Gson form; parse errors in the zone or GPS strings are not caught and throw
     * from this method.
     */
    @Override
    public Flowable uploadSportNeedAnalysisData(String token, List uploadSportDataList) {
        SportAnalysis sportAnalysis = new SportAnalysis();
        SportAnalysis.UserDTO userDTO = new SportAnalysis.UserDTO();
        // step_goal defaults to 5000 when not stored; the cast assumes the stored value is an
        // Integer.
        int target = (int) SPUtils.get(MyApp.getContext(), "step_goal", 5000);
        userDTO.setBirthday(UserOperationManager.get().getBirth());
        userDTO.setWeight((int) UserOperationManager.get().getWeight());
        userDTO.setSex(UserOperationManager.get().getGander());
        userDTO.setHeight(UserOperationManager.get().getHeight());
        userDTO.setTargetStepNumber(target);
        sportAnalysis.setUser(userDTO);

        List<SportAnalysis.UserSportsDTO> userSportsList = new ArrayList<>();
        for (Object obj : uploadSportDataList) {
            SportDetailData data = (SportDetailData) obj;
            long sportId = data.getSport_id();
            SportAnalysis.UserSportsDTO userSportsDTO = new SportAnalysis.UserSportsDTO();
            // The long sport id is narrowed to int for the analysis entry.
            userSportsDTO.setAppSportId((int) sportId);
            // With no watch connected, the stored mac of the last watch stands in for its
            // address, and the model is left out when no device adapter data is loaded.
            BluetoothDevice connectDevice = BleManager.getInstance().getConnectDevice();
            userSportsDTO.setWatchId(connectDevice != null ? connectDevice.getAddress() : UserOperationManager.get().getMac());
            DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
            userSportsDTO.setWatchModel(adapterData != null ? String.valueOf(adapterData.getNumber()) : null);
            userSportsDTO.setStartDate(data.getDateTimes());
            userSportsDTO.setSportType(data.getSportType());
            userSportsDTO.setAvgSpeed((int) data.getSpeed());
            userSportsDTO.setActTime(data.getDuration());
            userSportsDTO.setDistance((int) data.getDistance());
            userSportsDTO.setAvgHeart(data.getHeart());
            userSportsDTO.setMaxHeart(data.getMaxHeart());
            userSportsDTO.setAvgFrequency(data.getCadence());
            userSportsDTO.setAerobic(data.getAerobicEffect());
            userSportsDTO.setAnaerobic(data.getAnaerobicEffect());
            userSportsDTO.setSwolf(data.getSwolf());
            userSportsDTO.setAvgStroke(data.getAvgStrokes());

            String heartRateZoneArr = data.getHeartRateZoneArr();
            String gpsMinuteArr = data.getGpsMinuteArr();
            // Heart-rate zones are only sent when the string contains a comma, so a single value
            // with no comma is left out; a non-numeric part makes parseInt throw.
            if (!TextUtils.isEmpty(heartRateZoneArr)) {
                if (heartRateZoneArr.contains(",")) {
                    String[] array = heartRateZoneArr.split(",");
                    List<Integer> intList = new ArrayList<>();
                    for (int j = 0; j < array.length; j++) {
                        int num = Integer.parseInt(array[j]);
                        intList.add(num);
                    }
                    userSportsDTO.setHeartrateRangeData(intList);
                }
            }
            // Like the zones, GPS minute data needs at least one comma before it is parsed.
            if (!TextUtils.isEmpty(gpsMinuteArr)) {
                if (gpsMinuteArr.contains(",")) {
                    String[] array = gpsMinuteArr.split(",");
                    // entries are "time|...|speed|..."; sort by the leading time
                    Arrays.sort(array, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            // The sort parses the first bar-separated field of every entry,
                            // including entries later skipped for having fewer than six fields.
                            long s11 = Long.parseLong(s1.split("\\|")[0]);
                            long s12 = Long.parseLong(s2.split("\\|")[0]);
                            return Long.compare(s11, s12);
                        }
                    });
                    List<Integer> intList = new ArrayList<>();
                    for (String senData : array) {
                        String[] split = senData.split("\\|");
                        // Entries with fewer than six bar-separated fields are skipped, and field
                        // index 3 is sent as the speed value: 60|a|b|42|c|d yields 42.
                        if (split.length < 6) {
                            continue;
                        }
                        int num = Integer.parseInt(split[3]);
                        intList.add(num);
                    }
                    userSportsDTO.setSpeedData(intList);
                }
            }
            userSportsList.add(userSportsDTO);
        }

        sportAnalysis.setUserSports(userSportsList);
        String json = new Gson().toJson(sportAnalysis);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return getApi().uploadSportAnalysis(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * The update calls for each data type pass token, version and last update time straight
     * through to the matching API endpoint.
     */
    @Override
    public Flowable updateBloodData(String token, String version, long updateTime) {
        return getApi().updateBloodData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateHeartData(String token, String version, long updateTime) {
        return getApi().updateHeartData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    /**
     * Posts an empty JSON object; the token is read from UserOperationManager rather than taken as
     * a parameter.
     */
    @Override
    public Flowable downloadMedal() {
        JSONObject json = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().downloadMedal(UserOperationManager.get().getToken(), body).compose(RxUtils.applySchedulers());
    }

    /**
     * The now argument is sent as endTime.
     */
    @Override
    public Flowable downloadWeight(long startTime, long now) {
        JSONObject json = new JSONObject();
        try {
            json.put("startTime", startTime);
            json.put("endTime", now);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().downloadWeight(UserOperationManager.get().getToken(), body).compose(RxUtils.applySchedulers());
    }

    /**
     * Each medal becomes one JSON object in a top-level array, sent with the current token.
     */
    @Override
    public Flowable uploadMedal(List uploadDataList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (MedalData data : (List<MedalData>) uploadDataList) {
                JSONObject json = new JSONObject();
                json.put("type", data.getType());
                json.put("iconId", data.getIconId());
                json.put("sportType", data.getSportType());
                json.put("unitType", data.getUnitType());
                json.put("dateTime", data.getDateTime());
                json.put("recordTime", data.getRecordTime());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi().uploadMedal(UserOperationManager.get().getToken(), body).compose(RxUtils.applySchedulers());
    }

    /**
     * Posts an empty JSON object with the current user's token.
     */
    @Override
    public Flowable downloadWeightPlan() {
        JSONObject json = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().downloadWeightPlan(UserOperationManager.get().getToken(), body).compose(RxUtils.applySchedulers());
    }

    /**
     * An empty or null updateTime selects the overload without that argument.
     */
    @Override
    public Flowable findByUpdateTime(String updateTime) {
        String token = UserOperationManager.get().getToken();
        if (TextUtils.isEmpty(updateTime)) {
            return getApi().findByUpdateTime(token).compose(RxUtils.applySchedulers());
        } else {
            return getApi().findByUpdateTime(token, updateTime).compose(RxUtils.applySchedulers());
        }
    }

    /**
     * The 数量 argument is sent under the key amount.
     */
    @Override
    public Flowable pointComplete(int type, int 数量) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("amount", 数量);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().pointComplete(UserOperationManager.get().getToken(), body).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateStepData(String token, String version, long updateTime) {
        return getApi().updateStepData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateSleepData(String token, String version, long updateTime) {
        return getApi().updateSleepData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateOxygenData(String token, String version, long updateTime) {
        return getApi().updateOxygenData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateGlucoseData(String token, String version, long updateTime) {
        return getApi().updateGlucoseData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateSportData(String token, String version, long updateTime) {
        return getApi().updateSportData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateTemperatureData(String token, String version, long updateTime) {
        return getApi().updateTempData(token, version, updateTime).compose(RxUtils.applySchedulers());
    }

    /**
     * Parameters map to differently named server keys: sport to devicePlan, watchModel to number,
     * deviceId to uuid, address to mac, firmWareVersion to version, firmwareHtmlVersion to
     * sessionKey and deviceVersion to thirdNumber.
     */
    @Override
    public Flowable bindDevice(String token, int sport, int watchModel, String deviceId, String address,
                               String firmWareVersion, String firmwareHtmlVersion, String deviceVersion) {
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", sport);
            json.put("number", watchModel);
            json.put("uuid", deviceId);
            json.put("mac", address);
            json.put("version", firmWareVersion);
            json.put("sessionKey", firmwareHtmlVersion);
            json.put("thirdNumber", deviceVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().bindDevice(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Only the token is sent, so the unbind request names no particular device.
     */
    @Override
    public Flowable unbindDevice(String token) {
        return getApi().unbindDevice(token).compose(RxUtils.applySchedulers());
    }

    /**
     * Forwards the token and model number to the API.
     */
    @Override
    public Flowable findByDevicePlanAndNumber(String token, int number) {
        return getApi().findByDevicePlanAndNumber(token, number).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryCourse(String sort) {
        return getApi().queryCourse(sort).compose(RxUtils.applySchedulers());
    }

    /**
     * Forwards bgImgType, language and bannerType to the API.
     */
    @Override
    public Flowable queryBanner(String bgImgType, String showTime, int language, int bannerType) {
        return getApi().queryBanner(bgImgType, language, bannerType).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getHelpConfig() {
        return getApi().helpConfig().compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getOfflineMap() {
        return getApi().getOfflineMap().compose(RxUtils.applySchedulers());
    }

    /**
     * Posts an empty JSON object with the given token.
     */
    @Override
    public Flowable getMensturalHistory(String token) {
        JSONObject json = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().getMensturalHistory(token, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Computed locally from stored settings with no network call, then wrapped in Flowable.just.
     */
    @Override
    public Flowable getMenstrual(String startDate, String endDate) {
        List<MenstrualCycle> cycles = new ArrayList<>();
        // Missing settings fall back to today as the latest period start, a 5-day period and a
        // 28-day interval; stored history is an empty list by default.
        String recentDay = (String) SPUtils.get(context, "menstrual_recent_day", DateUtils.formatDate(new Date()));
        int periodDuration = (Integer) SPUtils.get(context, "menstrual_period_duration", 5);
        int intervalDuration = (Integer) SPUtils.get(context, "menstrual_interval_duration", 28);
        List history = SPUtils.getList(context, "menstrual_history", new ArrayList<>());
        String today = DateUtils.formatDate(new Date());
        // status for the 14 days starting at startDate
        for (int i = 0; i < 14; i++) {
            String date = DateUtils.addDays(i, startDate, "yyyy-MM-dd");
            DateUtils.parseDate(date, "yyyy-MM-dd").getTime();
            // Each day's status comes from LocaleUtils.getMenstrualStatus using the history,
            // latest start, interval and period length.
            int status = LocaleUtils.getMenstrualStatus(history, recentDay, date, intervalDuration, periodDuration);
            MenstrualCycle cycle = new MenstrualCycle();
            cycle.setDate(date);
            cycle.setStatus(status);
            // Exactly one entry is flagged as today, and only when today falls inside the 14 days.
            if (today.equals(date)) {
                cycle.setToday(true);
            }
            cycles.add(cycle);
        }
        return Flowable.just(cycles).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable requestAppConfig() {
        return getApi().appConfig().compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable updateFirmwareVersionFromServer(String token, int sport, int watchModel) {
        return getApi().updateFirmware(token, sport, watchModel).compose(RxUtils.applySchedulers());
    }

    /**
     * Inserts a single sport record directly, outside any transaction.
     */
    @Override
    public void saveSportDetailDataToDao(SportDetailData data) {
        getDatabase().sportDetailDao().insert(data);
    }

    /**
     * Returns the sport records pending image upload, sorted in place with the largest sport time
     * first.
     */
    @Override
    public List getSportDetailImageNoUploadFromDao() {
        List<SportDetailData> list = getDatabase().sportDetailDao().queryNoUpload("", "");
        Collections.sort(list, (o1, o2) -> compareSportImagesNotUploaded(o1, o2));
        return list;
    }

    /**
     * Returns the current uid's sport records unsorted; saveSportDataToDao uses this to match
     * records before insert.
     */
    @Override
    public List queryAllSport() {
        String uid = UserOperationManager.get().getUid();
        return getDatabase().sportDetailDao().query(uid);
    }

    /**
     * queryFillter runs now, on the calling thread; Flowable.just only wraps the finished list, so
     * applySchedulers affects delivery but not the query.
     */
    @Override
    public Flowable getRecentSport() {
        List<SportDetailData> sportList = getDatabase().sportDetailDao().queryFillter(UserOperationManager.get().getUid(), -1);
        Collections.sort(sportList, (o1, o2) -> compareRecentSport(o1, o2));
        return Flowable.just(sportList).compose(RxUtils.applySchedulers());
    }

    /**
     * Reads all ECG reports for the current uid at call time and wraps them.
     */
    @Override
    public Flowable getRecentEcg() {
        return Flowable.just(getDatabase().ecgReportDao().getAll(UserOperationManager.get().getUid())).compose(RxUtils.applySchedulers());
    }

    /**
     * Returns every stored sport record, not filtered by uid, and without applySchedulers.
     */
    @Override
    public Flowable getSportDetailDataFromDao() {
        List<SportDetailData> allSportDetailData = getDatabase().sportDetailDao().getAll();
        Collections.sort(allSportDetailData, (o1, o2) -> compareAllSportDetails(o1, o2));
        return Flowable.just(allSportDetailData);
    }

    /**
     * The day runs from 00:00:00 to 23:59:59 of the given date, so a record at any second of that
     * day is included.
     */
    @Override
    public Flowable getSportDataFromDao(String currentTimes) {
        long start = DateUtils.dateTimeToTimestamp(currentTimes + " 00:00:00");
        long end = DateUtils.dateTimeToTimestamp(currentTimes + " 23:59:59");
        String uid = UserOperationManager.get().getUid();
        List<SportDetailData> sportDetail = getDatabase().sportDetailDao().query(start, end, uid);
        Collections.sort(sportDetail, (o1, o2) -> compareSportForDay(o1, o2));
        return Flowable.just(sportDetail);
    }

    /**
     * Start and end dates may differ, and the end date's last second is included.
     */
    @Override
    public Flowable getSportDataFromDao(String startTime, String endTime) {
        long start = DateUtils.dateTimeToTimestamp(startTime + " 00:00:00");
        long end = DateUtils.dateTimeToTimestamp(endTime + " 23:59:59");
        String uid = UserOperationManager.get().getUid();
        List<SportDetailData> sportDetail = getDatabase().sportDetailDao().query(start, end, uid);
        Collections.sort(sportDetail, (o1, o2) -> compareSportForDateRange(o1, o2));
        return Flowable.just(sportDetail);
    }

    /**
     * Pending uploads sorted in place with the largest sport time first.
     */
    @Override
    public Flowable getSportDetailDataNoUploadFromDao() {
        List<SportDetailData> list = getDatabase().sportDetailDao().query(false, 0);
        Collections.sort(list, (o1, o2) -> compareSportNotUploaded(o1, o2));
        return Flowable.just(list);
    }

    /**
     * Records still needing analysis, in the same largest-first order.
     */
    @Override
    public Flowable getSportDetailDataNoUploadAnalysisFromDao() {
        List<SportDetailData> list = getDatabase().sportDetailDao().queryNeedAnalysis(false, 0);
        Collections.sort(list, (o1, o2) -> compareSportNeedingAnalysis(o1, o2));
        return Flowable.just(list);
    }

    /**
     * Runs without a transaction: each record's details go in before the record, so a failure
     * partway leaves the earlier records saved.
     */
    @Override
    public void saveStepDataToDao(List mStepDataList) {
        Logger.info(TAG, "mStepDataList = " + mStepDataList.size());
        for (StepData stepData : (List<StepData>) mStepDataList) {
            Logger.info(TAG, "stepData = " + stepData.toString());
            List<StepDetailData> stepDetails = stepData.getStepDetails();
            getDatabase().stepDetailDao().insertAll(stepDetails);
            getDatabase().stepDao().insert(stepData);
        }
    }

    /**
     * The whole list is written in one transaction, so a failure on any record rolls back every
     * insert made in this call.
     */
    @Override
    public void saveSleepDataToDao(List mSleepDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (SleepData sleepData : (List<SleepData>) mSleepDataList) {
                    List<SleepDetailData> sleepDetails = sleepData.getSleepDetails();
                    getSleepDetailDatabase(BluetoothDataModel.this).sleepDetailDao().insertAll(sleepDetails);
                    getSleepDatabase(BluetoothDataModel.this).sleepDao().insert(sleepData);
                }
            }
        });
    }

    /**
     * Server records already stored locally for the same timestamp and uid are skipped, so
     * repeated downloads do not duplicate rows.
     */
    @Override
    public void saveServerSleepDataToDao(List mSleepDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (SleepData sleepData : (List<SleepData>) mSleepDataList) {
                    List<SleepData> result = getSleepQueryDatabase(BluetoothDataModel.this).sleepDao().query(sleepData.getTimestamp(), UserOperationManager.get().getUid());
                    // records already stored locally are skipped
                    if (null != result && result.size() != 0) {
                    } else {
                        List<SleepDetailData> sleepDetails = sleepData.getSleepDetails();
                        getSleepDetailInsertDatabase(BluetoothDataModel.this).sleepDetailDao().insertAll(sleepDetails);
                        getSleepInsertDatabase(BluetoothDataModel.this).sleepDao().insert(sleepData);
                    }
                }
            }
        });
    }

    /**
     * Clears the whole QR table before inserting without a transaction; a null list leaves the
     * table empty.
     */
    @Override
    public void saveQRCodeDataListToDao(List qrCodeList) {
        getDatabase().qRCodeDao().deleteAll();

        if (null != qrCodeList) {
            for (Object obj : qrCodeList) {
                getDatabase().qRCodeDao().insert2((QRCodeData) obj);
            }
        }
    }

    /**
     * clearQRCodeData opens its own runInTransaction, which nests in this one, so the delete and
     * the insert commit together.
     */
    @Override
    public void saveQRCodeDataToDao(QRCodeData qrCodeData) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                clearQRCodeData(qrCodeData.getCategory(), qrCodeData.getType());
                getQRCodeInsertDatabase(BluetoothDataModel.this).qRCodeDao().insert2(qrCodeData);
            }
        });
    }

    /**
     * A null type returns every QR code for the current uid; otherwise only codes of that type.
     */
    @Override
    public Flowable getQRCodeDataFromDao(Integer qrCodeType) {
        if (qrCodeType != null) {
            return Flowable.just(getDatabase().qRCodeDao().query(qrCodeType.intValue(), UserOperationManager.get().getUid()));
        } else {
            return Flowable.just(getDatabase().qRCodeDao().query(UserOperationManager.get().getUid()));
        }
    }

    /**
     * A null type filters by category alone.
     */
    @Override
    public Flowable getQRCodeDataFromDao(int category, Integer type) {
        if (type != null) {
            return Flowable.just(getDatabase().qRCodeDao().queryCategoryType(UserOperationManager.get().getUid(), category, type.intValue()));
        } else {
            return Flowable.just(getDatabase().qRCodeDao().queryCategory(UserOperationManager.get().getUid(), category));
        }
    }

    /**
     * The delete runs at call time; the returned Flowable only emits true and does no work on
     * subscription.
     */
    @Override
    public Flowable clearQRCodeData(int category, int type) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                List<QRCodeData> qrCodeDataList = getQRCodeCategoryDatabase(BluetoothDataModel.this).qRCodeDao().queryCategoryType(UserOperationManager.get().getUid(), category, type);
                getQRCodeClearDatabase(BluetoothDataModel.this).qRCodeDao().deleteAll(qrCodeDataList);
            }
        });
        return Flowable.just(true);
    }

    /**
     * Same as the two-argument clear, but every type in the category is removed.
     */
    @Override
    public Flowable clearQRCodeData(int category) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                List<QRCodeData> qrCodeDataList = getQRCodeQueryDatabase(BluetoothDataModel.this).qRCodeDao().queryCategory(UserOperationManager.get().getUid(), category);
                getQRCodeDeleteDatabase(BluetoothDataModel.this).qRCodeDao().deleteAll(qrCodeDataList);
            }
        });
        return Flowable.just(true);
    }

    /**
     * Holding this model's monitor keeps two heart saves on this instance from interleaving their
     * query, delete and insert steps.
     */
    @Override
    public void saveHeartDataToDao(List mHeartDataList) {
        synchronized (this) {
            getDatabase().runInTransaction(new Runnable() {
                @Override
                public void run() {
                    for (HeartData heartData : (List<HeartData>) mHeartDataList) {
                        List<HeartDetailData> heartDetails = heartData.getHeartDetails();
                        // Detail rows are inserted for every record, even when its summary row
                        // already exists.
                        getHeartDetailDatabase(BluetoothDataModel.this).heartDetailDao().insertAll(heartDetails);
                        List<HeartData> dataList = getHeartQueryDatabase(BluetoothDataModel.this).heartDao().query(heartData.getTimestamp(), UserOperationManager.get().getUid());
                        // reuse the id of the last stored record and drop the other duplicates
                        if (null != dataList && dataList.size() > 0) {
                            // With stored rows of ids 4, 7 and 9 at the same timestamp, the new
                            // record takes id 9 and is marked uploaded, then rows 4 and 7 are
                            // deleted.
                            HeartData tmpData = dataList.get(dataList.size() - 1);
                            heartData.setUpload(true);
                            heartData.setId(tmpData.getId());
                            if (dataList.size() > 1) {
                                dataList.remove(tmpData);
                                getHeartDeleteDatabase(BluetoothDataModel.this).heartDao().deleteAll(dataList);
                            }
                        }
                        getHeartInsertDatabase(BluetoothDataModel.this).heartDao().insert(heartData);
                    }
                }
            });
        }
    }

    /**
     * One transaction covers the whole blood list, details before each summary.
     */
    @Override
    public void saveBloodDataToDao(List mBloodDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (BloodData bloodData : (List<BloodData>) mBloodDataList) {
                    List<BloodDetailData> bloodDetails = bloodData.getBloodDetails();
                    getBloodDetailDatabase(BluetoothDataModel.this).bloodDetailDao().insertAll(bloodDetails);
                    getBloodDatabase(BluetoothDataModel.this).bloodDao().insert(bloodData);
                }
            }
        });
    }

    /**
     * One transaction covers the whole glucose list, details before each summary.
     */
    @Override
    public void saveGlucoseDataToDao(List mGlucoseDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (GlucoseData glucoseData : (List<GlucoseData>) mGlucoseDataList) {
                    List<GlucoseDetailData> glucoseDetailDataList = glucoseData.getGlucoseDetailDataList();
                    getGlucoseDetailDatabase(BluetoothDataModel.this).glucoseDetailDao().insertAll(glucoseDetailDataList);
                    getGlucoseDatabase(BluetoothDataModel.this).glucoseDao().insert(glucoseData);
                }
            }
        });
    }

    /**
     * One transaction covers the whole oxygen list, details before each summary.
     */
    @Override
    public void saveOxygenDataToDao(List mOxygenDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (OxygenData oxygenData : (List<OxygenData>) mOxygenDataList) {
                    List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();
                    getOxygenDetailDatabase(BluetoothDataModel.this).oxygenDetailDao().insertAll(oxygenDetailDataList);
                    getOxygenDatabase(BluetoothDataModel.this).oxygenDao().insert(oxygenData);
                }
            }
        });
    }

    /**
     * Runs without a transaction, so a failure partway keeps the earlier records.
     */
    @Override
    public void saveTemperatureDataToDao(List mTemperatureDataList) {
        for (TemperatureData temperatureData : (List<TemperatureData>) mTemperatureDataList) {
            List<TemperatureDetailData> tempDetailData = temperatureData.getTempDetailData();
            getDatabase().temperatureDetailDao().insertAll(tempDetailData);
            getDatabase().temperatureDao().insert(temperatureData);
        }
    }

    /**
     * Fills the passed object's detail list with its sorted segments and returns that same object.
     */
    @Override
    public SleepData getSleepDetailDataFromSleepData(SleepData data) {
        long timestamp = data.getSleepDetailTimestamp();
        List<SleepDetailData> sleepDetails = getDatabase().sleepDetailDao().query(timestamp);
        Collections.sort(sleepDetails, (o1, o2) -> compareSleepDetailByBeginTime(o1, o2));
        data.setSleepDetails(sleepDetails);
        return data;
    }

    /**
     * Splits the day that starts at the record's detail timestamp into 48 slots and gives each the
     * maximum, minimum and latest body temperature falling in it; an empty slot stays at 0.0
     * across the board.
     */
    @Override
    public List getTemperature(TemperatureData data, int sleepBeginMode) {
        List<TemperatureDetailData> details = getDatabase().temperatureDetailDao().query(data.getDetailTimestamp());
        Collections.sort(details, (o1, o2) -> compareTemperatureDetailByTimestamp(o1, o2));

        // one entry per half hour of the day
        List<Tempature> list = new ArrayList<>();
        long beginTime = data.getDetailTimestamp();
        // 86400 seconds divided by 48 gives 1800-second slots; detail timestamps are compared in
        // seconds.
        int intervalSecond = (60 * 60 * 24) / 48;
        for (int i = 0; i < 48; i++) {
            long start = beginTime + (i * intervalSecond);
            long end = beginTime + ((i + 1) * intervalSecond);
            Tempature tempature = new Tempature();
            // start is in seconds, so it is scaled to milliseconds before formatting.
            String timeStamp = DateUtils.formatTimestamp(start * 1000 + "", "");
            tempature.setDateTime(timeStamp);
            double max = 0.0, min = 0.0, avg = 0.0;
            for (int j = 0; j < details.size(); j++) {
                TemperatureDetailData detail = details.get(j);
                long timestamp = detail.getTimestamp();
                if (timestamp >= start && timestamp < end) {
                    // value ends as the last reading in the slot, not an average: readings 36.5
                    // then 36.8 give max 36.8, min 36.5 and value 36.8.
                    avg = detail.getBodyTemp();
                    max = Math.max(max, avg);
                    if (min == 0.0) {
                        min = avg;
                    } else {
                        min = Math.min(min, avg);
                    }
                }
            }
            // A single reading would draw a zero-height range, so min is lowered by one: 36.5
            // alone gives max 36.5 and min 35.5.
            if (min > 0 && min == max) {
                min = min - 1;
            }
            tempature.setMax(max);
            tempature.setMin(min);
            tempature.setValue(avg);
            list.add(tempature);
        }
        return list;
    }

    /**
     * Attaches the sorted oxygen detail rows to the passed object and returns it.
     */
    @Override
    public OxygenData getOxygenDetailDataFromOxygenData(OxygenData data) {
        List<OxygenDetailData> details = getDatabase().oxygenDetailDao().query(data.getOxygenDetailTimestamp());
        Collections.sort(details, (o1, o2) -> compareOxygenDetailByTimestampA(o1, o2));
        data.setOxygenDetailDataList(details);
        return data;
    }

    /**
     * Same 48-slot split as getTemperature with integer oxygen values: 97 then 95 in one slot
     * gives max 97, min 95 and value 95; a lone 96 gives min 95.
     */
    @Override
    public List getOxygenDetailDataFromOxygenData(OxygenData data, int sleepBeginMode) {
        List<OxygenDetailData> details = getDatabase().oxygenDetailDao().query(data.getOxygenDetailTimestamp());
        Collections.sort(details, (o1, o2) -> compareOxygenDetailByTimestampB(o1, o2));
        List<BloodOxygen> list = new ArrayList<>();

        long beginTime = data.getOxygenDetailTimestamp();
        int intervalSecond = (60 * 60 * 24) / 48;
        for (int i = 0; i < 48; i++) {
            long start = beginTime + (i * intervalSecond);
            long end = beginTime + ((i + 1) * intervalSecond);
            BloodOxygen detail = new BloodOxygen();
            String timeStamp = DateUtils.formatTimestamp(start * 1000 + "", "");
            detail.setDateTime(timeStamp);
            int max = 0, min = 0, avg = 0;
            for (int j = 0; j < details.size(); j++) {
                OxygenDetailData sleepDetailData = details.get(j);
                long timestamp = sleepDetailData.getTimestamp();
                if (timestamp >= start && timestamp < end) {
                    avg = sleepDetailData.getOxygen();
                    max = Math.max(max, avg);
                    if (min == 0) {
                        min = avg;
                    } else {
                        min = Math.min(min, avg);
                    }
                }
            }
            if (min > 0 && min == max) {
                min = min - 1;
            }
            detail.setMax(max);
            detail.setMin(min);
            detail.setValue(avg);
            list.add(detail);
        }
        return list;
    }

    /**
     * Attaches the sorted glucose detail rows to the passed object and returns it.
     */
    @Override
    public GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data) {
        List<GlucoseDetailData> details = getDatabase().glucoseDetailDao().query(data.getGlucoseDetailTimestamp());
        Collections.sort(details, (o1, o2) -> compareGlucoseDetailByTimestampA(o1, o2));
        data.setGlucoseDetailDataList(details);
        return data;
    }

    /**
     * Same 48-slot split, returning GlucoseData slot objects whose max, min and glucose follow the
     * temperature rules.
     */
    @Override
    public List getGlucoseDetailDataFromGlucoseData(GlucoseData data, int sleepBeginMode) {
        List<GlucoseDetailData> details = getDatabase().glucoseDetailDao().query(data.getGlucoseDetailTimestamp());
        Collections.sort(details, (o1, o2) -> compareGlucoseDetailByTimestampB(o1, o2));
        List<GlucoseData> list = new ArrayList<>();

        long beginTime = data.getGlucoseDetailTimestamp();
        int intervalSecond = (60 * 60 * 24) / 48;
        for (int i = 0; i < 48; i++) {
            long start = beginTime + (i * intervalSecond);
            long end = beginTime + ((i + 1) * intervalSecond);
            GlucoseData detail = new GlucoseData();
            detail.setGlucoseDetailTimestamp(data.getGlucoseDetailTimestamp());
            // Slot boundaries are in seconds, but the slot's own timestamp is stored in
            // milliseconds.
            detail.setTimestamp(start * 1000);
            String timeStamp = DateUtils.formatTimestamp((start * 1000) + "", "");
            detail.setDateTimes(timeStamp);
            int max = 0, min = 0, glucose = 0;
            for (int j = 0; j < details.size(); j++) {
                GlucoseDetailData sleepDetailData = details.get(j);
                Logger.info(TAG, "datai = " + sleepDetailData.toString());
                long timestamp = sleepDetailData.getTimestamp();
                if (timestamp >= start && timestamp < end) {
                    glucose = sleepDetailData.getGlucose();
                    max = Math.max(max, glucose);
                    if (min == 0) {
                        min = glucose;
                    } else {
                        min = Math.min(min, glucose);
                    }
                }
            }
            if (min > 0 && min == max) {
                min = min - 1;
            }

            detail.setMaxGlucose(max);
            detail.setMinGlucose(min);
            detail.setGlucose(glucose);
            Logger.info(TAG, "data = " + detail.toString());
            list.add(detail);
        }
        return list;
    }

    /**
     * Attaches the sorted heart detail rows to the passed object and returns it.
     */
    @Override
    public HeartData getHeartDetailDataFromHeartData(HeartData data) {
        List<HeartDetailData> heartDetails = getDatabase().heartDetailDao().query(data.getDetailTimestamp());
        Collections.sort(heartDetails, (o1, o2) -> compareHeartDetailByTimestamp(o1, o2));
        data.setHeartDetails(heartDetails);
        return data;
    }

    /**
     * Keeps the rows within six hours before the last row of the query result, one per rounded
     * timestamp, and attaches them unsorted.
     */
    @Override
    public HeartData getHeartDetailDataFromHeartData(HeartData data, int sleepBeginMode) {
        long timestamp = data.getDetailTimestamp();
        List<HeartDetailData> sleepDetails = getDatabase().heartDetailDao().query(timestamp);
        List<HeartDetailData> list = new ArrayList<>();
        if (null != sleepDetails && sleepDetails.size() > 0) {
            Map<Long, HeartDetailData> tmpMap = new LinkedHashMap<>();

            // keep at most the last six hours before the newest entry
            long timestamp1 = data.getDetailTimestamp();
            // The last row of the query result, in the order the DAO returns, sets the window's
            // end.
            HeartDetailData temp = sleepDetails.get(sleepDetails.size() - 1);
            long timestamp2 = temp.getTimestamp();
            // Six hours is 21600 seconds: a last row at 50000 opens the window at 28400.
            long timestamp3 = timestamp2 - 6 * 60 * 60;

            Logger.debug(TAG, "times = " + timestamp1 + "end = " + timestamp2 + "begin = " + timestamp3);
            // The window never starts before the day's detail timestamp: with that at 30000, the
            // window above becomes 30000 to 50000.
            timestamp3 = timestamp3 >= timestamp1 ? timestamp3 : timestamp1;

            for (HeartDetailData detailData : sleepDetails) {
                timestamp = detailData.getTimestamp();
                // Rows rounding to the same key overwrite each other, so the last such row wins
                // while the key keeps its first insertion position.
                long times = DateUtils.roundTimestamp(timestamp);
                if (timestamp >= timestamp3 && timestamp <= timestamp2) {
                    tmpMap.put(times, detailData);
                }
            }
            list = new ArrayList<>(tmpMap.values());
        }
        Logger.debug(TAG, "siez = " + list.size());
        data.setHeartDetails(list);
        return data;
    }

    /**
     * Attaches the sorted blood detail rows to the passed object and returns it.
     */
    @Override
    public BloodData getBloodDetailDataFromBloodData(BloodData data) {
        List<BloodDetailData> bloodDetails = getDatabase().bloodDetailDao().query(data.getBloodDetailTimestamp());
        Collections.sort(bloodDetails, (o1, o2) -> compareBloodDetailByTimestamp(o1, o2));
        data.setBloodDetails(bloodDetails);
        return data;
    }

    /**
     * Splits the day into 144 slots and averages systolic and diastolic readings per slot,
     * returning the passed object with the slots as its details.
     */
    @Override
    public BloodData getBloodDetailDataFromBloodData(BloodData data, int sleepBeginMode) {
        long timestamp = data.getBloodDetailTimestamp();

        List<BloodDetailData> sleepDetails = getDatabase().bloodDetailDao().query(timestamp);

        // average per ten-minute slot of the day
        List<BloodDetailData> list = new ArrayList<>();
        long beginTime = data.getBloodDetailTimestamp();
        // 86400 divided by 144 gives 600-second slots.
        int intervalSecond = (60 * 60 * 24) / 144;
        for (int i = 0; i < 144; i++) {
            long start = beginTime + (i * intervalSecond);
            long end = beginTime + ((i + 1) * intervalSecond);
            BloodDetailData detail = new BloodDetailData();

            // Every slot row carries the summary's id, and its timestamp stays in seconds while
            // its date string is formatted from milliseconds.
            detail.setId(data.getId());
            String timeStamp = DateUtils.formatTimestamp(start * 1000 + "", "");
            detail.setDateTimes(timeStamp);
            detail.setTimestamp(start);

            int avgSbp = 0;
            int avgDbp = 0;
            int count = 0;
            for (int j = 0; j < sleepDetails.size(); j++) {
                BloodDetailData sleepDetailData = sleepDetails.get(j);
                long timestamp1 = sleepDetailData.getTimestamp();
                if (timestamp1 >= start && timestamp1 < end) {
                    int SBP = sleepDetailData.getSBP();
                    int DBP = sleepDetailData.getDBP();
                    avgSbp += SBP;
                    avgDbp += DBP;
                    count += 1;
                }
            }
            // Integer division truncates: SBP 121 and 124 give 245 / 2 = 122; empty slots keep the
            // defaults of a new BloodDetailData.
            if (count > 0) {
                int sbp = avgSbp / count;
                int dbp = avgDbp / count;
                detail.setSBP(sbp);
                detail.setDBP(dbp);
            }
            list.add(detail);
        }

        data.setBloodDetails(list);
        return data;
    }

    /**
     * Attaches step detail rows, earliest first, to the passed object.
     */
    @Override
    public StepData getStepDetailDataFromStepData(StepData data) {
        long timestamp = data.getStepDetailTimestamp();
        List<StepDetailData> stepDetails = getDatabase().stepDetailDao().query(timestamp);
        Collections.sort(stepDetails, (o1, o2) -> compareStepDetailByTimestamp(o1, o2));
        data.setStepDetails(stepDetails);
        return data;
    }

    /**
     * Both dates are parsed as yyyy-MM-dd, and the DAO decides whether the end date is inclusive;
     * the result is not sorted.
     */
    @Override
    public Flowable getOxygenDataFromDao(String startTime, String endTime) {
        long start = DateUtils.toTimestamp(startTime, "yyyy-MM-dd");
        long end = DateUtils.toTimestamp(endTime, "yyyy-MM-dd");
        return Flowable.just(getDatabase().oxygenDao().query(start, end, UserOperationManager.get().getUid()));
    }

    @Override
    public Flowable getGlucoseDataFromDao(String startTime, String endTime) {
        long start = DateUtils.toTimestamp(startTime, "yyyy-MM-dd");
        long end = DateUtils.toTimestamp(endTime, "yyyy-MM-dd");
        return Flowable.just(getDatabase().glucoseDao().query(start, end, UserOperationManager.get().getUid()));
    }

    @Override
    public Flowable getSleepDataFromDao(String startTime, String endTime) {
        long start = DateUtils.toTimestamp(startTime, "yyyy-MM-dd");
        long end = DateUtils.toTimestamp(endTime, "yyyy-MM-dd");
        return Flowable.just(getDatabase().sleepDao().query(start, end, UserOperationManager.get().getUid()));
    }

    /**
     * Passes an extra 0 to the step range query besides start, end and uid.
     */
    @Override
    public Flowable getStepDataFromDao(String startTime, String endTime) {
        long start = DateUtils.toTimestamp(startTime, "yyyy-MM-dd");
        long end = DateUtils.toTimestamp(endTime, "yyyy-MM-dd");
        return Flowable.just(getDatabase().stepDao().query(start, end, UserOperationManager.get().getUid(), 0));
    }

    /**
     * Queries by the day's start timestamp and sorts newest first.
     */
    @Override
    public Flowable getTemperatureDataFromDao(String currentTimes) {
        long start = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        String uid = UserOperationManager.get().getUid();
        List<TemperatureData> detail = getDatabase().temperatureDao().query(start, uid);
        Collections.sort(detail, (o1, o2) -> compareTemperatureForDay(o1, o2));
        return Flowable.just(detail);
    }

    /**
     * Range query for the current uid, sorted newest first with comparator B.
     */
    @Override
    public Flowable getHeartDataFromDao(String startTime, String endTime) {
        long end = DateUtils.toTimestamp(endTime, "yyyy-MM-dd");
        long start = DateUtils.toTimestamp(startTime, "yyyy-MM-dd");
        String uid = UserOperationManager.get().getUid();
        List<HeartData> heart = getDatabase().heartDao().query(start, end, uid);
        Collections.sort(heart, (o1, o2) -> compareHeartByTimestampDescB(o1, o2));
        return Flowable.just(heart);
    }

    /**
     * Range query for the current uid, sorted newest first with comparator B.
     */
    @Override
    public Flowable getBloodDataFromDao(String startTime, String endTime) {
        long start = DateUtils.toTimestamp(startTime, "yyyy-MM-dd");
        long end = DateUtils.toTimestamp(endTime, "yyyy-MM-dd");
        String uid = UserOperationManager.get().getUid();
        List<BloodData> blood = getDatabase().bloodDao().query(start, end, uid);
        Collections.sort(blood, (o1, o2) -> compareBloodByTimestampDescB(o1, o2));
        return Flowable.just(blood);
    }

    /**
     * Inserts one weight record directly.
     */
    @Override
    public void saveWeight(Weight weight) {
        getDatabase().weightDao().insert(weight);
    }

    /**
     * Calls the DAO's deleteAll with no uid, so the scope is set by that DAO.
     */
    @Override
    public void deleteAllWeight() {
        getDatabase().weightDao().deleteAll();
    }

    /**
     * Current uid's weights, oldest first.
     */
    @Override
    public Flowable queryWeight() {
        List<Weight> weight = getDatabase().weightDao().getAll(UserOperationManager.get().getUid());
        Collections.sort(weight, (o1, o2) -> compareWeightByTimestamp(o1, o2));
        return Flowable.just(weight).compose(RxUtils.applySchedulers());
    }

    @Override
    public void saveWeightPlan(WeightPlan weightPlan) {
        getDatabase().weightPlanDao().insert(weightPlan);
    }

    /**
     * Calls deleteAll with no uid argument.
     */
    @Override
    public void deleteWeightPlan() {
        getDatabase().weightPlanDao().deleteAll();
    }

    /**
     * Current uid's glucose records, newest first.
     */
    @Override
    public Flowable getGlucoseDataFromDao() {
        String uid = UserOperationManager.get().getUid();
        List<GlucoseData> glucose = getDatabase().glucoseDao().getAll(uid);
        Collections.sort(glucose, (o1, o2) -> compareGlucoseByTimestampDesc(o1, o2));
        return Flowable.just(glucose).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getOxygenDataFromDao() {
        String uid = UserOperationManager.get().getUid();
        List<OxygenData> oxygen = getDatabase().oxygenDao().getAll(uid);
        Collections.sort(oxygen, (o1, o2) -> compareOxygenByTimestampDesc(o1, o2));
        return Flowable.just(oxygen).compose(RxUtils.applySchedulers());
    }

    /**
     * getAll takes no uid here, unlike most full-list reads.
     */
    @Override
    public Flowable getSleepDataFromDao() {
        return Flowable.just(getDatabase().sleepDao().getAll());
    }

    /**
     * Current uid's sleep records, newest first.
     */
    @Override
    public Flowable getSleepDataFromDao(int type) {
        List<SleepData> sleepDataList = getDatabase().sleepDao().query(UserOperationManager.get().getUid());
        Collections.sort(sleepDataList, (o1, o2) -> compareSleepByTimestampDesc(o1, o2));
        return Flowable.just(sleepDataList).compose(RxUtils.applySchedulers());
    }

    /**
     * getAll takes no uid here, unlike most full-list reads.
     */
    @Override
    public Flowable getStepDataFromDao() {
        return Flowable.just(getDatabase().stepDao().getAll());
    }

    /**
     * Current uid's blood records, newest first with comparator C.
     */
    @Override
    public Flowable getBloodDataFromDao() {
        List<BloodData> bloodDataList = getDatabase().bloodDao().getAll(UserOperationManager.get().getUid());
        Collections.sort(bloodDataList, (o1, o2) -> compareBloodByTimestampDescC(o1, o2));
        return Flowable.just(bloodDataList).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getHeartDataFromDao() {
        String uid = UserOperationManager.get().getUid();
        List<HeartData> heartDataList = getDatabase().heartDao().getAll(uid);
        Collections.sort(heartDataList, (o1, o2) -> compareHeartByTimestampDescC(o1, o2));
        return Flowable.just(heartDataList).compose(RxUtils.applySchedulers());
    }


    /**
     * One day's blood records for the current uid, newest first with comparator A.
     */
    @Override
    public Flowable getBloodDataFromDao(String currentTimes) {
        long start = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");

        String uid = UserOperationManager.get().getUid();
        List<BloodData> blood = getDatabase().bloodDao().query(start, uid);
        Collections.sort(blood, (o1, o2) -> compareBloodByTimestampDescA(o1, o2));
        return Flowable.just(blood);
    }

    /**
     * The pending-upload query takes no uid.
     */
    @Override
    public Flowable getBloodDataNoUploadFromDao() {
        List<BloodData> blood = getDatabase().bloodDao().query(false, 0);
        Collections.sort(blood, (o1, o2) -> compareBloodNoUpload(o1, o2));
        return Flowable.just(blood);
    }

    /**
     * Returned in DAO order with no sort.
     */
    @Override
    public Flowable getGlucoseDataFromDao(String currentTimes) {
        long start = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        String uid = UserOperationManager.get().getUid();
        List glucose = getDatabase().glucoseDao().query(start, uid);
        return Flowable.just(glucose);
    }

    @Override
    public Flowable getGlucoseDataNoUploadFromDao() {
        List<GlucoseData> glucose = getDatabase().glucoseDao().query(false, 0);
        Collections.sort(glucose, (o1, o2) -> compareGlucoseNoUpload(o1, o2));
        return Flowable.just(glucose);
    }

    /**
     * Returned in DAO order with no sort.
     */
    @Override
    public Flowable getOxygenDataFromDao(String currentTimes) {
        long start = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        String uid = UserOperationManager.get().getUid();
        List oxygen = getDatabase().oxygenDao().query(start, uid);
        return Flowable.just(oxygen);
    }

    /**
     * Unlike the other pending-upload reads, passes 90 rather than 0 as the second argument.
     */
    @Override
    public Flowable getOxygenDataNoUploadFromDao() {
        List<OxygenData> oxygen = getDatabase().oxygenDao().query(false, 90);
        Collections.sort(oxygen, (o1, o2) -> compareOxygenNoUpload(o1, o2));
        return Flowable.just(oxygen);
    }

    /**
     * One day's heart records for the current uid, newest first with comparator A.
     */
    @Override
    public Flowable getHeartDataFromDao(String currentTimes) {
        long start = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        String uid = UserOperationManager.get().getUid();
        List<HeartData> heart = getDatabase().heartDao().query(start, uid);
        Collections.sort(heart, (o1, o2) -> compareHeartByTimestampDescA(o1, o2));
        return Flowable.just(heart);
    }

    /**
     * Unlike most pending-upload reads, this one also filters by uid.
     */
    @Override
    public Flowable getHeartDataNoUploadFromDao() {
        List<HeartData> heart = getDatabase().heartDao().query(false, 0, UserOperationManager.get().getUid());
        Collections.sort(heart, (o1, o2) -> compareHeartByTimestampDescD(o1, o2));
        return Flowable.just(heart);
    }

    @Override
    public Flowable getStepDataFromDao(String currentTimes) {
        long start = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        return Flowable.just(getDatabase().stepDao().query(start, UserOperationManager.get().getUid())).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getStepDataNoUploadFromDao() {
        return Flowable.just(getDatabase().stepDao().query(false, 0));
    }

    @Override
    public Flowable getSleepDataFromDao(String currentTimes) {
        long start = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        return Flowable.just(getDatabase().sleepDao().query(start, UserOperationManager.get().getUid()));
    }

    @Override
    public Flowable getSleepDataNoUploadFromDao() {
        return Flowable.just(getDatabase().sleepDao().query(false, 0));
    }

    @Override
    public Flowable getTemperatureDataFromDao() {
        String uid = UserOperationManager.get().getUid();
        List<TemperatureData> temperatureDataList = getDatabase().temperatureDao().getAll(uid);
        Collections.sort(temperatureDataList, (o1, o2) -> compareTemperatureByTimestampDesc(o1, o2));
        return Flowable.just(temperatureDataList).compose(RxUtils.applySchedulers());
    }

    /**
     * Passes 10 as the second argument of the pending-upload query.
     */
    @Override
    public Flowable getTemperatureDataNoUploadFromDao() {
        List<TemperatureData> temperature = getDatabase().temperatureDao().query(false, 10);
        Collections.sort(temperature, (o1, o2) -> compareTemperatureNoUpload(o1, o2));
        return Flowable.just(temperature);
    }

    /**
     * Merges the incoming list into all stored rows, then writes the merged list back with
     * insertAll, without a transaction.
     */
    @Override
    public void saveDeviceAdapterData(List adapterDataList) {
        List<DeviceAdapterData> list = getDatabase().deviceAdapterDao().getAll();
        // With nothing stored, every incoming item is simply added.
        if (null == list || list.size() <= 0) {
            if (null == list)
                list = new ArrayList<>();
            list.addAll(adapterDataList);
        } else {
            for (Object obj : adapterDataList) {
                DeviceAdapterData data = (DeviceAdapterData) obj;
                boolean equals = false;
                for (int i = 0; i < list.size(); i++) {
                    DeviceAdapterData deviceAdapterData = list.get(i);
                    // An item replaces a stored row only when id, number and devicePlan all match;
                    // otherwise it is appended, so one id with a new number becomes a second
                    // entry.
                    if (deviceAdapterData.getId().equals(data.getId())
                            && deviceAdapterData.getNumber() == data.getNumber()
                            && deviceAdapterData.getDevicePlan() == data.getDevicePlan()) {
                        equals = true;
                        data.setId(deviceAdapterData.getId());
                        list.set(i, data);
                        break;
                    }
                }
                if (!equals) {
                    list.add(data);
                }
            }
        }
        getDatabase().deviceAdapterDao().insertAll(list);
    }

    /**
     * Copies the feature flags from the nested AppConfig onto the record before storing, so
     * readers need only the flat fields.
     */
    @Override
    public void saveDeviceAdapterData(DeviceAdapterData adapterData) {
        if (null == adapterData)
            return;
        AppConfig app = adapterData.getApp();
        if (null != app) {
            adapterData.setAppFound(app.isAppFound());
            adapterData.setAppMember(app.isAppMember());
            adapterData.setAppWatchFaceNonFree(app.isAppWatchFaceNonFree());
            adapterData.setAppHaveFun(app.isAppHaveFun());
            adapterData.setAppRecreational(app.isAppRecreational());
            adapterData.setAppWatchFaceMember(app.isAppWatchFaceMember());
            adapterData.setAppWatchGameMember(app.isAppWatchGameMember());
        }
        getDatabase().runInTransaction(new Runnable() {
            // Orders by updateTime newest first, parsing it as a long; a non-numeric value throws
            // and aborts the transaction.
            public int compareDeviceAdaptersByUpdateTime(DeviceAdapterData o1, DeviceAdapterData o2) {
                return Long.compare(Long.parseLong(o2.getUpdateTime()), Long.parseLong(o1.getUpdateTime()));
            }

            @Override
            public void run() {
                // Every stored row with the same devicePlan and number is deleted before the
                // insert, so one row per pair remains.
                List<DeviceAdapterData> datas = getDeviceAdapterQueryDatabase(BluetoothDataModel.this).deviceAdapterDao().query(adapterData.getDevicePlan(), adapterData.getNumber());
                Collections.sort(datas, (o1, o2) -> compareDeviceAdaptersByUpdateTime(o1, o2));
                if (datas.size() > 0) {
                    getDeviceAdapterDeleteDatabase(BluetoothDataModel.this).deviceAdapterDao().deleteAll(datas);
                }
                getDeviceAdapterInsertDatabase(BluetoothDataModel.this).deviceAdapterDao().insert(adapterData);
            }
        });
    }

    /**
     * A null argument returns at once.
     */
    @Override
    public void deleteDeviceAdapterData(DeviceAdapterData adapterData) {
        if (null == adapterData) {
            return;
        }
        getDatabase().deviceAdapterDao().delete(adapterData);
    }

    /**
     * Deleting first keeps the table at one row, which getAppConfigFromDao requires.
     */
    @Override
    public void addAppConfig(AppConfigData appConfigData) {
        getDatabase().appConfigDao().deleteAll();
        getDatabase().appConfigDao().insert(appConfigData);
    }

    @Override
    public void delAppConfig() {
        getDatabase().appConfigDao().deleteAll();
    }

    /**
     * Returns a row only when exactly one exists; zero or several rows give null.
     */
    @Override
    public AppConfigData getAppConfigFromDao() {
        List<AppConfigData> list = getDatabase().appConfigDao().getAll();
        if (null != list && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Starts from a response built with true; a code in the expected form is parsed and marked not
     * valid, any other code is returned unchanged.
     */
    @Override
    public QRCodeResp handleQRCode(String qrCode) {
        QRCodeResp resp = new QRCodeResp(true);
        // expected form: ...?m=<number>:<connect flag>:<mac>
        if (!TextUtils.isEmpty(qrCode) && qrCode.contains("?m=")) {
            // Limit -1 keeps trailing empty parts; index 1 is the text after the first m=.
            String temp = qrCode.split("m=", -1)[1];
            String[] strings = temp.split(":");
            // Requires exactly three colon-separated parts, so a mac already written with colons
            // gives more parts and is not parsed.
            if (strings.length == 3) {
                String tempMac = strings[2];
                // Only the exact text 1 sets the connect flag: ?m=12:1:<mac> gives number 12,
                // connect true and the mac reformatted with colons by LocaleUtils.formatMac.
                boolean isGPS = "1".equals(strings[1]);
                try {
                    resp.setNumber(Integer.parseInt(strings[0]));
                } catch (Exception e) {
                    // number stays unset when it is not numeric
                }
                resp.setValid(false);
                resp.setConnect(isGPS);
                tempMac = LocaleUtils.formatMac(tempMac, ":");
                resp.setMacAddress(tempMac);
            }
        }
        return resp;
    }

    /**
     * Removes the summary for the current uid and stored mac, then the details for that day's
     * timestamp.
     */
    @Override
    public void deleteStepData(String currentTimes) {
        long timestamp = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        getDatabase().stepDao().delete(timestamp, UserOperationManager.get().getUid(), UserOperationManager.get().getMac());
        getDatabase().stepDetailDao().delete(timestamp);
    }

    /**
     * Removes the summary for the current uid, then the details for that day's timestamp.
     */
    @Override
    public void deleteSleep(String currentTimes) {
        long timestamp = DateUtils.toTimestamp(currentTimes, "yyyy-MM-dd");
        getDatabase().sleepDao().delete(timestamp, UserOperationManager.get().getUid());
        getDatabase().sleepDetailDao().delete(timestamp);
    }

    /**
     * Sends only the type in the body; the QR text goes as a separate argument.
     */
    @Override
    public Flowable updateQRCode(String qrCodeText, Integer type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().updateQrCode(qrCodeText, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Same body as updateQRCode, sent to the clear endpoint.
     */
    @Override
    public Flowable clearQRCode(String qrCodeText, Integer type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi().clearQrCode(qrCodeText, body).compose(RxUtils.applySchedulers());
    }

    /**
     * Inserts one medal directly; updateMedal changes an existing row.
     */
    @Override
    public void saveMedal(MedalData medalData) {
        getDatabase().medalDao().insert(medalData);
    }

    @Override
    public void updateMedal(MedalData medalData) {
        getDatabase().medalDao().update(medalData);
    }

    /**
     * Every medal query is scoped to the current uid.
     */
    @Override
    public List queryMedal() {
        return getDatabase().medalDao().getAll(UserOperationManager.get().getUid());
    }

    @Override
    public List queryMedal(String date, int type, int sportType) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), date, type, sportType);
    }

    @Override
    public List queryMedal(String date, int type) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), date, type);
    }

    @Override
    public List queryMedal(int type) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), type);
    }

    @Override
    public List queryMedal(int type, int sportType) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), type, sportType);
    }

    /**
     * The delete runs at call time; the Flowable only emits true.
     */
    @Override
    public Flowable clearDialData() {
        getDatabase().watchFaceDao().deleteAll();
        return Flowable.just(Boolean.TRUE);
    }

    /**
     * Incoming records take the id of a stored record with the same date-time string, so the
     * insert lands on the stored row's id; with several matches the last one wins.
     */
    @Override
    public void saveSportDataToDao(List mSportDataList) {
        List<SportDetailData> sportList = queryAllSport();
        if (sportList.size() > 0) {
            // reuse ids of stored records with the same start time
            for (SportDetailData data : (List<SportDetailData>) mSportDataList) {
                for (SportDetailData data1 : sportList) {
                    String dateTimes = data.getDateTimes();
                    String dateTimes1 = data1.getDateTimes();
                    // Records missing a date-time on either side are never matched.
                    if (null == dateTimes || null == dateTimes1)
                        continue;
                    if (dateTimes1.equals(dateTimes)) {
                        data.setId(data1.getId());
                    }
                }
            }
            getDatabase().sportDetailDao().insertAll(mSportDataList);
        } else {
            getDatabase().sportDetailDao().insertAll(mSportDataList);
        }
    }
}
