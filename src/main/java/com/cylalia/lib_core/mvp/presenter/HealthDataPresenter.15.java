package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lc.c_2;

/**
 * Handles wristband callbacks. Each handler parses and saves on the io scheduler and delivers on
 * the main thread. Its result is then posted as a ReceivedDataEvent keyed by a string that
 * listeners match on.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG7 = HealthDataPresenter.class.getSimpleName();
    private SportDetailData currentSportDetail;
    private long lastTimestamp;
    private boolean detailPending;
    private ArrayList cachedList = new ArrayList();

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
        c_2.c().l(new ReceivedDataEvent("receive_change_sit_sedentary"));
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
                            c_2.c().l(new ReceivedDataEvent("receive_response_sport_data"));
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
        c_2.c().l(new ReceivedDataEvent("receive_change_time_system"));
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
                    c_2.c().l(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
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
                        c_2.c().l(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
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
                .map(data -> saveHeartData2(data))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe((HeartData heartDatas) -> {
                    Logger.logInfo(TAG7, "tjd history heartData = " + heartDatas.toString());
                    c_2.c().l(new ReceivedDataEvent("receive_response_heart_data", heartDatas));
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
                    c_2.c().l(new ReceivedDataEvent("receive_response_oxygen_data", tjdOxygenData));
                }, throwable -> { }));
    }

    @Override
    public void dealTjdRealBloodData(String dt, String tiems) {
        addDisposable(Flowable.just(dt)
                .map(tjdBloodData -> saveBloodPressure(dt,tiems,tjdBloodData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(bloodData -> {
                    Logger.logTagged(TAG7, "tjd real blood = " + bloodData.toString());
                    c_2.c().l(new ReceivedDataEvent("receive_response_blood_data", bloodData));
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
                    c_2.c().l(new ReceivedDataEvent("receive_response_real_heart_data", heartData));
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
                    c_2.c().l(new ReceivedDataEvent("receive_response_oxygen_data", oxygenData));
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
                    c_2.c().l(new ReceivedDataEvent("receive_response_sleep_data", sleepData));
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

}
