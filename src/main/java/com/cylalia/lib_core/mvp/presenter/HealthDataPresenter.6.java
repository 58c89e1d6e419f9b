package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import app.contract.HealthDataApi4;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import ecg.EcgRecord;

import com.htsmart.wristband2.bean.WristbandAlarm;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.common.BusEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lc.c_2;

/**
 * Turns wristband readings into summary-plus-detail beans and saves them through the view. The
 * view must implement HealthDataApi4, or every save throws ClassCastException. A single real-time
 * reading fills avg, min and max with the same value and adds one detail row.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG = HealthDataPresenter.class.getSimpleName();
    private final static String ACTION_BIND_FAIL = "bind_fail";
    private final static String ACTION_LOGIN_TOKEN_FAIL = "login_token_fail";

    private boolean isSyncing;

    private StringBuffer heartBuffer = new StringBuffer();

    private long lastTime;
    private ArrayList arrayList = new ArrayList<>();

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

        return ((HealthDataApi4) view).saveGlucoseDataToDao(glucoseData);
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

        return ((HealthDataApi4) view).saveHeartDataToDao(heartData);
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

        return ((HealthDataApi4) view).saveRealStepDataToDao(stepData);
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
            return ((HealthDataApi4) view).saveTempDataToDao(temperatureData);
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
            return ((HealthDataApi4) view).saveTempDataToDao(temperatureData);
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

        return ((HealthDataApi4) view).saveOxygenDataToDao(oxygenData);
    }

    private HeartData saveHeartRecord(HeartData heartData) {
        return ((HealthDataApi4) view).saveHeartDataToDao(heartData);
    }

    private HeartData saveHeartEntry(HeartData heartData) {
        return ((HealthDataApi4) view).saveHeartDataToDao(heartData);
    }

    private OxygenData saveOxygenData2(OxygenData oxygenData) {
        return ((HealthDataApi4) view).saveOxygenDataToDao(oxygenData);
    }

    private BloodData saveBloodData2(BloodData bloodData) {
        return ((HealthDataApi4) view).saveBloodDataToDao(bloodData);
    }

    private SportDetailData saveSportGpsDetail2(SportDetailData sportDetailData) {
        return ((HealthDataApi4) view).saveSportGpsDetailToDao(sportDetailData);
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
        return ((HealthDataApi4) view).saveTempDataToDao(temperatureData);
    }


    /**
     * String.split takes a regex, so the pipe must be escaped. A bare "|" would split between
     * every character.
     */
    private static final String allSportDetaiTag = "\\|";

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

        return ((HealthDataApi4) view).saveSportDetailToDao(sportDetailDataList);
    }

    private Boolean saveAlarmClocks(List alarmDataList) {

        // Every element must be a WristbandAlarm, or the cast throws. An empty list still passes
        // an empty list on to saveHeTangAlarmData, and the method always returns TRUE.
        List<AlarmClockData> list = new ArrayList<>(alarmDataList.size());

        for (int i = 0; i < alarmDataList.size(); i++) {
            WristbandAlarm wristbandAlarm = (WristbandAlarm) alarmDataList.get(i);
            LogUtils.d(TAG, "dealHeTangAlarmData = " + wristbandAlarm.toString());
            int hour = wristbandAlarm.n();
            int minute = wristbandAlarm.p();
            int day = wristbandAlarm.l();
            int month = wristbandAlarm.q();
            int year = wristbandAlarm.s();
            int repeat = wristbandAlarm.r();
            AlarmClockData alarmClockData = new AlarmClockData();
            alarmClockData.setMid(UserOperationManager.get().getUid());
            alarmClockData.setMac(UserOperationManager.get().getMac());
            // Hour and minute are zero-padded, so 7 and 5 give "07:05". In alarm_time, month and
            // day are padded too, but the year is written as is.
            alarmClockData.setTime(String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", minute));
            alarmClockData.setAlarm_time(year + "-" + String.format(Locale.ENGLISH, "%02d", month) + "-" + String.format(Locale.ENGLISH, "%02d", day) + " " +
                    String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", minute));
            alarmClockData.setId((long) wristbandAlarm.k());
            alarmClockData.setType(wristbandAlarm.t() ? "1" : "0");
            alarmClockData.setRemind("");
            alarmClockData.setUpload("");
            // repeat is narrowed to a byte, so only its low 8 bits reach byteToCycle.
            alarmClockData.setCycle(LanguageUtils.byteToCycle((byte) repeat));
            list.add(alarmClockData);

            LogUtils.d(TAG, "alarmClockData = " + alarmClockData.toString());
        }

        ((HealthDataApi4) view).saveHeTangAlarmData(list, UserOperationManager.get().getUid(), UserOperationManager.get().getMac());

        return Boolean.TRUE;
    }


    private SportDetailData saveSportGpsDetailRecord(SportDetailData sportDetailData2) {
        return ((HealthDataApi4) view).saveSportGpsDetailToDao(sportDetailData2);
    }

    private SportDetailData saveSportGpsDetailEntry(SportDetailData sportDetailData) {
        return ((HealthDataApi4) view).saveSportGpsDetailToDao(sportDetailData);
    }

    private boolean bindFailed = false;

    private void handleBindResponse(BaseEntity baseEntity) {
        // 402 raises the token-failure event and stops. 5106 marks the bind as failed and arms the
        // 5 s failure teardown. Any other non-success code raises the bind-fail event at once. On
        // success, handleBindTimeoutDelayed is armed for 5 s without clearing earlier callbacks,
        // so it runs unless the handler is cleared first.
        if (baseEntity.getCode() == 402) {
            c_2.c().l(new BusEvent(ACTION_LOGIN_TOKEN_FAIL));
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
                c_2.c().l(new BusEvent(ACTION_BIND_FAIL, null));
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
            ((HealthDataApi4) view).deleteDeviceAdapterData(deviceAdapterData);
        }
        UserOperationManager.get().setDeviceAdapterData(null);
        AppUtils.showToast(AppUtils.getString2(R.string.string_timeout));
        c_2.c().l(new BusEvent(ACTION_BIND_FAIL, null));
    }

    private void handleBindTimeoutDelayed() {
        unbindDevice3();
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            ((HealthDataApi4) view).deleteDeviceAdapterData(deviceAdapterData);
        }
        UserOperationManager.get().setDeviceAdapterData(null);
        AppUtils.showToast(AppUtils.getString2(R.string.string_timeout));
        c_2.c().l(new BusEvent(ACTION_BIND_FAIL, null));
    }

    /**
     * Unlike the timeout paths, this unbinds but leaves the stored and cached adapter data in
     * place.
     */
    private void onBindNetworkError(Throwable th) {
        unbindDevice3();
        AppUtils.showToast(AppUtils.getString2(R.string.string_network_anomaly));
        c_2.c().l(new BusEvent(ACTION_BIND_FAIL, null));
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

        return ((HealthDataApi4) view).saveBloodDataToDao(bloodData);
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

            return ((HealthDataApi4) view).saveHeartDataToDao(heartData);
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

        return ((HealthDataApi4) view).saveOxygenDataToDao(oxygenData);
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

        return ((HealthDataApi4) view).saveEcgReportData(ecgReportData);
    }
}
