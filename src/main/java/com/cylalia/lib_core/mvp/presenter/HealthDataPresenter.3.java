package com.cylalia.lib_core.mvp.presenter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo;
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;
import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.StravaAuthorize;
import com.cylalia.lib_core.bean.amz.AmazonBanner;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.BusEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.AmzMacBean;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.FitUploadHelper;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.WristbandDataCallback;
import app.contract.MainView2;
import app.contract.HealthDataApi4;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import event.EventBus;

import okhttp3.ResponseBody;

import app.device.WearBleManager;

/**
 * Turns wristband readings into DAO records for steps, sleep, heart rate, blood pressure, oxygen
 * and temperature. It also handles device binding, the Amazon account response and Strava uploads
 * of sport records.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {
    private static final String TAG = "HealthDataPresenter";
    private boolean hasHeartData;
    private List pendingRecords;
    private SportDetailData currentSportDetail;
    private ArrayList cachedList = new ArrayList<>();
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must only be used from one
     * thread at a time. The English locale keeps the digits ASCII whatever the device language is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Builds one night from the detail blocks of the first argument and the date of the second,
     * which is the day the sleep ends. Returns what the DAO save returns.
     */
    private SleepData buildSleepData(CRPSleepInfo crpSleepInfo, CRPSleepInfo crpSleepInfo2) {
        String format = DateUtils.formatDate(crpSleepInfo2.getDate());
        long timestamp = DateUtils.parseTimestamp(format, "yyyy-MM-dd");
        Logger.d(TAG, "sleepEndDay = " + format);
        Calendar instance = Calendar.getInstance();

        try {
            Date parse = this.dateFormat.parse(format);
            Objects.requireNonNull(parse);
            instance.setTime(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The night is taken to begin the day before the record's date. If parsing fails, the
        // calendar keeps the current time, so the begin day becomes the day before today.
        instance.add(Calendar.DAY_OF_MONTH, -1);
        String format2 = this.dateFormat.format(instance.getTime());
        Logger.d(TAG, "sleepBeginDay = " + format2);

        String macAddress = UserOperationManager.get().getMac();
        SleepData sleepData = new SleepData();
        ArrayList<SleepDetailData> sleepDetails = new ArrayList<>();
        List<CRPSleepInfo.DetailBean> details = crpSleepInfo.getDetails();

        String sleepTimes = "";
        String wakeTime = "";
        int awakeCount = 0;
        int lightDuration = 0, deepDuration = 0;
        int awakeDuration = 0, isCrossDay = 0;

        for (int index = 0; index < details.size(); index++) {
            CRPSleepInfo.DetailBean detailBean = details.get(index);
            SleepDetailData sleepDetailData = new SleepDetailData();
            int startTime = detailBean.getStartTime();
            int endTime = detailBean.getEndTime();
            int blockType = detailBean.getType();

            // Start and end are minutes of the day, so 1410 becomes hour 23 and minute 30, printed
            // as "23:30".
            int sleepBeginTimeHours = startTime / 60;
            int sleepBeginTimeMinutes = startTime % 60;
            int sleepEndTimeHours = endTime / 60;
            int sleepEndTimeMinutes = endTime % 60;

            String sleepBeginTime = new StringBuilder()
                    .append(String.format(Locale.ENGLISH, "%02d", sleepBeginTimeHours)).append(":")
                    .append(String.format(Locale.ENGLISH, "%02d", sleepBeginTimeMinutes)).toString();

            String sleepEndTime = new StringBuilder()
                    .append(String.format(Locale.ENGLISH, "%02d", sleepEndTimeHours)).append(":")
                    .append(String.format(Locale.ENGLISH, "%02d", sleepEndTimeMinutes)).toString();

            Logger.d(TAG, "sleepBeginTime = " + sleepBeginTime + " ; sleepEndTime = " + sleepEndTime + " ; mode = " + blockType);

            // 每天的第一条数据为睡觉的开始时间，即入睡时间
            if (index == 0) {
                // Always dated on the begin day, whatever time the first block starts.
                sleepTimes = format2 + " " + sleepBeginTime + ":00";
            }

            // 首个跨过零点（或开始于12点之前）的数据块之后，时间都属于结束日
            int crossesMidnight;
            // Until a block crosses midnight, blocks starting after hour 12 stay on the begin day.
            // The first block whose begin hour is greater than its end hour, or that starts at
            // hour 12 or earlier, sets isCrossDay. Every later block is then placed wholly on the
            // end day. Only hours are compared, so 23:10 to 23:50 does not count as a crossing.
            if (isCrossDay == 0) {
                if (sleepBeginTimeHours > sleepEndTimeHours) {
                    crossesMidnight = 1;
                    isCrossDay = 1;
                } else if (sleepBeginTimeHours > 12) {
                    crossesMidnight = 0;
                } else {
                    crossesMidnight = 0;
                    isCrossDay = 1;
                }
            } else {
                crossesMidnight = 0;
            }

            StringBuilder sb2 = new StringBuilder();
            // A crossing block starts on the begin day and ends on the end day. Start 1410 and end
            // 15 with end day D give "D-1 23:30:00" to "D 00:15:00".
            sb2.append(crossesMidnight != 0 || isCrossDay == 0 ? format2 : format);
            sb2.append(" ");
            sb2.append(sleepBeginTime);
            sb2.append(":00");
            String beginDateTime = sb2.toString();

            StringBuilder sb3 = new StringBuilder();
            sb3.append(crossesMidnight != 0 || isCrossDay != 0 ? format : format2);
            sb3.append(" ");
            sb3.append(sleepEndTime);
            sb3.append(":00");
            wakeTime = sb3.toString();

            Logger.d(TAG, "sleepDetailBeginDate = " + beginDateTime + " ; sleepDetailEndDate = " + wakeTime);

            long beginTimestamp = DateUtils.parseTimestamp(beginDateTime, "yyyy-MM-dd HH:mm:ss");
            long endTimestamp = DateUtils.parseTimestamp(wakeTime, "yyyy-MM-dd HH:mm:ss");
            long duration = endTimestamp - beginTimestamp;

            // Blocks with zero or negative length are left out of the totals and the detail list.
            // wakeTime has already been overwritten by them at this point.
            if (duration > 0) {
                // Type 0 is awake and 1 is light. Any other type is counted as deep. awakeCount
                // only counts awake blocks that pass the length check.
                if (blockType == 0) {  // 清醒时间
                    awakeDuration = (int) (((long) awakeDuration) + duration);
                    awakeCount++;
                } else if (blockType == 1) {  // 浅睡时间
                    lightDuration = (int) (((long) lightDuration) + duration);
                } else {  // 深睡时间
                    deepDuration = (int) (((long) deepDuration) + duration);
                }

                sleepDetailData.setBeginTime(beginTimestamp);
                sleepDetailData.setEndTime(endTimestamp);
                sleepDetailData.setSleepBeginMode(blockType);
                sleepDetailData.setSleepDuration(duration);
                sleepDetailData.setSleepDetailTimestamp(timestamp);
                sleepDetailData.setBeginDateTimes(beginDateTime);
                sleepDetailData.setEndDateTimes(wakeTime);

                Logger.d(TAG, "sleepDetailData = " + sleepDetailData.toString());
                sleepDetails.add(sleepDetailData);
            }
        }

        sleepData.setMid(UserOperationManager.get().getUid());
        sleepData.setMacAddress(macAddress);
        sleepData.setTimestamp(timestamp);
        sleepData.setDateTimes(format);
        sleepData.setSleepDetailTimestamp(timestamp);
        sleepData.setFallSleepTime(sleepTimes);
        // This ends up as the end of the last block in the list. With no blocks, both this and the
        // fall-asleep time stay empty strings.
        sleepData.setAwakeTime(wakeTime);
        sleepData.setLightSleepDuration(lightDuration);
        sleepData.setDeepSleepDuration(deepDuration);
        sleepData.setAwakeDuration(awakeDuration);
        // Total sleep leaves out awake time.
        sleepData.setTotalSleepDuration((lightDuration + deepDuration));
        sleepData.setAwakeCount(awakeCount);
        sleepData.setSleepDetails(sleepDetails);

        return ((HealthDataApi4) model).saveSleepDataToDao(sleepData);
    }

    private void syncStravaSports() {
        synchronized ("strava") {
            uploadStravaSports(0);
        }
    }

    private StepData buildStepData(CRPStepsCategoryInfo cRPStepsCategoryInfo, CRPStepInfo datas, CRPStepsCategoryInfo categoryInfo) {
        // The day comes from the phone clock at call time, moved back one day for a yesterday
        // record. The step values themselves carry no date.
        String format = DateUtils.formatDate(new Date());
        if (cRPStepsCategoryInfo.getDateType() == CRPCategoryHistoryDay.YESTERDAY) {
            format = DateUtils.addDays(-1, format);
        }

        // The split assumes formatDate returns year, month and day joined by dashes.
        String year1 = format.split("-")[0];
        Logger.verbose(TAG, "run year =" + year1);
        String mouth1 = format.split("-")[1];
        Logger.verbose(TAG, "run mouth =" + mouth1);
        String day1 = format.split("-")[2];
        Logger.verbose(TAG, "run day =" + day1);
        // 48 half-hour values are summed into 24 hourly values
        int[] goalArray = new int[24];
        List<Integer> stepsList = cRPStepsCategoryInfo.getStepsList();
        // Needs at least 48 half-hour entries, or get() throws. Entries 6 and 7, say 120 and 80,
        // give hour 3 a value of 200.
        for (int i = 0; i < 48; i += 2) {
            Integer num = stepsList.get(i);
            Integer num2 = stepsList.get(i + 1);
            goalArray[i / 2] = num.intValue() + num2.intValue();
        }

        String dateTimes = year1 + "-" + mouth1 + "-" + day1;
        long dayTimestamp = DateUtils.parseDayTimestamp(dateTimes);
        StepData oneDayStep = new StepData();

        int totalStep = datas.getSteps();
        // The device distance is scaled down by 1000 before use.
        double totalDistance = ((double) datas.getDistance()) / 1000.0d;
        double totalCalorie = datas.getCalories();
        // Per-step ratios spread the day's totals over the hours. 5000 steps with a distance of
        // 3.5 gives 0.0007 per step, so a 200-step hour gets 0.14.
        double distancePerStep = totalDistance / ((double) totalStep);
        ArrayList<StepDetailData> stepDetails = new ArrayList<>();
        UserOperationManager instance = UserOperationManager.get();
        double caloriePerStep = totalCalorie / ((double) totalStep);
        String uid = instance.getMac();
        int sumGoal = 0;
        for (int hour = 0; hour < 24; hour++) {
            StepDetailData detailBean = new StepDetailData();
            int goal = goalArray[hour];
            String beginTime = year1 + "-" + mouth1 + "-" + day1 + " " + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(hour)) + ":00:00";
            long binTimestamp = DateUtils.parseDateTimeTimestamp(beginTime);
            detailBean.setTimestamp(binTimestamp);
            detailBean.setStepDetailTimestamp(dayTimestamp);
            detailBean.setDateTimes(beginTime);
            Logger.d(TAG, "index = " + hour + " oneDayStep--实际步数增量----" + goal);
            double hourCalorie = caloriePerStep * ((double) goal);
            double hourDistance = distancePerStep * ((double) goal);
            sumGoal += goal;
            // Hours with no steps get no detail entry.
            if (goal > 0) {
                detailBean.setRealStep(goal);
                detailBean.setRealCalorie(LanguageUtils.round(hourCalorie, 3));
                detailBean.setRealDistance(LanguageUtils.round(hourDistance, 3));
                detailBean.setHour(hour);
                stepDetails.add(detailBean);
                Logger.d(TAG, "run step hasStepTemp = 0 ; time = " + binTimestamp + " ;  binTime = " + binTimestamp + " ; goal = " + goal);
                Logger.d(TAG, "run goal = " + goal + "  time = " + hour);
            }
        }

        // Steps not yet covered by the hourly values are assigned to the current hour
        if (cRPStepsCategoryInfo.getDateType() == CRPCategoryHistoryDay.TODAY && totalStep > sumGoal) {
            int binTime1 = DateUtils.getHourOfDay(DateUtils.currentTimeMillis() / 1000);
            StepDetailData currentHourDetail = null;
            for (StepDetailData detail : stepDetails) {
                if (binTime1 == detail.getHour()) {
                    currentHourDetail = detail;
                    break;
                }
            }

            if (currentHourDetail != null) {
                int goal = totalStep - sumGoal;
                currentHourDetail.setRealStep(goal);
                currentHourDetail.setRealCalorie(LanguageUtils.round(caloriePerStep * ((double) goal), 3));
                currentHourDetail.setRealDistance(LanguageUtils.round(((double) goal) * distancePerStep, 3));
            } else {
                StepDetailData stepDetailData2 = new StepDetailData();
                int goal = totalStep - sumGoal;
                String beginTime = year1 + "-" + mouth1 + "-" + day1 + " " + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(binTime1)) + ":00:00";
                stepDetailData2.setTimestamp(DateUtils.parseDateTimeTimestamp(beginTime));
                stepDetailData2.setStepDetailTimestamp(dayTimestamp);
                stepDetailData2.setDateTimes(beginTime);
                stepDetailData2.setRealStep(goal);
                stepDetailData2.setRealCalorie(LanguageUtils.round(caloriePerStep * ((double) goal), 3));
                stepDetailData2.setRealDistance(LanguageUtils.round(((double) goal) * distancePerStep, 3));
                stepDetailData2.setHour(binTime1);
                stepDetails.add(stepDetailData2);
            }
        }

        oneDayStep.setDeviceType(2);
        oneDayStep.setStepDetailTimestamp(dayTimestamp);
        oneDayStep.setMacAddress(uid);
        oneDayStep.setMid(UserOperationManager.get().getUid());
        oneDayStep.setDateTimes(dateTimes);
        oneDayStep.setTimestamp(dayTimestamp);
        oneDayStep.setTotalStep(totalStep);
        oneDayStep.setTotalCalorie(LanguageUtils.round(totalCalorie, 3));
        oneDayStep.setTotalDistance(LanguageUtils.round(totalDistance, 3));
        oneDayStep.setStepDetails(stepDetails);
        Logger.d(TAG, "stepData" + oneDayStep.toString());
        return ((HealthDataApi4) model).saveBleHistoryStepDataToDao(oneDayStep);
    }

    private void handleAmazonMacResponse(BaseEntity baseEntity) {
        // Shop id, merchant id and banners are written only when present, so a missing or empty
        // value keeps the earlier stored one. The email flag is always overwritten.
        if (baseEntity.isSuccess()) {
            AmzMacBean amzMacBean = (AmzMacBean) baseEntity.getData();
            if (amzMacBean != null) {
                SharedPreferences.Editor userEditor = SPUtils.getUserEditor(context);
                if (amzMacBean.getAmzShopId() != null) {
                    userEditor.putString("amz_shop_id", String.valueOf(amzMacBean.getAmzShopId()));
                }

                if (amzMacBean.getAmzMerchantId() != null) {
                    userEditor.putString("amz_merchant_id", String.valueOf(amzMacBean.getAmzMerchantId()));
                }

                userEditor.putBoolean("amz_bind_email", amzMacBean.isBindEmail());
                List<AmazonBanner> banners = amzMacBean.getBanners();
                if (banners != null && banners.size() > 0) {
                    userEditor.putString("amz_banners", new Gson().toJson(banners));
                }

                userEditor.apply();
            }
        }

        // Posted whether or not the request succeeded, so receiving it does not mean new values
        // were stored.
        EventBus.getDefault().post(new BusEvent("receive_amazon_mac"));
    }

    private BloodData buildBloodPressureData(int sbp, int dbp, String mac) {
        Logger.info(TAG, "实时收缩压 = " + sbp + " ; 实时舒张压 = " + dbp);
        // Both values zero means no reading, and nothing is saved. A single zero value is still
        // stored.
        if (sbp == 0 && dbp == 0) {
            return null;
        }

        String macAddress = UserOperationManager.get().getMac();
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        BloodData bloodData = new BloodData();
        bloodData.setMid(UserOperationManager.get().getUid());
        bloodData.setMacAddress(macAddress);
        // With one reading, the average, maximum and minimum all start at that value.
        bloodData.setAvgDBP(dbp);
        bloodData.setMaxDBP(dbp);
        bloodData.setMinDBP(dbp);
        bloodData.setAvgSBP(sbp);
        bloodData.setMaxSBP(sbp);
        bloodData.setMinSBP(sbp);
        bloodData.setUpload(false);
        bloodData.setDateTimes(DateUtils.formatDate(new Date()));
        bloodData.setTimestamp(dayTimestamp);
        bloodData.setBloodDetailTimestamp(dayTimestamp);
        BloodDetailData bloodDetailData = new BloodDetailData();
        bloodDetailData.setDBP(dbp);
        bloodDetailData.setSBP(sbp);
        bloodDetailData.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        bloodDetailData.setTimestamp(currentTimeSeconds);
        bloodDetailData.setBloodDetailTimestamp(dayTimestamp);
        bloodDetailData.setUpload(false);
        List<BloodDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(bloodDetailData);
        bloodData.setBloodDetails(arrayList2);
        return ((HealthDataApi4) model).saveBloodDataToDao(bloodData);
    }

    private void refreshDeviceAdapterInfo(int deviceType, int bindFlag) {
        // The adapter info is replaced and the change broadcast only when the model returns one. A
        // null result leaves the current data.
        DeviceAdapterData dao = ((HealthDataApi4) model).requestDeviceAdapterInfo(deviceType, bindFlag);
        if (dao != null) {
            UserOperationManager.get().setDeviceAdapterData(dao);
            EventBus.getDefault().post(new BusEvent("change_device_adapter_info"));
        }
    }

    private void checkNetAndBindDevice(int deviceType, int apiFlag, String hardwareVer, String softwareVer) {
        // When offline, the bind is abandoned before any server call: the device is unbound,
        // bind_fail is posted and the view is told.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(AppUtils.getString(R.string.string_connect_net));
            unbindDevice3();
            EventBus.getDefault().post(new BusEvent("bind_fail", null));
            if (view != null) {
                ((MainView2) view).hideLoading();
                ((MainView2) view).onResponseBindDeviceFail();
            }
        } else {
            bindDevice(deviceType, apiFlag, hardwareVer, UserOperationManager.get().getMac(), softwareVer);
        }

    }

    /**
     * Unlike oxygen and blood pressure, no reading is filtered out here, including zero. The
     * status is kept only on the detail entry.
     */
    private HeartData buildHeartData(int status, Integer heartRate) {
        String macAddress = UserOperationManager.get().getMac();
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        HeartData heartData = new HeartData();
        heartData.setMid(UserOperationManager.get().getUid());
        heartData.setMacAddress(macAddress);
        heartData.setAvgHeart(heartRate);
        heartData.setMaxHeart(heartRate);
        heartData.setMinHeart(heartRate);
        heartData.setHeartRate(heartRate);
        heartData.setUpload(false);
        heartData.setDateTimes(DateUtils.formatDate(new Date()));
        heartData.setTimestamp(dayTimestamp);
        heartData.setDetailTimestamp(dayTimestamp);
        HeartDetailData heartDetailData = new HeartDetailData();
        heartDetailData.setHeart(heartRate);
        heartDetailData.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        heartDetailData.setTimestamp(currentTimeSeconds);
        heartDetailData.setDetailTimestamp(dayTimestamp);
        heartDetailData.setStatus(status);
        heartDetailData.setUpload(false);
        List<HeartDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(heartDetailData);
        heartData.setHeartDetails(arrayList2);
        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    private void checkNetAndBindDeviceWithType(int deviceType, String bindInfo, String bindCode, String bindKey) {
        // Same offline handling as checkNetAndBindDevice, and bindCode and bindKey go to
        // bindDevice only when a network is available.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(AppUtils.getString(R.string.string_connect_net));
            unbindDevice3();
            EventBus.getDefault().post(new BusEvent("bind_fail", null));
            if (view != null) {
                ((MainView2) view).hideLoading();
                ((MainView2) view).onResponseBindDeviceFail();
            }
        } else {
            bindDevice(deviceType, 0, bindCode, UserOperationManager.get().getMac(), bindKey, bindInfo);
        }

    }

    private OxygenData buildOxygenData(Integer oxygenValue) {
        Logger.info(TAG, "实时血氧 ： " + oxygenValue);
        // A zero reading is skipped. The Integer is unboxed here, so a null value throws.
        if (oxygenValue == 0) {
            return null;
        }

        String macAddress = UserOperationManager.get().getMac();
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        OxygenData oxygenData = new OxygenData();
        oxygenData.setMid(UserOperationManager.get().getUid());
        oxygenData.setMacAddress(macAddress);
        oxygenData.setOxygen(oxygenValue);
        oxygenData.setAvgOxygen(oxygenValue);
        oxygenData.setMinOxygen(oxygenValue);
        oxygenData.setMaxOxygen(oxygenValue);
        oxygenData.setUpload(false);
        oxygenData.setDateTimes(DateUtils.formatDate(new Date()));
        oxygenData.setTimestamp(dayTimestamp);
        oxygenData.setOxygenDetailTimestamp(dayTimestamp);
        OxygenDetailData oxygenDetailData = new OxygenDetailData();
        oxygenDetailData.setOxygen(oxygenValue);
        oxygenDetailData.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        oxygenDetailData.setTimestamp(currentTimeSeconds);
        oxygenDetailData.setOxygenDetailTimestamp(dayTimestamp);
        oxygenDetailData.setUpload(false);
        List<OxygenDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(oxygenDetailData);
        oxygenData.setOxygenDetailDataList(arrayList2);
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    /**
     * Uploads the pending sports one at a time. Each success or failure moves on to index + 1
     * through continueStravaUpload, so one failed upload does not stop the rest. Without a user id
     * nothing happens and the list stays pending.
     */
    private void uploadStravaSports(int index) {
        if (TextUtils.isEmpty(AppConfig2.userId)) {
            return;
        }
        List list = this.pendingRecords;
        if (list != null && !list.isEmpty() && this.pendingRecords.size() > index) {
            SportDetailData sportDetailData = (SportDetailData) this.pendingRecords.get(index);
            Logger.trace("zl", "needUploadStravaList sport:" + sportDetailData);
            FitUploadHelper.uploadSportToStrava(AppConfig2.userId, sportDetailData, new FitUploadHelper.UploadCallback() {
                @Override
                public void success(ResponseBody body) {
                    // 上传成功后更新标识
                    sportDetailData.getId();
                    // Only a successful upload marks the record as sent to Strava and saves it.
                    sportDetailData.setUpLoadStrava(true);
                    ((HealthDataApi4) HealthDataPresenter.this.model).saveSportGpsDetailToDao(sportDetailData);
                    int nextIndex = index + 1;
                    HealthDataPresenter.continueStravaUpload(HealthDataPresenter.this, nextIndex);
                }

                @Override
                public void fail(String message) {
                    int nextIndex = index + 1;
                    HealthDataPresenter.continueStravaUpload(HealthDataPresenter.this, nextIndex);
                }

                @Override
                public void tokenExpired() {
                    Logger.trace("zl", "list strava token 失效");
                    String tokenJson = (String) SPUtils.getUserPreference(HealthDataPresenter.this.context, "strava_oauth", "");
                    if (!TextUtils.isEmpty(tokenJson)) {
                        StravaAuthorize.StravaToken token = new Gson().fromJson(tokenJson, StravaAuthorize.StravaToken.class);
                        if (!TextUtils.isEmpty(token.getRefresh_token())) {
                            HealthDataPresenter.this.refreshStravaOauthToken(token.getRefresh_token());
                        }
                    }
                }
            });
            return;
        }
        // Reached once the index passes the end of the list, or the list is empty. Clearing it
        // ends the run.
        this.pendingRecords = null;
    }

    private List saveSportDetail(SportDetailData data) {
        return ((HealthDataApi4) model).saveSportDetailToDao(data);
    }

    /**
     * A zero divisor gives 0 instead of infinity or NaN. The quotient is rounded half up to 15
     * decimal places, so 1 / 3 gives 0.333333333333333.
     */
    private double safeDivide(double dividend, double divisor) {
        if (divisor == 0.0d) {
            return 0.0d;
        }

        BigDecimal b = BigDecimal.valueOf(dividend);
        return b.divide(BigDecimal.valueOf(divisor), 15, RoundingMode.HALF_UP).doubleValue();
    }

    private BloodData saveBloodData(BloodData data) {
        return ((HealthDataApi4) model).saveBloodDataToDao(data);
    }

    /**
     * Unlike the other builders, this one returns the record without saving it. Average, minimum
     * and maximum follow the body temperature, not the shell temperature.
     */
    private TemperatureData buildTemperatureData(double surfaceTemp, double bodyTemp) {
        String dateString = DateUtils.formatDate(new Date());
        long dayTimestamp = DateUtils.parseDayTimestamp(dateString);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        TemperatureData temperatureData = new TemperatureData();
        temperatureData.setMid(UserOperationManager.get().getUid());
        temperatureData.setMacAddress(UserOperationManager.get().getMac());
        temperatureData.setShellTemp(surfaceTemp);
        temperatureData.setBodyTemp(bodyTemp);
        temperatureData.setAvgTemp(bodyTemp);
        temperatureData.setMinTemp(bodyTemp);
        temperatureData.setMaxTemp(bodyTemp);
        temperatureData.setUpload(false);
        temperatureData.setDateTimes(DateUtils.formatDate(new Date()));
        temperatureData.setTimestamp(dayTimestamp);
        temperatureData.setDetailTimestamp(dayTimestamp);
        TemperatureDetailData td = new TemperatureDetailData();
        td.setBodyTemp(bodyTemp);
        td.setShellTemp(surfaceTemp);
        td.setDateTimes(DateUtils.formatTimestamp(currentTimeSeconds, "yyyy-MM-dd HH:mm:ss"));
        td.setTimestamp(currentTimeSeconds);
        td.setDetailTimestamp(dayTimestamp);
        td.setUpload(false);
        List<TemperatureDetailData> arrayList2 = new ArrayList<>();
        arrayList2.add(td);
        temperatureData.setTempDetailData(arrayList2);
        return temperatureData;
    }

    private HeartData saveHeartData(HeartData heartData) {
        return ((HealthDataApi4) model).saveHeartDataToDao(heartData);
    }

    /**
     * Clears the stored bind session and mac and marks the device unbound. Then it stops both
     * connect timers and drops the link before bind_fail is posted.
     */
    private void resetBindState() {
        SPUtils.getUserEditor(context).putString("bind_device_timestamp", "")
                .putString("bind_device_randomnumber", "")
                .putString("bind_device_server_sessionkey", "")
                .putBoolean("bind_device", false).putString("mac", "").apply();
        DeviceConnectManager.getInstance().cancelConnectTimeout();
        DeviceConnectManager.getInstance().cancelConnectingTimeout();
        WearBleManager.getInstance().disconnectDevice();
        EventBus.getDefault().post(new BusEvent("bind_fail", null));
        if (view != null) {
            ((MainView2) view).showToast(context.getString(R.string.string_atk_bind_fail_tips));
        }
    }

}
