package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataApi4;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns band packets and sport field arrays into day records with detail rows, and saves them
 * through the model as HealthDataApi4.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG;

    private StepData parseBleStepHistory(byte[] bytes4) {
        String year = String.format(Locale.ENGLISH, "20%02d", bytes4[3] & 0xFF);
        Logger.logDebug(TAG, "run year =" + year);
        String mouth = String.format(Locale.ENGLISH, "%02d", bytes4[2] & 0xFF);
        Logger.logDebug(TAG, "run mouth =" + mouth);
        String strDay = String.format(Locale.ENGLISH, "%02d", bytes4[1] & 0xFF);
        Logger.logDebug(TAG, "run day =" + strDay);
        int[] oneDayStep = new int[24];
        int time = 0;
        int lastValue = 0;
        // The header is 4 bytes: day in byte 1, month in byte 2, year within the century in byte
        // 3. Each following 4 bytes is one hour, so a 100-byte packet gives (100 - 4) / 4 = 24
        // values. Integer division drops a trailing partial value. oneDayStep has only 24 slots.
        int len = (bytes4.length - 4) / 4;
        for (int i = 0; i < len; i++) {
            int value = LanguageUtils.readInt(bytes4, i * 4 + 4);
            // Device type 10 sends per-hour counts, which are stored as they are. Other types send
            // a running total, which is turned into increments below.
            if (WearBleManager.getInstance().getDeviceType() == 10) {
                oneDayStep[time] = value;
                time++;
            } else {
                // A drop in the running total is clamped to the previous value, so that hour
                // counts 0 instead of a negative number. For example, totals 100, 250, 240, 400
                // give 100, 150, 0, 150.
                if (value < lastValue) {
                    value = lastValue;
                }
                oneDayStep[time] = value - lastValue;
                lastValue = value;
                time++;
            }
        }
        String strTime = year + "-" + mouth + "-" + strDay;
        long longTime = DateUtils.dateToTimestamp(strTime);
        StepData data = new StepData();
        int totalStep = 0; //总步数
        double totalCalorie = 0;
        double totalDistance = 0;
        //历史步数为24个小时的数据，没有步数的小时不加入明细
        List<StepDetailData> dataList = new ArrayList<>();
        String macAddress = UserOperationManager.get().getMac();
        for (int k = 0; k < oneDayStep.length; k++) {
            StepDetailData stepDetailData = new StepDetailData();
            int goal = oneDayStep[k];
            String sTime = year + "-" + mouth + "-" + strDay + " " + String.format(Locale.ENGLISH, "%02d", k) + ":" + "00:00";
            long binTime = DateUtils.dateTimeToTimestamp(sTime);
            stepDetailData.setTimestamp(binTime);
            stepDetailData.setStepDetailTimestamp(longTime);
            stepDetailData.setDateTimes(sTime);
            Logger.logTagged(TAG, "oneDayStep--实际步数增量 ---- " + goal);
            ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
            int myHeight = 175;
            int myWeight = 60;
            boolean myGender = true;
            if (userInfo != null) {
                // Heights below 120 fall back to 175, while weight and gender are used as stored.
                // The defaults 175, 60 and gender 1 apply only when there is no server user info.
                myHeight = userInfo.getHeight() < 120 ? 175 : userInfo.getHeight();
                myWeight = (int) userInfo.getWeight();
                myGender = userInfo.getGender() == 1;
            }
            double myCalorie = 0;
            if (goal > 0) {
                // Calories per step depend only on weight. At 60, (60 - 15) * 0.000693 + 0.005895
                // = 0.03708, so 1000 steps give 37.080. The value is rounded to three decimals by
                // formatting and parsing back. The English locale keeps the decimal separator a
                // dot, so parseDouble accepts it.
                myCalorie = Double.parseDouble(String.format(Locale.ENGLISH, "%1$.3f", goal * ((myWeight - 15.0f) * 0.000693 + 0.005895)));//卡路里
            }
            // Distance is steps times a gender factor times height. For 1000 steps at height 175
            // with gender 1: 1000 * 0.415 * 175 / 100000 = 0.72625, kept as "0.726". A zero step
            // count yields 0.000, so no goal check is needed here.
            String myDistance = String.format(Locale.ENGLISH, "%.3f", goal * ((myGender ? 0.415 : 0.413) * myHeight) / 100000.0);//距离
            // Totals add the per-hour values after each was rounded to three decimals. They can
            // therefore differ slightly from a calculation on the whole day's steps.
            totalStep += goal;
            totalCalorie += myCalorie;
            totalDistance += Double.parseDouble(myDistance);//距离
            // Hours with no steps are left out of the detail list but still add zero to the
            // totals. The list can end up empty.
            if (goal > 0) {
                stepDetailData.setRealStep(goal);
                stepDetailData.setRealCalorie(LanguageUtils.round(myCalorie, 3));

                stepDetailData.setRealDistance(LanguageUtils.round(Double.parseDouble(myDistance), 3));
                stepDetailData.setHour(k);
                dataList.add(stepDetailData);
                Logger.logTagged(TAG, "run step hasStepTemp = " + 0 + " ; time = " + binTime + " ;  binTime = " + binTime + " ; goal = " + goal);
                Logger.logTagged(TAG, "run goal = " + goal + "  time = " + k);
            }
        }
        // History records built here carry device type 2, while realtime records are saved with 0.
        data.setDeviceType(2);
        data.setStepDetailTimestamp(longTime);
        data.setMacAddress(macAddress);
        data.setMid(UserOperationManager.get().getUid());
        data.setDateTimes(strTime);
        data.setTimestamp(longTime);
        data.setTotalStep(totalStep);
        data.setTotalCalorie(LanguageUtils.round(totalCalorie, 3));
        data.setTotalDistance(LanguageUtils.round(totalDistance, 3));
        data.setStepDetails(dataList);
        // The method returns what the model hands back from saving, not the object built above.
        data = ((HealthDataApi4) model).saveBleHistoryStepDataToDao(data);
        return data;
    }

    private StepData saveMtkHistoryStepData(StepData stepBeans) {
        return ((HealthDataApi4) model).saveMTKHistoryStepDataToDao(stepBeans);
    }

    /**
     * 存储实时血压数据
     */
    private BloodData saveRealtimeBloodData(byte[] bytes) {
        // Both pressures are single unsigned bytes, 0 to 255.
        int sbp = bytes[0] & 0xFF;
        int dbp = bytes[1] & 0xFF;
        Logger.logInfo(TAG, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        // 0/0 means no reading. Nothing is saved and the caller gets null.
        if (sbp == 0 && dbp == 0) {
            return null;
        }
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        // The detail row gets a seconds-precision timestamp. The summary timestamp and the link
        // field on both rows use the day timestamp derived from nowTime.
        long nowTime_timestamp = System.currentTimeMillis() / 1000;

        BloodData bloodDao = new BloodData();
        bloodDao.setMid(UserOperationManager.get().getUid());
        bloodDao.setMacAddress(macAddress);
        // With a single reading, average, max and min all equal that reading.
        bloodDao.setAvgDBP(dbp);
        bloodDao.setMaxDBP(dbp);
        bloodDao.setMinDBP(dbp);
        bloodDao.setAvgSBP(sbp);
        bloodDao.setMaxSBP(sbp);
        bloodDao.setMinSBP(sbp);
        bloodDao.setUpload(false);
        bloodDao.setDateTimes(nowTime);
        bloodDao.setTimestamp(nowTime_dayTime);
        bloodDao.setBloodDetailTimestamp(nowTime_dayTime);

        BloodDetailData bloodDetailDao = new BloodDetailData();
        bloodDetailDao.setDBP(dbp);
        bloodDetailDao.setSBP(sbp);
        bloodDetailDao.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        bloodDetailDao.setTimestamp(nowTime_timestamp);
        bloodDetailDao.setBloodDetailTimestamp(nowTime_dayTime);
        bloodDetailDao.setUpload(false);

        List<BloodDetailData> dataList = new ArrayList<>();
        dataList.add(bloodDetailDao);
        bloodDao.setBloodDetails(dataList);
        return ((HealthDataApi4) model).saveBloodDataToDao(bloodDao);
    }


    /**
     * Expects at least 20 fields in a fixed order. Any numeric field that is not an integer makes
     * Integer.parseInt throw NumberFormatException out of this method.
     */
    private List saveSportDetailFromStrings(String[] strings) {
        SportDetailData iDao = new SportDetailData();

        String type = strings[0];
        String startTime = strings[1];
        String sportTime = strings[2];
        String sDistance = strings[3];
        String sCal = strings[4];
        String sPace = strings[5];
        String sCadence = strings[6];
        String sStride = strings[7];
        String sAltitude = strings[8];
        String sHeart = strings[9];
        String sPauseTime = strings[10];
        String sPauseTimes = strings[11];
        String sMaxStride = strings[12];
        String sMinStride = strings[13];
        String sHeartRateDetails = strings[14];
        String sCadenceDetails = strings[15];
        String sSpeedDetails = strings[16];
        String sPaceDetails = strings[17];
        String sAltitudeDetails = strings[18];
        String sSportTrajectoryDetails = strings[19];

        // startTime is "Y|M|D|h|m|s". Every part after the year is padded to two digits, so
        // "...|5|7|8|3|9" becomes "-05-07 08:03:09".
        String[] timeString = startTime.split("\\|");
        String dateTimes = timeString[0] + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[1])) + "-" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[2])) + " " + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[3])) + ":" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[4])) + ":" + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(timeString[5]));

        // Speed is distance times 0.001 divided by duration in hours: 5000 and 1800 give 5 / 0.5 =
        // 10.0. The divisor is floating point, so a zero duration gives Infinity (or NaN with zero
        // distance) instead of an exception.
        double speed = Integer.parseInt(sDistance) * 0.001 / (Integer.parseInt(sportTime) * 1.0f / 3600);

        iDao.setMac(UserOperationManager.get().getMac());
        iDao.setMid(UserOperationManager.get().getUid());
        iDao.setDateTimes(dateTimes);
        iDao.setSportTimes(DateUtils.parseTimestamp(dateTimes, "yyyy-MM-dd HH:mm:ss"));
        iDao.setStepNumber(Integer.parseInt(sStride));
        iDao.setDistance(Integer.parseInt(sDistance));
        iDao.setCalorie(Integer.parseInt(sCal));
        iDao.setDuration(Integer.parseInt(sportTime));
        iDao.setDeviceType(0);
        // Negative sport types are stored as 0.
        iDao.setSportType(Math.max(Integer.parseInt(type), 0));
        iDao.setPace(Integer.parseInt(sPace));
        iDao.setSpeed(speed);
        //cadence 是步频，stride 是步幅
        iDao.setCadence(Integer.parseInt(sCadence));

        iDao.setStride(Integer.parseInt(sStride));
        iDao.setAltitude(Integer.parseInt(sAltitude));
        iDao.setHeart(Integer.parseInt(sHeart));
        iDao.setPauseTime(Integer.parseInt(sPauseTime));
        iDao.setPauseNumber(Integer.parseInt(sPauseTimes));
        iDao.setMaxStride(Integer.parseInt(sMaxStride));
        iDao.setMinStride(Integer.parseInt(sMinStride));

        iDao.setStrideDetails("");
        iDao.setCalorieDetails("");
        // "0" marks a heart series with no data. It is stored as "" and max and min heart stay
        // unset.
        if ("0".equals(sHeartRateDetails)) {
            //心率没有数据就不获取最大最小值
            iDao.setHeartDetails("");
        } else {
            // Values may be separated by ':' or ','. All separators are normalised to ',' before
            // splitting and storing.
            sHeartRateDetails = sHeartRateDetails.replace(":", ",");
            String[] array = sHeartRateDetails.split(",");
            int min = 0, max = 0;
            try {
                for (String s : array) {
                    int temp = Integer.parseInt(s);
                    // Zeros are ignored: min and max are seeded by the first non-zero value. So
                    // "0:72:80:65" gives min 65 and max 80, and an all-zero series leaves both at
                    // 0.
                    if (min == 0) min = temp;
                    if (max == 0) max = temp;
                    if (temp != 0) {
                        min = Math.min(min, temp);
                        max = Math.max(max, temp);
                    }
                }
            } catch (Exception e) {
                //遇到无法解析的值时停止，保留已得到的最大最小值
            }
            iDao.setMaxHeart(max);
            iDao.setMinHeart(min);
            iDao.setHeartDetails(sHeartRateDetails);
        }

        // The same rule applies to every series: "0" is stored as "", otherwise ':' is turned into
        // ','.
        if ("0".equals(sCadenceDetails)) {
            iDao.setStepFrequencyDetails("");
        } else iDao.setStepFrequencyDetails(sCadenceDetails.replace(":", ","));

        if ("0".equals(sSpeedDetails)) {
            iDao.setSpeedDetails("");
        } else iDao.setSpeedDetails(sSpeedDetails.replace(":", ","));

        if ("0".equals(sPaceDetails)) {
            iDao.setPaceDetails("");
        } else iDao.setPaceDetails(sPaceDetails.replace(":", ","));

        if ("0".equals(sAltitudeDetails)) {
            iDao.setAltitudeDetails("");
        } else iDao.setAltitudeDetails(sAltitudeDetails.replace(":", ","));

        if ("0".equals(sSportTrajectoryDetails)) {
            iDao.setSportTrajectoryDetails("");
        } else iDao.setSportTrajectoryDetails(sSportTrajectoryDetails.replace(":", ","));

        return ((HealthDataApi4) model).saveSportDetailToDao(iDao);
    }

    /**
     * 保存实时心率数据
     */
    private HeartData saveRealtimeHeartData(int hr, byte[] bytes) {
        Logger.logInfo(TAG, "实时心率 ： " + hr);
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        long nowTime_timestamp = System.currentTimeMillis() / 1000;
        HeartData heartDao = new HeartData();
        heartDao.setMid(UserOperationManager.get().getUid());
        heartDao.setMacAddress(macAddress);
        // With a single reading, average, max, min and current rate all equal hr.
        heartDao.setAvgHeart(hr);
        heartDao.setMaxHeart(hr);
        heartDao.setMinHeart(hr);
        heartDao.setHeartRate(hr);
        heartDao.setUpload(false);
        heartDao.setDateTimes(nowTime);
        heartDao.setTimestamp(nowTime_dayTime);
        heartDao.setDetailTimestamp(nowTime_dayTime);

        HeartDetailData heartDetailDao = new HeartDetailData();
        heartDetailDao.setHeart(hr);
        heartDetailDao.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        heartDetailDao.setTimestamp(nowTime_timestamp);
        heartDetailDao.setDetailTimestamp(nowTime_dayTime);
        heartDetailDao.setUpload(false);

        List<HeartDetailData> dataList = new ArrayList<>();
        dataList.add(heartDetailDao);
        heartDao.setHeartDetails(dataList);
        return ((HealthDataApi4) model).saveHeartDataToDao(heartDao);
    }

    private List saveSportDetail3(SportDetailData data) {
        return ((HealthDataApi4) model).saveSportDetailToDao(data);
    }

    /**
     * 保存实时血氧数据
     */
    private OxygenData saveRealtimeOxygenData(byte[] bytes, byte[] bytes1) {
        // 0 means no reading. Nothing is saved and null is returned.
        int oxygen = bytes[0] & 0xFF;
        Logger.logInfo(TAG, "实时血氧 ： " + oxygen);
        if (oxygen == 0) return null;
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        long nowTime_timestamp = System.currentTimeMillis() / 1000;
        OxygenData oxygenBean = new OxygenData();
        oxygenBean.setMid(UserOperationManager.get().getUid());
        oxygenBean.setMacAddress(macAddress);
        oxygenBean.setOxygen(oxygen);
        oxygenBean.setAvgOxygen(oxygen);
        oxygenBean.setMinOxygen(oxygen);
        oxygenBean.setMaxOxygen(oxygen);
        oxygenBean.setUpload(false);
        oxygenBean.setDateTimes(nowTime);
        oxygenBean.setTimestamp(nowTime_dayTime);
        oxygenBean.setOxygenDetailTimestamp(nowTime_dayTime);

        OxygenDetailData oxygenDetailBean = new OxygenDetailData();
        oxygenDetailBean.setOxygen(oxygen);
        oxygenDetailBean.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        oxygenDetailBean.setTimestamp(nowTime_timestamp);
        oxygenDetailBean.setOxygenDetailTimestamp(nowTime_dayTime);
        oxygenDetailBean.setUpload(false);

        List<OxygenDetailData> dataList = new ArrayList<>();
        dataList.add(oxygenDetailBean);
        oxygenBean.setOxygenDetailDataList(dataList);
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenBean);
    }

    private List saveSportDetailRecord2(SportDetailData detailDao) {
        return ((HealthDataApi4) model).saveSportDetailToDao(detailDao);
    }


    /**
     * 实时数据
     */
    private StepData saveRealtimeStepData(byte[] bytes) {
        // Realtime packet: steps at offset 0, calories at 4, distance at 8, each a 4-byte int.
        // Calories and distance are divided by 1000, so 12345 becomes 12.345.
        int step = LanguageUtils.readInt(bytes, 0);
        double cal = (double) LanguageUtils.readInt(bytes, 4);
        cal = LanguageUtils.round(cal, 3) / 1000.0;

        double distance = (double) LanguageUtils.readInt(bytes, 8);
        distance = LanguageUtils.round(distance, 3) / 1000.0;
        Logger.logInfo(TAG, "ble 实时步数 = " + step + " ; 实时距离 = " + distance + " ; 实时卡路里 = " + cal);

        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        StepData stepBeans = new StepData();
        stepBeans.setMid(UserOperationManager.get().getUid());
        stepBeans.setMacAddress(UserOperationManager.get().getMac());
        stepBeans.setDeviceType(0);
        stepBeans.setTotalStep(step);
        stepBeans.setTotalCalorie(cal);
        stepBeans.setTotalDistance(distance);
        stepBeans.setUpload(false);
        stepBeans.setTimestamp(nowTime_dayTime);
        stepBeans.setDateTimes(nowTime);
        stepBeans.setStepDetailTimestamp(nowTime_dayTime);
        // A realtime record has no hourly details and is saved with device type 0.
        stepBeans.setStepDetails(new ArrayList<>());
        return ((HealthDataApi4) model).saveRealStepDataToDao(stepBeans);
    }

    private StepData parseBleStepHistoryWithHour(byte[] bytes4) {
        // This header differs from the other history format: year is in byte 5, month in 6, day in
        // 7. The hour in byte 8 is only logged, and the hour bins still start at 00.
        String year = String.format(Locale.ENGLISH, "20%02d", bytes4[5] & 0xFF);
        Logger.logDebug(TAG, "run year =" + year);
        String mouth = String.format(Locale.ENGLISH, "%02d", bytes4[6] & 0xFF);
        Logger.logDebug(TAG, "run mouth =" + mouth);
        String day = String.format(Locale.ENGLISH, "%02d", bytes4[7] & 0xFF);
        Logger.logDebug(TAG, "run day =" + day);
        String hourInit = String.format(Locale.ENGLISH, "%02d", bytes4[8] & 0xFF);
        Logger.logDebug(TAG, "run hour =" + hourInit);
        int[] oneDayStep = new int[24];
        int time = 0;
        int startIndex = 9;
        // Unlike parseBleStepHistory, this method has no device-type branch. Every device's values
        // are treated as running totals and turned into hourly increments.
        int length = 105;

        int value = 0, value_befer = 0;
        // Only i = 12, 16, ..., 104 pass the i % 4 test, so exactly 24 values are read, from bytes
        // 9..12, 13..16 and so on up to 101..104. The payload must therefore hold at least 105
        // bytes.
        for (int i = startIndex; i < length; i++) {
            if (i % 4 == 0) {
                byte[] steps = new byte[4];
                steps[3] = bytes4[i];
                steps[2] = bytes4[i - 1];
                steps[1] = bytes4[i - 2];
                steps[0] = bytes4[i - 3];
                value = LanguageUtils.bytesToInt(steps);
                Logger.logInfo(TAG, "index = " + (time + 1) + " steps = " + value);

                // 累计步数转换为每小时增量
                if (value < value_befer)
                    value = value_befer;
                // As above, a lower reading is clamped, so 100, 250, 240, 400 give 100, 150, 0,
                // 150.
                oneDayStep[time] = value - value_befer;
                value_befer = value;
                time++;
            }
        }

        String strTime = year + "-" + mouth + "-" + day;
        long longTime = DateUtils.dateToTimestamp(strTime);
        StepData data = new StepData();
        int totalStep = 0; //总步数
        double totalCalorie = 0;
        double totalDistance = 0;
        //历史步数为24个小时的数据，没有步数的小时不加入明细
        List<StepDetailData> dataList = new ArrayList<>();
        String macAddress = UserOperationManager.get().getMac();
        for (int k = 0; k < oneDayStep.length; k++) {
            StepDetailData stepDetailData = new StepDetailData();
            int goal = oneDayStep[k];
            String sTime = year + "-" + mouth + "-" + day + " " + String.format(Locale.ENGLISH, "%02d", k) + ":" + "00:00";
            long binTime = DateUtils.dateTimeToTimestamp(sTime);
            stepDetailData.setTimestamp(binTime);
            stepDetailData.setStepDetailTimestamp(longTime);
            stepDetailData.setDateTimes(sTime);
            Logger.logTagged(TAG, "index = " + k + " oneDayStep--实际步数增量----" + goal);
            ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
            int myHeight = 175;
            int myWeight = 60;
            boolean myGender = true;
            if (userInfo != null) {
                myHeight = userInfo.getHeight() < 120 ? 175 : userInfo.getHeight();
                myWeight = (int) userInfo.getWeight();
                myGender = userInfo.getGender() == 1;
            }
            double myCalorie = 0;
            if (goal > 0) {
                myCalorie = Double.parseDouble(String.format(Locale.ENGLISH, "%1$.3f", goal * ((myWeight - 15.0f) * 0.000693 + 0.005895)));//卡路里
            }
            String myDistance = String.format(Locale.ENGLISH, "%.3f", goal * ((myGender ? 0.415 : 0.413) * myHeight) / 100000.0);//距离
            totalStep += goal;
            totalCalorie += myCalorie;
            totalDistance += Double.parseDouble(myDistance);//距离
            if (goal > 0) {
                stepDetailData.setRealStep(goal);
                stepDetailData.setRealCalorie(LanguageUtils.round(myCalorie, 3));

                stepDetailData.setRealDistance(LanguageUtils.round(Double.parseDouble(myDistance), 3));
                stepDetailData.setHour(k);
                dataList.add(stepDetailData);
                Logger.logTagged(TAG, "run step hasStepTemp = " + 0 + " ; time = " + binTime + " ;  binTime = " + binTime + " ; goal = " + goal);
                Logger.logTagged(TAG, "run goal = " + goal + "  time = " + k);
            }
        }
        data.setDeviceType(2);
        data.setStepDetailTimestamp(longTime);
        data.setMacAddress(macAddress);
        data.setMid(UserOperationManager.get().getUid());
        data.setDateTimes(strTime);
        data.setTimestamp(longTime);
        data.setTotalStep(totalStep);
        data.setTotalCalorie(LanguageUtils.round(totalCalorie, 3));
        data.setTotalDistance(LanguageUtils.round(totalDistance, 3));
        data.setStepDetails(dataList);
        Logger.logTagged(TAG, "stepData" + data.toString());
        data = ((HealthDataApi4) model).saveBleHistoryStepDataToDao(data);
        return data;
    }

    private SportDetailData saveSportGpsDetail(SportDetailData sportDao) {
        return ((HealthDataApi4) model).saveSportGpsDetailToDao(sportDao);
    }

    /**
     * 存储实时血压数据
     */
    private BloodData saveRealtimeBloodDataV2(byte[] bytes) {
        // The V2 packet carries the pressures at bytes 5 and 6 instead of 0 and 1. The same 0/0
        // rule applies.
        int sbp = bytes[5] & 0xFF;
        int dbp = bytes[6] & 0xFF;
        Logger.logInfo(TAG, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        if (sbp == 0 && dbp == 0) {
            return null;
        }
        String macAddress = UserOperationManager.get().getMac();
        String nowTime = DateUtils.formatDate(new Date());
        long nowTime_dayTime = DateUtils.dateToTimestamp(nowTime);
        long nowTime_timestamp = System.currentTimeMillis() / 1000;

        BloodData bloodDao = new BloodData();
        bloodDao.setMid(UserOperationManager.get().getUid());
        bloodDao.setMacAddress(macAddress);
        bloodDao.setAvgDBP(dbp);
        bloodDao.setMaxDBP(dbp);
        bloodDao.setMinDBP(dbp);
        bloodDao.setAvgSBP(sbp);
        bloodDao.setMaxSBP(sbp);
        bloodDao.setMinSBP(sbp);
        bloodDao.setUpload(false);
        bloodDao.setDateTimes(nowTime);
        bloodDao.setTimestamp(nowTime_dayTime);
        bloodDao.setBloodDetailTimestamp(nowTime_dayTime);

        BloodDetailData bloodDetailDao = new BloodDetailData();
        bloodDetailDao.setDBP(dbp);
        bloodDetailDao.setSBP(sbp);
        bloodDetailDao.setDateTimes(DateUtils.formatTimestamp(nowTime_timestamp, "yyyy-MM-dd HH:mm:ss"));
        bloodDetailDao.setTimestamp(nowTime_timestamp);
        bloodDetailDao.setBloodDetailTimestamp(nowTime_dayTime);
        bloodDetailDao.setUpload(false);

        List<BloodDetailData> dataList = new ArrayList<>();
        dataList.add(bloodDetailDao);
        bloodDao.setBloodDetails(dataList);
        return ((HealthDataApi4) model).saveBloodDataToDao(bloodDao);
    }

    private SportDetailData saveSportGpsDetailRecord(SportDetailData sportDao) {
        return ((HealthDataApi4) model).saveSportGpsDetailToDao(sportDao);
    }


}
