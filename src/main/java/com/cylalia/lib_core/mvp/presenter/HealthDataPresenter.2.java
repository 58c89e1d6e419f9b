package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import com.google.gson.Gson;
import com.cylalia.lib_core.bean.StravaAuthorize;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.SportExtraData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.HealthConnectSync;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.HealthDataApi4;
import app.contract.MainView2;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;

import lc.c_2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {

    private static final String TAG7;

    private SimpleDateFormat dateYYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


    private boolean hasHeartData;

    private ArrayList moreInfos = new ArrayList<>();
    private boolean detailPending;


    /**
     * Parses fixed 16-byte sport records starting at byte 5 of the frame. The record count is
     * payloadLength / 16, so any leftover bytes are ignored; for example, a payloadLength of 40
     * gives 2 records, at offsets 5 and 21. Every record is saved in a single model call at the
     * end, and the method returns the model's result.
     */
    private List<SportDetailData> parseSportData(int payloadLength, byte[] frameBytes) throws ParseException {
        String userMac = UserOperationManager.get().getMac();
        byte[] entryData = new byte[16];
        int recordCount = payloadLength / 16;
        List<SportDetailData> sportDetailDataList = new ArrayList<>();

        for (int index = 0; index < recordCount; index++) {
            SportDetailData sportDetailData = new SportDetailData();
            System.arraycopy(frameBytes, 5 + index * 16, entryData, 0, 16);
            // The year byte is read as an offset from 2000, so a byte of 24 gives "2024". Bytes 1
            // to 6 are month, day, start hour, start minute, end hour and end minute.
            String year = String.format(Locale.ENGLISH, "20%02d", entryData[0]);
            Logger.logForClass(getClass(), "sport year = " + year);
            String month = String.format(Locale.ENGLISH, "%02d", entryData[1]);
            Logger.logForClass(getClass(), "sport month = " + month);
            String day = String.format(Locale.ENGLISH, "%02d", entryData[2]);
            Logger.logForClass(getClass(), "sport day = " + day);
            String startHour = String.format(Locale.ENGLISH, "%02d", entryData[3]);
            Logger.logForClass(getClass(), "sport startHour = " + startHour);
            String startMinute = String.format(Locale.ENGLISH, "%02d", entryData[4]);
            Logger.logForClass(getClass(), "sport startMin = " + startMinute);
            String endHour = String.format(Locale.ENGLISH, "%02d", entryData[5]);
            Logger.logForClass(getClass(), "sport endHour = " + endHour);
            String endMinute = String.format(Locale.ENGLISH, "%02d", entryData[6]);
            Logger.logForClass(getClass(), "sport endMin = " + endMinute);
            int sportType = entryData[7] & 0xFF;
            Logger.logForClass(getClass(), "sport sportType = " + sportType);
            int steps = LanguageUtils.readInt(entryData, 8);
            Logger.logForClass(getClass(), "sport step = " + steps);
            double calories;
            // Bytes 12 to 15 hold the calories. Device type 7 has them read as an int; every other
            // type has the same four bytes read as a float.
            if (WearBleManager.getInstance().getDeviceType() == 7) {
                calories = (double) LanguageUtils.readInt(entryData, 12);
            } else {
                calories = (double) LanguageUtils.readFloat(entryData, 12);
            }
            Logger.logForClass(getClass(), "sport calorie = " + calories);

            // The hours are parsed back to ints so they compare numerically when checking whether
            // the record crosses midnight.
            int startHourInt = Integer.parseInt(startHour);
            int endHourInt = Integer.parseInt(endHour);
            String baseDate = year + "-" + month + "-" + day;
            String timeString = startHour + ":" + startMinute + ":00";
            String dateTimeString = baseDate + " " + timeString;
            long startDay = DateUtils.parseDateTimeMillis(dateTimeString);

            long endDay = 0;
            // an end hour before the start hour means the sport ended on the next day
            if (startHourInt > endHourInt) {
                // Calendar handles month and year rollover. For example, a start of 23:30 and an
                // end of 00:15 on 2024-12-31 gives an end time of 2025-01-01 00:15, a 45-minute
                // span.
                Date date = dateYYMMDD.parse(baseDate);
                Calendar nextDay = Calendar.getInstance();
                nextDay.setTime(date);
                nextDay.add(Calendar.DATE, 1);
                String nextDateString = dateYYMMDD.format(nextDay.getTime());
                String nextTimeString = endHour + ":" + endMinute + ":00";
                endDay = DateUtils.parseDateTimeMillis(nextDateString + " " + nextTimeString);
            } else {
                String endDateTimeString = baseDate + " " + endHour + ":" + endMinute + ":00";
                endDay = DateUtils.parseDateTimeMillis(endDateTimeString);
            }

            long durationMillis = endDay - startDay;
            long absDuration = durationMillis;
            // Duration is in milliseconds and is clamped so it is never negative; equal start and
            // end times give 0. For example, 45 minutes is 2,700,000 ms, which fits easily in the
            // int cast below.
            if (absDuration <= 0L) {
                absDuration = 0L;
            }
            int duration = (int) absDuration;

            List<SportExtraData> sportExtraDataList;
            HealthDataApi4 healthDataModel = (HealthDataApi4) model;
            // Per-minute extra samples are fetched for this user and mac using the same start and
            // end millis as the record.
            sportExtraDataList = healthDataModel.querySportExtraToDao(UserOperationManager.get().getUid(),
                    userMac, startDay, endDay);

            //处理按照分钟为单位的detail 数据  并且用来获取 此次运动 的最大心率  最小心率 平均心率
            int totalHeartRate = 0;
            int maxHeartRate = 0;
            int minHeartRate = 0;
            int avgHeartRate = 0;
            StringBuffer sbHeartRate = new StringBuffer();
            StringBuffer sbSteps = new StringBuffer();
            StringBuffer sbCalories = new StringBuffer();

            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            // Defaults of 170 for height, 60 for weight and 0 for gender apply when there is no
            // server profile. A stored height below 120 is replaced by 170, while weight is taken
            // as-is.
            int heightValue = 170;
            int weightValue = 60;
            int genderValue = 0;
            if (serverUserInfo != null) {
                int height = 170;
                if (serverUserInfo.getHeight() >= 120) {
                    height = serverUserInfo.getHeight();
                }
                heightValue = height;
                weightValue = (int) serverUserInfo.getWeight();
                genderValue = serverUserInfo.getGender();
            }

            int previousSteps = 0;
            //计算平均心率 最大心率 最小心率
            for (int i = 0; i < sportExtraDataList.size(); i++) {
                SportExtraData sportExtraData = sportExtraDataList.get(i);
                int heartRate = sportExtraData.getHeart();
                // A zero in max or min means unset, so the first sample seeds both. A later zero
                // sample pulls the min down to 0, and the sample after that then reseeds it.
                maxHeartRate = maxHeartRate == 0 ? heartRate : maxHeartRate;
                minHeartRate = minHeartRate == 0 ? heartRate : minHeartRate;
                maxHeartRate = Math.max(maxHeartRate, heartRate);
                minHeartRate = Math.min(minHeartRate, heartRate);
                totalHeartRate += heartRate;
                sbHeartRate.append(heartRate);
                int currentSteps = sportExtraData.getStepNumber();
                // The step count is treated as a running total, and each entry stores the
                // difference from the previous sample; the first entry is compared against 0. For
                // example, totals of 120, 250 and 400 give "120,130,150".
                int stepDiff = currentSteps - previousSteps;
                sbSteps.append(stepDiff);
                // Calories per step are (weight − 15) × 0.000693 + 0.005895. At 60 kg that is
                // 0.03708 kcal per step, so 130 steps gives 4.8204. This is formatted to "4.820",
                // and parsing it back to a double makes it append as "4.82".
                double burnCalories = ((weightValue - 15.0F) * 0.000693 + 0.005895) * stepDiff;
                sbCalories.append(Double.parseDouble(String.format(Locale.ENGLISH, "%1$.3f", burnCalories)));

                // The comma is skipped after the last sample, so the heart, step and calorie
                // strings always hold the same number of entries.
                if (i != sportExtraDataList.size() - 1) {
                    sbHeartRate.append(",");
                    sbSteps.append(",");
                    sbCalories.append(",");
                }
                previousSteps = currentSteps;
            }
            if (!sportExtraDataList.isEmpty())
                avgHeartRate = totalHeartRate / sportExtraDataList.size();
            sportDetailData.setMid(UserOperationManager.get().getUid());
            sportDetailData.setMac(userMac);
            sportDetailData.setSportTimes(startDay);
            String dateTimeStringForDetail = baseDate + " " + timeString;
            sportDetailData.setDateTimes(dateTimeStringForDetail);
            sportDetailData.setDuration(duration);
            sportDetailData.setSportType(sportType);
            sportDetailData.setStepNumber(steps);
            sportDetailData.setCalorie(calories);
            sportDetailData.setDeviceType(0);
            // Distance assumes 0.7 per step, so 1000 steps gives 700.0.
            double distance = (double) steps * 0.7;
            sportDetailData.setDistance(distance);
            sportDetailData.setCadence(steps);
            int strideValue = (int) (distance / steps);
            sportDetailData.setStride(strideValue);
            double speed = LanguageUtils.calcSpeed(distance, duration);
            sportDetailData.setSpeed(speed);
            sportDetailData.setAltitudeDetails("");
            sportDetailData.setSportTrajectoryDetails("");
            sportDetailData.setMinHeart(minHeartRate);
            sportDetailData.setHeart(avgHeartRate);
            sportDetailData.setMinHeart(maxHeartRate);
            sportDetailData.setHeartDetails(sbHeartRate.toString());
            sportDetailData.setPaceDetails("");
            sportDetailData.setSpeedDetails("");
            sportDetailData.setStepFrequencyDetails(sbSteps.toString());
            sportDetailData.setCalorieDetails(sbCalories.toString());
            sportDetailData.setStrideDetails("");
            sportDetailData.setHasDetail(0);
            double pace = LanguageUtils.calcPace(duration, distance);
            sportDetailData.setPace(pace);
            sportDetailDataList.add(sportDetailData);

        }
        List<SportDetailData> list = ((HealthDataApi4) model).saveSportDetailToDao(sportDetailDataList);
        return list;
    }

    /**
     * Handles the Strava token refresh. ResponseBody.string() consumes the body, so it can be read
     * only once. On a non-empty body, the raw JSON is stored under "strava_oauth". Only a
     * non-empty access token updates AppConfig2.userId and starts syncStrava() on the thread pool.
     * An empty body or a non-2xx response clears both the stored value and userId.
     */
    private void onStravaTokenResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            String profile = ((ResponseBody) response.body()).string();
            if (!TextUtils.isEmpty(profile)) {
                SPUtils.putUserValue(context, "strava_oauth", profile);
                Gson gson = new Gson();
                StravaAuthorize.StravaToken stravaToken = gson.fromJson(profile, StravaAuthorize.StravaToken.class);
                if (!TextUtils.isEmpty(stravaToken.getAccess_token())) {
                    AppConfig2.userId = stravaToken.getAccess_token();
                    AppUtils.threadPool.execute(() -> syncStrava());
                }
            } else {
                Logger.logWarning("zl", "list strava token 刷新返回null");
                SPUtils.putUserValue(context, "strava_oauth", "");
                AppConfig2.userId = null;
            }
        } else {
            Logger.logWarning("zl", "list strava token 刷新失败," + response.code());
            SPUtils.putUserValue(context, "strava_oauth", "");
            AppConfig2.userId = null;
        }
    }

    /**
     * The event is posted only when at least one record came back from the save. A null or empty
     * list is only logged.
     */
    private void notifySportDataReceived(List<SportDetailData> savedSportDetails) {
        if (savedSportDetails != null) {
            if (savedSportDetails.size() > 0) {
                c_2.c().l(new ReceivedDataEvent("receive_response_sport_data"));
            }
        }
        Logger.logForClass(getClass(), "sportDetailDataList = " + savedSportDetails);
    }

    /**
     * A transport failure clears the stored token and userId, the same as an unsuccessful
     * response.
     */
    private void onStravaTokenFailure(Throwable throwable) {
        Logger.logWarning("zl", "list strava token 刷新失败," + throwable.getMessage());
        SPUtils.putUserValue(context, "strava_oauth", "");
        AppConfig2.userId = null;
    }

    private List<SportDetailData> saveSportDetailItem(SportDetailData sportDetailEntity1) {
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        List<SportDetailData> savedList = healthDataModel.saveSportDetailToDao(sportDetailEntity1);
        return savedList;
    }

    /**
     * On success, the response data is a hex string that is converted to bytes and sent through
     * the Alexa ack sender. Device type 9 also gets "bind_success" posted first. For failures,
     * code 402 posts "bind_fail" and then "login_token_fail", code 4001 goes to onBindFailed(),
     * and every other code resets the bind state.
     */
    private void onBindResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            if (WearBleManager.getInstance().getDeviceType() == 9) {
                c_2.c().l(new ReceivedDataEvent("bind_success", null));
            }
            byte[] alexaAck = ByteHexUtils.hexToBytes((String) baseEntity.getData());
            WearBleManager.getInstance().getAlexaAckSender().send(alexaAck);
        } else {
            if (baseEntity.getCode() == 402) {
                c_2.c().l(new ReceivedDataEvent("bind_fail", null));
                c_2.c().l(new ReceivedDataEvent("login_token_fail"));
            } else if (baseEntity.getCode() == 4001) {
                onBindFailed();
            } else {
                Logger.logTagged("WearProPresenter", "handlerFRKBindFail1");
                resetBindState();
            }
        }
    }

    private List<SportDetailData> saveSportDetailRecord(SportDetailData sportDetailEntity1) {
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        List<SportDetailData> savedList = healthDataModel.saveSportDetailToDao(sportDetailEntity1);
        return savedList;
    }

    private void onBindFailure(Throwable throwable) {
        Logger.logTagged("WearProPresenter", "handlerFRKBindFail2");
        resetBindState();
    }


    private List<SportDetailData> saveSportDetailEntry(SportDetailData sportDetailEntity1) {
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        List<SportDetailData> savedList = healthDataModel.saveSportDetailToDao(sportDetailEntity1);
        return savedList;
    }

    /**
     * The view may have been detached by the time the response arrives, so it is checked before
     * use. hasHeartData is cleared on both paths.
     */
    private void onRealWeatherResponse(double latitude, double longitude, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            HeWeatherBean heWeatherBean = (HeWeatherBean) baseEntity.getData();
            heWeatherBean.setLat(latitude);
            heWeatherBean.setLng(longitude);
            if (this.view != null) {
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseRealWeatherInfoSuccess(heWeatherBean);
            }
            this.hasHeartData = false;
        } else {
            this.hasHeartData = false;
            if (this.view != null) {
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseRealWeatherInfoFail();
            }
        }
    }

    /**
     * Each reading's time is the start plus getTimeInterval() * 60 * i. The index i also counts
     * skipped slots, so later readings keep their positions. Day-level timestamps are midnight of
     * the start date, obtained by formatting the date and parsing it back. The tag argument is not
     * read.
     */
    private BloodData buildBloodData(CRPBloodPressureInfo bloodPressureInfo, String tag) {
        long bpStartHms = bloodPressureInfo.getStartTime();
        // 当前用户的mac地址
        String userMac = UserOperationManager.get().getMac();
        String bloodDay = DateUtils.formatDate(new Date(bpStartHms));
        long bloodDayHms = DateUtils.parseDateMillis(bloodDay);
        List<BloodDetailData> bloodDetailData = new ArrayList<>();
        List<CRPBloodPressureInfo.BpBean> bpDatas = bloodPressureInfo.getList();
        int maxDbp = 0, minDbp = 0, maxSbp = 0, minSbp = 0, sumDbp = 0, sumSbp = 0;
        for (int i = 0; i < bpDatas.size(); i++) {
            long bpDetailHms = bpStartHms + bloodPressureInfo.getTimeInterval() * 60 * i;
            CRPBloodPressureInfo.BpBean bpInfo = bpDatas.get(i);
            int sbp = bpInfo.getSbp();
            int dbp = bpInfo.getDbp();
            // A slot where both values are zero is empty and is skipped. Min and max use 0 to mean
            // unset.
            if (sbp == 0 && dbp == 0)
                continue;
            BloodDetailData bloodDetails = new BloodDetailData();
            bloodDetails.setDBP(dbp);
            bloodDetails.setSBP(sbp);
            String detailsTime = DateUtils.formatDateTimeWithPattern(bpDetailHms, "yyyy-MM-dd HH:mm:ss");
            bloodDetails.setDateTimes(detailsTime);
            bloodDetails.setTimestamp(bpDetailHms);
            bloodDetails.setBloodDetailTimestamp(bloodDayHms);
            bloodDetails.setUpload(false);
            bloodDetailData.add(bloodDetails);
            if (minDbp == 0 || minDbp > dbp) {
                minDbp = dbp;
            }
            if (maxDbp == 0 || maxDbp < dbp) {
                maxDbp = dbp;
            }
            sumDbp += dbp;
            if (minSbp == 0 || minSbp > sbp) {
                minSbp = sbp;
            }
            if (maxSbp == 0 || maxSbp < sbp) {
                maxSbp = sbp;
            }
            sumSbp += sbp;
        }
        // A kept slot always has at least one non-zero value, so this returns null, with nothing
        // saved, exactly when no slot was kept. That also means the divisions below never see an
        // empty list.
        if (minDbp == 0 && minSbp == 0)
            return null;
        BloodData bloodData = new BloodData();
        bloodData.setMid(UserOperationManager.get().getUid());
        bloodData.setMacAddress(userMac);
        // Averages are integer division over the kept readings only.
        bloodData.setAvgDBP(sumDbp / bloodDetailData.size());
        bloodData.setMaxDBP(maxDbp);
        bloodData.setMinDBP(minDbp);
        bloodData.setAvgSBP(sumSbp / bloodDetailData.size());
        bloodData.setMaxSBP(maxSbp);
        bloodData.setMinSBP(minSbp);
        bloodData.setUpload(false);
        bloodData.setDateTimes(bloodDay);
        bloodData.setTimestamp(bloodDayHms);
        bloodData.setBloodDetailTimestamp(bloodDayHms);
        bloodData.setBloodDetails(bloodDetailData);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveBloodDataToDao(bloodData);
    }

    private void onRealWeatherFailure(Throwable throwable) {
        throwable.getMessage();
        this.hasHeartData = false;
        if (this.view != null) {
            MainView2 mainView = (MainView2) this.view;
            mainView.onResponseRealWeatherInfoFail();
        }
    }

    static void callHandleDeviceResult(HealthDataPresenter presenter, int first, int second) {
        presenter.handleDeviceResult(first, second);
    }

    /**
     * Returns null without saving when the list is null or empty, or when every value is zero.
     * Zero values are skipped, but their index still advances the time offset. Unlike the blood
     * path, the day key here is the raw start time, not midnight.
     */
    private OxygenData buildOxygenData(CRPBloodOxygenInfo oxygenInfo) {
        List<Integer> oxygenDatas = oxygenInfo.getList();
        if (oxygenDatas == null || oxygenDatas.size() == 0)
            return null;
        String userMac = UserOperationManager.get().getMac();
        long oxygenDayHms = oxygenInfo.getStartTime();
        List<OxygenDetailData> oxygenDetailData = new ArrayList<>();
        int avgOxygen = 0, maxOxygen = 0, minOxygen = 0;
        for (int i = 0; i < oxygenDatas.size(); i++) {
            int oxygen = oxygenDatas.get(i);
            if (oxygen == 0)
                continue;
            long oxygenDetailHms = oxygenDayHms + oxygenInfo.getTimeInterval() * 60 * i;
            OxygenDetailData oxygenDetail = new OxygenDetailData();
            oxygenDetail.setOxygen(oxygen);
            oxygenDetail.setDateTimes(DateUtils.formatDateTimeWithPattern(oxygenDetailHms, "yyyy-MM-dd HH:mm:ss"));
            oxygenDetail.setTimestamp(oxygenDetailHms);
            oxygenDetail.setOxygenDetailTimestamp(oxygenDayHms);
            oxygenDetail.setUpload(false);
            oxygenDetailData.add(oxygenDetail);
            avgOxygen += oxygen;
            if (minOxygen == 0 || minOxygen > oxygen) {
                minOxygen = oxygen;
            }
            if (maxOxygen == 0 || maxOxygen < oxygen) {
                maxOxygen = oxygen;
            }
        }
        if (oxygenDetailData.isEmpty())
            return null;
        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(userMac);
        // The same truncated integer average is written both as the oxygen value and as the
        // average.
        oxygenData.setOxygen(avgOxygen / oxygenDetailData.size());
        oxygenData.setAvgOxygen(avgOxygen / oxygenDetailData.size());
        oxygenData.setMinOxygen(minOxygen);
        oxygenData.setMaxOxygen(maxOxygen);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(DateUtils.formatDate(new Date(oxygenDayHms)));
        oxygenData.setTimestamp(oxygenDayHms);
        oxygenData.setOxygenDetailTimestamp(oxygenDayHms);
        oxygenData.setOxygenDetailDataList(oxygenDetailData);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveOxygenDataToDao(oxygenData);
    }

    /**
     * The weather JSON, the day string and the timestamp are written in one editor with apply(),
     * which persists asynchronously. The cache is written before the view check, so it is updated
     * even when no view is attached.
     */
    private void onWeatherResponse(double latitude, double longitude, String value, long timestamp, BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            HeWeatherBean heWeatherBean = (HeWeatherBean) baseEntity.getData();
            heWeatherBean.setLat(latitude);
            heWeatherBean.setLng(longitude);
            SPUtils.getUserEditor(context).putString("weather_info", new Gson().toJson(heWeatherBean)).putString("weather_day", value).putLong("weather_timestamp", timestamp).apply();
            if (this.view != null) {
                Logger.logTagged(TAG7, heWeatherBean.toString());
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseWeatherInfoSuccess(heWeatherBean);
            }
            this.hasHeartData = false;
        } else {
            this.hasHeartData = false;
            if (this.view != null) {
                MainView2 mainView = (MainView2) this.view;
                mainView.onResponseWeatherInfoFail();
            }
        }
    }

    static void callHandleDeviceState(HealthDataPresenter presenter, int value) {
        presenter.handleDeviceState(value);
    }

    /**
     * Builds a summary and one detail from a single reading. Every average, min and max is that
     * reading. Both values zero returns null. The summary is keyed to midnight of the reading's
     * day, and the detail to the reading's own time.
     */
    private BloodData buildHistoryBloodData(CRPHistoryBloodPressureInfo historyBloodPressureInfo) {
        int sbp = historyBloodPressureInfo.getSbp();
        int dbp = historyBloodPressureInfo.getDbp();
        Logger.logInfo(TAG7, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        if (sbp == 0 && dbp == 0)
            return null;

        String userMac = UserOperationManager.get().getMac();
        String bloodDay = DateUtils.formatDate(historyBloodPressureInfo.getDate());
        long bloodDayHms = DateUtils.parseDateMillis(bloodDay);
        String bloodDetailTime = DateUtils.formatDateTimeString(historyBloodPressureInfo.getDate());
        long bloodDetailHms = DateUtils.parseDateTimeMillis(bloodDetailTime);
        BloodData bloodData = new BloodData();
        bloodData.setMid(UserOperationManager.get().getUid());
        bloodData.setMacAddress(userMac);
        bloodData.setAvgDBP(dbp);
        bloodData.setMaxDBP(dbp);
        bloodData.setMinDBP(dbp);
        bloodData.setAvgSBP(sbp);
        bloodData.setMaxSBP(sbp);
        bloodData.setMinSBP(sbp);
        bloodData.setUpload(false);
        bloodData.setDateTimes(DateUtils.formatDate(historyBloodPressureInfo.getDate()));
        bloodData.setTimestamp(bloodDayHms);
        bloodData.setBloodDetailTimestamp(bloodDayHms);

        BloodDetailData bloodDetails = new BloodDetailData();
        bloodDetails.setDBP(dbp);
        bloodDetails.setSBP(sbp);
        bloodDetails.setDateTimes(DateUtils.formatDateTimeString(historyBloodPressureInfo.getDate()));
        bloodDetails.setTimestamp(bloodDetailHms);
        bloodDetails.setBloodDetailTimestamp(bloodDayHms);
        bloodDetails.setUpload(false);
        List<BloodDetailData> list = new ArrayList<>();
        list.add(bloodDetails);
        bloodData.setBloodDetails(list);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveBloodDataToDao(bloodData);
    }

    private void onWeatherFailure(Throwable throwable) {
        this.hasHeartData = false;
        if (this.view != null) {
            MainView2 mainView = (MainView2) this.view;
            mainView.onResponseWeatherInfoFail();
        }
    }

    /**
     * Non-positive samples are skipped. avgHeart counts valid samples, and lastHeart keeps the
     * latest valid one. For example, [0, 72, 80, 0, 76] gives min 72, max 80, average 228 / 3 =
     * 76, last 76 and three details. A minHeart still at 0 means there was no valid sample, so it
     * returns null.
     */
    private HeartData buildHeartData(CRPHeartRateInfo crpHeartRateInfo) {
        HeartData heartEntity = new HeartData();
        List<HeartDetailData> detailHeartEntities = new ArrayList<HeartDetailData>();
        long currentHeartDate = crpHeartRateInfo.getStartTime();
        String userMac = UserOperationManager.get().getMac();
        List<Integer> integers = crpHeartRateInfo.getHeartRateList();
        int maxHeart = 0, minHeart = 0, avgHeart = 0, sumHeart = 0, lastHeart = 0;
        for (int i = 0; i < integers.size(); i++) {
            int heart = integers.get(i);
            Logger.logTagged(TAG7, "heart hearts =" + heart);
            if (heart <= 0) {
                continue;
            }
            long detailHms = currentHeartDate + crpHeartRateInfo.getTimeInterval() * i * 60;
            String detailsTime = DateUtils.formatDateTimeWithPattern(detailHms, "yyyy-MM-dd HH:mm:ss");
            sumHeart += heart;
            if (minHeart == 0 || minHeart > heart) {
                minHeart = heart;
            }
            if (maxHeart < heart)
                maxHeart = heart;
            ++avgHeart;
            HeartDetailData deatilHeart = new HeartDetailData();
            deatilHeart.setHeart(heart);
            deatilHeart.setDateTimes(detailsTime);
            deatilHeart.setDetailTimestamp(currentHeartDate);
            deatilHeart.setTimestamp(detailHms);
            detailHeartEntities.add(deatilHeart);
            lastHeart = heart;
        }
        if (minHeart == 0)
            return null;
        heartEntity.setMid(UserOperationManager.get().getUid());
        heartEntity.setMacAddress(userMac);
        heartEntity.setDetailTimestamp(currentHeartDate);
        heartEntity.setTimestamp(currentHeartDate);
        heartEntity.setAvgHeart(avgHeart == 0 ? 0 : sumHeart / avgHeart);
        heartEntity.setMaxHeart(maxHeart);
        heartEntity.setMinHeart(minHeart);
        heartEntity.setHeartRate(lastHeart);
        heartEntity.setDateTimes("");
        heartEntity.setHeartDetails(detailHeartEntities);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveHeartDataToDao(heartEntity);
    }

    private void uploadHealthConnectData() {
        // String literals are interned, so every caller locks the same object and only one upload
        // runs at a time in the process.
        synchronized ("healthConnect") {
            HealthDataApi4 model = (HealthDataApi4) this.model;
            // Only records whose Health Connect upload flag is false are sent. The callback
            // receives that same list.
            List<SportDetailData> pendingRecords = model.queryIsUploadHealthConnect(false);
            if (pendingRecords != null && !pendingRecords.isEmpty()) {
                HealthConnectSync healthConnectSync = HealthConnectSync.getInstance();
                List batches = healthConnectSync.buildAllRecords(pendingRecords);
                healthConnectSync.syncRecords(batches, new SportDetailSaveCallback(this, pendingRecords));
            }
        }
    }

    /**
     * A value of 0 returns null. Otherwise the summary is keyed to midnight of the reading's day
     * and the single detail to the reading's own time.
     */
    private OxygenData buildHistoryOxygenData(CRPHistoryBloodOxygenInfo historyBloodOxygenInfo) {
        int bo = historyBloodOxygenInfo.getBo();
        Logger.logInfo(TAG7, "实时血氧 ： " + bo);

        if (bo == 0)
            return null;
        String userMac = UserOperationManager.get().getMac();
        String bloodDay = DateUtils.formatDate(historyBloodOxygenInfo.getDate());
        long oxygenDayHms = DateUtils.parseDateMillis(bloodDay);
        String oxygenDetailTime = DateUtils.formatDateTimeString(historyBloodOxygenInfo.getDate());
        long oxygenDetailHms = DateUtils.parseDateTimeMillis(oxygenDetailTime);
        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(userMac);
        oxygenData.setOxygen(bo);
        oxygenData.setAvgOxygen(bo);
        oxygenData.setMinOxygen(bo);
        oxygenData.setMaxOxygen(bo);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(DateUtils.formatDate(historyBloodOxygenInfo.getDate()));
        oxygenData.setTimestamp(oxygenDayHms);
        oxygenData.setOxygenDetailTimestamp(oxygenDayHms);

        OxygenDetailData oxygenDetail = new OxygenDetailData();
        oxygenDetail.setOxygen(bo);
        oxygenDetail.setDateTimes(DateUtils.formatDateTimeString(historyBloodOxygenInfo.getDate()));
        oxygenDetail.setTimestamp(oxygenDetailHms);
        oxygenDetail.setOxygenDetailTimestamp(oxygenDayHms);
        oxygenDetail.setUpload(false);

        List<OxygenDetailData> list = new ArrayList<>();
        list.add(oxygenDetail);

        oxygenData.setOxygenDetailDataList(list);
        HealthDataApi4 healthDataModel = (HealthDataApi4) model;
        return healthDataModel.saveOxygenDataToDao(oxygenData);
    }


    /**
     * Only a true argument triggers the upload, which then runs on the shared thread pool rather
     * than on the caller's thread.
     */
    private void uploadIfEnabled(boolean b) {
        if (b) {
            AppUtils.threadPool.execute(() -> uploadHealthConnectData());
        }
    }
}
