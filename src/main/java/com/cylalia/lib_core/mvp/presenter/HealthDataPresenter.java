package com.cylalia.lib_core.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.SportExtraData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;
import app.contract.WristbandDataCallback;
import app.contract.MainView2;
import app.contract.HealthDataApi4;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import sdk.SportItemRecord;
import sdk.HeTangSportRecord;
import sdk.HeTangTodayTotal;
import android.text.TextUtils;
import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import com.google.gson.Gson;
import com.cylalia.lib_core.bean.StravaAuthorize;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.HealthConnectSync;
import com.cylalia.lib_core.tool.SPUtils;
import app.device.WearBleManager;
import java.io.IOException;
import java.util.Date;
import okhttp3.ResponseBody;
import retrofit2.Response;
import android.content.SharedPreferences;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo;
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.amz.AmazonBanner;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.http.bean.AmzMacBean;
import com.cylalia.lib_core.tool.FitUploadHelper;
import com.cylalia.lib_core.tool.NetworkUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.cylalia.lib_core.tool.LocaleUtils;
import java.util.Collections;
import ecg.EcgRecord;
import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.tool.LogUtils;
import android.content.pm.PackageManager;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.NotificationAppListManager;
import com.cylalia.lib_core.tool.RxSchedulers;
import app.ble.packet.AtkL1Packet;
import app.ble.queue.BleUuids;
import app.repository.HealthDataRepository;
import io.reactivex.Flowable;
import com.cylalia.lib_core.common.MessageEvent;
import io.reactivex.disposables.Disposable;
import com.cylalia.lib_core.tool.FormatUtils;
import java.nio.charset.StandardCharsets;
import config.HeTangBandConfig;
import hetang.HexUtils;
import app.bean.BloodSample;
import app.bean.HeTangHeartRecord;
import app.bean.HeTangOxygenRecord;
import app.settings.window.BoundedWindowSettings;
import app.settings.window.ClampedSettings;
import app.settings.window.FlagOnlySettings;
import app.settings.window.FlagSettings;
import app.settings.window.IntervalWindowSettings;
import app.settings.window.RangeSettings;
import app.settings.window.StartEndSettings;
import com.cylalia.lib_core.bean.alexa.DailyWeather;
import weather.WeatherSummary;
import io.reactivex.CompletableObserver;
import app.bean.HeTangSleepDay;
import hetang.HeTangSleepSegment;
import app.bean.HeTangStepRecord;
import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import com.caltenex.ble.conn.bean.CRPTrainingInfo;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import com.cylalia.lib_core.common.SportTypeMY;
import java.util.Iterator;
import io.reactivex.functions.Function;
import android.util.Pair;
import com.cylalia.lib_core.common.SportType;
import java.util.Map;
import android.os.Build;
import com.cylalia.lib_core.bean.dao.QRCodeData;

// Parses raw device strings and byte packets for heart, blood, oxygen, sleep and step data,
// saves the results, and handles bind failures and GPS resets for sport records.
// Applies the band configuration and saves history blood, ECG, heart and oxygen records.
// Turns wristband health readings, sport records, alarms and history into stored data and broadcasts them.
/**
 * Turns wristband readings into DAO records for steps, sleep, heart rate, blood pressure, oxygen
 * and temperature. It also handles device binding, the Amazon account response and Strava uploads
 * of sport records.
 *
 * Turns band packets and sport field arrays into day records with detail rows, and saves them
 * through the model as HealthDataApi4.
 *
 * Turns wristband readings into summary-plus-detail beans and saves them through the model as
 * HealthDataApi4. A single real-time reading fills avg, min and max with the same value and adds
 * one detail row.
 *
 * 蓝牙数据处理类
 *
 * Parses watch packets for history sport, real-time vitals, binding and sport detail. It stores
 * the results through the model and posts MessageEvents for the UI.
 *
 * Turns wristband callbacks into saved records and EventBus events. Sport detail spans several
 * calls: a summary frame sets gpsNumber and detailPending, then 16-byte GPS point frames fill the
 * buffers until detailIndex reaches gpsNumber.
 *
 * Turns MTK wristband records into per-day step, heart, oxygen and sleep aggregates. Each one is
 * saved on a background scheduler and then posted on the event bus.
 *
 * Handles wristband data callbacks by parsing each packet, saving it through the reactive
 * pipelines and posting a ReceivedDataEvent. Every subscription is registered with addDisposable.
 *
 * Handles wristband callbacks. Each handler parses and saves on the io scheduler and delivers on
 * the main thread. Its result is then posted as a ReceivedDataEvent keyed by a string that
 * listeners match on.
 *
 * Presenter that turns wristband payloads into stored health records and events. It also handles
 * weather, device adapter, game, Strava and device authorization requests. Work is done through Rx
 * chains registered with addDisposable.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {

    private String currentToken;
    private boolean bindFailed = false;

    /**
     * True from a sport summary that announced GPS points until the last point arrives. While it
     * is true, frames whose length is a multiple of 16 are read as GPS points, not sport totals.
     *
     * These fields carry a parsed sport session between packets. When the device reports GPS
     * points, the record waits in currentSportDetail with detailPending true and gpsNumber holding
     * the point count.
     */
    private boolean detailPending;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //日期格式
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must only be used from one
     * thread at a time. The English locale keeps the digits ASCII whatever the device language is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private int gpsNumber = 0; // 判断是否有 gps 运动模式的详情
    private int detailIndex = 0;
    private StringBuffer latLonBuffer = new StringBuffer();
    private StringBuffer heartBuffer = new StringBuffer();
    private ArrayList longitudes = new ArrayList();
    private SportDetailData currentSportDetail;
    private ArrayList pointTimestamps = new ArrayList();
    private List pendingRecords;
    private long lastTimestamp;

    /**
     * cachedList (latitudes), longitudes and pointTimestamps are parallel by index. They are
     * appended together per point and cleared together after the record is saved.
     */
    private ArrayList cachedList = new ArrayList<>();

    private boolean hasHeartData;
    private long lastSportId = -1;
    private static final String TAG7 = HealthDataPresenter.class.getSimpleName();
    private SimpleDateFormat dateYYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private ArrayList moreInfos = new ArrayList<>();

    /**
     * Casts of model to HealthDataApi4 below rely on createModel returning a HealthDataRepository.
     */
    private static final String TAG = HealthDataPresenter.class.getSimpleName();

    /**
     * SimpleDateFormat is not thread-safe, and this shared instance is used by parseSleepPacket.
     * Locale.ENGLISH keeps the digits ASCII.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private boolean isCmdFinish = false;
    private boolean isBindFail;

    /**
     * -1 means no sport seen yet, so the first sport record always resets its GPS strings.
     */
    private  long gps_rt_id= -1;

    private final static String ACTION_BIND_FAIL = "bind_fail";
    private final static String ACTION_LOGIN_TOKEN_FAIL = "login_token_fail";
    private boolean isSyncing;
    private long lastTime;
    private ArrayList arrayList = new ArrayList<>();

    /**
     * String.split takes a regex, so the pipe must be escaped. A bare "|" would split between
     * every character.
     */
    private static final String allSportDetaiTag = "\\|";

    private boolean isWrongSleepMode;
    private long recordTime;
    private boolean deny_detail = false;
    private ArrayList gps_list = new ArrayList<>();

    /**
     * Holds the record from the most recent sport summary packet. It is replaced on every call.
     */
    private SportDetailData sportDetail;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private boolean syncFlag;
    private SportDetailData sportDetailData;
    private ArrayList dataList = new ArrayList<>();
    private long timeMillis;

    public HealthDataPresenter(MainView2 view) {
        super(view);
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        lastSportId = -1L;
        gpsNumber = 0;
        detailIndex = 0;
        latLonBuffer = new StringBuffer();
        heartBuffer = new StringBuffer();
        cachedList = new ArrayList<>();
        longitudes = new ArrayList<>();
        pointTimestamps = new ArrayList<>();
        // The English locale keeps digits and separators ASCII for the "yyyy-MM-dd" strings built
        // and parsed in this class.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    private void syncStrava() {
        // A string literal is interned, so every block that synchronizes on "strava" anywhere in
        // the process shares this one lock.
        synchronized ("strava") {
            uploadStravaSports(0);
        }
    }

    /**
     *  保存睡眠数据
     */
    private SleepData saveSleepData(SleepData sleepData) {
       return ((HealthDataApi4)model).saveSleepDataToDao(sleepData);
    }

    /**
     *  保存 实时数据
     */
    private StepData saveRealStepData(StepData stepData) {
        return ((HealthDataApi4)model).saveRealStepDataToDao(stepData);
    }

    /**
     *  保存 运动数据列表
     */
    private List saveSportDetails(List<HeTangSportRecord> list) {
        List<SportDetailData>  sportDetailList = new ArrayList();
        for (HeTangSportRecord sportData : list) {
            int steps = sportData.getSteps();
            float calorie = sportData.getCalorie();
            float distance = sportData.getDistance();
            int duration = sportData.getDuration();
            int sportType = sportData.getSportType();
            // The device sends milliseconds, and the record stores seconds.
            long sportTimes = sportData.getTimestamp() / 1000L;
            String date = DateUtils.formatDate(sportTimes,"yyyy-MM-dd HH:mm:ss");

            Logger.logTagged(TAG7,
                    "sport steps = " + steps
                            + " ; calorie = " + calorie
                            + " ; distance = " + distance
                            + " ; duration = " + duration
                            + " ; dateTimes = " + date
                            + " ; sportType = " + sportType
            );


            SportDetailData sportDetailData = new SportDetailData();
            sportDetailData.setMid(UserOperationManager.get().getUid());
            sportDetailData.setMac(UserOperationManager.get().getMac());
            sportDetailData.setDateTimes(date);
            sportDetailData.setSportTimes(sportTimes);
            sportDetailData.setStepNumber(steps);
            sportDetailData.setCalorie(calorie);
            sportDetailData.setDistance(distance * 1000); // 将公里转换为米
            sportDetailData.setDuration(duration);
            sportDetailData.setDeviceType(0);
            sportDetailData.setAltitude(0);
            sportDetailData.setPauseNumber(0);
            sportDetailData.setPauseTime(0);
            sportDetailData.setUpload(false);

            // sport type 映射
            switch (sportData.getSportType()) {
                case 0x01:
                    sportDetailData.setSportType(11);
                    break;
                case 0x05:
                    sportDetailData.setSportType(2);
                    break;
                case 0x09:
                    sportDetailData.setSportType(3);
                    break;
                case 0x0d:
                    sportDetailData.setSportType(1);
                    break;
                case 0x11:
                    sportDetailData.setSportType(4);
                    break;
                case 0x15:
                    sportDetailData.setSportType(10);
                    break;
                case 0x19:
                    sportDetailData.setSportType(18);
                    break;
                case 0x1d:
                    sportDetailData.setSportType(9);
                    break;
                case 0x21:
                    sportDetailData.setSportType(17);
                    break;
                case 0x25:
                    sportDetailData.setSportType(23);
                    break;
                case 0x29:
                    sportDetailData.setSportType(14);
                    break;
                case 0x2d:
                    sportDetailData.setSportType(16);
                    break;
                case 0x31:
                    sportDetailData.setSportType(8);
                    break;
                default:
                    sportDetailData.setSportType(0);
                    break;
            }
            sportDetailData.setAltitudeDetails("");
            sportDetailData.setSportTrajectoryDetails("");

            // stride = distance / steps * 100
            int strideValue = (sportData.getSteps() == 0) ? 0 : (int)((sportData.getDistance() *1000) / sportData.getSteps() * 100);
            sportDetailData.setStride(strideValue);

            // cadence = steps / duration
            int cadenceValue = (sportData.getDuration() == 0) ? 0 : (sportData.getSteps()) * 60 / sportData.getDuration();
            sportDetailData.setCadence(cadenceValue);


            // speed = distance / (duration / 3600) ,km/h
            double speed = safeDivide(3600 * sportData.getDistance(), sportData.getDuration());
            sportDetailData.setSpeed(speed);

            // pace = duration / distance
            int pace = LanguageUtils.calculatePace(sportData.getDuration() , (double) (sportData.getDistance() *1000));
            sportDetailData.setPace(pace);

            // 构建 details
            StringBuilder stepDetails = new StringBuilder();
            StringBuilder heartRateDetails = new StringBuilder();
            StringBuilder calorieDetails = new StringBuilder();
            StringBuilder speedDetails = new StringBuilder();
            StringBuilder paceDetails = new StringBuilder();
            StringBuilder strideDetails = new StringBuilder();
            StringBuilder cadenceDetails = new StringBuilder();
            List<SportItemRecord> sportItems = sportData.getSportItems();

            // 累加每公里的 distance
            float cumulativeDistance = 0f;

            // 累加每公里的 time
            float cumulativeTime = 0;

            int sumHeartRate = 0;
            int minHeartRate = 0;
            int maxHeartRate = 0;

            for (int i = 0; i < sportItems.size(); i++) {
                SportItemRecord sportItemData = sportItems.get(i);
                int stepNumber = sportItemData.getStep();
                float calorieNumber = sportItemData.getCalorie();
                float distanceNumber = sportItemData.getDistance();
                int heartRate = sportItemData.getHeartRate();
                Logger.logTagged(TAG7,
                        "sportItem step = " + stepNumber
                                + " ; calorie = " + calorieNumber
                                + " ; distance = " + distanceNumber
                                + " ; duration = " + sportItemData.getDuration()
                );
                int itemDuration = sportItemData.getDuration();
                // 每一项的时间点 = 上一项时间点 + 本项时长
                sportTimes = sportTimes + itemDuration;

                if (stepDetails.length() > 0) {
                    stepDetails.append(",");
                }
                if (heartRateDetails.length() > 0) {
                    heartRateDetails.append(",");
                }
                if (calorieDetails.length() > 0) {
                    calorieDetails.append(",");
                }
                if (strideDetails.length() > 0) {
                    strideDetails.append(",");
                }
                if (cadenceDetails.length() > 0) {
                    cadenceDetails.append(",");
                }
                // Each entry has the form "time|steps|meters", and entries are separated by
                // commas.
                stepDetails.append(sportTimes);
                stepDetails.append("|");
                stepDetails.append(stepNumber);
                stepDetails.append("|");
                stepDetails.append(distanceNumber * 1000);
                // maxHeartRate minHeartRate
                if (maxHeartRate == 0) {
                    maxHeartRate = heartRate;
                }
                if (minHeartRate == 0) {
                    minHeartRate = heartRate;
                }
                minHeartRate = Math.min(minHeartRate, heartRate);
                maxHeartRate = Math.max(maxHeartRate, heartRate);
                sumHeartRate = sumHeartRate + heartRate;
                heartRateDetails.append(heartRate);
                calorieDetails.append(calorieNumber);
                // This is the same cm-per-step formula as the session stride, applied per item.
                int strideValue2 = (stepNumber == 0) ? 0 : (int) ((distanceNumber *1000) / stepNumber * 100);
                strideDetails.append(strideValue2);

                // Per-item cadence is steps per minute. For example, 90 steps over 60 s gives 90.
                int cadenceValue2 = (itemDuration == 0) ? 0 : (int) (stepNumber / (itemDuration * 1.0 / 60));
                cadenceDetails.append(cadenceValue2);


                // 累加当前距离到总距离  公里
                cumulativeDistance += distanceNumber;
                // 累加当前时间到总时间 秒
                cumulativeTime += (float) itemDuration;

                // 检查是否已经累积到1公里
                if (cumulativeDistance >= 1.0f) {
                    if (speedDetails.length() > 0) {
                        speedDetails.append(",");
                    }
                    if (paceDetails.length() > 0) {
                        paceDetails.append(",");
                    }
                    // speed = distance / (time / 3600) ,km/h
                    speedDetails.append(cumulativeDistance * 3600 / cumulativeTime);

                    String pace2 = LanguageUtils.calculatePace((long)cumulativeTime, cumulativeDistance * 1000);
                    paceDetails.append(pace2);

                    // 重置累加器，准备下一个公里计算
                    cumulativeDistance = 0f;
                    cumulativeTime = 0;
                } else {
                    // 如果没有累积到1公里，且是最后一项, 则计算剩余部分的速度
                    if (i == sportItems.size() - 1) {
                        if (speedDetails.length() > 0) {
                            speedDetails.append(",");
                        }
                        if (paceDetails.length() > 0) {
                            paceDetails.append(",");
                        }
                        speedDetails.append(cumulativeDistance * 3600 / cumulativeTime);

                        String pace2 = LanguageUtils.calculatePace((long)cumulativeTime, cumulativeDistance * 1000);
                        paceDetails.append(pace2);
                    }
                }
            }

            // The average divides by every item, including items with a zero heart rate.
            int avgHeartRate = (sportItems.isEmpty()) ? 0 : sumHeartRate / sportItems.size();
            sportDetailData.setStepDetail(stepDetails.toString());
            sportDetailData.setHeart(avgHeartRate);
            sportDetailData.setMinHeart(minHeartRate);
            sportDetailData.setMaxHeart(maxHeartRate);
            sportDetailData.setHeartDetails(heartRateDetails.toString());
            sportDetailData.setCalorieDetails(calorieDetails.toString());
            sportDetailData.setSpeedDetails(speedDetails.toString());
            sportDetailData.setPaceDetails(paceDetails.toString());
            sportDetailData.setStrideDetails(strideDetails.toString());
            sportDetailData.setStepFrequencyDetails(cadenceDetails.toString());

            sportDetailList.add(sportDetailData);
        }

        return ((HealthDataApi4)model).saveSportDetailToDao(sportDetailList);
    }

    /**
     * 保存体温数据
     */
    private TemperatureData saveTemperatureData(TemperatureData TempData) {
        return ((HealthDataApi4)model).saveTempDataToDao(TempData);
    }

    /**
     *  保存步数详情数据
     */
    private StepData saveHeTangStepDetail( StepData stepData){

        StepData stepData1 =  ((HealthDataApi4)model).saveHeTangStepDetailDataToDao(stepData);
        return stepData1;
    }

    /**
     * 解析并保存运动的附加信息（时间点、步数、心率）
     */
    private SportExtraData parseSportExtra( byte[] date, byte[] data){
        // The year comes from date[5], while every other field is read from data. The step count
        // is 4 bytes at data[11..14], and the heart rate is data[15] read unsigned.
        int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", date[5+0]));
        String month = String.format(Locale.ENGLISH, "%02d", data[6]);
        String day = String.format(Locale.ENGLISH, "%02d", data[7]);
        String hour = String.format(Locale.ENGLISH, "%02d", data[8]);
        String minute = String.format(Locale.ENGLISH, "%02d", data[9]);
        String second = String.format(Locale.ENGLISH, "%02d", data[10]);
        int step = LanguageUtils.bytesToInt(data,11);
        int heartRate = data[15]&0xff;

        Logger.logInfo(TAG7,
                        "year = "+year
                        +" month = "+month
                        +" day = "+day
                        +" hour = "+hour
                        +" minute = "+minute
                        +" second = "+second
                        +" step = "+step
                        +" heart = "+heartRate
        );
        String dateTimes = year+"-"+month+"-"+day;//日期时间
        String timePoint = hour+":"+minute+":"+second;//时间点
        String mDateTime = dateTimes+" "+timePoint;
        long mTimestamp = DateUtils.parseDateTime(dateTimes+" "+timePoint);
        SportExtraData sportExtraData = new SportExtraData(UserOperationManager.get().getMac(), UserOperationManager.get().getUid(),mTimestamp,mDateTime,step,heartRate);

        SportExtraData sportExtraData1 =  ((HealthDataApi4)model).saveSportExtraToDao(sportExtraData);

        return sportExtraData1;
    }

    /**
     * 保存当天的总步数，并发送步数数据事件
     */
    private Boolean saveTotalStepData( HeTangTodayTotal totalData){
        // The millisecond timestamp is formatted to a day and then parsed back, so the stored
        // timestamp is that day's midnight, not the sample time.
        long timestamp = totalData.getTimestamp() / 1000L;
        String dateTimes = DateUtils.formatDate(timestamp, "yyyy-MM-dd");
        long timeStamp3 = DateUtils.parseDate(dateTimes, "yyyy-MM-dd");
        int totalStep = totalData.getTotalStep();
        // The device totals are divided by 1000 and rounded to 2 decimals. For example, 2567
        // becomes 2.57.
        double totalCalorie = totalData.getTotalCalorie() * 1.0/1000;
        double totalDistance = totalData.getTotalDistance()* 1.0/1000;
        double calorie2 = LanguageUtils.round(totalCalorie, 2);
        double distance2 = LanguageUtils.round(totalDistance, 2);

        StepData stepData = new StepData();
        stepData.setMacAddress(UserOperationManager.get().getMac());
        stepData.setMid(UserOperationManager.get().getUid());
        stepData.setTotalStep(totalStep);
        stepData.setTotalCalorie(calorie2);
        stepData.setTotalDistance(distance2);
        stepData.setUpload(false);
        stepData.setTimestamp(timeStamp3);
        stepData.setDateTimes(dateTimes);
        stepData.setStepDetailTimestamp(timeStamp3);
        stepData.setDeviceType(0);
        stepData.setStepDetails(new ArrayList<>());

        StepData stepData1 =  ((HealthDataApi4)model).saveHeTangTotalStepDataToDao(stepData);

        // The event is posted only after the save returns, and carries the saved object. The
        // method always returns true.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data",stepData1));
        Logger.logInfo(TAG7,"stepData9 = "+stepData1.toString());

        return true;
    }

    private void handleGameInfoResponse(BaseEntity baseEntity) {
        // Code 402 is checked before the success flag. It posts a login failure event and leaves
        // the view untouched.
        if (baseEntity.getCode() == 402) {
            // token 过期
            EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
        } else if (baseEntity.isSuccess() != true) {
            if (this.view != null) {
                ((MainView2)this.view).onResponseGameInfoFail();
            }
        } else {
            MySMGameInfo gameInfo = (MySMGameInfo)baseEntity.getData();
            // A successful response with no data notifies nothing.
            if (gameInfo != null) {
                if (this.view != null) {
                    ((MainView2)this.view).onResponseGameInfoSuccess(gameInfo);
                }
            }

        }
    }

    private HeartData parseHeartData(int heartConnt, byte[] dateTagArray, byte[] data){
        HeartData heartData = new HeartData();

        String year0, mouth1, mDay2, hour3, minute4, second5;
        int beatLen6;

        long detailTimestamp = 0;
        int summaryHeartRate = 0;//总心率
        int avgHeartRate = 0;//平均心率
        int validCount = 0;//有效心率个数
        long timestamp = 0;//时间戳
        String dateTimes = "";//日期
        String mac = UserOperationManager.get().getMac();//mac地址
        int maxHeartRate = 0;
        int lastHeartRate = 0;
        int minHeartRate = 0;
        List<HeartDetailData> heartDetailDataList = new ArrayList<>();

        // Records are 7 bytes each, starting at offset 5. data needs 5 + 7 * heartConnt bytes, and
        // dateTagArray needs at least 7.
        for (int i = 0; i < heartConnt; i++) {
            // 每条心率记录 7 个字节：年 月 日 时 分 秒 心率
            System.arraycopy(data,5+i*7,dateTagArray,0,7);
            Logger.logTagged(TAG7, "heart byte =" + ByteHexUtils.toLowerHex(dateTagArray));
            year0 = String.format(Locale.ENGLISH, "20%02d", dateTagArray[0]&0xff);
            Logger.logTagged(TAG7, "heart year =" + year0);
            mouth1 = String.format(Locale.ENGLISH, "%02d", dateTagArray[1]&0xff);
            Logger.logTagged(TAG7, "heart mouth =" + mouth1);
            mDay2 = String.format(Locale.ENGLISH, "%02d", dateTagArray[2]&0xff);
            Logger.logTagged(TAG7, "heart day =" + mDay2);
            hour3 = String.format(Locale.ENGLISH, "%02d", dateTagArray[3]&0xff);
            Logger.logTagged(TAG7, "heart hour =" + hour3);
            minute4 = String.format(Locale.ENGLISH, "%02d", dateTagArray[4]&0xff);
            Logger.logTagged(TAG7, "heart minute =" + minute4);
            second5 = String.format(Locale.ENGLISH, "%02d", dateTagArray[5]&0xff);
            Logger.logTagged(TAG7, "heart second =" + second5);
            beatLen6 = dateTagArray[6]&0xff;
            Logger.logTagged(TAG7, "heart hearts =" + beatLen6);

            // Zero readings are skipped, so they affect neither the average, the min and max, nor
            // validCount.
            if (beatLen6 <= 0) {
                //心率为0，不存储
                continue;
            }
            String fullDateTimes = year0+"-"+mouth1+"-"+mDay2+" "+hour3+":"+minute4+":"+second5;//日期时间
            timestamp =  DateUtils.parseDateTime(fullDateTimes);//时间戳
            dateTimes = year0+"-"+mouth1+"-"+mDay2;
            detailTimestamp = DateUtils.parseDateTime(dateTimes+" 00:00:00"); //detail 从00:00:00 0点开始

            //心率
            summaryHeartRate += beatLen6;
            //当前心率必须大于0才算有效，0心率不算
            if(minHeartRate == 0){
                minHeartRate = beatLen6;
            }
            if(minHeartRate > beatLen6){
                minHeartRate = beatLen6;
            }
            if(maxHeartRate < beatLen6){
                maxHeartRate = beatLen6;
            }
            lastHeartRate = beatLen6;//获取更新的最后那个心率
            validCount +=1;

            HeartDetailData heartDetailData  = new HeartDetailData();
            heartDetailData.setHeart(beatLen6);
            heartDetailData.setDateTimes(fullDateTimes);
            heartDetailData.setDetailTimestamp(detailTimestamp);
            heartDetailData.setTimestamp(timestamp);
            heartDetailDataList.add(heartDetailData);
        }

        heartData.setMid(UserOperationManager.get().getUid());
        heartData.setMacAddress(mac);
        // The summary takes the date of the last valid record. If every record was skipped, the
        // timestamp stays 0 and dateTimes stays "".
        heartData.setDetailTimestamp(detailTimestamp);
        heartData.setTimestamp(detailTimestamp);
        avgHeartRate = validCount==0?0: summaryHeartRate/validCount;
        heartData.setAvgHeart(avgHeartRate);
        heartData.setMaxHeart(maxHeartRate);
        heartData.setMinHeart(minHeartRate);
        heartData.setHeartRate(lastHeartRate);//更新成这次获取的最后那个心率值
        heartData.setDateTimes(dateTimes);
        heartData.setHeartDetails(heartDetailDataList);

        HeartData heartData1 =  ((HealthDataApi4)model).saveHeartDataToDao(heartData);

        return heartData1;
    }

    private void onGameInfoError(Throwable throwable) {
        ((MainView2)this.view).onResponseGameInfoFail();
    }

    private SleepData parseSleepData( byte[] data){
        SleepData sleepData = new SleepData();
// 获取高位字节并左移8位
        int highByte = (int) data[3 + 0] << 8 & 0xFF00;
// 获取低位字节
        int lowByte = data[3 + 1] & 0xFF;
// 进行位或操作得到最终的大端序整数
        int sleepLen = highByte | lowByte;
        Locale aLocale = Locale.ENGLISH;
        String sleepBeginDay = String.format(aLocale, "20%02d", data[5 + 0] & 0xff) + "-"
                + String.format(aLocale, "%02d", data[5 + 1] & 0xff) + "-"
                + String.format(aLocale, "%02d", data[5 + 2] & 0xff);

        Logger.logTagged(TAG7,"sleepBeginDay = "+ sleepBeginDay);

        Calendar calendar = Calendar.getInstance();
        // If parsing fails, the calendar keeps the current time, and the next day is then computed
        // from now.
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(sleepBeginDay)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //加1天
        calendar.add(Calendar.DATE,1);
        long sleepTimestamp = calendar.getTime().getTime()/1000;
        String sleepEndDay = dateFormat.format(calendar.getTime());

        Logger.logTagged(TAG7,"sleepEndDay = "+ sleepEndDay);
        String mac = UserOperationManager.get().getMac();
        int sleepInfoLength = (sleepLen-3)/3;
        int deepSleepTime=0; // 深睡时间
        int lightSleepTime=0;//浅睡时间
        int awakeSleepTime=0;//清醒时间
        int awakeTimes=0; //醒来次数
        byte sleepBeginMode=0;//睡眠种类
        boolean timeTag = false;
        String fallSleepMTime = "";
        String sleepDetailBeginDate = "";
        String sleepDetailEndDate = "";
        String sleepBeginTime = "";
        String sleepEndTime = "";

        byte[] beginBuffer = new byte[3];
        byte[] endBuffer = new byte[3];
        ArrayList<SleepDetailData> detailDataList = new ArrayList<>();

        SleepDetailData sleepDetailData;

        // Each 3-byte entry at offset 8 holds mode, hour and minute, and marks where one phase
        // begins. Each entry's phase ends at the start time of the next entry, so N entries give
        // N-1 segments. For example, sleepLen 15 gives (15-3)/3 = 4 entries and 3 segments.
        for (int i = 0; i < sleepInfoLength; i++) {
            System.arraycopy(data, 8 + i * 3, beginBuffer, 0, 3);
            if (i + 1 == sleepInfoLength) {
                // 最后一条只作为上一段的结束时间，跳出循环
                break;
            }
            sleepDetailData = new SleepDetailData();
            System.arraycopy(data, 8 + (i + 1) * 3, endBuffer, 0, 3);
            sleepBeginMode = beginBuffer[0];
            // Hours of 24 or more and minutes of 60 or more are wrapped down once, so 25 becomes 1
            // and 61 becomes 1. Larger values are not wrapped again.
            int beginHour = beginBuffer[1];
            if (beginHour >= 24) {
                beginHour -= 24;
            }
            int beginMinute = beginBuffer[2];
            if (beginMinute >= 60) {
                beginMinute -= 60;
            }
            int endHour = endBuffer[1];
            if (endHour >= 24) {
                endHour -= 24;
            }
            int endMinute = endBuffer[2];
            if (endMinute >= 60) {
                endMinute -= 60;
            }

            sleepBeginTime = String.format(Locale.ENGLISH, "%02d", beginHour) + ":" + String.format(Locale.ENGLISH, "%02d", beginMinute);
            sleepEndTime = String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute);


            Logger.logTagged(TAG7, "sleepBeginTime = "+ sleepBeginTime
                +" ; sleepEndTime = "+ sleepEndTime
                +" ; mode = "+ sleepBeginMode);

            // 判断该段是否已跨过零点，之后的时间都算作结束那天
            int currentTimeTag = 0;
            // Midnight detection runs only until timeTag is set. A segment whose begin hour is
            // greater than its end hour crosses midnight, so its begin stays on sleepBeginDay and
            // its end moves to sleepEndDay; for example 23:30 to 00:15 gives "D 23:30:00" and "D+1
            // 00:15:00". A first segment that already starts at or before 12 o'clock sets timeTag
            // without crossing, so it and every later segment fall entirely on sleepEndDay. Before
            // the flag is set, both ends stay on sleepBeginDay.
            if(!timeTag){
                if(beginHour > endHour){
                    timeTag = true;
                    currentTimeTag = 1;
                }else if(beginHour <= 12){
                    timeTag = true;
                }
            }
            sleepDetailBeginDate = (currentTimeTag==1||!timeTag?sleepBeginDay:sleepEndDay) + " "+sleepBeginTime+":00";
            sleepDetailEndDate = (currentTimeTag==1||timeTag?sleepEndDay:sleepBeginDay) + " "+sleepEndTime+":00";

            // The fall-asleep time is taken from the first segment before its duration check, so
            // it is set even when that segment is discarded.
            if(i==0){
                //第一条数据，取开始的入睡时间
                fallSleepMTime = sleepDetailBeginDate;//入睡时间
            }

            Logger.logTagged(TAG7, "sleepDetailBeginDate = "+ sleepDetailBeginDate
                    +" ; sleepDetailEndDate = "+ sleepDetailEndDate);

            long sleepDetailBeginTimestamp = DateUtils.parseDate(sleepDetailBeginDate,"yyyy-MM-dd HH:mm:ss");
            long sleepDetailEndTimestamp = DateUtils.parseDate(sleepDetailEndDate,"yyyy-MM-dd HH:mm:ss");

            long startEndSleepTimes = sleepDetailEndTimestamp-sleepDetailBeginTimestamp;//计算开始和结束的时间差值
            // Only segments with a positive duration are counted or stored. Mode 0 counts as awake
            // and adds to awakeTimes, mode 1 counts as light sleep, and any other mode counts as
            // deep sleep.
            if(startEndSleepTimes>0L){//差值大于0代表数据有效
                if(sleepBeginMode==0){//醒来时间
                    awakeSleepTime+= startEndSleepTimes;
                    awakeTimes+=1;//醒来次数，进行累加
                } else if(sleepBeginMode==1){//睡眠种类模式1为浅睡
                    lightSleepTime+= startEndSleepTimes;
                } else{
                    deepSleepTime+= startEndSleepTimes;
                }
                sleepDetailData.setBeginTime(sleepDetailBeginTimestamp);
                sleepDetailData.setEndTime(sleepDetailEndTimestamp);
                sleepDetailData.setSleepBeginMode(sleepBeginMode);
                sleepDetailData.setSleepDuration(startEndSleepTimes);
                sleepDetailData.setSleepDetailTimestamp(sleepTimestamp);
                sleepDetailData.setBeginDateTimes(sleepDetailBeginDate);
                sleepDetailData.setEndDateTimes(sleepDetailEndDate);

                Logger.logTagged(TAG7, "sleepDetailData = "+ sleepDetailData.toString());

                detailDataList.add(sleepDetailData);
            }
        }

        sleepData.setMid(UserOperationManager.get().getUid());
        sleepData.setMacAddress(mac);
        sleepData.setTimestamp(sleepTimestamp);
        sleepData.setDateTimes(sleepEndDay);
        sleepData.setSleepDetailTimestamp(sleepTimestamp);
        sleepData.setFallSleepTime(fallSleepMTime);//开始时间 ,入睡时间
        // The awake time is the end of the last processed segment, even if that segment was
        // dropped for a non-positive duration. If there were fewer than two entries, it stays "".
        sleepData.setAwakeTime(sleepDetailEndDate);//结束时间,醒来时间
        sleepData.setLightSleepDuration(lightSleepTime);
        sleepData.setDeepSleepDuration(deepSleepTime);
        sleepData.setAwakeDuration(awakeSleepTime);//醒来时长
        // Awake time is excluded from the total.
        sleepData.setTotalSleepDuration(lightSleepTime+deepSleepTime);//睡眠总时长为深睡+浅睡
        sleepData.setAwakeCount(awakeTimes);
        sleepData.setSleepDetails(detailDataList);


        SleepData sleepData1 =  ((HealthDataApi4)model).saveSleepDataToDao(sleepData);

        return sleepData1;
    }

    /**
     * Parses fixed 16-byte sport records starting at byte 5 of the frame. The record count is
     * payloadLength / 16, so any leftover bytes are ignored; for example, a payloadLength of 40
     * gives 2 records, at offsets 5 and 21. Every record is saved in a single model call at the
     * end, and the method returns the model's result.
     */
    private List<SportDetailData> parseSportData(int payloadLength, byte[] frameBytes) throws ParseException {
        String userMac = UserOperationManager.get().getMac();
        byte[] entryData = new byte[16];
        int recordCount = payloadLength / 16;
        List<SportDetailData> sportDetailDataList = new ArrayList<>();

        for (int index = 0; index < recordCount; index++) {
            SportDetailData sportDetailData = new SportDetailData();
            System.arraycopy(frameBytes, 5 + index * 16, entryData, 0, 16);
            // The year byte is read as an offset from 2000, so a byte of 24 gives "2024". Bytes 1
            // to 6 are month, day, start hour, start minute, end hour and end minute.
            String year = String.format(Locale.ENGLISH, "20%02d", entryData[0]);
            Logger.logForClass(getClass(), "sport year = " + year);
            String month = String.format(Locale.ENGLISH, "%02d", entryData[1]);
            Logger.logForClass(getClass(), "sport month = " + month);
            String day = String.format(Locale.ENGLISH, "%02d", entryData[2]);
            Logger.logForClass(getClass(), "sport day = " + day);
            String startHour = String.format(Locale.ENGLISH, "%02d", entryData[3]);
            Logger.logForClass(getClass(), "sport startHour = " + startHour);
            String startMinute = String.format(Locale.ENGLISH, "%02d", entryData[4]);
            Logger.logForClass(getClass(), "sport startMin = " + startMinute);
            String endHour = String.format(Locale.ENGLISH, "%02d", entryData[5]);
            Logger.logForClass(getClass(), "sport endHour = " + endHour);
            String endMinute = String.format(Locale.ENGLISH, "%02d", entryData[6]);
            Logger.logForClass(getClass(), "sport endMin = " + endMinute);
            int sportType = entryData[7] & 0xFF;
            Logger.logForClass(getClass(), "sport sportType = " + sportType);
            int steps = LanguageUtils.readInt(entryData, 8);
            Logger.logForClass(getClass(), "sport step = " + steps);
            double calories;
            // Bytes 12 to 15 hold the calories. Device type 7 has them read as an int; every other
            // type has the same four bytes read as a float.
            if (WearBleManager.getInstance().getDeviceType() == 7) {
                calories = (double) LanguageUtils.readInt(entryData, 12);
            } else {
                calories = (double) LanguageUtils.readFloat(entryData, 12);
            }
            Logger.logForClass(getClass(), "sport calorie = " + calories);

            // The hours are parsed back to ints so they compare numerically when checking whether
            // the record crosses midnight.
            int startHourInt = Integer.parseInt(startHour);
            int endHourInt = Integer.parseInt(endHour);
            String baseDate = year + "-" + month + "-" + day;
            String timeString = startHour + ":" + startMinute + ":00";
            String dateTimeString = baseDate + " " + timeString;
            long startDay = DateUtils.parseDateTimeMillis(dateTimeString);

            long endDay = 0;
            // an end hour before the start hour means the sport ended on the next day
            if (startHourInt > endHourInt) {
                // Calendar handles month and year rollover. For example, a start of 23:30 and an
                // end of 00:15 on 2024-12-31 gives an end time of 2025-01-01 00:15, a 45-minute
                // span.
                Date date = dateYYMMDD.parse(baseDate);
                Calendar nextDay = Calendar.getInstance();
                nextDay.setTime(date);
                nextDay.add(Calendar.DATE, 1);
                String nextDateString = dateYYMMDD.format(nextDay.getTime());
                String nextTimeString = endHour + ":" + endMinute + ":00";
                endDay = DateUtils.parseDateTimeMillis(nextDateString + " " + nextTimeString);
            } else {
                String endDateTimeString = baseDate + " " + endHour + ":" + endMinute + ":00";
                endDay = DateUtils.parseDateTimeMillis(endDateTimeString);
            }

            long durationMillis = endDay - startDay;
            long absDuration = durationMillis;
            // Duration is in milliseconds and is clamped so it is never negative; equal start and
            // end times give 0. For example, 45 minutes is 2,700,000 ms, which fits easily in the
            // int cast below.
            if (absDuration <= 0L) {
                absDuration = 0L;
            }
            int duration = (int) absDuration;

            List<SportExtraData> sportExtraDataList;
            HealthDataApi4 healthDataModel = (HealthDataApi4) model;
            // Per-minute extra samples are fetched for this user and mac using the same start and
            // end millis as the record.
            sportExtraDataList = healthDataModel.querySportExtraToDao(UserOperationManager.get().getUid(),
                    userMac, startDay, endDay);

            //处理按照分钟为单位的detail 数据  并且用来获取 此次运动 的最大心率  最小心率 平均心率
            int totalHeartRate = 0;
            int maxHeartRate = 0;
            int minHeartRate = 0;
            int avgHeartRate = 0;
            StringBuffer sbHeartRate = new StringBuffer();
            StringBuffer sbSteps = new StringBuffer();
            StringBuffer sbCalories = new StringBuffer();

            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            // Defaults of 170 for height, 60 for weight and 0 for gender apply when there is no
            // server profile. A stored height below 120 is replaced by 170, while weight is taken
            // as-is.
            int heightValue = 170;
            int weightValue = 60;
            int genderValue = 0;
            if (serverUserInfo != null) {
                int height = 170;
                if (serverUserInfo.getHeight() >= 120) {
                    height = serverUserInfo.getHeight();
                }
                heightValue = height;
                weightValue = (int) serverUserInfo.getWeight();
                genderValue = serverUserInfo.getGender();
            }

            int previousSteps = 0;
            //计算平均心率 最大心率 最小心率
            for (int i = 0; i < sportExtraDataList.size(); i++) {
                SportExtraData sportExtraData = sportExtraDataList.get(i);
                int heartRate = sportExtraData.getHeart();
                // A zero in max or min means unset, so the first sample seeds both. A later zero
                // sample pulls the min down to 0, and the sample after that then reseeds it.
                maxHeartRate = maxHeartRate == 0 ? heartRate : maxHeartRate;
                minHeartRate = minHeartRate == 0 ? heartRate : minHeartRate;
                maxHeartRate = Math.max(maxHeartRate, heartRate);
                minHeartRate = Math.min(minHeartRate, heartRate);
                totalHeartRate += heartRate;
                sbHeartRate.append(heartRate);
                int currentSteps = sportExtraData.getStepNumber();
                // The step count is treated as a running total, and each entry stores the
                // difference from the previous sample; the first entry is compared against 0. For
                // example, totals of 120, 250 and 400 give "120,130,150".
                int stepDiff = currentSteps - previousSteps;
                sbSteps.append(stepDiff);
                // Calories per step are (weight − 15) × 0.000693 + 0.005895. At 60 kg that is
                // 0.03708 kcal per step, so 130 steps gives 4.8204. This is formatted to "4.820",
                // and parsing it back to a double makes it append as "4.82".
                double burnCalories = ((weightValue - 15.0F) * 0.000693 + 0.005895) * stepDiff;
                sbCalories.append(Double.parseDouble(String.format(Locale.ENGLISH, "%1$.3f", burnCalories)));

                // The comma is skipped after the last sample, so the heart, step and calorie
                // strings always hold the same number of entries.
                if (i != sportExtraDataList.size() - 1) {
                    sbHeartRate.append(",");
                    sbSteps.append(",");
                    sbCalories.append(",");
                }
                previousSteps = currentSteps;
            }
            if (!sportExtraDataList.isEmpty())
                avgHeartRate = totalHeartRate / sportExtraDataList.size();
            sportDetailData.setMid(UserOperationManager.get().getUid());
            sportDetailData.setMac(userMac);
            sportDetailData.setSportTimes(startDay);
            String dateTimeStringForDetail = baseDate + " " + timeString;
            sportDetailData.setDateTimes(dateTimeStringForDetail);
            sportDetailData.setDuration(duration);
            sportDetailData.setSportType(sportType);
            sportDetailData.setStepNumber(steps);
            sportDetailData.setCalorie(calories);
            sportDetailData.setDeviceType(0);
            // Distance assumes 0.7 per step, so 1000 steps gives 700.0.
            double distance = (double) steps * 0.7;
            sportDetailData.setDistance(distance);
            sportDetailData.setCadence(steps);
            int strideValue = (int) (distance / steps);
            sportDetailData.setStride(strideValue);
            double speed = LanguageUtils.calcSpeed(distance, duration);
            sportDetailData.setSpeed(speed);
            sportDetailData.setAltitudeDetails("");
            sportDetailData.setSportTrajectoryDetails("");
            sportDetailData.setMinHeart(minHeartRate);
            sportDetailData.setHeart(avgHeartRate);
            sportDetailData.setMinHeart(maxHeartRate);
            sportDetailData.setHeartDetails(sbHeartRate.toString());
            sportDetailData.setPaceDetails("");
            sportDetailData.setSpeedDetails("");
            sportDetailData.setStepFrequencyDetails(sbSteps.toString());
            sportDetailData.setCalorieDetails(sbCalories.toString());
            sportDetailData.setStrideDetails("");
            sportDetailData.setHasDetail(0);
            double pace = LanguageUtils.calcPace(duration, distance);
            sportDetailData.setPace((int) pace);
            sportDetailDataList.add(sportDetailData);

        }
        List<SportDetailData> list = ((HealthDataApi4) model).saveSportDetailToDao(sportDetailDataList);
        return list;
    }

    /**
     * Handles the Strava token refresh. ResponseBody.string() consumes the body, so it can be read
     * only once. On a non-empty body, the raw JSON is stored under "strava_oauth". Only a
     * non-empty access token updates AppConfig2.userId and starts syncStrava() on the thread pool.
     * An empty body or a non-2xx response clears both the stored value and userId.
     */
    private void onStravaTokenResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            String profile = ((ResponseBody) response.body()).string();
            if (!TextUtils.isEmpty(profile)) {
                SPUtils.putUserValue(context, "strava_oauth", profile);
                Gson gson = new Gson();
                StravaAuthorize.StravaToken stravaToken = gson.fromJson(profile, StravaAuthorize.StravaToken.class);
                if (!TextUtils.isEmpty(stravaToken.getAccess_token())) {
                    AppConfig2.userId = stravaToken.getAccess_token();
                    AppUtils.threadPool.execute(() -> syncStrava());
                }
            } else {
                Logger.logWarning("zl", "list strava token 刷新返回null");
                SPUtils.putUserValue(context, "strava_oauth", "");
                AppConfig2.userId = null;
            }
        } else {
            Logger.logWarning("zl", "list strava token 刷新失败," + response.code());
            SPUtils.putUserValue(context, "strava_oauth", "");
            AppConfig2.userId = null;
        }
    }

    /**
     * The event is posted only when at least one record came back from the save. A null or empty
     * list is only logged.
     */
    private void notifySportDataReceived(List<SportDetailData> savedSportDetails) {
        if (savedSportDetails != null) {
            if (savedSportDetails.size() > 0) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
            }
        }
        Logger.logForClass(getClass(), "sportDetailDataList = " + savedSportDetails);
    }

    /**
     * A transport failure clears the stored token and userId, the same as an unsuccessful
     * response.
     */
    private void onStravaTokenFailure(Throwable throwable) {
        Logger.logWarning("zl", "list strava token 刷新失败," + throwable.getMessage());
        SPUtils.putUserValue(context, "strava_oauth", "");
        AppConfig2.userId = null;
    }

    private List<SportDetailData> saveSportDetailItem(SportDetailData sportDetailEntity1) {
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        List<SportDetailData> savedList = healthDataModel.saveSportDetailToDao(sportDetailEntity1);
        return savedList;
    }

    /**
     * On success, the response data is a hex string that is converted to bytes and sent through
     * the Alexa ack sender. Device type 9 also gets "bind_success" posted first. For failures,
     * code 402 posts "bind_fail" and then "login_token_fail", code 4001 goes to onBindFailed(),
     * and every other code resets the bind state.
     */
    private void onBindResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (WearBleManager.getInstance().getDeviceType() == 9) {
                EventBus.getDefault().post(new ReceivedDataEvent("bind_success", null));
            }
            byte[] alexaAck = ByteHexUtils.hexToBytes((String) baseEntity.getData());
            WearBleManager.getInstance().getAlexaAckSender().sendKeyBytes(alexaAck);
        } else {
            if (baseEntity.getCode() == 402) {
                EventBus.getDefault().post(new ReceivedDataEvent("bind_fail", null));
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
            } else if (baseEntity.getCode() == 4001) {
                onBindFailed();
            } else {
                Logger.logTagged("WearProPresenter", "handlerFRKBindFail1");
                resetBindState();
            }
        }
    }

    private List<SportDetailData> saveSportDetailRecord(SportDetailData sportDetailEntity1) {
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        List<SportDetailData> savedList = healthDataModel.saveSportDetailToDao(sportDetailEntity1);
        return savedList;
    }

    private void onBindFailure(Throwable throwable) {
        Logger.logTagged("WearProPresenter", "handlerFRKBindFail2");
        resetBindState();
    }

    private List<SportDetailData> saveSportDetailEntry(SportDetailData sportDetailEntity1) {
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        List<SportDetailData> savedList = healthDataModel.saveSportDetailToDao(sportDetailEntity1);
        return savedList;
    }

    /**
     * The view may have been detached by the time the response arrives, so it is checked before
     * use. hasHeartData is cleared on both paths.
     */
    private void onRealWeatherResponse(double latitude, double longitude, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            HeWeatherBean heWeatherBean = (HeWeatherBean) baseEntity.getData();
            heWeatherBean.setLat(latitude);
            heWeatherBean.setLng(longitude);
            if (this.view != null) {
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseRealWeatherInfoSuccess(heWeatherBean);
            }
            this.hasHeartData = false;
        } else {
            this.hasHeartData = false;
            if (this.view != null) {
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseRealWeatherInfoFail();
            }
        }
    }

    /**
     * Each reading's time is the start plus getTimeInterval() * 60 * i. The index i also counts
     * skipped slots, so later readings keep their positions. Day-level timestamps are midnight of
     * the start date, obtained by formatting the date and parsing it back. The tag argument is not
     * read.
     */
    private BloodData buildBloodData(CRPBloodPressureInfo bloodPressureInfo, String tag) {
        long bpStartHms = bloodPressureInfo.getStartTime();
        // 当前用户的mac地址
        String userMac = UserOperationManager.get().getMac();
        String bloodDay = DateUtils.formatDate(new Date(bpStartHms));
        long bloodDayHms = DateUtils.parseDateMillis(bloodDay);
        List<BloodDetailData> bloodDetailData = new ArrayList<>();
        List<CRPBloodPressureInfo.BpBean> bpDatas = bloodPressureInfo.getList();
        int maxDbp = 0, minDbp = 0, maxSbp = 0, minSbp = 0, sumDbp = 0, sumSbp = 0;
        for (int i = 0; i < bpDatas.size(); i++) {
            long bpDetailHms = bpStartHms + bloodPressureInfo.getTimeInterval() * 60 * i;
            CRPBloodPressureInfo.BpBean bpInfo = bpDatas.get(i);
            int sbp = bpInfo.getSbp();
            int dbp = bpInfo.getDbp();
            // A slot where both values are zero is empty and is skipped. Min and max use 0 to mean
            // unset.
            if (sbp == 0 && dbp == 0)
                continue;
            BloodDetailData bloodDetails = new BloodDetailData();
            bloodDetails.setDBP(dbp);
            bloodDetails.setSBP(sbp);
            String detailsTime = DateUtils.formatDateTimeWithPattern(bpDetailHms, "yyyy-MM-dd HH:mm:ss");
            bloodDetails.setDateTimes(detailsTime);
            bloodDetails.setTimestamp(bpDetailHms);
            bloodDetails.setBloodDetailTimestamp(bloodDayHms);
            bloodDetails.setUpload(false);
            bloodDetailData.add(bloodDetails);
            if (minDbp == 0 || minDbp > dbp) {
                minDbp = dbp;
            }
            if (maxDbp == 0 || maxDbp < dbp) {
                maxDbp = dbp;
            }
            sumDbp += dbp;
            if (minSbp == 0 || minSbp > sbp) {
                minSbp = sbp;
            }
            if (maxSbp == 0 || maxSbp < sbp) {
                maxSbp = sbp;
            }
            sumSbp += sbp;
        }
        // A kept slot always has at least one non-zero value, so this returns null, with nothing
        // saved, exactly when no slot was kept. That also means the divisions below never see an
        // empty list.
        if (minDbp == 0 && minSbp == 0)
            return null;
        BloodData bloodData = new BloodData();
        bloodData.setMid(UserOperationManager.get().getUid());
        bloodData.setMacAddress(userMac);
        // Averages are integer division over the kept readings only.
        bloodData.setAvgDBP(sumDbp / bloodDetailData.size());
        bloodData.setMaxDBP(maxDbp);
        bloodData.setMinDBP(minDbp);
        bloodData.setAvgSBP(sumSbp / bloodDetailData.size());
        bloodData.setMaxSBP(maxSbp);
        bloodData.setMinSBP(minSbp);
        bloodData.setUpload(false);
        bloodData.setDateTimes(bloodDay);
        bloodData.setTimestamp(bloodDayHms);
        bloodData.setBloodDetailTimestamp(bloodDayHms);
        bloodData.setBloodDetails(bloodDetailData);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveBloodDataToDao(bloodData);
    }

    private void onRealWeatherFailure(Throwable throwable) {
        throwable.getMessage();
        this.hasHeartData = false;
        if (this.view != null) {
            MainView2 mainView = (MainView2) this.view;
            mainView.onResponseRealWeatherInfoFail();
        }
    }

    static void callHandleDeviceResult(HealthDataPresenter presenter, int first, int second) {
        presenter.refreshDeviceAdapterInfo(first, second);
    }

    /**
     * Returns null without saving when the list is null or empty, or when every value is zero.
     * Zero values are skipped, but their index still advances the time offset. Unlike the blood
     * path, the day key here is the raw start time, not midnight.
     */
    private OxygenData buildOxygenData(CRPBloodOxygenInfo oxygenInfo) {
        List<Integer> oxygenDatas = oxygenInfo.getList();
        if (oxygenDatas == null || oxygenDatas.size() == 0)
            return null;
        String userMac = UserOperationManager.get().getMac();
        long oxygenDayHms = oxygenInfo.getStartTime();
        List<OxygenDetailData> oxygenDetailData = new ArrayList<>();
        int avgOxygen = 0, maxOxygen = 0, minOxygen = 0;
        for (int i = 0; i < oxygenDatas.size(); i++) {
            int oxygen = oxygenDatas.get(i);
            if (oxygen == 0)
                continue;
            long oxygenDetailHms = oxygenDayHms + oxygenInfo.getTimeInterval() * 60 * i;
            OxygenDetailData oxygenDetail = new OxygenDetailData();
            oxygenDetail.setOxygen(oxygen);
            oxygenDetail.setDateTimes(DateUtils.formatDateTimeWithPattern(oxygenDetailHms, "yyyy-MM-dd HH:mm:ss"));
            oxygenDetail.setTimestamp(oxygenDetailHms);
            oxygenDetail.setOxygenDetailTimestamp(oxygenDayHms);
            oxygenDetail.setUpload(false);
            oxygenDetailData.add(oxygenDetail);
            avgOxygen += oxygen;
            if (minOxygen == 0 || minOxygen > oxygen) {
                minOxygen = oxygen;
            }
            if (maxOxygen == 0 || maxOxygen < oxygen) {
                maxOxygen = oxygen;
            }
        }
        if (oxygenDetailData.isEmpty())
            return null;
        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(userMac);
        // The same truncated integer average is written both as the oxygen value and as the
        // average.
        oxygenData.setOxygen(avgOxygen / oxygenDetailData.size());
        oxygenData.setAvgOxygen(avgOxygen / oxygenDetailData.size());
        oxygenData.setMinOxygen(minOxygen);
        oxygenData.setMaxOxygen(maxOxygen);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(DateUtils.formatDate(new Date(oxygenDayHms)));
        oxygenData.setTimestamp(oxygenDayHms);
        oxygenData.setOxygenDetailTimestamp(oxygenDayHms);
        oxygenData.setOxygenDetailDataList(oxygenDetailData);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveOxygenDataToDao(oxygenData);
    }

    /**
     * The weather JSON, the day string and the timestamp are written in one editor with apply(),
     * which persists asynchronously. The cache is written before the view check, so it is updated
     * even when no view is attached.
     */
    private void onWeatherResponse(double latitude, double longitude, String value, long timestamp, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            HeWeatherBean heWeatherBean = (HeWeatherBean) baseEntity.getData();
            heWeatherBean.setLat(latitude);
            heWeatherBean.setLng(longitude);
            SPUtils.getUserEditor(context).putString("weather_info", new Gson().toJson(heWeatherBean)).putString("weather_day", value).putLong("weather_timestamp", timestamp).apply();
            if (this.view != null) {
                Logger.logTagged(TAG7, heWeatherBean.toString());
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseWeatherInfoSuccess(heWeatherBean);
            }
            this.hasHeartData = false;
        } else {
            this.hasHeartData = false;
            if (this.view != null) {
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseWeatherInfoFail();
            }
        }
    }

    static void callHandleDeviceState(HealthDataPresenter presenter, int value) {
        presenter.uploadStravaSports(value);
    }

    /**
     * Builds a summary and one detail from a single reading. Every average, min and max is that
     * reading. Both values zero returns null. The summary is keyed to midnight of the reading's
     * day, and the detail to the reading's own time.
     */
    private BloodData buildHistoryBloodData(CRPHistoryBloodPressureInfo historyBloodPressureInfo) {
        int sbp = historyBloodPressureInfo.getSbp();
        int dbp = historyBloodPressureInfo.getDbp();
        Logger.logInfo(TAG7, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        if (sbp == 0 && dbp == 0)
            return null;

        String userMac = UserOperationManager.get().getMac();
        String bloodDay = DateUtils.formatDate(historyBloodPressureInfo.getDate());
        long bloodDayHms = DateUtils.parseDateMillis(bloodDay);
        String bloodDetailTime = DateUtils.formatDateTimeString(historyBloodPressureInfo.getDate());
        long bloodDetailHms = DateUtils.parseDateTimeMillis(bloodDetailTime);
        BloodData bloodData = new BloodData();
        bloodData.setMid(UserOperationManager.get().getUid());
        bloodData.setMacAddress(userMac);
        bloodData.setAvgDBP(dbp);
        bloodData.setMaxDBP(dbp);
        bloodData.setMinDBP(dbp);
        bloodData.setAvgSBP(sbp);
        bloodData.setMaxSBP(sbp);
        bloodData.setMinSBP(sbp);
        bloodData.setUpload(false);
        bloodData.setDateTimes(DateUtils.formatDate(historyBloodPressureInfo.getDate()));
        bloodData.setTimestamp(bloodDayHms);
        bloodData.setBloodDetailTimestamp(bloodDayHms);

        BloodDetailData bloodDetails = new BloodDetailData();
        bloodDetails.setDBP(dbp);
        bloodDetails.setSBP(sbp);
        bloodDetails.setDateTimes(DateUtils.formatDateTimeString(historyBloodPressureInfo.getDate()));
        bloodDetails.setTimestamp(bloodDetailHms);
        bloodDetails.setBloodDetailTimestamp(bloodDayHms);
        bloodDetails.setUpload(false);
        List<BloodDetailData> list = new ArrayList<>();
        list.add(bloodDetails);
        bloodData.setBloodDetails(list);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveBloodDataToDao(bloodData);
    }

    private void onWeatherFailure(Throwable throwable) {
        this.hasHeartData = false;
        if (this.view != null) {
            MainView2 mainView = (MainView2) this.view;
            mainView.onResponseWeatherInfoFail();
        }
    }

    /**
     * Non-positive samples are skipped. avgHeart counts valid samples, and lastHeart keeps the
     * latest valid one. For example, [0, 72, 80, 0, 76] gives min 72, max 80, average 228 / 3 =
     * 76, last 76 and three details. A minHeart still at 0 means there was no valid sample, so it
     * returns null.
     */
    private HeartData buildHeartData(CRPHeartRateInfo crpHeartRateInfo) {
        HeartData heartEntity = new HeartData();
        List<HeartDetailData> detailHeartEntities = new ArrayList<HeartDetailData>();
        long currentHeartDate = crpHeartRateInfo.getStartTime();
        String userMac = UserOperationManager.get().getMac();
        List<Integer> integers = crpHeartRateInfo.getHeartRateList();
        int maxHeart = 0, minHeart = 0, avgHeart = 0, sumHeart = 0, lastHeart = 0;
        for (int i = 0; i < integers.size(); i++) {
            int heart = integers.get(i);
            Logger.logTagged(TAG7, "heart hearts =" + heart);
            if (heart <= 0) {
                continue;
            }
            long detailHms = currentHeartDate + crpHeartRateInfo.getTimeInterval() * i * 60;
            String detailsTime = DateUtils.formatDateTimeWithPattern(detailHms, "yyyy-MM-dd HH:mm:ss");
            sumHeart += heart;
            if (minHeart == 0 || minHeart > heart) {
                minHeart = heart;
            }
            if (maxHeart < heart)
                maxHeart = heart;
            ++avgHeart;
            HeartDetailData deatilHeart = new HeartDetailData();
            deatilHeart.setHeart(heart);
            deatilHeart.setDateTimes(detailsTime);
            deatilHeart.setDetailTimestamp(currentHeartDate);
            deatilHeart.setTimestamp(detailHms);
            detailHeartEntities.add(deatilHeart);
            lastHeart = heart;
        }
        if (minHeart == 0)
            return null;
        heartEntity.setMid(UserOperationManager.get().getUid());
        heartEntity.setMacAddress(userMac);
        heartEntity.setDetailTimestamp(currentHeartDate);
        heartEntity.setTimestamp(currentHeartDate);
        heartEntity.setAvgHeart(avgHeart == 0 ? 0 : sumHeart / avgHeart);
        heartEntity.setMaxHeart(maxHeart);
        heartEntity.setMinHeart(minHeart);
        heartEntity.setHeartRate(lastHeart);
        heartEntity.setDateTimes("");
        heartEntity.setHeartDetails(detailHeartEntities);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveHeartDataToDao(heartEntity);
    }

    private void uploadHealthConnectData() {
        // String literals are interned, so every caller locks the same object and only one upload
        // runs at a time in the process.
        synchronized ("healthConnect") {
            HealthDataApi4 model = (HealthDataApi4) this.model;
            // Only records whose Health Connect upload flag is false are sent. The callback
            // receives that same list.
            List<SportDetailData> pendingRecords = model.queryIsUploadHealthConnect(false);
            if (pendingRecords != null && !pendingRecords.isEmpty()) {
                HealthConnectSync healthConnectSync = HealthConnectSync.getInstance();
                List batches = healthConnectSync.buildAllRecords(pendingRecords);
                healthConnectSync.syncRecords(batches, new SportDetailSaveCallback(this, pendingRecords));
            }
        }
    }

    /**
     * A value of 0 returns null. Otherwise the summary is keyed to midnight of the reading's day
     * and the single detail to the reading's own time.
     */
    private OxygenData buildHistoryOxygenData(CRPHistoryBloodOxygenInfo historyBloodOxygenInfo) {
        int bo = historyBloodOxygenInfo.getBo();
        Logger.logInfo(TAG7, "实时血氧 ： " + bo);

        if (bo == 0)
            return null;
        String userMac = UserOperationManager.get().getMac();
        String bloodDay = DateUtils.formatDate(historyBloodOxygenInfo.getDate());
        long oxygenDayHms = DateUtils.parseDateMillis(bloodDay);
        String oxygenDetailTime = DateUtils.formatDateTimeString(historyBloodOxygenInfo.getDate());
        long oxygenDetailHms = DateUtils.parseDateTimeMillis(oxygenDetailTime);
        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(userMac);
        oxygenData.setOxygen(bo);
        oxygenData.setAvgOxygen(bo);
        oxygenData.setMinOxygen(bo);
        oxygenData.setMaxOxygen(bo);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(DateUtils.formatDate(historyBloodOxygenInfo.getDate()));
        oxygenData.setTimestamp(oxygenDayHms);
        oxygenData.setOxygenDetailTimestamp(oxygenDayHms);

        OxygenDetailData oxygenDetail = new OxygenDetailData();
        oxygenDetail.setOxygen(bo);
        oxygenDetail.setDateTimes(DateUtils.formatDateTimeString(historyBloodOxygenInfo.getDate()));
        oxygenDetail.setTimestamp(oxygenDetailHms);
        oxygenDetail.setOxygenDetailTimestamp(oxygenDayHms);
        oxygenDetail.setUpload(false);

        List<OxygenDetailData> list = new ArrayList<>();
        list.add(oxygenDetail);

        oxygenData.setOxygenDetailDataList(list);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveOxygenDataToDao(oxygenData);
    }

    /**
     * Only a true argument triggers the upload, which then runs on the shared thread pool rather
     * than on the caller's thread.
     */
    private void uploadIfEnabled(boolean b) {
        if (b) {
            AppUtils.threadPool.execute(() -> uploadHealthConnectData());
        }
    }

    /**
     * Builds one night from the detail blocks of the first argument and the date of the second,
     * which is the day the sleep ends. Returns what the DAO save returns.
     */
    private SleepData buildSleepData(CRPSleepInfo crpSleepInfo, CRPSleepInfo crpSleepInfo2) {
        String format = DateUtils.formatDate(crpSleepInfo2.getDate());
        long timestamp = DateUtils.parseTimestamp(format, "yyyy-MM-dd");
        Logger.d(TAG, "sleepEndDay = " + format);
        Calendar instance = Calendar.getInstance();

        try {
            Date parse = this.dateFormat.parse(format);
            Objects.requireNonNull(parse);
            instance.setTime(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The night is taken to begin the day before the record's date. If parsing fails, the
        // calendar keeps the current time, so the begin day becomes the day before today.
        instance.add(Calendar.DAY_OF_MONTH, -1);
        String format2 = this.dateFormat.format(instance.getTime());
        Logger.d(TAG, "sleepBeginDay = " + format2);

        String macAddress = UserOperationManager.get().getMac();
        SleepData sleepData = new SleepData();
        ArrayList<SleepDetailData> sleepDetails = new ArrayList<>();
        List<CRPSleepInfo.DetailBean> details = crpSleepInfo.getDetails();

        String sleepTimes = "";
        String wakeTime = "";
        int awakeCount = 0;
        int lightDuration = 0, deepDuration = 0;
        int awakeDuration = 0, isCrossDay = 0;

        for (int index = 0; index < details.size(); index++) {
            CRPSleepInfo.DetailBean detailBean = details.get(index);
            SleepDetailData sleepDetailData = new SleepDetailData();
            int startTime = detailBean.getStartTime();
            int endTime = detailBean.getEndTime();
            int blockType = detailBean.getType();

            // Start and end are minutes of the day, so 1410 becomes hour 23 and minute 30, printed
            // as "23:30".
            int sleepBeginTimeHours = startTime / 60;
            int sleepBeginTimeMinutes = startTime % 60;
            int sleepEndTimeHours = endTime / 60;
            int sleepEndTimeMinutes = endTime % 60;

            String sleepBeginTime = new StringBuilder()
                    .append(String.format(Locale.ENGLISH, "%02d", sleepBeginTimeHours)).append(":")
                    .append(String.format(Locale.ENGLISH, "%02d", sleepBeginTimeMinutes)).toString();

            String sleepEndTime = new StringBuilder()
                    .append(String.format(Locale.ENGLISH, "%02d", sleepEndTimeHours)).append(":")
                    .append(String.format(Locale.ENGLISH, "%02d", sleepEndTimeMinutes)).toString();

            Logger.d(TAG, "sleepBeginTime = " + sleepBeginTime + " ; sleepEndTime = " + sleepEndTime + " ; mode = " + blockType);

            // 每天的第一条数据为睡觉的开始时间，即入睡时间
            if (index == 0) {
                // Always dated on the begin day, whatever time the first block starts.
                sleepTimes = format2 + " " + sleepBeginTime + ":00";
            }

            // 首个跨过零点（或开始于12点之前）的数据块之后，时间都属于结束日
            int crossesMidnight;
            // Until a block crosses midnight, blocks starting after hour 12 stay on the begin day.
            // The first block whose begin hour is greater than its end hour, or that starts at
            // hour 12 or earlier, sets isCrossDay. Every later block is then placed wholly on the
            // end day. Only hours are compared, so 23:10 to 23:50 does not count as a crossing.
            if (isCrossDay == 0) {
                if (sleepBeginTimeHours > sleepEndTimeHours) {
                    crossesMidnight = 1;
                    isCrossDay = 1;
                } else if (sleepBeginTimeHours > 12) {
                    crossesMidnight = 0;
                } else {
                    crossesMidnight = 0;
                    isCrossDay = 1;
                }
            } else {
                crossesMidnight = 0;
            }

            StringBuilder sb2 = new StringBuilder();
            // A crossing block starts on the begin day and ends on the end day. Start 1410 and end
            // 15 with end day D give "D-1 23:30:00" to "D 00:15:00".
            sb2.append(crossesMidnight != 0 || isCrossDay == 0 ? format2 : format);
            sb2.append(" ");
            sb2.append(sleepBeginTime);
            sb2.append(":00");
            String beginDateTime = sb2.toString();

            StringBuilder sb3 = new StringBuilder();
            sb3.append(crossesMidnight != 0 || isCrossDay != 0 ? format : format2);
            sb3.append(" ");
            sb3.append(sleepEndTime);
            sb3.append(":00");
            wakeTime = sb3.toString();

            Logger.d(TAG, "sleepDetailBeginDate = " + beginDateTime + " ; sleepDetailEndDate = " + wakeTime);

            long beginTimestamp = DateUtils.parseTimestamp(beginDateTime, "yyyy-MM-dd HH:mm:ss");
            long endTimestamp = DateUtils.parseTimestamp(wakeTime, "yyyy-MM-dd HH:mm:ss");
            long duration = endTimestamp - beginTimestamp;

            // Blocks with zero or negative length are left out of the totals and the detail list.
            // wakeTime has already been overwritten by them at this point.
            if (duration > 0) {
                // Type 0 is awake and 1 is light. Any other type is counted as deep. awakeCount
                // only counts awake blocks that pass the length check.
                if (blockType == 0) {  // 清醒时间
                    awakeDuration = (int) (((long) awakeDuration) + duration);
                    awakeCount++;
                } else if (blockType == 1) {  // 浅睡时间
                    lightDuration = (int) (((long) lightDuration) + duration);
                } else {  // 深睡时间
                    deepDuration = (int) (((long) deepDuration) + duration);
                }

                sleepDetailData.setBeginTime(beginTimestamp);
                sleepDetailData.setEndTime(endTimestamp);
                sleepDetailData.setSleepBeginMode(blockType);
                sleepDetailData.setSleepDuration(duration);
                sleepDetailData.setSleepDetailTimestamp(timestamp);
                sleepDetailData.setBeginDateTimes(beginDateTime);
                sleepDetailData.setEndDateTimes(wakeTime);

                Logger.d(TAG, "sleepDetailData = " + sleepDetailData.toString());
                sleepDetails.add(sleepDetailData);
            }
        }

        sleepData.setMid(UserOperationManager.get().getUid());
        sleepData.setMacAddress(macAddress);
        sleepData.setTimestamp(timestamp);
        sleepData.setDateTimes(format);
        sleepData.setSleepDetailTimestamp(timestamp);
        sleepData.setFallSleepTime(sleepTimes);
        // This ends up as the end of the last block in the list. With no blocks, both this and the
        // fall-asleep time stay empty strings.
        sleepData.setAwakeTime(wakeTime);
        sleepData.setLightSleepDuration(lightDuration);
        sleepData.setDeepSleepDuration(deepDuration);
        sleepData.setAwakeDuration(awakeDuration);
        // Total sleep leaves out awake time.
        sleepData.setTotalSleepDuration((lightDuration + deepDuration));
        sleepData.setAwakeCount(awakeCount);
        sleepData.setSleepDetails(sleepDetails);

        return ((HealthDataApi4) model).saveSleepDataToDao(sleepData);
    }

    private void syncStravaSports() {
        synchronized ("strava") {
            uploadStravaSports(0);
        }
    }

    private StepData buildStepData(CRPStepsCategoryInfo cRPStepsCategoryInfo, CRPStepInfo datas, CRPStepsCategoryInfo categoryInfo) {
        // The day comes from the phone clock at call time, moved back one day for a yesterday
        // record. The step values themselves carry no date.
        String format = DateUtils.formatDate(new Date());
        if (cRPStepsCategoryInfo.getDateType() == CRPCategoryHistoryDay.YESTERDAY) {
            format = DateUtils.addDays(-1, format);
        }

        // The split assumes formatDate returns year, month and day joined by dashes.
        String year1 = format.split("-")[0];
        Logger.verbose(TAG, "run year =" + year1);
        String mouth1 = format.split("-")[1];
        Logger.verbose(TAG, "run mouth =" + mouth1);
        String day1 = format.split("-")[2];
        Logger.verbose(TAG, "run day =" + day1);
        // 48 half-hour values are summed into 24 hourly values
        int[] goalArray = new int[24];
        List<Integer> stepsList = cRPStepsCategoryInfo.getStepsList();
        // Needs at least 48 half-hour entries, or get() throws. Entries 6 and 7, say 120 and 80,
        // give hour 3 a value of 200.
        for (int i = 0; i < 48; i += 2) {
            Integer num = stepsList.get(i);
            Integer num2 = stepsList.get(i + 1);
            goalArray[i / 2] = num.intValue() + num2.intValue();
        }

        String dateTimes = year1 + "-" + mouth1 + "-" + day1;
        long dayTimestamp = DateUtils.parseDayTimestamp(dateTimes);
        StepData oneDayStep = new StepData();

        int totalStep = datas.getSteps();
        // The device distance is scaled down by 1000 before use.
        double totalDistance = ((double) datas.getDistance()) / 1000.0d;
        double totalCalorie = datas.getCalories();
        // Per-step ratios spread the day's totals over the hours. 5000 steps with a distance of
        // 3.5 gives 0.0007 per step, so a 200-step hour gets 0.14.
        double distancePerStep = totalDistance / ((double) totalStep);
        ArrayList<StepDetailData> stepDetails = new ArrayList<>();
        UserOperationManager instance = UserOperationManager.get();
        double caloriePerStep = totalCalorie / ((double) totalStep);
        String uid = instance.getMac();
        int sumGoal = 0;
        for (int hour = 0; hour < 24; hour++) {
            StepDetailData detailBean = new StepDetailData();
            int goal = goalArray[hour];
            String beginTime = year1 + "-" + mouth1 + "-" + day1 + " " + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(hour)) + ":00:00";
            long binTimestamp = DateUtils.parseDateTimeTimestamp(beginTime);
            detailBean.setTimestamp(binTimestamp);
            detailBean.setStepDetailTimestamp(dayTimestamp);
            detailBean.setDateTimes(beginTime);
            Logger.d(TAG, "index = " + hour + " oneDayStep--实际步数增量----" + goal);
            double hourCalorie = caloriePerStep * ((double) goal);
            double hourDistance = distancePerStep * ((double) goal);
            sumGoal += goal;
            // Hours with no steps get no detail entry.
            if (goal > 0) {
                detailBean.setRealStep(goal);
                detailBean.setRealCalorie(LanguageUtils.round(hourCalorie, 3));
                detailBean.setRealDistance(LanguageUtils.round(hourDistance, 3));
                detailBean.setHour(hour);
                stepDetails.add(detailBean);
                Logger.d(TAG, "run step hasStepTemp = 0 ; time = " + binTimestamp + " ;  binTime = " + binTimestamp + " ; goal = " + goal);
                Logger.d(TAG, "run goal = " + goal + "  time = " + hour);
            }
        }

        // Steps not yet covered by the hourly values are assigned to the current hour
        if (cRPStepsCategoryInfo.getDateType() == CRPCategoryHistoryDay.TODAY && totalStep > sumGoal) {
            int binTime1 = DateUtils.getHourOfDay(DateUtils.currentTimeMillis() / 1000);
            StepDetailData currentHourDetail = null;
            for (StepDetailData detail : stepDetails) {
                if (binTime1 == detail.getHour()) {
                    currentHourDetail = detail;
                    break;
                }
            }

            if (currentHourDetail != null) {
                int goal = totalStep - sumGoal;
                currentHourDetail.setRealStep(goal);
                currentHourDetail.setRealCalorie(LanguageUtils.round(caloriePerStep * ((double) goal), 3));
                currentHourDetail.setRealDistance(LanguageUtils.round(((double) goal) * distancePerStep, 3));
            } else {
                StepDetailData stepDetailData2 = new StepDetailData();
                int goal = totalStep - sumGoal;
                String beginTime = year1 + "-" + mouth1 + "-" + day1 + " " + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(binTime1)) + ":00:00";
                stepDetailData2.setTimestamp(DateUtils.parseDateTimeTimestamp(beginTime));
                stepDetailData2.setStepDetailTimestamp(dayTimestamp);
                stepDetailData2.setDateTimes(beginTime);
                stepDetailData2.setRealStep(goal);
                stepDetailData2.setRealCalorie(LanguageUtils.round(caloriePerStep * ((double) goal), 3));
                stepDetailData2.setRealDistance(LanguageUtils.round(((double) goal) * distancePerStep, 3));
                stepDetailData2.setHour(binTime1);
                stepDetails.add(stepDetailData2);
            }
        }

        oneDayStep.setDeviceType(2);
        oneDayStep.setStepDetailTimestamp(dayTimestamp);
        oneDayStep.setMacAddress(uid);
        oneDayStep.setMid(UserOperationManager.get().getUid());
        oneDayStep.setDateTimes(dateTimes);
        oneDayStep.setTimestamp(dayTimestamp);
        oneDayStep.setTotalStep(totalStep);
        oneDayStep.setTotalCalorie(LanguageUtils.round(totalCalorie, 3));
        oneDayStep.setTotalDistance(LanguageUtils.round(totalDistance, 3));
        oneDayStep.setStepDetails(stepDetails);
        Logger.d(TAG, "stepData" + oneDayStep.toString());
        return ((HealthDataApi4) model).saveBleHistoryStepDataToDao(oneDayStep);
    }

    private void handleAmazonMacResponse(BaseEntity baseEntity) {
        // Shop id, merchant id and banners are written only when present, so a missing or empty
        // value keeps the earlier stored one. The email flag is always overwritten.
        if (baseEntity.isSuccess()) {
            AmzMacBean amzMacBean = (AmzMacBean) baseEntity.getData();
            if (amzMacBean != null) {
                SharedPreferences.Editor userEditor = SPUtils.getUserEditor(context);
                if (amzMacBean.getAmzShopId() != null) {
                    userEditor.putString("amz_shop_id", String.valueOf(amzMacBean.getAmzShopId()));
                }

                if (amzMacBean.getAmzMerchantId() != null) {
                    userEditor.putString("amz_merchant_id", String.valueOf(amzMacBean.getAmzMerchantId()));
                }

                userEditor.putBoolean("amz_bind_email", amzMacBean.isBindEmail());
                List<AmazonBanner> banners = amzMacBean.getBanners();
                if (banners != null && banners.size() > 0) {
                    userEditor.putString("amz_banners", new Gson().toJson(banners));
                }

                userEditor.apply();
            }
        }

        // Posted whether or not the request succeeded, so receiving it does not mean new values
        // were stored.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_amazon_mac"));
    }

    private BloodData buildBloodPressureData(int sbp, int dbp, String mac) {
        Logger.info(TAG, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        // Both values zero means no reading, and nothing is saved. A single zero value is still
        // stored.
        if (sbp == 0 && dbp == 0) {
            return null;
        }

        String macAddress = UserOperationManager.get().getMac();
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        BloodData bloodData = new BloodData();
        bloodData.setMid(UserOperationManager.get().getUid());
        bloodData.setMacAddress(macAddress);
        // With one reading, the average, maximum and minimum all start at that value.
        bloodData.setAvgDBP(dbp);
        bloodData.setMaxDBP(dbp);
        bloodData.setMinDBP(dbp);
        bloodData.setAvgSBP(sbp);
        bloodData.setMaxSBP(sbp);
        bloodData.setMinSBP(sbp);
        bloodData.setUpload(false);
        bloodData.setDateTimes(DateUtils.formatDate(new Date()));
        bloodData.setTimestamp(dayTimestamp);
        bloodData.setBloodDetailTimestamp(dayTimestamp);
        BloodDetailData bloodDetailData = new BloodDetailData();
        bloodDetailData.setDBP(dbp);
        bloodDetailData.setSBP(sbp);
        bloodDetailData.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        bloodDetailData.setTimestamp(currentTimeSeconds);
        bloodDetailData.setBloodDetailTimestamp(dayTimestamp);
        bloodDetailData.setUpload(false);
        List<BloodDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(bloodDetailData);
        bloodData.setBloodDetails(arrayList2);
        return ((HealthDataApi4) model).saveBloodDataToDao(bloodData);
    }

    private void refreshDeviceAdapterInfo(int deviceType, int bindFlag) {
        // The adapter info is replaced and the change broadcast only when the model returns one. A
        // null result leaves the current data.
        DeviceAdapterData dao = ((HealthDataApi4) model).requestDeviceAdapterInfo(deviceType, bindFlag);
        if (dao != null) {
            UserOperationManager.get().setDeviceAdapterData(dao);
            EventBus.getDefault().post(new ReceivedDataEvent("change_device_adapter_info"));
        }
    }

    private void checkNetAndBindDevice(int deviceType, int apiFlag, String hardwareVer, String softwareVer) {
        // When offline, the bind is abandoned before any server call: the device is unbound,
        // bind_fail is posted and the view is told.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(AppUtils.getString(R.string.string_connect_net));
            unbindDevice3();
            EventBus.getDefault().post(new ReceivedDataEvent("bind_fail", null));
            if (view != null) {
                ((MainView2) view).hideLoading();
                ((MainView2) view).onResponseBindDeviceFail();
            }
        } else {
            bindDevice(deviceType, apiFlag, hardwareVer, UserOperationManager.get().getMac(), softwareVer);
        }

    }

    /**
     * Unlike oxygen and blood pressure, no reading is filtered out here, including zero. The
     * status is kept only on the detail entry.
     */
    private HeartData buildHeartData(int status, Integer heartRate) {
        String macAddress = UserOperationManager.get().getMac();
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        HeartData heartData = new HeartData();
        heartData.setMid(UserOperationManager.get().getUid());
        heartData.setMacAddress(macAddress);
        heartData.setAvgHeart(heartRate);
        heartData.setMaxHeart(heartRate);
        heartData.setMinHeart(heartRate);
        heartData.setHeartRate(heartRate);
        heartData.setUpload(false);
        heartData.setDateTimes(DateUtils.formatDate(new Date()));
        heartData.setTimestamp(dayTimestamp);
        heartData.setDetailTimestamp(dayTimestamp);
        HeartDetailData heartDetailData = new HeartDetailData();
        heartDetailData.setHeart(heartRate);
        heartDetailData.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        heartDetailData.setTimestamp(currentTimeSeconds);
        heartDetailData.setDetailTimestamp(dayTimestamp);
        heartDetailData.setStatus(status);
        heartDetailData.setUpload(false);
        List<HeartDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(heartDetailData);
        heartData.setHeartDetails(arrayList2);
        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    private void checkNetAndBindDeviceWithType(int deviceType, String bindInfo, String bindCode, String bindKey) {
        // Same offline handling as checkNetAndBindDevice, and bindCode and bindKey go to
        // bindDevice only when a network is available.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(AppUtils.getString(R.string.string_connect_net));
            unbindDevice3();
            EventBus.getDefault().post(new ReceivedDataEvent("bind_fail", null));
            if (view != null) {
                ((MainView2) view).hideLoading();
                ((MainView2) view).onResponseBindDeviceFail();
            }
        } else {
            bindDevice(deviceType, 0, bindCode, UserOperationManager.get().getMac(), bindKey, bindInfo);
        }

    }

    private OxygenData buildOxygenData(Integer oxygenValue) {
        Logger.info(TAG, "实时血氧 ： " + oxygenValue);
        // A zero reading is skipped. The Integer is unboxed here, so a null value throws.
        if (oxygenValue == 0) {
            return null;
        }

        String macAddress = UserOperationManager.get().getMac();
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(macAddress);
        oxygenData.setOxygen(oxygenValue);
        oxygenData.setAvgOxygen(oxygenValue);
        oxygenData.setMinOxygen(oxygenValue);
        oxygenData.setMaxOxygen(oxygenValue);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(DateUtils.formatDate(new Date()));
        oxygenData.setTimestamp(dayTimestamp);
        oxygenData.setOxygenDetailTimestamp(dayTimestamp);
        OxygenDetailData oxygenDetailData = new OxygenDetailData();
        oxygenDetailData.setOxygen(oxygenValue);
        oxygenDetailData.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        oxygenDetailData.setTimestamp(currentTimeSeconds);
        oxygenDetailData.setOxygenDetailTimestamp(dayTimestamp);
        oxygenDetailData.setUpload(false);
        List<OxygenDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(oxygenDetailData);
        oxygenData.setOxygenDetailDataList(arrayList2);
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    /**
     * Uploads the pending sports one at a time. Each success or failure moves on to index + 1
     * through continueStravaUpload, so one failed upload does not stop the rest. Without a user id
     * nothing happens and the list stays pending.
     */
    private void uploadStravaSports(int index) {
        if (TextUtils.isEmpty(AppConfig2.userId)) {
            return;
        }
        List list = this.pendingRecords;
        if (list != null && !list.isEmpty() && this.pendingRecords.size() > index) {
            SportDetailData sportDetailData = (SportDetailData) this.pendingRecords.get(index);
            Logger.trace("zl", "needUploadStravaList sport:" + sportDetailData);
            FitUploadHelper.uploadSportToStrava(AppConfig2.userId, sportDetailData, new FitUploadHelper.UploadCallback() {
                @Override
                public void success(ResponseBody body) {
                    // 上传成功后更新标识
                    sportDetailData.getId();
                    // Only a successful upload marks the record as sent to Strava and saves it.
                    sportDetailData.setUpLoadStrava(true);
                    ((HealthDataApi4) HealthDataPresenter.this.model).saveSportGpsDetailToDao(sportDetailData);
                    int nextIndex = index + 1;
                    HealthDataPresenter.callHandleDeviceState(HealthDataPresenter.this, nextIndex);
                }

                @Override
                public void fail(String message) {
                    int nextIndex = index + 1;
                    HealthDataPresenter.callHandleDeviceState(HealthDataPresenter.this, nextIndex);
                }

                @Override
                public void tokenExpired() {
                    Logger.trace("zl", "list strava token 失效");
                    String tokenJson = (String) SPUtils.getUserPreference(HealthDataPresenter.this.context, "strava_oauth", "");
                    if (!TextUtils.isEmpty(tokenJson)) {
                        StravaAuthorize.StravaToken token = new Gson().fromJson(tokenJson, StravaAuthorize.StravaToken.class);
                        if (!TextUtils.isEmpty(token.getRefresh_token())) {
                            HealthDataPresenter.this.refreshStravaOauthToken(token.getRefresh_token());
                        }
                    }
                }
            });
            return;
        }
        // Reached once the index passes the end of the list, or the list is empty. Clearing it
        // ends the run.
        this.pendingRecords = null;
    }

    private List saveSportDetail(SportDetailData data) {
        return ((HealthDataApi4) model).saveSportDetailToDao(data);
    }

    /**
     * A zero divisor gives 0 instead of infinity or NaN. The quotient is rounded half up to 15
     * decimal places, so 1 / 3 gives 0.333333333333333.
     */
    private double safeDivide(double dividend, double divisor) {
        if (divisor == 0.0d) {
            return 0.0d;
        }

        BigDecimal b = BigDecimal.valueOf(dividend);
        return b.divide(BigDecimal.valueOf(divisor), 15, RoundingMode.HALF_UP).doubleValue();
    }

    private BloodData saveBloodData(BloodData data) {
        return ((HealthDataApi4) model).saveBloodDataToDao(data);
    }

    /**
     * Unlike the other builders, this one returns the record without saving it. Average, minimum
     * and maximum follow the body temperature, not the shell temperature.
     */
    private TemperatureData buildTemperatureData(double surfaceTemp, double bodyTemp) {
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        TemperatureData temperatureData = new TemperatureData();
        temperatureData.setMid(UserOperationManager.get().getUid());
        temperatureData.setMacAddress(UserOperationManager.get().getMac());
        temperatureData.setShellTemp(surfaceTemp);
        temperatureData.setBodyTemp(bodyTemp);
        temperatureData.setAvgTemp(bodyTemp);
        temperatureData.setMinTemp(bodyTemp);
        temperatureData.setMaxTemp(bodyTemp);
        temperatureData.setUpload(false);
        temperatureData.setDateTimes(DateUtils.formatDate(new Date()));
        temperatureData.setTimestamp(dayTimestamp);
        temperatureData.setDetailTimestamp(dayTimestamp);
        TemperatureDetailData td = new TemperatureDetailData();
        td.setBodyTemp(bodyTemp);
        td.setShellTemp(surfaceTemp);
        td.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        td.setTimestamp(currentTimeSeconds);
        td.setDetailTimestamp(dayTimestamp);
        td.setUpload(false);
        List<TemperatureDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(td);
        temperatureData.setTempDetailData(arrayList2);
        return temperatureData;
    }

    private HeartData saveHeartData(HeartData heartData) {
        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    /**
     * Clears the stored bind session and mac and marks the device unbound. Then it stops both
     * connect timers and drops the link before bind_fail is posted.
     */
    private void resetBindState() {
        SPUtils.getUserEditor(context).putString("bind_device_timestamp", "")
                .putString("bind_device_randomnumber", "")
                .putString("bind_device_server_sessionkey", "")
                .putBoolean("bind_device", false).putString("mac", "").apply();
        DeviceConnectManager.getInstance().cancelConnectTimeout();
        DeviceConnectManager.getInstance().cancelConnectingTimeout();
        WearBleManager.getInstance().disconnectDevice();
        EventBus.getDefault().post(new ReceivedDataEvent("bind_fail", null));
        if (view != null) {
            ((MainView2) view).showToast(context.getString(R.string.string_atk_bind_fail_tips));
        }
    }

    /**
     * Stores the latest heart value of today as the live heart value when it is newer
     * than the stored one or the stored one is not from today.
     *
     * @param currentDetail
     */
    private void refreshTodayHeart(HeartData currentDetail) {
        // Runs only when the record's day start equals today's day start.
        if (currentDetail.getTimestamp() == DateUtils.dayToTimestamp(DateUtils.formatDate(new Date()))) {
            List<HeartDetailData> heartDetails = currentDetail.getHeartDetails();
            if (heartDetails != null && heartDetails.size() > 0) {
                // Sorting puts the latest reading last, as far as the ordering HeartDetailData
                // defines.
                Collections.sort(heartDetails);
                HeartDetailData heartDetailData = heartDetails.get(heartDetails.size() - 1);
                long dayBeginTime = DateUtils.dateTimeToTimestamp(DateUtils.formatDate(new Date()) + " 00:00:00");
                long todayEndTime = DateUtils.dateTimeToTimestamp(DateUtils.formatDate(new Date()) + " 23:59:59");
                long liveHeartTimestamp = (long) SPUtils.get(context, SPUtils.LIVE_HEART_TIME(), 0L);
                // If the stored live time lies within today, it is replaced only by a newer
                // reading. If it is from another day or still the 0 default, it is replaced below
                // without a check.
                if (liveHeartTimestamp >= dayBeginTime && todayEndTime >= liveHeartTimestamp) {
                    if (liveHeartTimestamp < heartDetailData.getTimestamp()) {
                        SPUtils.edit(context).putInt(SPUtils.LIVE_HEART_VALUE(), heartDetailData.getHeart())
                                .putLong(SPUtils.LIVE_HEART_TIME(), DateUtils.toTimestamp(heartDetailData.getDateTimes(), "yyyy-MM-dd HH:mm:ss")).apply();
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_real_heart_data"));
                    }
                    return;
                }
                SPUtils.edit(context).putInt(SPUtils.LIVE_HEART_VALUE(), heartDetailData.getHeart())
                        .putLong(SPUtils.LIVE_HEART_TIME(), DateUtils.toTimestamp(heartDetailData.getDateTimes(), "yyyy-MM-dd HH:mm:ss")).apply();

                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_real_heart_data"));
            }

        }
    }

    /**
     * Clears the stored bind keys so the device counts as unbound. It then stops both connect
     * timers, drops the link and posts "bind_fail". The toast appears only while a view is
     * attached.
     */
    private void onBindFailed() {
        SPUtils.edit(context).putString("bind_device_timestamp", "").putString("bind_device_randomnumber", "").putString("bind_device_server_sessionkey", "").putBoolean("bind_device", false).putString("mac", "").apply();
        DeviceConnectManager.getInstance().cancelConnectTimeout();
        DeviceConnectManager.getInstance().cancelConnectingTimeout();
        WearBleManager.getInstance().disconnectDevice();
        EventBus.getDefault().post(new ReceivedDataEvent("bind_fail", null));
        if (view != null) {
            ((MainView2) view).showToast(context.getString(R.string.app_time_error));
        }

    }

    private OxygenData saveOxygenData(OxygenData oxygenData) {
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    private boolean isSystemApp(PackageInfo info) {
        // FLAG_SYSTEM is 1 and FLAG_UPDATED_SYSTEM_APP is 128, so comparing against those exact
        // values equals testing for a non-zero bit.
        boolean isSysApp = (info.applicationInfo.flags &
                ApplicationInfo.FLAG_SYSTEM) == 1;
        boolean isSysUpd = (info.applicationInfo.flags &
                ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 128;
        return isSysApp || isSysUpd;
    }

    private void resetGpsOnNewSport(SportDetailData sportDetailData) {
        long sport_id = sportDetailData.getSport_id();
        // The GPS strings are cleared only the first time a new sport id appears. Later records of
        // the same sport keep theirs.
        if (gps_rt_id != sport_id) {
            gps_rt_id = sport_id;
            sportDetailData.setGpsCoordinateArr("");
            sportDetailData.setGpsRoundArr("");
            sportDetailData.setGpsMinuteArr("");
        }
    }

    private StepData saveRealStepData2(StepData stepData) {
        return ((HealthDataApi4) model).saveRealStepDataToDao(stepData);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss|sbp|dbp". Too few fields throw ArrayIndexOutOfBoundsException,
     * and non-numeric values throw NumberFormatException.
     */
    private BloodData parseBloodData(String returnData) {
        String times = returnData.split("\\|")[0];
        int sbp = Integer.parseInt(returnData.split("\\|")[1]);
        int dbp = Integer.parseInt(returnData.split("\\|")[2]);
        Logger.logInfo(TAG7, "MTK\u5b9e\u65f6\u6536\u7f29\u538b = " + sbp + " ; \u5b9e\u65f6\u8212\u5f20\u538b = " + dbp);
        int uid = UserOperationManager.get().getUid();
        String mac = UserOperationManager.get().getMac();
        long timestamp = DateUtils.toTimestamp(times.split(" ")[0], "yyyy-MM-dd");
        long bloodDetailTimestamp = DateUtils.toTimestamp(times, "yyyy-MM-dd HH:mm:ss");

        // A single reading, so avg, max and min are the same. The summary is keyed by the day
        // start and the detail by the exact time.
        BloodData bloodData = new BloodData();
        bloodData.setMid(uid);
        bloodData.setMacAddress(mac);
        bloodData.setAvgDBP(dbp);
        bloodData.setMaxDBP(dbp);
        bloodData.setMinDBP(dbp);
        bloodData.setAvgSBP(sbp);
        bloodData.setMaxSBP(sbp);
        bloodData.setMinSBP(sbp);
        bloodData.setUpload(false);
        bloodData.setDateTimes(times.split(" ")[0]);
        bloodData.setTimestamp(timestamp);
        bloodData.setBloodDetailTimestamp(timestamp);

        BloodDetailData bloodDetailData = new BloodDetailData();
        bloodDetailData.setDBP(dbp);
        bloodDetailData.setSBP(sbp);
        bloodDetailData.setDateTimes(times);
        bloodDetailData.setTimestamp(bloodDetailTimestamp);
        bloodDetailData.setBloodDetailTimestamp(timestamp);
        bloodDetailData.setUpload(false);


        List<BloodDetailData> bloodDetailDataList = new ArrayList<>();
        bloodDetailDataList.add(bloodDetailData);
        bloodData.setBloodDetails(bloodDetailDataList);


        return ((HealthDataApi4) model).saveBloodDataToDao(bloodData);
    }

    /**
     * Expects "HH:mm:ss|heart". The time is joined with today's date, not with a date from the
     * device.
     */
    private HeartData parseRealHeart(String returnData) {

        String times = returnData.split("\\|")[0];
        String heart = returnData.split("\\|")[1];


        String date = DateUtils.formatDate(new Date());
        // An empty or non-positive value stores nothing and returns null.
        if (!TextUtils.isEmpty(heart) && Integer.parseInt(heart) > 0) {
            int realHeart = Integer.parseInt(heart);

            // The live value is stamped with the device time on today's date. The detail below
            // uses the phone clock instead.
            SPUtils.edit(context).putInt(SPUtils.LIVE_HEART_VALUE(), realHeart).putLong(SPUtils.LIVE_HEART_TIME(), DateUtils.toTimestamp(date + " " + times, "yyyy-MM-dd HH:mm:ss")).apply();
            Logger.logInfo(TAG7, "MTK\u5b9e\u65f6\u5fc3\u7387 \uff1a " + realHeart);


            int uid = UserOperationManager.get().getUid();
            String mac = UserOperationManager.get().getMac();
            long timestamp = DateUtils.dayToTimestamp(DateUtils.formatDate(new Date()));
            long currentTime = System.currentTimeMillis() / 1000;

            HeartData heartData = new HeartData();
            heartData.setMid(uid);
            heartData.setMacAddress(mac);
            heartData.setAvgHeart(realHeart);
            heartData.setMaxHeart(realHeart);
            heartData.setMinHeart(realHeart);
            heartData.setHeartRate(realHeart);
            heartData.setUpload(false);
            heartData.setDateTimes(DateUtils.formatDate(new Date()));
            heartData.setTimestamp(timestamp);
            heartData.setDetailTimestamp(timestamp);


            HeartDetailData heartDetailData = new HeartDetailData();
            heartDetailData.setHeart(realHeart);
            heartDetailData.setDateTimes(DateUtils.formatTimestamp(currentTime, "yyyy-MM-dd HH:mm:ss"));
            heartDetailData.setTimestamp(currentTime);
            heartDetailData.setDetailTimestamp(timestamp);
            heartDetailData.setUpload(false);

            ArrayList<HeartDetailData> heartDetailDataList = new ArrayList<>();
            heartDetailDataList.add(heartDetailData);
            heartData.setHeartDetails(heartDetailDataList);

            return ((HealthDataApi4) model).saveHeartDataToDao(heartData);


        }

        return null;
    }

    private HeartData parseHeartPacket(int len, byte[] headData, byte[] bodyData) {
        String mac = UserOperationManager.get().getMac();

        int maxHeart = 0;
        int minHeart = 0;
        int hou_xin_lv = 0;
        int sum = 0;
        int count = 0;

        List<HeartDetailData> heartDetailDataList = new ArrayList<>();

        String years = "";
        String month = "";
        String day = "";
        String hour = "";
        String minute = "";
        String second = "";


        // Each 8-byte record holds the heart value in byte 3 and a bit-packed date and time in bytes 4..7
        for (int i = 0; i < len; i++) {
            int heartRate = 0;


            byte[] data = new byte[8];
            // headData must hold at least len * 8 bytes, or arraycopy throws.
            System.arraycopy(headData, i * 8, data, 0, 8);
            byte[] bytes = LocaleUtils.convertBytes(data);
            Logger.logInfo(TAG7, ByteHexUtils.toLowerHex(bytes));
            byte dateByte0 = bytes[4];
            byte dateByte1 = bytes[5];
            byte dateByte2 = bytes[6];
            byte dateByte3 = bytes[7];
            // The year is the top six bits of byte 4, then month takes 4 bits, day 5, hour 5,
            // minute 6 and second 6. Every field after the year is masked after its shift, so the
            // sign extension of a negative byte cannot leak into it. Minute example: low nibble of
            // byte 6 = 3 and top two bits of byte 7 = 0b10 give (3 << 2) | 2 = 14.
            int yearValue = dateByte0 >> 2 & 0xff;
            int monthValue = (dateByte0 & 3) << 2 | dateByte1 >> 6 & 3;
            int dayValue = dateByte1 >> 1 & 0x1f;
            int hourValue = (dateByte1 & 1) << 4 | dateByte2 >> 4 & 0xf;
            int minuteValue = (dateByte2 & 0xf) << 2 | dateByte3 >> 6 & 3;
            int secondValue = dateByte3 & 0x3f;
            heartRate = bytes[3] & 0xff;
            years = String.format(Locale.ENGLISH, "20%02d", yearValue);
            Logger.logInfo(TAG7, "heart year =" + years);
            month = String.format(Locale.ENGLISH, "%02d", monthValue);
            Logger.logInfo(TAG7, "heart mouth =" + month);
            day = String.format(Locale.ENGLISH, "%02d", dayValue);
            Logger.logInfo(TAG7, "heart day =" + day);
            hour = String.format(Locale.ENGLISH, "%02d", hourValue);
            Logger.logInfo(TAG7, "heart hour =" + hour);
            minute = String.format(Locale.ENGLISH, "%02d", minuteValue);
            Logger.logInfo(TAG7, "heart minute =" + minute);
            second = String.format(Locale.ENGLISH, "%02d", secondValue);
            Logger.logInfo(TAG7, "heart seconds =" + second);


            // A zero reading is left out of the stats and details, but it has already replaced the
            // date strings. The summary day below therefore comes from the last record, even when
            // that record is zero.
            if (heartRate != 0) {
                sum = sum + heartRate;
                count++;

                maxHeart = Math.max(maxHeart, heartRate);
                // A value of 0 means "no minimum yet". This works because zero readings never
                // reach this line.
                minHeart = minHeart == 0 ? heartRate : Math.min(minHeart, heartRate);
                hou_xin_lv = heartRate;

                long timestamp = DateUtils.dayToTimestamp(years + "-" + month + "-" + day);
                String dateTimes = years + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                long detailTimestamp = DateUtils.dateTimeToTimestamp(dateTimes);

                HeartDetailData heartEntity = new HeartDetailData();
                heartEntity.setHeart(heartRate);
                heartEntity.setDateTimes(dateTimes);
                heartEntity.setTimestamp(detailTimestamp);
                heartEntity.setDetailTimestamp(timestamp);
                heartEntity.setUpload(false);

                heartDetailDataList.add(heartEntity);
            }
        }

        String times = years + "-" + month + "-" + day;
        long timestamp = DateUtils.dayToTimestamp(times);


        HeartData heartData = new HeartData();
        heartData.setMid(UserOperationManager.get().getUid());
        heartData.setMacAddress(mac);
        // At least one record must carry a non-zero heart value, since count is the divisor.
        heartData.setAvgHeart(sum / count);
        heartData.setMaxHeart(maxHeart);
        heartData.setMinHeart(minHeart);
        heartData.setHeartRate(hou_xin_lv);
        heartData.setUpload(false);
        heartData.setDateTimes(times);
        heartData.setTimestamp(timestamp);
        heartData.setDetailTimestamp(timestamp);
        heartData.setHeartDetails(heartDetailDataList);


        Logger.logInfo(TAG7, "heart = " + heartData.toString());


        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    /**
     * Same "yyyy-MM-dd HH:mm:ss|value" layout as blood, with one oxygen value filling avg, min and
     * max.
     */
    private OxygenData parseRealOxygen(String returnData) {
        String times = returnData.split("\\|")[0];
        int realTimeOxygen = Integer.parseInt(returnData.split("\\|")[1]);
        Logger.logInfo(TAG7, "MTK\u5b9e\u65f6\u8840\u6c27 \uff1a " + realTimeOxygen);

        int uid = UserOperationManager.get().getUid();
        String mac = UserOperationManager.get().getMac();
        long timestamp = DateUtils.toTimestamp(times.split(" ")[0], "yyyy-MM-dd");
        long currentTimes = DateUtils.toTimestamp(times, "yyyy-MM-dd HH:mm:ss");

        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(uid);
        oxygenData.setMacAddress(mac);
        oxygenData.setOxygen(realTimeOxygen);
        oxygenData.setAvgOxygen(realTimeOxygen);
        oxygenData.setMinOxygen(realTimeOxygen);
        oxygenData.setMaxOxygen(realTimeOxygen);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(times.split(" ")[0]);
        oxygenData.setTimestamp(timestamp);
        oxygenData.setOxygenDetailTimestamp(timestamp);

        OxygenDetailData oxygenDetailData = new OxygenDetailData();
        oxygenDetailData.setOxygen(realTimeOxygen);
        oxygenDetailData.setDateTimes(times);
        oxygenDetailData.setTimestamp(currentTimes);
        oxygenDetailData.setOxygenDetailTimestamp(timestamp);
        oxygenDetailData.setUpload(false);

        List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
        oxygenDetailDataList.add(oxygenDetailData);
        oxygenData.setOxygenDetailDataList(oxygenDetailDataList);

        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    /**
     * Parses a sleep packet: the first three bytes hold the begin day, followed by
     * three-byte records of mode, hour and minute.
     *
     * @param result
     * @param sleepData
     */
    private SleepData parseSleepPacket(byte[] result, byte[] sleepData) {
        String mac = UserOperationManager.get().getMac();

        // The record count comes from result's length, but the bytes are read from sleepData, so
        // sleepData must hold at least result.length bytes. Records start at offset 3.
        int loops = (result.length - 3) / 3;

        SleepData sleepData1 = new SleepData();
        String sleepBeginDay = String.format(Locale.ENGLISH, "20%02d", sleepData[0] & 0xff) + "-" + String.format(Locale.ENGLISH, "%02d", sleepData[1] & 0xff) + "-" + String.format(Locale.ENGLISH, "%02d", sleepData[2] & 0xff);
        Logger.logTagged(TAG7, "sleepBeginDay = " + sleepBeginDay);
        Calendar cal = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(sleepBeginDay);
            Objects.requireNonNull(date);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The end day is the begin day plus one, and timestamp is that day's start in seconds. If
        // parsing fails, the calendar keeps the current time, so the end day is tomorrow and
        // timestamp is not a day start.
        cal.add(Calendar.DATE, 1);
        long timestamp = cal.getTime().getTime() / 1000;

        String sleepEndDay = simpleDateFormat.format(cal.getTime());
        Logger.logTagged(TAG7, "sleepEndDay = " + sleepEndDay);


        List<SleepDetailData> sleepDataList = new ArrayList<>();

        byte[] sleepStartData = new byte[3];
        byte[] sleepEndData = new byte[3];

        boolean isThroughTheNight = false;

        int lightSleep = 0;
        int deepSleep = 0;
        int awake = 0;
        int wakeUpCount = 0;
        String fallSleepTime = "";
        String awakeTime = "";
        for (int i = 0; i < loops; i++) {

            // Segment i runs from record i to record i + 1, so n records give n - 1 segments. The
            // last record only supplies an end time.
            System.arraycopy(sleepData, i * 3 + 3, sleepStartData, 0, 3);


            if (i + 1 == loops) {
                break;
            }

            SleepDetailData sleepDetailData = new SleepDetailData();

            System.arraycopy(sleepData, (i + 1) * 3 + 3, sleepEndData, 0, 3);


            byte sleepMode = sleepStartData[0];
            String sleepBeginTime = String.format(Locale.ENGLISH, "%02d", sleepStartData[1]) + ":" + String.format(Locale.ENGLISH, "%02d", sleepStartData[2]);
            String sleepEndTime = String.format(Locale.ENGLISH, "%02d", sleepEndData[1]) + ":" + String.format(Locale.ENGLISH, "%02d", sleepEndData[2]);
            Logger.logTagged(TAG7, "sleepBeginTime = " + sleepBeginTime + " ; sleepEndTime = " + sleepEndTime + " ; mode = " + sleepMode);


            boolean flag = false;

            // Until the day change is found, decide whether this segment still lies on the begin day
            if (!isThroughTheNight) {
                // An hour that drops between two records marks the midnight crossing, so that
                // segment begins on the begin day and ends on the end day, e.g. 23:30 to 01:10.
                // Before any crossing, a start hour after 12 keeps both ends on the begin day. A
                // start hour of 12 or less moves both ends to the end day, and from then on every
                // segment stays there.
                if (sleepStartData[1] > sleepEndData[1]) {
                    isThroughTheNight = true;
                    flag = true;
                } else if (sleepStartData[1] > 12) {
                    isThroughTheNight = false;
                } else {
                    isThroughTheNight = true;
                }
            }
            // Hour 24 is written as 00, but the day choice below still follows the flags.
            if (sleepStartData[1] == 24) {
                sleepBeginTime = String.format(Locale.ENGLISH, "%02d", 0) + ":" + String.format(Locale.ENGLISH, "%02d", sleepStartData[2]);
            }
            String detailBeginDate = (flag || !isThroughTheNight ? sleepBeginDay : sleepEndDay) + " " + sleepBeginTime + ":" + "00";
            // An end hour of 24 means midnight on the end day and forces all later segments onto
            // the end day.
            if (sleepEndData[1] == 24) {
                sleepEndTime = String.format(Locale.ENGLISH, "%02d", 0) + ":" + String.format(Locale.ENGLISH, "%02d", sleepEndData[2]);
                isThroughTheNight = true;
            }
            String detailEndDate = (flag || isThroughTheNight ? sleepEndDay : sleepBeginDay) + " " + sleepEndTime + ":" + "00";
            if (i == 0) {
                fallSleepTime = detailBeginDate;
            }
            // Takes the end of the last segment, and this happens before the duration check below.
            if (i + 1 == loops - 1) {
                awakeTime = detailEndDate;
            }


            Logger.logTagged(TAG7, "sleepDetailBeginDate = " + detailBeginDate + " ; sleepDetailEndDate = " + detailEndDate);


            long beginTime = DateUtils.toTimestamp(detailBeginDate, "yyyy-MM-dd HH:mm:ss");
            long endTime = DateUtils.toTimestamp(detailEndDate, "yyyy-MM-dd HH:mm:ss");
            long sleepDuration = endTime - beginTime;
            // A segment of zero or negative length adds no detail and no duration, but
            // fallSleepTime or awakeTime may already have been taken from it.
            if (sleepDuration <= 0) {
                continue;
            }


            // Modes outside 0x00 to 0x03 add to no total, yet their segment is still saved as a
            // detail.
            switch (sleepMode) {
                // 0x00 awake, 0x01 and 0x03 light sleep, 0x02 deep sleep
                case 0x01:
                    lightSleep += sleepDuration;
                    break;
                case 0x00:
                    awake += (int) sleepDuration;
                    wakeUpCount++;
                    break;
                case 0x02:
                    deepSleep += (int) sleepDuration;
                    break;
                case 0x03:
                    lightSleep += (int) sleepDuration;
                    break;
            }

            sleepDetailData.setBeginTime(beginTime);
            sleepDetailData.setEndTime(endTime);
            sleepDetailData.setSleepBeginMode(sleepMode);
            sleepDetailData.setSleepDuration(sleepDuration);
            sleepDetailData.setSleepDetailTimestamp(timestamp);
            sleepDetailData.setBeginDateTimes(detailBeginDate);
            sleepDetailData.setEndDateTimes(detailEndDate);

            Logger.logTagged(TAG7, "sleepDetailData = " + sleepDetailData.toString());

            sleepDataList.add(sleepDetailData);
        }

        // Awake time is not part of the total. With no light or deep sleep nothing is saved and
        // null is returned.
        int totalSleep = lightSleep + deepSleep;
        if (totalSleep > 0) {
            sleepData1.setMid(UserOperationManager.get().getUid());
            sleepData1.setMacAddress(mac);
            sleepData1.setTimestamp(timestamp);
            sleepData1.setDateTimes(sleepEndDay);

            sleepData1.setSleepDetailTimestamp(timestamp);
            sleepData1.setFallSleepTime(fallSleepTime);
            sleepData1.setAwakeTime(awakeTime);


            sleepData1.setLightSleepDuration(lightSleep);
            sleepData1.setDeepSleepDuration(deepSleep);
            sleepData1.setAwakeDuration(awake);
            sleepData1.setTotalSleepDuration(totalSleep);
            sleepData1.setAwakeCount(wakeUpCount);
            sleepData1.setSleepDetails(sleepDataList);
            return ((HealthDataApi4) model).saveSleepDataToDao(sleepData1);
        } else {
            return null;
        }
    }

    /**
     * Expects "yyyy-MM-dd|steps|distance|calories". The first field is a whole day.
     */
    private StepData parseRealStep(String returnData) {

        String times = returnData.split("\\|")[0];
        int steps = Integer.parseInt(returnData.split("\\|")[1]);
        // Distance is divided by 10000 and calories by 10, then both are kept to two decimals,
        // e.g. 12345 gives 1.2345, kept as 1.23, and 456 gives 45.6.
        double distance = Double.parseDouble(LocaleUtils.formatDecimal(2, (Double.parseDouble(returnData.split("\\|")[2]) / 10000) + ""));
        double calories = Double.parseDouble(LocaleUtils.formatDecimal(2, (Double.parseDouble(returnData.split("\\|")[3]) / 10) + ""));
        Logger.logInfo(TAG7, "MTK\u5b9e\u65f6\u6b65\u6570 = " + steps + " ; \u5b9e\u65f6\u8ddd\u79bb = " + distance + " ; \u5b9e\u65f6\u5361\u8def\u91cc = " + calories);


        int uid = UserOperationManager.get().getUid();
        String mac = UserOperationManager.get().getMac();
        int deviceType = 0;
        long timestamp = DateUtils.dayToTimestamp(times);
        StepData stepData = new StepData();
        stepData.setMid(uid);
        stepData.setMacAddress(mac);
        stepData.setDeviceType(deviceType);
        stepData.setTotalStep(steps);
        stepData.setTotalCalorie(calories);
        stepData.setTotalDistance(distance);
        stepData.setUpload(false);
        stepData.setTimestamp(timestamp);
        stepData.setDateTimes(times);
        stepData.setStepDetailTimestamp(timestamp);
        // A real-time step record carries totals only, with an empty detail list.
        stepData.setStepDetails(new ArrayList<>());
        return ((HealthDataApi4) model).saveRealStepDataToDao(stepData);
    }

    private List saveSportDetail2(SportDetailData sportDetailData) {
        return ((HealthDataApi4) model).saveSportDetailToDao(sportDetailData);
    }

    private SleepData saveSleepData2(SleepData sleepData1) {
        return ((HealthDataApi4) model).saveSleepDataToDao(sleepData1);
    }

    private StepData parseBleStepHistory(byte[] bytes4) {
        String year = String.format(Locale.ENGLISH, "20%02d", bytes4[3] & 0xFF);
        Logger.logDebug(TAG, "run year =" + year);
        String mouth = String.format(Locale.ENGLISH, "%02d", bytes4[2] & 0xFF);
        Logger.logDebug(TAG, "run mouth =" + mouth);
        String strDay = String.format(Locale.ENGLISH, "%02d", bytes4[1] & 0xFF);
        Logger.logDebug(TAG, "run day =" + strDay);
        int[] oneDayStep = new int[24];
        int time = 0;
        int lastValue = 0;
        // The header is 4 bytes: day in byte 1, month in byte 2, year within the century in byte
        // 3. Each following 4 bytes is one hour, so a 100-byte packet gives (100 - 4) / 4 = 24
        // values. Integer division drops a trailing partial value. oneDayStep has only 24 slots.
        int len = (bytes4.length - 4) / 4;
        for (int i = 0; i < len; i++) {
            int value = LanguageUtils.readInt(bytes4, i * 4 + 4);
            // Device type 10 sends per-hour counts, which are stored as they are. Other types send
            // a running total, which is turned into increments below.
            if (WearBleManager.getInstance().getDeviceType() == 10) {
                oneDayStep[time] = value;
                time++;
            } else {
                // A drop in the running total is clamped to the previous value, so that hour
                // counts 0 instead of a negative number. For example, totals 100, 250, 240, 400
                // give 100, 150, 0, 150.
                if (value < lastValue) {
                    value = lastValue;
                }
                oneDayStep[time] = value - lastValue;
                lastValue = value;
                time++;
            }
        }
        String strTime = year + "-" + mouth + "-" + strDay;
        long longTime = DateUtils.dateToTimestamp(strTime);
        StepData data = new StepData();
        int totalStep = 0; //总步数
        double totalCalorie = 0;
        double totalDistance = 0;
        //历史步数为24个小时的数据，没有步数的小时不加入明细
        List<StepDetailData> dataList = new ArrayList<>();
        String macAddress = UserOperationManager.get().getMac();
        for (int k = 0; k < oneDayStep.length; k++) {
            StepDetailData stepDetailData = new StepDetailData();
            int goal = oneDayStep[k];
            String sTime = year + "-" + mouth + "-" + strDay + " " + String.format(Locale.ENGLISH, "%02d", k) + ":" + "00:00";
            long binTime = DateUtils.dateTimeToTimestamp(sTime);
            stepDetailData.setTimestamp(binTime);
            stepDetailData.setStepDetailTimestamp(longTime);
            stepDetailData.setDateTimes(sTime);
            Logger.logTagged(TAG, "oneDayStep--实际步数增量 ---- " + goal);
            ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
            int myHeight = 175;
            int myWeight = 60;
            boolean myGender = true;
            if (userInfo != null) {
                // Heights below 120 fall back to 175, while weight and gender are used as stored.
                // The defaults 175, 60 and gender 1 apply only when there is no server user info.
                myHeight = userInfo.getHeight() < 120 ? 175 : userInfo.getHeight();
                myWeight = (int) userInfo.getWeight();
                myGender = userInfo.getGender() == 1;
            }
            double myCalorie = 0;
            if (goal > 0) {
                // Calories per step depend only on weight. At 60, (60 - 15) * 0.000693 + 0.005895
                // = 0.03708, so 1000 steps give 37.080. The value is rounded to three decimals by
                // formatting and parsing back. The English locale keeps the decimal separator a
                // dot, so parseDouble accepts it.
                myCalorie = Double.parseDouble(String.format(Locale.ENGLISH, "%1$.3f", goal * ((myWeight - 15.0f) * 0.000693 + 0.005895)));//卡路里
            }
            // Distance is steps times a gender factor times height. For 1000 steps at height 175
            // with gender 1: 1000 * 0.415 * 175 / 100000 = 0.72625, kept as "0.726". A zero step
            // count yields 0.000, so no goal check is needed here.
            String myDistance = String.format(Locale.ENGLISH, "%.3f", goal * ((myGender ? 0.415 : 0.413) * myHeight) / 100000.0);//距离
            // Totals add the per-hour values after each was rounded to three decimals. They can
            // therefore differ slightly from a calculation on the whole day's steps.
            totalStep += goal;
            totalCalorie += myCalorie;
            totalDistance += Double.parseDouble(myDistance);//距离
            // Hours with no steps are left out of the detail list but still add zero to the
            // totals. The list can end up empty.
            if (goal > 0) {
                stepDetailData.setRealStep(goal);
                stepDetailData.setRealCalorie(LanguageUtils.round(myCalorie, 3));

                stepDetailData.setRealDistance(LanguageUtils.round(Double.parseDouble(myDistance), 3));
                stepDetailData.setHour(k);
                dataList.add(stepDetailData);
                Logger.logTagged(TAG, "run step hasStepTemp = " + 0 + " ; time = " + binTime + " ;  binTime = " + binTime + " ; goal = " + goal);
                Logger.logTagged(TAG, "run goal = " + goal + "  time = " + k);
            }
        }
        // History records built here carry device type 2, while realtime records are saved with 0.
        data.setDeviceType(2);
        data.setStepDetailTimestamp(longTime);
        data.setMacAddress(macAddress);
        data.setMid(UserOperationManager.get().getUid());
        data.setDateTimes(strTime);
        data.setTimestamp(longTime);
        data.setTotalStep(totalStep);
        data.setTotalCalorie(LanguageUtils.round(totalCalorie, 3));
        data.setTotalDistance(LanguageUtils.round(totalDistance, 3));
        data.setStepDetails(dataList);
        // The method returns what the model hands back from saving, not the object built above.
        data = ((HealthDataApi4) model).saveBleHistoryStepDataToDao(data);
        return data;
    }

    private StepData saveMtkHistoryStepData(StepData stepBeans) {
        return ((HealthDataApi4) model).saveMTKHistoryStepDataToDao(stepBeans);
    }

    /**
     * 存储实时血压数据
     */
    private BloodData saveRealtimeBloodData(byte[] bytes) {
        // Both pressures are single unsigned bytes, 0 to 255.
        int sbp = bytes[0] & 0xFF;
        int dbp = bytes[1] & 0xFF;
        Logger.logInfo(TAG, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        // 0/0 means no reading. Nothing is saved and the caller gets null.
        if (sbp == 0 && dbp == 0) {
            return null;
        }
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        // The detail row gets a seconds-precision timestamp. The summary timestamp and the link
        // field on both rows use the day timestamp derived from nowTime.
        long nowTime_timestamp = System.currentTimeMillis() / 1000;

        BloodData bloodDao = new BloodData();
        bloodDao.setMid(UserOperationManager.get().getUid());
        bloodDao.setMacAddress(macAddress);
        // With a single reading, average, max and min all equal that reading.
        bloodDao.setAvgDBP(dbp);
        bloodDao.setMaxDBP(dbp);
        bloodDao.setMinDBP(dbp);
        bloodDao.setAvgSBP(sbp);
        bloodDao.setMaxSBP(sbp);
        bloodDao.setMinSBP(sbp);
        bloodDao.setUpload(false);
        bloodDao.setDateTimes(nowTime);
        bloodDao.setTimestamp(nowTime_dayTime);
        bloodDao.setBloodDetailTimestamp(nowTime_dayTime);

        BloodDetailData bloodDetailDao = new BloodDetailData();
        bloodDetailDao.setDBP(dbp);
        bloodDetailDao.setSBP(sbp);
        bloodDetailDao.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        bloodDetailDao.setTimestamp(nowTime_timestamp);
        bloodDetailDao.setBloodDetailTimestamp(nowTime_dayTime);
        bloodDetailDao.setUpload(false);

        List<BloodDetailData> dataList = new ArrayList<>();
        dataList.add(bloodDetailDao);
        bloodDao.setBloodDetails(dataList);
        return ((HealthDataApi4) model).saveBloodDataToDao(bloodDao);
    }

    /**
     * Expects at least 20 fields in a fixed order. Any numeric field that is not an integer makes
     * Integer.parseInt throw NumberFormatException out of this method.
     */
    private List saveSportDetailFromStrings(String[] strings) {
        SportDetailData iDao = new SportDetailData();

        String type = strings[0];
        String startTime = strings[1];
        String sportTime = strings[2];
        String sDistance = strings[3];
        String sCal = strings[4];
        String sPace = strings[5];
        String sCadence = strings[6];
        String sStride = strings[7];
        String sAltitude = strings[8];
        String sHeart = strings[9];
        String sPauseTime = strings[10];
        String sPauseTimes = strings[11];
        String sMaxStride = strings[12];
        String sMinStride = strings[13];
        String sHeartRateDetails = strings[14];
        String sCadenceDetails = strings[15];
        String sSpeedDetails = strings[16];
        String sPaceDetails = strings[17];
        String sAltitudeDetails = strings[18];
        String sSportTrajectoryDetails = strings[19];

        // startTime is "Y|M|D|h|m|s". Every part after the year is padded to two digits, so
        // "...|5|7|8|3|9" becomes "-05-07 08:03:09".
        String[] timeString = startTime.split("\\|");
        String dateTimes = timeString[0] + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[1])) + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[2])) + " " + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[3])) + ":" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[4])) + ":" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[5]));

        // Speed is distance times 0.001 divided by duration in hours: 5000 and 1800 give 5 / 0.5 =
        // 10.0. The divisor is floating point, so a zero duration gives Infinity (or NaN with zero
        // distance) instead of an exception.
        double speed = Integer.parseInt(sDistance) * 0.001 / (Integer.parseInt(sportTime) * 1.0f / 3600);

        iDao.setMac(UserOperationManager.get().getMac());
        iDao.setMid(UserOperationManager.get().getUid());
        iDao.setDateTimes(dateTimes);
        iDao.setSportTimes(DateUtils.parseTimestamp(dateTimes, "yyyy-MM-dd HH:mm:ss"));
        iDao.setStepNumber(Integer.parseInt(sStride));
        iDao.setDistance(Integer.parseInt(sDistance));
        iDao.setCalorie(Integer.parseInt(sCal));
        iDao.setDuration(Integer.parseInt(sportTime));
        iDao.setDeviceType(0);
        // Negative sport types are stored as 0.
        iDao.setSportType(Math.max(Integer.parseInt(type), 0));
        iDao.setPace(Integer.parseInt(sPace));
        iDao.setSpeed(speed);
        //cadence 是步频，stride 是步幅
        iDao.setCadence(Integer.parseInt(sCadence));

        iDao.setStride(Integer.parseInt(sStride));
        iDao.setAltitude(Integer.parseInt(sAltitude));
        iDao.setHeart(Integer.parseInt(sHeart));
        iDao.setPauseTime(Integer.parseInt(sPauseTime));
        iDao.setPauseNumber(Integer.parseInt(sPauseTimes));
        iDao.setMaxStride(Integer.parseInt(sMaxStride));
        iDao.setMinStride(Integer.parseInt(sMinStride));

        iDao.setStrideDetails("");
        iDao.setCalorieDetails("");
        // "0" marks a heart series with no data. It is stored as "" and max and min heart stay
        // unset.
        if ("0".equals(sHeartRateDetails)) {
            //心率没有数据就不获取最大最小值
            iDao.setHeartDetails("");
        } else {
            // Values may be separated by ':' or ','. All separators are normalised to ',' before
            // splitting and storing.
            sHeartRateDetails = sHeartRateDetails.replace(":", ",");
            String[] array = sHeartRateDetails.split(",");
            int min = 0, max = 0;
            try {
                for (String s : array) {
                    int temp = Integer.parseInt(s);
                    // Zeros are ignored: min and max are seeded by the first non-zero value. So
                    // "0:72:80:65" gives min 65 and max 80, and an all-zero series leaves both at
                    // 0.
                    if (min == 0) min = temp;
                    if (max == 0) max = temp;
                    if (temp != 0) {
                        min = Math.min(min, temp);
                        max = Math.max(max, temp);
                    }
                }
            } catch (Exception e) {
                //遇到无法解析的值时停止，保留已得到的最大最小值
            }
            iDao.setMaxHeart(max);
            iDao.setMinHeart(min);
            iDao.setHeartDetails(sHeartRateDetails);
        }

        // The same rule applies to every series: "0" is stored as "", otherwise ':' is turned into
        // ','.
        if ("0".equals(sCadenceDetails)) {
            iDao.setStepFrequencyDetails("");
        } else iDao.setStepFrequencyDetails(sCadenceDetails.replace(":", ","));

        if ("0".equals(sSpeedDetails)) {
            iDao.setSpeedDetails("");
        } else iDao.setSpeedDetails(sSpeedDetails.replace(":", ","));

        if ("0".equals(sPaceDetails)) {
            iDao.setPaceDetails("");
        } else iDao.setPaceDetails(sPaceDetails.replace(":", ","));

        if ("0".equals(sAltitudeDetails)) {
            iDao.setAltitudeDetails("");
        } else iDao.setAltitudeDetails(sAltitudeDetails.replace(":", ","));

        if ("0".equals(sSportTrajectoryDetails)) {
            iDao.setSportTrajectoryDetails("");
        } else iDao.setSportTrajectoryDetails(sSportTrajectoryDetails.replace(":", ","));

        return ((HealthDataApi4) model).saveSportDetailToDao(iDao);
    }

    /**
     * 保存实时心率数据
     */
    private HeartData saveRealtimeHeartData(int hr, byte[] bytes) {
        Logger.logInfo(TAG, "实时心率 ： " + hr);
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        long nowTime_timestamp = System.currentTimeMillis() / 1000;
        HeartData heartDao = new HeartData();
        heartDao.setMid(UserOperationManager.get().getUid());
        heartDao.setMacAddress(macAddress);
        // With a single reading, average, max, min and current rate all equal hr.
        heartDao.setAvgHeart(hr);
        heartDao.setMaxHeart(hr);
        heartDao.setMinHeart(hr);
        heartDao.setHeartRate(hr);
        heartDao.setUpload(false);
        heartDao.setDateTimes(nowTime);
        heartDao.setTimestamp(nowTime_dayTime);
        heartDao.setDetailTimestamp(nowTime_dayTime);

        HeartDetailData heartDetailDao = new HeartDetailData();
        heartDetailDao.setHeart(hr);
        heartDetailDao.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        heartDetailDao.setTimestamp(nowTime_timestamp);
        heartDetailDao.setDetailTimestamp(nowTime_dayTime);
        heartDetailDao.setUpload(false);

        List<HeartDetailData> dataList = new ArrayList<>();
        dataList.add(heartDetailDao);
        heartDao.setHeartDetails(dataList);
        return ((HealthDataApi4) model).saveHeartDataToDao(heartDao);
    }

    private List saveSportDetail3(SportDetailData data) {
        return ((HealthDataApi4) model).saveSportDetailToDao(data);
    }

    /**
     * 保存实时血氧数据
     */
    private OxygenData saveRealtimeOxygenData(byte[] bytes, byte[] bytes1) {
        // 0 means no reading. Nothing is saved and null is returned.
        int oxygen = bytes[0] & 0xFF;
        Logger.logInfo(TAG, "实时血氧 ： " + oxygen);
        if (oxygen == 0) return null;
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        long nowTime_timestamp = System.currentTimeMillis() / 1000;
        OxygenData oxygenBean = new OxygenData();
        oxygenBean.setMid(UserOperationManager.get().getUid());
        oxygenBean.setMacAddress(macAddress);
        oxygenBean.setOxygen(oxygen);
        oxygenBean.setAvgOxygen(oxygen);
        oxygenBean.setMinOxygen(oxygen);
        oxygenBean.setMaxOxygen(oxygen);
        oxygenBean.setUpload(false);
        oxygenBean.setDateTimes(nowTime);
        oxygenBean.setTimestamp(nowTime_dayTime);
        oxygenBean.setOxygenDetailTimestamp(nowTime_dayTime);

        OxygenDetailData oxygenDetailBean = new OxygenDetailData();
        oxygenDetailBean.setOxygen(oxygen);
        oxygenDetailBean.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        oxygenDetailBean.setTimestamp(nowTime_timestamp);
        oxygenDetailBean.setOxygenDetailTimestamp(nowTime_dayTime);
        oxygenDetailBean.setUpload(false);

        List<OxygenDetailData> dataList = new ArrayList<>();
        dataList.add(oxygenDetailBean);
        oxygenBean.setOxygenDetailDataList(dataList);
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenBean);
    }

    private List saveSportDetailRecord2(SportDetailData detailDao) {
        return ((HealthDataApi4) model).saveSportDetailToDao(detailDao);
    }

    /**
     * 实时数据
     */
    private StepData saveRealtimeStepData(byte[] bytes) {
        // Realtime packet: steps at offset 0, calories at 4, distance at 8, each a 4-byte int.
        // Calories and distance are divided by 1000, so 12345 becomes 12.345.
        int step = LanguageUtils.readInt(bytes, 0);
        double cal = (double) LanguageUtils.readInt(bytes, 4);
        cal = LanguageUtils.round(cal, 3) / 1000.0;

        double distance = (double) LanguageUtils.readInt(bytes, 8);
        distance = LanguageUtils.round(distance, 3) / 1000.0;
        Logger.logInfo(TAG, "ble 实时步数 = " + step + " ; 实时距离 = " + distance + " ; 实时卡路里 = " + cal);

        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        StepData stepBeans = new StepData();
        stepBeans.setMid(UserOperationManager.get().getUid());
        stepBeans.setMacAddress(UserOperationManager.get().getMac());
        stepBeans.setDeviceType(0);
        stepBeans.setTotalStep(step);
        stepBeans.setTotalCalorie(cal);
        stepBeans.setTotalDistance(distance);
        stepBeans.setUpload(false);
        stepBeans.setTimestamp(nowTime_dayTime);
        stepBeans.setDateTimes(nowTime);
        stepBeans.setStepDetailTimestamp(nowTime_dayTime);
        // A realtime record has no hourly details and is saved with device type 0.
        stepBeans.setStepDetails(new ArrayList<>());
        return ((HealthDataApi4) model).saveRealStepDataToDao(stepBeans);
    }

    private StepData parseBleStepHistoryWithHour(byte[] bytes4) {
        // This header differs from the other history format: year is in byte 5, month in 6, day in
        // 7. The hour in byte 8 is only logged, and the hour bins still start at 00.
        String year = String.format(Locale.ENGLISH, "20%02d", bytes4[5] & 0xFF);
        Logger.logDebug(TAG, "run year =" + year);
        String mouth = String.format(Locale.ENGLISH, "%02d", bytes4[6] & 0xFF);
        Logger.logDebug(TAG, "run mouth =" + mouth);
        String day = String.format(Locale.ENGLISH, "%02d", bytes4[7] & 0xFF);
        Logger.logDebug(TAG, "run day =" + day);
        String hourInit = String.format(Locale.ENGLISH, "%02d", bytes4[8] & 0xFF);
        Logger.logDebug(TAG, "run hour =" + hourInit);
        int[] oneDayStep = new int[24];
        int time = 0;
        int startIndex = 9;
        // Unlike parseBleStepHistory, this method has no device-type branch. Every device's values
        // are treated as running totals and turned into hourly increments.
        int length = 105;

        int value = 0, value_befer = 0;
        // Only i = 12, 16, ..., 104 pass the i % 4 test, so exactly 24 values are read, from bytes
        // 9..12, 13..16 and so on up to 101..104. The payload must therefore hold at least 105
        // bytes.
        for (int i = startIndex; i < length; i++) {
            if (i % 4 == 0) {
                byte[] steps = new byte[4];
                steps[3] = bytes4[i];
                steps[2] = bytes4[i - 1];
                steps[1] = bytes4[i - 2];
                steps[0] = bytes4[i - 3];
                value = com.caltenex.command.ValueCodec.bytesToInt(steps);
                Logger.logInfo(TAG, "index = " + (time + 1) + " steps = " + value);

                // 累计步数转换为每小时增量
                if (value < value_befer)
                    value = value_befer;
                // As above, a lower reading is clamped, so 100, 250, 240, 400 give 100, 150, 0,
                // 150.
                oneDayStep[time] = value - value_befer;
                value_befer = value;
                time++;
            }
        }

        String strTime = year + "-" + mouth + "-" + day;
        long longTime = DateUtils.dateToTimestamp(strTime);
        StepData data = new StepData();
        int totalStep = 0; //总步数
        double totalCalorie = 0;
        double totalDistance = 0;
        //历史步数为24个小时的数据，没有步数的小时不加入明细
        List<StepDetailData> dataList = new ArrayList<>();
        String macAddress = UserOperationManager.get().getMac();
        for (int k = 0; k < oneDayStep.length; k++) {
            StepDetailData stepDetailData = new StepDetailData();
            int goal = oneDayStep[k];
            String sTime = year + "-" + mouth + "-" + day + " " + String.format(Locale.ENGLISH, "%02d", k) + ":" + "00:00";
            long binTime = DateUtils.dateTimeToTimestamp(sTime);
            stepDetailData.setTimestamp(binTime);
            stepDetailData.setStepDetailTimestamp(longTime);
            stepDetailData.setDateTimes(sTime);
            Logger.logTagged(TAG, "index = " + k + " oneDayStep--实际步数增量----" + goal);
            ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
            int myHeight = 175;
            int myWeight = 60;
            boolean myGender = true;
            if (userInfo != null) {
                myHeight = userInfo.getHeight() < 120 ? 175 : userInfo.getHeight();
                myWeight = (int) userInfo.getWeight();
                myGender = userInfo.getGender() == 1;
            }
            double myCalorie = 0;
            if (goal > 0) {
                myCalorie = Double.parseDouble(String.format(Locale.ENGLISH, "%1$.3f", goal * ((myWeight - 15.0f) * 0.000693 + 0.005895)));//卡路里
            }
            String myDistance = String.format(Locale.ENGLISH, "%.3f", goal * ((myGender ? 0.415 : 0.413) * myHeight) / 100000.0);//距离
            totalStep += goal;
            totalCalorie += myCalorie;
            totalDistance += Double.parseDouble(myDistance);//距离
            if (goal > 0) {
                stepDetailData.setRealStep(goal);
                stepDetailData.setRealCalorie(LanguageUtils.round(myCalorie, 3));

                stepDetailData.setRealDistance(LanguageUtils.round(Double.parseDouble(myDistance), 3));
                stepDetailData.setHour(k);
                dataList.add(stepDetailData);
                Logger.logTagged(TAG, "run step hasStepTemp = " + 0 + " ; time = " + binTime + " ;  binTime = " + binTime + " ; goal = " + goal);
                Logger.logTagged(TAG, "run goal = " + goal + "  time = " + k);
            }
        }
        data.setDeviceType(2);
        data.setStepDetailTimestamp(longTime);
        data.setMacAddress(macAddress);
        data.setMid(UserOperationManager.get().getUid());
        data.setDateTimes(strTime);
        data.setTimestamp(longTime);
        data.setTotalStep(totalStep);
        data.setTotalCalorie(LanguageUtils.round(totalCalorie, 3));
        data.setTotalDistance(LanguageUtils.round(totalDistance, 3));
        data.setStepDetails(dataList);
        Logger.logTagged(TAG, "stepData" + data.toString());
        data = ((HealthDataApi4) model).saveBleHistoryStepDataToDao(data);
        return data;
    }

    private SportDetailData saveSportGpsDetail(SportDetailData sportDao) {
        return ((HealthDataApi4) model).saveSportGpsDetailToDao(sportDao);
    }

    /**
     * 存储实时血压数据
     */
    private BloodData saveRealtimeBloodDataV2(byte[] bytes) {
        // The V2 packet carries the pressures at bytes 5 and 6 instead of 0 and 1. The same 0/0
        // rule applies.
        int sbp = bytes[5] & 0xFF;
        int dbp = bytes[6] & 0xFF;
        Logger.logInfo(TAG, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        if (sbp == 0 && dbp == 0) {
            return null;
        }
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        long nowTime_timestamp = System.currentTimeMillis() / 1000;

        BloodData bloodDao = new BloodData();
        bloodDao.setMid(UserOperationManager.get().getUid());
        bloodDao.setMacAddress(macAddress);
        bloodDao.setAvgDBP(dbp);
        bloodDao.setMaxDBP(dbp);
        bloodDao.setMinDBP(dbp);
        bloodDao.setAvgSBP(sbp);
        bloodDao.setMaxSBP(sbp);
        bloodDao.setMinSBP(sbp);
        bloodDao.setUpload(false);
        bloodDao.setDateTimes(nowTime);
        bloodDao.setTimestamp(nowTime_dayTime);
        bloodDao.setBloodDetailTimestamp(nowTime_dayTime);

        BloodDetailData bloodDetailDao = new BloodDetailData();
        bloodDetailDao.setDBP(dbp);
        bloodDetailDao.setSBP(sbp);
        bloodDetailDao.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        bloodDetailDao.setTimestamp(nowTime_timestamp);
        bloodDetailDao.setBloodDetailTimestamp(nowTime_dayTime);
        bloodDetailDao.setUpload(false);

        List<BloodDetailData> dataList = new ArrayList<>();
        dataList.add(bloodDetailDao);
        bloodDao.setBloodDetails(dataList);
        return ((HealthDataApi4) model).saveBloodDataToDao(bloodDao);
    }

    private SportDetailData saveSportGpsDetailRecord(SportDetailData sportDao) {
        return ((HealthDataApi4) model).saveSportGpsDetailToDao(sportDao);
    }

    private GlucoseData saveRealtimeGlucose(byte[] value, byte[] value1) {
        // 实时血糖
        int ret = (int) value[5] & 0xff;
        LogUtils.info(TAG, "实时血糖 ： " + ret);
        if (ret == 0) {
            return null;
        }

        String mac = UserOperationManager.get().getMac();
        // timestamps comes from the formatted current date and is shared by the summary and its
        // detail as their link. timestamp is the exact current time in seconds.
        long timestamps = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
        long timestamp = System.currentTimeMillis() / 1000;

        GlucoseData glucoseData = new GlucoseData();
        glucoseData.setMid(UserOperationManager.get().getUid());
        glucoseData.setMacAddress(mac);
        glucoseData.setGlucose(ret);
        glucoseData.setAvgGlucose(ret);
        glucoseData.setMinGlucose(ret);
        glucoseData.setMaxGlucose(ret);
        glucoseData.setUpload(false);
        glucoseData.setDateTimes(DateUtils.formatDate(new Date()));
        glucoseData.setTimestamp(timestamps);
        glucoseData.setGlucoseDetailTimestamp(timestamps);

        GlucoseDetailData mGlucoseDetailData = new GlucoseDetailData();
        mGlucoseDetailData.setGlucose(ret);
        mGlucoseDetailData.setDateTimes(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss"));
        mGlucoseDetailData.setTimestamp(timestamp);
        mGlucoseDetailData.setGlucoseDetailTimestamp(timestamps);
        mGlucoseDetailData.setUpload(false);
        List<GlucoseDetailData> mGlucoseDetailDataList = new ArrayList<>();
        mGlucoseDetailDataList.add(mGlucoseDetailData);
        glucoseData.setGlucoseDetailDataList(mGlucoseDetailDataList);

        return ((HealthDataApi4) model).saveGlucoseDataToDao(glucoseData);
    }

    private HeartData saveRealtimeHeart(int value, int status, byte[] dehStatus) {
        String mac = UserOperationManager.get().getMac();
        long timestamps = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
        long timestamp = System.currentTimeMillis() / 1000;

        HeartData heartData = new HeartData();
        heartData.setMid(UserOperationManager.get().getUid());
        heartData.setMacAddress(mac);
        heartData.setAvgHeart(value);
        heartData.setMaxHeart(value);
        heartData.setMinHeart(value);
        heartData.setHeartRate(value);
        heartData.setUpload(false);
        heartData.setDateTimes(DateUtils.formatDate(new Date()));
        heartData.setTimestamp(timestamps);
        heartData.setDetailTimestamp(timestamps);

        HeartDetailData heartDetailData = new HeartDetailData();
        heartDetailData.setHeart(value);
        heartDetailData.setDateTimes(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss"));
        heartDetailData.setTimestamp(timestamp);
        heartDetailData.setDetailTimestamp(timestamps);
        heartDetailData.setStatus(status);
        heartDetailData.setUpload(false);
        List<HeartDetailData> mHeartDetailDataList = new ArrayList<>();
        mHeartDetailDataList.add(heartDetailData);
        heartData.setHeartDetails(mHeartDetailDataList);

        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    private StepData saveRealtimeStep(byte[] value) {
        // 计步
        int reslutStep = LanguageUtils.bytesToInt(value, 5);
        float sportHeat = LanguageUtils.bytesToFloat(value, 9);

        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // For adapter number 30002 only, calories are scaled ×100 before rounding to 3 places, so
        // 1.23 becomes 123.0.
        if (deviceAdapterData != null && 30002 == deviceAdapterData.getNumber()) {
            sportHeat = sportHeat * 100;
        }
        double calorie = LanguageUtils.round(sportHeat, 3);
        double totalDistance = LanguageUtils.round(LanguageUtils.bytesToFloat(value, 13), 3);
        LogUtils.info(TAG, "ble 实时步数 = " + reslutStep + " ; 实时距离 = " + totalDistance + " ; 实时卡路里 = " + calorie);

        long timestamps = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
        StepData stepData = new StepData();
        stepData.setMid(UserOperationManager.get().getUid());
        stepData.setMacAddress(UserOperationManager.get().getMac());
        stepData.setDeviceType(0);
        stepData.setTotalStep(reslutStep);
        stepData.setTotalCalorie(calorie);
        stepData.setTotalDistance(totalDistance);
        stepData.setUpload(false);
        stepData.setTimestamp(timestamps);
        stepData.setDateTimes(DateUtils.formatDate(new Date()));
        stepData.setStepDetailTimestamp(timestamps);
        stepData.setStepDetails(new ArrayList<>());

        return ((HealthDataApi4) model).saveRealStepDataToDao(stepData);
    }

    private TemperatureData parseRealTemperature(byte[] value, byte[] value1) {
        // Each byte is printed as a two-digit decimal and joined with a dot, so bytes 36 and 5
        // read as "36.05", and 36 and 50 as "36.50". A reading of zero or below is not saved, and
        // the method returns null.
        String t = String.format(Locale.ENGLISH, "%02d.%02d", value[0], value[1]);
        LogUtils.info(TAG, "real temperature t：" + t);
        double tmp = Double.valueOf(t);
        if (tmp > 0) {
            TemperatureData temperatureData = buildTemperatureData(tmp, tmp);
            return ((HealthDataApi4) model).saveTempDataToDao(temperatureData);
        }
        return null;
    }

    private TemperatureData parseRealTemperatureAlt(byte[] value, byte[] value1) {
        // This reads the same byte layout as parseRealTemperature, but from bytes 5 and 6 of the
        // frame instead of bytes 0 and 1.
        String t = String.format(Locale.ENGLISH, "%02d.%02d", value[5], value[6]);
        LogUtils.info(TAG, "real temperature t：" + t);
        double tmp = Double.valueOf(t);
        if (tmp > 0) {
            TemperatureData temperatureData = buildTemperatureData(tmp, tmp);
            return ((HealthDataApi4) model).saveTempDataToDao(temperatureData);
        }
        return null;
    }

    private OxygenData saveRealtimeOxygen(byte[] value, byte[] value1) {
        //实时血氧数据
        int ret = (int) value[5] & 0xff;
        LogUtils.info(TAG, "实时血氧 ： " + ret);
        if (ret == 0) {
            return null;
        }

        String mac = UserOperationManager.get().getMac();
        long timestamps = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
        long timestamp = System.currentTimeMillis() / 1000;

        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(mac);
        oxygenData.setOxygen(ret);
        oxygenData.setAvgOxygen(ret);
        oxygenData.setMinOxygen(ret);
        oxygenData.setMaxOxygen(ret);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(DateUtils.formatDate(new Date()));
        oxygenData.setTimestamp(timestamps);
        oxygenData.setOxygenDetailTimestamp(timestamps);

        OxygenDetailData oxygenDetailData = new OxygenDetailData();
        oxygenDetailData.setOxygen(ret);
        oxygenDetailData.setDateTimes(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss"));
        oxygenDetailData.setTimestamp(timestamp);
        oxygenDetailData.setOxygenDetailTimestamp(timestamps);
        oxygenDetailData.setUpload(false);
        List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
        oxygenDetailDataList.add(oxygenDetailData);
        oxygenData.setOxygenDetailDataList(oxygenDetailDataList);

        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    private HeartData saveHeartRecord(HeartData heartData) {
        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    private HeartData saveHeartEntry(HeartData heartData) {
        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    private OxygenData saveOxygenData2(OxygenData oxygenData) {
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    private BloodData saveBloodData2(BloodData bloodData) {
        return ((HealthDataApi4) model).saveBloodDataToDao(bloodData);
    }

    private SportDetailData saveSportGpsDetail2(SportDetailData sportDetailData) {
        return ((HealthDataApi4) model).saveSportGpsDetailToDao(sportDetailData);
    }

    private TemperatureData parseBodyTemperature(byte[] value, byte[] value1) {
        // 体温数据
        final int bodyTmp = ((value[11] << 8) & 0xff00) | (value[12] & 0xff);
        final int surTmp = (value[13] << 8) & 0xff00 | (value[14] & 0xff);

        double tmp1 = bodyTmp / 100.00;
        double tmp2 = surTmp / 100.00;
        LogUtils.info(TAG, "体表温度：" + tmp1);
        LogUtils.info(TAG, "体温：" + tmp2);

        TemperatureData temperatureData = buildTemperatureData(tmp1, tmp2);
        return ((HealthDataApi4) model).saveTempDataToDao(temperatureData);
    }

    /**
     * Each entry must read "type|timestamp|step|calory|distance|heartRate|duration". Entries with
     * fewer than 7 fields are skipped, and any extra fields are ignored. A non-numeric field makes
     * parseInt or parseLong throw, which aborts the whole list and saves nothing.
     */
    private List saveSportDetailList(List list) {
        List<SportDetailData> sportDetailDataList = new ArrayList<>();
        int type, duration, step, calory, distance, heartRate;
        long timestamp;
        for (Object obj : list) {
            String str = (String) obj;
            String[] array = str.split(allSportDetaiTag);
            if (array.length < 7) {
                continue;
            }
            // 设备运动类型转换为应用运动类型
            type = Integer.parseInt(array[0]);
            switch (type) {
                case 0:
                    type = 1;
                    break;
                case 3:
                    type = 10;
                    break;
                case 4:
                    type = 11;
                    break;
                case 5:
                    type = 17;
                    break;
                case 6:
                    type = 9;
                    break;
                case 7:
                    type = 4;
                    break;
                case 8:
                    type = 16;
                    break;
                case 9:
                    type = 8;
                    break;
                case 10:
                    type = 14;
                    break;
                case 11:
                    type = 15;
                    break;
                case 12:
                    type = 25;
                    break;
                case 13:
                    type = 18;
                    break;
                default:
                    break;
            }
            timestamp = Long.parseLong(array[1]);
            step = Integer.parseInt(array[2]);
            calory = Integer.parseInt(array[3]);
            distance = Integer.parseInt(array[4]);
            heartRate = Integer.parseInt(array[5]);
            duration = Integer.parseInt(array[6]);
            // The check comes after parsing, so an entry with a bad number still throws before it
            // can be skipped.
            if (duration <= 0 || timestamp <= 0) {
                continue;
            }
            SportDetailData sportDetailData = new SportDetailData();
            sportDetailData.setMid(UserOperationManager.get().getUid());
            sportDetailData.setMac(UserOperationManager.get().getMac());
            sportDetailData.setSportType(type);
            sportDetailData.setDuration(duration);
            sportDetailData.setStepNumber(step);
            sportDetailData.setCalorie(calory);
            sportDetailData.setDistance((double) distance);
            // Speed is distance/1000 divided by duration/3600, rounded to 2 places. For example,
            // 5000 over 1800 gives 5 / 0.5 = 10.0. Duration is already known to be positive here.
            sportDetailData.setSpeed(LanguageUtils.round(safeDivide(distance * 1.0 / 1000, duration * 1.0 / 3600), 2));
            sportDetailData.setPace(LanguageUtils.calculatePace(duration, (double) distance));
            sportDetailData.setStride((int) ((step * 0.7) / step));
            sportDetailData.setMinStride((int) ((step * 0.7) / step));
            sportDetailData.setMaxStride((int) ((step * 0.7) / step));
            sportDetailData.setCadence(step);
            sportDetailData.setSportTimes(timestamp);
            sportDetailData.setDateTimes(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss"));
            sportDetailData.setHeart(heartRate);
            sportDetailData.setAltitudeDetails("");
            sportDetailData.setSportTrajectoryDetails("");
            sportDetailData.setHeartDetails("");
            sportDetailData.setPaceDetails("");
            sportDetailData.setSpeedDetails("");
            sportDetailData.setStepFrequencyDetails("");
            sportDetailData.setCalorieDetails("");
            sportDetailData.setStrideDetails("");
            // Only totals are stored: every per-point detail string is empty and hasDetail is 0.
            sportDetailData.setHasDetail(0);
            sportDetailDataList.add(sportDetailData);
        }

        return ((HealthDataApi4) model).saveSportDetailToDao(sportDetailDataList);
    }

    private Boolean saveAlarmClocks(List alarmDataList) {

        // Every element must be a WristbandAlarm, or the cast throws. An empty list still passes
        // an empty list on to saveHeTangAlarmData, and the method always returns TRUE.
        List<AlarmClockData> list = new ArrayList<>(alarmDataList.size());

        for (int i = 0; i < alarmDataList.size(); i++) {
            WristbandAlarm wristbandAlarm = (WristbandAlarm) alarmDataList.get(i);
            LogUtils.d(TAG, "dealHeTangAlarmData = " + wristbandAlarm.toString());
            int hour = wristbandAlarm.getHour();
            int minute = wristbandAlarm.getMinute();
            int day = wristbandAlarm.getDay();
            int month = wristbandAlarm.getMonth();
            int year = wristbandAlarm.getYear();
            int repeat = wristbandAlarm.getRepeat();
            AlarmClockData alarmClockData = new AlarmClockData();
            alarmClockData.setMid(UserOperationManager.get().getUid());
            alarmClockData.setMac(UserOperationManager.get().getMac());
            // Hour and minute are zero-padded, so 7 and 5 give "07:05". In alarm_time, month and
            // day are padded too, but the year is written as is.
            alarmClockData.setTime(String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", minute));
            alarmClockData.setAlarm_time(year + "-" + String.format(Locale.ENGLISH, "%02d", month) + "-" + String.format(Locale.ENGLISH, "%02d", day) + " " +
                    String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", minute));
            alarmClockData.setId((long) wristbandAlarm.getAlarmId());
            alarmClockData.setType(wristbandAlarm.isEnable() ? "1" : "0");
            alarmClockData.setRemind("");
            alarmClockData.setUpload("");
            // repeat is narrowed to a byte, so only its low 8 bits reach byteToCycle.
            alarmClockData.setCycle(LanguageUtils.byteToCycle((byte) repeat));
            list.add(alarmClockData);

            LogUtils.d(TAG, "alarmClockData = " + alarmClockData.toString());
        }

        ((HealthDataApi4) model).saveHeTangAlarmData(list, UserOperationManager.get().getUid(), UserOperationManager.get().getMac());

        return Boolean.TRUE;
    }

    private SportDetailData saveSportGpsDetailEntry(SportDetailData sportDetailData) {
        return ((HealthDataApi4) model).saveSportGpsDetailToDao(sportDetailData);
    }

    private void handleBindResponse(BaseEntity baseEntity) {
        // 402 raises the token-failure event and stops. 5106 marks the bind as failed and arms the
        // 5 s failure teardown. Any other non-success code raises the bind-fail event at once. On
        // success, handleBindTimeoutDelayed is armed for 5 s without clearing earlier callbacks,
        // so it runs unless the handler is cleared first.
        if (baseEntity.getCode() == 402) {
            EventBus.getDefault().post(new ReceivedDataEvent(ACTION_LOGIN_TOKEN_FAIL));
            return;
        } else if (baseEntity.getCode() == 5106) {
            // bindFailed is set true only on code 5106 and false only on success. Other failures
            // leave it unchanged.
            bindFailed = true;
            // Passing null removes every pending callback and message on this handler, including
            // an earlier 5 s timeout, so only the newly posted one can fire.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::handleBindTimeout2, 5000);
            WearBleManager.getInstance().getAlexaAckSender().setBindPending(true);
            return;
        } else {
            if (!baseEntity.isSuccess()) {
                EventBus.getDefault().post(new ReceivedDataEvent(ACTION_BIND_FAIL, null));
                return;
            }
            bindFailed = false;
            handler.postDelayed(this::handleBindTimeoutDelayed, 5000);
            WearBleManager.getInstance().getAlexaAckSender().setBindPending(false);
        }
    }

    /**
     * Teardown order: unbind, delete the stored adapter record if there is one, clear the cached
     * adapter, show the timeout toast, then raise the bind-fail event.
     */
    private void handleBindTimeout2() {
        unbindDevice3();
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            ((HealthDataApi4) model).deleteDeviceAdapterData(deviceAdapterData);
        }
        UserOperationManager.get().setDeviceAdapterData(null);
        AppUtils.showToast(AppUtils.getString2(R.string.string_timeout));
        EventBus.getDefault().post(new ReceivedDataEvent(ACTION_BIND_FAIL, null));
    }

    private void handleBindTimeoutDelayed() {
        unbindDevice3();
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            ((HealthDataApi4) model).deleteDeviceAdapterData(deviceAdapterData);
        }
        UserOperationManager.get().setDeviceAdapterData(null);
        AppUtils.showToast(AppUtils.getString2(R.string.string_timeout));
        EventBus.getDefault().post(new ReceivedDataEvent(ACTION_BIND_FAIL, null));
    }

    /**
     * Unlike the timeout paths, this unbinds but leaves the stored and cached adapter data in
     * place.
     */
    private void onBindNetworkError(Throwable th) {
        unbindDevice3();
        AppUtils.showToast(AppUtils.getString2(R.string.string_network_anomaly));
        EventBus.getDefault().post(new ReceivedDataEvent(ACTION_BIND_FAIL, null));
    }

    private BloodData saveBloodPressure(String systolic, String diastolic, String hearquietrate) {
        // The current time is formatted and then parsed back. This makes timestamp whole seconds
        // and timestamps the parse of only the date part, which is the key shared by the summary
        // and its single detail.
        String currentTime = DateUtils.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss");
        // Both pressures go through parseInt with no range check, and a non-numeric string throws
        // before anything is saved.
        int reslutSPB = Integer.parseInt(systolic);
        int reslutDPB = Integer.parseInt(diastolic);
        LogUtils.info(TAG, "TJD实时收缩压 = " + reslutSPB + " ; 实时舒张压 = " + reslutDPB);

        String mac = UserOperationManager.get().getMac();
        long timestamps = DateUtils.parseTimestamp(currentTime.split(" ")[0], "yyyy-MM-dd");
        long timestamp = DateUtils.parseTimestamp(currentTime, "yyyy-MM-dd HH:mm:ss");

        BloodData bloodData = new BloodData();
        bloodData.setMid(UserOperationManager.get().getUid());
        bloodData.setMacAddress(mac);
        bloodData.setAvgDBP(reslutDPB);
        bloodData.setMaxDBP(reslutDPB);
        bloodData.setMinDBP(reslutDPB);
        bloodData.setAvgSBP(reslutSPB);
        bloodData.setMaxSBP(reslutSPB);
        bloodData.setMinSBP(reslutSPB);
        bloodData.setUpload(false);
        bloodData.setDateTimes(currentTime.split(" ")[0]);
        bloodData.setTimestamp(timestamps);
        bloodData.setBloodDetailTimestamp(timestamps);


        BloodDetailData bloodDetailData = new BloodDetailData();
        bloodDetailData.setDBP(reslutDPB);
        bloodDetailData.setSBP(reslutSPB);
        bloodDetailData.setDateTimes(currentTime);
        bloodDetailData.setTimestamp(timestamp);
        bloodDetailData.setBloodDetailTimestamp(timestamps);
        bloodDetailData.setUpload(false);

        List<BloodDetailData> mBloodDetailDataList = new ArrayList<>();
        mBloodDetailDataList.add(bloodDetailData);
        bloodData.setBloodDetails(mBloodDetailDataList);

        return ((HealthDataApi4) model).saveBloodDataToDao(bloodData);
    }

    //心率
    private HeartData saveTjdHeartRate(String heart) {
        // The expected string is "<field0>|yyyy-MM-dd HH:mm:ss|rate", and field 0 is ignored. A
        // missing field throws ArrayIndexOutOfBoundsException.
        String date = heart.split("\\|")[1].split(" ")[0];
        String time = heart.split("\\|")[1].split(" ")[1];
        String heartRate = heart.split("\\|")[2];
        LogUtils.info(TAG, "TJD实时心率 ： " + heartRate);

        // Only rates from 40 to 200 inclusive are saved. An empty or out-of-range rate returns
        // null, and a non-numeric one throws.
        if (!TextUtils.isEmpty(heartRate) && Integer.parseInt(heartRate) >= 40 && Integer.parseInt(heartRate) <= 200) {

            int ret = Integer.parseInt(heartRate);

            String mac = UserOperationManager.get().getMac();
            long timestamps = DateUtils.dateToTimestamp(date);
            long timestamp = DateUtils.parseTimestamp(date + " " + time, "yyyy-MM-dd HH:mm:ss");

            HeartData heartData = new HeartData();
            heartData.setMid(UserOperationManager.get().getUid());
            heartData.setMacAddress(mac);
            heartData.setAvgHeart(ret);
            heartData.setMaxHeart(ret);
            heartData.setMinHeart(ret);
            heartData.setHeartRate(ret);
            heartData.setUpload(false);
            heartData.setDateTimes(date);
            heartData.setTimestamp(timestamps);
            heartData.setDetailTimestamp(timestamps);

            HeartDetailData heartDetailData = new HeartDetailData();
            heartDetailData.setHeart(ret);
            heartDetailData.setDateTimes(date + " " + time);
            heartDetailData.setTimestamp(timestamp);
            heartDetailData.setDetailTimestamp(timestamps);
            heartDetailData.setUpload(false);
            List<HeartDetailData> mHeartDetailDataList = new ArrayList<>();
            mHeartDetailDataList.add(heartDetailData);
            heartData.setHeartDetails(mHeartDetailDataList);

            return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
        }
        return null;
    }

    //血氧
    private OxygenData saveTjdOxygen(String oxygen) {
        // The expected string is "yyyy-MM-dd HH:mm:ss|value". There is no range check, so a value
        // of 0 is saved, unlike in saveRealtimeOxygen.
        String time = oxygen.split("\\|")[0];
        int ret = Integer.parseInt(oxygen.split("\\|")[1]);
        LogUtils.info(TAG, "TJD实时血氧 ： " + ret);

        String mac = UserOperationManager.get().getMac();
        long timestamps = DateUtils.parseTimestamp(time.split(" ")[0], "yyyy-MM-dd");
        long timestamp = DateUtils.parseTimestamp(time, "yyyy-MM-dd HH:mm:ss");

        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(mac);
        oxygenData.setOxygen(ret);
        oxygenData.setAvgOxygen(ret);
        oxygenData.setMinOxygen(ret);
        oxygenData.setMaxOxygen(ret);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(time);
        oxygenData.setTimestamp(timestamps);
        oxygenData.setOxygenDetailTimestamp(timestamps);

        OxygenDetailData oxygenDetailData = new OxygenDetailData();
        oxygenDetailData.setOxygen(ret);
        oxygenDetailData.setDateTimes(time);
        oxygenDetailData.setTimestamp(timestamp);
        oxygenDetailData.setOxygenDetailTimestamp(timestamps);
        oxygenDetailData.setUpload(false);
        List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
        oxygenDetailDataList.add(oxygenDetailData);
        oxygenData.setOxygenDetailDataList(oxygenDetailDataList);

        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    //ECG
    private EcgReportData saveEcgReport(EcgRecord record) {
        EcgReportData ecgReportData = new EcgReportData();
        // The record time is in milliseconds and is truncated to seconds, so 1_700_000_000_999
        // becomes 1_700_000_000.
        long timestamp = record.getTimestamp() / 1000;
        String dateTimes = DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss");

        // Samples are joined with commas and no trailing comma, so 1, 2, 3 gives "1,2,3". A null
        // or empty list stores "". Every element must be an Integer.
        StringBuilder sb = new StringBuilder();
        List ecgData = record.getEcgData();
        if (ecgData != null && ecgData.size() > 0) {
            for (int i = 0; i < ecgData.size(); i++) {
                Integer ecg = (Integer) ecgData.get(i);
                if (i == 0) {
                    sb.append(ecg);
                } else {
                    sb.append(",").append(ecg);
                }
            }
        }

        // Weight is truncated toward zero, so 70.9 becomes 70.
        ecgReportData.setWeight((int) UserOperationManager.get().getWeight());
        ecgReportData.setHeight(UserOperationManager.get().getHeight());
        ecgReportData.setMid(UserOperationManager.get().getUid());
        ecgReportData.setMacAddress(UserOperationManager.get().getMac());
        ecgReportData.setUpload(false);
        ecgReportData.setTimestamp(timestamp);
        ecgReportData.setDateTimes(dateTimes);
        // Average heart rate is not derived from the samples here; it is stored as 0.
        ecgReportData.setAvgHeart(0);
        ecgReportData.setDetails(sb.toString());

        return ((HealthDataApi4) model).saveEcgReportData(ecgReportData);
    }

    @Override
    protected HealthDataApi4 createModel() {
        return new HealthDataRepository(context);
    }

    /**
     * Empty stored version counts as supported. The version is packed as major*1_000_000 +
     * minor*10_000 + patch, so "V1.31.48" becomes 1310048 and "1.32" becomes 1320000. Order is
     * kept only while minor < 100 and patch < 10_000.
     */
    public boolean isFirmwareSupported() {
        String versions = (String) SPUtils.getPreference(MyApp.getInstance(), "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        if (TextUtils.isEmpty(versions))
            return true;

        // Both cases of the prefix are stripped so "V1.2.3" and "v1.2.3" parse alike.
        versions = versions.replace("V", "");
        versions = versions.replace("v", "");

        int currentVersion;
        String[] parts = versions.split("\\.");
        if (parts.length >= 3) {
            int part0 = Integer.parseInt(parts[0]);
            int part1 = Integer.parseInt(parts[1]);
            int part2 = Integer.parseInt(parts[2]);
            currentVersion = part0 * 1_000_000 + part1 * 10_000 + part2;
        } else {
            int part0 = Integer.parseInt(parts[0]);
            int part1 = Integer.parseInt(parts[1]);
            currentVersion = part0 * 1_000_000 + part1 * 10_000;
        }

        // 版本在 1.31.48（含）到 1.33.86（不含）之间时支持
        boolean supported83 = currentVersion >= 1310048 && currentVersion < 1330086;

        // 版本号为 1.24.81 并且 code 为 88019 时也支持
        boolean isSpecialVersion = currentVersion == 1240081 && "88019".equals(firmwareCode);

        return supported83 || isSpecialVersion;
    }

    @Override
    public void dealAlarmClockData(byte[] data) {
        // Each alarm takes 5 bytes: hour, minute, repeat bits, label, on/off. Trailing bytes short
        // of a full 5 are ignored; 25 bytes give 5 alarms.
        int num = data.length / 5;
        ArrayList<AlarmClockData> alarmClockDataList = new ArrayList<>();
        String macAddress = UserOperationManager.get().getMac();
        int mid = UserOperationManager.get().getUid();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int i = 0; i < num; i++) {
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  小时:" + data[5 * i + 0]);
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  分钟:" + data[5 * i + 1]);
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  重复:" + LanguageUtils
                    .byteToBinaryString(data[5 * i + 2]).substring(0, 7));
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  标签:" + data[5 * i + 3]);
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  开关:" + data[5 * i + 4]);
            AlarmClockData alarmClockData = new AlarmClockData();

            byte hour = data[5 * i + 0];
            byte minute = data[5 * i + 1];

            // Out-of-range hour or minute falls back to 0, so the stored time is always a valid
            // "HH:mm".
            if (hour > 23 || hour < 0) {
                hour = 0;
            }
            if (minute > 59 || minute < 0) {
                minute = 0;
            }

            alarmClockData.setRemind("" + data[5 * i + 3]);
            alarmClockData.setTime(String.format(Locale.ENGLISH, "%02d", hour) + ":"
                    + String.format(Locale.ENGLISH, "%02d", minute));
            // Only the first 7 characters of the binary string are kept, one per weekday.
            alarmClockData.setCycle(LanguageUtils.byteToBinaryString(data[5 * i + 2]).substring(0, 7));
            alarmClockData.setMac(macAddress);
            alarmClockData.setMid(mid);
            alarmClockData.setType("" + data[5 * i + 4]);
            // Alarm_time pairs today's date with the alarm time, not the date the alarm was set.
            alarmClockData.setAlarm_time(sdf.format(new Date()) + " "
                    + String.format(Locale.ENGLISH, "%02d", hour) + ":"
                    + String.format(Locale.ENGLISH, "%02d", minute));
            alarmClockData.setUpload("0");
            alarmClockDataList.add(alarmClockData);
        }
        ((HealthDataApi4) model).saveAlarmClockDataToDao(mid, macAddress, alarmClockDataList);
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_alarm_clock"));
    }

    @Override
    public void dealAppNotifyData(byte[] data) {
        Logger.logWithSimpleName(getClass(), "dealAppNotifyData:" + ByteHexUtils.bytesToHex(data));
        // Only the 4-byte all-0xFF payload triggers the app list scan. A 2-byte payload can never
        // match.
        if ("FFFFFFFF".equalsIgnoreCase(ByteHexUtils.bytesToHex(data))) {
            // Runs once per user. The flag is set only after a non-empty scan succeeds. Any
            // exception is swallowed and leaves the flag false, so the scan is retried on the next
            // matching payload.
            if (!(Boolean) SPUtils.getUserPreference(context, SPUtils.firstObtainNotifyKey, false)) {
                try {
                    PackageManager pckMan = context.getPackageManager();
                    List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);
                    if (packageInfo.size() > 0) {
                        List<String> getSystemAppList = NotificationAppListManager.getInstance().getAppList();
                        // The manager's list is cleared and refilled with non-system package names
                        // only. The stored JSON still holds every installed package.
                        getSystemAppList.clear();
                        for (PackageInfo pi : packageInfo) {
                            if (!isSystemApp(pi)) {
                                getSystemAppList.add(pi.packageName);
                            }
                        }
                        NotificationAppListManager.getInstance().setAppList(getSystemAppList);
                        SPUtils.putUserValue(context, SPUtils.firstObtainNotifyKey, true);
                        SPUtils.putUserValue(context, "notification_open_app", new Gson().toJson(packageInfo));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void dealAppNotifyData2(byte[] data) {
        Logger.logWithSimpleName(getClass(), "dealAppNotifyData2:" + ByteHexUtils.bytesToHex(data));
    }

    @Override
    public void dealBleConnectBind() {
        // "-1" defaults mean firmware info has not been stored yet. dealFRKFirmwareInfo writes the
        // code as String.valueOf(int), so the parse below accepts it.
        String softwareVersion = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "-1");
        int softwareCode = Integer.parseInt((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "-1"));
        if (!"-1".equals(softwareVersion) && softwareCode != -1) {
            //校验设备绑定
            int mnDevType = WearBleManager.getInstance().getDeviceType();//获取手表型号
            boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
            Logger.logTagged(TAG, "requestApi dealFirmwareInfo isBind = " + isBind);
            if (isBind) {
                requestDeviceAdapterInfo(mnDevType, softwareCode);
            }
        }
    }

    @Override
    public void dealBraceletConfiguration(byte[] data) {
        // Layout after a 5-byte header: alarms 5-29, sedentary 30-37, user info 38-45, notify 46,
        // disturb 47-51, heart 52-57, system 58-61, water 62-69, app notify 70-71, goal 72-75,
        // gestures 76-78. The last byte used is 78, hence the 79 minimum.
        if (data.length >= 79) {
            byte[] tempAlarmClock = new byte[5 * 5];
            byte[] tempSedentary = new byte[8];
            byte[] tempUserInfo = new byte[8];
            byte[] tempNotify = new byte[1];
            byte[] tempDisturb = new byte[5];
            byte[] tempHeartDetection = new byte[6];
            byte[] tempSystem = new byte[4];
            byte[] tempWater = new byte[8];
            byte[] tempAppNotify = new byte[2];
            byte[] tempGoal = new byte[4];
            byte[] tempGestures = new byte[3];
            byte[] tempAppNotify2 = new byte[2];

            System.arraycopy(data, 0 + 5, tempAlarmClock, 0, 25);
            dealAlarmClockData(tempAlarmClock);
            System.arraycopy(data, 0 + 5 + 25, tempSedentary, 0, 8);
            dealSedentaryData(tempSedentary);
            System.arraycopy(data, 0 + 5 + 25 + 8, tempUserInfo, 0, 8);
            dealUserInfoData(tempUserInfo);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8, tempNotify, 0, 1);
            dealNotifyData(tempNotify);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1, tempDisturb, 0, 5);
            dealDisturbData(tempDisturb);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5, tempHeartDetection, 0, 6);
            dealHeartDetectionData(tempHeartDetection);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6, tempSystem, 0, 4);
            dealSystemData(tempSystem);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4, tempWater, 0, 8);
            dealWaterData(tempWater);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4 + 8, tempAppNotify, 0, 2);
            dealAppNotifyData(tempAppNotify);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4 + 8 + 2, tempGoal, 0, 4);
            dealGoalData(tempGoal);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4 + 8 + 2 + 4, tempGestures, 0, 3);
            dealGestureData(tempGestures);
            // Bytes 79-86 are skipped. The second app-notify block at 87-88 is read only when the
            // packet reaches 89 bytes.
            if (data.length >= 89) {
                System.arraycopy(data, 87, tempAppNotify2, 0, 2);
                dealAppNotifyData2(tempAppNotify2);
            }
        }
    }

    @Override
    public void dealDisConnect() {
    }

    @Override
    public void dealDisturbData(byte[] data) {
        // Byte 0 is the switch, then start hour, start minute, end hour, end minute.
        Logger.logWithSimpleName(getClass(), "免打扰开关:" + data[0]);
        Logger.logWithSimpleName(getClass(), "免打扰开始小时:" + data[1]);
        Logger.logWithSimpleName(getClass(), "免打扰开始分钟:" + data[2]);
        Logger.logWithSimpleName(getClass(), "免打扰结束小时:" + data[3]);
        Logger.logWithSimpleName(getClass(), "免打扰结束分钟:" + data[4]);

        byte tempStartHour = data[1];
        byte tempStartMin = data[2];
        byte tempEndHour = data[3];
        byte tempEndMin = data[4];

        if (tempStartHour > 23 || tempStartHour < 0) {
            tempStartHour = 0;
        }
        // Minutes are kept only when 0 or 30, anything else becomes 0. Hours outside 0-23 become
        // 0.
        if (tempStartMin != 0 && tempStartMin != 30) {
            tempStartMin = 0;
        }
        if (tempEndHour > 23 || tempEndHour < 0) {
            tempEndHour = 0;
        }
        if (tempEndMin != 0 && tempEndMin != 30) {
            tempEndMin = 0;
        }
        SPUtils.getUserEditor(context)
                .putInt("NO_START_TIME", tempStartHour)
                .putInt("NO_START_TIME_MIN", tempStartMin)
                .putInt("NO_STOP_TIME", tempEndHour)
                .putInt("NO_STOP_TIME_MIN", tempEndMin)
                .putBoolean("NO_SWITCH", (data[0]) == 0x01).apply();
        // apply() writes memory at once, so listeners of this event read the new values.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_disturb_mode"));
    }

    @Override
    public void dealFRKBraceletConfiguration(AtkL1Packet packet) {

        byte[] data = packet.getPayload();
        // This payload has no header, and the same blocks start at 0. App notify here is 4 bytes
        // (65-68), so the all-0xFF check in dealAppNotifyData can match. Gestures end at byte 75,
        // hence the 76 minimum.
        if (data == null || data.length < 76) {
            return;
        }

        byte[] tempAlarmClock = new byte[5 * 5];
        byte[] tempSedentary = new byte[8];
        byte[] tempUserInfo = new byte[8];
        byte[] tempNotify = new byte[1];
        byte[] tempDisturb = new byte[5];
        byte[] tempHeartDetection = new byte[6];
        byte[] tempSystem = new byte[4];
        byte[] tempWater = new byte[8];
        byte[] tempAppNotify = new byte[4];
        byte[] tempGoal = new byte[4];
        byte[] tempGestures = new byte[3];

        System.arraycopy(data, 0, tempAlarmClock, 0, 25);
        dealAlarmClockData(tempAlarmClock);
        System.arraycopy(data, 25, tempSedentary, 0, 8);
        dealSedentaryData(tempSedentary);
        System.arraycopy(data, 33, tempUserInfo, 0, 8);
        dealUserInfoData(tempUserInfo);
        System.arraycopy(data, 41, tempNotify, 0, 1);
        dealNotifyData(tempNotify);
        System.arraycopy(data, 42, tempDisturb, 0, 5);
        dealDisturbData(tempDisturb);
        System.arraycopy(data, 47, tempHeartDetection, 0, 6);
        dealHeartDetectionData(tempHeartDetection);
        System.arraycopy(data, 53, tempSystem, 0, 4);
        dealSystemData(tempSystem);
        System.arraycopy(data, 57, tempWater, 0, 8);
        dealWaterData(tempWater);
        System.arraycopy(data, 65, tempAppNotify, 0, 4);
        dealAppNotifyData(tempAppNotify);
        System.arraycopy(data, 69, tempGoal, 0, 4);
        dealGoalData(tempGoal);
        System.arraycopy(data, 73, tempGestures, 0, 3);
        dealGestureData(tempGestures);

    }

    @Override
    public void dealFRKCmdTimeout(AtkL1Packet packet) {
        int bType = packet.getCmd();
        int cType = packet.getKey();
        // On a timeout of command 0x8004, the sync manager is told the requested type arrived. Key
        // 0x00 is sleep, 0x02 step, 0x03 heart; other keys are ignored.
        if (bType == 0x8004) {
            switch (cType) {
                case 0x00:
                    HealthSyncManager.getInstance().onSleepDataReceived();
                    break;
                case 0x02:
                    HealthSyncManager.getInstance().onStepDataReceived();
                    break;
                case 0x03:
                    HealthSyncManager.getInstance().onHeartDataReceived();
                    break;
            }
        }
    }

    @Override
    public void dealFRKEcgData(AtkL1Packet packet) {
        byte[] data = packet.getPayload();

        if (data == null || data.length == 0) {
            return;
        }

        // & 0xff reads the byte as 0-255 rather than a signed value.
        int heartRate = data[6] & 0xff;

        EventBus.getDefault().post(new ReceivedDataEvent("receive_frk_new_ecg_data", heartRate));
    }

    /**
     * 手环固件信息
     */
    @Override
    public void dealFRKFirmwareInfo(AtkL1Packet packet) {
        byte[] data = packet.getPayload();

        byte[] tempVer = new byte[4];
        System.arraycopy(data, 0, tempVer, 0, tempVer.length);
        // Only the first 3 of the 4 version bytes are used. Bytes 1, 31, 48 give "1.31.48", the
        // form isFirmwareSupported parses.
        String version = tempVer[0] + "." + tempVer[1] + "." + tempVer[2];
        Logger.logWithSimpleName(getClass(), "固件信息版本: " + version);

        byte[] deviceId = new byte[4];
        System.arraycopy(data, 4, deviceId, 0, deviceId.length);
        // Bytes 4-7 are the device code, stored as text under FIRMWARE_CODE.
        int code = LanguageUtils.bytesToInt(deviceId, 0);
        Logger.logWithSimpleName(getClass(), "手环序列号：" + code);

        //版本
        SPUtils.getEditor(context, "FIRMWARE_INFO").putString("FIRMWARE_VERSION", version)
                .putString("FIRMWARE_CODE", String.valueOf(code)).apply();
        EventBus.getDefault().post(new ReceivedDataEvent("receive_device_version"));

        int mnDevType = WearBleManager.getInstance().getDeviceType();//获取手表型号
        String serviceUuid = BleUuids.bleUuid07.toString();

        boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        // Unbound devices go through the network bind path, bound ones only request adapter info.
        // updateFirmwareVersion runs in both cases.
        if (!isBind) {
            checkNetAndBindDevice(mnDevType, code, serviceUuid, version);
        } else {
            onBoundFirmwareInfo(mnDevType, code, serviceUuid, version);
        }
        updateFirmwareVersion(mnDevType, code);
    }

    @Override
    public void dealFRKHistoryHeartData(AtkL1Packet packet) {
        byte[] data = packet.getPayload();
        Logger.logInfo(TAG, "历史心率");

        if (data == null || data.length == 0) {
            return;
        }

        Logger.logInfo(TAG, ByteHexUtils.bytesToHex(data));
        // One record per 8 bytes. A payload under 8 bytes produces nothing.
        int num = data.length / 8;

        if (num > 0) {
            // Parsing runs on the io thread and the event is posted on the main thread. Parse
            // errors are dropped silently.
            addDisposable(Flowable.just(data).map(data0 -> parseHeartPacket(num, data, data0))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(heartData -> {
                        Logger.logTagged(TAG, "history heart = " + heartData.toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", heartData));
                    }, throwable -> {
                    }));
        }
    }

    @Override
    public void dealFRKHistorySleepData(AtkL1Packet packet) {
        byte[] data = packet.getPayload();

        if (data == null || data.length == 0) {
            return;
        }

        // No scheduler is applied here, so parsing and posting run on the calling thread. A null
        // result posts nothing.
        addDisposable(Flowable.just(data).map(data0 -> {
                    // 解析睡眠数据
                    SleepData sd = parseSleepPacket(data, data0);
                    return sd;
                }).subscribe(sd -> {
                    if (sd != null) {
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sleep_data", sd));
                        Logger.logInfo(TAG, "sleepData = " + sd.toString());
                    }
                }, throwable -> {
                })
        );

    }

    private StepData saveHistoryStepData(StepData stepData) {
        return ((HealthDataApi4) model).saveTjdHistoryStepDataToDao(stepData);
    }

    private OxygenData saveOxygenData3(OxygenData oxygenData) {
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    /**
     * 已绑定固件信息回调
     */
    public void onBoundFirmwareInfo(int type, int code, String serviceUuid, String version) {
        requestDeviceAdapterInfo(type, code);
    }

    /**
     * Each entry is "start time|…|type" with at least 3 fields. A segment runs from its own start
     * to the next entry's start, so the last entry only supplies an end time. Example: 23:00:00
     * type 1 followed by 01:30:00 adds 2.5 hours of light sleep.
     */
    private SleepData buildSleepData(List<String> sleepList) {
        SleepData sleepData = new SleepData();
        List<SleepDetailData> sleepDetailsList = new ArrayList<>();
        int deepSleepCount = 0;
        int lightSleepCount = 0;
        String fallSleepTime = "";
        String awakeTime = "";
        String dateTimes = "";
        int awakeUpCount = 0;//醒来次数
        int awakeTotalCount = 0;//清醒时间
        long detailTimestamp = 0;//详情的日期
        long timestamp = 0;
        String key;
        String key2;
        for (int i = 0; i < sleepList.size(); i++) {
            if (i == sleepList.size() - 1) {
                break;
            }
            key = sleepList.get(i);
            String[] split = key.split("\\|");
            key2 = sleepList.get(i + 1);
            String[] split2 = key2.split("\\|");
            // A malformed entry stops the loop, but totals gathered so far are still saved.
            if (split.length < 3 || split2.length < 3) {//数据错误直接跳出
                break;
            }
            long beginTime = DateUtils.stringToTimestamp(split[0], "yyyy-MM-dd HH:mm:ss");
            String beginDateTimes = DateUtils.timestampToString(beginTime, "yyyy-MM-dd HH:mm:ss");
            long endTime = DateUtils.stringToTimestamp(split2[0], "yyyy-MM-dd HH:mm:ss");
            String endDateTimes = DateUtils.timestampToString(endTime, "yyyy-MM-dd HH:mm:ss");
            int sleepType = Integer.parseInt(split[2]);
            long durationDiff = endTime - beginTime;
            int sleepDuration = (int) durationDiff;
            // Segments of zero or negative length, or of 24*60*60 or more, are skipped. If the
            // first segment is skipped, fall-asleep time and detail date stay empty/0. If the last
            // is skipped, awake time stays empty.
            if (durationDiff <= 0 || durationDiff >= 24 * 60 * 60) {//去除异常睡眠数据
                Logger.logTagged(TAG, "invalid sleep data");
                continue;
            }
            // Record date and timestamp come from the end of the last valid segment.
            dateTimes = endDateTimes.split(" ")[0];
            timestamp = DateUtils.dateToTimestamp(dateTimes);
            // Type 2 is deep, 1 light, 0 awake; each awake segment also counts as one wake-up.
            // Other types are listed in details but not totalled.
            if (sleepType == 2) {
                deepSleepCount += sleepDuration;
            } else if (sleepType == 1) {
                lightSleepCount += sleepDuration;
            } else if (sleepType == 0) {
                awakeTotalCount += sleepDuration;
                awakeUpCount++;
            }
            if (i == 0) {
                detailTimestamp = DateUtils.dateToTimestamp(beginDateTimes.split(" ")[0]);
                fallSleepTime = beginDateTimes;
            }
            // 最后一段的结束时间即苏醒时间
            if (i + 1 == sleepList.size() - 1) {
                awakeTime = endDateTimes;
            }
            SleepDetailData sleepDetailData = new SleepDetailData();
            sleepDetailData.setSleepBeginMode(sleepType);
            sleepDetailData.setSleepDuration(sleepDuration);
            sleepDetailData.setEndTime(endTime);
            sleepDetailData.setBeginTime(beginTime);
            sleepDetailData.setBeginDateTimes(beginDateTimes);
            sleepDetailData.setEndDateTimes(endDateTimes);
            sleepDetailData.setSleepDetailTimestamp(detailTimestamp);
            sleepDetailsList.add(sleepDetailData);
        }

        sleepData.setMid(UserOperationManager.get().getUid());
        sleepData.setMacAddress(UserOperationManager.get().getMac());
        sleepData.setTimestamp(timestamp);
        sleepData.setDateTimes(dateTimes);
        sleepData.setFallSleepTime(fallSleepTime);// 入睡
        sleepData.setAwakeTime(awakeTime);// 苏醒
        sleepData.setDeepSleepDuration(deepSleepCount);
        sleepData.setLightSleepDuration(lightSleepCount);
        sleepData.setAwakeDuration(awakeTotalCount);//清醒时间
        sleepData.setAwakeCount(awakeUpCount);
        // Total sleep excludes awake time. An empty or single-entry list still saves a record with
        // zero durations.
        sleepData.setTotalSleepDuration(deepSleepCount + lightSleepCount);
        sleepData.setSleepDetailTimestamp(detailTimestamp);// 保存详情的日期
        sleepData.setUpload(false);
        sleepData.setSleepDetails(sleepDetailsList);
        return ((HealthDataApi4) model).saveSleepDataToDao(sleepData);
    }

    /**
     * [历史运动模式数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKHistorySportData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        int dataLen = atkL1Packet.getDataLength();
        Logger.logTagged(TAG7, "atk history sport len = " + dataLen);
        // The fixed fields run up to offset 41, with the 4-byte gpsNumber at 38. Anything shorter
        // than 42 bytes is ignored.
        if(dataLen < 42){
            return;
        }
        int sportMode = data[0] & 0xff;
        // On supported firmware, modes 15 and above shift down by one. For example, 15 becomes 14
        // and 20 becomes 19, while lower modes are unchanged.
        if(isFirmwareSupported()) {
            if (sportMode >= 15) {
                sportMode -= 1;
            }
        }
        // The byte holds the year within the century, so 24 becomes "2024" and then 2024.
        int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", data[1]));
        String mouth = String.format(Locale.ENGLISH, "%02d", data[2]);
        String day = String.format(Locale.ENGLISH, "%02d", data[3]);
        String hour = String.format(Locale.ENGLISH, "%02d", data[4]);
        String minute = String.format(Locale.ENGLISH, "%02d", data[5]);
        String sec = String.format(Locale.ENGLISH, "%02d", data[6]);
        int duration = LocaleUtils.bytesToInt(data, 7);
        int distance = LocaleUtils.bytesToInt(data, 11);
        int calorie = LocaleUtils.bytesToInt(data, 15);
        int totalStep = LocaleUtils.bytesToInt(data, 19);
        int maxHeart = data[23] & 0xff;
        int heartRate = data[24] & 0xff;
        int minHeart = data[25] & 0xff;
        int maxStep = LocaleUtils.bytesToShort(data, 26);
        int curStep = LocaleUtils.bytesToShort(data, 28);
        int minStep = LocaleUtils.bytesToShort(data, 30);
        int curPace = LocaleUtils.bytesToShort(data, 32);
        int averPace = LocaleUtils.bytesToShort(data, 34);
        int lastKm = LocaleUtils.bytesToShort(data, 36);
        // This must match the "yyyy-MM-dd HH:mm:ss" pattern used for the timestamp below. Change
        // both together.
        String dateTime = year + "-" + mouth + "-" + day + " " + hour + ":" + minute + ":" + sec;
        gpsNumber = LocaleUtils.bytesToInt(data, 38);
        int sportType = sportMode;
        // Bytes 42-43 are optional. When present and positive, they replace the (possibly shifted)
        // mode. A packet of 42 or 43 bytes, or a zero value, keeps sportMode.
        if(dataLen < 44) {
            sportType = sportMode;
        } else {
            int oldSportType = LocaleUtils.bytesToShort(data, 42);
            if(oldSportType > 0){
                sportType = oldSportType;
            }
        }
        Logger.logWarning(TAG7, "gpsNumber:" + gpsNumber);
        currentSportDetail = new SportDetailData();
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        currentSportDetail.setDuration(duration);
        currentSportDetail.setPace(averPace);
        // This is integer division guarded against zero steps. For example, 3000 / 2000 gives 1,
        // and the fraction is dropped.
        int stride = totalStep == 0 ? 0 : distance / totalStep;
        currentSportDetail.setStride(stride);
        currentSportDetail.setCadence(curStep);
        currentSportDetail.setDateTimes(dateTime);
        currentSportDetail.setSportTimes(DateUtils.toTimestamp(dateTime, "yyyy-MM-dd HH:mm:ss"));
        currentSportDetail.setStepFrequencyDetails(minStep + "," + curStep + "," + maxStep);
        currentSportDetail.setHeart(heartRate);
        currentSportDetail.setMaxHeart(maxHeart);
        currentSportDetail.setMinHeart(minHeart);
        currentSportDetail.setHeartDetails(minHeart + "," + heartRate + "," + maxHeart);
        // Seconds are shown as minutes'seconds''. For example, 330 gives "05'30''", and 6000 or
        // more gives three-digit minutes.
        String curPace_ = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", lastKm / 60, lastKm % 60);
        String averPace_ = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", averPace / 60, averPace % 60);
        String maxPace_ = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", curPace / 60, curPace % 60);
        currentSportDetail.setPaceDetails(curPace_ + "," + averPace_ + "," + maxPace_);
        currentSportDetail.setDeviceType(0);
        currentSportDetail.setSportType(sportType);
        currentSportDetail.setDistance(distance);
        // The packet carries calories in thousandths, so 125500 is stored as 125.5.
        currentSportDetail.setCalorie(calorie / 1000.0);
        currentSportDetail.setSpeed(safeDivide(distance , duration));
        currentSportDetail.setSpeedDetails("");
        currentSportDetail.setStrideDetails("");
        currentSportDetail.setAltitudeDetails("");
        currentSportDetail.setStepNumber(totalStep);
        Logger.logWarning(TAG7, "SportDetailData:" + currentSportDetail.toString());
        // With no GPS detail, the record is saved at once with hasDetail 0, and the counters are
        // reset. Otherwise it is only held in currentSportDetail with detailPending set.
        if(gpsNumber <= 0) { // 没有gps 存储数据（无GPS详情时保存）
            currentSportDetail.setSportTrajectoryDetails("");
            currentSportDetail.setHasDetail(0);
            detailIndex = 0;
            gpsNumber = 0;
            detailPending = false;
            addDisposable(Flowable.just(currentSportDetail)
                    .map(this::saveSportDetail2)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(data1 -> {
                        // The refresh event is posted only when the save returned rows. Save
                        // errors are swallowed.
                        if(data1 != null && data1.size() > 0){
                            EventBus.getDefault().post(new MessageEvent("receive_response_sport_data"));
                        }
                    }, e -> {}));
        } else {
            detailPending = true;
        }
    }

    /**
     * msg switch 数据
     * @param atkL1Packet
     */
    @Override
    public void dealFRKMsgSwitchData(AtkL1Packet atkL1Packet) {

    }

    /**
     * 接收匹配校验
     * @param atkL1Packet
     */
    @Override
    public void dealFRKLockSnKey(AtkL1Packet atkL1Packet) {
        // Removes every queued callback and message on handler before the bind outcome is acted
        // on.
        handler.removeCallbacksAndMessages(null);
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // The branch depends on bindFailed, which this method only reads.
        if (!bindFailed) {
            if (view != null) {
                ((MainView2) view).onResponseBindDeviceSuccess(deviceAdapterData);
            }

            // The bind flag is stored before the events are posted, so listeners see it already
            // set.
            SPUtils.getUserEditor(context).putBoolean("bind_device", true).apply();
            EventBus.getDefault().post(new MessageEvent("change_device_adapter_info"));
            EventBus.getDefault().post(new MessageEvent("auto_syn_frk_data"));
            EventBus.getDefault().post(new MessageEvent("bind_success", null));
        } else {
            EventBus.getDefault().post(new MessageEvent("bind_fail", null));
            // This uses the adapter data captured above, because the shared copy is cleared just
            // after.
            if (deviceAdapterData != null) {
                ((HealthDataApi4) model).deleteDeviceAdapterData(deviceAdapterData);
            }

            UserOperationManager.get().setDeviceAdapterData(null);
            unbindDevice3();
            AppUtils.showToast(AppUtils.getString(R.string.app_sn_verify));
        }

    }

    /**
     * 存储历史实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKNewHistoryStepData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data != null && data.length != 0){
            // There is no scheduler change here, so parsing and the event run on the calling
            // thread.
            Disposable disposable = Flowable.just(data)
                    .map(this::parseBleStepHistory)
                    .subscribe(stepData -> {
                        EventBus.getDefault().post(new MessageEvent("receive_response_step_data", stepData));
                        Logger.logInfo(TAG7, "stepData11 = " + stepData.toString());
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealBloodData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data != null && data.length != 0) {
            Disposable disposable = Flowable.just(data)
                    .map(this::saveRealtimeBloodData)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(liveData -> {
                        if(liveData != null){
                            Logger.logTagged(TAG7, "real blood = " + liveData.toString());
                            EventBus.getDefault().post(new MessageEvent("receive_response_blood_data", liveData));
                        }
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealHeartData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data == null || data.length == 0) return;
        // The first byte is the number of heart entries. A count of 0 saves and posts nothing.
        int size = data[0] & 0xff;
        if(size > 0){
            Disposable disposable = Flowable.just(data)
                    .map(byte_ -> saveRealtimeHeartData(size, byte_))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(liveData -> {
                        Logger.logTagged(TAG7, "real heart = " + liveData.toString());
                        EventBus.getDefault().post(new MessageEvent("receive_response_heart_data", liveData));
                    }, throwable -> {
                    });
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealOxygenData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data != null && data.length != 0) {
            Disposable disposable = Flowable.just(data)
                    .map(atkL -> saveRealtimeOxygenData(data, atkL))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(liveData -> {
                        if(liveData != null){
                            Logger.logTagged(TAG7, "real oxygen = " + liveData.toString());
                            EventBus.getDefault().post(new MessageEvent("receive_response_oxygen_data", liveData));
                        }
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealStepData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data != null && data.length != 0) {
            Disposable disposable = Flowable.just(data)
                    .map(this::saveRealtimeStepData)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(stepData -> {
                        Logger.logTagged(TAG7, "stepData10 = " + stepData.toString());
                        EventBus.getDefault().post(new MessageEvent("receive_response_step_data", stepData));
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 接收服务返回会话密钥
     * @param atkL1Packet
     */
    @Override
    public void dealFRKServerBindDeviceKey(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data == null || data.length == 0) return;
        Logger.logMessage("dealFRKServerBindDeviceKey");
        // Only a 16-byte payload is accepted. It is stored as 32 lowercase hex characters before
        // the connect and sync events fire. Any other non-empty length resets the bind state
        // instead.
        if (data.length == 16) {
            byte[] appToServerKey = new byte[16];
            System.arraycopy(data, 0, appToServerKey, 0, 16);
            String watchSeesionKey = ByteHexUtils.toLowerHex(appToServerKey);
            SPUtils.putUserValue(context, "bind_device_server_sessionkey", watchSeesionKey);
            EventBus.getDefault().post(new MessageEvent("response_connect_success"));
            EventBus.getDefault().post(new MessageEvent("receive_step_data_start"));
            EventBus.getDefault().post(new MessageEvent("auto_syn_frk_data"));
        } else {
            Logger.logWarning(TAG7, "watch sessionKey is null");
            Logger.logTagged("WearProPresenter", "handlerFRKBindFail4");
            resetBindState();
        }
    }

    /**
     * [运动模式GPS数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataGPS(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        // The header is a 4-byte sport id time followed by a 1-byte point count.
        if(data == null || data.length < 5) return; // gspTime 4字节， gpsNumber 1字节
        long gspTime = LocaleUtils.bytesToLong(data, 0);
        Logger.logWarning("zl", "gps 坐标数据sport_id:" + gspTime);
        // This local gpsNumber shadows the field, so the history-packet count is left untouched
        // here.
        int gpsNumber = data[4] & 0xff;
        // Each GPS point is 20 bytes after the 5-byte header. Three points need 3 * 20 + 5 = 65
        // bytes. A shorter packet is dropped whole, and extra trailing bytes are ignored.
        if(data.length < gpsNumber * 20 + 5) return; // gpsLen 20字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gspTime);
        // Only packets whose sport id matches a stored record with a non-zero sport type are
        // merged. Others are ignored without saving.
        if(sportDetailData == null || sportDetailData.getSportType() == 0) {
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gspTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        // This runs before the stored array is read, so new points are appended to whatever the
        // record holds after it.
        resetGpsOnNewSport(currentSportDetail);
        String oldGPS = currentSportDetail.getGpsCoordinateArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        // New points are appended to any stored string. Points are joined by commas and fields by
        // "|", as time|lat|lon|elevation|speed. The extra comma keeps the old and new batches
        // separate.
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < gpsNumber; i++) {
            int infoIndex = i * 20 + 5;
            long gps_time = LocaleUtils.bytesToLong(data, infoIndex);
            int latitude = LocaleUtils.bytesToInt(data, infoIndex + 4);
            int longitude = LocaleUtils.bytesToInt(data, infoIndex + 8);
            int elevation = LocaleUtils.bytesToInt(data, infoIndex + 12);
            int speed = LocaleUtils.bytesToInt(data, infoIndex + 16);
            valueBuilder.append(gps_time).append("|").append(latitude).append("|")
                    .append(longitude).append("|").append(elevation).append("|")
                    .append(speed);
            if(i != gpsNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }
        currentSportDetail.setGpsCoordinateArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetail)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式LAP数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataLap(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data == null || data.length < 5) return;
        long gpsTime = LocaleUtils.bytesToLong(data, 0);
        int lapNumber = data[4] & 0xff;
        Logger.logWarning("zl", "gps 圈数数据sport_id:" + gpsTime);
        // Each lap record is 28 bytes, so two laps need 2 * 28 + 5 = 61 bytes.
        if(data.length < lapNumber * 28 + 5) return; // lapLen 28字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gpsTime);
        if(sportDetailData == null || sportDetailData.getSportType() == 0){
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gpsTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        resetGpsOnNewSport(currentSportDetail);
        String oldGPS = currentSportDetail.getGpsRoundArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < lapNumber; i++) {
            int infoIndex = i * 28 + 5;
            long lap_time = LocaleUtils.bytesToLong(data, infoIndex);
            // Lap record layout is a 4-byte time, ten 2-byte fields at +4 to +22, and a 4-byte dlt
            // at +24. That is 4 + 20 + 4 = 28, which matches the length check.
            int asl = LocaleUtils.bytesToShort(data, infoIndex + 4);
            int ald = LocaleUtils.bytesToShort(data, infoIndex + 6);
            int msl = LocaleUtils.bytesToShort(data, infoIndex + 8);
            int mal = LocaleUtils.bytesToShort(data, infoIndex + 10);
            int mhs = LocaleUtils.bytesToShort(data, infoIndex + 12);
            int ahs = LocaleUtils.bytesToShort(data, infoIndex + 14);
            int his = LocaleUtils.bytesToShort(data, infoIndex + 16);
            int spd = LocaleUtils.bytesToShort(data, infoIndex + 18);
            int asd = LocaleUtils.bytesToShort(data, infoIndex + 20);
            int wgd = LocaleUtils.bytesToShort(data, infoIndex + 22);
            long dlt = LocaleUtils.bytesToLong(data, infoIndex + 24);
            valueBuilder.append(lap_time).append("|").append(asl).append("|")
                    .append(ald).append("|").append(msl).append("|")
                    .append(mal).append("|").append(mhs).append("|")
                    .append(ahs).append("|").append(his).append("|")
                    .append(spd).append("|").append(asd).append("|")
                    .append(wgd).append("|").append(dlt);
            if(i != lapNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }

        currentSportDetail.setGpsRoundArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetailRecord)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式分钟数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataMinute(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data == null || data.length < 5) return;
        long gpsTime = LocaleUtils.bytesToLong(data, 0);
        int minuteNumber = data[4] & 0xff;
        Logger.logWarning("zl", "gps 分钟数据1sport_id:" + gpsTime);
        // Each minute record is 16 bytes, so 10 records need 165 bytes.
        if(data.length < minuteNumber * 16 + 5) return; // minuteLen = 16字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gpsTime);
        if(sportDetailData == null || sportDetailData.getSportType() == 0){
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gpsTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        resetGpsOnNewSport(currentSportDetail);
        String oldGPS = currentSportDetail.getGpsMinuteArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < minuteNumber; i++) {
            int infoIndex = i * 16 + 5;
            long minute_time = LocaleUtils.bytesToLong(data, infoIndex);
            int hisTeps = LocaleUtils.bytesToShort(data, infoIndex + 4);
            int steps = LocaleUtils.bytesToShort(data, infoIndex + 6);
            int heart = LocaleUtils.bytesToShort(data, infoIndex + 8);
            // The short cast keeps the slope signed. If bytesToShort yields 65535, slope becomes
            // -1, and a negative value is stored in the string.
            short slope = (short) LocaleUtils.bytesToShort(data, infoIndex + 10);
            long dlt = LocaleUtils.bytesToLong(data, infoIndex + 12);

            valueBuilder.append(minute_time).append("|").append(hisTeps).append("|")
                    .append(steps).append("|").append(heart).append("|")
                    .append(slope).append("|").append(dlt);
            if(i != minuteNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }
        // This counts every comma-separated record in the array, including earlier batches.
        Logger.logWarning("zl", "gps 分钟数据1:" + valueBuilder.toString().split(",").length);
        currentSportDetail.setGpsMinuteArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetail2)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式分钟数据2]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataMinute2(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getPayload();
        if(data == null || data.length < 5) return;
        long gpsTime = LocaleUtils.bytesToLong(data, 0);
        int minuteNumber = data[4] & 0xff;
        Logger.logWarning("zl", "gps 分钟数据21sport_id:" + gpsTime);
        // Each record is 18 bytes, so 10 records need 185 bytes.
        if(data.length < minuteNumber * 18 + 5) return; // minuteLen = 18字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gpsTime);
        if(sportDetailData == null || sportDetailData.getSportType() == 0){
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gpsTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        resetGpsOnNewSport(currentSportDetail);
        // Minute2 appends to the same gpsMinuteArr as dealFRKSportDataMinute. Records of both
        // layouts can end up in one string, told apart only by field count (6 each).
        String oldGPS = currentSportDetail.getGpsMinuteArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < minuteNumber; i++) {
            int infoIndex = i * 18 + 5;
            // Minute2 record layout is 4 time + 2 + 2 + 2 + 4 speed + 4 dlt = 18 bytes.
            long minute_time = LocaleUtils.bytesToLong(data, infoIndex);
            int runStep = LocaleUtils.bytesToShort(data, infoIndex + 4);
            int jumpStep = LocaleUtils.bytesToShort(data, infoIndex + 6);
            int heart = LocaleUtils.bytesToShort(data, infoIndex + 8);
            int speed = LocaleUtils.bytesToInt(data, infoIndex + 10);
            long dlt = LocaleUtils.bytesToLong(data, infoIndex + 14);

            valueBuilder.append(minute_time).append("|").append(runStep).append("|")
                    .append(jumpStep).append("|").append(heart).append("|")
                    .append(speed).append("|").append(dlt);
            if(i != minuteNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }
        Logger.logWarning("zl", "gps 分钟数据2:" + valueBuilder.toString().split(",").length);
        currentSportDetail.setGpsMinuteArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetailRecord)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式GPS开始同步]
     */
    @Override
    public void dealFRKSportGPSSyncStart() {
        // lastSportId is cleared at the start of a GPS sync, so no id carries over from a previous
        // sync.
        lastSportId = -1;
    }

    /**
     * [运动模式GPS同步结束]
     */
    @Override
    public void dealFRKSportGPSSyncEnd() {
        // It is cleared again at the end, so the next sync also starts from -1.
        lastSportId = -1;
        List<SportDetailData> list = ((HealthDataApi4) model).queryHasSportId();
        if(list != null && list.isEmpty() == false){
            SportDetailData detail = list.get(0);
            // A record with device type -1 suppresses only the refresh event. The uploads below
            // still run.
            if(detail.getDeviceType() != -1){
                EventBus.getDefault().post(new MessageEvent("receive_response_sport_data")); // 刷新当前运动数据
            }
            String appName = AppConfig2.appName;
            boolean User_IsAnonymous = UserOperationManager.get().isAnonymous();
            boolean Detail_IsUpLoadStrava = detail.isUpLoadStrava();
            // Uploads run only for a non-anonymous user with a non-empty user id, and only when at
            // least one record is found.
            if(!UserOperationManager.get().isAnonymous()
                    && !TextUtils.isEmpty(AppConfig2.userId)) {
                uploadStrava();
                uploadHealthConnect();
            }
        }
    }

    @Override
    public void dealFRKSportSyncDes(AtkL1Packet data) {
        byte[] payload = data.getPayload();
        // The furthest byte read in either branch is 103 (the triathlon calorie), so a 128-byte
        // minimum keeps every offset in range. Shorter or null payloads are logged and dropped.
        if (payload == null || payload.length < 128) {
            Logger.logWarning(TAG7, "error: dealFRKSportSyncDes data length < 128");
            return;
        }
        int i = 0;
        long sportId = LocaleUtils.bytesToUnsignedInt(payload, 0);
        Logger.logWarning("zl", "gps 概要sport_id:" + sportId);
        // Each read advances i by the size of the field before it, so sportType sits at 4,
        // indoorStatus at 6 and subType at 8. Inserting or resizing a field shifts every later
        // offset.
        int sportType = LocaleUtils.bytesToUnsignedShort(payload, i += 4);
        int indoorStatus = LocaleUtils.bytesToUnsignedShort(payload, i += 2);
        int subType = payload[i += 2] & 0xFF;
        int heartBeatType = payload[++i];
        // Stored as years after 1900 in one unsigned byte, e.g. 124 gives 2024.
        int year = 1900 + ((int) payload[++i] & 0xFF);
        Locale locale = Locale.ENGLISH;
        String month = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String day = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String hour = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String minute = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String second = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        int time_status = payload[++i];
        // These five bytes (17 to 21) are formatted and discarded. The calls only move i forward
        // so that timezoneZero lands at 22 and utc at 23.
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        int timezoneZero = payload[++i];
        int utc = payload[++i];
        // Steps past utc so laps_num is read at 24 and sportDuration at 28. Both branches below
        // then start with i += 4, landing at 32.
        i += 1;
        int laps_num = LocaleUtils.bytesToInt(payload, i); //圈数
        i += 4;
        int sportDuration = LocaleUtils.bytesToInt(payload, i); //运动时长

        {
            // An existing record with this sport id is updated in place. Fields this packet does
            // not write keep their stored values.
            SportDetailData tmpSportGpsEntry = ((HealthDataApi4) model).querySportId(sportId);
            sportDetail = tmpSportGpsEntry;
            if (null == sportDetail) {
                sportDetail = new SportDetailData();
            }
            sportDetail.setSport_id(sportId);
            sportDetail.setMac(UserOperationManager.get().getMac());
            sportDetail.setMid(UserOperationManager.get().getUid());
            sportDetail.setDuration(sportDuration);      //运动时长
            sportDetail.setRoundDistance(laps_num);      //运动圈数
            // Built as "yyyy-MM-dd HH:mm:ss", e.g. "2024-03-07 09:05:00", to match the pattern
            // parsed on the next line.
            String dateTimes = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
            sportDetail.setDateTimes(dateTimes);
            sportDetail.setSportTimes(DateUtils.parseTime(dateTimes, "yyyy-MM-dd HH:mm:ss"));

            // Sport types 215, 217 and 219 get device type -1. Every other type gets 2.
            if (sportType == 215 || sportType == 217 || sportType == 219) {
                sportDetail.setDeviceType(-1);
            } else {
                sportDetail.setDeviceType(2);
            }
            sportDetail.setSportType(sportType);
        }
        // Type 193 carries separate swim, ride and run totals, laid out from offset 32 to 103.
        if (sportType == 193) {
            int swim_distance = LocaleUtils.bytesToInt(payload, i += 4); //游泳距离
            int swim_duration = LocaleUtils.bytesToInt(payload, i += 4); //游泳时长
            int ride_distance = LocaleUtils.bytesToInt(payload, i += 4);
            int ride_duration = LocaleUtils.bytesToInt(payload, i += 4);
            int run_distance = LocaleUtils.bytesToInt(payload, i += 4);
            int run_duration = LocaleUtils.bytesToInt(payload, i += 4);
            int tran_01_duration = LocaleUtils.bytesToUnsignedShort(payload, i += 4); //换项T1
            int tran_02_duration = LocaleUtils.bytesToUnsignedShort(payload, i += 2); //换项T2
            long swim_sport_id = LocaleUtils.bytesToUnsignedInt(payload, i += 2);   //游泳单元号
            long ride_sport_id = LocaleUtils.bytesToUnsignedInt(payload, i += 4);
            long run_sport_id = LocaleUtils.bytesToUnsignedInt(payload, i += 4);

            int avg_hr_zone_01 = LocaleUtils.bytesToInt(payload, i += 4); //心率区间
            int avg_hr_zone_02 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_zone_03 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_zone_04 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_zone_05 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_bpm = payload[i += 4] & 0xFF;
            int max_hr_bpm = payload[++i] & 0xFF;//最大心率
            int aerobic_effect = payload[++i] & 0xFF; //有氧效果
            int anaerobic_effect = payload[++i] & 0xFF;
            int energy = payload[++i];
            int hr_recovery = payload[++i] & 0xFF;
            int recovery_time = payload[++i] & 0xFF; //疲劳恢复时长
            int efficiency = payload[++i];
            int calorie = LocaleUtils.bytesToInt(payload, ++i);
            //路程总数 = 游泳距离+骑行距离+跑步距离
            sportDetail.setDistance((swim_distance + ride_distance + run_distance) / 100f);
            sportDetail.setHeartRateZoneArr(avg_hr_zone_01 + "," + avg_hr_zone_02 + "," + avg_hr_zone_03 + "," + avg_hr_zone_04 + "," + avg_hr_zone_05);
            //cal = 千卡(除法)
            sportDetail.setCalorie(calorie / 1000f);
            //平均心率
            sportDetail.setHeart(avg_hr_bpm);
            sportDetail.setMaxHeart(max_hr_bpm);
            sportDetail.setAerobicEffect(aerobic_effect);
            sportDetail.setAnaerobicEffect(anaerobic_effect);
            sportDetail.setHrRecovery(hr_recovery);

            sportDetail.setSwimDistance(swim_distance);
            sportDetail.setSwimDuration(swim_duration);
            sportDetail.setCycleDistance(ride_distance);
            sportDetail.setCycleDuration(ride_duration);
            sportDetail.setRunDistance(run_distance);
            sportDetail.setRunDuration(run_duration);
            sportDetail.setFirstTranDuration(tran_01_duration);
            sportDetail.setSecondTranDuration(tran_02_duration);
            sportDetail.setSwimSportId(swim_sport_id);
            sportDetail.setCycleSportId(ride_sport_id);
            sportDetail.setRunSportId(run_sport_id);

            sportDetail.setRecoveryTime(recovery_time);
        } else {

            int step_nums = LocaleUtils.bytesToInt(payload, i += 4);              //步数
            int run_distance = LocaleUtils.bytesToInt(payload, i += 4);           //单次运动距离
            int calorie = LocaleUtils.bytesToInt(payload, i += 4);                //卡路里
            int avg_hr_zone_01 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_1_1（用时）
            int avg_hr_zone_02 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_2_2（用时）
            int avg_hr_zone_03 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_3_3（用时）
            int avg_hr_zone_04 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_4_4（用时）
            int avg_hr_zone_05 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_5_5（用时）
            int up_distance = LocaleUtils.bytesToInt(payload, i += 4);            //上升的距离
            int resv = LocaleUtils.bytesToUnsignedShort(payload, i += 4);                   //预留
            int discard_charge = LocaleUtils.bytesToUnsignedShort(payload, i += 2);         //燃脂
            int avg_spd = LocaleUtils.bytesToUnsignedShort(payload, i += 2);                //平均_spd(速度)
            int max_spd = LocaleUtils.bytesToUnsignedShort(payload, i += 2);                //最大_spd(最大速度)
            int rise_height = LocaleUtils.bytesToUnsignedShort(payload, i += 2);            //增加高度
            int drop_height = LocaleUtils.bytesToUnsignedShort(payload, i += 2);            //下降高度
            int cadence = LocaleUtils.bytesToUnsignedShort(payload, i += 2);             //节奏
            int max_cadence = LocaleUtils.bytesToUnsignedShort(payload, i += 2);         //最大节奏
            int recovery_time = LocaleUtils.bytesToUnsignedShort(payload, i += 2);          //疲劳恢复时长
            // Cast to short so the value is signed, e.g. raw 0xFFF6 becomes -10. min_altitude
            // stays unsigned 0 to 65535.
            short max_altitude = ((short) LocaleUtils.bytesToUnsignedShort(payload, i += 2)); //最大海拔
            int min_altitude = LocaleUtils.bytesToUnsignedShort(payload, i += 2);           //最低海拔
            int ver_speed = LocaleUtils.bytesToUnsignedShort(payload, i += 2);              //垂直速度
            int avg_hr_bpm = payload[i += 2] & 0xFF;                //平均_心率
            int max_hr_bpm = payload[++i] & 0xFF;            //最大心率
            int aerobic_effect = payload[++i] & 0xFF;        //有氧
            int anaerobic_effect = payload[++i] & 0xFF;      //厌氧
            int energy = payload[++i];                //能源
            int hr_recovery = payload[++i] & 0xFF;           //心率恢复
            int stride = payload[++i] & 0xFF;                       //步幅
            int max_stride = payload[++i] & 0xFF;                   //最大步幅
            int avg_hor_spd = 0;                                    //平均水平速度
            int laps = 0;                                           //圈数
            int swolf = 0;                                          //SWOLF
            int fore_hand_laps = 0;                                 //平均划水数
            int swimStyle = 0;                                      //游泳风格
            int poolLength = 0;                                     //泳池长度
            if (subType == 168) {
                //平均水平速度取自最低海拔字段
                avg_hor_spd = min_altitude;
                up_distance = 0;
                min_altitude = 0;
                ver_speed = 0;
            } else if (subType == 164 || subType == 170 || subType == 178) {
                //游泳类运动复用爬升、下降、节奏及步幅字段
                laps = rise_height;
                swolf = drop_height;
                fore_hand_laps = cadence;
                swimStyle = stride;
                poolLength = max_stride;
                up_distance = 0;
                min_altitude = 0;
                ver_speed = 0;
            } else if (subType != 169 && subType != 172 && subType != 177) {
                up_distance = 0;
                min_altitude = 0;
                ver_speed = 0;
            }

            //运动类型详情扩展
            sportDetail.setStride(stride);
            sportDetail.setMaxStride(max_stride);

            //心率
            sportDetail.setHeart(avg_hr_bpm);
            sportDetail.setMaxHeart(max_hr_bpm);
            //步频
            sportDetail.setCadence(cadence);
            sportDetail.setMaxCadence(max_cadence);
            //路程总数
            sportDetail.setDistance(run_distance / 100f);
            //卡路里
            sportDetail.setCalorie(calorie / 1000f);
            //速度
            sportDetail.setSpeed(avg_spd);
            sportDetail.setMaxSpeed(max_spd);
            sportDetail.setStepNumber(step_nums);
            sportDetail.setHeartRateZoneArr(avg_hr_zone_01 + "," + avg_hr_zone_02 + "," + avg_hr_zone_03 + "," + avg_hr_zone_04 + "," + avg_hr_zone_05);
            //燃脂
            sportDetail.setFatloss(discard_charge);
            sportDetail.setRiseHeight(rise_height);
            sportDetail.setDropHeight(drop_height);
            sportDetail.setUpDistance(up_distance);
            sportDetail.setMaxAltitude(max_altitude);
            sportDetail.setMinAltitude(min_altitude);
            sportDetail.setAerobicEffect(aerobic_effect);
            sportDetail.setAnaerobicEffect(anaerobic_effect);
            sportDetail.setRecoveryTime(recovery_time);
            sportDetail.setHrRecovery(hr_recovery);
            sportDetail.setVerSpeed(ver_speed);

            //平均水平速度
            sportDetail.setAvgHorSpeed(avg_hor_spd);
            //圈数
            sportDetail.setLaps(laps);
            //SWOLF
            sportDetail.setSwolf(swolf);
            //平均划水数
            sportDetail.setAvgStrokes(fore_hand_laps);
            //游泳方式
            sportDetail.setSwimStyle(swimStyle);
            //泳池的长度
            sportDetail.setPoolLength(poolLength);
        }
        // just() captures the object assigned above. A later packet reassigning the field does not
        // change what this call saves. The save runs on the io scheduler, and both its result and
        // any error are discarded.
        addDisposable(Flowable.just(sportDetail).map((sportDetail) -> {
                    return saveSportGpsDetailEntry(sportDetail);
                }).compose(RxSchedulers.ioToMainThread()).subscribe((r) -> {
                }
                , (err) -> {
                }));
    }

    /**
     * 处理 实时温度
     */
    @Override
    public void dealFRKTemperatureData(AtkL1Packet data) {
        byte[] playload = data.getPayload();
        // Payloads shorter than 2 bytes are ignored.
        if (playload.length < 2) {
            return;
        }
        addDisposable(Flowable.just(playload)
                .map((tmp) -> {
                    return parseRealTemperature(playload, tmp);
                }).compose(RxSchedulers.ioToMainThread())
                .subscribe((t) -> {
                    // Only non-null parse results are logged and posted.
                    if (t != null) {
                        Logger.logTagged(TAG7, "real temperature t = " + t.toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_temp_data", t));
                    }
                }, th -> {
                }));
    }

    /**
     * dealFRKUnbindDevice: 对下发解除绑定作出响应
     */
    @Override
    public void dealFRKUnbindDevice(AtkL1Packet data) {
        boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        // The unbind request is ignored unless the bind flag is stored as true.
        if (!isBind) {
            return;
        }
        EventBus.getDefault().post(new ReceivedDataEvent("receive_atk_unbind_device"));
    }

    /**
     * 检验设备的key是否正确（大组件密钥信息）
     */
    @Override
    public void dealFRKVerifyDeviceKey(AtkL1Packet data) {
        byte[] payload = data.getPayload();
        // The payload must be exactly 28 bytes. Any other length resets the bind state instead of
        // requesting auth.
        if (payload == null || payload.length != 28) {
            Logger.logInfo(TAG7, "playload length short " + payload.length);
            Logger.logTagged("WearProPresenter", "handlerFRKBindFail3");
            resetBindState();
            return;
        }
        Logger.logInfo(TAG7, "playload length not short");
        byte[] macBytes = new byte[6];
        // Layout: bytes 0 to 15 key, 16 to 19 uid, 22 to 27 mac. Bytes 20 and 21 are not read.
        System.arraycopy(payload, 22, macBytes, 0, 6);
        String mac = FormatUtils.toMacAddress(ByteHexUtils.toLowerHex(macBytes));
        byte[] timestampBytes = new byte[4];
        System.arraycopy(payload, 16, timestampBytes, 0, 4);
        String uid = String.valueOf(LocaleUtils.bytesToInt(timestampBytes, 0));
        byte[] keyBytes = new byte[16];
        System.arraycopy(payload, 0, keyBytes, 0, 16);
        String secret = ByteHexUtils.toLowerHex(keyBytes);
        // Both values default to "" if not stored, and are passed through as is.
        String time = (String) SPUtils.getUserPreference(context, "bind_device_timestamp", "");
        String rand = (String) SPUtils.getUserPreference(context, "bind_device_randomnumber", "");
        /**
         * 发送唯一Id校验和信息同步请求
         */
        requestDeviceAuth(mac, rand, uid, secret, time);
    }

    /**
     * @param data sessionKey
     */
    @Override
    public void dealFRKVerifySessionKey(AtkL1Packet data) {

        byte[] playload = data.getPayload();
        // An empty payload means the session key was accepted. Any payload is treated as failure,
        // with a two-byte result code at offset 0.
        if (playload == null || playload.length == 0) {
            Logger.logTagged(TAG7, "session verify success");
            EventBus.getDefault().post(new ReceivedDataEvent("response_connect_success"));
            // While upgrading, only the connect-success event is posted. Step and auto data sync
            // are not started.
            if (DeviceConnectManager.getInstance().isUpgrading()) {
                return;
            }
            EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
            EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_frk_data"));
            return;
        }
        byte[] resultBytes = new byte[2];
        System.arraycopy(playload, 0, resultBytes, 0, 2);
        int result = LocaleUtils.bytesToUnsignedShort(resultBytes, 0);
        Logger.logWarning(TAG7, "sessionKey result  = " + result);
        Logger.logTagged("WearProPresenter", "handlerFRKBindFail5");
        resetBindState();
    }

    /**
     * 校验设备合法性
     */
    @Override
    public void dealFRKVerifySnKey(AtkL1Packet data) {
        // Clears every pending callback and message on handler before the check starts.
        handler.removeCallbacksAndMessages(null);
        byte[] payload = data.getPayload();
        String sn = "";
        if (payload != null && payload.length > 0) {
            sn = new String(payload, StandardCharsets.UTF_8);
        }
        String token = UserOperationManager.get().getToken();
        // Defaults to "0" until firmware info has been stored. dealFirmwareInfo saves the code as
        // a decimal string so parseInt here can read it.
        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(
                ((HealthDataApi4) model).snCheck(token, Integer.parseInt(code), deviceType, sn)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(baseEntity -> handleBindResponse(baseEntity),
                                throwable -> onBindNetworkError(throwable)));
    }

    /**
     * 固件信息
     * <p>
     * byte5~byte7：固件信息版本
     * byte8：固件升级平台
     * byte9~byte11：手环序列号
     */
    @Override
    public void dealFirmwareInfo(byte[] data) {
        if (data == null || data.length < 12) {
            return;
        }
        // Bytes are signed, so values above 127 print as negative.
        String version = data[5] + "." + data[6] + "." + data[7];//固件信息版本
        Logger.logWithSimpleName(getClass(), "固件信息版本: " + version);
        int platform = data[8];//升级平台
        Logger.logWithSimpleName(getClass(), "升级平台: " + platform);
        // 24-bit big-endian value from bytes 9 to 11, e.g. 0x01 0x02 0x03 gives 66051. The masks
        // drop sign extension from each byte.
        int code = ((data[9] << 16) & 0x00ff0000) | ((data[10] << 8) & 0x0000ff00) | (data[11] & 0x000000ff);

        // Written before the event below is posted, so listeners can read the new values.
        SPUtils.getEditor(context, "FIRMWARE_INFO")
                .putString("FIRMWARE_VERSION", version)
                .putInt("FIRMWARE_TYPE", platform)
                .putString("FIRMWARE_CODE", code + "")
                .apply();

        Logger.logWithSimpleName(getClass(), "手环序列号：" + code);
        //发布广播 更新固件信息版本
        EventBus.getDefault().post(new ReceivedDataEvent("receive_device_version"));
        int type = WearBleManager.getInstance().getDeviceType();
        // Device type 1 uses bleUuid01, every other type uses bleUuid04.
        String uuid = (type == 1) ? BleUuids.bleUuid01.toString() : BleUuids.bleUuid04.toString();
        boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        if (!isBind) {
            checkNetAndBindDevice(type, code, uuid, version);
        } else {
            onBoundFirmwareInfo(type, code, uuid, version);
        }
        // Runs whether or not the device is bound.
        updateFirmwareVersion(type, code);
    }

    @Override
    public void dealGestureData(byte[] data) {
        if (data == null || data.length < 3) {
            return;
        }
        Logger.logWithSimpleName(getClass(), "手势智控--左右手----" + data[0]);
        Logger.logWithSimpleName(getClass(), "手势智控--抬手亮屏----:" + data[1]);
        Logger.logWithSimpleName(getClass(), "手势智控--翻腕亮屏----:" + data[2]);
        // Only a byte value of exactly 1 is stored as true. Any other value is stored as false.
        SPUtils.getUserEditor(context)
                .putBoolean("TB_GESTURE_HAND", data[0] == 1)
                .putBoolean("RAISE_BRIGHT", data[1] == 1)
                .putBoolean("FANWAN_BRIGHT", data[2] == 1)
                .apply();
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_raise_hand"));
    }

    @Override
    public void dealGoalData(byte[] data) {

        // Only device type 10 reports a goal here. Packets from other types are ignored.
        if (WearBleManager.getInstance().getDeviceType() != 10) {
            return;
        }
        if (data == null || data.length < 4) {
            return;
        }
        int goal = LocaleUtils.bytesToInt(data, 0);
        // Kept only at 5000 or above and in whole thousands, e.g. 8000 is stored while 7500 and
        // 3000 are ignored.
        if (goal >= 5000 && goal % 1000 == 0) {
            SPUtils.putUserValue(context, "step_goal", goal);
        }
    }

    @Override
    public void dealHeTangAlarmData(List list) {
        // Saved on the io scheduler. The result and any error are discarded.
        addDisposable(Flowable.just(list).map((alarmList) -> {
            return saveAlarmClocks(alarmList);
        }).compose(RxSchedulers.ioToMainThread())
                .subscribe((r) -> {
                }, th -> {
                }));
    }

    @Override
    public void dealHeTangBandConfig(HeTangBandConfig heTangWristbandConfig) {
        Logger.logWarning(TAG7, "WristbandConfig = " + heTangWristbandConfig.toString());
        HexUtils versionBean = heTangWristbandConfig.getVersion();
        Logger.logTagged(TAG7, "wristbandVersion: " + versionBean.toString());

        // 1.解析固件版本号
        String hex = versionBean.getHex();
        byte[] firmwareCode = ByteHexUtils.hexToBytes(hex);
        int platformCode = 0;
        // A null code, or one shorter than 6 bytes, leaves platformCode at 0. That 0 is still
        // saved and passed on in step 12.
        if (   firmwareCode != null
                && firmwareCode.length >= 6) {
            // Bytes 2 to 5 of the firmware code are read big-endian into one int. Byte 2 needs no
            // 0xFF mask because shifting it left by 24 pushes its sign-extended bits out. Shift
            // binds tighter than "|", so the extra parentheses around byte 4 do not change the
            // result. Example: bytes 01 02 03 04 give 0x01020304 = 16909060.
            platformCode = ((firmwareCode[2] << 24)
                    | ((firmwareCode[3] & 0xFF) << 16)
                    | ((firmwareCode[4] & 0xFF)) << 8
                    | (firmwareCode[5] & 0xFF));
        }

        String version = "";
        // The version number is split into two decimal parts without zero padding, so 123 becomes
        // "1.23", 105 becomes "1.5" and 150 becomes "1.50". A non-numeric value throws
        // NumberFormatException and ends the method before any setting is saved.
        int versionNumber = Integer.parseInt(versionBean.getVersionNumber());
        int version1 = versionNumber / 100;
        int version2 = versionNumber % 100;
        version = "" + version1 + "." + version2;
        Logger.logTagged(TAG7, "版本号 = " + hex + " ; 版本 = " + version + " ; platformCode = " + platformCode);

        // 2.保存手环系统、公英制、温度单位设置信息
        FlagSettings wristbandFlagSettings = heTangWristbandConfig.getFlags();
        // Flag bits 4, 3 and 2 hold Fahrenheit, imperial units and 24-hour time. Each is stored
        // inverted below, so "metric" and "temperature" are true for metric and Celsius, and
        // "time_system" is true only when bit 2 is clear.
        boolean fahrenheit  = wristbandFlagSettings.isFlagSet(4);
        boolean isEnglish  = wristbandFlagSettings.isFlagSet(3);
        boolean is24Hour    = wristbandFlagSettings.isFlagSet(2);
        // These three keys are rewritten from the band on every config, replacing what the app had
        // stored.
        SPUtils.getUserEditor(context)
                .putBoolean("metric", !isEnglish)
                .putBoolean("temperature", !fahrenheit)
                .putBoolean("time_system", !is24Hour)
                .apply();
        // This BusEvent is built after apply(). apply() updates the in-memory preferences at once,
        // so any code reading them afterwards sees the new units even if the disk write is still
        // pending.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_time_system"));

        // 3.保存久坐配置信息
        ClampedSettings sedentaryRemindSettings = heTangWristbandConfig.getSedentary();
        // Start and end are split as minutes since midnight into hour and minute, so 570 gives 9
        // and 30. Steps 4 to 7 repeat the same split.
        int sedentaryStartHour      = sedentaryRemindSettings.getStart() / 60;
        int sedentaryStartMinute    = sedentaryRemindSettings.getStart() % 60;
        int sedentaryEndHour        = sedentaryRemindSettings.getEnd() / 60;
        int sedentaryEndMinute      = sedentaryRemindSettings.getEnd() % 60;
        int sedentaryInterval       = sedentaryRemindSettings.getInterval();
        boolean sedentaryEnable     = sedentaryRemindSettings.isEnabled();
        Logger.logWarning(TAG7, "sedentaryStartHour = " + sedentaryStartHour
                + " ; sedentaryStartMinute = " + sedentaryStartMinute
                + " ; sedentaryEndHour = " + sedentaryEndHour
                + " ; sedentaryEndMinute = " + sedentaryEndMinute
                + " ; sedentaryInterval = " + sedentaryInterval
                + " ; sedentaryEnable = " + sedentaryEnable);

        // 4.保存喝水提醒配置信息
        IntervalWindowSettings drinkWaterRemindSettings  = heTangWristbandConfig.getDrinkWater();
        int drinkWaterStartHour     = drinkWaterRemindSettings.getStart() / 60;
        int drinkWaterStartMinute   = drinkWaterRemindSettings.getStart() % 60;
        int drinkWaterEndHour       = drinkWaterRemindSettings.getEnd() / 60;
        int drinkWaterEndMinute     = drinkWaterRemindSettings.getEnd() % 60;
        int drinkWaterInterval      = drinkWaterRemindSettings.getInterval();
        boolean drinkWaterEnable    = drinkWaterRemindSettings.isEnabled();
        Logger.logWarning(TAG7, "drinkWaterStartHour = " + drinkWaterStartHour
                + " ; drinkWaterStartMinute = " + drinkWaterStartMinute
                + " ; drinkWaterEndHour = " + drinkWaterEndHour
                + " ; drinkWaterEndMinute = " + drinkWaterEndMinute
                + " ; drinkWaterInterval = " + drinkWaterInterval
                + " ; drinkWaterEnable = " + drinkWaterEnable);

        // 5.保存勿扰模式配置信息
        RangeSettings noDisturbSettings  = heTangWristbandConfig.getNoDisturb();
        int noDisturbStartHour      = noDisturbSettings.getStart() / 60;
        int noDisturbStartMinute    = noDisturbSettings.getStart() % 60;
        int noDisturbEndHour        = noDisturbSettings.getEnd() / 60;
        int noDisturbEndMinute      = noDisturbSettings.getEnd() % 60;
        boolean enableAllDay        = noDisturbSettings.isEnabled();
        boolean enablePeriodTime    = noDisturbSettings.isAltEnabled();
        Logger.logWarning(TAG7, "noDisturbStartHour = " + noDisturbStartHour
                + " ; noDisturbStartMinute = " + noDisturbStartMinute
                + " ; noDisturbEndHour = " + noDisturbEndHour
                + " ; noDisturbEndMinute = " + noDisturbEndMinute
                + " ; enableAllDay = " + enableAllDay
                + " ; enablePeriodTime = " + enablePeriodTime);

        // 6.保存翻腕亮屏配置信息
        StartEndSettings turnWristLightingSettings   = heTangWristbandConfig.getTurnWristLighting();
        int turnWristLightingStartHour      = turnWristLightingSettings.getStart()/60;
        int turnWristLightingStartMinute    = turnWristLightingSettings.getStart() % 60;
        int turnWristLightingEndHour        = turnWristLightingSettings.getEnd()/60;
        int turnWristLightingEndMinute      = turnWristLightingSettings.getEnd() % 60;
        boolean turnWristLightingEnable     = turnWristLightingSettings.isEnabled();
        Logger.logWarning(TAG7, "turnWristLightingStartHour = " + turnWristLightingStartHour
                + " ; turnWristLightingStartMinute = " + turnWristLightingStartMinute
                + " ; turnWristLightingEndHour = " + turnWristLightingEndHour
                + " ; turnWristLightingEndMinute = " + turnWristLightingEndMinute
                + " ; turnWristLightingEnable = " + turnWristLightingEnable);

        // 7.保存自动健康检测配置信息
        BoundedWindowSettings healthSettings       = heTangWristbandConfig.getHealth();
        int healthStartHour     = healthSettings.getStart() / 60;
        int healthStartMinute   = healthSettings.getStart() % 60;
        int healthEndHour       = healthSettings.getEnd() / 60;
        int healthEndMinute     = healthSettings.getEnd() % 60;
        boolean healthEnable    = healthSettings.isEnabled();
        Logger.logWarning(TAG7, "healthStartHour = " + healthStartHour
                + " ; healthStartMinute = " + healthStartMinute
                + " ; healthEndHour = " + healthEndHour
                + " ; healthEndMinute = " + healthEndMinute
                + " ; healthEnable = " + healthEnable);

        // 8.保存久坐喝水勿扰健康模块开关信息
        SPUtils.getUserEditor(context)
                .putBoolean("SIT_SWITCH", sedentaryEnable)
                .putInt("SIT_START_TIME", sedentaryStartHour)
                .putInt("SIT_START_MINUTE", sedentaryStartMinute)
                .putInt("SIT_STOP_TIME", sedentaryEndHour)
                .putInt("SIT_STOP_MINUTE", sedentaryEndMinute)
                .putInt("SIT_TIME", sedentaryInterval)

                .putBoolean("DRINK_SWITCH", drinkWaterEnable)
                .putInt("DRINK_START_TIME", drinkWaterStartHour)
                .putInt("DRINK_START_TIME_MIN", drinkWaterStartMinute)
                .putInt("DRINK_STOP_TIME", drinkWaterEndHour)
                .putInt("DRINK_STOP_TIME_MIN", drinkWaterEndMinute)
                .putInt("DRINK_FREQUENCY", drinkWaterInterval)

                .putInt("NO_START_TIME", noDisturbStartHour)
                .putInt("NO_START_TIME_MIN", noDisturbStartMinute)
                .putInt("NO_STOP_TIME", noDisturbEndHour)
                .putInt("NO_STOP_TIME_MIN", noDisturbEndMinute)
                .putBoolean("NO_SWITCH", enablePeriodTime)

                .putBoolean("RAISE_BRIGHT", turnWristLightingEnable)
                .putInt("RAISE_BRIGHT_START", turnWristLightingStartHour)
                .putInt("RAISE_BRIGHT_START_MINUTE", turnWristLightingStartMinute)
                .putInt("RAISE_BRIGHT_END", turnWristLightingEndHour)
                .putInt("RAISE_BRIGHT_END_MINUTE", turnWristLightingEndMinute)

                .putBoolean("HEALTH_SWITCH", healthEnable)
                .putInt("HEALTH_START_TIME", healthStartHour)
                .putInt("HEALTH_START_TIME_MIN", healthStartMinute)
                .putInt("HEALTH_STOP_TIME", healthEndHour)
                .putInt("HEALTH_STOP_TIME_MIN", healthEndMinute)
                .apply();

        // 9.同步通知设置至手环
        List<String> notiList = NotificationAppListManager.getInstance().getAppList();
        // Bits 0 to 20 map to a call flag, an SMS flag and apps by package name. An app bit is
        // true only if its package is in the list held by NotificationAppListManager. Bits 21 to
        // 30 are not set here and keep the value getNotifications() returned.
        FlagOnlySettings notificationFlagSettings = heTangWristbandConfig.getNotifications();
        // Both preference flags default to false when never saved. The casts expect Boolean values
        // under these keys.
        notificationFlagSettings.setFlag(0, (Boolean) SPUtils.getUserPreference(context, "tb_call_notify", false));
        notificationFlagSettings.setFlag(1, (Boolean) SPUtils.getUserPreference(context, "tb_sms_notify", false));
        notificationFlagSettings.setFlag(2, notiList.contains("com.tencent.mobileqq"));
        notificationFlagSettings.setFlag(3, notiList.contains("com.tencent.mm"));

        notificationFlagSettings.setFlag(4, notiList.contains("com.facebook.katana"));
        notificationFlagSettings.setFlag(5, notiList.contains("com.twitter.android"));
        notificationFlagSettings.setFlag(6, notiList.contains("com.linkedin.android"));
        notificationFlagSettings.setFlag(7, notiList.contains("com.instagram.android"));

        notificationFlagSettings.setFlag(8, notiList.contains("com.pinterest"));
        notificationFlagSettings.setFlag(9, notiList.contains("com.whatsapp"));
        notificationFlagSettings.setFlag(10, notiList.contains("jp.naver.line.android"));
        notificationFlagSettings.setFlag(11, notiList.contains("com.facebook.orca"));

        notificationFlagSettings.setFlag(13, notiList.contains("com.skype.raider"));
        // Bit 14 is shared by two mail apps and is set if either one is in the list.
        notificationFlagSettings.setFlag(14, notiList.contains("com.tencent.androidqqmail") || notiList.contains("com.google.android.gm"));
        notificationFlagSettings.setFlag(15, notiList.contains("org.telegram.messenger"));
        notificationFlagSettings.setFlag(16, notiList.contains("com.viber.voip"));

        notificationFlagSettings.setFlag(17, notiList.contains("com.android.calendar"));
        notificationFlagSettings.setFlag(18, notiList.contains("com.snapchat.android"));
        notificationFlagSettings.setFlag(19, notiList.contains("ai.botbrain.haike"));
        notificationFlagSettings.setFlag(20, notiList.contains("com.google.android.youtube"));

        // Bit 12 is set here, after bit 20, not between bits 11 and 13.
        notificationFlagSettings.setFlag(12, notiList.contains("com.kakao.talk"));
        // Bit 31 is always set, whatever the preferences and the app list hold.
        notificationFlagSettings.setFlag(31, true);
        // The observer ignores both completion and errors. A failed write to the band is not
        // reported and does not stop the user-info and weather steps. The subscription is not
        // passed to addDisposable.
        WristbandApplication.getWristbandManager().setNotificationConfig(notificationFlagSettings).subscribe(new CompletableObserver() {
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

        // 10.同步用户信息至手环
        int age = 0;
        // DateUtils.getYear is given seconds, hence the division of the millisecond clock by 1000.
        int nowYearS = DateUtils.getYear(System.currentTimeMillis() / 1000);
        // Birth is read as text whose part before the first '-' is the year. A value without a
        // numeric part there throws. Only years are compared, so the age ignores month and day.
        // Age stays 0 when the birth year is the current year or later.
        int birthYear = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
        if (nowYearS > birthYear) age = nowYearS - birthYear;
        // Gender is sent as a boolean that is true for any non-zero value. Height and weight are
        // passed as the manager returns them.
        WristbandApplication.getWristbandManager().setUserInfo(UserOperationManager.get().getGander() != 0, age, UserOperationManager.get().getHeight(), UserOperationManager.get().getWeight()).subscribe(new CompletableObserver() {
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

        // 11.查询天气信息同步至手环
        String weatherJson = (String) SPUtils.getUserPreference(context, "weather_info", "");
        // Weather is sent only when a cached JSON string exists. An empty preference skips the
        // whole step.
        if (!TextUtils.isEmpty(weatherJson)) {
            Gson gson = new Gson();

            HeWeatherBean weatherBean = gson.fromJson(weatherJson, HeWeatherBean.class);
            if (weatherBean != null) {
                String city = UserOperationManager.get().getServerUserInfo().getCity();
                // Current, max, min and icon values must parse as integers. A decimal or empty
                // value throws NumberFormatException and ends the method before step 12 saves
                // firmware info or binds.
                int temp    = Integer.parseInt(weatherBean.getTemp());
                int tempMaxC = Integer.parseInt(weatherBean.getTempMax());
                int tempMinC = Integer.parseInt(weatherBean.getTempMin());
                int iconCode = Integer.parseInt(weatherBean.getIconCode());
                WeatherSummary weatherSummary = new WeatherSummary();
                weatherSummary.setTemperature(temp);
                weatherSummary.setMaxTemperature(tempMaxC);
                weatherSummary.setMinTemperature(tempMinC);
                weatherSummary.setWeatherCode(iconCode);

                List<HeWeatherBean.HeWeatherDetail> daily1 = weatherBean.getDaily();
                List<DailyWeather> dailyWeatherList = new ArrayList<>();
                // A missing or empty daily list still sends the current weather, with an empty
                // forecast list.
                if (daily1 != null && daily1.size() > 0) {
                    for (int i = 0; i < daily1.size(); i++) {
                        HeWeatherBean.HeWeatherDetail HeWeatherDetail = daily1.get(i);
                        DailyWeather dailyWeather = new DailyWeather();
                        dailyWeather.setWeatherCode(Integer.parseInt(HeWeatherDetail.getIconCode()));
                        // Daily max and min are passed as the getters return them, while the daily
                        // icon code is parsed from text.
                        dailyWeather.setMaxTemperature(HeWeatherDetail.getTempMax());
                        dailyWeather.setMinTemperature(HeWeatherDetail.getTempMin());
                        dailyWeatherList.add(dailyWeather);
                    }
                }
                // The time sent with the weather is the current clock in milliseconds, not a time
                // taken from the cached JSON.
                WristbandApplication.getWristbandManager().setWeather(city, System.currentTimeMillis(), weatherSummary, dailyWeatherList).subscribe(new CompletableObserver() {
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

        // 12.保存固件信息并绑定或更新设备
        SPUtils.getEditor(context, "FIRMWARE_INFO")
                .putString("FIRMWARE_VERSION", version)
                .putString("FIRMWARE_CODE", platformCode + "")
                .apply();

        // The firmware version and code are written with apply() before either branch below runs.
        // platformCode is stored as decimal text.
        String uuid = BleUuids.bleUuid32.toString();
        Boolean isBindDevice = (Boolean) SPUtils.getUserPreference(context, "bind_device", false);
        // A missing bind_device preference counts as unbound and takes the network bind path.
        // Otherwise the existing binding is given the new firmware info.
        if (!isBindDevice) {
            checkNetAndBindDevice(4, platformCode, uuid, version);
        } else {
            onBoundFirmwareInfo(4, platformCode, uuid, version);
        }
        // Runs on both paths, right after the bind or bound call has been started.
        updateFirmwareVersion(4, platformCode);
    }

    @Override
    public void dealHeTangBloodData(List<BloodSample> bloodSamples) {
        // An error while grouping or saving any day ends the stream. Later days are not saved, and
        // the error goes to the empty handler unreported.
        addDisposable(
                Flowable.<List<BloodSample>>just(bloodSamples)
                        .flatMapIterable(samples -> {
                            ArrayList<BloodData> weekBloodDetailDatas = new ArrayList();
                            for (BloodSample sample : samples) {
                                int DBP = sample.getDiastolic();//获取舒张压DBP
                                int SBP = sample.getSystolic();//获取收缩压SBP
                                long millis = sample.getTimestamp();
                                // Sample times arrive in milliseconds; detail timestamps are kept
                                // in seconds.
                                long timestamp = millis / 1000;
                                String dateTimes = DateUtils.formatTime(timestamp, "yyyy-MM-dd HH:mm:ss");
                                String dates = DateUtils.formatTime(timestamp, "yyyy-MM-dd");
                                // Formatting to the date and parsing it back drops the time of
                                // day. Every sample from the same day gets the same day key, and
                                // days are matched by that key only.
                                long bloodDetailTimestamp = DateUtils.parseTime(dates, "yyyy-MM-dd");
                                String s = UserOperationManager.get().getMac();
                                BloodDetailData upBloodDetail = new BloodDetailData();
                                upBloodDetail.setSBP(SBP);
                                upBloodDetail.setDBP(DBP);
                                upBloodDetail.setTimestamp(timestamp);
                                upBloodDetail.setDateTimes(dateTimes);
                                // New details start with upload set to false.
                                upBloodDetail.setUpload(false);
                                upBloodDetail.setBloodDetailTimestamp(bloodDetailTimestamp);
                                // The first sample always opens a new day entry. Each later sample
                                // searches the entries built so far and opens a new one only when
                                // no entry has the same day key.
                                if (weekBloodDetailDatas.size() > 0) {
                                    //某天的历史数据列表是否已存在对应的血压记录
                                    boolean isSave = false;
                                    for (BloodData woodBloodDetailData1 : weekBloodDetailDatas) {
                                        if (woodBloodDetailData1.getTimestamp() == bloodDetailTimestamp) {
                                            isSave = true;
                                            List<BloodDetailData> bloodDetails = woodBloodDetailData1.getBloodDetails();
                                            if (bloodDetails != null && bloodDetails.size() > 0) {
                                                boolean isExsit = false;
                                                for (int b = 0; b < bloodDetails.size(); b++) {
                                                    // A blood sample counts as a duplicate when its
                                                    // second-level timestamp matches an existing detail,
                                                    // even if the pressures differ. The detail kept
                                                    // first wins.
                                                    if (bloodDetails.get(b).getTimestamp() == timestamp) {
                                                        isExsit = true;
                                                        break;
                                                    }
                                                }
                                                if (!isExsit) {
                                                    bloodDetails.add(upBloodDetail);
                                                }
                                            } else {
                                                if (bloodDetails == null)
                                                    bloodDetails = new ArrayList<>();
                                                bloodDetails.add(upBloodDetail);
                                            }

                                            int minDBP = 0;
                                            int minSBP = 0;
                                            int sumDBP = 0;
                                            int sumSBP = 0;
                                            int avgDBP = 0;
                                            int avgSBP = 0;
                                            int maxDBP = 0;
                                            int maxSBP = 0;
                                            // The day's min, max and average are recomputed over
                                            // all its details after each sample. Min is seeded
                                            // from the first detail, while max starts at 0, which
                                            // holds for non-negative readings. Averages use
                                            // integer division, so SBP 120 and 131 give 125.
                                            for (int d = 0; d < bloodDetails.size(); d++) {
                                                int savedSBP = bloodDetails.get(d).getSBP();
                                                int savedDBP = bloodDetails.get(d).getDBP();
                                                if (d == 0) {
                                                    minDBP = savedDBP;
                                                    minSBP = savedSBP;
                                                } else {
                                                    if (minDBP > savedDBP) {
                                                        minDBP = savedDBP;
                                                    }
                                                    if (minSBP > savedSBP) {
                                                        minSBP = savedSBP;
                                                    }
                                                }
                                                if (maxDBP < savedDBP) {
                                                    maxDBP = savedDBP;
                                                }
                                                if (maxSBP < savedSBP) {
                                                    maxSBP = savedSBP;
                                                }
                                                sumDBP += savedDBP;
                                                sumSBP += savedSBP;
                                            }
                                            // The size check never hits zero here, because the
                                            // list holds at least the sample just handled or an
                                            // earlier detail.
                                            avgDBP = bloodDetails.size() == 0 ? 0 : sumDBP / bloodDetails.size();
                                            avgSBP = bloodDetails.size() == 0 ? 0 : sumSBP / bloodDetails.size();

                                            woodBloodDetailData1.setMinSBP(minSBP);
                                            woodBloodDetailData1.setMinDBP(minDBP);
                                            woodBloodDetailData1.setMaxSBP(maxSBP);
                                            woodBloodDetailData1.setMaxDBP(maxDBP);
                                            woodBloodDetailData1.setAvgSBP(avgSBP);
                                            woodBloodDetailData1.setAvgDBP(avgDBP);
                                            break;
                                        }
                                    }
                                    if (!isSave) {
                                        List<BloodDetailData> bloodDetails = new ArrayList<>();
                                        bloodDetails.add(upBloodDetail);
                                        BloodData newUpBloodData = new BloodData();
                                        newUpBloodData.setMid(UserOperationManager.get().getUid());
                                        newUpBloodData.setMacAddress(s);
                                        newUpBloodData.setTimestamp(bloodDetailTimestamp);
                                        newUpBloodData.setDateTimes(dates);
                                        newUpBloodData.setBloodDetailTimestamp(bloodDetailTimestamp);
                                        // A new day starts with all six statistics equal to its
                                        // single sample.
                                        newUpBloodData.setAvgDBP(DBP);
                                        newUpBloodData.setAvgSBP(SBP);
                                        newUpBloodData.setMaxDBP(DBP);
                                        newUpBloodData.setMaxSBP(SBP);
                                        newUpBloodData.setMinDBP(DBP);
                                        newUpBloodData.setMinSBP(SBP);
                                        newUpBloodData.setBloodDetails(bloodDetails);
                                        weekBloodDetailDatas.add(newUpBloodData);
                                    }
                                } else {
                                    List<BloodDetailData> bloodDetails = new ArrayList<>();
                                    bloodDetails.add(upBloodDetail);
                                    BloodData newUpBloodData = new BloodData();
                                    newUpBloodData.setMid(UserOperationManager.get().getUid());
                                    newUpBloodData.setMacAddress(s);
                                    newUpBloodData.setTimestamp(bloodDetailTimestamp);
                                    newUpBloodData.setDateTimes(dates);
                                    newUpBloodData.setBloodDetailTimestamp(bloodDetailTimestamp);
                                    newUpBloodData.setAvgDBP(DBP);
                                    newUpBloodData.setAvgSBP(SBP);
                                    newUpBloodData.setMaxDBP(DBP);
                                    newUpBloodData.setMaxSBP(SBP);
                                    newUpBloodData.setMinDBP(DBP);
                                    newUpBloodData.setMinSBP(SBP);
                                    newUpBloodData.setBloodDetails(bloodDetails);
                                    weekBloodDetailDatas.add(newUpBloodData);
                                }
                            }
                            return weekBloodDetailDatas;
                        }).map(bloodData -> {
                            // 存储血压数据
                            return saveBloodData2(bloodData);
                        })
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(data -> {
                                    Logger.logInfo(TAG7, "HeTang history bloodData = " + data.toString());
                                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", data));
                                }, throwable -> {
                                }
                        ));
    }

    @Override
    public void dealHeTangEcgData(EcgRecord ecgRecord) {
        // The record is saved by saveEcgReport off the main thread. The result and any error are
        // ignored and no BusEvent is built.
        addDisposable(
                Flowable.just(ecgRecord)
                        .map(ecgRecord1 -> {
                            return saveEcgReport(ecgRecord1);
                        })
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(data -> {
                                }, throwable -> {
                                }
                        ));

    }

    @Override
    public void dealHeTangHeartData(List<HeTangHeartRecord> heartSamples) {
        addDisposable(
                Flowable.<List<HeTangHeartRecord>>just(heartSamples)
                        .flatMapIterable(samples -> {
                            ArrayList<HeartData> weekHeartDetailDatas = new ArrayList();
                            for (HeTangHeartRecord sample : samples) {
                                int heart = sample.getHeart();//获取心率
                                long millis = sample.getTimestamp();
                                long timestamp = millis / 1000;
                                String dateTimes = DateUtils.formatTime(timestamp, "yyyy-MM-dd HH:mm:ss");
                                String dates = DateUtils.formatTime(timestamp, "yyyy-MM-dd");
                                long heartDetailTimestamp = DateUtils.parseTime(dates, "yyyy-MM-dd");
                                String s = UserOperationManager.get().getMac();
                                HeartDetailData upHeartDetail = new HeartDetailData();
                                upHeartDetail.setHeart(heart);
                                upHeartDetail.setTimestamp(timestamp);
                                upHeartDetail.setDateTimes(dateTimes);
                                upHeartDetail.setDetailTimestamp(heartDetailTimestamp);
                                if (weekHeartDetailDatas.size() > 0) {
                                    //某天的历史数据列表是否已存在对应的心率记录
                                    boolean isSave = false;
                                    for (HeartData woodHeartDetailData1 : weekHeartDetailDatas) {
                                        if (woodHeartDetailData1.getTimestamp() == heartDetailTimestamp) {
                                            isSave = true;
                                            List<HeartDetailData> heartDetails = woodHeartDetailData1.getHeartDetails();
                                            if (heartDetails != null && heartDetails.size() > 0) {
                                                boolean isExsit = false;
                                                for (int b = 0; b < heartDetails.size(); b++) {
                                                    HeartDetailData savedHeartDetail = heartDetails.get(b);
                                                    // A heart sample is a duplicate only when both
                                                    // timestamp and heart value match, so two different
                                                    // values in the same second are both kept.
                                                    if (savedHeartDetail.getTimestamp() == timestamp && savedHeartDetail.getHeart() == heart) {
                                                        isExsit = true;
                                                        break;
                                                    }
                                                }
                                                if (!isExsit) {
                                                    heartDetails.add(upHeartDetail);
                                                }
                                            } else {
                                                if (heartDetails == null)
                                                    heartDetails = new ArrayList<>();
                                                heartDetails.add(upHeartDetail);
                                            }

                                            int minHeart = 0;
                                            int sumHeart = 0;
                                            int avgHeart = 0;
                                            int maxHeart = 0;
                                            for (int d = 0; d < heartDetails.size(); d++) {
                                                int savedHeart = heartDetails.get(d).getHeart();
                                                // Min is seeded from the first value and max starts
                                                // at 0. The average uses integer division, so 70, 71
                                                // and 73 give 71.
                                                if (d == 0 || minHeart > savedHeart) {
                                                    minHeart = savedHeart;
                                                }
                                                if (maxHeart < savedHeart) {
                                                    maxHeart = savedHeart;
                                                }
                                                sumHeart += savedHeart;
                                            }
                                            avgHeart = heartDetails.size() == 0 ? 0 : sumHeart / heartDetails.size();

                                            // heartRate takes the latest sample handled for this
                                            // day in input order, even when that sample was a
                                            // duplicate and not added.
                                            woodHeartDetailData1.setHeartRate(heart);
                                            woodHeartDetailData1.setMaxHeart(maxHeart);
                                            woodHeartDetailData1.setMinHeart(minHeart);
                                            woodHeartDetailData1.setAvgHeart(avgHeart);
                                            break;
                                        }
                                    }
                                    if (!isSave) {
                                        List<HeartDetailData> heartDetails = new ArrayList<>();
                                        heartDetails.add(upHeartDetail);
                                        HeartData newUpHeartData = new HeartData();
                                        newUpHeartData.setMid(UserOperationManager.get().getUid());
                                        newUpHeartData.setMacAddress(s);
                                        newUpHeartData.setTimestamp(heartDetailTimestamp);
                                        newUpHeartData.setDateTimes(dates);
                                        newUpHeartData.setDetailTimestamp(heartDetailTimestamp);
                                        newUpHeartData.setAvgHeart(heart);
                                        newUpHeartData.setMaxHeart(heart);
                                        newUpHeartData.setMinHeart(heart);
                                        newUpHeartData.setHeartRate(heart);
                                        newUpHeartData.setHeartDetails(heartDetails);
                                        weekHeartDetailDatas.add(newUpHeartData);
                                    }
                                } else {
                                    List<HeartDetailData> heartDetails = new ArrayList<>();
                                    heartDetails.add(upHeartDetail);
                                    HeartData newUpHeartData = new HeartData();
                                    newUpHeartData.setMid(UserOperationManager.get().getUid());
                                    newUpHeartData.setMacAddress(s);
                                    newUpHeartData.setTimestamp(heartDetailTimestamp);
                                    newUpHeartData.setDateTimes(dates);
                                    newUpHeartData.setDetailTimestamp(heartDetailTimestamp);
                                    newUpHeartData.setAvgHeart(heart);
                                    newUpHeartData.setMaxHeart(heart);
                                    newUpHeartData.setMinHeart(heart);
                                    newUpHeartData.setHeartRate(heart);
                                    newUpHeartData.setHeartDetails(heartDetails);
                                    weekHeartDetailDatas.add(newUpHeartData);
                                }
                            }
                            return weekHeartDetailDatas;
                        }).map(heartData -> {
                            // 存储心率数据
                            return saveHeartRecord(heartData);
                        })
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(data -> {
                                    Logger.logInfo(TAG7, "HeTang history heartData = " + data.toString());
                                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", data));
                                }, throwable -> {
                                }
                        ));
    }

    @Override
    public void dealHeTangOxygenData(List<HeTangOxygenRecord> oxygenSamples) {
        addDisposable(
                Flowable.<List<HeTangOxygenRecord>>just(oxygenSamples)
                        .flatMapIterable(samples -> {
                            ArrayList<OxygenData> weekOxygenDetailDatas = new ArrayList();
                            for (HeTangOxygenRecord sample : samples) {
                                int oxygen = sample.getOxygen();
                                long millis = sample.getTimestamp();
                                long timestamp = millis / 1000;
                                String dateTimes = DateUtils.formatTime(timestamp, "yyyy-MM-dd HH:mm:ss");
                                String dates = DateUtils.formatTime(timestamp, "yyyy-MM-dd");
                                long oxygenDetailTimestamp = DateUtils.parseTime(dates, "yyyy-MM-dd");
                                OxygenDetailData upOxygenDetail = new OxygenDetailData();
                                upOxygenDetail.setOxygen(oxygen);
                                upOxygenDetail.setTimestamp(timestamp);
                                upOxygenDetail.setDateTimes(dateTimes);
                                upOxygenDetail.setOxygenDetailTimestamp(oxygenDetailTimestamp);
                                upOxygenDetail.setUpload(false);
                                if (weekOxygenDetailDatas.size() > 0) {
                                    //某天的历史数据列表是否已存在对应的血氧记录
                                    boolean isSave = false;
                                    for (OxygenData woodBloodDetailData1 : weekOxygenDetailDatas) {
                                        if (woodBloodDetailData1.getTimestamp() == oxygenDetailTimestamp) {
                                            isSave = true;
                                            List<OxygenDetailData> oxygenDetailDataList = woodBloodDetailData1.getOxygenDetailDataList();
                                            if (oxygenDetailDataList != null && oxygenDetailDataList.size() > 0) {
                                                boolean isExsit = false;
                                                for (int b = 0; b < oxygenDetailDataList.size(); b++) {
                                                    OxygenDetailData savedOxygenDetail = oxygenDetailDataList.get(b);
                                                    // A sample is a duplicate only when timestamp and
                                                    // oxygen value both match, as for heart samples.
                                                    if (savedOxygenDetail.getTimestamp() == timestamp && savedOxygenDetail.getOxygen() == oxygen) {
                                                        isExsit = true;
                                                        break;
                                                    }
                                                }
                                                if (!isExsit) oxygenDetailDataList.add(upOxygenDetail);
                                            } else {
                                                if (oxygenDetailDataList == null)
                                                    oxygenDetailDataList = new ArrayList<>();
                                                oxygenDetailDataList.add(upOxygenDetail);
                                            }

                                            int minOxygen = 0;
                                            int sumOxygen = 0;
                                            int avgOxygen = 0;
                                            int maxOxygen = 0;
                                            for (int d = 0; d < oxygenDetailDataList.size(); d++) {
                                                int savedOxygen = oxygenDetailDataList.get(d).getOxygen();
                                                if (d == 0 || minOxygen > savedOxygen) {
                                                    minOxygen = savedOxygen;
                                                }
                                                if (maxOxygen < savedOxygen) {
                                                    maxOxygen = savedOxygen;
                                                }
                                                sumOxygen += savedOxygen;
                                            }
                                            // Integer division truncates, so 97, 98 and 98 give
                                            // 293 / 3 = 97.
                                            avgOxygen = oxygenDetailDataList.size() == 0 ? 0 : sumOxygen / oxygenDetailDataList.size();

                                            // As with heartRate, the day's oxygen value is the
                                            // latest sample handled for that day, whether or not
                                            // it was a duplicate.
                                            woodBloodDetailData1.setOxygen(oxygen);
                                            woodBloodDetailData1.setMaxOxygen(maxOxygen);
                                            woodBloodDetailData1.setMinOxygen(minOxygen);
                                            woodBloodDetailData1.setAvgOxygen(avgOxygen);
                                            break;
                                        }
                                    }
                                    if (!isSave) {
                                        List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
                                        oxygenDetailDataList.add(upOxygenDetail);
                                        OxygenData newUpOxygenData = new OxygenData();
                                        newUpOxygenData.setMid(UserOperationManager.get().getUid());
                                        newUpOxygenData.setMacAddress(UserOperationManager.get().getMac());
                                        newUpOxygenData.setTimestamp(oxygenDetailTimestamp);
                                        newUpOxygenData.setDateTimes(dates);
                                        newUpOxygenData.setOxygenDetailTimestamp(oxygenDetailTimestamp);
                                        newUpOxygenData.setAvgOxygen(oxygen);
                                        newUpOxygenData.setMaxOxygen(oxygen);
                                        newUpOxygenData.setMinOxygen(oxygen);
                                        newUpOxygenData.setOxygen(oxygen);
                                        newUpOxygenData.setUpload(false);
                                        newUpOxygenData.setOxygenDetailDataList(oxygenDetailDataList);
                                        weekOxygenDetailDatas.add(newUpOxygenData);
                                    }
                                } else {
                                    List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
                                    oxygenDetailDataList.add(upOxygenDetail);
                                    OxygenData newUpOxygenData = new OxygenData();
                                    newUpOxygenData.setMid(UserOperationManager.get().getUid());
                                    newUpOxygenData.setMacAddress(UserOperationManager.get().getMac());
                                    newUpOxygenData.setTimestamp(oxygenDetailTimestamp);
                                    newUpOxygenData.setDateTimes(dates);
                                    newUpOxygenData.setOxygenDetailTimestamp(oxygenDetailTimestamp);
                                    newUpOxygenData.setAvgOxygen(oxygen);
                                    newUpOxygenData.setMaxOxygen(oxygen);
                                    newUpOxygenData.setMinOxygen(oxygen);
                                    newUpOxygenData.setOxygen(oxygen);
                                    newUpOxygenData.setUpload(false);
                                    newUpOxygenData.setOxygenDetailDataList(oxygenDetailDataList);
                                    weekOxygenDetailDatas.add(newUpOxygenData);
                                }
                            }
                            return weekOxygenDetailDatas;
                        })
                        .map(oxygenDatas -> {
                            // 存储血氧数据
                            return saveOxygenData3(oxygenDatas);
                        })
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(data -> {
                                    Logger.logInfo(TAG7, "HeTang history oxygenData = " + data.toString());
                                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", data));
                                }, throwable -> {
                                }
                        ));
    }

    @Override
    public void dealHeTangSleepData(List<HeTangSleepDay> days) {
        // flatMapIterable emits each SleepData separately, so saveSleepData receives one record at
        // a time. Errors are swallowed by the empty error handler.
        addDisposable(Flowable.just(days)
                .flatMapIterable(heTangSleepDays -> {
                    List<SleepData> sleepDataList = new ArrayList<>();
                    for (HeTangSleepDay tangSleepDay : heTangSleepDays) {
                        List<HeTangSleepSegment> sleepList = tangSleepDay.getSegments();
                        // A day without segments produces no record at all.
                        if (sleepList == null || sleepList.size() <= 0) {
                            continue;
                        }
                        SleepData sleepData = new SleepData();
                        // Segment times arrive in milliseconds and are divided to seconds, the
                        // unit used for every timestamp and duration below.
                        String fallAsleepTime = DateUtils.formatTimestamp(sleepList.get(0).getStartTime() / 1000, "yyyy-MM-dd HH:mm:ss");
                        String awakeTime = DateUtils.formatTimestamp(sleepList.get(sleepList.size() - 1).getEndTime() / 1000, "yyyy-MM-dd HH:mm:ss");
                        // The record is dated by the day the last segment ends. A night running
                        // from 23:10 to 06:40 is filed under the date of 06:40.
                        String calendar = DateUtils.formatTimestamp(sleepList.get(sleepList.size() - 1).getEndTime() / 1000, "yyyy-MM-dd");
                        // Midnight of that date. It is the key of the SleepData and of each of its
                        // details.
                        long timestampZero = DateUtils.parseTimestamp(calendar, "yyyy-MM-dd");
                        int deepSleepMinutes = 0;
                        int lightSleepMinutes = 0;
                        int awakeCount = 0;
                        int awakeDuration = 0;
                        //sleep details
                        List<SleepDetailData> sleepDetails = new ArrayList<>();
                        for (int i = 0; i < sleepList.size(); i++) {
                            HeTangSleepSegment sleep = sleepList.get(i);
                            long startTimestamp = sleep.getStartTime() / 1000;
                            String startTimes = DateUtils.formatTimestamp(startTimestamp, "yyyy-MM-dd HH:mm:ss");
                            long endTimestamp = sleep.getEndTime() / 1000;
                            String endTimes = DateUtils.formatTimestamp(endTimestamp, "yyyy-MM-dd HH:mm:ss");
                            int sleepStages = sleep.getSleepStage();
                            // Durations are in seconds, so the deep, light and awake sums below
                            // hold seconds too.
                            int durationSecond = (int) (endTimestamp - startTimestamp);

                            SleepDetailData sleepDetailData = new SleepDetailData();
                            sleepDetailData.setBeginTime(startTimestamp);
                            sleepDetailData.setEndTime(endTimestamp);
                            sleepDetailData.setBeginDateTimes(startTimes);
                            sleepDetailData.setEndDateTimes(endTimes);
                            // Stage 1 maps to mode 2, stage 2 to mode 1, and any other stage
                            // counts as awake with mode 0. Each awake segment adds one to
                            // awakeCount.
                            switch (sleepStages) {
                                default://awake
                                    awakeCount++;
                                    awakeDuration += durationSecond;
                                    sleepDetailData.setSleepBeginMode(0);
                                    break;
                                case 2://light sleep
                                    lightSleepMinutes += durationSecond;
                                    sleepDetailData.setSleepBeginMode(1);
                                    break;
                                case 1://deep sleep
                                    deepSleepMinutes += durationSecond;
                                    sleepDetailData.setSleepBeginMode(2);
                                    break;
                            }
                            sleepDetailData.setSleepDuration(durationSecond);
                            sleepDetailData.setSleepDetailTimestamp(timestampZero);
                            sleepDetails.add(sleepDetailData);
                        }
                        sleepData.setMid(UserOperationManager.get().getUid());
                        sleepData.setMacAddress(UserOperationManager.get().getMac());
                        sleepData.setTimestamp(timestampZero);
                        sleepData.setDateTimes(calendar);
                        sleepData.setFallSleepTime(fallAsleepTime);
                        sleepData.setAwakeTime(awakeTime);
                        // The total excludes awake time.
                        sleepData.setTotalSleepDuration(deepSleepMinutes + lightSleepMinutes);
                        sleepData.setDeepSleepDuration(deepSleepMinutes);
                        sleepData.setLightSleepDuration(lightSleepMinutes);
                        sleepData.setAwakeDuration(awakeDuration);
                        sleepData.setAwakeCount(awakeCount);
                        sleepData.setSleepDetailTimestamp(timestampZero);
                        sleepData.setUpload(false);
                        sleepData.setSleepDetails(sleepDetails);
                        sleepDataList.add(sleepData);
                    }
                    return sleepDataList;
                })
                .map(sleepData -> {
                    return saveSleepData(sleepData);
                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sleepData -> {
                }, throwable -> {
                }));
    }

    @Override
    public void dealHeTangSportData(List<HeTangSportRecord> datas) {
        // The event is posted only when saveSportDetails returns a non-empty list.
        addDisposable(Flowable.just(datas)
                .map(list -> {
                    return saveSportDetails(list);
                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sportDetailDataList -> {
                    if (sportDetailDataList != null && sportDetailDataList.size() > 0) {
                        Logger.logInfo(TAG7, "HeTang sport history  = " + sportDetailDataList.get(0).toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                    }
                }, throwable -> {
                }));
    }

    @Override
    public void dealHeTangStepData(List<HeTangStepRecord> steps) {
        addDisposable(Flowable.just(steps)
                .flatMapIterable(stepRecords -> {
                    List<StepData> stepDataList = new ArrayList<>();
                    for (HeTangStepRecord tangStep : stepRecords) {
                        // Milliseconds to seconds, as in the sleep handler.
                        long timestamp = tangStep.getTimestamp() / 1000;
                        int step = tangStep.getStep();//steps
                        float calorie = tangStep.getCalorie();//calorie
                        float distance = tangStep.getDistance();//distance
                        String date = DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd");
                        long zeroTimestamp = DateUtils.parseTimestamp(date, "yyyy-MM-dd");
                        int hour = Integer.parseInt(DateUtils.formatTimestamp(timestamp, "HH"));
                        // Truncates to the start of the hour. 14:37:12 becomes "yyyy-MM-dd
                        // 14:00:00", which keys the hourly detail bucket.
                        String times = DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH") + ":00:00";
                        long hourTimestamp = DateUtils.parseTimestamp(times, "yyyy-MM-dd HH:mm:ss");

                        boolean isExist = false;
                        StepData existEntity = null;
                        // Only records built earlier in this same call are searched for the day;
                        // stored records are not consulted here.
                        for (int i = 0; i < stepDataList.size(); i++) {
                            if (stepDataList.get(i).getTimestamp() == zeroTimestamp) {//previously saved data  date == this date
                                isExist = true;
                                existEntity = stepDataList.get(i);
                                break;
                            }
                        }
                        StepData stepData = null;
                        List<StepDetailData> detailList = null;
                        if (!isExist) {
                            stepData = new StepData();
                            stepData.setTotalStep(step);
                            stepData.setTotalCalorie(calorie);
                            stepData.setTotalDistance(distance);
                            stepData.setDeviceType(0);
                            stepData.setTimestamp(zeroTimestamp);
                            stepData.setMid(UserOperationManager.get().getUid());
                            stepData.setMacAddress(UserOperationManager.get().getMac());
                            stepData.setStepDetailTimestamp(zeroTimestamp);
                            stepData.setDateTimes(date);
                            stepData.setUpload(false);

                            detailList = new ArrayList<>();
                        } else {//Already exist.  calculate step、calorie、distance
                            stepData = existEntity;
                            detailList = stepData.getStepDetails();

                            tangStep.setStep(tangStep.getStep() + step);
                            tangStep.setCalorie(tangStep.getCalorie() + calorie);
                            tangStep.setDistance(tangStep.getDistance() + distance);
                        }

                        boolean isHave = false;
                        //calculate step details
                        StepDetailData hourData = null;
                        // An existing day may carry a null detail list, so a fresh list is created
                        // in that case.
                        if (detailList != null) {
                            for (int i = 0; i < detailList.size(); i++) {
                                if (detailList.get(i).getTimestamp() == hourTimestamp) {
                                    hourData = detailList.get(i);
                                    isHave = true;
                                    break;
                                }
                            }
                        } else {
                            detailList = new ArrayList<>();
                        }
                        // A record for a new hour starts a bucket; one for an hour already seen
                        // adds its step, distance and calorie to that bucket.
                        if (!isHave) {
                            hourData = new StepDetailData();
                            hourData.setStepDetailTimestamp(zeroTimestamp);
                            hourData.setRealStep(step);
                            hourData.setRealCalorie(calorie);
                            hourData.setRealDistance(distance);
                            hourData.setTimestamp(hourTimestamp);
                            hourData.setUpload(false);
                            hourData.setDateTimes(times);
                            hourData.setHour(hour);

                            detailList.add(hourData);
                        } else {//Already exist
                            hourData.setRealStep(hourData.getRealStep() + step);
                            hourData.setRealDistance(hourData.getRealDistance() + distance);
                            hourData.setRealCalorie(hourData.getRealCalorie() + calorie);
                        }
                        stepData.setStepDetails(detailList);
                        stepDataList.add(stepData);
                    }
                    return stepDataList;
                })
                .map(stepData -> {
                    return saveHeTangStepDetail(stepData);
                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(stepData -> {
                }, throwable -> {
                }));
    }

    @Override
    public void dealHeTangTodayTotalData(HeTangTodayTotal total) {
        addDisposable(Flowable.just(total)
                .map(heTangTotal -> {
                    return saveTotalStepData(heTangTotal);
                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(isSave -> {
                }, throwable -> {
                }));


    }

    @Override
    public void dealHeartDetectionData(byte[] data) {
        // Layout: byte 0 is the switch, bytes 1–4 are start hour, start minute, stop hour and stop
        // minute, and byte 5 is the interval. The frame needs at least 6 bytes.
        Logger.logWithSimpleName(getClass(), "心率检测开关:" + data[0]);
        Logger.logWithSimpleName(getClass(), "心率检测开始小时:" + data[1]);
        Logger.logWithSimpleName(getClass(), "心率检测开始分钟:" + data[2]);
        Logger.logWithSimpleName(getClass(), "心率检测结束小时:" + data[3]);
        Logger.logWithSimpleName(getClass(), "心率检测结束分钟:" + data[4]);
        Logger.logWithSimpleName(getClass(), "心率检测结束间隔:" + data[5]);
        int start_hour = data[1];
        int start_minute = data[2];
        int stop_hour = data[3];
        int stop_minute = data[4];
        int frequency = data[5];
        // Bytes are signed, so values above 127 read as negative. These and out-of-range hours or
        // minutes all fall back to 0.
        if (start_hour > 23 || start_hour < 0) {
            start_hour = 0;
        }
        if (start_minute > 59 || start_minute < 0) {
            start_minute = 0;
        }
        if (stop_hour > 23 || stop_hour < 0) {
            stop_hour = 0;
        }
        if (stop_minute > 59 || stop_minute < 0) {
            stop_minute = 0;
        }
        List<String> list = LanguageUtils.getFrequencyOptions();
        boolean isSupported = false;
        for (int i = 0; i < list.size(); i++) {
            // The interval must equal one of the numeric options exactly.
            if (frequency == Integer.parseInt(list.get(i))) {
                isSupported = true;
                break;
            }
        }
        // unsupported or zero intervals fall back to 10
        if (!isSupported || frequency == 0) {
            frequency = 10;
        }
        // apply() writes asynchronously; the event below is posted without waiting for the write
        // to finish.
        SPUtils.getUserEditor(context)
                .putBoolean("HEART_SWITCH", data[0] == 1)
                .putInt("HEART_START_TIME", start_hour)
                .putInt("HEART_START_TIME_MIN", start_minute)
                .putInt("HEART_STOP_TIME", stop_hour)
                .putInt("HEART_STOP_TIME_MIN", stop_minute)
                .putInt("HEART_FREQUENCY", frequency).apply();

        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_heart_detection"));
    }

    @Override
    public void dealHistoryHeartData(byte[] data) {
        // Big-endian 16-bit payload length from bytes 3–4. The masks stop sign extension.
        // 0x01,0x0E gives 270, so 38 records and 4 trailing bytes that are ignored.
        int total = (data[3] << 8) & 0xff00 | (data[4] & 0xff);
        int count = total / 7;

        if (count <= 0) {
            return;
        }
        // A 5-byte header plus 7 bytes per record must fit in the frame; shorter frames are
        // dropped.
        if (7 * count + 5 > data.length) {
            return;
        }

        byte[] heartData = new byte[7];
        addDisposable(Flowable.just(data)
                .map(o -> parseHeartData(count, heartData, o))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(heartData1 -> {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", heartData1));
                }, throwable -> {
                }));
    }

    @Override
    public void dealHistorySleepData(byte[] data) {
        Logger.logTagged(TAG7, "history sleep  = " + ByteHexUtils.toLowerHex(data));
        int total = 0;
        // Frames shorter than 5 bytes keep total at 0, which makes count negative and returns.
        if (data.length >= 5) {
            total = (data[3] << 8) & 0xff00 | (data[4] & 0xff);
        }
        // Three bytes per entry after three leading bytes. A total of 9 gives 2; totals under 6
        // return.
        int count = (total - 3) / 3;
        if (count <= 0) {
            return;
        }
        // No scheduler is composed here, so parsing and the event run on the calling thread.
        addDisposable(Flowable.just(data)
                .map(o -> parseSleepData(o))
                .subscribe(sleepData -> {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sleep_data", sleepData));
                    Logger.logInfo(TAG7, "sleepData = " + sleepData.toString());
                }, throwable -> {
                }));
    }

    @Override
    public void dealHistorySportData(byte[] data) {
        int total = (data[3] << 8) & 0xff00 | (data[4] & 0xff);
        if (total > 0) {
            // A length that is not a multiple of 16 is a sport summary. A multiple of 16 is either
            // totals or GPS points, depending on detailPending.
            if (total % 16 != 0) {//details
                // Short frames throw on indexing and are only printed. State assigned before the
                // failing byte, such as gpsNumber, keeps its new value.
                try {
                    int type = data[5] & 0xff;
                    // The year byte counts years after 2000 and is zero-padded to two digits after
                    // "20".
                    int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", data[6]));
                    String month = String.format(Locale.ENGLISH, "%02d", data[7]);
                    String day = String.format(Locale.ENGLISH, "%02d", data[8]);
                    String hour = String.format(Locale.ENGLISH, "%02d", data[9]);
                    String minute = String.format(Locale.ENGLISH, "%02d", data[10]);
                    String second = String.format(Locale.ENGLISH, "%02d", data[11]);
                    // Four-byte fields at 12, 16, 20 and 24; 16-bit big-endian fields from 31 to
                    // 42; the GPS point count at 43. The frame must reach byte 46.
                    int durarion = LanguageUtils.readInt(data, 12);
                    int distance = LanguageUtils.readInt(data, 16);
                    int calories = LanguageUtils.readInt(data, 20);
                    int step = LanguageUtils.readInt(data, 24);
                    int maxHeart = (data[28] & 0xff);
                    int avgHeart = (data[29] & 0xff);
                    int minHeart = (data[30] & 0xff);
                    int maxPace = ((data[31] << 8) & 0xff00) | (data[32] & 0xff);
                    int avgspeed = ((data[33] << 8) & 0xff00) | (data[34] & 0xff);
                    int minPace = ((data[35] << 8) & 0xff00) | (data[36] & 0xff);
                    int pace = ((data[37] << 8) & 0xff00) | (data[38] & 0xff);
                    int avgPace = ((data[39] << 8) & 0xff00) | (data[40] & 0xff);
                    int slowestPace = ((data[41] << 8) & 0xff00) | (data[42] & 0xff);

                    String times = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                    gpsNumber = LanguageUtils.readInt(data, 43);

                    currentSportDetail = new SportDetailData();
                    currentSportDetail.setMac(UserOperationManager.get().getMac());
                    currentSportDetail.setMid(UserOperationManager.get().getUid());
                    currentSportDetail.setDuration(durarion);
                    currentSportDetail.setPace(avgPace);
                    // Integer division, with 0 when no steps are recorded.
                    currentSportDetail.setStride(step == 0 ? 0 : distance / step);
                    currentSportDetail.setCadence(avgspeed);
                    currentSportDetail.setDateTimes(times);
                    currentSportDetail.setSportTimes(DateUtils.parseTimestamp(times, "yyyy-MM-dd HH:mm:ss"));
                    currentSportDetail.setStepFrequencyDetails(minPace + "," + avgspeed + "," + maxPace);
                    currentSportDetail.setHeart(avgHeart);
                    currentSportDetail.setMaxHeart(maxHeart);
                    currentSportDetail.setMinHeart(minHeart);
                    currentSportDetail.setHeartDetails(minHeart + "," + avgHeart + "," + maxHeart);
                    // Pace seconds as minutes and seconds. 330 gives "05'30''".
                    String paceStr1 = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", slowestPace / 60, slowestPace % 60);
                    String paceStr2 = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", avgPace / 60, avgPace % 60);
                    String paceStr3 = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", pace / 60, pace % 60);
                    currentSportDetail.setPaceDetails(paceStr1 + "," + paceStr2 + "," + paceStr3);
                    currentSportDetail.setDeviceType(0);
                    currentSportDetail.setSportType(type);
                    currentSportDetail.setDistance(distance);
                    // The calorie field is divided by 1000.
                    currentSportDetail.setCalorie(calories / 1000.0);
                    currentSportDetail.setSpeed(safeDivide(distance, durarion));
                    currentSportDetail.setSpeedDetails("");
                    currentSportDetail.setStrideDetails("");
                    currentSportDetail.setAltitudeDetails("");
                    currentSportDetail.setStepNumber(step);

                    // With GPS points the record waits in currentSportDetail and is saved when the
                    // last point arrives. Without points it is saved now with hasDetail 0.
                    if (gpsNumber > 0) {
                        detailPending = true;
                    } else {
                        currentSportDetail.setSportTrajectoryDetails("");
                        currentSportDetail.setHasDetail(0);

                        // Resetting here makes the next multiple-of-16 frame read as totals.
                        gpsNumber = 0;
                        detailIndex = 0;
                        detailPending = false;

                        addDisposable(Flowable.just(currentSportDetail)
                                .map(sport -> saveSportDetailRecord(sport))
                                .compose(RxSchedulers.ioToMainThread())
                                .subscribe(sportDetailData -> {
                                    if (sportDetailData != null && sportDetailData.size() > 0) {
                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                                    }
                                }, throwable -> {
                                }));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//sport total
                if (!detailPending) {
                    addDisposable(Flowable.just(data)
                            .map(o -> parseSportData(total, o))
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(heartData -> {
                                notifySportDataReceived(heartData);
                            }, throwable -> {
                            }));
                } else {//sport details   total  = 16*n
                    // One 4-byte buffer, overwritten for each coordinate.
                    byte[] sportDetail = new byte[4];
                    // Each 16-byte point holds date and time at offsets 5–10, latitude at 13–16
                    // and longitude at 17–20. Bytes 11–12 are not read. Coordinates are divided by
                    // 1,000,000 to give degrees.
                    int count = total / 16;
                    for (int i = 0; i < count; i++) {
                        String year = String.format(Locale.ENGLISH, "20%02d", data[5 + 16 * i]);
                        String month = String.format(Locale.ENGLISH, "%02d", data[6 + 16 * i]);
                        String day = String.format(Locale.ENGLISH, "%02d", data[7 + 16 * i]);
                        String hour = String.format(Locale.ENGLISH, "%02d", data[8 + 16 * i]);
                        String minute = String.format(Locale.ENGLISH, "%02d", data[9 + 16 * i]);
                        String second = String.format(Locale.ENGLISH, "%02d", data[10 + 16 * i]);
                        System.arraycopy(data, 13 + 16 * i, sportDetail, 0, 4);
                        double lat = LanguageUtils.readCoordinate(sportDetail) / 1000000d;
                        cachedList.add(lat);
                        System.arraycopy(data, 17 + 16 * i, sportDetail, 0, 4);
                        double lon = LanguageUtils.readCoordinate(sportDetail) / 1000000d;
                        longitudes.add(lon);
                        // The trajectory string is "lat|lon," per point, with a trailing comma.
                        latLonBuffer.append(lat).append("|").append(lon).append(",");

                        String times = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                        pointTimestamps.add(DateUtils.parseTimestamp(times, "yyyy-MM-dd HH:mm:ss"));

                        detailIndex++;
                        // Points can span several frames. detailIndex counts across calls until it
                        // equals the count announced by the summary.
                        if (detailIndex == gpsNumber) {//gpsnumber
                            if (currentSportDetail != null) {
                                currentSportDetail.setSportTrajectoryDetails(latLonBuffer.toString());

                                float distance = 0.0f;
                                // Builds per-kilometre splits. The time between points accumulates
                                // in lastTimestamp. When the running distance passes 1000 m a
                                // split is appended and only the remainder is kept, so 1030 m
                                // writes a split and carries 30 m. At the final segment a split
                                // under 1000 m is appended as well.
                                for (int k = 0; k < pointTimestamps.size(); k++) {
                                    if (k < pointTimestamps.size() - 1) {
                                        lastTimestamp += ((Long) pointTimestamps.get(k + 1) - (Long) pointTimestamps.get(k));

                                        // Degrees to radians. The formula below uses radians and
                                        // an Earth radius of 6,378,137 m.
                                        double lat1 = (Double) cachedList.get(k) * Math.PI / 180.0D;
                                        double lat2 = (Double) cachedList.get(k + 1) * Math.PI / 180.0D;
                                        double lon1 = (Double) longitudes.get(k) * Math.PI / 180.0D;
                                        double lon2 = (Double) longitudes.get(k + 1) * Math.PI / 180.0D;
                                        double latDiff = Math.abs(lat1 - lat2);
                                        double lonDiff = Math.abs(lon1 - lon2);
                                        // haversine distance in meters
                                        double segmentDistance = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2.0D), 2.0D)
                                                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(lonDiff / 2.0D), 2.0D))) * 6.378137E6D;
                                        distance = (float) (segmentDistance + distance);
                                        if (distance > 1000d) {
                                            String paceStr = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", lastTimestamp / 60, lastTimestamp % 60);
                                            heartBuffer.append(paceStr).append(",");
                                            lastTimestamp = 0;
                                            distance = distance % 1000;
                                        } else {
                                            // the last item
                                            if (k == pointTimestamps.size() - 2) {
                                                String paceStr = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", lastTimestamp / 60, lastTimestamp % 60);
                                                heartBuffer.append(paceStr).append(",");
                                            }
                                        }
                                    }
                                }
                                // Empty when fewer than two points produced no split.
                                if (!TextUtils.isEmpty(heartBuffer.toString())) {
                                    currentSportDetail.setSpeedDetails(heartBuffer.toString());
                                } else {
                                    currentSportDetail.setSpeedDetails("");
                                }
                                currentSportDetail.setHasDetail(1);

                                addDisposable(Flowable.just(currentSportDetail)
                                        .map(detail -> saveSportDetailItem(detail))
                                        .compose(RxSchedulers.ioToMainThread())
                                        .subscribe(sportDetailData -> {
                                            if (sportDetailData != null && sportDetailData.size() > 0) {
                                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                                            }
                                        }, throwable -> {
                                        }));

                                // The detail already holds its strings from toString(), so
                                // clearing the buffers and lists does not alter the record being
                                // saved.
                                latLonBuffer.delete(0, latLonBuffer.length());
                                heartBuffer.delete(0, heartBuffer.length());
                                cachedList.clear();
                                longitudes.clear();
                                pointTimestamps.clear();
                                gpsNumber = 0;
                                detailIndex = 0;
                                detailPending = false;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void dealLotusHistorySportData(byte[] sportStatistics) {
        try {
            // Fixed byte layout: offset 9 is the sport type, 10 to 15 the start time, 16 to 31
            // four 4-byte ints, 32 to 34 heart bytes, 35 to 46 six 16-bit values, and 47 a 4-byte
            // GPS count. An array shorter than 51 bytes throws, and the catch below drops the
            // record with only a stack trace.
            int type = sportStatistics[9] & 0xff;
            // The device sends a two-digit year, so the "20" prefix turns byte 24 into 2024. Month
            // to second are only zero-padded, so each byte must already hold the real value.
            int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d",
                    sportStatistics[10]));
            String month = String.format(Locale.ENGLISH, "%02d",
                    sportStatistics[11]);
            String day = String.format(Locale.ENGLISH, "%02d",
                    sportStatistics[12]);
            String hour = String.format(Locale.ENGLISH, "%02d",
                    sportStatistics[13]);
            String min = String.format(Locale.ENGLISH, "%02d",
                    sportStatistics[14]);
            String sec = String.format(Locale.ENGLISH, "%02d",
                    sportStatistics[15]);
            int duration = LanguageUtils.bytesToInt(sportStatistics, 16);
            int distance = LanguageUtils.bytesToInt(sportStatistics, 20);
            int kilo = LanguageUtils.bytesToInt(sportStatistics, 24);
            int step = LanguageUtils.bytesToInt(sportStatistics, 28);
            // Masking with 0xff reads the byte as unsigned, so 0xB4 becomes 180 rather than -76.
            int maxHeart = sportStatistics[32] & 0xff;
            int avgHeart = sportStatistics[33] & 0xff;
            int minHeart = sportStatistics[34] & 0xff;
            // Each 16-bit value is high byte first: bytes 0x01, 0x2C give 256 + 44 = 300.
            int maxFrequency = (sportStatistics[35] << 8 & 0xff00)
                    + (sportStatistics[36] & 0xff);
            int avgFrequency = (sportStatistics[37] << 8 & 0xff00)
                    + (sportStatistics[38] & 0xff);
            int minFrequency = (sportStatistics[39] << 8 & 0xff00)
                    + (sportStatistics[40] & 0xff);
            int maxPace = (sportStatistics[41] << 8 & 0xff00)
                    + (sportStatistics[42] & 0xff);
            int avgPace = (sportStatistics[43] << 8 & 0xff00)
                    + (sportStatistics[44] & 0xff);
            int minPace = (sportStatistics[45] << 8 & 0xff00)
                    + (sportStatistics[46] & 0xff);
            String date = year + "-" + month + "-" + day + " " + hour + ":"
                    + min + ":" + sec;
            // Stored in the field, not a local, because a positive count leaves this record
            // waiting for GPS detail instead of saving it here.
            gpsNumber = LanguageUtils.bytesToInt(sportStatistics, 47);
            currentSportDetail = new SportDetailData();
            currentSportDetail.setMac(UserOperationManager.get().getMac());
            currentSportDetail.setMid(UserOperationManager.get().getUid());
            currentSportDetail.setDuration(duration);
            // 配速
            currentSportDetail.setPace(avgPace);
            // 步幅
            currentSportDetail.setStride(step==0?0:distance / step);
            // 步频
            currentSportDetail.setCadence(avgFrequency);
            currentSportDetail.setDateTimes(date);
            currentSportDetail.setSportTimes(
                    DateUtils.dateToTimestamp(date, "yyyy-MM-dd HH:mm:ss"));
            // 最小，平均，最大步频
            String stepFrequencyDetails = minFrequency + "," + avgFrequency +
                    "," + maxFrequency;
            currentSportDetail.setStepFrequencyDetails(stepFrequencyDetails);
            // 平均心跳数
            currentSportDetail.setHeart(avgHeart);
            // 最小心跳数
            currentSportDetail.setMinHeart(minHeart);
            // 最大心跳数
            currentSportDetail.setMaxHeart(maxHeart);
            // 心率详情
            String heartDetails = minHeart + "," + avgHeart + "," + maxHeart;
            currentSportDetail.setHeartDetails(heartDetails);
            // 配速
            String minPaceTime = String.format(Locale.ENGLISH, "%1$02d'%2$02d''",
                    minPace / 60, minPace % 60);
            String avgPaceTime = String.format(Locale.ENGLISH, "%1$02d'%2$02d''",
                    avgPace / 60, avgPace % 60);
            String maxPaceTime = String.format(Locale.ENGLISH, "%1$02d'%2$02d''",
                    maxPace / 60, maxPace % 60);
            String paceDetails = minPaceTime + "," + avgPaceTime + "," + maxPaceTime;
            currentSportDetail.setPaceDetails(paceDetails);
            // 运动方式
            currentSportDetail.setDeviceType(0);
            currentSportDetail.setSportType(type);
            currentSportDetail.setDistance(distance);
            // The raw value is divided by 1000: 12345 is stored as 12.345. The sport history path
            // below stores its calories undivided.
            currentSportDetail.setCalorie(kilo / 1000.0);
            // 速度
            currentSportDetail.setSpeed(safeDivide(distance, duration));
            currentSportDetail.setSpeedDetails("");
            // 步幅
            currentSportDetail.setStrideDetails("");
            // 海拔
            currentSportDetail.setAltitudeDetails("");
            // 步数
            currentSportDetail.setStepNumber(step);
            // With no GPS points the record is complete, so the detail state is reset and the
            // record is saved now.
            if (gpsNumber <= 0) {
                currentSportDetail.setSportTrajectoryDetails("");
                currentSportDetail.setHasDetail(0);
                detailIndex = 0;
                gpsNumber = 0;
                detailPending = false;
                addDisposable(Flowable.just(currentSportDetail)
                                .map(s -> saveSportDetailEntry(s))
                                .compose(RxSchedulers.ioToMainThread())
                                .subscribe(s -> {
                                    // The sport event is broadcast only when the save returned a
                                    // non-empty list. Save errors are swallowed.
                                    if (s != null && s.size() > 0) {
                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                                    }
                                }, e -> {
                                }));
            } else {
                // The record stays in currentSportDetail unsaved. Anything that clears or
                // overwrites that field before the GPS detail arrives loses it.
                detailPending = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dealMY24HourBloodData(CRPBloodPressureInfo crpBloodPressureInfo) {
        // The empty string only triggers the stream, so buildBloodData runs on the io scheduler.
        // Its result is posted on the main thread.
        addDisposable(Flowable.just("")
                        .map(s -> buildBloodData(crpBloodPressureInfo, s))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real blood = " +
                                        s1.toString());
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMY24HourOxygenData(CRPBloodOxygenInfo crpBloodOxygenInfo) {
        addDisposable(Flowable.just(crpBloodOxygenInfo)
                        .map(crpBloodOxygenInfo1 -> buildOxygenData(crpBloodOxygenInfo1))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real oxygen = " +
                                        s1.toString());
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYAlarmClockData(List list) {
        // 验证设备返回的msg是否重复请求
        if (currentToken != null && currentToken.equals(list.toString())) {
            return;
        }
        currentToken = list.toString();
        List<AlarmClockData> alarmClockDataList = new ArrayList<>();
        String mac = UserOperationManager.get().getMac();
        int mid = UserOperationManager.get().getUid();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int i = 0; i < list.size(); i++) {
            // Every element must be a CRPAlarmInfo, or the cast throws on the calling thread. This
            // method has no catch and no Rx wrapper.
            CRPAlarmInfo alarmInfo = (CRPAlarmInfo) list.get(i);
            AlarmClockData data = new AlarmClockData();
            int hour = alarmInfo.getHour();
            int min = alarmInfo.getMinute();
            // An hour outside 0..23 or a minute outside 0..59 is stored as 0 rather than rejected.
            if (hour > 23 || hour < 0) {
                hour = 0;
            }
            if (min > 59 || min < 0) {
                min = 0;
            }
            int repeat = alarmInfo.getRepeatMode();
            // The repeat mode is padded to seven binary digits. The first six are reversed and the
            // seventh is kept last: 3 gives "0000011", then "100000" + "1" = "1000001". A value
            // above 127 yields more than seven digits, and only the first seven are used.
            String binary = String.format("%7s", Integer.toBinaryString(repeat)).
                    replace(' ', '0');
            StringBuffer reversed = new StringBuffer(binary.substring(0, 6)).reverse();
            String rtm = reversed + binary.substring(6, 7);
            data.setId((long) alarmInfo.getId());
            // 标签
            data.setRemind("0");
            // 时间
            data.setTime(String.format(Locale.ENGLISH, "%02d", hour) + ":" +
                    String.format(Locale.ENGLISH, "%02d", min));
            data.setCycle(rtm);
            data.setMac(mac);
            data.setMid(mid);
            data.setType(alarmInfo.isEnable() ? "1" : "0");
            // The alarm time always carries today's date, whatever day the alarm next fires.
            data.setAlarm_time(date.format(new Date()) + " " +
                    String.format(Locale.ENGLISH, "%02d", hour) + ":" +
                    String.format(Locale.ENGLISH, "%02d", min));
            data.setUpload("0");
            alarmClockDataList.add(data);
        }

        // Runs synchronously on the calling thread, before the change event is posted.
        ((HealthDataApi4) model).saveAlarmClockDataToDao(mid, mac, alarmClockDataList);
        // 通知闹钟数据已变更
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_alarm_clock"));
    }

    @Override
    public void dealMYBandConfig(String s, String s2) {
        // Unbound devices go through binding. Bound devices reuse the stored firmware code.
        boolean bindStatus = (boolean) SPUtils.getUserPreference(
                context, "bind_device", false);
        if (!bindStatus) {
            checkNetAndBindDeviceWithType(8, s2, "FEEA", s);
        } else {
            // The stored code must be numeric. A non-numeric value makes parseInt throw here, with
            // no catch.
            int bindCode = Integer.parseInt(
                    (String) SPUtils.getPreference(
                            context, "FIRMWARE_INFO",
                            "FIRMWARE_CODE",
                            "0"));
            onBoundFirmwareInfo(8, bindCode, "FEEA", s);
        }
    }

    @Override
    public void dealMYHistoryBloodData(List<CRPHistoryBloodPressureInfo> list) {
        // Each record is built and broadcast separately. An error ends the stream silently, and
        // later records are not processed.
        addDisposable(Flowable.fromIterable(list)
                        .map(crpHistoryBloodPressureInfo -> buildHistoryBloodData(crpHistoryBloodPressureInfo))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real blood = " +
                                        s1.toString());
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYHistoryHeartData(CRPHeartRateInfo crpHeartRateInfo) {
        addDisposable(Flowable.just(crpHeartRateInfo)
                        .map(s -> buildHeartData(s))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYHistoryOxygenData(List<CRPHistoryBloodOxygenInfo> list) {
        // As with blood history, one failing record ends the stream, and later records are neither
        // built nor broadcast.
        addDisposable(Flowable.fromIterable(list)
                        .map(crpHistoryBloodOxygenInfo -> buildHistoryOxygenData(crpHistoryBloodOxygenInfo))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real oxygen = " +
                                        s1.toString());
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYHistorySleepData(CRPHistoryDay crpHistoryDay, CRPSleepInfo crpSleepInfo) {
        Logger.logTagged(TAG7, "history sleep  = " + crpSleepInfo);
        // There is no scheduler switch here, so the build and the event post run on the calling
        // thread. The event is posted without a null check.
        addDisposable(Flowable.just(crpSleepInfo)
                        .map(s -> buildSleepData(crpSleepInfo, s))
                        .subscribe(s1 -> {
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sleep_data", s1));
                            Logger.logInfo(TAG7, "sleepData = " + s1.toString());
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYHistoryStepData(CRPHistoryDay crpHistoryDay, CRPStepsCategoryInfo crpStepsCategoryInfo, CRPStepInfo crpStepInfo) {
        // Like sleep, this builds and posts on the calling thread.
        addDisposable(Flowable.just(crpStepsCategoryInfo)
                        .map(s -> buildStepData(crpStepsCategoryInfo, crpStepInfo, s))
                        .subscribe(s1 -> {
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", s1));
                            Logger.logInfo(TAG7, "stepData8 = " + s1.toString());
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYRealBloodData(int i, int i2) {
        addDisposable(Flowable.just("")
                        .map(s -> buildBloodPressureData(i, i2, s))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real blood = " +
                                        s1.toString());
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYRealHeartData(int i) {
        // Zero or negative heart readings are dropped without building or broadcasting anything.
        if (i > 0) {
            Logger.logInfo(TAG7, "heart = " + i);
            addDisposable(Flowable.just(i)
                            .map(integer -> buildHeartData(0, integer))
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(s1 -> {
                                Logger.logTagged(TAG7, "real heart = " +
                                        s1.toString());
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", s1));
                            }, e -> {
                            }));
        }
    }

    @Override
    public void dealMYRealOxygenData(int i) {
        addDisposable(Flowable.just(i)
                        .map(integer -> buildOxygenData(integer))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real oxygen = " +
                                        s1.toString());
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYSportHistoryData(CRPTrainingInfo crpTrainingInfo) {
        if (crpTrainingInfo == null) {
            return;
        }
        try {
            int sportType =
                    SportTypeMY.conversionSportType(crpTrainingInfo.getType()).getValue();
            // 秒
            long startTime = crpTrainingInfo.getStartTime() / 1000;
            // 秒
            int duration = crpTrainingInfo.getValidTime();
            int distance = crpTrainingInfo.getDistance();
            int kilo = crpTrainingInfo.getCalories();
            // 步数
            int step = crpTrainingInfo.getSteps();
            int avgHeart = 0;
            // 每分钟的心率
            StringBuffer heartList = new StringBuffer();
            int maxHeart = 0;
            int minHeart = 0;
            List<Integer> dataList = crpTrainingInfo.getHrList();
            if (dataList != null) {
                Iterator<Integer> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    int heart = iterator.next();
                    // Zero readings are removed first, so the 0 used below as "not yet set" never
                    // collides with a real value.
                    if (heart == 0) {
                        iterator.remove();
                    }
                }
                // One value is sampled per whole minute of valid time. A duration under 60 seconds
                // gives count 0, so no heart data is kept and the averages stay 0.
                int count = duration / 60;
                // j is the stride between samples. For 600 seconds and 25 readings, count is 10
                // and j is 2, so indices 0, 2, ..., 18 are used. There must be at least count
                // non-zero readings, or get throws and the outer catch drops the whole record.
                int j = count == 0 ? 1 : dataList.size()/count;
                if (j<1){
                    j = 1;
                }
                int sumHeart = 0;
                for (int i = 0; i < count; i++) {
                    int heart = dataList.get(i*j);
                    // The first sampled value seeds both min and max.
                    maxHeart = maxHeart == 0 ? heart : maxHeart;
                    minHeart = minHeart == 0 ? heart : minHeart;
                    maxHeart = Math.max(maxHeart, heart);
                    minHeart = Math.min(minHeart, heart);
                    sumHeart += heart;
                    // 拼凑心率值
                    heartList.append(heart);
                    if (i != count - 1) {
                        heartList.append(",");
                    }
                }
                // 平均心率
                avgHeart = count != 0 ? sumHeart / count : 0;
            }

            String sportDate = DateUtils.timestampToDate(startTime, "yyyy-MM-dd HH:mm:ss");
            currentSportDetail = new SportDetailData();
            currentSportDetail.setMac(UserOperationManager.get().getMac());
            currentSportDetail.setMid(UserOperationManager.get().getUid());
            currentSportDetail.setDuration(duration);
            // 步幅
            currentSportDetail.setStride(step==0?0:distance/step);
            currentSportDetail.setDateTimes(sportDate);
            currentSportDetail.setSportTimes(startTime);
            // 平均心跳数
            currentSportDetail.setHeart(avgHeart);
            // 最小心跳数
            currentSportDetail.setMinHeart(minHeart);
            // 最大心跳数
            currentSportDetail.setMaxHeart(maxHeart);
            // 心率详情
            currentSportDetail.setHeartDetails(heartList.toString());
            // 运动方式
            currentSportDetail.setDeviceType(0);
            currentSportDetail.setSportType(sportType);
            currentSportDetail.setDistance(distance);
            // Calories are stored as received. The Lotus path stores them divided by 1000.
            currentSportDetail.setCalorie(kilo);
            // 速度
            currentSportDetail.setSpeed(safeDivide(distance, duration));
            currentSportDetail.setSpeedDetails("");
            // 步幅
            currentSportDetail.setStrideDetails("");
            // 海拔
            currentSportDetail.setAltitudeDetails("");
            // 步数
            currentSportDetail.setStepNumber(step);
            // 设置轨迹详情为空
            currentSportDetail.setSportTrajectoryDetails("");
            // 设置没有详情数据可以上传
            currentSportDetail.setHasDetail(0);

            addDisposable(Flowable.just(currentSportDetail)
                            .map(sportDetailData -> saveSportDetail(sportDetailData))
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(s1 -> {
                                if (s1 != null && s1.size() > 0) {
                                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                                }
                            }, e -> {
                            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dealMtkHistoryBloodData(String[] bloodPressureStr) {
        addDisposable(Flowable.just(bloodPressureStr)
                        .flatMapIterable(strings -> {
                            List<BloodData> entityList = new ArrayList<>();
                            // The first two array entries are skipped. Each later entry is "date
                            // time|sbp|dbp".
                            for (int i = 2; i < strings.length; i++) {
                                // The pipe is escaped because split takes a regex.
                                String[] bloodStr =
                                        strings[i].split("\\|");
                                int sbp = 0;
                                int dbp = 0;
                                // Month and day are zero-padded so that same-day entries share one
                                // key: "yyyy-7-3 08:30:00" gives "yyyy-07-03".
                                String currentDay =
                                        bloodStr[0].split(" ")[0].split("-")[0] + "-" +
                                                String.format(Locale.ENGLISH, "%02d", Integer.parseInt(bloodStr[0].split(" ")[0].split("-")[1])) + "-" +
                                                String.format(Locale.ENGLISH, "%02d", Integer.parseInt(bloodStr[0].split(" ")[0].split("-")[2]));
                                String detailDate =
                                        bloodStr[0];
                                String sbpStr =
                                        bloodStr[1];
                                String dbpStr =
                                        bloodStr[2];
                                // 跳过空值和非正值
                                if (TextUtils.isEmpty(sbpStr) || Integer.valueOf(sbpStr) <= 0 ||
                                        TextUtils.isEmpty(dbpStr) || Integer.valueOf(dbpStr) <= 0) {
                                    continue;
                                }
                                sbp = Integer.parseInt(sbpStr);
                                dbp = Integer.parseInt(dbpStr);
                                long currentDaytimestamps =
                                        DateUtils.dayToTimestamp(currentDay);
                                long detailDateTimestamps =
                                        DateUtils.dateToTimestamp(detailDate, "yyyy-MM-dd HH:mm:ss");
                                String mac =
                                        UserOperationManager.get().getMac();
                                BloodDetailData detailEntity =
                                        new BloodDetailData();
                                detailEntity.setTimestamp(detailDateTimestamps);
                                detailEntity.setDateTimes(detailDate);
                                detailEntity.setBloodDetailTimestamp(currentDaytimestamps);
                                detailEntity.setSBP(sbp);
                                detailEntity.setDBP(dbp);
                                boolean found = false;
                                if (entityList.size() > 0) {
                                    for (BloodData data :
                                            entityList) {
                                        // 判断是否同一天的
                                        if (data.getTimestamp() == currentDaytimestamps) {
                                            List<BloodDetailData> temp = data.getBloodDetails();
                                            if (temp != null && temp.size() > 0) {
                                                boolean detailFound =
                                                        false;
                                                for (int j = 0; j < temp.size(); j++) {
                                                    // A detail with the same timestamp, SBP and DBP as
                                                    // an existing one is a duplicate and is not added
                                                    // again.
                                                    if (temp.get(j).getTimestamp() == detailDateTimestamps &&
                                                            temp.get(j).getSBP() == sbp &&
                                                            temp.get(j).getDBP() == dbp) {
                                                        detailFound = true;
                                                        break;
                                                    }
                                                }
                                                if (!detailFound)
                                                    temp.add(detailEntity);
                                            } else {
                                                if (temp == null)
                                                    temp = new ArrayList<>();
                                                temp.add(detailEntity);
                                            }
                                            // The daily averages are recomputed over all of that
                                            // day's details, with integer division: SBP 120 and
                                            // 131 average to 125.
                                            int sumDP = 0;
                                            int sumSP = 0;
                                            for (int j = 0;
                                                 j < temp.size();
                                                 j++) {
                                                int dp = temp.get(j).getDBP();
                                                int sp = temp.get(j).getSBP();
                                                sumDP += dp;
                                                sumSP += sp;
                                            }
                                            int avgDP = temp.size() == 0 ? 0 :
                                                    sumDP / temp.size();
                                            int avgSP = temp.size() == 0 ? 0 :
                                                    sumSP / temp.size();
                                            data.setAvgDBP(avgDP);
                                            data.setAvgSBP(avgSP);
                                            found = true;
                                            break;
                                        }
                                    }
                                }

                                // The first reading of a day is also that day's average.
                                if (!found) {
                                    List<BloodDetailData> bloodDetails =
                                            new ArrayList<>();
                                    bloodDetails.add(detailEntity);
                                    BloodData tempEntity =
                                            new BloodData();
                                    tempEntity.setMid(UserOperationManager.get().getUid());
                                    tempEntity.setMacAddress(mac);
                                    tempEntity.setTimestamp(currentDaytimestamps);
                                    tempEntity.setDateTimes(currentDay);
                                    tempEntity.setBloodDetailTimestamp(currentDaytimestamps);
                                    tempEntity.setAvgSBP(sbp);
                                    tempEntity.setAvgDBP(dbp);
                                    tempEntity.setBloodDetails(bloodDetails);
                                    entityList.add(tempEntity);
                                }
                            }
                            return entityList;
                        })
                        .map(bloodData -> saveBloodData(bloodData))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s -> {

                        }, e -> {
                        }));
    }

    @Override
    public void dealMtkHistoryStepData(String[] split) {
        addDisposable(Flowable.just(split)
                .flatMapIterable(new Function<String[], Iterable<StepData>>() {
                    @Override
                    public Iterable<StepData> apply(String[] strings) throws Exception {
                        List<StepData> list = new ArrayList<>();
                        // The first two array elements are skipped, and only elements containing
                        // "|" are parsed. Fields are date|step|distance|calorie; distance comes
                        // before calorie. A record with fewer than four fields throws and ends the
                        // whole batch.
                        for (int i = 2; i < strings.length; i++) {
                            if (strings[i].contains("|")) {
                                String[] split = strings[i].split("\\|");
                                String mDate = split[0];
                                String mStep = split[1];
                                String mColorieStr = split[3];
                                String mDistanceStr = split[2];
                                long timestamp = DateUtils.getDayTimestamp(mDate);
                                String mac = UserOperationManager.get().getMac();
                                StepData stepData = new StepData();
                                stepData.setMid(UserOperationManager.get().getUid());
                                stepData.setMacAddress(mac);
                                stepData.setDeviceType(1);
                                stepData.setTimestamp(timestamp);
                                stepData.setDateTimes( mDate);
                                stepData.setStepDetailTimestamp(timestamp);
                                int mStepInt = 0;
                                if (!TextUtils.isEmpty(mStep)) {
                                    mStepInt = Integer.parseInt(mStep);
                                }
                                double mCalorie = 0;
                                // mColorie有乘10 所以再除10
                                if (!TextUtils.isEmpty(mColorieStr)) {
                                    // The device sends calories times 10, e.g. "1234" becomes
                                    // 123.4 before rounding to two decimals.
                                    double f = Double.parseDouble(mColorieStr) / 10.0;
                                    mCalorie = Double.parseDouble(LocaleUtils.formatDecimal( 2, f + ""));
                                }
                                // mDistance有乘10000 所以再除10000
                                double mDistance = 0;
                                if (!TextUtils.isEmpty(mDistanceStr)) {
                                    // The device sends distance times 10000, e.g. "12345" becomes
                                    // 1.2345, which is then kept to two decimals.
                                    double f = Double.parseDouble(mDistanceStr) / 10000.0;
                                    mDistance = Double.parseDouble(LocaleUtils.formatDecimal(2, f + ""));
                                }
                                stepData.setTotalStep(mStepInt);
                                stepData.setTotalCalorie(mCalorie);
                                stepData.setTotalDistance(mDistance);
                                // History records carry day totals only, so the step detail list
                                // is left empty.
                                stepData.setStepDetails(new ArrayList<>());
                                list.add(stepData);
                            }

                        }
                        return list;
                    }
                })
                .map(stepData -> {
                    // Each day is saved before it is posted. The posted object is the one returned
                    // by the save.
                    return saveRealStepData2(stepData);
                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(stepData -> {
                    // History and real-time step data use the same event name, so listeners get
                    // both through one channel.
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
                    LogUtils.logTagged(TAG7,"stepData3 = "+stepData.toString());
                }, Throwable -> {


                }));


    }

    @Override
    public void dealMtkRealBloodData(String[] split) {
        // The payload is the third element. Parse failures reach the empty error handler, and
        // nothing is posted.
        addDisposable(Flowable.just(split[2])
                .map(str -> parseBloodData(str))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(bloodData -> {
                    LogUtils.logTagged(TAG7,"mtk real blood = "+bloodData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", bloodData));
                }, Throwable -> {

                }));


    }

    @Override
    public void dealMtkHistoryHeartData(String[] heartDataArray) {
        addDisposable(Flowable.just(heartDataArray)
                .flatMapIterable(new Function<String[], Iterable<HeartData>>() {
                    @Override
                    public Iterable<HeartData> apply(String[] strings) throws Exception {

                        List<HeartData> list = new ArrayList<>();

                        for (int i = 2; i < strings.length; i++) {
                            String[] split = strings[i].split("\\|");
                            // The date part is rebuilt as year-MM-dd with month and day padded to
                            // two digits, e.g. month "3" becomes "03". The year is kept as sent.
                            String mHeartDate = split[0].split(" ")[0].split("-")[0] + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split(" ")[0].split("-")[1])) + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split(" ")[0].split("-")[2]));
                            LogUtils.logTagged(TAG7,"heartDay = "+mHeartDate);
                            // Minute and second are padded to two digits. The hour is kept as
                            // sent.
                            String mHeartTime = split[0].split(" ")[1].split(":")[0] + ":" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split(" ")[1].split(":")[1])) + ":" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split(" ")[1].split(":")[2]));
                            LogUtils.logTagged(TAG7,"heartTime = "+mHeartTime);
                            String hearts = split[1];
                            LogUtils.logTagged(TAG7,"hearts = "+hearts);
                            // Integer.valueOf throws on non-numeric text. That ends the whole
                            // stream, and the empty error handler drops the rest of the batch
                            // silently.
                            if (TextUtils.isEmpty(hearts) || Integer.valueOf(hearts) <= 0) {
                                //处理离线数据 心率没效数据并没有value
                                //心跳数值解析非法过滤掉
                            } else {
                                int heart = Integer.parseInt(hearts);
                                // The day-start timestamp is the grouping key for a day, and
                                // timestamp2 is the exact reading time used for detail dedupe.
                                long timestamp = DateUtils.getDayTimestamp(mHeartDate);
                                long timestamp2 = DateUtils.parseTimestamp(mHeartDate + " " + mHeartTime, "yyyy-MM-dd HH:mm:ss");
                                String mac = UserOperationManager.get().getMac();
                                HeartDetailData heartDetailData = new HeartDetailData();
                                heartDetailData.setHeart(heart);
                                heartDetailData.setTimestamp(timestamp2);
                                heartDetailData.setDateTimes(mHeartDate + " " + mHeartTime);
                                heartDetailData.setDetailTimestamp(timestamp);
                                boolean isSameDayData = false;
                                if (list.size() > 0) {
                                    for (HeartData heartDataTemp : list) {
//                                            根据时间戳 判断是否有同一天的数据 如果存在添加不存在的就新建Data
                                        if (heartDataTemp.getTimestamp() == timestamp) {
                                            isSameDayData = true;
                                            List<HeartDetailData> heartDetailDataTempList = heartDataTemp.getHeartDetails();
                                            if (heartDetailDataTempList != null && heartDetailDataTempList.size() > 0) {
                                                //保证顺序排序
                                                Collections.sort(heartDetailDataTempList);
//                                                          去重
                                                boolean isRepeatDetailData = false;
                                                for (HeartDetailData heartDetailDataTemp : heartDetailDataTempList) {
                                                    // A reading is a duplicate only if both the exact
                                                    // time and the value match. The same time with a
                                                    // different value is kept as a second detail.
                                                    if (heartDetailDataTemp.getTimestamp() == timestamp2 && heartDetailDataTemp.getHeart() == heart) {
                                                        isRepeatDetailData = true;
                                                        break;
                                                    }
                                                }
                                                if (!isRepeatDetailData) {
                                                    heartDetailDataTempList.add(heartDetailData);
                                                }
                                            } else {
                                                if (heartDetailDataTempList == null) {
                                                    heartDetailDataTempList = new ArrayList();
                                                }
                                                heartDetailDataTempList.add(heartDetailData);
                                            }
                                            int minHeart = 0;
                                            int maxHeart = 0;
                                            int avgHeart = 0;
                                            int sum = 0;
                                            for (int j = 0; j < heartDetailDataTempList.size(); j++) {
                                                int heartEach = heartDetailDataTempList.get(j).getHeart();
                                                // Min starts from the first element. Max can start
                                                // at 0 because only values above 0 get this far.
                                                // Example: 60, 72 and 90 give min 60, max 90 and avg
                                                // 222 / 3 = 74 (integer division truncates).
                                                if (j == 0 || minHeart > heartEach) {
                                                    minHeart = heartEach;
                                                }
                                                if (maxHeart < heartEach) {
                                                    maxHeart = heartEach;
                                                }
                                                sum += heartEach;
                                            }
                                            if (heartDetailDataTempList.size() != 0) {
                                                avgHeart = sum / heartDetailDataTempList.size();
                                            }
                                            // The heart rate field holds the latest parsed
                                            // reading, not the average.
                                            heartDataTemp.setHeartRate(heart);
                                            heartDataTemp.setMaxHeart(maxHeart);
                                            heartDataTemp.setMinHeart(minHeart);
                                            heartDataTemp.setAvgHeart(avgHeart);
                                            break;
                                        }
                                    }
                                }

                                // The first reading of a day seeds avg, max and min with that
                                // single value.
                                if (!isSameDayData) {
                                    List<HeartDetailData> heartDetailDataList = new ArrayList<>();
                                    heartDetailDataList.add(heartDetailData);
                                    HeartData heartData = new HeartData();
                                    heartData.setMid(UserOperationManager.get().getUid());
                                    heartData.setMacAddress(mac);
                                    heartData.setTimestamp(timestamp);
                                    heartData.setDateTimes(mHeartDate );
                                    heartData.setDetailTimestamp(timestamp);
                                    heartData.setAvgHeart(heart);
                                    heartData.setMaxHeart(heart);
                                    heartData.setMinHeart(heart);
                                    heartData.setHeartRate(heart);
                                    heartData.setHeartDetails(heartDetailDataList);
                                    list.add(heartData);
                                }
                            }
                        }
                        return list;
                    }
                })
                .map(heartData -> {
                    return saveHeartData(heartData);
                })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(heartData -> {
                    //刷新当天心率
                    refreshTodayHeart(heartData);

                })
                .subscribe(heartData -> {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", heartData));
                    LogUtils.logInfo(TAG7,"heartData = "+heartData.toString());
                }, Throwable -> {
                }));


    }

    @Override
    public void dealMtkHistoryOxygenData(String[] oxygenArray) {
        addDisposable(Flowable.just(oxygenArray)
                .flatMapIterable(new Function<String[], Iterable<OxygenData>>() {
                    @Override
                    public Iterable<OxygenData> apply(String[] strings) throws Exception {

                        List<OxygenData> list = new ArrayList<>();

                        for (int i = 2; i < strings.length; i++) {
                            String[] split = strings[i].split("\\|");
                            String mOxygenDate = split[0].split(" ")[0].split("-")[0] + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split(" ")[0].split("-")[1])) + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split(" ")[0].split("-")[2]));
                            // The detail time is the raw first field, unpadded. Only the day key
                            // below is normalized.
                            String mOxygenTime = split[0];
                            String mOxygen = split[1];

                            if (TextUtils.isEmpty(mOxygen) || Integer.valueOf(mOxygen) <= 0) {
                                //血氧数值解析非法过滤掉
                            } else {
                                int Oxygen = Integer.parseInt(mOxygen);
                                long timestamp = DateUtils.getDayTimestamp(mOxygenDate);
                                long timestamp2 = DateUtils.parseTimestamp(mOxygenTime, "yyyy-MM-dd HH:mm:ss");

                                String mac = UserOperationManager.get().getMac();
                                OxygenDetailData OxygenDetailData = new OxygenDetailData();
                                OxygenDetailData.setTimestamp(timestamp2);
                                OxygenDetailData.setDateTimes( mOxygenTime);
                                OxygenDetailData.setOxygenDetailTimestamp(timestamp);
                                OxygenDetailData.setOxygen(Oxygen);
                                boolean isSameDayData = false;
                                if (list.size() > 0) {
                                    for (OxygenData OxygenDataTemp : list) {
//                                            根据时间戳 判断是否有同一天的数据 如果存在添加不存在的就新建Data
                                        if (OxygenDataTemp.getTimestamp() == timestamp) {
                                            isSameDayData = true;
                                            List<OxygenDetailData> OxygenDetailDataTempList = OxygenDataTemp.getOxygenDetailDataList();
                                            if (OxygenDetailDataTempList != null && OxygenDetailDataTempList.size() > 0) {
//                                                          去重
                                                boolean isRepeatDetailData = false;
                                                for (OxygenDetailData OxygenDetailDataTemp : OxygenDetailDataTempList) {
                                                    if (OxygenDetailDataTemp.getTimestamp() == timestamp2 && OxygenDetailDataTemp.getOxygen() == Oxygen) {
                                                        isRepeatDetailData = true;
                                                        break;
                                                    }
                                                }
                                                if (!isRepeatDetailData) {
                                                    OxygenDetailDataTempList.add(OxygenDetailData);
                                                }
                                            } else {
                                                if (OxygenDetailDataTempList == null) {
                                                    OxygenDetailDataTempList = new ArrayList();
                                                }
                                                OxygenDetailDataTempList.add(OxygenDetailData);
                                            }
                                            int avgOxygen = 0;
                                            int sum = 0;
                                            for (int j = 0; j < OxygenDetailDataTempList.size(); j++) {
                                                int OxygenEach = OxygenDetailDataTempList.get(j).getOxygen();
                                                sum += OxygenEach;
                                            }
                                            if (OxygenDetailDataTempList.size() == 0) {
                                                avgOxygen = 0;
                                            } else {
                                                // Integer average: 95, 97 and 98 give 290 / 3 = 96.
                                                avgOxygen = sum / OxygenDetailDataTempList.size();
                                            }
                                            OxygenDataTemp.setOxygen(avgOxygen);
                                            OxygenDataTemp.setAvgOxygen(avgOxygen);
                                            // Once a day has a second reading, min and max are set
                                            // to 0 and only the average is kept. A day with one
                                            // reading keeps its value in all three fields.
                                            OxygenDataTemp.setMaxOxygen(0);
                                            OxygenDataTemp.setMinOxygen(0);
                                            break;
                                        }
                                    }
                                }

                                if (!isSameDayData) {
                                    List<OxygenDetailData> OxygenDetailDataList = new ArrayList<>();
                                    OxygenDetailDataList.add(OxygenDetailData);
                                    OxygenData OxygenData = new OxygenData();
                                    OxygenData.setMid(UserOperationManager.get().getUid());
                                    OxygenData.setMacAddress(mac);
                                    OxygenData.setTimestamp(timestamp);
                                    OxygenData.setDateTimes(mOxygenDate);
                                    OxygenData.setOxygenDetailTimestamp(timestamp);
                                    OxygenData.setMinOxygen(Oxygen);
                                    OxygenData.setMaxOxygen(Oxygen);
                                    OxygenData.setOxygen(Oxygen);
                                    OxygenData.setAvgOxygen(Oxygen);
                                    OxygenData.setOxygenDetailDataList(OxygenDetailDataList);
                                    list.add(OxygenData);
                                }
                            }
                        }
                        return list;
                    }
                })
                .map(OxygenData -> {
                    return saveOxygenData(OxygenData);
                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(OxygenData -> {
                }, Throwable -> {

                }));

    }

    @Override
    public void dealMtkRealHeartData(String[] split) {
        // The payload is the third element. A parse failure is swallowed, and no event is posted.
        addDisposable(Flowable.just(split[2])
                .map(str -> parseRealHeart(str))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(heart -> {
                    LogUtils.logTagged(TAG7,"mtk real heart = "+heart.toString() );
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_real_heart_data", heart));
                }, Throwable -> {

                }));


    }

    @Override
    public void dealMtkRealOxygenData(String[] split) {
        addDisposable(Flowable.just(split[2])
                .map(str -> parseRealOxygen(str))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(oxygen -> {
                    LogUtils.logTagged(TAG7,"mtk real oxygen = "+oxygen.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", oxygen));
                }, Throwable -> {

                }));


    }

    @Override
    public void dealMtkRealStepData(String[] split) {
        // Real-time steps are posted under the same event name as history steps.
        addDisposable(Flowable.just(split[2])
                .map(str -> parseRealStep(str))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(stepData -> {
                    LogUtils.logTagged(TAG7,"stepData5 = "+stepData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
                }, Throwable -> {

                }));


    }

    @Override
    public void dealMtkSegmentationSleepData(String[] sll) {
        addDisposable(Flowable.just(sll)
                .flatMapIterable(new Function<String[], Iterable<SleepData>>() {
                    @Override
                    public Iterable<SleepData> apply(String[] strings) throws Exception {
                        List<SleepData> list = new ArrayList<>();

                        // Records are read in consecutive pairs: record i gives the start date,
                        // time and mode, and record i + 1 gives the end. So the last record only
                        // ever acts as an end, and the input order must be chronological.
                        for (int i = 0; i < strings.length; i++) {
                            if (i + 1 == strings.length) {
                                break;
                            }
                            String str = strings[i];

                            String[] splitCopy =  str.split("\\|");
                            String nextStr = strings[i + 1];
                            // Both the current record and the next one must split into exactly
                            // date|time|mode. Otherwise this pair is skipped, but the next record
                            // can still start its own pair.
                            if (splitCopy.length != 3 || nextStr.split("\\|").length != 3) {
                                continue;
                            }
                            str= str.replace("|", ",");
                            nextStr= nextStr.replace("|", ",");
                            // "|" is swapped for "," and the string is split on ",". The
                            // three-field check above only counted "|" splits.
                            String [] split = str.split(",");
                            String[] nextSplit = nextStr.split(",");

                            String mSleepDate = split[0].split("-")[0] + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split("-")[1])) + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[0].split("-")[2]));
                            long timestamp = DateUtils.getDayTimestamp(mSleepDate);

                            // 开始时间
                            String mSleepBeginTime = split[1];
                            // 开始小时
                            int nightTimeInt = Integer.parseInt(mSleepBeginTime.split(":")[0]);
                            // 睡眠模式
                            String mSleepByType = split[2];
                            // 下一行为结束时间
                            String mSleepEndDate = nextSplit[0].split("-")[0] + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(nextSplit[0].split("-")[1])) + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(nextSplit[0].split("-")[2]));
                            // end is the day start of the end date. It keys the day aggregate and
                            // is checked against the begin day below.
                            long end = DateUtils.getDayTimestamp(mSleepEndDate);
                            // 结束时间
                            String mSleepEndTime = nextSplit[1];
                            long beginTime = DateUtils.parseTimestamp(mSleepDate + " " + mSleepBeginTime, "yyyy-MM-dd HH:mm");
                            long endTime = DateUtils.parseTimestamp(mSleepEndDate + " " + mSleepEndTime, "yyyy-MM-dd HH:mm");
                            long nineOClock = DateUtils.parseTimestamp(mSleepEndDate + " 09:00", "yyyy-MM-dd HH:mm");

                            long duration = endTime - beginTime;
                            // 间隔时间大于48个小时的不添加
                            if (duration > 172800L) {
                                continue;
                            }
                            if (duration <= 0) {
                                LogUtils.logWarning(TAG7,"间隔时间小于0");
                                continue;
                            }

                            // 开始小时在12点到18点之间的不显示
                            if (nightTimeInt >= 12 && nightTimeInt <= 18) {
                                continue;
                            }

                            // Both values are day starts in seconds. An end day one day after the
                            // begin day gives 86400 and is kept. An end day two or more days later
                            // is dropped.
                            if (end - timestamp > 86400) {
                                //完整意义的睡眠数据大于一天的不添加
                                LogUtils.logWarning(TAG7,"大于一天 = " + mSleepDate + " ; " + mSleepEndDate);
                                continue;
                            }
//                                            不是同一天且9点过了 就不加
                            if (!mSleepDate.equals(mSleepEndDate) && endTime > nineOClock) {
                                LogUtils.logWarning(TAG7,"且结束小时大于9点时 = " + mSleepDate + " ; " + mSleepEndDate);
                                continue;
                            }
                            if (duration < 0) {
                                duration = 0;
                            }
                            String mac = UserOperationManager.get().getMac();
                            SleepDetailData sleepDetailData = new SleepDetailData();
                            sleepDetailData.setSleepBeginMode(Integer.parseInt(mSleepByType));
                            sleepDetailData.setSleepDuration(duration);
                            sleepDetailData.setEndTime(endTime);
                            sleepDetailData.setBeginTime(beginTime);
                            sleepDetailData.setBeginDateTimes( mSleepDate + " " + mSleepBeginTime);
                            sleepDetailData.setEndDateTimes(mSleepEndDate + " " + mSleepEndTime);
                            sleepDetailData.setSleepDetailTimestamp(end);
                            SleepData sleepData = new SleepData();

                            List<SleepDetailData> sleepDetailDataList = new ArrayList<>();
                            //                               查找对应sleepData有没有相同时间戳 有就用原来的
                            boolean isHasSleepData = false;
                            int foundIndex = 0;
                            for (int j = 0; j < list.size(); j++) {
                                // Segments are grouped by the day they end on, not the day they
                                // start. A night that begins in the evening is stored under the
                                // next morning's date.
                                if (list.get(j).getTimestamp() == end) {
                                    isHasSleepData = true;
                                    foundIndex = j;
                                    sleepData = list.get(j);
                                    List<SleepDetailData> sleepDetailDataTempList = sleepData.getSleepDetails();
                                    // The day's existing details are copied into a fresh list, the
                                    // new detail is appended, and the list is set back on the same
                                    // object. list.set then stores that same object at its index.
                                    sleepDetailDataList.addAll(sleepDetailDataTempList);
                                    break;
                                }
                            }
                            //                               没有就新建
                            int mode = Integer.parseInt(mSleepByType);
                            if (!isHasSleepData) {
                                sleepData.setMid(UserOperationManager.get().getUid());
                                sleepData.setMacAddress(mac);
                                sleepData.setTimestamp(end);
                                sleepData.setDateTimes(DateUtils.formatTimestamp(end, "yyyy-MM-dd"));
                                sleepData.setSleepDetailTimestamp(end);
                                // Only the first kept segment of a day sets the fall-asleep time,
                                // so it depends on input order.
                                sleepData.setFallSleepTime(mSleepBeginTime);
                            }
                            //                               不管有没有时间戳相同的数据都添加进入扫描到的数据 主要是睡眠拼接不同段的状态数据
                            sleepData.setTotalSleepDuration(sleepData.getTotalSleepDuration() + (int) (duration));
                            // Mode 0 adds awake time, adds one to the awake count and moves the
                            // awake time to this segment's end. Modes 1 and 2 add light and deep
                            // time. Any other mode only adds to the total.
                            if (mode == 0) {
                                sleepData.setAwakeDuration(sleepData.getAwakeDuration() + (int) (duration));
                                sleepData.setAwakeCount(sleepData.getAwakeCount() + 1);
                                sleepData.setAwakeTime(mSleepEndTime + ":00");
                            } else if (mode == 1) {
                                sleepData.setLightSleepDuration(sleepData.getLightSleepDuration() + (int) (duration));
                            } else if (mode == 2) {
                                sleepData.setDeepSleepDuration(sleepData.getDeepSleepDuration() + (int) (duration));
                            }
                            sleepDetailDataList.add(sleepDetailData);
                            sleepData.setSleepDetails(sleepDetailDataList);
                            //                               没有就新建
                            if (!isHasSleepData) {
                                list.add(sleepData);
                            } else {
                                list.set(foundIndex, sleepData);
                            }
                        }
                        return list;
                    }
                })
                .map(sleepData -> {

                    // Each day aggregate is saved and then posted once after the scheduler switch.
                    // An exception from parsing or saving ends the stream silently.
                    return saveSleepData2(sleepData);

                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sleepData -> {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sleep_data", sleepData));
                }, Throwable -> {


                }));

    }

    @Override
    public void dealMtkSegmentationStepData(String[] strings) {
        // Each day is emitted separately and saved through saveMtkHistoryStepData on the io
        // scheduler. The subscriber only logs, and errors are dropped.
        Disposable disposable = Flowable.just(strings)
                .flatMapIterable(s -> {
                    ArrayList<StepData> holders = new ArrayList<>();

                    for (String core : strings) {
                        String[] coords = core.split("\\|");
                        // Only records with exactly seven '|'-separated fields are used, and
                        // others are skipped silently. Field 0 is the date, and field 1 is a time
                        // whose part before ':' is the hour. Fields 3 to 5 are steps, distance and
                        // calorie, and an empty numeric field counts as 0.
                        if (coords.length == 7) {
                            String year = coords[0];
                            String hour = coords[1];
                            int step = 0;
                            double stride = 0;
                            double distance = 0;
                            double onestep = 0;
                            double wear = 0;

                            if (!TextUtils.isEmpty(coords[3])) {
                                step = Integer.parseInt(coords[3]);
                            }
                            if (!TextUtils.isEmpty(coords[4])) {
                                stride = Double.parseDouble(coords[4]);
                                // Raw distance is divided by 10000 and rounded to two decimals, so
                                // 123456 gives 12.35. Calorie below is divided by 10, so 245 gives
                                // 24.5.
                                distance = Double.parseDouble(LanguageUtils.roundToDecimal(2, stride / 10000 + ""));
                            }
                            if (!TextUtils.isEmpty(coords[5])) {
                                onestep = Double.parseDouble(coords[5]);
                                wear = Double.parseDouble(LanguageUtils.roundToDecimal(2, onestep / 10 + ""));
                            }

                            long yearTimestamp = DateUtils.parseDate(year);
                            int hourTime = Integer.parseInt(hour.split(":")[0]);
                            // The timestamp is aligned to the start of the hour, so a time of
                            // "7:45" yields hour 7 and "07:00:00".
                            String dateTime = year + " " + String.format(Locale.ENGLISH, "%02d", hourTime) + ":00:00";
                            long timestamp = DateUtils.parseDateTime(dateTime, "yyyy-MM-dd HH:mm:ss");
                            String macAddress = UserOperationManager.get().getMac();

                            StepDetailData tacticDetailData = new StepDetailData();
                            tacticDetailData.setRealStep(step);
                            tacticDetailData.setRealCalorie(wear);
                            tacticDetailData.setRealDistance(distance);
                            tacticDetailData.setTimestamp(timestamp);

                            tacticDetailData.setDateTimes(dateTime);
                            tacticDetailData.setHour(hourTime);
                            tacticDetailData.setStepDetailTimestamp(yearTimestamp);

                            // Records are grouped into one StepData per day, matched by the day's
                            // start timestamp. A repeated hour within a day adds its steps,
                            // calorie and distance to the existing hour entry, and a new hour is
                            // appended. The day totals grow by the record's values in either case.
                            boolean trunk = false;
                            if (holders.size() > 0) {
                                for (StepData tacticData : holders) {
                                    if (tacticData.getTimestamp() == yearTimestamp) {
                                        List<StepDetailData> stepDetail = tacticData.getStepDetails();
                                        if (stepDetail != null && stepDetail.size() > 0) {
                                            boolean exists = false;

                                            for (int i = 0; i < stepDetail.size(); i++) {
                                                StepDetailData stepDetailData = stepDetail.get(i);
                                                if (stepDetailData.getHour() == tacticDetailData.getHour()) {
                                                    // 存在的话，做一次步数的叠加
                                                    int realStep = stepDetailData.getRealStep() + tacticDetailData.getRealStep();
                                                    double realCalorie = stepDetailData.getRealCalorie() + tacticDetailData.getRealCalorie();
                                                    double realDistance = stepDetailData.getRealDistance() + tacticDetailData.getRealDistance();

                                                    stepDetailData.setTimestamp(tacticDetailData.getTimestamp());
                                                    stepDetailData.setRealStep(realStep);
                                                    stepDetailData.setRealCalorie(realCalorie);
                                                    stepDetailData.setRealDistance(realDistance);
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                            if (exists) {
                                                trunk = true;
                                                tacticData.setTotalStep(tacticData.getTotalStep() + step);
                                                tacticData.setTotalDistance(tacticData.getTotalDistance() + distance);
                                                tacticData.setTotalCalorie(tacticData.getTotalCalorie() + wear);
                                                tacticData.setStepDetails(stepDetail);
                                                break;
                                            }
                                            stepDetail.add(tacticDetailData);
                                            tacticData.setTotalStep(tacticData.getTotalStep() + step);
                                            tacticData.setTotalDistance(tacticData.getTotalDistance() + distance);
                                            tacticData.setTotalCalorie(tacticData.getTotalCalorie() + wear);
                                        } else {
                                            if (stepDetail == null) {
                                                stepDetail = new ArrayList<>();
                                            }
                                            stepDetail.add(tacticDetailData);
                                            tacticData.setTotalStep(tacticData.getTotalStep() + step);
                                            tacticData.setTotalDistance(tacticData.getTotalDistance() + distance);
                                            tacticData.setTotalCalorie(tacticData.getTotalCalorie() + wear);
                                        }
                                        tacticData.setStepDetails(stepDetail);
                                        trunk = true;
                                        break;
                                    }
                                }
                                // trunk means the record went into an existing day, so no new
                                // StepData is created for it.
                                if (trunk) {
                                    continue;
                                }
                            }

                            List<StepDetailData> stepDetails = new ArrayList<>();
                            stepDetails.add(tacticDetailData);

                            StepData data = new StepData();
                            data.setMid(UserOperationManager.get().getUid());
                            data.setMacAddress(macAddress);
                            data.setStepDetailTimestamp(yearTimestamp);
                            // Step history built here is tagged device type 1, while the sport
                            // records in this class use 0.
                            data.setDeviceType(1);
                            data.setTimestamp(yearTimestamp);
                            data.setDateTimes(year);
                            data.setTotalStep(step);
                            data.setTotalCalorie(wear);
                            data.setTotalDistance(distance);
                            data.setStepDetails(stepDetails);
                            holders.add(data);
                        }
                    }


                    return holders;
                })
                .map(tacticData -> saveMtkHistoryStepData(tacticData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(tacticData -> {
                    Logger.logInfo(TAG7, "stepData4 = " + tacticData.toString());
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void dealMtkSportData(String[] mtkData) {
        Disposable disposable = Flowable.just(mtkData)
                .map(m -> saveSportDetailFromStrings(m))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(m -> {
                    // The sport-data event is posted only when the save returned at least one
                    // record.
                    if (m != null && m.size() > 0) {
                        Logger.logInfo(TAG7, "mtk sport data = " + m.get(0).toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void dealNewFRKHistorySportData(AtkL1Packet response){
        byte[] data = response.getPayload();
        int dataSize = response.getDataLength();
        Logger.logTagged(TAG7, "atk history sport len = " + dataSize);
        // The payload must hold at least 44 bytes, because the last field read, the GPS point
        // count, occupies bytes 40 to 43. Shorter payloads return before any pending state
        // changes.
        if (dataSize < 44){
            return;
        }

        int type = data[0] & 0xFF;
        int subType = LanguageUtils.readUInt16(data, 1);
        int mainType = 0;
        // 在sportCodeMap中根据type和subType查找对应的运动类型
        for (Map.Entry<String, Pair<Integer, Integer>> entry : SportType.sportCodeMap.entrySet()) {
            Pair<Integer, Integer> value = entry.getValue();
            if (value.first == type && value.second == subType) {
                mainType = Integer.parseInt(entry.getKey());
                break;
            }
        }

        // The year byte holds only the last two digits, and the "20" prefix turns 7 into 2007.
        // Locale.ENGLISH keeps ASCII digits, so the assembled text parses with "yyyy-MM-dd
        // HH:mm:ss".
        int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", data[3]));
        String month = String.format(Locale.ENGLISH, "%02d", data[4]);
        String day = String.format(Locale.ENGLISH, "%02d", data[5]);
        String hour = String.format(Locale.ENGLISH, "%02d", data[6]);
        String minute = String.format(Locale.ENGLISH, "%02d", data[7]);
        String second = String.format(Locale.ENGLISH, "%02d", data[8]);
        int duration = LanguageUtils.readInt32(data, 9);
        int distance = LanguageUtils.readInt32(data, 13);
        int calorie = LanguageUtils.readInt32(data, 17);
        int stride = LanguageUtils.readInt32(data, 21);

        int heartMax = data[25] & 0xFF;
        int heart = data[26] & 0xFF;
        int heartMin = data[27] & 0xFF;
        int stepFrequencyMax = LanguageUtils.readUInt16(data, 28);
        int stepFrequency = LanguageUtils.readUInt16(data, 30);
        int stepFrequencyMin = LanguageUtils.readUInt16(data, 32);
        int paceMax = LanguageUtils.readUInt16(data, 34);
        int avgPace = LanguageUtils.readUInt16(data, 36);
        int paceMin = LanguageUtils.readUInt16(data, 38);

        String dateTimes = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":"
                + second;

        gpsNumber = LanguageUtils.readInt32(data, 40);
        Logger.logWarning(TAG7, "gpsNumber:" + gpsNumber);
        currentSportDetail = new SportDetailData();
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        currentSportDetail.setDuration(duration);
        currentSportDetail.setPace(avgPace);
        // Field 21 is also stored by setStepNumber, so stride is distance divided by that count in
        // integer arithmetic. A zero count yields 0 instead of an ArithmeticException. For
        // example, 5000 and 4000 give 1.
        currentSportDetail.setStride(stride == 0 ? 0 : (distance / stride));
        currentSportDetail.setCadence(stepFrequency);
        currentSportDetail.setDateTimes(dateTimes);
        currentSportDetail.setSportTimes(DateUtils.parseDateTime(dateTimes, "yyyy-MM-dd HH:mm:ss"));

        currentSportDetail.setStepFrequencyDetails(stepFrequencyMin + "," + stepFrequency + "," + stepFrequencyMax);
        currentSportDetail.setHeart(heart);
        currentSportDetail.setMaxHeart(heartMax);
        currentSportDetail.setMinHeart(heartMin);
        currentSportDetail.setHeartDetails(heartMin + "," + heart + "," + heartMax);
        // Pace arrives in seconds and is shown as minutes and seconds, so 330 gives 05'30''. This
        // detail string is ordered min, average, max.
        String paceMin2 = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", paceMin/60, paceMin%60);
        String paceAvg = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", avgPace/60, avgPace%60);
        String paceMax2 = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", paceMax/60, paceMax%60);
        currentSportDetail.setPaceDetails(paceMin2 + "," + paceAvg + "," + paceMax2);
        currentSportDetail.setDeviceType(0);
        currentSportDetail.setSportType(mainType);
        currentSportDetail.setDistance((double) distance);
        // Calorie arrives in thousandths, so 123456 becomes 123.456.
        currentSportDetail.setCalorie(calorie / 1000.0);
        currentSportDetail.setSpeed(safeDivide((double) distance, (double) duration));
        currentSportDetail.setSpeedDetails("");
        currentSportDetail.setStrideDetails("");
        currentSportDetail.setAltitudeDetails("");
        currentSportDetail.setStepNumber(stride);
        Logger.logWarning(TAG7, "SportDetailData:" + currentSportDetail.toString());
        // A session with GPS points is not saved here. It stays in currentSportDetail with
        // detailPending set. Without points, the detail state is reset and the record is saved at
        // once with hasDetail 0, and the sport-data event is posted only if the save returns
        // records.
        if (gpsNumber <= 0) {
            currentSportDetail.setSportTrajectoryDetails("");
            currentSportDetail.setHasDetail(0);
            detailIndex = 0;
            gpsNumber = 0;
            detailPending = false;
            Disposable disposable = Flowable.just(currentSportDetail)
                    .map(m -> saveSportDetail3(m))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(m -> {
                        if (m != null && m.size() > 0) {
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                        }
                    }, throwable -> {
                    });
            addDisposable(disposable);
        } else {
            detailPending = true;
        }

    }

    @Override
    public void dealNewHistorySportData(byte[] response) {
        // Bytes 3 and 4 hold a big-endian command, and only 0x0033 is handled. Most fields below
        // sit five bytes later than in the FRK payload and are read big-endian.
        int command = ((response[3] << 8) & 0xff00) | (response[4] & 0xff);
        Logger.logInfo(TAG7, "dealNewHistorySportData");
        if (command == 0x0033) {
            // 当前运动类型
            try {
                int type = response[5] & 0xFF;
                int subType = ((response[6] << 8) & 0xff00) + (response[7] & 0xff);
                int mainType = 0;
                // 在sportCodeMap中根据type和subType查找对应的运动类型
                for (Map.Entry<String, Pair<Integer, Integer>> entry : SportType.sportCodeMap.entrySet()) {
                    Pair<Integer, Integer> value = entry.getValue();
                    if (value.first == type && value.second == subType) {
                        mainType = Integer.parseInt(entry.getKey());
                        break;
                    }
                }


                int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", response[8]));
                String month = String.format(Locale.ENGLISH, "%02d", response[9]);
                String day = String.format(Locale.ENGLISH, "%02d", response[10]);
                String hour = String.format(Locale.ENGLISH, "%02d", response[11]);
                String minute = String.format(Locale.ENGLISH, "%02d", response[12]);
                String second = String.format(Locale.ENGLISH, "%02d", response[13]);
                int duration = LanguageUtils.readInt32BE(response, 14);
                int distance = LanguageUtils.readInt32BE(response, 18);
                int calorie = LanguageUtils.readInt32BE(response, 22);
                int stride = LanguageUtils.readInt32BE(response, 26);
                int heartMax = response[30] & 0xFF;
                int heart = response[31] & 0xFF;
                int heartMin = response[32] & 0xFF;
                byte stepFrequencyMax = response[33];
                byte stepFrequency = response[34];
                int cadence = (response[35] << 8) & 0xff00 | (response[36] & 0xff);
                byte avgPace = response[37];
                byte paceMax = response[38];
                int paceMin = (response[39] << 8) & 0xff00 | (response[40] & 0xff);
                int avgPace2 = (response[41] << 8) & 0xff00 | (response[42] & 0xff);
                int paceMax2 = (response[43] << 8) & 0xff00 | (response[44] & 0xff);

                String dateTimes = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":"
                        + second;

                long startTimes = DateUtils.parseDefaultDateTime(dateTimes);
                // Samples are selected between the start time and start time plus duration. The
                // heart, step and calorie detail strings list one value per sample, joined by
                // commas with no trailing comma.
                List<SportExtraData> listExtra = ((HealthDataApi4) model).querySportExtraToDao(UserOperationManager.get().getUid(),
                        UserOperationManager.get().getMac(), startTimes, (startTimes + duration));

                StringBuffer heartData = new StringBuffer();
                StringBuffer stepData = new StringBuffer();
                StringBuffer calorieData = new StringBuffer();
                int step = 0;
                int step2 = 0;
                double calorie2 = 0;
                ServerUserInfo userInfo1 = UserOperationManager.get().getServerUserInfo();
                int height = 155;
                // These defaults apply only when no server user info exists. Of them, only weight
                // feeds the calorie formula.
                int weight = 60;
                int gender = 1;
                if (userInfo1 != null) {
                    if (userInfo1.getHeight() < 120) {
                        height = 155;
                    } else {
                        height = userInfo1.getHeight();
                    }
                    weight = (int) userInfo1.getWeight();
                    gender = userInfo1.getGender();
                }
                for (int i = 0; i < listExtra.size(); i++) {
                    SportExtraData extraData = listExtra.get(i);
                    heartData.append(extraData.getHeart());
                    step2 = extraData.getStepNumber();
                    // The device reports a running step total per sample, so each entry stores the
                    // increase since the previous sample. A drop is clamped to 0, and the first
                    // sample keeps its raw value. Totals 100, 130, 125 give 100, 30, 0.
                    step = step2-step;
                    if (step < 0){
                        step = 0;
                    }
                    stepData.append(step);

                    // Calories per step depend only on weight here. At 60 kg, (60 - 15) * 0.000693
                    // + 0.005895 = 0.03708, so 30 steps give 1.1124, stored as 1.112. Formatting
                    // with Locale.ENGLISH keeps a dot separator, so parseDouble accepts the text.
                    calorie2 = ((weight - 15.0F) * 0.000693 + 0.005895);
                    double data = Double.parseDouble(String.format(Locale.ENGLISH, "%1$.3f", calorie2 * step)); // 小数点后3位
                    calorieData.append(data);
                    if (i != listExtra.size() - 1) {
                        heartData.append(",");
                        stepData.append(",");
                        calorieData.append(",");
                    }
                    step = step2;
                }

                // The GPS count occupies bytes 45 to 48. A shorter array throws here, after the
                // extra-data query but before currentSportDetail is replaced, and the catch only
                // prints the exception.
                gpsNumber = LanguageUtils.readInt32BE(response, 45);

                currentSportDetail = new SportDetailData();
                currentSportDetail.setMac(UserOperationManager.get().getMac());
                currentSportDetail.setMid(UserOperationManager.get().getUid());
                currentSportDetail.setDuration(duration);
                currentSportDetail.setPace(avgPace2);
                currentSportDetail.setStride(stride == 0 ? 0 : (distance / stride));
                currentSportDetail.setCadence(cadence);
                currentSportDetail.setDateTimes(dateTimes);
                currentSportDetail.setSportTimes(DateUtils.parseDateTime(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                currentSportDetail.setCalorieDetails(calorieData.toString());
                currentSportDetail.setStepFrequencyDetails(stepData.toString());
                currentSportDetail.setHeart(heart);
                currentSportDetail.setMinHeart(heartMin);
                currentSportDetail.setMaxHeart(heartMax);
                currentSportDetail.setHeartDetails(heartData.toString());
                String paceMax2Text = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", paceMax2/60, paceMax2%60);
                String avgPace2Text = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", avgPace2/60, avgPace2%60);
                String paceMinText = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", paceMin/60, paceMin%60);
                // Here the pace detail string is ordered max, average, min.
                currentSportDetail.setPaceDetails(paceMax2Text + "," + avgPace2Text + "," + paceMinText);
                currentSportDetail.setDeviceType(0);
                currentSportDetail.setSportType(mainType);
                currentSportDetail.setDistance((double) distance);
                currentSportDetail.setCalorie(calorie / 1000.0);
                currentSportDetail.setSpeed(safeDivide((double) distance, (double) duration));
                currentSportDetail.setSpeedDetails("");
                currentSportDetail.setStrideDetails("");
                currentSportDetail.setAltitudeDetails("");
                currentSportDetail.setStepNumber(stride);

                // Same rule as the FRK path: the record is saved now only when there are no GPS
                // points, otherwise it is held in currentSportDetail with detailPending set.
                if (gpsNumber <= 0) {
                    currentSportDetail.setSportTrajectoryDetails("");
                    currentSportDetail.setHasDetail(0);
                    detailIndex = 0;
                    gpsNumber = 0;
                    detailPending = false;
                    Logger.logInfo(TAG7, "mSportDetailData = " + currentSportDetail.toString());
                    Disposable disposable = Flowable.just(currentSportDetail)
                            .map(m -> saveSportDetailRecord2(m))
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(m -> {
                                if (m != null && m.size() > 0) {
                                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                                }
                            }, throwable -> {
                            });
                    addDisposable(disposable);
                } else {
                    detailPending = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 手环历史步数
    @Override
    public void dealNewHistoryStepData(byte[] response) {
        // No scheduler is composed here, so parsing and the event post run on the calling thread.
        Disposable disposable = Flowable.just(response)
                .map(r -> parseBleStepHistoryWithHour(r))
                .subscribe(stepData -> {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
                    Logger.logInfo(TAG7, "stepData1 = " + stepData.toString());
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void dealNotifyData(byte[] data) {
        Logger.logWithSimpleName(getClass(), "提醒模式:" + data[0]);
        byte reminderMode = data[0];
        // Only modes 1 to 3 are kept. Anything else, including a negative signed byte, is stored
        // as 3.
        if (reminderMode > 0x03 || reminderMode < 0x01) {
            reminderMode = 0x03;
        }
        SPUtils.putUserValue(context, "ALARM_MODE", (int) reminderMode);
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_reminder_mode"));
    }

    @Override
    public void dealRealBloodData(byte[] data) {
        Disposable disposable = Flowable.just(data)
                .map(bytes -> saveRealtimeBloodDataV2(bytes))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(bloodData -> {
                    // A null result from the save means no event is posted.
                    if (bloodData != null) {
                        Logger.logTagged(TAG7, "real blood = " + bloodData.toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", bloodData));
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void dealRealGlucoseData(byte[] data) {
        Disposable disposable = Flowable.just(data)
                .map(bytes -> saveRealtimeGlucose(data, bytes))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(glucoseData -> {
                    if (glucoseData != null) {
                        Logger.logTagged(TAG7, "real oxygen = " + glucoseData.toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_glucose_data", glucoseData));
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void dealRealHeartData(byte[] data) {
        int heart = data[5] & 0xff;
        int status = 0;
        // The status byte at index 6 is optional, and without it status stays 0.
        if (data.length >= 7){
            status = data[6] & 0xff;
            Logger.logInfo(TAG7, "state = " + status);
        }
        if (heart > 0){
            // status is reassigned above, so a final copy is needed for the lambda to capture it.
            // A heart value of 0 is neither saved nor announced.
            final int afterState = status;
            Logger.logInfo(TAG7, "heart = " + heart);
            Disposable disposable = Flowable.just(data)
                    .map(bytes -> saveRealtimeHeart(heart, afterState, bytes))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(heartData -> {
                        Logger.logTagged(TAG7, "real heart = " + heartData.toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", heartData));
                    }, throwable -> {
                    });
            addDisposable(disposable);
        }
    }

    @Override
    public void dealRealOxygenData(byte[] data) {
        Disposable disposable = Flowable.just(data)
                .map(bytes -> saveRealtimeOxygen(data, bytes))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(oxygenData -> {
                    if (oxygenData != null) {
                        Logger.logTagged(TAG7, "real oxygen = " + oxygenData.toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", oxygenData));
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void dealRealStepData(byte[] data) {
        Disposable disposable = Flowable.just(data)
                .map(bytes -> saveRealtimeStep(bytes))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(stepData -> {
                    Logger.logTagged(TAG7, "stepData2 = " + stepData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void dealSedentaryData(byte[] dataWithOutTitle) {
        // The payload needs at least eight bytes. A shorter array throws
        // ArrayIndexOutOfBoundsException while logging, before anything is stored.
        Logger.logWithSimpleName(getClass(), "久坐开关:" + dataWithOutTitle[0]);
        Logger.logWithSimpleName(getClass(), "久坐开始时间:" + dataWithOutTitle[1]);
        Logger.logWithSimpleName(getClass(), "久坐结束时间:" + dataWithOutTitle[2]);
        Logger.logWithSimpleName(getClass(), "久坐重复:" + LanguageUtils
                .toBinaryString(dataWithOutTitle[3])
                .substring(0, 7));
        if (WearBleManager.getInstance().getDeviceType() == 3) {
            // Java bytes are signed, so each byte is masked before combining to stop sign
            // extension. Device type 3 sends the high byte first and other types send the low byte
            // first. For bytes 0x01, 0x2C, type 3 reads 300 and other types read 11265.
            Logger.logWithSimpleName(getClass(), "久坐时间:" + ((dataWithOutTitle[4] << 8) & 0xFF00 | dataWithOutTitle[5] & 0xFF));
            Logger.logWithSimpleName(getClass(), "久坐阈值:" + ((dataWithOutTitle[6] << 8) & 0xFF00 | dataWithOutTitle[7] & 0xFF));
        } else {
            Logger.logWithSimpleName(getClass(), "久坐时间:" + ((dataWithOutTitle[5] << 8) & 0xFF00 | dataWithOutTitle[4] & 0xFF));
            Logger.logWithSimpleName(getClass(), "久坐阈值:" + ((dataWithOutTitle[7] << 8) & 0xFF00 | dataWithOutTitle[6] & 0xFF));
        }

        // The hours are read from signed bytes, so values above 127 come out negative. The range
        // check below resets anything outside 0 to 23 to 0.
        int sit_start_time = dataWithOutTitle[1];
        int sit_stop_time = dataWithOutTitle[2];
        // byte order of the two 16-bit values depends on the device type
        int sit_time;
        int sit_step;
        if (WearBleManager.getInstance().getDeviceType() == 3) {
            // This must decode the same way as the log lines above. Changing only one of the two
            // branches makes the stored value differ from the logged one.
            sit_time = ((dataWithOutTitle[4] << 8) & 0xFF00 | dataWithOutTitle[5] & 0xFF);
            sit_step = ((dataWithOutTitle[6] << 8) & 0xFF00 | dataWithOutTitle[7] & 0xFF);
        } else {
            sit_time = ((dataWithOutTitle[5] << 8) & 0xFF00 | dataWithOutTitle[4] & 0xFF);
            sit_step = ((dataWithOutTitle[7] << 8) & 0xFF00 | dataWithOutTitle[6] & 0xFF);
        }

        if (sit_start_time > 23 || sit_start_time < 0) {
            sit_start_time = 0;
        }
        if (sit_stop_time > 23 || sit_stop_time < 0) {
            sit_stop_time = 0;
        }
        List<String> sitList = LanguageUtils.getSitTimeOptions();
        List<String> steps = LanguageUtils.getSitStepOptions();
        boolean has = false;
        for (int i = 0; i < sitList.size(); i++) {
            // Every option string must parse as an int, or this throws before any setting is
            // stored.
            if (sit_time == Integer.parseInt(sitList.get(i))) {
                has = true;
                break;
            }
        }
        // The time falls back to 30 when the device value is not one of the offered options. It
        // also falls back when the value is 0, even if 0 were an option.
        if (!has || sit_time == 0) {
            sit_time = 30;
        }
        boolean has_step = false;
        for (int i = 0; i < steps.size(); i++) {
            if (sit_step == Integer.parseInt(steps.get(i))) {
                has_step = true;
                break;
            }
        }
        // The step threshold follows the same rule as the time, falling back to 100 when it is
        // unlisted or 0.
        if (!has_step || sit_step == 0) {
            sit_step = 100;
        }
        // The repeat value is stored as the first seven characters of the byte's binary string.
        // toBinaryString must return at least seven characters or substring throws.
        SPUtils.getUserEditor(context).putString("SIT_REPEAT_WEEK", LanguageUtils.toBinaryString(dataWithOutTitle[3])
                .substring(0, 7)).putBoolean("SIT_SWITCH", dataWithOutTitle[0] == 1)
                .putInt("SIT_START_TIME", sit_start_time)
                .putInt("SIT_STOP_TIME", sit_stop_time)
                .putInt("SIT_TIME", sit_time)
                .putInt("SIT_STEP", sit_step)
                .apply();
        // The event is posted only after all six values have been put and applied, so anything
        // reacting to it reads the new settings.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_sit_sedentary"));
    }

    @Override
    public void dealSportHistoryData(List sportDetailDataList) {
        addDisposable(Flowable.just(sportDetailDataList)
                .map(sportDetailList -> saveSportDetailList(sportDetailList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> {
                    // The event is posted only when saving returns a non-empty list. A null or
                    // empty result posts nothing.
                    if (list != null) {
                        if (list.size() > 0) {
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
                            Logger.logTagged(TAG7, "TJD sportDetailDataList = " + list.toString());
                        }
                    }
                }, throwable -> {

                }));
    }

    @Override
    public void dealSystemData(byte[] dataWithOutTitle) {
        Logger.logWithSimpleName(getClass(), "系统设置语言:" + dataWithOutTitle[0]);
        Logger.logWithSimpleName(getClass(), "系统设置小时制:" + dataWithOutTitle[1]);
        Logger.logWithSimpleName(getClass(), "系统设置亮屏:" + dataWithOutTitle[2]);
        Logger.logWithSimpleName(getClass(), "系统设置手机配对:" + dataWithOutTitle[3]);

        // The stored flag is true only when the byte is 0. Any other value stores false.
        SPUtils.putUserValue(context, "time_system", dataWithOutTitle[1] == 0);
        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_time_system"));
    }

    @Override
    public void dealTemperatureData(byte[] allData) {
        addDisposable(Flowable.just(allData)
                .map(datas -> parseBodyTemperature(allData,datas))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(temperatureData -> {
                    // In RxJava 2 a null from the mapper becomes an error. It goes to the empty
                    // handler below, so nothing is posted for it.
                    Logger.logTagged(TAG7, "real temperature = " + temperatureData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
                }, throwable -> {

                }));
    }

    @Override
    public void dealTemperatureLData(byte[] allData) {
        addDisposable(Flowable.just(allData).map(datas -> parseRealTemperatureAlt(allData,datas))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(temperatureData -> {
                    if(temperatureData!=null) {
                        Logger.logTagged(TAG7, "real temperature t = " + temperatureData.toString());
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
                    }
                }, throwable -> {}));
    }

    @Override
    public void dealTjdHeartData(List heartDataList) {
        addDisposable(Flowable.just(heartDataList)
                .flatMapIterable((Function<List, Iterable<HeartData>>) tjdHeartDatas -> {
                    List<HeartData> heartDataList2 = new ArrayList<>();
                    for (int x = 0; x < tjdHeartDatas.size(); x++) {

                        // Each record is split on "|": field 1 holds "year-month-day
                        // hour:minute:second" and field 2 the rate, while field 0 is not read.
                        // Month, day, minute and second are zero-padded but the hour is kept as
                        // sent, so "2017-1-5 8:3:9" gives day "2017-01-05" and time "8:03:09".
                        String item = (String) tjdHeartDatas.get(x);
                        String[] dd = item.split("\\|");

                        String heartDay = dd[1].split(" ")[0].split("-")[0] + "-" +
                                String.format(Locale.ENGLISH, "%02d", Integer.parseInt(dd[1].split(" ")[0].split("-")[1])) +
                                "-" +
                                String.format(Locale.ENGLISH, "%02d", Integer.parseInt(dd[1].split(" ")[0].split("-")[2]));
                        Logger.logTagged(TAG7, "heartDay = " + heartDay);


                        String heartTime = dd[1].split(" ")[1].split(":")[0] + ":" +
                                String.format(Locale.ENGLISH, "%02d", Integer.parseInt(dd[1].split(" ")[1].split(":")[1])) +
                                ":" +
                                String.format(Locale.ENGLISH, "%02d", Integer.parseInt(dd[1].split(" ")[1].split(":")[2]));

                        Logger.logTagged(TAG7, "heartTime = " + heartTime);

                        String hearts = dd[2];
                        Logger.logTagged(TAG7, "hearts = " + hearts);
                        if (!TextUtils.isEmpty(hearts)) {
                            // A non-numeric rate or date part throws here and ends the whole
                            // batch. The error handler is empty, so nothing from that batch is
                            // saved or posted, not even records that parsed before it.
                            int heartRate = Integer.parseInt(hearts);
                            // Only rates from 40 to 200 inclusive are kept. Empty or out-of-range
                            // readings are dropped without any trace.
                            if (heartRate >= 40 && heartRate <= 200) {
                                // Readings with the same heartDay share this key and are grouped
                                // into one HeartData.
                                long heartDetailTimeStamp = DateUtils.dateToMillis(heartDay);

                                long timestamp = DateUtils.parseMillis(heartDay + " " + heartTime,
                                        "yyyy-MM-dd HH:mm:ss");

                                String mac = UserOperationManager.get().getMac();

                                HeartDetailData heartDetailData = new HeartDetailData();
                                heartDetailData.setHeart(heartRate);
                                heartDetailData.setTimestamp(timestamp);
                                heartDetailData.setDateTimes(heartDay + " " + heartTime);
                                heartDetailData.setDetailTimestamp(heartDetailTimeStamp);

                                // Readings are grouped by the day key from dateToMillis(heartDay).
                                // A reading with the same timestamp and the same rate as an
                                // existing detail is skipped. The same timestamp with a different
                                // rate is kept as a second detail.
                                boolean hasData = false;
                                if (heartDataList2.size() > 0) {
                                    for (HeartData heartData : heartDataList2) {
                                        if (heartData.getTimestamp() == heartDetailTimeStamp) {
                                            hasData = true;
                                            /***************检测是否存在明细******************/
                                            List<HeartDetailData> heartDetailDataList = heartData.getHeartDetails();
                                            if (heartDetailDataList != null && heartDetailDataList.size() > 0) {
                                                boolean hasDetail = false;
                                                for (HeartDetailData heartDetailData1 : heartDetailDataList) {
                                                    if ((heartDetailData1.getTimestamp() == timestamp) && (heartDetailData1.getHeart() == heartRate)) {
                                                        hasDetail = true;
                                                        break;
                                                    }
                                                }
                                                if (!hasDetail) {
                                                    heartDetailDataList.add(heartDetailData);
                                                }
                                            } else {
                                                if (heartDetailDataList == null) {
                                                    heartDetailDataList = new ArrayList<>();
                                                }
                                                heartDetailDataList.add(heartDetailData);
                                            }
                                            // Min, max and average are recomputed over every
                                            // detail of the day. The average uses integer
                                            // division, so readings 70 and 71 give 141 / 2 = 70.
                                            // The heart rate field takes the newest reading, not
                                            // the average.
                                            int min = 0;
                                            int max = 0;
                                            int avg = 0;
                                            int sum = 0;
                                            for (int p = 0; p < heartDetailDataList.size(); p++) {
                                                int heart = heartDetailDataList.get(p).getHeart();
                                                if (p == 0) {
                                                    min = heart;
                                                } else if (min > heart) {
                                                    min = heart;
                                                }

                                                if (max < heart) {
                                                    max = heart;
                                                }
                                                sum += heart;
                                            }
                                            if (heartDetailDataList.size() == 0) {
                                                avg = 0;
                                            } else {
                                                avg = sum / heartDetailDataList.size();
                                            }
                                            heartData.setHeartRate(heartRate);
                                            heartData.setMaxHeart(max);
                                            heartData.setMinHeart(min);
                                            heartData.setAvgHeart(avg);
                                            break;
                                        }
                                    }
                                }

                                if (!hasData) {
                                    List<HeartDetailData> heartDetailDataList = new ArrayList<>();
                                    heartDetailDataList.add(heartDetailData);

                                    HeartData heartData = new HeartData();
                                    heartData.setMid(UserOperationManager.get().getUid());
                                    heartData.setMacAddress(mac);
                                    heartData.setTimestamp(heartDetailTimeStamp);
                                    heartData.setDateTimes(heartDay);
                                    heartData.setDetailTimestamp(heartDetailTimeStamp);
                                    heartData.setAvgHeart(heartRate);
                                    heartData.setMaxHeart(heartRate);
                                    heartData.setMinHeart(heartRate);
                                    heartData.setHeartRate(heartRate);
                                    heartData.setHeartDetails(heartDetailDataList);
                                    heartDataList2.add(heartData);
                                }

                            }
                        }

                    }
                    return heartDataList2;
                })
                .map(data -> saveHeartEntry(data))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe((HeartData heartDatas) -> {
                    Logger.logInfo(TAG7, "tjd history heartData = " + heartDatas.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_heart_data", heartDatas));
                }, throwable -> {
                }));

    }

    @Override
    public void dealTjdOxygenData(List oxygenDataList) {
        addDisposable(Flowable.just(oxygenDataList)
                .flatMapIterable((Function<List, Iterable<OxygenData>>) tjdOxygenDataList -> {
                    List<OxygenData> oxygenDataList2 = new ArrayList<>();
                    for (int x = 0; x < tjdOxygenDataList.size(); x++) {
                        String item = (String) tjdOxygenDataList.get(x);
                        String[] dd = item.split("\\|");

                        // The oxygen record carries its date-time in field 0 and the value in
                        // field 1. Field 0 is used as is, with no zero-padding, both for the day
                        // key and for parsing.
                        String oxygenDay = dd[0].split(" ")[0];

                        String oxygens = dd[1];
                        // Only readings above 0 are kept. An empty value is skipped, and a
                        // non-numeric value throws and ends the whole batch.
                        if (!TextUtils.isEmpty(oxygens) && Integer.valueOf(oxygens) > 0) {
                            int oxygen = Integer.parseInt(oxygens);
                            long oxygenDetailTimeStamp = DateUtils.dateToMillis(oxygenDay);

                            long timestamp = DateUtils.parseMillis(dd[0],
                                    "yyyy-MM-dd HH:mm:ss");

                            String mac = UserOperationManager.get().getMac();

                            OxygenDetailData oxygenDetailData = new OxygenDetailData();
                            oxygenDetailData.setTimestamp(timestamp);
                            oxygenDetailData.setDateTimes(dd[0]);
                            oxygenDetailData.setOxygenDetailTimestamp(oxygenDetailTimeStamp);
                            oxygenDetailData.setOxygen(oxygen);

                            boolean hasData = false;
                            if (oxygenDataList2.size() > 0) {
                                for (OxygenData oxygenData : oxygenDataList2) {
                                    if (oxygenData.getTimestamp() == oxygenDetailTimeStamp) {
                                        hasData = true;
                                        /***************检测是否存在明细******************/
                                        List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();
                                        if (oxygenDetailDataList != null && oxygenDetailDataList.size() > 0) {
                                            boolean hasDetail = false;
                                            for (OxygenDetailData detailData : oxygenDetailDataList) {
                                                if ((detailData.getTimestamp() == timestamp) && (detailData.getOxygen() == oxygen)) {
                                                    hasDetail = true;
                                                    break;
                                                }
                                            }
                                            if (!hasDetail) {
                                                oxygenDetailDataList.add(oxygenDetailData);
                                            }
                                        } else {
                                            if (oxygenDetailDataList == null) {
                                                oxygenDetailDataList = new ArrayList<>();
                                            }
                                            oxygenDetailDataList.add(oxygenDetailData);
                                        }
                                        // The day's oxygen value becomes the integer average of
                                        // all its details, so 97 and 98 give 195 / 2 = 97.
                                        int avg;
                                        int sum = 0;
                                        for (int p = 0; p < oxygenDetailDataList.size(); p++) {
                                            int oxygen2 = oxygenDetailDataList.get(p).getOxygen();
                                            sum += oxygen2;
                                        }
                                        if (oxygenDetailDataList.size() == 0) {
                                            avg = 0;
                                        } else {
                                            avg = sum / oxygenDetailDataList.size();
                                        }

                                        oxygenData.setOxygen(avg);
                                        oxygenData.setAvgOxygen(avg);
                                        oxygenData.setMaxOxygen(0);
                                        oxygenData.setMinOxygen(0);
                                        break;
                                    }
                                }
                            }

                            if (!hasData) {
                                List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
                                oxygenDetailDataList.add(oxygenDetailData);

                                OxygenData oxygenData = new OxygenData();
                                oxygenData.setMid(UserOperationManager.get().getUid());
                                oxygenData.setMacAddress(mac);
                                oxygenData.setTimestamp(oxygenDetailTimeStamp);
                                oxygenData.setDateTimes(oxygenDay);
                                oxygenData.setOxygenDetailTimestamp(oxygenDetailTimeStamp);
                                oxygenData.setMinOxygen(oxygen);
                                oxygenData.setMaxOxygen(oxygen);
                                oxygenData.setOxygen(oxygen);
                                oxygenData.setAvgOxygen(oxygen);
                                oxygenData.setOxygenDetailDataList(oxygenDetailDataList);
                                oxygenDataList2.add(oxygenData);
                            }
                        }
                    }
                    return oxygenDataList2;
                })
                .map(data -> saveOxygenData2(data))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(tjdOxygenData -> {
                    Logger.logTagged(TAG7, "tjd history oxygen = " + tjdOxygenData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", tjdOxygenData));
                }, throwable -> { }));
    }

    @Override
    public void dealTjdRealBloodData(String dt, String tiems) {
        addDisposable(Flowable.just(dt)
                .map(tjdBloodData -> saveBloodPressure(dt,tiems,tjdBloodData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(bloodData -> {
                    Logger.logTagged(TAG7, "tjd real blood = " + bloodData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_blood_data", bloodData));
                }, throwable -> {

                }));

    }

    @Override
    public void dealTjdRealHeartData(String heartDayItem) {
        addDisposable(Flowable.just(heartDayItem)
                .map(tjdHeartData -> saveTjdHeartRate(tjdHeartData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(heartData -> {
                    Logger.logTagged(TAG7, "tjd real heart = " + heartData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_real_heart_data", heartData));
                }, throwable -> {

                }));
    }

    @Override
    public void dealTjdRealOxygenData(String tjdOxygenData) {
        addDisposable(Flowable.just(tjdOxygenData)
                .map(oxygenData -> saveTjdOxygen(oxygenData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(oxygenData -> {
                    Logger.logTagged(TAG7, "tjd real oxygen = " + oxygenData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", oxygenData));
                }, throwable -> {
                }));
    }

    @Override
    public void dealTjdSegmentationSleepData(List tjdSleepDatas) {
        addDisposable(Flowable.just(tjdSleepDatas)
                .map(sleepDatas -> buildSleepData(sleepDatas))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sleepData -> {
                    Logger.logTagged(TAG7, "tjd sleepData = " + sleepData.toString());
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sleep_data", sleepData));
                }, throwable -> {
                    // Sleep and step batches are the only ones whose failures are logged. The
                    // other handlers drop errors without output.
                    Logger.logWarning(TAG7, "tjd sleepData error = " + throwable.getMessage());
                }));
    }

    @Override
    public void dealTjdSegmentationStepData(List tjdHistoryDatas) {
        addDisposable(Flowable.just(tjdHistoryDatas)
                .flatMapIterable((Function<List, Iterable<StepData>>) tjdHistoryDatas1 -> {

                    List<StepData> stepDataList = new ArrayList<>();

                    for (Object element : tjdHistoryDatas1) {
                        String item = (String) element;
                        String[] dd = item.split("\\|");
                        // Only records with exactly four fields are used. Any other record is
                        // skipped without logging.
                        if (dd.length == 4) {
                            String date = dd[0].split(" ")[0];//2017-12-12
                            String time = dd[0].split(" ")[1];//00:00:00
                            String date1 = date.split("-")[0];
                            String date2 = date.split("-")[1];
                            String date3 = date.split("-")[2];

                            date = date1 + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(date2)) + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(date3));

                            int totalStep;//总步数
                            // An empty field counts as 0, but a non-numeric field throws. That
                            // ends the batch and only the warning below is logged.
                            if (TextUtils.isEmpty(dd[1])) {
                                totalStep = 0;
                            } else {
                                totalStep = Integer.parseInt(dd[1]);
                            }
                            double totalDistance;//总距离
                            if (TextUtils.isEmpty(dd[2])) {
                                totalDistance = 0;
                            } else {
                                // The raw distance is divided by 10000, so 12345 becomes 1.2345
                                // before formatDecimal(2, ...). Double.toString switches to
                                // exponent form below 0.001, so a raw value of 1 reaches
                                // formatDecimal as "1.0E-4".
                                totalDistance = Double.parseDouble(LanguageUtils.formatDecimal(2, Double.parseDouble(dd[2]) / 10000 + ""));
                            }

                            double totalCalorie;//总卡路里
                            if (TextUtils.isEmpty(dd[3])) {
                                totalCalorie = 0;
                            } else {
                                // The raw calorie value is divided by 10, so 1234 becomes 123.4,
                                // and it is then passed through formatDecimal with 3 places.
                                totalCalorie = Double.parseDouble(LanguageUtils.formatDecimal(3, Double.parseDouble(dd[3]) / 10 + ""));
                            }

                            long detailTimestamp = DateUtils.dateToMillis(date);//day timestamp

                            // Minutes and seconds are dropped, so "2017-12-12 08:30:00" falls into
                            // the "2017-12-12 08:00:00" bucket for that hour.
                            int hour = Integer.parseInt(time.split(":")[0]);
                            long timestamp = DateUtils.parseMillis(date + " " + (String.format(Locale.ENGLISH, "%02d", hour)) + ":00:00",
                                    "yyyy-MM-dd HH:mm:ss");

                            String mac = UserOperationManager.get().getMac();

                            StepDetailData stepDetailData = new StepDetailData();
                            stepDetailData.setRealStep(totalStep);
                            stepDetailData.setRealCalorie(totalCalorie);
                            stepDetailData.setRealDistance(totalDistance);
                            stepDetailData.setTimestamp(timestamp);
                            stepDetailData.setDateTimes(date + " " + (String.format(Locale.ENGLISH, "%02d", hour)) + ":00:00");
                            stepDetailData.setHour(hour);
                            stepDetailData.setStepDetailTimestamp(detailTimestamp);

                            boolean hasData = false;
                            if (stepDataList.size() > 0) {
                                for (StepData stepData : stepDataList) {
                                    if (stepData.getTimestamp() == detailTimestamp) {
                                        hasData = true;
                                        /***************检测是否存在明细******************/

                                        List<StepDetailData> stepDetailDataList = stepData.getStepDetails();
                                        if (stepDetailDataList != null && stepDetailDataList.size() > 0) {
                                            boolean hasDetail = false;
                                            for (StepDetailData stepDetailData1 : stepDetailDataList) {
                                                // Records in the same hour of the same day are
                                                // merged by summing steps, calories and distance
                                                // into the existing hourly detail. The timestamp
                                                // comes from the new record, which has the same
                                                // top-of-hour value.
                                                if (stepDetailData1.getHour() == stepDetailData.getHour()) {
                                                    hasDetail = true;
                                                    int step = stepDetailData1.getRealStep() + stepDetailData.getRealStep();
                                                    double calories = stepDetailData1.getRealCalorie() + stepDetailData.getRealCalorie();
                                                    double distances = stepDetailData1.getRealDistance() + stepDetailData.getRealDistance();

                                                    stepDetailData1.setTimestamp(stepDetailData.getTimestamp());
                                                    stepDetailData1.setRealStep(step);
                                                    stepDetailData1.setRealCalorie(calories);
                                                    stepDetailData1.setRealDistance(distances);
                                                    break;
                                                }
                                            }
                                            if (!hasDetail) {
                                                stepDetailDataList.add(stepDetailData);
                                            }
                                        } else {
                                            if (stepDetailDataList == null) {
                                                stepDetailDataList = new ArrayList<>();
                                            }
                                            stepDetailDataList.add(stepDetailData);
                                        }
                                        // Day totals add every record whether it merged into an
                                        // hour or added a new one, so they always equal the sum of
                                        // the hourly details.
                                        stepData.setTotalStep(stepData.getTotalStep() + totalStep);
                                        stepData.setTotalDistance(stepData.getTotalDistance() + totalDistance);
                                        stepData.setTotalCalorie(stepData.getTotalCalorie() + totalCalorie);
                                        stepData.setStepDetails(stepDetailDataList);
                                        break;
                                    }
                                }
                            }

                            if (!hasData) {
                                List<StepDetailData> stepDetailDataList = new ArrayList<>();
                                stepDetailDataList.add(stepDetailData);

                                StepData stepData = new StepData();
                                stepData.setMid(UserOperationManager.get().getUid());
                                stepData.setMacAddress(mac);
                                stepData.setStepDetailTimestamp(detailTimestamp);
                                stepData.setDeviceType(1);
                                stepData.setTimestamp(detailTimestamp);
                                stepData.setDateTimes(date);
                                stepData.setTotalStep(totalStep);
                                stepData.setTotalCalorie(totalCalorie);
                                stepData.setTotalDistance(totalDistance);
                                stepData.setStepDetails(stepDetailDataList);

                                stepDataList.add(stepData);
                            }
                        }
                    }
                    return stepDataList;
                })
                .map(stepData -> saveHistoryStepData(stepData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe((StepData stepData7) -> {
                    Logger.logInfo(TAG7, "stepData7 = " + stepData7.toString());
                }, throwable -> {
                    Logger.logWarning(TAG7, "tdj segmentation stepData error = " + throwable.getMessage());
                }));
    }

    @Override
    public void dealTjdStepData(List listKey) {
        addDisposable(
                Flowable.just(listKey)
                        .flatMapIterable(listTemp -> {
                            List<StepData> stepDataList = new ArrayList<>();
                            for (int i = 0; i < listTemp.size(); i++) {
                                // Entries without "|" are skipped. Every other entry must split
                                // into at least five fields: index 1 is the day, then steps,
                                // distance and calories.
                                if (((String) listTemp.get(i)).contains("|")) {
                                    String[] formatRet = ((String) listTemp.get(i)).split("\\|");
                                    String day = formatRet[1];
                                    String step = formatRet[2];
                                    String meter = formatRet[3];
                                    String kcal = formatRet[4];

                                    long timeT = DateUtils.toTimestamp(day);
                                    String mac = UserOperationManager.get().getMac();

                                    StepData beans = new StepData();
                                    beans.setMid(UserOperationManager.get().getUid());
                                    beans.setMacAddress(mac);
                                    beans.setDeviceType(1);
                                    beans.setTimestamp(timeT);
                                    beans.setDateTimes(day);
                                    beans.setStepDetailTimestamp(timeT);
                                    beans.setTotalStep(TextUtils.isEmpty(step) ? 0 : Integer.parseInt(step));
                                    // Raw calories are in tenths and are rounded to two decimals.
                                    // For example, "1234" becomes 123.4.
                                    beans.setTotalCalorie(TextUtils.isEmpty(kcal) ? 0 : Double.parseDouble(LocaleUtils.formatDecimal(2, Double.parseDouble(kcal) / 10 + "")));
                                    // Raw distance is divided by 10000 and rounded to three
                                    // decimals. For example, "56789" becomes 5.679.
                                    beans.setTotalDistance(TextUtils.isEmpty(meter) ? 0 : Double.parseDouble(LocaleUtils.formatDecimal(3, Double.parseDouble(meter) / 10000 + "")));
                                    beans.setStepDetails(new ArrayList());
                                    stepDataList.add(beans);
                                }
                            }
                            return stepDataList;
                        })
                        .map(stepData -> HealthDataPresenter.this.saveRealStepData(stepData))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(stepData -> {
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
                            Logger.logTagged(TAG7, "stepData6 = " + stepData.toString());
                        }, throwable -> {
                        })
        );
    }

    @Override
    public void dealTjdTmpData(List listKey) {
        addDisposable(
                Flowable.just(listKey)
                        .flatMapIterable(temperatureListTemp -> {
                            ArrayList<TemperatureData> listTemperatureData = new ArrayList<>();
                            for (int i = 0; i < temperatureListTemp.size(); i++) {
                                // Each entry is "yyyy-MM-dd HH:mm:ss|t", where t is in tenths of a
                                // degree. For example, 365 gives 36.5. Readings of 0 or below are
                                // ignored.
                                String[] formatRet = ((String) temperatureListTemp.get(i)).split("\\|");
                                String day2 = formatRet[0].split(" ")[0];
                                int temp2 = Integer.parseInt(formatRet[1]);
                                double temp2f = temp2 * 1.0 / 10;
                                if (temp2f > 0) {
                                    long timeT2 = DateUtils.toTimestamp(day2);
                                    long timeTT2 = DateUtils.parseTimestamp(formatRet[0], "yyyy-MM-dd HH:mm:ss");

                                    // 详细数据
                                    TemperatureDetailData detailData = new TemperatureDetailData();
                                    detailData.setBodyTemp(temp2f);
                                    detailData.setShellTemp(0.0);
                                    detailData.setTimestamp(timeTT2);
                                    detailData.setDateTimes(formatRet[0]);
                                    detailData.setDetailTimestamp(timeT2);

                                    // 详细数据列表
                                    List<TemperatureDetailData> temperatureDetailDataList = null;

                                    // 汇总数据
                                    TemperatureData bean2 = null;
                                    // Readings are grouped into one TemperatureData per day,
                                    // matched on the day-start timestamp. The result is one
                                    // summary per day, holding that day's detail readings.
                                    if (listTemperatureData.size() > 0) {
                                        for (TemperatureData beanTemp2 : listTemperatureData) {
                                            if (beanTemp2.getTimestamp() == timeT2) {
                                                bean2 = beanTemp2;
                                                break;
                                            }
                                        }
                                    }

                                    if (bean2 == null) {
                                        // 列表中不存在
                                        temperatureDetailDataList = new ArrayList<>();
                                        temperatureDetailDataList.add(detailData);
                                    } else {
                                        // 列表中存储
                                        temperatureDetailDataList = bean2.getTempDetailData();

                                        if (temperatureDetailDataList == null || temperatureDetailDataList.size() <= 0) {
                                            // 缺少详细集合 直接存储一下
                                            if (temperatureDetailDataList == null) {
                                                temperatureDetailDataList = new ArrayList<>();
                                            }
                                            temperatureDetailDataList.add(detailData);
                                        } else {
                                            boolean isHasDetailData = false;
                                            for (int k = 0; k < temperatureDetailDataList.size(); k++) {
                                                TemperatureDetailData beanDetail = temperatureDetailDataList.get(k);
                                                if (beanDetail.getTimestamp() == timeTT2
                                                        && beanDetail.getShellTemp() == temp2f
                                                        && beanDetail.getBodyTemp() == temp2f) {
                                                    isHasDetailData = true;
                                                    break;
                                                }
                                            }

                                            // 不存在直接添加
                                            if (!isHasDetailData) {
                                                temperatureDetailDataList.add(detailData);
                                            }
                                        }
                                    }

                                    // maxTemp can start at 0 because only positive readings reach
                                    // this point. minTemp is taken from the first element. For
                                    // example, readings of 36.5 and 37.1 give min 36.5, max 37.1
                                    // and avg 36.8.
                                    double maxTemp = 0, minTemp = 0, totalTemp = 0, avgTemp;
                                    for (int leng = 0; leng < temperatureDetailDataList.size(); leng++) {
                                        double tempBody = temperatureDetailDataList.get(leng).getBodyTemp();
                                        double tempShell = temperatureDetailDataList.get(leng).getShellTemp();

                                        totalTemp = totalTemp + tempBody;

                                        if (leng == 0) {
                                            minTemp = tempBody;
                                        } else {
                                            if (minTemp > tempBody) {
                                                minTemp = tempBody;
                                            }
                                        }
                                        if (maxTemp < tempBody) {
                                            maxTemp = tempBody;
                                        }
                                    }

                                    if (temperatureDetailDataList.size() == 0) {
                                        avgTemp = 0;
                                    } else {
                                        avgTemp = totalTemp / temperatureDetailDataList.size();
                                    }

                                    // A new day's summary takes the single reading as its max, min
                                    // and average. The computed statistics are applied only when
                                    // the day already exists.
                                    if (bean2 == null) {
                                        // 列表中不存在
                                        bean2 = new TemperatureData();
                                        bean2.setMid(UserOperationManager.get().getUid());
                                        bean2.setMacAddress(UserOperationManager.get().getMac());
                                        bean2.setTimestamp(timeT2);
                                        bean2.setDateTimes(day2);
                                        bean2.setDetailTimestamp(timeT2);

                                        bean2.setBodyTemp(temp2f);
                                        bean2.setShellTemp(0);
                                        bean2.setMaxTemp(temp2f);
                                        bean2.setMaxShellTemp(0);
                                        bean2.setMinTemp(temp2f);
                                        bean2.setMinShellTemp(0);
                                        bean2.setAvgTemp(temp2f);
                                        bean2.setAvgShellTemp(0);
                                        bean2.setTempDetailData(temperatureDetailDataList);
                                        listTemperatureData.add(bean2);
                                    } else {
                                        // 列表中存在
                                        bean2.setBodyTemp(temp2f);
                                        bean2.setShellTemp(temp2f);
                                        bean2.setMaxTemp(maxTemp);
                                        bean2.setMaxShellTemp(0);
                                        bean2.setMinTemp(minTemp);
                                        bean2.setMinShellTemp(0);
                                        bean2.setAvgTemp(avgTemp);
                                        bean2.setAvgShellTemp(0);
                                    }
                                }
                            }

                            return listTemperatureData;
                        }).map(temperatureData -> HealthDataPresenter.this.saveTemperatureData(temperatureData))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(temperatureData -> {
                            Logger.logTagged(TAG7, "tjd history temperatureData = " + temperatureData.toString());
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
                        }, throwable -> {
                        })
        );
    }

    @Override
    public void dealUserInfoData(byte[] listKey) {
        int sex = listKey[0] & 0xff;
        Logger.logWithSimpleName(getClass(), "用户性别:" + sex);
        int age = listKey[1] & 0xff;
        Logger.logWithSimpleName(getClass(), "用户年龄:" + age);
        int height = listKey[2] & 0xff;
        Logger.logWithSimpleName(getClass(), "用户身高:" + height);
        int weight = listKey[3] & 0xff;
        Logger.logWithSimpleName(getClass(), "用户体重:" + weight);
        // The step target is read starting at offset 4. The first four bytes are unsigned
        // single-byte fields. This method only logs and stores nothing.
        int target2 = LocaleUtils.readIntLE(listKey, 4);
        Logger.logWithSimpleName(getClass(), "用户步数:" + target2);
    }

    @Override
    public void dealWaterData(byte[] listKey) {
        Logger.logWithSimpleName(getClass(), "喝水提醒开关:" + listKey[0]);
        Logger.logWithSimpleName(getClass(), "喝水提醒开始小时:" + listKey[1]);
        Logger.logWithSimpleName(getClass(), "喝水提醒开始分钟:" + listKey[2]);
        Logger.logWithSimpleName(getClass(), "喝水提醒结束小时:" + listKey[3]);
        Logger.logWithSimpleName(getClass(), "喝水提醒结束分钟:" + listKey[4]);
        Logger.logWithSimpleName(getClass(), "喝水提醒重复:" + LocaleUtils.byteToBinary(listKey[5]).substring(0, 7));
        if (WearBleManager.getInstance().getDeviceType() == 3) {
            // The interval's byte order depends on the device type: type 3 sends byte 6 as the
            // high byte, all other types send byte 7 as the high byte. For example, bytes 6 and 7
            // of 0x00 and 0x3C read as 60 on type 3 but as 15360 on other types. The same rule is
            // repeated below for the stored value, so change both together.
            Logger.logWithSimpleName(getClass(), "喝水提醒间隔:" + (((listKey[6] << 8) & 0xff00) | (listKey[7] & 0xff)));
        } else {
            Logger.logWithSimpleName(getClass(), "喝水提醒间隔:" + (((listKey[7] << 8) & 0xff00) | (listKey[6] & 0xff)));
        }

        // These bytes are signed, so a raw byte of 0x80 or above becomes negative here. Any value
        // outside the hour or minute range is reset to 0 below.
        int startTimeHour = listKey[1];
        int startTimeMinute = listKey[2];
        int endTimeHour = listKey[3];
        int endTimeMinute = listKey[4];
        int interval;
        // This must read the interval exactly as the log line above does, or the logged value and
        // the saved value will differ.
        if (WearBleManager.getInstance().getDeviceType() == 3) {
            interval = (((listKey[6] << 8) & 0xff00) | (listKey[7] & 0xff));
        } else {
            interval = (((listKey[7] << 8) & 0xff00) | (listKey[6] & 0xff));
        }

        if (startTimeHour > 23 || startTimeHour < 0) {
            startTimeHour = 0;
        }
        if (startTimeMinute > 59 || startTimeMinute < 0) {
            startTimeMinute = 0;
        }
        if (endTimeHour > 23 || endTimeHour < 0) {
            endTimeHour = 0;
        }
        if (endTimeMinute > 59 || endTimeMinute < 0) {
            endTimeMinute = 0;
        }

        // 查看可选间隔中，是否存在当前间隔时间
        List<String> list = LocaleUtils.getDrinkIntervals();
        int i = 0;
        for (; i < list.size(); i++) {
            if (interval == Integer.parseInt(list.get(i))) {
                break;
            }
        }
        if (i >= list.size()) {
            // 如果遍历到了最后一个值，都还没有一个等于的，那么存一个默认的
            interval = 0;
        }

        if (interval == 0) {
            interval = 30;
        }

        // The switch is on only when byte 0 is exactly 1. The repeat value stores the first seven
        // characters of the binary form of byte 5. The payload must hold at least 8 bytes.
        SPUtils.getUserEditor(context)
                .putBoolean("DRINK_SWITCH", listKey[0] == 1)
                .putString("DRINK_REPEAT_WEEK", LocaleUtils.byteToBinary(listKey[5]).substring(0, 7))
                .putInt("DRINK_START_TIME", startTimeHour)
                .putInt("DRINK_START_TIME_MIN", startTimeMinute)
                .putInt("DRINK_STOP_TIME", endTimeHour)
                .putInt("DRINK_STOP_TIME_MIN", endTimeMinute)
                .putInt("DRINK_FREQUENCY", interval)
                .apply();

        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_water"));
    }

    @Override
    public void dearRealSport(byte[] datas) {
        // Calories form a big-endian value from bytes 3 and 4. A zero value means there is no
        // sport data, so nothing is parsed.
        int calorie = ((datas[3] << 8) & 0xff00) | (datas[4] & 0xff);
        if (calorie <= 0) {
            return;
        }

        addDisposable(
                Flowable.just(datas)
                        .map(byteTemp -> HealthDataPresenter.this.parseSportExtra(datas, byteTemp))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(sportExtraDataTemp -> {
                        }, throwable -> {
                        })
        );
    }

    @Override
    public void deleteHeTangTodayData() {
        ((HealthDataApi4) model).deleteHeTangTodayData();
    }

    @Override
    public void getGame(int appId) {
        final String token = UserOperationManager.get().getToken();
        // FIRMWARE_CODE is stored as a string and defaults to "0". A non-numeric value makes
        // parseInt throw before any request is sent.
        final int deviceId = Integer.parseInt(((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0")));
        final int device = WearBleManager.getInstance().getDeviceType();
        addDisposable(
                ((HealthDataApi4) model).getGame(token, deviceId, device, appId)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(responseTemp ->
                                        handleGameInfoResponse(responseTemp)
                                , throwable ->
                                        onGameInfoError(throwable))
        );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes every pending main-thread callback so none of them runs after the view detaches.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void refreshStravaOauthToken(String refreshToken) {
        addDisposable(
                ((HealthDataApi4) model).refreshStravaOauthToken(refreshToken)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(responseTemp ->
                                        onStravaTokenResponse(responseTemp)
                                , throwable ->
                                        onStravaTokenFailure(throwable))
        );
    }

    @Override
    public void requestDeviceAdapterInfo(int plantForm, int appId) {

        // The lookup runs on the shared thread pool. No request is made when there is no server
        // user info.
        AppUtils.threadPool.execute(new Runnable() {

            @Override
            public void run() {
                ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
                if (userInfo != null) {
                    String token = userInfo.getToken();
                    addDisposable(
                            ((HealthDataApi4) model).findByDevicePlanAndNumber(token, appId)
                                    .compose(RxSchedulers.ioToMainThread())
                                    .subscribe(responseTemp ->
                                                    handleAdapterInfo(plantForm, appId, responseTemp)
                                            , throwable ->
                                                    handleAdapterError(plantForm, appId, throwable))
                    );
                }
            }

            private void handleAdapterInfo(int plantForm, int appId, BaseEntity<DeviceAdapterData> response) {
                if (response.isSuccess()) {
                    DeviceAdapterData deviceAdapterData = response.getData();
                    Objects.toString(deviceAdapterData);
                    if (deviceAdapterData != null) {
                        ((HealthDataApi4) model).saveDeviceAdapterData(deviceAdapterData);
                        UserOperationManager.get().setDeviceAdapterData(deviceAdapterData);
                        EventBus.getDefault().post(new ReceivedDataEvent("change_device_adapter_info"));
                    } else {
                        callHandleDeviceResult(HealthDataPresenter.this, plantForm, appId);
                    }
                } else if (response.getCode() == 402) {
                    EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                    callHandleDeviceResult(HealthDataPresenter.this, plantForm, appId);
                } else {
                    callHandleDeviceResult(HealthDataPresenter.this, plantForm, appId);
                }
            }

            private void handleAdapterError(int plantForm, int appId, Throwable throwable) {
                callHandleDeviceResult(HealthDataPresenter.this, plantForm, appId);
            }
        });
    }

    @Override
    public void requestDeviceAuth(String mac, String serialNumber, String modelNumber, String logicMark, String address) {
        String token = UserOperationManager.get().getToken();
        addDisposable(
                ((HealthDataApi4) model).requestDeviceAuth(token, mac, serialNumber, modelNumber, logicMark, address)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(responseTemp ->
                                        onBindResponse(responseTemp)
                                , throwable ->
                                        onBindFailure(throwable))
        );
    }

    @Override
    public void requestRealWeatherInfo(double latitude, double longitude) {
        String lastDay = (String) SPUtils.getUserPreference(context, "weather_day2", "");
        String locationJson = (String) SPUtils.getUserPreference(context, "weather_info2", "");
        long nowTime = System.currentTimeMillis();
        long lastTime = (long) SPUtils.getUserPreference(context, "weather_timestamp2", nowTime - 1000 * 60 * 60);
        String nowDay = DateUtils.formatNow("MMdd");

        boolean isShouldFetchNewData = true;
        HeWeatherBean locationBean = null;
        if (!TextUtils.isEmpty(locationJson)) {
            locationBean = new Gson().fromJson(locationJson, HeWeatherBean.class);
            boolean data = locationBean != null && locationBean.getSeaLevel() != null && !"".equals(locationBean.getSeaLevel());
            boolean time = (nowTime - lastTime) >= 1000 * 60 * 60;
            boolean day = lastDay != null && !"".equals(lastDay) && lastDay.equals(nowDay);
            // The cached data is reused only when all three hold: it has a non-empty sea level, it
            // was stored on today's MMdd date, and it is less than an hour old. The default
            // timestamp of one hour ago means a missing timestamp always counts as stale.
            isShouldFetchNewData = !(data && day && !time);
        }

        final String token = UserOperationManager.get().getToken();
        // With no token, this falls through to the cache branch even when fresh data was needed,
        // so the view can receive a null bean.
        if (isShouldFetchNewData && token != null && !"".equals(token)) {
            final String location = longitude + "," + latitude;
            final int deviceId = Integer.parseInt((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0"));
            final int device = WearBleManager.getInstance().getDeviceType();
            addDisposable(
                    ((HealthDataApi4) model).requestRealWeatherInfo(token, location, "metric", deviceId, device)
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(responseTemp ->
                                            onRealWeatherResponse(latitude, longitude, responseTemp)
                                    , throwable ->
                                            onRealWeatherFailure(throwable))
            );


        }// 缓存数据
        else {
            if (view != null) {
                ((MainView2) view).onResponseRealWeatherInfoSuccess(locationBean);
            }
            // Clearing the flag lets the next requestWeatherInfo call evaluate the cache again.
            hasHeartData = false;
        }
    }

    @Override
    public void requestWeatherInfo(double latitude, double longitude) {
        // hasHeartData is set while a forecast request is running, so repeated calls do not start
        // a second request. The cache branch below clears it.
        if (!hasHeartData) {
            DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
            boolean isUpdateData = false;
            // Nothing happens unless the device adapter data reports weather forecast support.
            if (adapterData != null && adapterData.getWeatherForecast()) {
                hasHeartData = true;
                isUpdateData = true;
            }

            if (isUpdateData) {
                final String location = longitude + "," + latitude;
                // These cache keys have no "2" suffix, so this cache is kept apart from the one
                // used by requestRealWeatherInfo.
                String lastDay = (String) SPUtils.getUserPreference(context, "weather_day", "");
                String locationJson = (String) SPUtils.getUserPreference(context, "weather_info", "");
                long nowTime = System.currentTimeMillis();
                long lastTime = (long) SPUtils.getUserPreference(context, "weather_timestamp", nowTime - 1000 * 60 * 60);
                String nowDay = DateUtils.formatNow("MMdd");

                boolean isShouldFetchNewData = true;
                HeWeatherBean locationBean = null;
                if (!TextUtils.isEmpty(locationJson)) {
                    locationBean = new Gson().fromJson(locationJson, HeWeatherBean.class);
                    boolean data = locationBean != null && locationBean.getDaily() != null && locationBean.getDaily().size() > 0;
                    boolean time = (nowTime - lastTime) >= 1000 * 60 * 60;
                    boolean day = lastDay != null && !"".equals(lastDay) && lastDay.equals(nowDay);
                    boolean newHour = true;

                    // When the device takes hourly weather, a cache without hour data forces a new
                    // fetch.
                    if (adapterData.isHasWeatherHour()) {
                        if (locationBean != null && locationBean.getHour() != null) {
                            newHour = true;
                        } else {
                            newHour = false;
                        }
                    }
                    isShouldFetchNewData = !(data && day && !time && newHour);
                }
                final String token = UserOperationManager.get().getToken();
                final HeWeatherBean finalLocationBean = locationBean;
                if (isShouldFetchNewData && !(token == null || "".equals(token))) {
                    final String units = "m";
                    final int deviceId = Integer.parseInt(((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0")));
                    final int device = WearBleManager.getInstance().getDeviceType();


                    addDisposable(
                            ((HealthDataApi4) model).requestWeatherInfo(token, location, units, deviceId, device)
                                    .compose(RxSchedulers.ioToMainThread())
                                    .subscribe(responseTemp ->
                                                    onWeatherResponse(latitude, longitude, nowDay, nowTime, responseTemp)
                                            , throwable ->
                                                    onWeatherFailure(throwable))
                    );
                }// 缓存数据
                else {
                    if (finalLocationBean != null) {
                        Logger.logTagged(TAG7, finalLocationBean.toString());
                    }
                    if (this.view != null) {
                        ((MainView2) this.view).onResponseWeatherInfoSuccess(finalLocationBean);
                    }
                    hasHeartData = false;
                }
            }
        }
    }

    @Override
    public void saveQRCodeData(String intentQrContent, int addressType, int appId, String cipherText) {
        int uid = UserOperationManager.get().getUid();
        QRCodeData recipientEntity = new QRCodeData();
        recipientEntity.setMid(uid);
        recipientEntity.setIndex(appId);
        recipientEntity.setType(addressType);
        recipientEntity.setQrCodeText(intentQrContent);
        recipientEntity.setRemark(cipherText);
        ((HealthDataApi4) model).saveQRCodeDataToDao(recipientEntity);
    }

    @Override
    public void saveSportGspData(List config) {
        List<SportDetailData> listData = ((HealthDataApi4) model).saveSportDetailToDao(config);
        // The event is posted only when the model returns at least one saved record.
        if (listData.size() > 0) {
            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
        }
    }

    @Override
    public void uploadHealthConnect() {
        // Health Connect upload runs only on API 26 and above, and then only once the sync helper
        // is ready.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HealthConnectSync.getInstance().runWhenReady(this::uploadIfEnabled);
        }
    }

    @Override
    public void uploadStrava() {
        // Without a user id, nothing is queried or uploaded.
        if (TextUtils.isEmpty(AppConfig2.userId)) {
            return;
        }
        // The records not yet uploaded are queried on the calling thread and kept in a field
        // before the pool thread starts syncing them. A second call before the sync finishes
        // replaces that field.
        pendingRecords = ((HealthDataApi4) model).queryIsUploadStrava(false);
        AppUtils.threadPool.execute(this::syncStravaSports);
    }

    @Override
    public void verifyAmzMac(String address) {
        final String token = UserOperationManager.get().getToken();
        addDisposable(
                ((HealthDataApi4) model).verifyAmzMac(token, address)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(responseTemp ->
                                        handleAmazonMacResponse(responseTemp)
                                , throwable -> {
                                    // A failed request still posts the event, but with no payload,
                                    // so listeners must handle a missing response.
                                    EventBus.getDefault().post(new ReceivedDataEvent("receive_amazon_mac"));
                                })
        );
    }
}
