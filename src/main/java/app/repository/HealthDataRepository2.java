/*
 * Wraps the app's server API and local database behind one abstract repository for a wearable
 * health app. Upload methods flatten local summary records and their detail rows into JSON or
 * multipart bodies, send them through getApi2(), and return the call as a Flowable with the shared
 * scheduler transformer applied. Local methods read and write the DAOs from getDatabase(), almost
 * always scoped to the current user's uid from UserOperationManager. Detail rows live in their own
 * tables keyed by a detail timestamp, so a summary must go through its getXDetailDataFromXData
 * method before an upload can see its details. Chart methods fold a day of detail rows into fixed
 * 10- or 30-minute buckets.
 */
package app.repository;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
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
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.MenstrualCycle;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.bean.sport.SportAnalysis;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.http.bean.AppConfig;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VerifyCode;
import com.cylalia.lib_core.http.bean.VerifyCodeEncrypt;
import com.cylalia.lib_core.http.bean.VerifyCodeRequest;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.Md5Util;
import com.cylalia.lib_core.tool.RsaUtils;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.WearDataRepository;
import app.device.WearBleManager;
import app.mvp.BaseModel;

import io.reactivex.Flowable;

import java.io.File;
import java.io.UnsupportedEncodingException;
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
 * Abstract, so a concrete subclass finishes the WearDataRepository contract; getApi2(),
 * getDatabase() and the context field are inherited from BaseModel and used by nearly every method
 * below.
 */
public abstract class HealthDataRepository2 extends BaseModel implements WearDataRepository {
    /**
     * Log tag for Logger calls in the Google, QQ and WeChat logins and in the step and glucose
     * paths.
     */
    private static final String TAG = "y";

    /**
     * The context kept by BaseModel is what getMenstrual later passes to SPUtils to read the cycle
     * preferences.
     */
    public HealthDataRepository2(Context context) {
        super(context);
    }

