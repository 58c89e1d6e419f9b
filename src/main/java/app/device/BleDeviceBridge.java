/*
 * Wraps a CRP SDK BLE connection to a smartwatch: it turns phone settings, cached preferences and
 * user data into device commands, and turns SDK callbacks into app types such as WatchFaceData and
 * ServerThemeHomeBean. bind must run first because it stores the connection, and any call that
 * reaches connection before that throws NullPointerException. Settings methods read values through
 * SPUtils and UserOperationManager, convert units and codes, then send them. Watch-face methods
 * first ask the watch which chip family it uses and branch on the SDK callback that answers. Many
 * methods near the end are one-line aliases of earlier ones.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.provider.Settings;
import android.text.TextUtils;

import bluetooth.BluetoothEventHub;

import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.CRPBleConnection;
import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import com.caltenex.ble.conn.bean.CRPContactInfo;
import com.caltenex.ble.conn.bean.CRPDailyGoalsInfo;
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPElectronicCardInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPHisiliconWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPJieliSupportWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPJieliWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPMessageInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSifliSupportWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.bean.CRPUserInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceDetailsRequestInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceStoreInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceStoreRequestInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceStoreTagInfo;
import com.caltenex.ble.conn.callback.CRPAlarmCallback;
import com.caltenex.ble.conn.callback.CRPAvailableStorageCallback;
import com.caltenex.ble.conn.callback.CRPBtAddressCallback;
import com.caltenex.ble.conn.callback.CRPDailyGoalsCallback;
import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDeviceLanguageCallback;
import com.caltenex.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.caltenex.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderPeriodCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSupportWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.callback.CRPElectronicCardCallback;
import com.caltenex.ble.conn.callback.CRPElectronicCardCountCallback;
import com.caltenex.ble.conn.callback.CRPJieliWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceDeleteCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceDetailsCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceStoreCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceStoreTagCallback;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener;
import com.caltenex.ble.conn.listener.CRPDeviceDrinkWaterListener;
import com.caltenex.ble.conn.listener.CRPFindPhoneListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepsCategoryChangeListener;
import com.caltenex.ble.conn.listener.CRPTrainingChangeListener;
import com.caltenex.ble.conn.listener.CRPWatchFaceTransListener;
import com.caltenex.ble.conn.listener.CRPWeatherChangeListener;
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import com.caltenex.ble.conn.type.CRPWatchFaceStoreType;
import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BleDeviceBridge {
    /**
     * Handle stored by bind; only getDevice reads it back.
     */
    private CRPBleDevice device;

    /**
     * Connection that every command and query in this class goes through; null until bind stores
     * it, and nothing here replaces it afterwards.
     */
    private CRPBleConnection connection;

    public void setCameraOperationListener(CRPCameraOperationListener cameraOperationListener) {
        connection.setCameraOperationListener(cameraOperationListener);

    }

    public void setDeviceBatteryListener(CRPDeviceBatteryListener deviceBatteryListener) {
        connection.setDeviceBatteryListener(deviceBatteryListener);
    }

    /**
     * 同步时间与 12/24 小时制
     */
    public void syncTimeFormat() {
        // An empty or unset TIME_12_24 value counts as 24-hour, so only an explicit value other
        // than "24", such as "12", selects 12-hour mode. The clock is synced before the format
        // byte goes out: "24" or empty sends 1, and "12" sends 0.
        boolean is24Hour;
        String timeFormat = Settings.System.getString(AppUtils.application.getContentResolver(), Settings.System.TIME_12_24);
        if ("24".equals(timeFormat) || TextUtils.isEmpty(timeFormat)) {
            is24Hour = true;
        } else {
            is24Hour = false;
        }
        connection.syncTime();
        if (is24Hour) {
            /**
             *  TIME_FORMAT_24_HOUR
             */
            connection.sendTimeSystem((byte) 1);
        } else {
            /**
             *  TIME_FORMAT_12_HOUR
             */
            connection.sendTimeSystem((byte) 0);

        }
    }

    /**
     * 单位系统
     */
    public void syncUnitSystem() {
        //公英制，为空默认公制
        boolean isMetric = (Boolean) SPUtils.getUserPreference(AppUtils.application, "metric", true);
        //温度单位，为空默认摄氏度
        boolean isCelsiusUnit = (Boolean) SPUtils.getUserPreference(AppUtils.application, "temperature", true);
        // Both preferences default to true, which sends 0 for metric and 0 for Celsius; a stored
        // false sends 1 for either.
        connection.sendMetricSystem((byte) (isMetric ? 0 : 1));
        //设置温度单位 0 摄氏度 1 华氏度
        connection.sendTempUnit((byte) (isCelsiusUnit ? 0 : 1));
        // sendWeatherData reads the same temperature preference, so calling it after the unit
        // bytes resends today's and future temperatures in the new scale. It may still return
        // early without sending if the adapter data, its weather flag or the cached weather is
        // missing.
        sendWeatherData();
    }
  /**
   * Computes celsius * 9 / 5 + 32 in double arithmetic; for example 25 gives 77.0 and -40 gives
   * -40.0. Callers cast the result to int, which drops the fraction toward zero, so 23 gives 73.4
   * and is sent as 73.
   */
  public double toFahrenheit(double celsius){
        return celsius * 9 / 5 + 32;
  }
    /**
     * Method for sending weather data to the device
     */
    public void sendWeatherData() {
        //获取设备的 adapter data
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // Each guard below logs and returns before anything is sent. A missing adapter, an adapter
        // with weather forecast off, no cached JSON, a bean that Gson returns as null, or a
        // missing min or max temperature all leave the watch's weather unchanged.
        if (deviceAdapterData == null) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData adapter is null");
            return;
        }
        if (!deviceAdapterData.getWeatherForecast()) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData adapter weather is false");
            return;
        }
        //获取保存的天气信息
        String heWeatherBeanInfo = (String) SPUtils.getUserPreference(AppUtils.application, "weather_info", "");
        if (TextUtils.isEmpty(heWeatherBeanInfo)) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData weatherInfo is null");
            return;
        }
        // The cached weather is JSON stored under weather_info and decoded with Gson; malformed
        // JSON makes Gson throw before the null check is reached.
        HeWeatherBean weatherBean = new Gson().fromJson(heWeatherBeanInfo, HeWeatherBean.class);
        if (weatherBean == null) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData weatherBean is null");
            return;
        }
        if (weatherBean.getTempMin() == null || weatherBean.getTempMax() == null) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData weatherBean tempMin or tempMax is null");
            return;
        }
        // None of these fields is guarded, so a null or non-numeric value throws. temp, icon, UV
        // index, pressure and altitude must be whole-number strings for Integer.parseInt: "23"
        // works, but "23.5" throws NumberFormatException. Only min and max were null-checked
        // above.
        double mMinTemp = Double.parseDouble(weatherBean.getTempMin());
        double mMaxTemp = Double.parseDouble(weatherBean.getTempMax());
        int tempInt = Integer.parseInt(weatherBean.getTemp());
        int iconInt = Integer.parseInt(weatherBean.getIcon());
        int uvIndexInt = Integer.parseInt(weatherBean.getUvIndex());
        int pressureInt = Integer.parseInt(weatherBean.getPressure());
        int altitudeInt = Integer.parseInt(weatherBean.getAltitude());
        String sunrise = weatherBean.getSunrise();//日出时间
        String sunset = weatherBean.getSunset();//日落时间
        // Sunrise and sunset default to 0:00. A value such as "06:15" splits on the colon into
        // hour 6 and minute 15, while an empty string or one without a colon keeps the zeros.
        int sunriseHour = 0, sunriseMinute = 0, sunsetHour = 0, sunsetMinute = 0;
        if (!TextUtils.isEmpty(sunrise) && sunrise.contains(":")) {
            String[] sunriseArray = sunrise.split(":");
            sunriseHour = Integer.parseInt(sunriseArray[0]);
            sunriseMinute = Integer.parseInt(sunriseArray[1]);
        }
        if (!TextUtils.isEmpty(sunset) && sunset.contains(":")) {
            String[] sunsetArray = sunset.split(":");
            sunsetHour = Integer.parseInt(sunsetArray[0]);
            sunsetMinute = Integer.parseInt(sunsetArray[1]);
        }
        //天气id
        int weatherId = mapWeatherIcon(iconInt);
        int temp = tempInt;

        // The area name comes from the city preference, which has a fixed default. Humidity and
        // rain go out as single spaces and PM as 0, so only temperature, weather id and sun times
        // carry real values. The temperature preference is read again here, with the same key
        // syncUnitSystem uses.
        String mCityStr = (String) SPUtils.getUserPreference(AppUtils.application, "city", "Beijing");
        boolean mmTemperature = (boolean) SPUtils.getUserPreference(AppUtils.application, "temperature", true);

        String areaName = mCityStr;
        String humidity = " ";
        String rain = " ";
        // With Fahrenheit chosen, the current temperature is converted and truncated: 23 becomes
        // 73.4 and is sent as 73, and -7 becomes 19.4 and is sent as 19.
        if (!mmTemperature) {
            int mTemp = (int) toFahrenheit((double) temp);
            temp = mTemp;
        }

        int pm = 0;
        // The sun times are set on the object after construction and before the single
        // sendTodayWeather call.
        CRPTodayWeatherInfo crpTodayWeatherInfo = new CRPTodayWeatherInfo(areaName, humidity, rain, pm, temp, weatherId);
        crpTodayWeatherInfo.setSunriseHour(sunriseHour);
        crpTodayWeatherInfo.setSunriseMinute(sunriseMinute);
        crpTodayWeatherInfo.setSunsetHour(sunsetHour);
        crpTodayWeatherInfo.setSunsetMinute(sunsetMinute);
        connection.sendTodayWeather(crpTodayWeatherInfo);
        //未来天气，至少 7 天才发送
        List<HeWeatherBean.HeWeatherDetail> dailyList = weatherBean.getDaily();
        // The forecast goes out only when at least seven daily entries exist; with fewer, or a
        // null list, only today's weather is sent. When it is sent, every entry is included, so
        // ten entries give ten FutureBeans in list order. Each has its icon mapped, and its min
        // and max converted like the current temperature when Fahrenheit is chosen.
        if (dailyList != null && dailyList.size() >= 7) {
            List<CRPFutureWeatherInfo.FutureBean> futureBeanList = new ArrayList<>();
            for (int i = 0; i < dailyList.size(); i++) {
                HeWeatherBean.HeWeatherDetail weatherDetail = dailyList.get(i);
                int min = weatherDetail.getTempMin();
                int max = weatherDetail.getTempMax();
                int icon = weatherDetail.getIcon();
                int weatherId2 = mapWeatherIcon(icon);
                if (!mmTemperature) {
                    min = (int)toFahrenheit((double) min);
                    max = (int)toFahrenheit((double) max);
                }
                // FutureBean takes the weather id, then max, then min, the reverse of the order
                // they are read above.
                CRPFutureWeatherInfo.FutureBean bean = new CRPFutureWeatherInfo.FutureBean(weatherId2, max, min);
                futureBeanList.add(bean);
            }
            CRPFutureWeatherInfo crpFutureWeatherInfo = new CRPFutureWeatherInfo(futureBeanList);
            connection.sendFutureWeather(crpFutureWeatherInfo);
        }
    }

    /**
     * 发送天气，并在设备请求更新时重新发送
     */
    public void syncWeather() {
        // Sends once right away, then installs a listener whose onUpdateWeather sends again from
        // the cached JSON. A watch request therefore gets whatever weather is stored at that
        // moment, with no network call made here. onTempUnitChange is left empty, so a unit change
        // made on the watch does not touch the phone preference.
        sendWeatherData();
        connection.setWeatherChangeListener(new CRPWeatherChangeListener() {
            @Override
            public void onTempUnitChange(int tempUnit) {
            }

            @Override
            public void onUpdateWeather() {
                sendWeatherData();
            }
        });
    }


    /**
     * Maps the notifying app's package name to a device message type. Each listed package has its
     * own code, two messaging packages share type 1, and any other package gets 128. Switching on
     * a null String throws NullPointerException, so packageName must be non-null. Every message
     * carries the same fixed values 176, true and false.
     */
    public void sendMessageNotification(String text, String packageName) {
        int messageType;
        switch (packageName) {
            case "com.tencent.mobileqq":
                messageType = 3;
                break;
            case "com.tencent.mm":
                messageType = 2;
                break;
            case "com.whatsapp":
                messageType = 4;
                break;
            case "com.android.mms":
            case "cn.nubia.mms":
                messageType = 1;
                break;
            case "jp.naver.line.android":
                messageType = 9;
                break;
            case "com.skype.raider":
                messageType = 7;
                break;
            case "com.facebook.katana":
                messageType = 130;
                break;
            case "com.twitter.android":
                messageType = 131;
                break;
            case "com.kakao.talk":
                messageType = 8;
                break;
            default:
                messageType = 128;
                break;
        }
        CRPMessageInfo alarmInfo = new CRPMessageInfo(text, messageType, 176, true, false);
        connection.sendMessage(alarmInfo);
    }

    /**
     * Uses message type 1, the type the switch above gives the messaging packages, with the same
     * fixed trailing values.
     */
    public void sendMessage(String text) {
        connection.sendMessage(new CRPMessageInfo(text, 1, 176, true, false));
    }

    /**
     * 同步用户信息到手环
     */
    public void syncUserInfo() {
        //性别
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // Returns without sending if no server user info is cached. The values below are still
        // read through separate UserOperationManager getters rather than from this object.
        if (userInfo == null) {
            return;
        }
        // Gender code 1 marks female. CRPUserInfo then receives 0 for female and 1 for any other
        // code, including an unset one.
        boolean isFemale = false;
        if (UserOperationManager.get().getGander() == 1) {
            isFemale = true;
        }
        //身高
        int height = UserOperationManager.get().getHeight();
        int weight = (int) UserOperationManager.get().getWeight();
        // Age comes from the years alone: if the birth year is 30 below the current year, age is
        // 30, and month and day do not enter it. A birth year equal to or later than the current
        // year gives 0. The birth string must hold three dash-separated numbers, or split indexing
        // and parseInt throw.
        int year = DateUtils.getYear(System.currentTimeMillis() / 1000);
        String[] strings = UserOperationManager.get().getBirth().split("-");
        int year1 = Integer.parseInt(strings[0]);
        int month = Integer.parseInt(strings[1]);
        int day = Integer.parseInt(strings[2]);
        int age = 0;
        if (year > year1) {
            age = year - year1;
        }
        CRPUserInfo crpUserInfo = new CRPUserInfo(weight, height, isFemale ? 0 : 1, age);
        connection.sendUserInfo(crpUserInfo);
        // After the profile is sent, the watch's own daily goals are read back to settle the step
        // goal. If the watch reports under 5000 steps, the stored goal is pushed with
        // sendDailyGoals and written back; it defaults to 5000 when unset. Otherwise a differing
        // watch value replaces the stored one. Example: stored 8000 and watch 3000 sends 8000;
        // stored 8000 and watch 10000 stores 10000 and sends nothing.
        connection.queryDailyGoals(new CRPDailyGoalsCallback() {
            @Override
            public void onDailyGoals(CRPDailyGoalsInfo crpDailyGoalsInfo) {
                int sp = (Integer) SPUtils.getUserPreference(AppUtils.application, "step_goal", 5000);
                int goalSteps = sp;
                if (crpDailyGoalsInfo.getSteps() < 5000) {
                    sendDailyGoals(goalSteps);
                    SPUtils.putUserValue(AppUtils.application, "step_goal", sp);
                } else if (goalSteps != crpDailyGoalsInfo.getSteps()) {
                    SPUtils.putUserValue(AppUtils.application, "step_goal", crpDailyGoalsInfo.getSteps());
                }
            }
        });
    }

    /**
     * 发送目标步数
     *
     * @param goalSteps
     */
    public void sendDailyGoals(int goalSteps) {
        //体重 kg
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // Weight defaults to 60 kg when no server user info is cached. It is read from
        // ServerUserInfo here, while syncUserInfo reads it through UserOperationManager.getWeight.
        int weightKg = 60;
        if (userInfo != null) {
            weightKg = (int) userInfo.getWeight();
        }
        double distanceKm = 0.0;
        // A zero or negative goal leaves the estimate at 0. Otherwise it is steps × ((kg − 15) ×
        // 0.000693 + 0.005895). For 5000 steps at 60 kg: 45 × 0.000693 = 0.031185, plus 0.005895
        // gives 0.03708, times 5000 gives 185.4. Formatting with Locale.ENGLISH keeps a dot as
        // decimal separator, so Double.parseDouble can read the rounded text back in any device
        // locale.
        if (goalSteps > 0) {
            //按体重估算
            distanceKm = goalSteps * ((weightKg - 15.0F) * 0.000693 + 0.005895);
            //保留3位小数 四舍五入
            distanceKm = Double.parseDouble(String.format(Locale.ENGLISH,"%1$.3f", distanceKm));
        }

        // The time goal is always 30 minutes. The rounded estimate is truncated to int and sent as
        // the calorie goal, so 185.4 goes out as 185 next to the step goal.
        int goaltimeMinus = 30;

        int goalActiveCalories = (int) distanceKm;
        CRPDailyGoalsInfo crpDailyGoalsInfo = new CRPDailyGoalsInfo(goalSteps, goalActiveCalories, goaltimeMinus);
        connection.sendDailyGoals(crpDailyGoalsInfo);

    }

    /**
     * 发送新闹钟
     *
     * @param alarmInfo
     */
    public void sendNewAlarm(CRPAlarmInfo alarmInfo) {
        connection.sendNewAlarm(alarmInfo);
    }

    /**
     * 删除新闹钟
     *
     * @param alarmId
     */
    public void deleteNewAlarm(int alarmId) {
        connection.deleteNewAlarm(alarmId);
    }

    /**
     * 查询已经设置的所有新闹钟
     *
     * @param allNewAlarm
     */
    public void queryAllNewAlarm(CRPAlarmCallback allNewAlarm) {
        connection.queryAllNewAlarm(allNewAlarm);
    }

    /**
     * 进入相机界面
     */
    public void enterCameraView() {
        connection.enterCameraView();
    }

    /**
     * 退出相机界面
     */
    public void exitCameraView() {
        connection.exitCameraView();
    }

    public void setPhoneOperationListener(CRPPhoneOperationListener phoneOperationListener) {
        connection.setPhoneOperationListener(phoneOperationListener);
    }

    /**
     * 发送联系人
     *
     * @param crpContactInfo
     */
    public void sendContact(CRPContactInfo crpContactInfo) {
        connection.sendContact(crpContactInfo);
    }

    /**
     * 清空联系人
     */
    public void clearContact() {
        connection.clearContact();
    }

    /**
     * 发送步数目标
     *
     * @param goalSteps
     */
    public void sendGoalSteps(int goalSteps) {
        // Sends only the step count; sendDailyGoals also derives calorie and time goals from it.
        connection.sendGoalSteps(goalSteps);
    }

    public void setFindPhoneListener(CRPFindPhoneListener findPhoneListener) {
        connection.setFindPhoneListener(findPhoneListener);
    }

    /**
     * 生理期
     */
    public void sendPhysiologicalPeriod() {
        // Does nothing until a most recent start day is stored. That string must be in yyyy-MM-dd
        // form, because it is parsed with that pattern below.
        String input = (String) SPUtils.getUserPreference(AppUtils.application, "menstrual_recent_day", "");
        if (input == null || input.isEmpty()) {
            return;
        }
        //经期时长
        int duration = (int) SPUtils.getUserPreference(AppUtils.application, "menstrual_period_duration", 5);
        //经期间隔
        int interval = (int) SPUtils.getUserPreference(AppUtils.application, "menstrual_interval_duration", 28);
        // Before sending, the stored history list, the recent start day, today's formatted date,
        // the interval (default 28) and the duration (default 5) are passed to
        // LanguageUtils.updateMenstrualHistory.
        LanguageUtils.updateMenstrualHistory(SPUtils.getUserList(AppUtils.application, "menstrual_history", new ArrayList<>()), input, DateUtils.formatDate(new Date()), interval, duration);
        Date parse = DateUtils.toDate(input, "yyyy-MM-dd");
        // Interval comes before duration here, the reverse of the order in which they are read
        // above.
        CRPPhysiologcalPeriodInfo physiologcalPeriodInfo = new CRPPhysiologcalPeriodInfo(interval,
                duration,
                parse, true, true, true, true, 12, 1);
        connection.sendPhysiologcalPeriod(physiologcalPeriodInfo);
    }

    public void checkFirmwareVersion(CRPDeviceNewFirmwareVersionCallback deviceNewFirmwareVersionCallback, String deviceName, int type) {
        connection.checkFirmwareVersion(deviceNewFirmwareVersionCallback, deviceName, type);
    }

    /**
     * 开启智能提醒
     *
     * @param enable
     */
    public void sendQuickView(boolean enable) {
        connection.sendQuickView(enable);
    }

    /**
     * 查询智能提醒
     */
    public void queryQuickView(CRPDeviceQuickViewCallback deviceQuickViewCallback) {
        connection.queryQuickView(deviceQuickViewCallback);
    }

    // 壁纸相关

    /**
     * 查询设备支持的壁纸分类信息
     */
    public void queryWatchFaceStoreTagList2(WatchFaceStoreListener watchFaceStoreListener) {
        // A null listener returns before any device query, since every result path below reports
        // through it.
        if (watchFaceStoreListener == null) {
            return;
        }
        // Branches on which SDK callback the watch answers with. The Sifli and Jieli callbacks
        // build a store-tag request, and the generic and Jieli-download callbacks only call
        // querySupportWatchFace(null). The Hisilicon callback is empty, so the listener is never
        // called for that chip family.
        connection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo supportWatchFaceInfo) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onSifliSupportWatchFace(CRPSifliSupportWatchFaceInfo sifliWatchFaceInfo) {
                // The firmware version is read from the FIRMWARE_INFO preference file, empty when
                // absent, and captured for the request built in the storage callback.
                String firmwareVersion = (String) SPUtils.getPreference(AppUtils.application,
                        "FIRMWARE_INFO",
                        "FIRMWARE_VERSION",
                        "");
                // The request is built inside the storage callback, so the tag query waits for the
                // watch's storage reply. It carries a list holding only the Sifli type the watch
                // reported, the firmware version, page size 100, page 1 and the fixed value
                // 4194216.
                connection.queryAvailableStorage(new CRPAvailableStorageCallback() {
                    @Override
                    public void onAvailableSize(int availableSize) {
                        List<Integer> list = new ArrayList<>();
                        list.add(sifliWatchFaceInfo.getType());
                        CRPWatchFaceStoreRequestInfo requestInfo = new CRPWatchFaceStoreRequestInfo(CRPWatchFaceStoreType.SIFLI, list, firmwareVersion, 100, 1, 4194216);
                        connection.queryWatchFaceStoreTagList(requestInfo, new CRPWatchFaceStoreTagCallback() {
                            @Override
                            public void onWatchFaceStoreTagChange(List<CRPWatchFaceStoreTagInfo> watchFaceStoreTagInfoList) {
                                // Each tag becomes one ServerThemeHomeBean, and setCnName and
                                // setEnName both receive the same single tag name.
                                List<ServerThemeHomeBean> records = new ArrayList<>();
                                for (int i = 0; i < watchFaceStoreTagInfoList.size(); i++) {
                                    CRPWatchFaceStoreTagInfo watchFaceStoreTagInfo = watchFaceStoreTagInfoList.get(i);
                                    ServerThemeHomeBean theme = new ServerThemeHomeBean();
                                    theme.setId(watchFaceStoreTagInfo.getTagId());
                                    theme.setCnName(watchFaceStoreTagInfo.getTagName());
                                    theme.setEnName(watchFaceStoreTagInfo.getTagName());
                                    List<CRPWatchFaceStoreTagInfo.WatchFaceBean> faceBeans = watchFaceStoreTagInfo.getList();
                                    List<WatchFaceData> watchFaceDataList = new ArrayList<>();
                                    //每个分类最多取 6 个，不足 6 个取 3 个，不足 3 个全取
                                    int maxSIze = 6;
                                    // Per tag, 6 or more faces keep the first 6, 3 to 5 keep the
                                    // first 3, and 1 or 2 keep all; so 5 faces keep 3, and 2 faces
                                    // keep 2. A tag with no faces hits continue and is never
                                    // added, so records can be shorter than the tag list.
                                    if (faceBeans.size() >= 6) {
                                        maxSIze = 6;
                                    } else if (faceBeans.size() >= 3 && faceBeans.size() < 6) {
                                        maxSIze = 3;
                                    } else if (faceBeans.size() > 0 && faceBeans.size() < 3) {
                                        maxSIze = faceBeans.size();
                                    } else if (faceBeans.size() == 0) {
                                        continue;
                                    }
                                    if (faceBeans != null && faceBeans.size() > 0) {

                                        for (int j = 0; j < maxSIze; j++) {
                                            CRPWatchFaceStoreTagInfo.WatchFaceBean bean = faceBeans.get(j);
                                            WatchFaceData faceEntity = new WatchFaceData();
                                            // Id and size are unboxed with intValue, so a null id
                                            // or size throws. Every face is marked free whatever
                                            // the store data says.
                                            faceEntity.setId(bean.getId().intValue());
                                            faceEntity.setFileSize(bean.getSize().intValue());
                                            faceEntity.setInstalls(bean.getDownload());
                                            faceEntity.setPreview(bean.getPreview());
                                            faceEntity.setName(bean.getName());
                                            faceEntity.setFree(true);
                                            watchFaceDataList.add(faceEntity);
                                        }
                                        theme.setWatchFaces(watchFaceDataList);
                                        records.add(theme);
                                    }
                                }
                                // onConvert fires once with all converted tags; the list is empty
                                // when every tag had no faces.
                                watchFaceStoreListener.onConvert(records);
                            }

                            @Override
                            public void onError(String erroCode) {
                                watchFaceStoreListener.onFail(erroCode);
                            }
                        });
                    }
                });
                // Runs as soon as queryAvailableStorage has been issued, not after its reply, so
                // it does not wait for the tag query.
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliDownloadWatchFaceList(List watchFaceBeanList) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliSupportWatchFace(CRPJieliSupportWatchFaceInfo jieliWatchFaceInfo) {
                String firmwareVersion = (String) SPUtils.getPreference(AppUtils.application,
                        "FIRMWARE_INFO",
                        "FIRMWARE_VERSION",
                        "");
                // Jieli watches need one more round trip. The storage query starts only after
                // queryJieliWatchFaceInfo answers, so the request can use values from both
                // replies.
                connection.queryJieliWatchFaceInfo(new CRPJieliWatchFaceCallback() {
                    @Override
                    public void onWatchFaceInfo(CRPJieliWatchFaceInfo watchFaceInfo) {
                        connection.queryAvailableStorage(new CRPAvailableStorageCallback() {
                            @Override
                            public void onAvailableSize(int availableSize) {
                                // Sends the watch's full supported-type list instead of a single
                                // type, with the same page size 100, page 1 and 4194216 as the
                                // Sifli branch, then adds apiVersion and feature. The tag
                                // conversion that follows matches the Sifli branch.
                                CRPWatchFaceStoreRequestInfo requestInfo = new CRPWatchFaceStoreRequestInfo(CRPWatchFaceStoreType.JIELI, jieliWatchFaceInfo.getSupportTypeList(), firmwareVersion, 100, 1, 4194216);
                                requestInfo.setApiVersion(watchFaceInfo.getApiVersion());
                                requestInfo.setFeature(watchFaceInfo.getFeature());
                                connection.queryWatchFaceStoreTagList(requestInfo, new CRPWatchFaceStoreTagCallback() {
                                    @Override
                                    public void onWatchFaceStoreTagChange(List<CRPWatchFaceStoreTagInfo> watchFaceStoreTagInfoList) {
                                        List<ServerThemeHomeBean> records = new ArrayList<>();
                                        for (int i = 0; i < watchFaceStoreTagInfoList.size(); i++) {
                                            CRPWatchFaceStoreTagInfo watchFaceStoreTagInfo = watchFaceStoreTagInfoList.get(i);
                                            ServerThemeHomeBean theme = new ServerThemeHomeBean();
                                            theme.setId(watchFaceStoreTagInfo.getTagId());
                                            theme.setCnName(watchFaceStoreTagInfo.getTagName());
                                            theme.setEnName(watchFaceStoreTagInfo.getTagName());
                                            List<CRPWatchFaceStoreTagInfo.WatchFaceBean> faceBeans = watchFaceStoreTagInfo.getList();
                                            List<WatchFaceData> watchFaceDataList = new ArrayList<>();
                                            //每个分类最多取 6 个，不足 6 个取 3 个，不足 3 个全取
                                            int maxSIze = 6;
                                            if (faceBeans.size() >= 6) {
                                                maxSIze = 6;
                                            } else if (faceBeans.size() >= 3 && faceBeans.size() < 6) {
                                                maxSIze = 3;
                                            } else if (faceBeans.size() > 0 && faceBeans.size() < 3) {
                                                maxSIze = faceBeans.size();
                                            } else if (faceBeans.size() == 0) {
                                                continue;
                                            }
                                            if (faceBeans != null && faceBeans.size() > 0) {
                                                for (int j = 0; j < maxSIze; j++) {
                                                    CRPWatchFaceStoreTagInfo.WatchFaceBean bean = faceBeans.get(j);
                                                    WatchFaceData faceEntity = new WatchFaceData();
                                                    faceEntity.setId(bean.getId().intValue());
                                                    faceEntity.setFileSize(bean.getSize().intValue());
                                                    faceEntity.setInstalls(bean.getDownload());
                                                    faceEntity.setPreview(bean.getPreview());
                                                    faceEntity.setName(bean.getName());
                                                    faceEntity.setFree(true);
                                                    watchFaceDataList.add(faceEntity);
                                                }
                                                theme.setWatchFaces(watchFaceDataList);
                                                records.add(theme);
                                            }
                                        }
                                        watchFaceStoreListener.onConvert(records);
                                    }

                                    @Override
                                    public void onError(String erroCode) {
                                        watchFaceStoreListener.onFail(erroCode);
                                    }
                                });
                            }
                        });
                    }
                });

                // As in the Sifli branch, this runs right after the Jieli info query is issued,
                // before any of the nested replies.
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onHisiliconSupportWatchFace(CRPHisiliconWatchFaceInfo hisiliconWatchFaceInfo) {
            }
        });

    }

    /**
     * Reports through the listener whether a face can go onto a Sifli watch: exist() if faceid is
     * already listed, otherwise a storage check. The need is fileSize / 1024 + 50, truncated to
     * int. A fileSize of 204800 gives 200 + 50 = 250, so 249 available calls memoryIsFull and 250
     * calls memoryIsEmpty. Jieli, generic and Hisilicon answers call no listener method.
     */
    public void checkWatchFaceExist(int faceid,long fileSize, StorageStatusListener listener) {
        connection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo supportWatchFaceInfo) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onSifliSupportWatchFace(CRPSifliSupportWatchFaceInfo sifliWatchFaceInfo) {
                List<CRPSifliSupportWatchFaceInfo.WatchFace> watchFaceList = sifliWatchFaceInfo.getList();
                boolean hasFace = false;
                for (CRPSifliSupportWatchFaceInfo.WatchFace watch : watchFaceList) {
                    // Matching compares ids only; fileSize plays no part when the face is already
                    // present.
                    if (faceid == watch.getId()) {
                        hasFace = true;
                        break;
                    }
                }
                if (hasFace) {
                    if (listener != null) {
                        listener.exist();
                    }
                    // Returning here skips the querySupportWatchFace(null) call at the end of this
                    // branch, which the no-match path still reaches.
                    return;
                } else {
                    // The listener is null-checked before each call, so passing null still runs
                    // the queries but reports nothing.
                    connection.queryAvailableStorage(availableSize -> {
                        if (availableSize < (int) (fileSize / 1024f + 50)) {
                            if (listener != null) {
                                listener.memoryIsFull();
                            }
                        } else {
                            if (listener != null) {
                                listener.memoryIsEmpty();
                            }
                        }
                    });
                }
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliSupportWatchFace(CRPJieliSupportWatchFaceInfo jieliWatchFaceInfo) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliDownloadWatchFaceList(List watchFaceBeanList) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onHisiliconSupportWatchFace(CRPHisiliconWatchFaceInfo hisiliconWatchFaceInfo) {
            }
        });
    }

    /**
     * 发送壁纸到设备
     *
     * @param filePath
     * @param crpWatchFaceTransListener
     */
    public void sendWatchFace(String filePath,long fileSize, CRPWatchFaceTransListener crpWatchFaceTransListener) {

        // Sends a face file after checking the chip family. Jieli watches get the file at once,
        // with no storage check. Sifli watches are first checked against fileSize / 1024 + 50, the
        // same threshold as checkWatchFaceExist. Generic, Jieli-download and Hisilicon answers
        // send nothing and never notify the transfer listener.
        connection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo supportWatchFaceInfo) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onSifliSupportWatchFace(CRPSifliSupportWatchFaceInfo sifliWatchFaceInfo) {
                List<CRPSifliSupportWatchFaceInfo.WatchFace> watchFaceList = sifliWatchFaceInfo.getList();
                connection.queryAvailableStorage(availableSize -> {
                    if (availableSize < (int) (fileSize / 1024f + 50)) {
                        // When space is short, the first listed face is deleted and the whole
                        // method runs again, re-querying the face list and storage. This repeats,
                        // one deletion per round, until the file fits or the list is empty. With
                        // an empty list, or when a deletion reports onError, nothing is sent and
                        // the transfer listener hears nothing.
                        if (watchFaceList.size() > 0) {
                            //空间不足时删除第一个壁纸后重试
                            CRPSifliSupportWatchFaceInfo.WatchFace watchFace = watchFaceList.get(0);
                            connection.deleteWatchFace(watchFace.getId(), new CRPWatchFaceDeleteCallback() {
                                @Override
                                public void onComplete() {
                                    sendWatchFace(filePath,fileSize,crpWatchFaceTransListener);
                                }

                                @Override
                                public void onError() {
                                }
                            });
                        }

                    } else {
                        // The file is wrapped with the Sifli type and sent with the fixed value
                        // 10, the same value the Jieli branch passes.
                        CRPWatchFaceInfo watchFaceInfo = new CRPWatchFaceInfo(new File(filePath), CRPWatchFaceInfo.WacthFaceType.SIFLI);
                        connection.sendWatchFace(watchFaceInfo, crpWatchFaceTransListener, 10);
                    }
                });

                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliSupportWatchFace(CRPJieliSupportWatchFaceInfo jieliWatchFaceInfo) {
                CRPWatchFaceInfo watchFaceInfo = new CRPWatchFaceInfo(new File(filePath), CRPWatchFaceInfo.WacthFaceType.JIELI);
                connection.sendWatchFace(watchFaceInfo, crpWatchFaceTransListener, 10);
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliDownloadWatchFaceList(List watchFaceBeanList) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onHisiliconSupportWatchFace(CRPHisiliconWatchFaceInfo hisiliconWatchFaceInfo) {
            }
        });
    }

    /**
     * 查询壁纸信息
     *
     * @param watchFaceId
     * @param watchFaceDetailsCallback
     */
    public void queryWatchFaceDetail2(int watchFaceId, CRPWatchFaceDetailsCallback watchFaceDetailsCallback) {
        // Sifli watches ask for details with only the store type and id. Jieli watches first fetch
        // apiVersion and feature, then add the stored firmware version. Other chip answers never
        // call the details callback.
        connection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo supportWatchFaceInfo) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onSifliSupportWatchFace(CRPSifliSupportWatchFaceInfo sifliWatchFaceInfo) {
                CRPWatchFaceDetailsRequestInfo watchFaceDetailsRequestInfo = new CRPWatchFaceDetailsRequestInfo(CRPWatchFaceStoreType.SIFLI, watchFaceId);
                connection.queryWatchFaceDetail(watchFaceDetailsRequestInfo, watchFaceDetailsCallback);
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliSupportWatchFace(CRPJieliSupportWatchFaceInfo jieliWatchFaceInfo) {

                // The inner parameter reuses the name jieliWatchFaceInfo and shadows the outer
                // one, so the apiVersion and feature read below come from this query's reply.
                connection.queryJieliWatchFaceInfo(new CRPJieliWatchFaceCallback() {
                    @Override
                    public void onWatchFaceInfo(CRPJieliWatchFaceInfo jieliWatchFaceInfo) {
                        String firmwareVersion = (String) SPUtils.getPreference(AppUtils.application,
                                "FIRMWARE_INFO",
                                "FIRMWARE_VERSION",
                                "");
                        CRPWatchFaceDetailsRequestInfo watchFaceDetailsRequestInfo = new CRPWatchFaceDetailsRequestInfo(CRPWatchFaceStoreType.JIELI, watchFaceId);
                        watchFaceDetailsRequestInfo.setApiVersion(jieliWatchFaceInfo.getApiVersion());
                        watchFaceDetailsRequestInfo.setFeature(jieliWatchFaceInfo.getFeature());
                        watchFaceDetailsRequestInfo.setFirmwareVersion(firmwareVersion);
                        connection.queryWatchFaceDetail(watchFaceDetailsRequestInfo, watchFaceDetailsCallback);
                    }
                });
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliDownloadWatchFaceList(List watchFaceBeanList) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onHisiliconSupportWatchFace(CRPHisiliconWatchFaceInfo hisiliconWatchFaceInfo) {
            }
        });
    }

    /**
     * Fetches one page of faces for tagId and reports it through onTagListConvert, or through
     * onFail on an SDK error. page and pageSize come from the caller here, unlike the fixed 1 and
     * 100 in queryWatchFaceStoreTagList2. A null listener returns before any query.
     */
    public void queryWatchFaceStore(int page, int pageSize, int tagId, WatchFaceStoreListener stringWatchFaceStoreListener) {
        if (stringWatchFaceStoreListener == null) {
            return;
        }
        connection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo supportWatchFaceInfo) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onSifliSupportWatchFace(CRPSifliSupportWatchFaceInfo sifliWatchFaceInfo) {
                String firmwareVersion = (String) SPUtils.getPreference(AppUtils.application,
                        "FIRMWARE_INFO",
                        "FIRMWARE_VERSION",
                        "");
                connection.queryAvailableStorage(new CRPAvailableStorageCallback() {
                    @Override
                    public void onAvailableSize(int availableSize) {
                        List<Integer> list = new ArrayList<>();
                        list.add(sifliWatchFaceInfo.getType());
                        CRPWatchFaceStoreRequestInfo requestInfo = new CRPWatchFaceStoreRequestInfo(CRPWatchFaceStoreType.SIFLI, list, firmwareVersion, pageSize, page, 4194216);
                        connection.queryWatchFaceStoreList(requestInfo, tagId, new CRPWatchFaceStoreCallback() {

                            @Override
                            public void onWatchFaceStoreChange(CRPWatchFaceStoreInfo watchFaceStoreInfo) {
                                // On Sifli, a null store reply still calls onTagListConvert,
                                // passing null rather than an empty list, so receivers must handle
                                // both. Only id, preview and file are copied, and each face is
                                // marked free.
                                List<WatchFaceData> faceEntityList = null;
                                if (watchFaceStoreInfo != null) {
                                    faceEntityList = new ArrayList<>();
                                    List<CRPWatchFaceStoreInfo.WatchFaceBean> faceBeans = watchFaceStoreInfo.getList();
                                    for (CRPWatchFaceStoreInfo.WatchFaceBean bean : faceBeans) {
                                        WatchFaceData faceEntity = new WatchFaceData();
                                        faceEntity.setId(bean.getId());
                                        faceEntity.setPreview(bean.getPreview());
                                        faceEntity.setFile(bean.getFile());
                                        faceEntity.setFree(true);
                                        faceEntityList.add(faceEntity);
                                    }
                                }
                                stringWatchFaceStoreListener.onTagListConvert(faceEntityList);
                            }

                            // Store list errors are forwarded to onFail.
                            @Override
                            public void onError(String erroCode) {
                                stringWatchFaceStoreListener.onFail(erroCode);
                            }
                        });
                    }
                });
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliSupportWatchFace(CRPJieliSupportWatchFaceInfo jieliWatchFaceInfo) {
                String firmwareVersion = (String) SPUtils.getPreference(AppUtils.application,
                        "FIRMWARE_INFO",
                        "FIRMWARE_VERSION",
                        "");
                connection.queryJieliWatchFaceInfo(new CRPJieliWatchFaceCallback() {
                    @Override
                    public void onWatchFaceInfo(CRPJieliWatchFaceInfo jieli) {
                        connection.queryAvailableStorage(new CRPAvailableStorageCallback() {
                            @Override
                            public void onAvailableSize(int availableSize) {
                                CRPWatchFaceStoreRequestInfo requestInfo = new CRPWatchFaceStoreRequestInfo(CRPWatchFaceStoreType.JIELI, jieliWatchFaceInfo.getSupportTypeList(), firmwareVersion, pageSize, page, 4194216);
                                requestInfo.setApiVersion(jieli.getApiVersion());
                                requestInfo.setFeature(jieli.getFeature());
                                connection.queryWatchFaceStoreList(requestInfo, tagId, new CRPWatchFaceStoreCallback() {
                                    @Override
                                    public void onWatchFaceStoreChange(CRPWatchFaceStoreInfo watchFaceStoreInfo) {
                                        List<WatchFaceData> faceEntityList = null;
                                        // In the Jieli branch a null store reply calls nothing, so
                                        // the listener gets neither a list nor onFail in that
                                        // case.
                                        if (watchFaceStoreInfo != null) {
                                            faceEntityList = new ArrayList<>();
                                            List<CRPWatchFaceStoreInfo.WatchFaceBean> faceBeans = watchFaceStoreInfo.getList();
                                            for (CRPWatchFaceStoreInfo.WatchFaceBean bean : faceBeans) {
                                                WatchFaceData faceEntity = new WatchFaceData();
                                                faceEntity.setId(bean.getId());
                                                faceEntity.setPreview(bean.getPreview());
                                                faceEntity.setFile(bean.getFile());
                                                faceEntity.setFree(true);
                                                faceEntityList.add(faceEntity);
                                            }
                                            stringWatchFaceStoreListener.onTagListConvert(faceEntityList);
                                        }
                                    }

                                    @Override
                                    public void onError(String erroCode) {
                                        stringWatchFaceStoreListener.onFail(erroCode);
                                    }
                                });
                            }
                        });
                    }
                });
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onJieliDownloadWatchFaceList(List watchFaceBeanList) {
                connection.querySupportWatchFace(null);
            }

            @Override
            public void onHisiliconSupportWatchFace(CRPHisiliconWatchFaceInfo hisiliconWatchFaceInfo) {
            }
        });
    }

    public void queryDeviceBattery() {
        connection.queryDeviceBattery();
    }

    public void queryFirmwareVersion(CRPDeviceFirmwareVersionCallback crpDeviceQuickViewCallback) {
        connection.queryFrimwareVersion(crpDeviceQuickViewCallback);
    }

    /**
     * Set the training listener and query the training history
     *
     * @param crpTrainingChangeListener
     */
    public void listenTraining(CRPTrainingChangeListener crpTrainingChangeListener) {
        // The listener is set before the history query, so the query's results have a receiver in
        // place.
        connection.setTrainingListener(crpTrainingChangeListener);
        connection.queryHistoryTraining();
    }

    /**
     * start listening the drink water data
     *
     * @param crpDeviceDrinkWaterListener
     */
    public void startDrinkWaterListening(CRPDeviceDrinkWaterListener crpDeviceDrinkWaterListener) {
        // Same order as listenTraining: listener first, then the reminder-period query.
        connection.setDrinkWaterListener(crpDeviceDrinkWaterListener);
        connection.queryDrinkWaterReminderPeriod();
    }

    /**
     * start listening the sleep monitoring
     *
     * @param crpSleepChangeListener
     */
    public void startSleepMonitoring(CRPSleepChangeListener crpSleepChangeListener) {
        // After the listener is set, syncSleep is followed by seven history queries, today through
        // six days ago, which asks for a full week of sleep records.
        connection.setSleepChangeListener(crpSleepChangeListener);
        connection.syncSleep();
        connection.queryHistorySleep(CRPHistoryDay.TODAY);
        connection.queryHistorySleep(CRPHistoryDay.YESTERDAY);
        connection.queryHistorySleep(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY);
        connection.queryHistorySleep(CRPHistoryDay.THREE_DAYS_AGO);
        connection.queryHistorySleep(CRPHistoryDay.FOUR_DAYS_AGO);
        connection.queryHistorySleep(CRPHistoryDay.FIVE_DAYS_AGO);
        connection.queryHistorySleep(CRPHistoryDay.SIX_DAYS_AGO);
    }

    /**
     * start step monitoring
     *
     * @param crpStepChangeListener
     * @param crpStepsCategoryChangeListener
     */
    public void startStepMonitoring(CRPStepChangeListener crpStepChangeListener, CRPStepsCategoryChangeListener crpStepsCategoryChangeListener) {
        // Both listeners are set before the category queries, which cover only today and
        // yesterday.
        connection.setStepChangeListener(crpStepChangeListener);
        connection.setStepsCategoryListener(crpStepsCategoryChangeListener);
        connection.queryStepsCategory(CRPCategoryHistoryDay.TODAY);
        connection.queryStepsCategory(CRPCategoryHistoryDay.YESTERDAY);
    }

    /**
     * start heart rate monitoring
     *
     * @param crpHeartRateChangeListener
     */
    public void startHeartRateMonitoring(CRPHeartRateChangeListener crpHeartRateChangeListener, CRPDeviceTimingMeasureHeartRateCallback crpDeviceTimingMeasureHeartRateCallback) {
        // After the listener is set, asks for the timing-measure setting through the callback,
        // today's heart rate with argument 1, and timed heart-rate history for the same seven days
        // that sleep uses.
        connection.setHeartRateChangeListener(crpHeartRateChangeListener);
        connection.queryTimingMeasureHeartRate(crpDeviceTimingMeasureHeartRateCallback);
        connection.queryTodayHeartRate(1);
        connection.queryHistoryTimingHeartRate(CRPHistoryDay.TODAY);
        connection.queryHistoryTimingHeartRate(CRPHistoryDay.YESTERDAY);
        connection.queryHistoryTimingHeartRate(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY);
        connection.queryHistoryTimingHeartRate(CRPHistoryDay.THREE_DAYS_AGO);
        connection.queryHistoryTimingHeartRate(CRPHistoryDay.FOUR_DAYS_AGO);
        connection.queryHistoryTimingHeartRate(CRPHistoryDay.FIVE_DAYS_AGO);
        connection.queryHistoryTimingHeartRate(CRPHistoryDay.SIX_DAYS_AGO);
    }

    /**
     * start blood oxygen monitoring
     *
     * @param crpBloodOxygenChangeListener
     */
    public void startBloodOxygenMonitoring(CRPBloodOxygenChangeListener crpBloodOxygenChangeListener) {
        // Asks for the last 24 hours and then the stored history; no day range is passed, unlike
        // sleep and heart rate.
        connection.setBloodOxygenChangeListener(crpBloodOxygenChangeListener);
        connection.queryLast24HourBloodOxygen();
        connection.queryHistoryBloodOxygen();
    }

    /**
     * start blood pressure monitoring
     *
     * @param crpBloodPressureChangeListener
     */
    public void startBloodPressureMonitoring(CRPBloodPressureChangeListener crpBloodPressureChangeListener) {
        connection.setBloodPressureChangeListener(crpBloodPressureChangeListener);
        connection.queryLast24HourBloodPressure();
        connection.queryHistoryBloodPressure();
    }

    /**
     * 开启自定义的久坐
     */
    public void sendSedentaryReminder(boolean enable) {
        connection.sendSedentaryReminder(enable);
    }

    /**
     * 获取自定义的久坐
     */
    public void querySedentaryReminder(CRPDeviceSedentaryReminderCallback crpDeviceSedentaryReminderCallback) {
        connection.querySedentaryReminder(crpDeviceSedentaryReminderCallback);
    }

    /**
     * 查询设备可用存储空间
     */
    public void queryAvailableStorage(CRPAvailableStorageCallback crpAvailableStorageCallback) {
        connection.queryAvailableStorage(crpAvailableStorageCallback);
    }

    public void queryElectronicCard(int cardId, CRPElectronicCardCallback electronicCardInfoCallback) {
        connection.queryElectronicCard(cardId, electronicCardInfoCallback);
    }

    public void sendElectronicCard(CRPElectronicCardInfo electronicCardInfo, CRPElectronicCardCallback electronicCardInfoCallback) {
        // Sends the card, then queries it back by the same id, so the callback reports the card as
        // the watch holds it after the send.
        connection.sendElectronicCard(electronicCardInfo);
        connection.queryElectronicCard(electronicCardInfo.getId(), electronicCardInfoCallback);
    }

    public void queryElectronicCardCount(CRPElectronicCardCountCallback electronicCardCountCallback) {
        connection.queryElectronicCardCount(electronicCardCountCallback);
    }

    /**
     * 删除电子名片
     */
    public void deleteElectronicCard(int cardId, CRPElectronicCardCallback electronicCardCallback) {
        // Deletes, then queries the same id, so the callback reports whatever the watch returns
        // for that id after deletion.
        connection.deleteElectronicCard(cardId);
        connection.queryElectronicCard(cardId, electronicCardCallback);
    }

    public void sendSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo crpSedentaryReminderPeriodInfo) {
        connection.sendSedentaryReminderPeriod(crpSedentaryReminderPeriodInfo);
    }

    public void querySedentaryReminderPeriod(CRPDeviceSedentaryReminderPeriodCallback crpDeviceSedentaryReminderPeriodCallback) {
        connection.querySedentaryReminderPeriod(crpDeviceSedentaryReminderPeriodCallback);
    }

    public void disableTimingHeartRate() {
        connection.disableTimingMeasureHeartRate();
    }

    /**
     * interval is passed to the SDK unchanged; no range check happens here.
     */
    public void enableTimingHeartRate(int interval) {
        connection.enableTimingMeasureHeartRate(interval);
    }

    public void syncDeviceLanguage() {

        // The default locale drives both steps. sendDeviceVersion gets 0 only for language zh with
        // country CN, and 1 for everything else, Hong Kong and Taiwan locales included.
        String language = java.util.Locale.getDefault().getLanguage();

        connection.sendDeviceVersion((byte) (language.equals("zh") && java.util.Locale.getDefault().getCountry().equals("CN") ? 0 : 1));
        // The watch reports its current language and the list in phoneLanguageList. Nothing is
        // sent when the mapped phone language already matches. A different index is sent if it is
        // in the list, otherwise 0. Example: a French phone maps to 5; with the watch on 0 and 5
        // listed, 5 is sent; with 5 not listed, 0 is sent.
        connection.queryDeviceLanguage(new CRPDeviceLanguageCallback() {
            @Override
            public void onDeviceLanguage(int deviceLanguage, int[] phoneLanguageList) {
                int currentLanguage = getTargetLanguageIndex(language);
                if (currentLanguage != deviceLanguage) {
                    boolean isSupport = false;
                    for (int phoneLanguage : phoneLanguageList) {
                        if (currentLanguage == phoneLanguage) {
                            isSupport = true;
                            break;
                        }
                    }
                    if (isSupport) {
                        connection.sendDeviceLanguage((byte) currentLanguage);
                    } else {
                        connection.sendDeviceLanguage((byte) 0);
                    }
                }
            }
        });
    }

    public void queryDoNotDisturbTime(CRPDevicePeriodTimeCallback deviceDoNotDisturbTimeCallback) {
        connection.queryDoNotDistrubTime(deviceDoNotDisturbTimeCallback);
    }

    public void sendDoNotDisturbTime(CRPPeriodTimeInfo doNotDisturbTime) {
        connection.sendDoNotDistrubTime(doNotDisturbTime);
    }

    public void sendDrinkWaterReminder(CRPDrinkWaterPeriodInfo drinkWaterPeriodInfo) {
        connection.sendDrinkWaterReminder(drinkWaterPeriodInfo);
    }

    /**
     * Only icon codes 1 to 3 get distinct ids; every other code, including 0 and negatives,
     * becomes 5.
     */
    private static int mapWeatherIcon(int icon) {
        return switch (icon) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            default -> 5;
        };
    }

    /**
     * Maps a Locale.getLanguage code, matched exactly in lower case, to the watch's language
     * index. Many languages without a dedicated index map to 0 together with en, and so do
     * unlisted codes. Case order has no effect on the values, which are not alphabetical.
     */
    private static int getTargetLanguageIndex(String language) {
        String countryTAG = LanguageUtils.getCountryCode();
        String country = Locale.getDefault().getDisplayCountry();
        int index;
        switch (language) {
            case "az":
            case "fa":
            case "hr":
            case "iw":
            case "ms":
            case "my":
            case "th":
            case "tr":
            case "uz":
            case "el":
            case "vi":
            case "in":
            case "et":
            case "lt":
            case "hi":
            case "sl":
            case "sr":
            case "bs":
            case "en":
                index = 0;
                break;
            case "fr":
                index = 5;
                break;
            case "es":
                index = 6;
                break;
            case "ar":
                index = 7;
                break;
            case "ru":
                index = 8;
                break;
            // Chinese splits by region. Country code CN gives 1, unless the locale's display
            // country equals the fixed string compared against, which gives 9. HK, TW or MO gives
            // 9, and any other region gives 1. The code comes from LanguageUtils.getCountryCode
            // while the name comes from the default locale, so the two can disagree.
            case "zh":
                if ("CN".equalsIgnoreCase(countryTAG)) {
                    if ("中國".equals(country)) {
                        index = 9;
                    } else {
                        index = 1;
                    }
                } else if ("HK".equalsIgnoreCase(countryTAG) || "TW".equalsIgnoreCase(countryTAG) || "MO".equalsIgnoreCase(countryTAG)) {
                    index = 9;
                } else {
                    index = 1;
                }
                break;
            case "ja":
                index = 2;
                break;
            case "ko":
                index = 3;
                break;
            case "de":
                index = 4;
                break;
            case "pt":
                index = 12;
                break;
            case "it":
                index = 11;
                break;

            case "uk":
                index = 10;
                break;
            case "nl":
                index = 13;
                break;
            case "pl":
                index = 14;
                break;
            case "sv":
                index = 15;
                break;
            case "fi":
                index = 16;
                break;
            case "da":
                index = 17;
                break;
            case "no":
                index = 18;
                break;
            case "hu":
                index = 19;
                break;
            case "cs":
                index = 20;
                break;
            case "bg":
                index = 21;
                break;
            case "ro":
                index = 22;
                break;
            case "sk":
                index = 23;
                break;
            case "lv":
                index = 24;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }

    /**
     * 查询声音模块的 mac 地址，然后建立连接
     */
    public void bindAudioDevice() {
        // Asks the watch for the Bluetooth address of its audio part, builds a device for that
        // address, saves the address under audio_mac in user preferences, and starts connecting
        // through bond. A new CRPBleClient is created for every reply.
        connection.queryBtAddress(new CRPBtAddressCallback() {
            @Override
            public void onAddress(String address) {

                CRPBleDevice audioCRPBleDevice = CRPBleClient.create(AppUtils.application).getBleDevice(address);
                BluetoothDevice bluetoothDevice = audioCRPBleDevice.getBluetoothDevice();
                //记录蓝牙ear mac地址
                SPUtils.putUserValue(MyApp.getInstance(), "audio_mac", bluetoothDevice.getAddress());
                //执行绑定操作
                bond(bluetoothDevice);
            }
        });
    }

    /**
     * 连接蓝牙耳机
     */

    private void bond(BluetoothDevice audioDevice) {
        // All three handlers are empty, so bond states, profile connection changes and disconnects
        // reported through this listener are ignored. The method returns right after asking the
        // hub to connect, without waiting for the result.
        BluetoothEventHub bluetoothEventHub = BluetoothEventHub.getInstance();
        bluetoothEventHub.setListener(new BluetoothEventHub.BluetoothEventListener() {
            @Override
            public void onBondStateChanged(BluetoothDevice device, int bondState) {
            }

            @Override
            public void onConnectionState(BluetoothDevice device, int profile, int state) {

            }

            @Override
            public void onBleDisconnect() {

            }
        });
        bluetoothEventHub.connect(audioDevice);
    }

    /**
     * 查找设备
     */
    public void findDevice() {
        connection.findDevice();

    }

    public void queryTraining(int historyDay) {
        connection.queryTraining(historyDay);
    }

    /**
     * Both getters return the same connection field, and either gives null before bind.
     */
    public CRPBleConnection getConnection() {
        return connection;
    }

    public CRPBleConnection getBleConnection() {
        return connection;
    }

    /**
     * Sends the unit settings after they changed on the phone.
     */
    public void syncUnits() {
        // Also resends the weather, since syncUnitSystem ends with sendWeatherData.
        syncUnitSystem();
    }

    /**
     * Sends the cached weather once, without the update listener that syncWeather adds.
     */
    public void sendWeather() {
        sendWeatherData();
    }

    /**
     * Binds the watch's audio part, as bindAudioDevice does.
     */
    public void openAudioBle() {
        bindAudioDevice();
    }

    public void enterCamera() {
        enterCameraView();
    }

    public void closeCamera() {
        exitCameraView();
    }

    /**
     * Raise-to-view is the watch's quick view.
     */
    public void setRaiseHand(boolean enable) {
        sendQuickView(enable);
    }

    /**
     * Same package mapping and fixed values as sendMessageNotification, including the
     * NullPointerException on a null package name.
     */
    public void sendNotification(String text, String packageName) {
        sendMessageNotification(text, packageName);
    }

    public void clearContacts() {
        clearContact();
    }

    public void sendAlarm(CRPAlarmInfo alarmInfo) {
        sendNewAlarm(alarmInfo);
    }

    public void deleteAlarm(int alarmId) {
        deleteNewAlarm(alarmId);
    }

    /**
     * Sifli watches take the step goal with the daily goals.
     */
    public void setSifliStepGoal(int goalSteps) {
        sendDailyGoals(goalSteps);
    }

    /**
     * Unboxing the Integer means a null goal throws NullPointerException before anything is sent.
     */
    public void sendSifliStepGoal(Integer goalSteps) {
        setSifliStepGoal(goalSteps);
    }

    /**
     * Jieli watches take the step goal on its own.
     */
    public void setJieliStepGoal(int goalSteps) {
        sendGoalSteps(goalSteps);
    }

    /**
     * A null goal throws here too. The goal then goes out alone through sendGoalSteps, without the
     * derived calorie and time values.
     */
    public void sendJieliStepGoal(Integer goalSteps) {
        setJieliStepGoal(goalSteps);
    }

    public void setSedentaryReminderEnabled(boolean enable) {
        sendSedentaryReminder(enable);
    }

    public void setSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo periodInfo) {
        sendSedentaryReminderPeriod(periodInfo);
    }

    public void setDrinkWaterPeriod(CRPDrinkWaterPeriodInfo drinkWaterPeriodInfo) {
        sendDrinkWaterReminder(drinkWaterPeriodInfo);
    }

    public void setDoNotDisturbTime(CRPPeriodTimeInfo periodTimeInfo) {
        sendDoNotDisturbTime(periodTimeInfo);
    }

    /**
     * Returns the device stored by bind, or null before it.
     */
    public CRPBleDevice getDevice() {
        return device;
    }

    /**
     * Must run before any other method that reaches the connection. It only stores the two
     * references: no listener is registered and nothing is synced, so time, units, user info and
     * weather stay unsent until those methods are called.
     */
    public void bind(CRPBleDevice crpBleDevice, CRPBleConnection crpBleConnection){

        this.device= crpBleDevice;
        this.connection= crpBleConnection;
    }


    /**
     * onConvert is called only by queryWatchFaceStoreTagList2, and onTagListConvert only by
     * queryWatchFaceStore. onFail is called for tag list and store list errors.
     */
    public interface WatchFaceStoreListener {

        /**
         * 壁纸分类列表回调
         *
         * @param obj 壁纸分类集合
         */
        void onConvert(List<ServerThemeHomeBean> obj);

        /**
         * 壁纸列表回调
         *
         * @param watchFaceList 壁纸列表
         */
        void onTagListConvert(List<WatchFaceData> watchFaceList);

        void onFail(String errorCode);
    }

    /**
     * checkWatchFaceExist is the only caller in this class. Each check calls at most one of these
     * methods, and none for non-Sifli watches.
     */
    public interface StorageStatusListener {

        /**
         * Called when faceid is already in the Sifli watch's face list; no storage query follows.
         */
        void exist();

        /**
         * Called when available storage is below fileSize / 1024 + 50, truncated to int.
         */
        void memoryIsFull();

        /**
         * Called when available storage reaches that threshold, so the face fits.
         */
        void memoryIsEmpty();
    }

}
