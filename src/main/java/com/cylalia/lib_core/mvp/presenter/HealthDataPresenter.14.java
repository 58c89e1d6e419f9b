package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;
import android.util.Pair;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.SportExtraData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportType;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.HealthDataApi4;
import app.contract.WristbandDataCallback;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lc.c_2;

import app.ble.packet.AtkL1Packet;

/**
 * Handles wristband data callbacks by parsing each packet, saving it through the reactive
 * pipelines and posting a ReceivedDataEvent. Every subscription is registered with addDisposable.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG7;

    /**
     * These fields carry a parsed sport session between packets. When the device reports GPS
     * points, the record waits in currentSportDetail with detailPending true and gpsNumber holding
     * the point count.
     */
    private boolean detailPending;
    private int detailIndex = 0;
    private int gpsNumber = 0;
    private ArrayList cachedList = new ArrayList();
    private SportDetailData currentSportDetail;
    private long lastTimestamp;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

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
                        c_2.c().l(new ReceivedDataEvent("receive_response_sport_data"));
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
                            c_2.c().l(new ReceivedDataEvent("receive_response_sport_data"));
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
                List<SportExtraData> listExtra = ((HealthDataApi4) mModel).querySportExtraToDao(UserOperationManager.get().getUid(),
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
                                    c_2.c().l(new ReceivedDataEvent("receive_response_sport_data"));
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
                    c_2.c().l(new ReceivedDataEvent("receive_response_step_data", stepData));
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
        c_2.c().l(new ReceivedDataEvent("receive_change_reminder_mode"));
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
                        c_2.c().l(new ReceivedDataEvent("receive_response_blood_data", bloodData));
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
                        c_2.c().l(new ReceivedDataEvent("receive_response_glucose_data", glucoseData));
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
                        c_2.c().l(new ReceivedDataEvent("receive_response_heart_data", heartData));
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
                        c_2.c().l(new ReceivedDataEvent("receive_response_oxygen_data", oxygenData));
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
                    c_2.c().l(new ReceivedDataEvent("receive_response_step_data", stepData));
                }, throwable -> {
                });
        addDisposable(disposable);
    }

}