    @Override
    public Flowable bindDevice(String token, int devicePlan, int number, String uuid, String mac, String version, String sessionKey, String thirdNumber) {
        JSONObject jsonObject = new JSONObject();
        // With literal keys and int or String values these puts do not throw, so the catch exists
        // only because put declares the checked JSONException.
        try {
            jsonObject.put("devicePlan", devicePlan);
            jsonObject.put("number", number);
            jsonObject.put("uuid", uuid);
            jsonObject.put("mac", mac);
            jsonObject.put("version", version);
            jsonObject.put("sessionKey", sessionKey);
            jsonObject.put("thirdNumber", thirdNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // okhttp3's create(MediaType, String) encodes the text in the charset named by the media
        // type, here UTF-8; every JSON body in this class is built this way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Every network call here except getStravaOauthToken goes through
        // RxSchedulers.ioToMainThread(), so callers get one scheduler setup and do not add their
        // own.
        return getApi2().bindDevice(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable unbindDevice(String token) {
        return getApi2().unbindDevice(token)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadHeartData(String token, List<HeartData> heartDataList) {
        // Builds a JSON array with one object per day summary. An empty list still posts "[]". A
        // null list throws NullPointerException from the for-each before any request is built,
        // because only JSONException is caught.
        JSONArray jsonArray = new JSONArray();
        try {
            for (HeartData heartData : heartDataList) {
                JSONObject item = new JSONObject();
                item.put("max", heartData.getMaxHeart());
                item.put("min", heartData.getMinHeart());
                item.put("avg", heartData.getAvgHeart());
                item.put("dateTime", heartData.getDateTimes());
                List<HeartDetailData> heartDetailDataList = heartData.getHeartDetails();


                // Details go out as one flat string instead of a nested array: each reading is
                // heart|dateTimes|status, and readings are joined by commas. For example, readings
                // (72, t1, 0) and (75, t2, 1) become "72|t1|0,75|t2|1".
                StringBuilder stringBuilder = new StringBuilder();
                // A null or empty detail list leaves the builder empty, so the day is still sent
                // with details set to "".
                if (heartDetailDataList != null && heartDetailDataList.size() > 0) {
                    // Sorts the caller's own list in place by HeartDetailData's natural order, so
                    // the stored summary object is also reordered. Blood, glucose, oxygen and
                    // temperature details are sent in the order they arrive.
                    Collections.sort(heartDetailDataList);
                    boolean isFirst = true;
                    for (HeartDetailData heartDetailData : heartDetailDataList) {
                        // The isFirst flag puts a comma before every reading except the first, so
                        // the string has no leading or trailing separator.
                        if (isFirst) {
                            isFirst = false;
                            stringBuilder
                                    .append(heartDetailData.getHeart())
                                    .append("|")
                                    .append(heartDetailData.getDateTimes())
                                    .append("|")
                                    .append(heartDetailData.getStatus());
                        } else {
                            stringBuilder.append(",")
                                    .append(heartDetailData.getHeart())
                                    .append("|")
                                    .append(heartDetailData.getDateTimes())
                                    .append("|")
                                    .append(heartDetailData.getStatus());
                        }

                    }
                }
                item.put("details", stringBuilder.toString());
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadHeartData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadBloodData(String token, List<BloodData> bloodDataList) {
        // Same day-per-object layout as the heart upload, with six blood pressure aggregates.
        // Details are not sorted here and keep the order of getBloodDetails().
        JSONArray jsonArray = new JSONArray();
        try {
            for (BloodData bloodData : bloodDataList) {
                JSONObject item = new JSONObject();
                item.put("maxSBP", bloodData.getMaxSBP());
                item.put("maxDBP", bloodData.getMaxDBP());
                item.put("minSBP", bloodData.getMinSBP());
                item.put("minDBP", bloodData.getMinDBP());
                item.put("avgSBP", bloodData.getAvgSBP());
                item.put("avgDBP", bloodData.getAvgDBP());
                item.put("dateTime", bloodData.getDateTimes());
                List<BloodDetailData> bloodDetailDataList = bloodData.getBloodDetails();

                // Each reading is SBP|DBP|dateTimes, joined by commas. For example, 120/80 at t1
                // and 118/79 at t2 give "120|80|t1,118|79|t2".
                StringBuilder stringBuilder = new StringBuilder();
                if (bloodDetailDataList != null && bloodDetailDataList.size() > 0) {
                    boolean isFirst = true;
                    for (BloodDetailData bloodDetailData : bloodDetailDataList) {
                        if (isFirst) {
                            isFirst = false;
                            stringBuilder
                                    .append(bloodDetailData.getSBP())
                                    .append("|")
                                    .append(bloodDetailData.getDBP())
                                    .append("|")
                                    .append(bloodDetailData.getDateTimes());
                        } else {
                            stringBuilder.append(",")
                                    .append(bloodDetailData.getSBP())
                                    .append("|")
                                    .append(bloodDetailData.getDBP())
                                    .append("|")
                                    .append(bloodDetailData.getDateTimes());
                        }

                    }
                }
                item.put("details", stringBuilder.toString());
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadBloodData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadGlucoseData(String token, List<GlucoseData> glucoseDataList) {
        // Glucose days carry max, min and avg plus a details string. A null list throws before any
        // request, as in the other uploads.
        JSONArray jsonArray = new JSONArray();
        try {
            for (GlucoseData glucoseData : glucoseDataList) {
                JSONObject item = new JSONObject();
                item.put("max", glucoseData.getMaxGlucose());
                item.put("min", glucoseData.getMinGlucose());
                item.put("avg", glucoseData.getAvgGlucose());
                item.put("dateTime", glucoseData.getDateTimes());
                List<GlucoseDetailData> glucoseDetailDataList = glucoseData.getGlucoseDetailDataList();

                // Each reading is glucose|dateTimes, comma-joined. For example, 6 at t1 and 7 at
                // t2 give "6|t1,7|t2". An empty or null detail list yields "".
                StringBuilder stringBuilder = new StringBuilder();
                if (glucoseDetailDataList != null && glucoseDetailDataList.size() > 0) {
                    boolean isFirst = true;
                    for (GlucoseDetailData glucoseDetailData : glucoseDetailDataList) {
                        if (isFirst) {
                            isFirst = false;
                            stringBuilder.append(glucoseDetailData.getGlucose()).append("|").append(glucoseDetailData.getDateTimes());
                        } else {
                            stringBuilder.append(",").append(glucoseDetailData.getGlucose()).append("|").append(glucoseDetailData.getDateTimes());
                        }

                    }
                }
                item.put("details", stringBuilder.toString());
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadGlucoseData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadOxygenData(String token, List<OxygenData> oxygenDataList) {
        // Oxygen days use the same max/min/avg layout and the same two-field detail encoding as
        // glucose, sent to the oxygen endpoint.
        JSONArray jsonArray = new JSONArray();
        try {
            for (OxygenData oxygenData : oxygenDataList) {
                JSONObject item = new JSONObject();
                item.put("max", oxygenData.getMaxOxygen());
                item.put("min", oxygenData.getMinOxygen());
                item.put("avg", oxygenData.getAvgOxygen());
                item.put("dateTime", oxygenData.getDateTimes());
                List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();

                // For example, readings 97 at t1 and 95 at t2 become "97|t1,95|t2".
                StringBuilder stringBuilder = new StringBuilder();
                if (oxygenDetailDataList != null && oxygenDetailDataList.size() > 0) {
                    boolean isFirst = true;
                    for (OxygenDetailData oxygenDetailData : oxygenDetailDataList) {
                        if (isFirst) {
                            isFirst = false;
                            stringBuilder.append(oxygenDetailData.getOxygen()).append("|").append(oxygenDetailData.getDateTimes());
                        } else {
                            stringBuilder.append(",").append(oxygenDetailData.getOxygen()).append("|").append(oxygenDetailData.getDateTimes());
                        }

                    }
                }
                item.put("details", stringBuilder.toString());
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadOxygenData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadTemperatureData(String token, List<TemperatureData> temperatureData) {
        // Each temperature day carries body aggregates under max/min/avg and shell aggregates
        // under their own keys. The request goes to the API's uploadTempData call.
        JSONArray jsonArray = new JSONArray();
        try {
            for (TemperatureData temperatureData1 : temperatureData) {
                JSONObject item = new JSONObject();
                item.put("max", temperatureData1.getMaxTemp());
                item.put("min", temperatureData1.getMinTemp());
                item.put("avg", temperatureData1.getAvgTemp());
                item.put("maxShellTemp", temperatureData1.getMaxShellTemp());
                item.put("minShellTemp", temperatureData1.getMinShellTemp());
                item.put("avgShellTemp", temperatureData1.getAvgShellTemp());
                item.put("dateTime", temperatureData1.getDateTimes());
                List<TemperatureDetailData> heartDetailDataList = temperatureData1.getTempDetailData();

                // Within one reading, body and shell temperature are joined by '-' and then '|'
                // comes before the time. For example, 36.5 and 33.1 at t1 give "36.5-33.1|t1", and
                // readings are comma-joined.
                StringBuilder stringBuilder = new StringBuilder();
                if (heartDetailDataList != null && heartDetailDataList.size() > 0) {
                    boolean isFirst = true;
                    for (TemperatureDetailData heartDetailData : heartDetailDataList) {
                        if (isFirst) {
                            isFirst = false;
                            stringBuilder
                                    .append(heartDetailData.getBodyTemp())
                                    .append("-")
                                    .append(heartDetailData.getShellTemp())
                                    .append("|")
                                    .append(heartDetailData.getDateTimes());
                        } else {
                            stringBuilder.append(",")
                                    .append(heartDetailData.getBodyTemp())
                                    .append("-")
                                    .append(heartDetailData.getShellTemp())
                                    .append("|")
                                    .append(heartDetailData.getDateTimes());
                        }
                    }
                }
                item.put("details", stringBuilder.toString());
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadTempData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadStepData(String token, List<StepData> stepDataList) {
        // Builds the step upload from each day that passes the filter below. Details are sent as a
        // JSON array serialized into a string field, not as a nested array.
        JSONArray jsonArray = new JSONArray();
        try {
            // Today's date in DateUtils.formatDate's form. It is compared as a string with each
            // day's getDateTimes(), so both must use the same format for the match to work.
            String nowTime = DateUtils.formatDate(new Date());
            for (StepData stepData : stepDataList) {
                // A day goes out if it has any steps, or if it has zero steps and is today. For
                // example, yesterday at 0 steps is skipped, while today at 0 steps is sent.
                if ((stepData.getTotalStep() == 0 && nowTime.equals(stepData.getDateTimes())) || stepData.getTotalStep() > 0) {
                    JSONObject item = new JSONObject();
                    item.put("step", stepData.getTotalStep());
                    // The total distance is scaled by 1000 and rounded to a whole number. For
                    // example, 2.3456 becomes 2346.
                    item.put("distance", Math.round(stepData.getTotalDistance() * 1000.0));
                    item.put("calories", stepData.getTotalCalorie());
                    item.put("duration", Math.round(stepData.getTotalDistance() * 0.62137d));
                    item.put("dateTime", stepData.getDateTimes());
                    List<StepDetailData> stepDetailDataList = stepData.getStepDetails();
                    // Only detail rows with positive realStep are kept. If every detail row is
                    // zero, details is "[]", while a null or empty detail list gives "".
                    if (stepDetailDataList != null && stepDetailDataList.size() > 0) {
                        JSONArray detailJsonArray = new JSONArray();
                        for (StepDetailData stepDetailData : stepDetailDataList) {
                            if (stepDetailData.getRealStep() > 0) {
                                JSONObject detail = new JSONObject();
                                detail.put("dateTime", stepDetailData.getDateTimes());
                                detail.put("step", stepDetailData.getRealStep());
                                // Per-detail distance uses the same ×1000 rounding as the day
                                // total. For example, 0.0124 becomes 12.
                                detail.put("distance", Math.round(stepDetailData.getRealDistance() * 1000.0));
                                detail.put("calories", stepDetailData.getRealCalorie());
                                detailJsonArray.put(detail);
                            }
                        }
                        item.put("details", detailJsonArray.toString());
                    } else {
                        item.put("details", "");
                    }
                    jsonArray.put(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadStepData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadSleepData(String token, List<SleepData> sleepDataList) {
        // Sends one object per night with times, durations, wake count and a stringified array of
        // sleep segments.
        JSONArray jsonArray = new JSONArray();
        try {
            for (SleepData sleepData : sleepDataList) {
                JSONObject item = new JSONObject();
                String fallSleepTime = sleepData.getFallSleepTime();
                String awakeTime = sleepData.getAwakeTime();
                // A time exactly 16 characters long (date, hours and minutes) gets ":00" appended
                // so seconds are present. Other lengths pass through unchanged. A null time is
                // left null, and org.json's put then omits that key entirely.
                if (fallSleepTime != null && fallSleepTime.length() == 16) {
                    fallSleepTime = fallSleepTime + ":00";
                }
                if (awakeTime != null && awakeTime.length() == 16) {
                    awakeTime = awakeTime + ":00";
                }
                item.put("fallSleepTime", fallSleepTime);
                item.put("awakeTime", awakeTime);
                item.put("lightDuration", sleepData.getLightSleepDuration());
                item.put("deepDuration", sleepData.getDeepSleepDuration());
                item.put("awakeDuration", sleepData.getAwakeDuration());
                item.put("awakeCount", sleepData.getAwakeCount());
                item.put("dateTime", sleepData.getDateTimes());
                List<SleepDetailData> sleepDetailDataList = sleepData.getSleepDetails();
                // Each segment keeps begin, end, duration and mode, in whatever order
                // getSleepDetails() holds them. A null or empty list sends details as "".
                if (sleepDetailDataList != null && sleepDetailDataList.size() > 0) {
                    JSONArray detailJsonArray = new JSONArray();
                    for (SleepDetailData sleepDetailData : sleepDetailDataList) {
                        JSONObject detail = new JSONObject();
                        detail.put("beginTime", sleepDetailData.getBeginDateTimes());
                        detail.put("endTime", sleepDetailData.getEndDateTimes());
                        detail.put("sleepDuration", sleepDetailData.getSleepDuration());
                        detail.put("sleepMode", sleepDetailData.getSleepBeginMode());
                        detailJsonArray.put(detail);
                    }
                    item.put("details", detailJsonArray.toString());
                } else {
                    item.put("details", "");
                }
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadSleepData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadSportData(String token, List<SportDetailData> sportDetailDataList) {
        // Sends one object per sport session with its summary, its per-series detail arrays, and a
        // nested ext object serialized to a string.
        JSONArray jsonArray = new JSONArray();
        try {
            for (SportDetailData sportDetailData : sportDetailDataList) {
                // A session with a negative duration, step count, calorie or distance is skipped
                // silently. Zero passes, so an empty session is still sent.
                if (sportDetailData.getDuration() >= 0 &&
                        sportDetailData.getStepNumber() >= 0 &&
                        sportDetailData.getCalorie() >= 0 &&
                        sportDetailData.getDistance() >= 0) {
                    JSONObject item = new JSONObject();
                    item.put("dateTime", sportDetailData.getDateTimes());
                    item.put("type", sportDetailData.getSportType());
                    item.put("duration", sportDetailData.getDuration());
                    item.put("step", sportDetailData.getStepNumber());
                    item.put("pace", sportDetailData.getPace());
                    item.put("heartRate", sportDetailData.getHeart());
                    item.put("calories", sportDetailData.getCalorie());
                    item.put("distance", sportDetailData.getDistance());
                    item.put("speed", sportDetailData.getSpeed());
                    item.put("cadence", sportDetailData.getCadence());
                    item.put("stride", sportDetailData.getStride());
                    item.put("altitude", sportDetailData.getAltitude());
                    item.put("maxStride", sportDetailData.getMaxStride());
                    item.put("minStride", sportDetailData.getMinStride());
                    item.put("cadenceArr", sportDetailData.getStepFrequencyDetails());
                    item.put("strideArr", sportDetailData.getStrideDetails());
                    item.put("heartRateArr", sportDetailData.getHeartDetails());
                    item.put("stepArr", sportDetailData.getStepDetail());
                    item.put("calorieArr", sportDetailData.getCalorieDetails());
                    item.put("coordinateArr", sportDetailData.getSportTrajectoryDetails());
                    item.put("paceArr", sportDetailData.getPaceDetails());
                    item.put("speedArr", sportDetailData.getSpeedDetails());
                    item.put("altitudeArr", sportDetailData.getAltitudeDetails());
                    item.put("deviceType", sportDetailData.getDeviceType());
                    // The session's getSport_id() is sent twice: here as extSportId, and again
                    // inside ext as sportId.
                    item.put("extSportId", sportDetailData.getSport_id());
                    // ext gathers the extra metrics: heart-rate, pace, speed and cadence extremes,
                    // elevation, training effect, GPS series, swim fields and triathlon leg
                    // splits. Any null String getter leaves its key out.
                    JSONObject extJson = new JSONObject();
                    extJson.put("maxHeartRate", sportDetailData.getMaxHeart());
                    extJson.put("minHeartRate", sportDetailData.getMinHeart());
                    extJson.put("maxPace", sportDetailData.getMaxPace());
                    extJson.put("minPace", sportDetailData.getMinPace());
                    extJson.put("maxSpeed", sportDetailData.getMaxSpeed());
                    extJson.put("minSpeed", sportDetailData.getMinSpeed());
                    extJson.put("maxCadence", sportDetailData.getMaxCadence());
                    extJson.put("minCadence", sportDetailData.getMinCadence());
                    extJson.put("heartRateZoneArr", sportDetailData.getHeartRateZoneArr());
                    extJson.put("fatloss", sportDetailData.getFatloss());
                    extJson.put("riseHeight", sportDetailData.getRiseHeight());
                    extJson.put("dropHeight", sportDetailData.getDropHeight());
                    extJson.put("upDistance", sportDetailData.getUpDistance());
                    extJson.put("maxAltitude", sportDetailData.getMaxAltitude());
                    extJson.put("minAltitude", sportDetailData.getMinAltitude());
                    extJson.put("aerobicEffect", sportDetailData.getAerobicEffect());
                    extJson.put("anaerobicEffect", sportDetailData.getAnaerobicEffect());
                    extJson.put("recoveryTime", sportDetailData.getRecoveryTime());
                    extJson.put("hrRecovery", sportDetailData.getHrRecovery());
                    extJson.put("verSpeed", sportDetailData.getVerSpeed());
                    extJson.put("avgHorSpeed", sportDetailData.getAvgHorSpeed());
                    extJson.put("gpsMinuteArr", sportDetailData.getGpsMinuteArr());
                    extJson.put("gpsRoundArr", sportDetailData.getGpsRoundArr());
                    extJson.put("gpsCoordinateArr", sportDetailData.getGpsCoordinateArr());
                    extJson.put("roundDistance", sportDetailData.getRoundDistance());
                    extJson.put("laps", sportDetailData.getLaps());
                    extJson.put("swolf", sportDetailData.getSwolf());
                    extJson.put("avgStrokes", sportDetailData.getAvgStrokes());
                    extJson.put("swimStyle", sportDetailData.getSwimStyle());
                    extJson.put("poolLength", sportDetailData.getPoolLength());
                    extJson.put("sportId", sportDetailData.getSport_id());
                    extJson.put("swimDistance", sportDetailData.getSwimDistance());
                    extJson.put("swimDuration", sportDetailData.getSwimDuration());
                    extJson.put("cycleDistance", sportDetailData.getCycleDistance());
                    extJson.put("cycleDuration", sportDetailData.getCycleDuration());
                    extJson.put("runDistance", sportDetailData.getRunDistance());
                    extJson.put("runDuration", sportDetailData.getRunDuration());
                    extJson.put("firstTranDuration", sportDetailData.getFirstTranDuration());
                    extJson.put("secondTranDuration", sportDetailData.getSecondTranDuration());
                    extJson.put("swimSportId", sportDetailData.getSwimSportId());
                    extJson.put("cycleSportId", sportDetailData.getCycleSportId());
                    extJson.put("runSportId", sportDetailData.getRunSportId());
                    // The ext object is measured as serialized text, because the size check below
                    // counts its UTF-8 bytes.
                    String extStr = extJson.toString();
                    try {
                        // drop the GPS coordinates when the ext payload gets too large
                        int extStrBytes = extStr.getBytes("UTF-8").length;
                        // Only gpsCoordinateArr is removed. If the rest of ext is still over 50000
                        // bytes, it is sent at that size anyway. For example, a 72000-byte ext
                        // with a 30000-byte coordinate array shrinks to about 42000 and is sent.
                        if (extStrBytes > 50000) {
                            extJson.remove("gpsCoordinateArr");
                            extStr = extJson.toString();
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                    // ext is stored as a string value, so the server receives escaped JSON text
                    // inside the item.
                    item.put("ext", extStr);
                    jsonArray.put(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadSportData(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateHeartData(String token, String start, long end) {
        return getApi2().updateHeartData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateBloodData(String token, String start, long end) {
        return getApi2().updateBloodData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateGlucoseData(String token, String start, long end) {
        return getApi2().updateGlucoseData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateOxygenData(String token, String start, long end) {
        return getApi2().updateOxygenData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateStepData(String token, String start, long end) {
        return getApi2().updateStepData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateTemperatureData(String token, String start, long end) {
        // The temperature download maps onto the API's updateTempData name.
        return getApi2().updateTempData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateSleepData(String token, String start, long end) {
        return getApi2().updateSleepData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateSportData(String token, String start, long end) {
        return getApi2().updateSportData(token, start, end)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public List queryAllSport() {
        return getDatabase().sportDetailDao().query(UserOperationManager.get().getUid());
    }

    @Override
    public Flowable loginPhone(String phone, String password, String prefix) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
            jsonObject.put("nationCode", prefix);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // currentDeviceMac is passed to the API call as a separate first argument, in addition to
        // its copy in the body.
        return getApi2().loginPhone(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginPhoneVerCode(String phone, String prefix, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verifyCode", code);
            jsonObject.put("nationCode", prefix);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginPhoneVerCode(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginEmail(String email, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("password", password);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginEmail(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginEmailVerCode(String email, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("verifyCode", code);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginEmailVerCode(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateUserInfo(ServerUserInfo data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", data.getPassword());
            jsonObject.put("name", data.getName());
            jsonObject.put("gender", data.getGender());
            jsonObject.put("birthday", data.getBirthday());
            jsonObject.put("age", data.getAge());
            jsonObject.put("height", data.getHeight());
            jsonObject.put("weight", data.getWeight());
            jsonObject.put("weight2", data.getWeight2());
            jsonObject.put("unit", data.getUnit());
            jsonObject.put("country", data.getCountry());
            jsonObject.put("city", data.getCity());
            jsonObject.put("lat", data.getLat());
            jsonObject.put("lon", data.getLon());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().updateUser(data.getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadHeadImage(ServerUserInfo data, File file) {
        // okhttp3's file body reads the file only when the request is written, so a missing or
        // unreadable file fails the request at send time, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        // The token goes both in the form params and as the first API argument. The type value 1
        // is sent as is.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", data.getToken());
        params.put("type", 1);

        return getApi2().uploadHeadImage(data.getToken(), params, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getOfflineMap() {
        return getApi2().getOfflineMap()
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getHelpConfig() {
        return getApi2().helpConfig()
                .compose(RxSchedulers.ioToMainThread());
    }


    @Override
    public Flowable checkRegisterEmail(String email) {
        return getApi2().checkRegisterEmail(email, AppConfig2.selectedIndex)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable sendRegisterEmailVerifyCode(String email) {
        return getApi2().sendRegisterEmailVerifyCode(email, AppConfig2.selectedIndex)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable registerEmail(String email, String password, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("password", password);
            jsonObject.put("verifyCode", code);
            jsonObject.put("app", AppConfig2.selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().registerEmail(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable checkForgetEmail(String email) {
        return getApi2().checkForgetEmail(email, AppConfig2.selectedIndex)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable sendForgetEmailVerifyCode(String email) {
        return getApi2().sendForgetEmailVerifyCode(email, AppConfig2.selectedIndex)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updatePasswordByEmail(String email, String password, String verCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("password", password);
            jsonObject.put("verifyCode", verCode);
            jsonObject.put("app", AppConfig2.selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().updatePasswordByEmail(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginGoogle(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("googleIdToken", token);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            Logger.logWarning(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginGoogle(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginGoogleWithId(String googleId, String googleName, String googlePic) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("googleId", googleId);
            jsonObject.put("googleName", googleName);
            jsonObject.put("googlePic", googlePic);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            Logger.logWarning(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginGoogle(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginAnonymously(String deviceUniqueId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceUniqueId", deviceUniqueId);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginAnonymously(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getAuthInfo(String code, String scope, String clientId, String clientSecret) {
        return getApi2().getAuthInfo(UserOperationManager.get().getToken(), code, scope, clientId, clientSecret)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getStravaOauthToken(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", AppConstants.appId);
            jsonObject.put("client_secret", AppConstants.appSecret);
            jsonObject.put("code", code);
            jsonObject.put("grant_type", "authorization_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Posts to a full external URL through externalLinks and, unlike every other call here,
        // applies no scheduler transformer, so the caller decides which threads subscribe and
        // observe.
        return getApi2().externalLinks("https://www.strava.com/api/v3/oauth/token", body);
    }

    @Override
    public Flowable updatePasswordByPhone(String phone, String prefix, String password, String authCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("nationCode", prefix);
            jsonObject.put("password", password);
            jsonObject.put("verifyCode", authCode);
            jsonObject.put("app", AppConfig2.selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().updatePasswordByPhone(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable registerPhone(String phone, String prefix, String password, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("nationCode", prefix);
            jsonObject.put("password", password);
            jsonObject.put("verifyCode", code);
            jsonObject.put("app", AppConfig2.selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().registerPhone(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginTwitter(String twitterId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("twitterId", twitterId);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginTwitter(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginFacebook(String facebookId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("facebookId", facebookId);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginFacebook(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginQQ(String openId, String accessToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qqOpenid", openId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("oauthConsumerKey", AppConfig2.qqAppId);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            Logger.logWarning(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginQQ(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginOneStep(String token, String carrier) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobileToken", token);
            jsonObject.put("carrier", carrier);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().loginOneStep(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable loginWeChat(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wxCode", token);
            jsonObject.put("app", AppConfig2.selectedIndex);
            jsonObject.put("appVersion", AppConfig2.currentDeviceMac);
        } catch (JSONException e) {
            Logger.logWarning(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // selectedIndex is an Integer, so the null check must come first; without it, == 7 would
        // unbox null and throw. A value of 7 uses loginWeChat, and anything else, including null,
        // uses loginWeChat2.
        if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 7) {
            return getApi2().loginWeChat(body)
                    .compose(RxSchedulers.ioToMainThread());
        } else {
            return getApi2().loginWeChat2(body)
                    .compose(RxSchedulers.ioToMainThread());
        }
    }


    @Override
    public Flowable updateQRCode(String token, Integer type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().updateQrCode(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadQrCode(String token, String qrCodeText, int type, int wh, int hei, String remark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qrCodeText", qrCodeText);
            jsonObject.put("width", wh);
            jsonObject.put("height", hei);
            jsonObject.put("type", type);
            jsonObject.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().uploadQrCode(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable clearQRCode(String token, Integer type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().clearQrCode(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadSportImage(String token, File file, String dateTime) {
        // Same multipart layout as the head image, but the only extra form field is the session's
        // dateTime.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        HashMap<String, Object> params = new HashMap<>();
        params.put("dateTime", dateTime);

        return getApi2().uploadSportImage(token, params, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadMedal(List<MedalData> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (MedalData medalData : list) {
                JSONObject item = new JSONObject();
                item.put("type", medalData.getType());
                item.put("iconId", medalData.getIconId());
                item.put("sportType", medalData.getSportType());
                item.put("unitType", medalData.getUnitType());
                item.put("dateTime", medalData.getDateTime());
                item.put("recordTime", medalData.getRecordTime());
                jsonArray.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArray.toString());
        return getApi2().uploadMedal(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable downloadMedal() {
        // The request body is an empty JSON object, "{}". The token alone selects whose medals
        // come back.
        JSONObject item = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), item.toString());
        return getApi2().downloadMedal(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable downloadWeight(long timestamp, long timestamp1) {
        JSONObject item = new JSONObject();
        try {
            item.put("startTime", timestamp);
            item.put("endTime", timestamp1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), item.toString());
        return getApi2().downloadWeight(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable downloadWeightPlan() {
        // The weight plan is fetched with an empty "{}" body, like downloadMedal.
        JSONObject item = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), item.toString());
        return getApi2().downloadWeightPlan(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public void saveWeight(Weight weight) {
        getDatabase().weightDao().insert(weight);
    }

    @Override
    public void deleteAllWeight() {
        // deleteAll takes no uid, so its scope is whatever the DAO's deleteAll covers, not just
        // the current user.
        getDatabase().weightDao().deleteAll();
    }

    /**
     * Returns the user's weights oldest first, while most other reads in this class return newest
     * first.
     */
    @Override
    public Flowable queryWeight() {
        List<Weight> weightList = getDatabase().weightDao().getAll(UserOperationManager.get().getUid());
        weightList.sort(Comparator.comparingLong(Weight::getTimestamp));
        // Flowable.just receives an already-built list, so the database query ran on the calling
        // thread. The composed schedulers only affect where the value is delivered.
        return Flowable.just(weightList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public void saveWeightPlan(WeightPlan weightPlan) {
        getDatabase().weightPlanDao().insert(weightPlan);
    }

    @Override
    public void deleteWeightPlan() {
        // Clears the weight plan table through the DAO's deleteAll, with no uid argument.
        getDatabase().weightPlanDao().deleteAll();
    }

    @Override
    public Flowable sendRegisterPhoneVerifyCode(int type, String prefix, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("nationCode", prefix);
            jsonObject.put("phone", phone);
            jsonObject.put("app", AppConfig2.selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().sendRegisterPhoneVerifyCode(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable sendRegisterPhoneVerifyCodeV2(int type, String prefix, String phone) {
        // The fields match the plain request, but they are carried in a Gson-serialized bean and
        // not in a JSONObject.
        VerifyCode verifyCode = new VerifyCode();
        verifyCode.setType(type);
        verifyCode.setNationCode(prefix);
        verifyCode.setPhone(phone);
        verifyCode.setApp(AppConfig2.selectedIndex);
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.setData(verifyCode);
        // The current time in milliseconds is used as the request timestamp and also seeds the
        // nonce.
        long time = System.currentTimeMillis();
        String rand = "";
        // The nonce is Md5Util's digest of the millisecond time written as decimal text.
        String nonce = Md5Util.md5(time + "");
        // If the digest has at least 16 characters, only the first 16 are kept. A shorter or null
        // digest is used as is, and Gson omits a null field by default.
        if (nonce != null && nonce.length() >= 16) {
            nonce = nonce.substring(0, 16);
        }
        verifyCodeRequest.setTimestamp(time);
        verifyCodeRequest.setNonceStr(nonce);
        Gson gson = new Gson();
        String json = gson.toJson(verifyCodeRequest);
        // The key bytes are decoded from the embedded Base64 text on every call and passed to
        // RsaUtils.publicKeyFromBytes.
        byte[] data = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCY32oOT2uCJ5DzC8+w7RIRcq6b1gz7GFmx96oXLy7R7owvTnLC5lI0IOqdR81/ShSRoa14LukYo3QXTQ5/IFwEyANr5o59rXzTaFs0m+4VY4J3QR0/g3OL5md37DqFvdL6JZCEE4Q7mdDMEagfkcbH2lhvS86asanTlI5I6pI/hQIDAQAB", Base64.DEFAULT);
        try {
            // the request is RSA-encrypted with the server's public key
            byte[] bytes = RsaUtils.encrypt(json, RsaUtils.publicKeyFromBytes(data));
            // Android's Base64.DEFAULT wraps the output with line breaks, so the encrypt value
            // holds newlines unless the server strips them. If encryption throws, rand stays ""
            // and an empty encrypt value is sent.
            rand = Base64.encodeToString(bytes, Base64.DEFAULT);
            Logger.logInfo("hq", "content = " + json + " str = " + rand);
        } catch (Exception ef) {
            ef.printStackTrace();
        }

        // The body the server receives is only this wrapper, holding the Base64 ciphertext; none
        // of the plain fields are sent.
        VerifyCodeEncrypt verifyCodeEncrypt = new VerifyCodeEncrypt();
        verifyCodeEncrypt.setEncrypt(rand);
        String encryptJson = gson.toJson(verifyCodeEncrypt);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), encryptJson);
        return getApi2().sendRegisterPhoneVerifyCodeV2(body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable checkPhoneVerifyCode(int type, String prefix, String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("nationCode", prefix);
            jsonObject.put("phone", phone);
            jsonObject.put("verifyCode", code);
            jsonObject.put("app", AppConfig2.selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().checkPhoneVerifyCode(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable checkEmailVerifyCode(String email, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("verifyCode", code);
            jsonObject.put("app", AppConfig2.selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().checkEmailVerifyCode(AppConfig2.currentDeviceMac, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable findByDevicePlanAndNumber(String token, int devicePlan) {
        return getApi2().findByDevicePlanAndNumber(token, devicePlan)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable updateFirmwareVersionFromServer(String token, int devicePlan, int number) {
        return getApi2().updateFirmware(token, devicePlan, number)
                .compose(RxSchedulers.ioToMainThread());
    }


    @Override
    public void deleteStepData(String dateStr) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        getDatabase().stepDao().delete(timestamp, UserOperationManager.get().getUid(), UserOperationManager.get().getMac());
        getDatabase().stepDetailDao().delete(timestamp);
    }

    @Override
    public void deleteSleep(String dateStr) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        getDatabase().sleepDao().delete(timestamp, UserOperationManager.get().getUid());
        getDatabase().sleepDetailDao().delete(timestamp);
    }

    @Override
    public Flowable clearDialData() {
        getDatabase().watchFaceDao().deleteAll();
        return Flowable.just(true);
    }

    @Override
    public Flowable pointComplete(int type, int count) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("amount", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().pointComplete(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable findByUpdateTime(String updateTime) {
        String token = UserOperationManager.get().getToken();
        if (TextUtils.isEmpty(updateTime)) {
            return getApi2().findByUpdateTime(token)
                    .compose(RxSchedulers.ioToMainThread());
        } else {
            return getApi2().findByUpdateTime(token, updateTime)
                    .compose(RxSchedulers.ioToMainThread());
        }
    }

    @Override
    public Flowable findCurrentUser(String token) {
        return getApi2().findCurrentUser(token)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getMenstrual(String startDate, String endDate) {
        List<MenstrualCycle> menstrualCycleList = new ArrayList<>();
        // The defaults apply when no preference is stored: today as the most recent period start,
        // a 5-day period and a 28-day cycle. The history defaults to an empty list.
        String recentDay = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", DateUtils.formatDate(new Date()));
        int periodDuration = (Integer) SPUtils.getUserPreference(context, "menstrual_period_duration", 5);
        int intervalDuration = (Integer) SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);
        List historyList = SPUtils.getListPreference(context, "menstrual_history", new ArrayList<>());
        String today = DateUtils.formatDate(new Date());
        for (int i = 0; i < 14; i++) {
            String date = DateUtils.offsetDate(i, startDate, "yyyy-MM-dd");
            DateUtils.toDate(date, "yyyy-MM-dd").getTime();
            // Each day's status comes from LanguageUtils.getMenstrualStatus, using the history,
            // the last start, the cycle length and the period length.
            int status = LanguageUtils.getMenstrualStatus(historyList, recentDay, date, intervalDuration, periodDuration);
            MenstrualCycle menstrualCycle = new MenstrualCycle();
            menstrualCycle.setDate(date);
            menstrualCycle.setStatus(status);
            // Only the entry whose date string equals today's formatted date is flagged, so a
            // window that excludes today flags nothing.
            if (today.equals(date)) {
                menstrualCycle.setToday(true);
            }
            menstrualCycleList.add(menstrualCycle);
        }
        return Flowable.just(menstrualCycleList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getMensturalHistory(String token) {
        JSONObject item = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), item.toString());
        return getApi2().getMensturalHistory(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> sportDetailDataList) {
        SportAnalysis sportAnalysis = new SportAnalysis();

        SportAnalysis.UserDTO user = new SportAnalysis.UserDTO();
        user.setBirthday(UserOperationManager.get().getBirth());
        // The weight is cast to int, which truncates: 65.8 becomes 65.
        user.setWeight((int) UserOperationManager.get().getWeight());
        user.setSex(UserOperationManager.get().getGander());
        user.setHeight(UserOperationManager.get().getHeight());
        // The step goal is read from MyApp's preferences, defaulting to 5000 when none is stored.
        Integer targetStep = (Integer) SPUtils.getUserPreference(MyApp.getInstance(), "step_goal", 5000);
        user.setTargetStepNumber(targetStep);
        sportAnalysis.setUser(user);

        List<SportAnalysis.UserSportsDTO> userSportsDTOS = new ArrayList<>();
        for (SportDetailData sportDetailData : sportDetailDataList) {
            long id = sportDetailData.getSport_id();
            SportAnalysis.UserSportsDTO userSports = new SportAnalysis.UserSportsDTO();

            // The long sport id is narrowed to int. Ids above Integer.MAX_VALUE would wrap.
            userSports.setAppSportId((int) id);
            // With no watch connected, the stored mac of the last watch stands in for its
            // address, and the model is left out when no device adapter data is loaded.
            BluetoothDevice connectDevice = WearBleManager.getInstance().getConnectDevice();
            userSports.setWatchId(connectDevice != null ? connectDevice.getAddress() : UserOperationManager.get().getMac());
            DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
            userSports.setWatchModel(adapterData != null ? String.valueOf(adapterData.getNumber()) : null);
            userSports.setStartDate(sportDetailData.getDateTimes());
            userSports.setSportType(sportDetailData.getSportType());
            // Speed and distance are truncated to int by the casts. For example, 9.9 becomes 9.
            userSports.setAvgSpeed((int) sportDetailData.getSpeed());
            userSports.setActTime(sportDetailData.getDuration());
            userSports.setDistance((int) sportDetailData.getDistance());
            userSports.setAvgHeart(sportDetailData.getHeart());
            userSports.setMaxHeart(sportDetailData.getMaxHeart());
            userSports.setAvgFrequency(sportDetailData.getCadence());
            userSports.setAerobic(sportDetailData.getAerobicEffect());
            userSports.setAnaerobic(sportDetailData.getAnaerobicEffect());
            userSports.setSwolf(sportDetailData.getSwolf());
            userSports.setAvgStroke(sportDetailData.getAvgStrokes());
            List<Integer> heartrateRangeData = null;
            List<Integer> speedData = null;
            String heartRateZoneArr = sportDetailData.getHeartRateZoneArr();
            String gpsMinuteArr = sportDetailData.getGpsMinuteArr();
            // A zone string with no comma, even a single valid number, is skipped, so the zone
            // data stays unset. Any non-numeric entry throws NumberFormatException, and the whole
            // call fails before a request exists.
            if (!TextUtils.isEmpty(heartRateZoneArr) && heartRateZoneArr.contains(",")) {
                String[] tempHrs = heartRateZoneArr.split(",");
                heartrateRangeData = new ArrayList<>();
                for (String hr : tempHrs) {
                    int zone = Integer.parseInt(hr);
                    heartrateRangeData.add(zone);
                }
                userSports.setHeartrateRangeData(heartrateRangeData);
            }
            // As with zones, a minute string without a comma is ignored. Parse errors in the
            // comparator or in the speed field propagate out of this method.
            if (!TextUtils.isEmpty(gpsMinuteArr) && gpsMinuteArr.contains(",")) {
                String[] tempGpsHrs = gpsMinuteArr.split(",");
                // entries look like "minute|...|...|speed|..."; order them by minute
                Arrays.sort(tempGpsHrs, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        String[] parts1 = s1.split("\\|");
                        String[] parts2 = s2.split("\\|");
                        long minute1 = Long.parseLong(parts1[0]);
                        long minute2 = Long.parseLong(parts2[0]);
                        return Long.compare(minute1, minute2);
                    }
                });
                speedData = new ArrayList<>();
                for (String gpsArr : tempGpsHrs) {
                    String[] data = gpsArr.split("\\|");
                    // Only entries with at least six '|' fields contribute, and field 3 is the
                    // value kept as speed. For example, "3|a|b|120|c|d,1|a|b|100|c|d" sorts to
                    // minute 1 then minute 3 and yields [100, 120].
                    if (data.length >= 6) {
                        int speed = Integer.parseInt(data[3]);
                        speedData.add(speed);
                    }
                }
                userSports.setSpeedData(speedData);
            }
            userSportsDTOS.add(userSports);
        }

        sportAnalysis.setUserSports(userSportsDTOS);

        Gson gson = new Gson();
        String json = gson.toJson(sportAnalysis);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return getApi2().uploadSportAnalysis(token, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getTemperatureDataFromDao() {
        List<TemperatureData> temperatureDataList = getDatabase().temperatureDao().getAll(UserOperationManager.get().getUid());
        temperatureDataList.sort(Comparator.comparingLong(TemperatureData::getTimestamp).reversed());
        return Flowable.just(temperatureDataList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getGlucoseDataFromDao() {
        List<GlucoseData> glucoseDataList = getDatabase().glucoseDao().getAll(UserOperationManager.get().getUid());
        glucoseDataList.sort(Comparator.comparingLong(GlucoseData::getTimestamp).reversed());
        return Flowable.just(glucoseDataList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getOxygenDataFromDao() {
        List<OxygenData> oxygenDataList = getDatabase().oxygenDao().getAll(UserOperationManager.get().getUid());
        oxygenDataList.sort(Comparator.comparingLong(OxygenData::getTimestamp).reversed());
        return Flowable.just(oxygenDataList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getBloodDataFromDao() {
        List<BloodData> bloodDataList = getDatabase().bloodDao().getAll(UserOperationManager.get().getUid());
        bloodDataList.sort(Comparator.comparingLong(BloodData::getTimestamp).reversed());
        return Flowable.just(bloodDataList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getHeartDataFromDao() {
        List<HeartData> heartDataList = getDatabase().heartDao().getAll(UserOperationManager.get().getUid());
        heartDataList.sort(Comparator.comparingLong(HeartData::getTimestamp).reversed());
        return Flowable.just(heartDataList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getStepDataFromDao() {
        // Unlike the sorted readers, these two return every row from getAll() with no uid filter,
        // no sort and no scheduler transformer.
        return Flowable.just(getDatabase().stepDao().getAll());
    }

    @Override
    public Flowable getSleepDataFromDao() {
        return Flowable.just(getDatabase().sleepDao().getAll());
    }

    @Override
    public Flowable getSleepDataFromDao(int type) {
        List<SleepData> sleepDataList = getDatabase().sleepDao().query(UserOperationManager.get().getUid());
        sleepDataList.sort(Comparator.comparingLong(SleepData::getTimestamp).reversed());
        return Flowable.just(sleepDataList).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getSportDetailDataFromDao() {
        List<SportDetailData> sportDetailDataList = getDatabase().sportDetailDao().getAll();
        sportDetailDataList.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        return Flowable.just(sportDetailDataList);
    }

    @Override
    public void saveSportDetailDataToDao(SportDetailData sportDetailData) {
        getDatabase().sportDetailDao().insert(sportDetailData);
    }

    @Override
    public Flowable getSportDetailDataNoUploadFromDao() {
        List<SportDetailData> sportDetailDataList = getDatabase().sportDetailDao().query(false, 0);
        sportDetailDataList.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        return Flowable.just(sportDetailDataList);
    }

    @Override
    public Flowable getSportDetailDataNoUploadAnalysisFromDao() {
        List<SportDetailData> sportDetailDataList = getDatabase().sportDetailDao().queryNeedAnalysis(false, 0);
        sportDetailDataList.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        return Flowable.just(sportDetailDataList);
    }

    @Override
    public void saveMedal(MedalData p09M3103MedalInfo) {
        getDatabase().medalDao().insert(p09M3103MedalInfo);
    }

    @Override
    public void updateMedal(MedalData p09M3103MedalInfo) {
        getDatabase().medalDao().update(p09M3103MedalInfo);
    }

    @Override
    public void delAppConfig() {
        getDatabase().appConfigDao().deleteAll();
    }

    @Override
    public void addAppConfig(AppConfigData appConfigData) {
        // Clearing first keeps the table to one row, which getAppConfigFromDao depends on.
        getDatabase().appConfigDao().deleteAll();
        getDatabase().appConfigDao().insert(appConfigData);
    }

    @Override
    public AppConfigData getAppConfigFromDao() {
        List<AppConfigData> list = getDatabase().appConfigDao().getAll();
        // Returns the row only when exactly one exists. An empty table, or more than one row,
        // gives null.
        if (list != null && list.size() == 1) {
            return list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void saveStepDataToDao(List<StepData> stepDataList) {
        // Logs the count before the loop, so a null list fails here with NullPointerException.
        Logger.logInfo(TAG, "mStepDataList = " + stepDataList.size());
        for (StepData stepData : stepDataList) {
            Logger.logInfo(TAG, "stepData = " + stepData.toString());
            List<StepDetailData> stepDetailDataList = stepData.getStepDetails();
            // Detail rows are stored before their day summary. This runs without runInTransaction,
            // unlike the sleep, oxygen, glucose, heart and blood savers, so each insert commits
            // separately.
            getDatabase().stepDetailDao().insertAll(stepDetailDataList);
            getDatabase().stepDao().insert(stepData);
        }
    }

    @Override
    public Flowable getStepDataNoUploadFromDao() {
        // Days matched by query(false, 0), each with its detail rows reattached so that
        // uploadStepData can encode them.
        List<StepData> stepDataList = getDatabase().stepDao().query(false, 0);
        stepDataList.forEach(this::getStepDetailDataFromStepData);
        return Flowable.just(stepDataList);
    }

    @Override
    public void saveSportDataToDao(List<SportDetailData> sportDetailDataList) {
        // Matches incoming sessions to the current user's stored ones by their dateTimes string.
        List<SportDetailData> oldSportDetailDataList = queryAllSport();
        if (oldSportDetailDataList.size() > 0) {
            for (SportDetailData sportDetailData : sportDetailDataList) {
                for (SportDetailData oldSportDetailData : oldSportDetailDataList) {
                    String newDate = sportDetailData.getDateTimes();
                    String oldDate = oldSportDetailData.getDateTimes();
                    if (newDate != null && oldDate != null) {
                        if (oldDate.equals(newDate)) {
                            // A match gives the new session the stored row's id. If several stored
                            // rows share the date, the last one in the loop wins. For example, a
                            // new session at t1 takes the id of the old t1 row.
                            sportDetailData.setId(oldSportDetailData.getId());
                        }
                    }
                }
            }
            // Both branches insert the same list; the only difference is whether ids were copied
            // first.
            getDatabase().sportDetailDao().insertAll(sportDetailDataList);
        } else {
            getDatabase().sportDetailDao().insertAll(sportDetailDataList);
        }
    }

    @Override
    public StepData getStepDetailDataFromStepData(StepData stepData) {
        // Details are looked up by the summary's step-detail timestamp, not by its id. The result
        // is sorted oldest first and set on the same object that is returned, which is why forEach
        // can call this purely for its effect.
        List<StepDetailData> stepDetailDataList = getDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
        stepDetailDataList.sort(Comparator.comparingLong(StepDetailData::getTimestamp));
        stepData.setStepDetails(stepDetailDataList);
        return stepData;
    }

    @Override
    public void saveSleepDataToDao(List<SleepData> sleepDataList) {
        // The transaction writes every night's segments and summary together, or none of them if
        // an insert throws.
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (SleepData sleepData : sleepDataList) {
                    List<SleepDetailData> sleepDetailDataList = sleepData.getSleepDetails();
                    getDatabase().sleepDetailDao().insertAll(sleepDetailDataList);
                    getDatabase().sleepDao().insert(sleepData);
                }
            }
        });
    }

    @Override
    public void saveServerSleepDataToDao(List<SleepData> sleepDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (SleepData sleepData : sleepDataList) {
                    // A night is inserted only if no row exists for its timestamp and the current
                    // uid, so local data always wins over the server copy. A duplicate later in
                    // the same list is also skipped, because the first one's insert is already
                    // visible inside the transaction.
                    List<SleepData> alreadySleepDataList = getDatabase().sleepDao().query(sleepData.getTimestamp(), UserOperationManager.get().getUid());
                    if (alreadySleepDataList == null || alreadySleepDataList.size() == 0) {
                        List<SleepDetailData> sleepDetailDataList = sleepData.getSleepDetails();
                        getDatabase().sleepDetailDao().insertAll(sleepDetailDataList);
                        getDatabase().sleepDao().insert(sleepData);
                    }
                }
            }
        });
    }


    @Override
    public Flowable getSleepDataNoUploadFromDao() {
        // Nights matched by query(false, 0), with segments reattached for uploadSleepData.
        List<SleepData> sleepDataList = getDatabase().sleepDao().query(false, 0);
        sleepDataList.forEach(this::getSleepDetailDataFromSleepData);
        return Flowable.just(sleepDataList);
    }

    @Override
    public SleepData getSleepDetailDataFromSleepData(SleepData sleepData) {
        // Segments are sorted by begin time so they chart in order, and are set on the night
        // object passed in.
        List<SleepDetailData> sleepDetailDataList = getDatabase().sleepDetailDao().query(sleepData.getSleepDetailTimestamp());
        sleepDetailDataList.sort(Comparator.comparingLong(SleepDetailData::getBeginTime));
        sleepData.setSleepDetails(sleepDetailDataList);
        return sleepData;
    }

    @Override
    public Flowable getStepDataFromDao(String date) {
        // The date string is converted with the same yyyy-MM-dd pattern used at save time, so this
        // matches the day's key timestamp.
        long targetTimestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        List<StepData> stepDataList = getDatabase().stepDao().query(targetTimestamp, UserOperationManager.get().getUid());
        stepDataList.forEach(this::getStepDetailDataFromStepData);
        return Flowable.just(stepDataList)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getSleepDataFromDao(String date) {
        // Loads the user's night for the given day.
        long targetTimestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        List<SleepData> sleepDataList = getDatabase().sleepDao().query(targetTimestamp, UserOperationManager.get().getUid());
        // The day view charts the night's segments, which are kept in their own table.
        sleepDataList.forEach(this::getSleepDetailDataFromSleepData);
        return Flowable.just(sleepDataList);
    }

    @Override
    public Flowable getOxygenDataFromDao(String date) {
        // Returns the user's oxygen day for the date, with its detail rows attached and sorted.
        long targetTimestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        List<OxygenData> oxygenDataList = getDatabase().oxygenDao().query(targetTimestamp, UserOperationManager.get().getUid());
        oxygenDataList.forEach(this::getOxygenDetailDataFromOxygenData);
        return Flowable.just(oxygenDataList);
    }

    @Override
    public void saveOxygenDataToDao(List<OxygenData> oxygenData) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // The loop variable shadows the captured list, but the expression after the colon
                // still means the list, because the loop variable is only in scope inside the loop
                // body.
                for (OxygenData oxygenData : oxygenData) {
                    List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();
                    getDatabase().oxygenDetailDao().insertAll(oxygenDetailDataList);
                    getDatabase().oxygenDao().insert(oxygenData);
                }
            }
        });
    }

    @Override
    public Flowable getOxygenDataNoUploadFromDao() {
        // Rows from query(false, 90), newest first, each with its detail rows attached.
        List<OxygenData> oxygenDataList = getDatabase().oxygenDao().query(false, 90);
        oxygenDataList.sort(Comparator.comparingLong(OxygenData::getTimestamp).reversed());
        oxygenDataList.forEach(this::getOxygenDetailDataFromOxygenData);
        return Flowable.just(oxygenDataList);
    }

    @Override
    public OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData) {
        // Oxygen details are keyed by the summary's oxygen-detail timestamp, sorted oldest first,
        // and set on the summary passed in.
        List<OxygenDetailData> oxygenDetailDataList = getDatabase().oxygenDetailDao().query(oxygenData.getOxygenDetailTimestamp());
        oxygenDetailDataList.sort(Comparator.comparingLong(OxygenDetailData::getTimestamp));
        oxygenData.setOxygenDetailDataList(oxygenDetailDataList);
        return oxygenData;
    }

    @Override
    public Flowable getGlucoseDataFromDao(String date) {
        long targetTimestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        // A single glucose day for the date, with its detail rows attached.
        List<GlucoseData> glucoseDataList = getDatabase().glucoseDao().query(targetTimestamp, UserOperationManager.get().getUid());
        glucoseDataList.forEach(this::getGlucoseDetailDataFromGlucoseData);
        return Flowable.just(glucoseDataList);
    }

    @Override
    public Flowable getGlucoseDataFromDao(String dateStr, String dateStr1) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        long timestamp1 = DateUtils.dateToTimestamp(dateStr1, "yyyy-MM-dd");
        // The range read returns summaries only, in DAO order, with no details attached.
        return Flowable.just(getDatabase().glucoseDao().query(timestamp, timestamp1, UserOperationManager.get().getUid()));
    }

    @Override
    public void saveGlucoseDataToDao(List<GlucoseData> glucoseData) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Same shadowing as in the oxygen saver: the expression after the colon still
                // refers to the captured list parameter.
                for (GlucoseData glucoseData : glucoseData) {
                    List<GlucoseDetailData> glucoseDetailDataList = glucoseData.getGlucoseDetailDataList();
                    getDatabase().glucoseDetailDao().insertAll(glucoseDetailDataList);
                    getDatabase().glucoseDao().insert(glucoseData);
                }
            }
        });
    }

    @Override
    public Flowable getGlucoseDataNoUploadFromDao() {
        // Rows from query(false, 0), newest first, each with details attached for
        // uploadGlucoseData.
        List<GlucoseData> glucoseDataList = getDatabase().glucoseDao().query(false, 0);
        glucoseDataList.sort(Comparator.comparingLong(GlucoseData::getTimestamp).reversed());
        glucoseDataList.forEach(this::getGlucoseDetailDataFromGlucoseData);
        return Flowable.just(glucoseDataList);
    }

    @Override
    public GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData) {
        // Loads this day's readings by its glucose-detail timestamp and sorts them oldest first in
        // place.
        List<GlucoseDetailData> glucoseDetailDataList =
                getDatabase().glucoseDetailDao().query(glucoseData.getGlucoseDetailTimestamp());
        glucoseDetailDataList.sort(Comparator.comparingLong(GlucoseDetailData::getTimestamp));
        glucoseData.setGlucoseDetailDataList(glucoseDetailDataList);
        return glucoseData;
    }

    @Override
    public List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int num) {
        List<GlucoseDetailData> dataList = getDatabase().glucoseDetailDao().query(glucoseData.getGlucoseDetailTimestamp());
        dataList.sort(Comparator.comparingLong(GlucoseDetailData::getTimestamp));
        List<GlucoseData> glucoseDataList = new ArrayList<>();
        long tempTime = glucoseData.getGlucoseDetailTimestamp();
        // 48 half-hour buckets
        for (int i = 0; i < 48; i++) {
            // Each bucket is half-open. For example, bucket 2 covers tempTime+3600 up to, but not
            // including, tempTime+5400.
            long start = i * 1800 + tempTime;
            long end = (i + 1) * 1800 + tempTime;

            GlucoseData bucket = new GlucoseData();
            bucket.setGlucoseDetailTimestamp(glucoseData.getGlucoseDetailTimestamp());
            // Detail timestamps are compared in seconds, but the bucket's own timestamp is in
            // milliseconds. For example, start 1800 becomes 1800000.
            long startMillis = start * 1000L;
            bucket.setTimestamp(startMillis);
            bucket.setDateTimes(DateUtils.formatTimestamp(start + "", ""));
            // Zero marks "no reading yet". An empty bucket reports 0 for min, max and value.
            int min = 0;
            int max = 0;
            int value = 0;
            for (GlucoseDetailData detailData : dataList) {
                Logger.logInfo(TAG, "datai = " + detailData.toString());
                long time = detailData.getTimestamp();
                if (time >= start && time < end) {
                    // Because the readings are sorted, value ends as the bucket's latest reading.
                    // For example, 6 at +100 and 8 at +900 give max 8, min 6 and value 8.
                    value = detailData.getGlucose();
                    max = Math.max(max, value);
                    if (min == 0) {
                        min = value;
                    } else {
                        min = Math.min(min, value);
                    }
                }
            }
            // A bucket whose readings are all equal gets a min one below its max. For example, a
            // single reading of 7 is reported as min 6, max 7.
            if (min > 0 && min == max) {
                min--;
            }
            bucket.setMaxGlucose(max);
            bucket.setMinGlucose(min);
            bucket.setGlucose(value);
            Logger.logInfo(TAG, "data = " + bucket.toString());
            glucoseDataList.add(bucket);
        }
        return glucoseDataList;
    }


    @Override
    public Flowable getHeartDataFromDao(String date) {
        long targetTimestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        List<HeartData> heartDataList = getDatabase().heartDao().query(targetTimestamp, UserOperationManager.get().getUid());
        heartDataList.sort(Comparator.comparingLong(HeartData::getTimestamp).reversed());
        heartDataList.forEach(this::getHeartDetailDataFromHeartData);
        return Flowable.just(heartDataList);
    }

    @Override
    public Flowable getHeartDataFromDao(String dateStr, String dateStr1) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        long timestamp1 = DateUtils.dateToTimestamp(dateStr1, "yyyy-MM-dd");
        List<HeartData> heartDataList = getDatabase().heartDao().query(timestamp, timestamp1, UserOperationManager.get().getUid());
        heartDataList.sort(Comparator.comparingLong(HeartData::getTimestamp).reversed());
        heartDataList.forEach(this::getHeartDetailDataFromHeartData);
        return Flowable.just(heartDataList);
    }

    @Override
    public synchronized void saveHeartDataToDao(List<HeartData> heartDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                for (HeartData heartData : heartDataList) {
                    List<HeartDetailData> heartDetailDataList = heartData.getHeartDetails();
                    // Details are inserted first, whether or not the day already exists.
                    getDatabase().heartDetailDao().insertAll(heartDetailDataList);
                    List<HeartData> query = getDatabase().heartDao().query(heartData.getTimestamp(), UserOperationManager.get().getUid());
                    // When the day already has rows, the new record reuses the id of the last one
                    // and is marked uploaded, and any other rows for that day are deleted. For
                    // example, rows with ids 4, 7 and 9 leave 9 for the incoming day, and 4 and 7
                    // are removed.
                    if (query != null && query.size() > 0) {
                        HeartData heartData1 = query.get(query.size() - 1);
                        heartData.setUpload(true);
                        heartData.setId(heartData1.getId());
                        if (query.size() > 1) {
                            query.remove(heartData1);
                            getDatabase().heartDao().deleteAll(query);
                        }
                    }
                    getDatabase().heartDao().insert(heartData);
                }
            }
        });
    }

    @Override
    public Flowable getHeartDataNoUploadFromDao() {
        // Unlike the other not-uploaded queries, the heart query also takes the current uid.
        List<HeartData> heartDataList = getDatabase().heartDao().query(false, 0, UserOperationManager.get().getUid());
        heartDataList.sort(Comparator.comparingLong(HeartData::getTimestamp).reversed());
        heartDataList.forEach(this::getHeartDetailDataFromHeartData);
        return Flowable.just(heartDataList);
    }

    @Override
    public HeartData getHeartDetailDataFromHeartData(HeartData heartData) {
        // Sorted oldest first and set on the same summary object, which is also returned.
        List<HeartDetailData> dataList = getDatabase().heartDetailDao().query(heartData.getDetailTimestamp());
        dataList.sort(Comparator.comparingLong(HeartDetailData::getTimestamp));
        heartData.setHeartDetails(dataList);
        return heartData;
    }

    @Override
    public HeartData getHeartDetailDataFromHeartData(HeartData heartData, int num) {
        // dataList is not sorted here, so the window end is taken from the DAO's last row; this
        // assumes the DAO returns rows in ascending time order.
        List<HeartDetailData> dataList = getDatabase().heartDetailDao().query(heartData.getDetailTimestamp());
        List<HeartDetailData> heartDetailDataList = new ArrayList<>();
        Map<Long, HeartDetailData> heartDetailMap = new LinkedHashMap<>();
        if (dataList != null && dataList.size() > 0) {
            long startTime = heartData.getDetailTimestamp();
            long endTime = dataList.get(dataList.size() - 1).getTimestamp();
            // keep at most the last six hours before the newest entry
            long beginTime = endTime - 21600L;
            Logger.logDebug(TAG, "times = " + startTime + "end = " + endTime + "begin = " + beginTime);
            // The window begins at whichever is later: the day start or six hours before the
            // newest reading. For example, a day start of 1000 and a newest reading at 30000 give
            // a window from 8400 to 30000.
            if (beginTime >= startTime) {
                startTime = beginTime;
            }
            for (HeartDetailData detailData : dataList) {
                long time = detailData.getTimestamp();
                // Readings that DateUtils.normalizeTimestamp maps to the same key collapse into
                // one. The LinkedHashMap keeps the key's first position but the value of the last
                // such reading.
                long key = DateUtils.normalizeTimestamp(time);
                if (time >= startTime && time <= endTime) {
                    heartDetailMap.put(key, detailData);
                }
            }
            heartDetailDataList = new ArrayList<>(heartDetailMap.values());
        }
        // With no detail rows, the summary is given an empty list, not null.
        Logger.logDebug(TAG, "siez = " + heartDetailDataList.size());
        heartData.setHeartDetails(heartDetailDataList);
        return heartData;
    }


    @Override
    public Flowable getBloodDataFromDao(String date) {
        long targetTimestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        List<BloodData> bloodDataList = getDatabase().bloodDao()
                .query(targetTimestamp, UserOperationManager.get().getUid());

        bloodDataList.sort(Comparator.comparingLong(BloodData::getTimestamp).reversed());
        bloodDataList.forEach(this::getBloodDetailDataFromBloodData);
        return Flowable.just(bloodDataList);
    }

    @Override
    public Flowable getBloodDataFromDao(String dateStr, String dateStr1) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        long timestamp1 = DateUtils.dateToTimestamp(dateStr1, "yyyy-MM-dd");
        List<BloodData> bloodDataList = getDatabase().bloodDao()
                .query(timestamp, timestamp1, UserOperationManager.get().getUid());
        bloodDataList.sort(Comparator.comparingLong(BloodData::getTimestamp).reversed());
        return Flowable.just(bloodDataList);
    }

    @Override
    public void saveBloodDataToDao(final List<BloodData> bloodDataList) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Details and summary are written together in one transaction; a failed insert
                // leaves neither.
                for (BloodData bloodData : bloodDataList) {
                    List<BloodDetailData> bloodDetailDataList = bloodData.getBloodDetails();
                    getDatabase().bloodDetailDao().insertAll(bloodDetailDataList);
                    getDatabase().bloodDao().insert(bloodData);
                }
            }
        });
    }

    @Override
    public Flowable getBloodDataNoUploadFromDao() {
        // Rows from query(false, 0), newest first, each with its readings attached for
        // uploadBloodData.
        List<BloodData> bloodDataList = getDatabase().bloodDao().query(false, 0);
        bloodDataList.sort(Comparator.comparingLong(BloodData::getTimestamp).reversed());
        bloodDataList.forEach(this::getBloodDetailDataFromBloodData);
        return Flowable.just(bloodDataList);
    }

    @Override
    public BloodData getBloodDetailDataFromBloodData(BloodData bloodData) {
        // Keyed by the blood-detail timestamp and sorted oldest first.
        List<BloodDetailData> bloodDetailDataList = getDatabase().bloodDetailDao().query(bloodData.getBloodDetailTimestamp());
        bloodDetailDataList.sort(Comparator.comparingLong(BloodDetailData::getTimestamp));
        bloodData.setBloodDetails(bloodDetailDataList);
        return bloodData;
    }

    @Override
    public BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int num) {
        List<BloodDetailData> dataList = getDatabase().bloodDetailDao().query(bloodData.getBloodDetailTimestamp());
        List<BloodDetailData> bloodDetailDataList = new ArrayList<>();
        long tempTime = bloodData.getBloodDetailTimestamp();
        // 144 ten-minute buckets, each holding the average of its readings
        for (int i = 0; i < 144; i++) {
            long start = i * 600 + tempTime;
            long end = (i + 1) * 600 + tempTime;

            BloodDetailData bucket = new BloodDetailData();
            // Every bucket carries the parent record's id, not an id of its own. Its timestamp
            // and its formatted time are in seconds.
            bucket.setId(bloodData.getId());
            bucket.setDateTimes(DateUtils.formatTimestamp(start + "", ""));
            bucket.setTimestamp(start);
            int count = 0;
            int sbpSum = 0;
            int dbpSum = 0;
            for (BloodDetailData detailData : dataList) {
                long time = detailData.getTimestamp();
                // Buckets are half-open [start, end), so a reading exactly at the boundary goes to
                // the later bucket.
                if (time >= start && time < end) {
                    int sbp = detailData.getSBP();
                    int dbp = detailData.getDBP();
                    sbpSum += sbp;
                    dbpSum += dbp;
                    count++;
                }
            }
            // Integer division truncates. For example, SBP readings 121 and 124 average to 122. An
            // empty bucket keeps whatever values a new BloodDetailData starts with.
            if (count > 0) {
                bucket.setSBP(sbpSum / count);
                bucket.setDBP(dbpSum / count);
            }
            bloodDetailDataList.add(bucket);
        }
        bloodData.setBloodDetails(bloodDetailDataList);
        return bloodData;
    }

    @Override
    public Flowable getTemperatureDataFromDao(String date) {
        long targetTimestamp = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        List<TemperatureData> stepDataList = getDatabase().temperatureDao().query(targetTimestamp, UserOperationManager.get().getUid());
        stepDataList.sort(Comparator.comparingLong(TemperatureData::getTimestamp).reversed());
        return Flowable.just(stepDataList);
    }

    @Override
    public void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList) {
        // Each day's details are inserted, then its summary, with no surrounding transaction.
        for (TemperatureData temperatureData : temperatureDataList) {
            List<TemperatureDetailData> tempDetailData = temperatureData.getTempDetailData();
            getDatabase().temperatureDetailDao().insertAll(tempDetailData);
            getDatabase().temperatureDao().insert(temperatureData);
        }
    }

    @Override
    public Flowable getTemperatureDataNoUploadFromDao() {
        // Rows from query(false, 10), newest first, each with its details set straight from the
        // DAO and not sorted.
        List<TemperatureData> stepDataList = getDatabase().temperatureDao().query(false, 10);
        stepDataList.sort(Comparator.comparingLong(TemperatureData::getTimestamp).reversed());
        stepDataList.forEach(data -> data.setTempDetailData(getDatabase().temperatureDetailDao().query(data.getDetailTimestamp())));
        return Flowable.just(stepDataList);
    }

    @Override
    public void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData) {
        // A null argument is ignored, not passed to the DAO.
        if (deviceAdapterData == null) return;
        getDatabase().deviceAdapterDao().delete(deviceAdapterData);
    }

    @Override
    public void saveDeviceAdapterData(final DeviceAdapterData deviceAdapterData) {
        if (deviceAdapterData == null) return;
        // The nested app flags are copied onto the record's own setters before it is stored, so
        // the stored row carries them even when the nested object is absent on later reads.
        AppConfig app = deviceAdapterData.getApp();
        if (app != null) {
            deviceAdapterData.setAppFound(app.isAppFound());
            deviceAdapterData.setAppMember(app.isAppMember());
            deviceAdapterData.setAppWatchFaceNonFree(app.isAppWatchFaceNonFree());
            deviceAdapterData.setAppHaveFun(app.isAppHaveFun());
            deviceAdapterData.setAppRecreational(app.isAppRecreational());
            deviceAdapterData.setAppWatchFaceMember(app.isAppWatchFaceMember());
            deviceAdapterData.setAppWatchGameMember(app.isAppWatchGameMember());

        }
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Any stored rows with the same plan and number are deleted and replaced by the
                // new record, leaving one row per plan and number. The sort parses updateTime as a
                // long, so a null or non-numeric value throws and aborts the transaction.
                List<DeviceAdapterData> deviceAdapterDataList = getDatabase().
                        deviceAdapterDao().query(deviceAdapterData.getDevicePlan(), deviceAdapterData.getNumber());
                deviceAdapterDataList.sort(Comparator.comparingLong((DeviceAdapterData item) -> (Long.parseLong(item.getUpdateTime()))).reversed());
                if (deviceAdapterDataList.size() > 0) {
                    getDatabase().deviceAdapterDao().deleteAll(deviceAdapterDataList);
                }
                getDatabase().deviceAdapterDao().insert(deviceAdapterData);
            }
        });
    }

    @Override
    public void saveDeviceAdapterData(List<DeviceAdapterData> listM3103DataList) {
        // Merges the incoming records into the full stored set, then writes the whole set back
        // with one insertAll.
        List<DeviceAdapterData> alreadyList = getDatabase().deviceAdapterDao().getAll();
        if (alreadyList != null && alreadyList.size() > 0) {
            for (DeviceAdapterData deviceAdapterData : listM3103DataList) {
                boolean hasM3103Data = false;
                for (int i = 0; i < alreadyList.size(); i++) {
                    DeviceAdapterData already = alreadyList.get(i);
                    // A stored entry is replaced in place only when its id, number and device plan
                    // all equal the incoming record's. Otherwise the incoming record is appended.
                    if (already.getId().equals(deviceAdapterData.getId())) {
                        if (already.getNumber() == deviceAdapterData.getNumber()) {
                            if (already.getDevicePlan() == deviceAdapterData.getDevicePlan()) {
                                deviceAdapterData.setId(already.getId());
                                hasM3103Data = true;
                                alreadyList.set(i, deviceAdapterData);
                                break;
                            }
                        }
                    }
                }
                if (!hasM3103Data) {
                    alreadyList.add(deviceAdapterData);
                }
            }
        } else {
            // With no stored rows, the incoming list is inserted as is.
            if (alreadyList == null)
                alreadyList = new ArrayList<>();
            alreadyList.addAll(listM3103DataList);
        }
        getDatabase().deviceAdapterDao().insertAll(alreadyList);
    }

    @Override
    public Flowable queryBanner(String type, String category, int pageNum, int page) {
        return getApi2().queryBanner(type, pageNum, page)
                .compose(RxSchedulers.ioToMainThread());

    }

    @Override
    public Flowable queryCourse(String category) {
        return getApi2().queryCourse(category)
                .compose(RxSchedulers.ioToMainThread());

    }

    @Override
    public Flowable requestAppConfig() {
        return getApi2().appConfig()
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public List queryMedal(String sportType, int unitType, int range) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), sportType, unitType, range);
    }

    @Override
    public List queryMedal(String sportType, int unitType) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), sportType, unitType);
    }

    @Override
    public List queryMedal(int number) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), number);
    }

    @Override
    public List queryMedal(int number, int limit) {
        return getDatabase().medalDao().query(UserOperationManager.get().getUid(), number, limit);
    }

    @Override
    public List queryMedal() {
        return getDatabase().medalDao().getAll(UserOperationManager.get().getUid());
    }

    @Override
    public Flowable getSportDataFromDao(String date) {
        long targetTimestamp1 = DateUtils.dateTimeToTimestamp(date + " 00:00:00");
        long targetTimestamp2 = DateUtils.dateTimeToTimestamp(date + " 23:59:59");
        List<SportDetailData> sportDetailDataList =
                getDatabase().sportDetailDao().query(targetTimestamp1, targetTimestamp2, UserOperationManager.get().getUid());
        sportDetailDataList.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        return Flowable.just(sportDetailDataList);
    }

    @Override
    public Flowable getSportDataFromDao(String date, String date1) {
        long targetTimestamp1 = DateUtils.dateTimeToTimestamp(date + " 00:00:00");
        long targetTimestamp2 = DateUtils.dateTimeToTimestamp(date1 + " 23:59:59");
        List<SportDetailData> sportDetailDataList =
                getDatabase().sportDetailDao().query(targetTimestamp1, targetTimestamp2, UserOperationManager.get().getUid());
        sportDetailDataList.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        return Flowable.just(sportDetailDataList);
    }

    @Override
    public Flowable getSportDataFromDaoLatest() {
        // Wraps the DAO's latest session for the current user without sorting.
        return Flowable.just(getDatabase().sportDetailDao().queryLatest(UserOperationManager.get().getUid()));
    }

    @Override
    public List getSportDetailImageNoUploadFromDao() {
        List<SportDetailData> sportDetailDataList = getDatabase().sportDetailDao().queryNoUpload("", "");
        sportDetailDataList.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        return sportDetailDataList;
    }

    @Override
    public Flowable getStepDataFromDao(String dateStr, String dateStr1) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        long timestamp1 = DateUtils.dateToTimestamp(dateStr1, "yyyy-MM-dd");
        List<StepData> stepDataList
                = getDatabase().stepDao().query(timestamp, timestamp1, UserOperationManager.get().getUid(), 0);
        return Flowable.just(stepDataList);
    }

    @Override
    public Flowable getSleepDataFromDao(String dateStr, String dateStr1) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        long timestamp1 = DateUtils.dateToTimestamp(dateStr1, "yyyy-MM-dd");
        return Flowable.just(getDatabase().sleepDao().query(timestamp, timestamp1, UserOperationManager.get().getUid()));
    }

    @Override
    public List getOxygenDetailDataFromOxygenData(OxygenData data, int num) {
        List<OxygenDetailData> dataList = getDatabase().oxygenDetailDao().query(data.getOxygenDetailTimestamp());
        dataList.sort(Comparator.comparingLong(OxygenDetailData::getTimestamp));
        List<BloodOxygen> bloodOxygenList = new ArrayList<>();
        long tempTime = data.getOxygenDetailTimestamp();
        // 48 half-hour buckets
        for (int i = 0; i < 48; i++) {
            long start = i * 1800 + tempTime;
            long end = (i + 1) * 1800 + tempTime;

            BloodOxygen bloodOxygen = new BloodOxygen();
            bloodOxygen.setDateTime(DateUtils.formatTimestamp(start + "", ""));
            int max = 0;
            int min = 0;
            int value = 0;
            for (OxygenDetailData detailData : dataList) {
                long time = detailData.getTimestamp();
                if (time >= start && time < end) {
                    value = detailData.getOxygen();
                    max = Math.max(max, value);
                    // Zero means unset, so the first reading in a bucket becomes its min.
                    if (min == 0) {
                        min = value;
                    } else {
                        min = Math.min(min, value);
                    }
                }
            }
            // Equal readings are widened by one, as in the glucose buckets. For example, readings
            // 97 and 97 give min 96 and max 97.
            if (min > 0 && min == max) {
                min--;
            }
            bloodOxygen.setMax(max);
            bloodOxygen.setMin(min);
            bloodOxygen.setValue(value);
            bloodOxygenList.add(bloodOxygen);
        }
        return bloodOxygenList;
    }

    @Override
    public Flowable getOxygenDataFromDao(String dateStr, String dateStr1) {
        long timestamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd");
        long timestamp1 = DateUtils.dateToTimestamp(dateStr1, "yyyy-MM-dd");
        return Flowable.just(getDatabase().oxygenDao().query(timestamp, timestamp1, UserOperationManager.get().getUid()));
    }

    @Override
    public List getTemperature(TemperatureData temperatureData, int num) {
        List<TemperatureDetailData> detailDataList = getDatabase().temperatureDetailDao().query(temperatureData.getDetailTimestamp());
        detailDataList.sort(Comparator.comparingLong(TemperatureDetailData::getTimestamp));
        List<Tempature> temporatureList = new ArrayList<>();
        long tempTime = temperatureData.getDetailTimestamp();
        // 48 half-hour buckets
        for (int i = 0; i < 48; i++) {
            long start = i * 1800 + tempTime;
            long end = (i + 1) * 1800 + tempTime;

            Tempature tempature = new Tempature();
            tempature.setDateTime(DateUtils.formatTimestamp(start + "", ""));

            double max = 0.0d;
            double min = 0.0d;
            double value = 0;
            for (TemperatureDetailData detailData : detailDataList) {
                long time = detailData.getTimestamp();
                if (time >= start && time < end) {
                    // Readings are sorted, so value ends as the bucket's latest body temperature.
                    value = detailData.getBodyTemp();
                    max = Math.max(max, value);
                    if (min == 0.0d) {
                        min = value;
                    } else {
                        min = Math.min(min, value);
                    }
                }
            }
            // Equal readings are widened by a full degree. For example, a single 36.6 gives min
            // 35.6 and max 36.6.
            if (min > 0 && min == max) {
                min -= 1.0d;
            }
            tempature.setMax(max);
            tempature.setMin(min);
            tempature.setValue(value);
            temporatureList.add(tempature);
        }
        return temporatureList;
    }

    @Override
    public Flowable getQRCodeDataFromDao(Integer category) {
        List<QRCodeData> qrCodeDataList;
        if (category != null) {
            qrCodeDataList = getDatabase().qRCodeDao().query(category, UserOperationManager.get().getUid());
        } else {
            qrCodeDataList = getDatabase().qRCodeDao().query(UserOperationManager.get().getUid());
        }
        return Flowable.just(qrCodeDataList);
    }

    @Override
    public void saveQRCodeDataToDao(QRCodeData qrCodeData) {
        // Clearing the matching category and type before insert2 keeps at most one code per
        // category and type for the user.
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                clearQRCodeData(qrCodeData.getCategory(), qrCodeData.getType());
                getDatabase().qRCodeDao().insert2(qrCodeData);
            }
        });
    }

    @Override
    public Flowable getQRCodeDataFromDao(int category, Integer type) {
        List<QRCodeData> qrCodeDataList;
        if (type != null) {
            qrCodeDataList = getDatabase().qRCodeDao().queryCategoryType(UserOperationManager.get().getUid(), category, type);
        } else {
            qrCodeDataList = getDatabase().qRCodeDao().queryCategory(UserOperationManager.get().getUid(), category);
        }
        return Flowable.just(qrCodeDataList);
    }

    @Override
    public Flowable clearQRCodeData(int category) {
        // The delete has already finished when the returned Flowable emits true.
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                List<QRCodeData> qrCodeDataList = getDatabase().qRCodeDao().query(category, UserOperationManager.get().getUid());
                getDatabase().qRCodeDao().deleteAll(qrCodeDataList);
            }
        });
        return Flowable.just(true);
    }

    @Override
    public Flowable clearQRCodeData(int category, int type) {
        // Removes only the current user's rows of that category and type. saveQRCodeDataToDao
        // calls this before inserting.
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                List<QRCodeData> qrCodeDataList = getDatabase().qRCodeDao().queryCategoryType(UserOperationManager.get().getUid(), category, type);
                getDatabase().qRCodeDao().deleteAll(qrCodeDataList);
            }
        });
        return Flowable.just(true);
    }

    @Override
    public void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList) {
        // The table is cleared even when the new list is null, so a null argument leaves no codes
        // stored.
        getDatabase().qRCodeDao().deleteAll();
        if (qrCodeDataList != null) {
            for (QRCodeData qrCodeData : qrCodeDataList) {
                getDatabase().qRCodeDao().insert2(qrCodeData);
            }
        }
    }

    @Override
    public QRCodeResp handleQRCode(String qrCode) {
        // The response starts as not valid and becomes valid only when the text parses into
        // exactly three colon-separated parts.
        QRCodeResp qrCodeResp = new QRCodeResp(false);
        // expected form: ...?m=<number>:<connect flag>:<mac>
        if (!TextUtils.isEmpty(qrCode) && qrCode.contains("?m=")) {
            String key = "m=";
            // spl[1] is the text after the first "m=". For example, "…?m=12:1:<mac>" gives
            // "12:1:<mac>".
            String[] spl = qrCode.split(key, -1);
            String[] data = spl[1].split(":");
            // Exactly three parts are required, so the mac value itself must contain no colons.
            if (data.length == 3) {
                String number = data[0];
                String sos = data[1];
                String mac = data[2];
                // Only the string "1" turns on the connect flag; any other value, including "01",
                // leaves it off.
                boolean hasConn = "1".equals(sos);
                try {
                    // A non-numeric number is ignored and the number stays unset, but the code is
                    // still marked valid.
                    int num = Integer.parseInt(number);
                    qrCodeResp.setNumber(num);
                } catch (Exception e) {
                }
                qrCodeResp.setValid(true);
                qrCodeResp.setConnect(hasConn);
                // The separator-free mac from the code is rewritten with ':' separators by
                // LanguageUtils.
                String address = LanguageUtils.formatMacAddress(mac, ":");
                qrCodeResp.setMacAddress(address);
            }
        }
        return qrCodeResp;
    }

    @Override
    public Flowable getRecentSport() {
        // The user's filtered sessions, newest first by sportTimes.
        List<SportDetailData> sportDetailDataList = getDatabase().sportDetailDao().queryFillter(UserOperationManager.get().getUid(), -1);
        sportDetailDataList.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        return Flowable.just(sportDetailDataList)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable getRecentEcg() {
        // The user's ECG reports in DAO order, with the scheduler transformer applied to delivery
        // only.
        List ecgReportList
                = getDatabase().ecgReportDao().getAll(UserOperationManager.get().getUid());
        return Flowable.just(ecgReportList)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable cancelAccount(String token) {
        // Deletes the account for the given token on the server; no local data is cleared here.
        return getApi2().cancelAccount(token).compose(RxSchedulers.ioToMainThread());

    }
}
