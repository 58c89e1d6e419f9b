package com.cylalia.lib_core.mvp.presenter;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.HealthConnectSync;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.HealthDataApi4;
import app.contract.MainView2;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import event.EventHub;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Presenter that turns wristband payloads into stored health records and events. It also handles
 * weather, device adapter, game, Strava and device authorization requests. Work is done through Rx
 * chains registered with addDisposable.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG7 = HealthDataPresenter.class.getSimpleName();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean hasHeartData;
    private SportDetailData currentSportDetail;
    private List pendingRecords;
    private boolean detailPending;
    private ArrayList cachedList = new ArrayList<>();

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
                            EventHub.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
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
                            EventHub.getDefault().post(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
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

        EventHub.getDefault().post(new ReceivedDataEvent("receive_change_water"));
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
                    DeviceAdapterData deviceAdapterData = (DeviceAdapterData) response.getData();
                    Objects.toString(deviceAdapterData);
                    if (deviceAdapterData != null) {
                        ((HealthDataApi4) model).saveDeviceAdapterData(deviceAdapterData);
                        UserOperationManager.get().setDeviceAdapterData(deviceAdapterData);
                        EventHub.getDefault().post(new ReceivedDataEvent("change_device_adapter_info"));
                    } else {
                        onDeviceAdapterInfoFailed(HealthDataPresenter.this, plantForm, appId);
                    }
                } else if (response.getCode() == 402) {
                    EventHub.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                    onDeviceAdapterInfoFailed(HealthDataPresenter.this, plantForm, appId);
                } else {
                    onDeviceAdapterInfoFailed(HealthDataPresenter.this, plantForm, appId);
                }
            }

            private void handleAdapterError(int plantForm, int appId, Throwable throwable) {
                onDeviceAdapterInfoFailed(HealthDataPresenter.this, plantForm, appId);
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
            EventHub.getDefault().post(new ReceivedDataEvent("receive_response_sport_data"));
        }
    }

    @Override
    public void uploadHealthConnect() {
        // Health Connect upload runs only on API 26 and above, and then only once the sync helper
        // is ready.
        if (Build.VERSION.SDK_INT >= 26) {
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
                                    EventHub.getDefault().post(new ReceivedDataEvent("receive_amazon_mac"));
                                })
        );
    }
}
