package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.common.BusEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.WristbandDataCallback;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import bus.EventDispatcher;

/**
 * Turns MTK wristband records into per-day step, heart, oxygen and sleep aggregates. Each one is
 * saved on a background scheduler and then posted on the event bus.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private SportDetailData currentSportDetail;
    private static final String TAG7 = HealthDataPresenter.class.getSimpleName();

    private long lastTimestamp;
    private boolean detailPending;
    private ArrayList cachedList = new ArrayList();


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
                    EventDispatcher.getDefault().post(new BusEvent("receive_response_step_data", stepData));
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
                    EventDispatcher.getDefault().post(new BusEvent("receive_response_blood_data", bloodData));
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
                    EventDispatcher.getDefault().post(new BusEvent("receive_response_heart_data", heartData));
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
                    EventDispatcher.getDefault().post(new BusEvent("receive_response_real_heart_data", heart));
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
                    EventDispatcher.getDefault().post(new BusEvent("receive_response_oxygen_data", oxygen));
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
                    EventDispatcher.getDefault().post(new BusEvent("receive_response_step_data", stepData));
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
                    EventDispatcher.getDefault().post(new BusEvent("receive_response_sleep_data", sleepData));
                }, Throwable -> {


                }));

    }
}
