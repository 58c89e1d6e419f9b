package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;
import app.contract.WristbandDataCallback;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import eventbus.EventBus;
import hetang.HeTangSleepDay;
import hetang.HeTangSleepSegment;
import hetang.HeTangStepRecord;
import hetang.HeTangTodayTotal;

/**
 * Turns wristband callbacks into saved records and EventBus events. Sport detail spans several
 * calls: a summary frame sets gpsNumber and detailPending, then 16-byte GPS point frames fill the
 * buffers until detailIndex reaches gpsNumber.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG7 = HealthDataPresenter.class.getSimpleName();

    /**
     * True from a sport summary that announced GPS points until the last point arrives. While it
     * is true, frames whose length is a multiple of 16 are read as GPS points, not sport totals.
     */
    private boolean detailPending;

    private SportDetailData currentSportDetail;
    private int detailIndex = 0;
    private int gpsNumber = 0;
    private long lastTimestamp;
    private StringBuffer latLonBuffer = new StringBuffer();
    private StringBuffer heartBuffer = new StringBuffer();
    /**
     * cachedList (latitudes), longitudes and pointTimestamps are parallel by index. They are
     * appended together per point and cleared together after the record is saved.
     */
    private ArrayList cachedList = new ArrayList();
    private ArrayList longitudes = new ArrayList();
    private ArrayList pointTimestamps = new ArrayList();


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
    public void dealHeTangSportData(List<SportDetailData> datas) {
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

                        addDisposable(Flowable.just((SportDetailData) currentSportDetail)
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
                                        double lat1 = (Double) cachedList.get(k) * 3.141592653589793D / 180.0D;
                                        double lat2 = (Double) cachedList.get(k + 1) * 3.141592653589793D / 180.0D;
                                        double lon1 = (Double) longitudes.get(k) * 3.141592653589793D / 180.0D;
                                        double lon2 = (Double) longitudes.get(k + 1) * 3.141592653589793D / 180.0D;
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

}
