package com.cylalia.lib_core.mvp.presenter;
import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo;
import com.caltenex.ble.conn.bean.CRPTrainingInfo;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.SportTypeMY;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.WristbandDataCallback;
import io.reactivex.Flowable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lc.c_2;

// Turns wristband health readings, sport records, alarms and history into stored data and broadcasts them.
public class HealthDataPresenter extends BluetoothDataPresenter
        implements WristbandDataCallback {
    private static final String TAG7 = HealthDataPresenter.class.getSimpleName();
    private boolean detailPending;
    private SportDetailData currentSportDetail;
    private long timeMillis;
    private String currentToken;
    private int gpsNumber = 0;
    private int detailIndex = 0;
    private ArrayList cachedList = new ArrayList();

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
                                        c_2.c().l(new ReceivedDataEvent("receive_response_sport_data"));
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
                                c_2.c().l(new ReceivedDataEvent("receive_response_blood_data", s1));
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
                                c_2.c().l(new ReceivedDataEvent("receive_response_oxygen_data", s1));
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
            data.setId(alarmInfo.getId());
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
        model.saveAlarmClockDataToDao(mid, mac, alarmClockDataList);
        // 通知闹钟数据已变更
        c_2.c().l(new ReceivedDataEvent("receive_change_alarm_clock"));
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
    public void dealMYHistoryBloodData(List list) {
        // Each record is built and broadcast separately. An error ends the stream silently, and
        // later records are not processed.
        addDisposable(Flowable.fromIterable(list)
                        .map(crpHistoryBloodPressureInfo -> buildHistoryBloodData(crpHistoryBloodPressureInfo))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real blood = " +
                                        s1.toString());
                                c_2.c().l(new ReceivedDataEvent("receive_response_blood_data", s1));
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
                                c_2.c().l(new ReceivedDataEvent("receive_response_heart_data", s1));
                            }
                        }, e -> {
                        }));
    }

    @Override
    public void dealMYHistoryOxygenData(List list) {
        // As with blood history, one failing record ends the stream, and later records are neither
        // built nor broadcast.
        addDisposable(Flowable.fromIterable(list)
                        .map(crpHistoryBloodOxygenInfo -> buildHistoryOxygenData(crpHistoryBloodOxygenInfo))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real oxygen = " +
                                        s1.toString());
                                c_2.c().l(new ReceivedDataEvent("receive_response_oxygen_data", s1));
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
                            c_2.c().l(new ReceivedDataEvent("receive_response_sleep_data", s1));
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
                            c_2.c().l(new ReceivedDataEvent("receive_response_step_data", s1));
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
                                c_2.c().l(new ReceivedDataEvent("receive_response_blood_data", s1));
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
                            .map(integer -> buildRealHeartData(0, integer))
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(s1 -> {
                                Logger.logTagged(TAG7, "real heart = " +
                                        s1.toString());
                                c_2.c().l(new ReceivedDataEvent("receive_response_heart_data", s1));
                            }, e -> {
                            }));
        }
    }

    @Override
    public void dealMYRealOxygenData(int i) {
        addDisposable(Flowable.just(i)
                        .map(integer -> buildRealOxygenData(integer))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(s1 -> {
                            if (s1 != null) {
                                Logger.logTagged(TAG7, "real oxygen = " +
                                        s1.toString());
                                c_2.c().l(new ReceivedDataEvent("receive_response_oxygen_data", s1));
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
                                    c_2.c().l(new ReceivedDataEvent("receive_response_sport_data"));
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
}
