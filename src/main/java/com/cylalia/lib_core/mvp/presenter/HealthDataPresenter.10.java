package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.BusEvent;
import com.cylalia.lib_core.common.NotificationAppListManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.ble.queue.BleUuids;
import app.contract.WristbandDataCallback;
import hetang.HeTangBandConfig;
import hetang.HexUtils;
import lc.c_2;
import record.BloodSample;
import record.EcgRecord;
import record.HeTangHeartRecord;
import record.HeTangOxygenRecord;
import app.settings.window.BoundedWindowSettings;
import app.settings.window.ClampedSettings;
import app.settings.window.FlagOnlySettings;
import app.settings.window.FlagSettings;
import app.settings.window.IntervalWindowSettings;
import app.settings.window.RangeSettings;
import app.settings.window.StartEndSettings;
import weather.DailyWeather;
import weather.WeatherSummary;

import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

// Applies the band configuration and saves history blood, ECG, heart and oxygen records.
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {


    private static final String TAG7 = "HealthDataPresenter";
    private boolean syncFlag;
    private SportDetailData sportDetailData;
    private long lastTime;
    private ArrayList dataList = new ArrayList<>();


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
        c_2.c().l(new BusEvent("receive_change_time_system"));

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
        i3.a_2.c().setNotificationConfig(notificationFlagSettings).subscribe(new CompletableObserver() {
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
        i3.a_2.c().setUserInfo(UserOperationManager.get().getGander() != 0, age, UserOperationManager.get().getHeight(), UserOperationManager.get().getWeight()).subscribe(new CompletableObserver() {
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
                i3.a_2.c().setWeather(city, System.currentTimeMillis(), weatherSummary, dailyWeatherList).subscribe(new CompletableObserver() {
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
    public void dealHeTangBloodData(List bloodSamples) {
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
                                    c_2.c().l(new BusEvent("receive_response_blood_data", data));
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
    public void dealHeTangHeartData(List heartSamples) {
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
                                    c_2.c().l(new BusEvent("receive_response_heart_data", data));
                                }, throwable -> {
                                }
                        ));
    }


    @Override
    public void dealHeTangOxygenData(List oxygenSamples) {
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
                                    c_2.c().l(new BusEvent("receive_response_oxygen_data", data));
                                }, throwable -> {
                                }
                        ));
    }


}
