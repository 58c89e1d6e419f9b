package com.cylalia.lib_core.mvp.presenter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.common.BusEvent;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import contract.HealthDataApi;
import contract.MainView;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lc.c_2;

// Parses raw device strings and byte packets for heart, blood, oxygen, sleep and step data,
// saves the results, and handles bind failures and GPS resets for sport records.
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG7 = HealthDataPresenter.class.getSimpleName();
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
                long liveHeartTimestamp = (long) SPUtils.get(context, SPUtils.LIVE_HEART_TIME, 0L);
                // If the stored live time lies within today, it is replaced only by a newer
                // reading. If it is from another day or still the 0 default, it is replaced below
                // without a check.
                if (liveHeartTimestamp >= dayBeginTime && todayEndTime >= liveHeartTimestamp) {
                    if (liveHeartTimestamp < heartDetailData.getTimestamp()) {
                        SPUtils.edit(context).putInt(SPUtils.LIVE_HEART_VALUE, heartDetailData.getHeart())
                                .putLong(SPUtils.LIVE_HEART_TIME, DateUtils.toTimestamp(heartDetailData.getDateTimes(), "yyyy-MM-dd HH:mm:ss")).apply();
                        c_2.c().l(new BusEvent("receive_response_real_heart_data"));
                    }
                    return;
                }
                SPUtils.edit(context).putInt(SPUtils.LIVE_HEART_VALUE, heartDetailData.getHeart())
                        .putLong(SPUtils.LIVE_HEART_TIME, DateUtils.toTimestamp(heartDetailData.getDateTimes(), "yyyy-MM-dd HH:mm:ss")).apply();

                c_2.c().l(new BusEvent("receive_response_real_heart_data"));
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
        c_2.c().l(new BusEvent("bind_fail", null));
        if (view != null) {
            ((MainView) view).showToast(context.getString(R.string.app_time_error));
        }

    }

    private OxygenData saveOxygenData(OxygenData oxygenData) {
        return ((HealthDataApi) model).saveOxygenDataToDao(oxygenData);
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
        return ((HealthDataApi) model).saveRealStepDataToDao(stepData);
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


        return ((HealthDataApi) model).saveBloodDataToDao(bloodData);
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
            SPUtils.edit(context).putInt(SPUtils.LIVE_HEART_VALUE, realHeart).putLong(SPUtils.LIVE_HEART_TIME, DateUtils.toTimestamp(date + " " + times, "yyyy-MM-dd HH:mm:ss")).apply();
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

            return ((HealthDataApi) model).saveHeartDataToDao(heartData);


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


        return ((HealthDataApi) model).saveHeartDataToDao(heartData);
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

        return ((HealthDataApi) model).saveOxygenDataToDao(oxygenData);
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
            return ((HealthDataApi) model).saveSleepDataToDao(sleepData1);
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
        return ((HealthDataApi) model).saveRealStepDataToDao(stepData);
    }

    private List saveSportDetail2(SportDetailData sportDetailData) {
        return ((HealthDataApi) model).saveSportDetailToDao(sportDetailData);
    }

    private SleepData saveSleepData2(SleepData sleepData1) {
        return ((HealthDataApi) model).saveSleepDataToDao(sleepData1);
    }
}
