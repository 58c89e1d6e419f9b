/*
 * Stores wearable health and sport records in a local database and builds JSON request bodies for
 * several remote calls. Most save methods follow one pattern. They load the stored day summary and
 * that day's detail rows, then merge the incoming details by timestamp or hour and recompute the
 * daily totals or min, max and average. Finally they copy the stored row id onto the incoming
 * object before inserting it, and either keep or reset its upload flag. Network methods put their
 * arguments into a JSON body and return a Flowable from getApi2(), most of them switched with
 * RxSchedulers.ioToMainThread(). Some save methods run inside database transactions and others are
 * synchronized on the repository instance, so their read-merge-write steps do not interleave.
 */
package app.repository;

import android.content.Context;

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
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.SportExtraData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.mvp.view.service.DataService;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataApi4;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getDatabase() and getApi2() are not declared here; every method reaches storage and the remote
 * API only through these two inherited accessors.
 */
public class HealthDataRepository extends HealthDataRepository2 implements HealthDataApi4 {

    public HealthDataRepository(Context context) {
        super(context);
    }

    @Override
    public void deleteHeTangTodayData() {
        // Removes today's step summary for the current uid and mac together with today's detail
        // rows; the transaction makes both deletes land together or not at all.
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Formatting the current date and parsing it back with the pattern yyyy-MM-dd
                // drops the time of day, so this one value serves as both the summary key and the
                // detail key for today.
                long timestamp = DateUtils.parseTimestamp(DateUtils.formatDate(new Date()), "yyyy-MM-dd");
                List<StepData> stepDataList = getDatabase().stepDao()
                        .query(timestamp, UserOperationManager.get().getUid(), UserOperationManager.get().getMac());
                getDatabase().stepDao().deleteAll(stepDataList);

                // The detail query here is filtered only by the day timestamp, not by uid or mac.
                List<StepDetailData> stepDetailData = getDatabase().stepDetailDao().query(timestamp);
                getDatabase().stepDetailDao().deleteAll(stepDetailData);
            }
        });
    }

    @Override
    public Flowable getGame(String key, int page, int size, int key1) {
        // Plain pass-through: the four arguments go to getGameInfo unchanged, and the result is
        // delivered through ioToMainThread.
        return getApi2().getGameInfo(key, page, size, key1)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public synchronized List queryHasSportId() {
        // Returns the current user's rows from queryALLHasSportId, newest first, or null when
        // there are none, so callers must check for null rather than an empty list.
        List<SportDetailData> data = getDatabase().sportDetailDao().queryALLHasSportId(UserOperationManager.get().getUid());
        if (data != null && !data.isEmpty()) {
            if (data.size() > 1) {
                // The reversed comparator sorts by sportTimes in descending order; for example,
                // times 100, 300, 200 become 300, 200, 100. Lists of one element skip the sort.
                data.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
            }
            return data;
        }
        return null;
    }

    @Override
    public List queryIsUploadHealthConnect(boolean uploadHealthConnect) {
        // Unlike its neighbours this method is not synchronized. It sorts ascending, so the oldest
        // record by sportTimes comes first, and returns null instead of an empty list.
        List<SportDetailData> data = getDatabase().sportDetailDao().queryIsUploadHealthConnect(UserOperationManager.get().getUid(), uploadHealthConnect);
        if (data != null && !data.isEmpty()) {
            data.sort(Comparator.comparingLong(SportDetailData::getSportTimes));
            return data;
        }
        return null;
    }

    @Override
    public synchronized List queryIsUploadStrava(boolean uploadStrava) {
        List<SportDetailData> data = getDatabase().sportDetailDao().queryIsUploadStrava(UserOperationManager.get().getUid(), uploadStrava);
        if (data != null && !data.isEmpty()) {
            if (data.size() > 1) {
                // The comparator subtracts o2 from o1, so the list ends oldest first, the opposite
                // of querySportId below.
                Collections.sort(data, (o1, o2) -> (int) (o1.getSportTimes() - o2.getSportTimes()));
            }
            return data;
        }
        return null;
    }

    @Override
    public List querySportExtraToDao(int sportType, String mac, long startTimestamp, long endTimestamp) {
        // There is no null check, so this relies on the DAO returning a list; the result may be
        // empty and is ordered by sportTimes ascending.
        List<SportExtraData> sportExtraData = getDatabase().sportExtraDao().query(startTimestamp, endTimestamp, sportType, mac);
        sportExtraData.sort(Comparator.comparingLong(SportExtraData::getSportTimes));
        return sportExtraData;
    }

    @Override
    public synchronized SportDetailData querySportId(long sportId) {
        // More than one row may share a sport id; sorting descending by sportTimes makes get(0)
        // the latest of them.
        List<SportDetailData> cacheSportLogsDatas = getDatabase().sportDetailDao().querySportId(UserOperationManager.get().getUid(), sportId);
        if (cacheSportLogsDatas != null && !cacheSportLogsDatas.isEmpty()) {
            if (cacheSportLogsDatas.size() > 1) {
                Collections.sort(cacheSportLogsDatas, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
            }
            return cacheSportLogsDatas.get(0);
        }
        return null;
    }

    @Override
    public Flowable refreshStravaOauthToken(String sp) {
        // Builds a refresh-token grant in which sp is the refresh token sent to the token
        // endpoint. No scheduler is composed here, so the caller chooses the threads.
        JSONObject body = new JSONObject();
        try {
            body.put("client_id", AppConstants.appId);
            body.put("client_secret", AppConstants.appSecret);
            body.put("grant_type", "refresh_token");
            body.put("refresh_token", sp);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the partly filled body is still
            // sent.
            e.printStackTrace();
        }
        // The body is serialized once as UTF-8 JSON; every request-building method in this class
        // uses the same media type string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString());
        return getApi2().externalLinks("https://www.strava.com/api/v3/oauth/token", requestBody);
    }

    @Override
    public DeviceAdapterData requestDeviceAdapterInfo(int type, int appVersionCode) {
        // Picks the newest adapter entry for the given type and app version code. The list is
        // sorted by updateTime, parsed as a long, in descending order, so get(0) has the largest
        // value; an updateTime that is not a decimal number makes the sort throw
        // NumberFormatException.
        List<DeviceAdapterData> deviceAdapterDataList = getDatabase().deviceAdapterDao().query(type, appVersionCode);
        deviceAdapterDataList.sort(Comparator.comparingLong((DeviceAdapterData o) -> Long.parseLong(o.getUpdateTime())).reversed());
        // An empty query result yields null rather than an exception.
        if (deviceAdapterDataList.size() > 0) {
            return deviceAdapterDataList.get(0);
        }
        return null;
    }

    @Override
    public Flowable requestDeviceAuth(String url, String mac, String nonce, String plan, String sign, String time) {
        // The argument plan is sent under the key number; the other four arguments keep their own
        // names as keys.
        JSONObject body = new JSONObject();
        try {
            body.put("mac", mac);
            body.put("nonce", nonce);
            body.put("number", plan);
            body.put("sign", sign);
            body.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString());
        return getApi2().requestDeviceAuth(url, requestBody)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable requestRealWeatherInfo(String url, String latLon, String alternateName, int number, int devicePlan) {
        // latLon goes under location and alternateName under unit; the url argument chooses the
        // endpoint, and getOpenWeather is always used here.
        JSONObject body = new JSONObject();
        try {
            body.put("location", latLon);
            body.put("unit", alternateName);
            body.put("number", number);
            body.put("devicePlan", devicePlan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString());
        return getApi2().getOpenWeather(url, requestBody)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable requestWeatherInfo(String url, String latLon, String alternateName, int number, int devicePlan) {
        // Builds the same body as requestRealWeatherInfo, but the API method is chosen from the
        // global AppConfig2.selectedIndex.
        JSONObject body = new JSONObject();
        try {
            body.put("location", latLon);
            body.put("unit", alternateName);
            body.put("number", number);
            body.put("devicePlan", devicePlan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString());
        // selectedIndex is a boxed value, and the null check prevents an unboxing
        // NullPointerException. Only the value 7 selects getDayWeather; null or any other value
        // falls to getDayWeather1.
        if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 7) {
            return getApi2().getDayWeather(url, requestBody)
                    .compose(RxSchedulers.ioToMainThread());
        } else {
            return getApi2().getDayWeather1(url, requestBody)
                    .compose(RxSchedulers.ioToMainThread());
        }

    }

    @Override
    public void saveAlarmClockDataToDao(int mid, String mac, List alarmClockList) {
        // Replaces every stored alarm of mid with alarmClockList inside one transaction. A null or
        // empty list leaves the stored alarms untouched, because the delete only runs when there
        // is something to insert.
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                if (alarmClockList != null && alarmClockList.size() > 0) {
                    // Existing alarms are found by mid alone, so alarms stored under mid from any
                    // device are removed before the new list is inserted.
                    List<AlarmClockData> alarmClockDataDaoList = getDatabase().alarmClockDao().queryToMid(mid);
                    if (alarmClockDataDaoList.size() > 0) {
                        getDatabase().alarmClockDao().deleteAll(alarmClockDataDaoList);
                    }
                    getDatabase().alarmClockDao().insertAll(alarmClockList);
                }
            }
        });
    }

    @Override
    public StepData saveBleHistoryStepDataToDao(StepData stepData) {
        // A one-element array lets the anonymous Runnable hand its result back, because locals it
        // captures must be effectively final.
        final StepData[] stepDataNew = new StepData[1];
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                StepData mStepData = stepData;
                // DateUtils takes seconds here, so the current millisecond time is divided by 1000
                // before the year, month, day and hour are extracted.
                long currentTimeMillis = DateUtils.currentTimeMillis();
                long currentTimeSeconds = currentTimeMillis / 1000;
                int year = DateUtils.getYear(currentTimeSeconds);
                int month = DateUtils.getMonth(currentTimeSeconds);
                int day = DateUtils.getDay(currentTimeSeconds);
                int hourOfDay = DateUtils.getHour(currentTimeSeconds);
                // The day key is built from an unpadded year-month-day string; it is compared with
                // the incoming detail timestamp to decide whether the record describes today.
                long stepDetailTimestamp = DateUtils.dateToTimestamp(year + "-" + month + "-" + day);
                List<StepDetailData> stepDetailDataList = mStepData.getStepDetails();
                List<StepData> stepDataList = getDatabase().stepDao()
                        .query(mStepData.getTimestamp(), UserOperationManager.get().getUid());
                // Stored detail rows for the incoming day are deleted up front, but
                // stepDetailDatas keeps them in memory so the past-day branch can copy back the
                // hours the device did not send.
                List<StepDetailData> stepDetailDatas = getDatabase().stepDetailDao().query(mStepData.getStepDetailTimestamp());
                getDatabase().stepDetailDao().deleteAll(stepDetailDatas);
                Logger.log("hq", stepDetailDatas.toString());
                // When the record is for today, the code works out the current hour's steps itself
                // from the gap between the stored and incoming totals; otherwise it back-fills
                // hours that are missing from the incoming data.
                if (mStepData.getStepDetailTimestamp() == stepDetailTimestamp) {
                    //今天的数据，需要自己统计
                    if (stepDataList != null && stepDataList.size() > 0) {
                        StepData stepDataDao = stepDataList.get(0);
                        // This runs only when the stored total is larger. For example, with 5000
                        // steps stored and 3200 incoming, an entry of 1800 steps is added for the
                        // current hour, with distance as the stored minus the incoming value and
                        // calorie as the difference rounded to 3 decimals.
                        if (stepDataDao.getTotalStep() > mStepData.getTotalStep()) {
                            int step = stepDataDao.getTotalStep() - mStepData.getTotalStep();
                            double distance = stepDataDao.getTotalDistance() - mStepData.getTotalDistance();
                            double stepCalorie = stepDataDao.getTotalCalorie();
                            double calorie = mStepData.getTotalCalorie();
                            // Zero padding gives a yyyy-MM-dd HH:00:00 string; at hour 7 the time
                            // part is 07:00:00, so the timestamp marks the start of the current
                            // hour.
                            String timeS = year + "-" + String.format(Locale.ENGLISH, "%02d", month)
                                    + "-" + String.format(Locale.ENGLISH, "%02d", day)
                                    + " " + String.format(Locale.ENGLISH, "%02d", hourOfDay) + ":00:00";
                            long timestamp = DateUtils.dateTimeToTimestamp(timeS);
                            StepDetailData stepDetailData = new StepDetailData();
                            stepDetailData.setTimestamp(timestamp);
                            stepDetailData.setStepDetailTimestamp(mStepData.getStepDetailTimestamp());
                            stepDetailData.setDateTimes(timeS);
                            stepDetailData.setRealStep(step);
                            stepDetailData.setRealDistance(LanguageUtils.round(distance, 3));
                            stepDetailData.setRealCalorie(LanguageUtils.round(stepCalorie - calorie, 3));
                            stepDetailData.setHour(hourOfDay);
                            stepDetailDataList.add(stepDetailData);
                            // From here the stored summary is the object that gets saved, so its
                            // larger totals survive, with the incoming detail list attached.
                            // Because it is then compared with itself below, it keeps its stored
                            // upload flag.
                            mStepData = stepDataDao;
                        }
                    }

                } else {
                    //非今天的数据，需要补齐
                    for (StepDetailData stepDetailData : stepDetailDatas) {
                        // isAdd means an incoming entry already covers this stored row's hour; the
                        // inner loop does not break, it only needs one match.
                        boolean isAdd = false;
                        for (StepDetailData stepDetailData1 : stepDetailDataList) {
                            if (stepDetailData.getHour() == stepDetailData1.getHour()) {
                                isAdd = true;
                            }
                        }
                        // A stored hour that the device did not resend is added back, and its
                        // steps, calorie and distance are added to the totals. For example,
                        // incoming hours 8 and 9 with 1000 steps plus stored hour 10 with 300
                        // steps give three entries and a total of 1300.
                        if (!isAdd) {
                            Logger.log("hq", "add " + stepDetailData.toString());
                            mStepData.setTotalStep(mStepData.getTotalStep() + stepDetailData.getRealStep());
                            mStepData.setTotalCalorie(mStepData.getTotalCalorie() + stepDetailData.getRealCalorie());
                            mStepData.setTotalDistance(mStepData.getTotalDistance() + stepDetailData.getRealDistance());
                            stepDetailDataList.add(stepDetailData);
                        }
                    }
                }
                // Details are ordered by timestamp ascending before insertion, so entries added at
                // the end still land in time order.
                Collections.sort(stepDetailDataList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
                if (stepDetailDataList.size() > 0) {
                    getDatabase().stepDetailDao().insertAll(stepDetailDataList);
                }
                mStepData.setStepDetails(stepDetailDataList);
                // The upload flag survives only when the stored summary has the same mac and the
                // same total step count and was already uploaded; any other combination marks the
                // record for upload again.
                if (stepDataList != null && stepDataList.size() > 0) {
                    StepData stepDataDao = stepDataList.get(0);
                    if (!stepDataDao.getMacAddress().equals(mStepData.getMacAddress())
                            || stepDataDao.getTotalStep() != mStepData.getTotalStep()) {
                        mStepData.setUpload(false);
                    } else {
                        if (stepDataDao.isUpload()) {
                            mStepData.setUpload(true);
                        } else {
                            mStepData.setUpload(false);
                        }
                    }
                    // Copying the stored id keys the insert to the same row as the existing day
                    // summary.
                    mStepData.setId(stepDataDao.getId());
                }
                getDatabase().stepDao().insert(mStepData);
                stepDataNew[0] = mStepData;
            }
        });
        // The returned object may be the stored summary rather than the argument when the today
        // branch swapped it in.
        return stepDataNew[0];
    }

    @Override
    public BloodData saveBloodDataToDao(BloodData bloodDailyData) {
        // This method runs outside any transaction. Incoming blood readings are merged into the
        // stored ones by exact timestamp: a match overwrites dateTimes, DBP and SBP in place, and
        // anything unmatched is appended.
        List<BloodDetailData> bloodDetailData = bloodDailyData.getBloodDetails();
        List<BloodData> bloodDailyDataList = getDatabase().bloodDao()
                .query(bloodDailyData.getTimestamp(), UserOperationManager.get().getUid());
        List<BloodDetailData> bloodDetailDataList = getDatabase().bloodDetailDao().query(bloodDailyData.getBloodDetailTimestamp());
        bloodDetailDataList.sort(Comparator.comparingLong(BloodDetailData::getTimestamp).reversed());

        // isHasUnusualData records that at least one reading is new. When nothing is stored for
        // the day it is set regardless, so an existing summary for that day loses its upload flag.
        boolean isHasUnusualData = false;
        if (bloodDetailDataList.size() > 0) {
            for (BloodDetailData data : bloodDetailData) {
                boolean isExists = false;
                for (BloodDetailData data1 : bloodDetailDataList) {
                    if (data.getTimestamp() == data1.getTimestamp()) {
                        isExists = true;
                        data1.setDateTimes(data.getDateTimes());
                        data1.setDBP(data.getDBP());
                        data1.setSBP(data.getSBP());
                        break;
                    }
                }
                if (!isExists) {
                    isHasUnusualData = true;
                    bloodDetailDataList.add(data);
                }
            }
            // From here the merged stored list, not the incoming one, feeds the statistics and the
            // insert.
            bloodDetailData = bloodDetailDataList;
        } else {
            isHasUnusualData = true;
        }
        if (bloodDetailData.size() > 0) {
            // The minimum starts from the first reading while the maximum starts at 0, so the
            // maximum can only rise above 0.
            int maxSBP = 0;
            int maxDBP = 0;
            int minDBP = 0;
            int minSBP = 0;
            int allSBP = 0;
            int allDBP = 0;
            for (int i = 0; i < bloodDetailData.size(); i++) {
                int dbp = bloodDetailData.get(i).getDBP();
                int sbp = bloodDetailData.get(i).getSBP();
                if (i == 0) {
                    minDBP = dbp;
                    minSBP = sbp;
                } else {
                    if (minDBP > dbp) {
                        minDBP = dbp;
                    }
                    if (minSBP > sbp) {
                        minSBP = sbp;
                    }
                }
                if (maxDBP < dbp) {
                    maxDBP = dbp;
                }
                if (maxSBP < sbp) {
                    maxSBP = sbp;
                }
                allDBP += dbp;
                allSBP += sbp;
            }
            bloodDailyData.setMaxSBP(maxSBP);
            bloodDailyData.setMaxDBP(maxDBP);
            bloodDailyData.setMinDBP(minDBP);
            bloodDailyData.setMinSBP(minSBP);
            // Averages use integer division and truncate; for example, SBP readings of 120 and 125
            // sum to 245, which averages to 122.
            bloodDailyData.setAvgDBP(allDBP / bloodDetailData.size());
            bloodDailyData.setAvgSBP(allSBP / bloodDetailData.size());
            // The list is sorted ascending by timestamp before insertion, which undoes the
            // descending order applied to the stored rows earlier.
            Collections.sort(bloodDetailData, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
            getDatabase().bloodDetailDao().insertAll(bloodDetailData);
            bloodDailyData.setBloodDetails(bloodDetailData);
        }

        // Only the first stored summary of the day is consulted. The upload flag is inherited only
        // when no new reading was added and all six of min, max and average for SBP and DBP are
        // unchanged.
        if (bloodDailyDataList != null && bloodDailyDataList.size() > 0) {
            BloodData healthDailyDataDao = bloodDailyDataList.get(0);
            //判断数据是否有变化，如果有变化则需要重新上传
            if (isHasUnusualData) {
                bloodDailyData.setUpload(false);
            } else {
                if (bloodDailyData.getAvgDBP() != healthDailyDataDao.getAvgDBP()
                        || bloodDailyData.getAvgSBP() != healthDailyDataDao.getAvgSBP()
                        || bloodDailyData.getMaxDBP() != healthDailyDataDao.getMaxDBP()
                        || bloodDailyData.getMaxSBP() != healthDailyDataDao.getMaxSBP()
                        || bloodDailyData.getMinDBP() != healthDailyDataDao.getMinDBP()
                        || bloodDailyData.getMinSBP() != healthDailyDataDao.getMinSBP()) {
                    bloodDailyData.setUpload(false);
                } else {
                    bloodDailyData.setUpload(healthDailyDataDao.getUpload());
                }
            }
            bloodDailyData.setId(healthDailyDataDao.getId());
        }
        getDatabase().bloodDao().insert(bloodDailyData);

        return bloodDailyData;
    }

    @Override
    public EcgReportData saveEcgReportData(EcgReportData ecgReportData) {
        // An ECG report is matched on timestamp, mid and mac together; a match only lends its id,
        // and every other field comes from the argument.
        List<EcgReportData> reportData = getDatabase().ecgReportDao().query_(ecgReportData.getTimestamp(), ecgReportData.getMid(), ecgReportData.getMacAddress());
        if (reportData != null && reportData.size() > 0) {
            ecgReportData.setId(reportData.get(0).getId());
        }
        getDatabase().ecgReportDao().insert(ecgReportData);
        return ecgReportData;
    }

    @Override
    public GlucoseData saveGlucoseDataToDao(GlucoseData glucoseData) {
        // Glucose follows the same merge as blood pressure: readings are matched by timestamp,
        // their dateTimes and glucose are overwritten, and unmatched readings are appended and
        // flagged as new.
        List<GlucoseDetailData> glucoseDetailDataList = glucoseData.getGlucoseDetailDataList();
        List<GlucoseData> glucoseDataList = getDatabase().glucoseDao()
                .query(glucoseData.getTimestamp(), UserOperationManager.get().getUid());
        List<GlucoseDetailData> glucoseDetailDataList_ = getDatabase().glucoseDetailDao().query(glucoseData.getGlucoseDetailTimestamp());
        glucoseDetailDataList_.sort(Comparator.comparingLong(GlucoseDetailData::getTimestamp).reversed());

        boolean isHasUnusualData = false;
        if (glucoseDetailDataList_.size() > 0) {
            for (GlucoseDetailData data : glucoseDetailDataList) {
                boolean isExists = false;
                for (GlucoseDetailData data1 : glucoseDetailDataList_) {
                    if (data.getTimestamp() == data1.getTimestamp()) {
                        isExists = true;
                        data1.setDateTimes(data.getDateTimes());
                        data1.setGlucose(data.getGlucose());
                        break;
                    }
                }
                if (!isExists) {
                    isHasUnusualData = true;
                    glucoseDetailDataList_.add(data);
                }
            }
            glucoseDetailDataList = glucoseDetailDataList_;
        } else {
            // An empty stored detail set counts as a change, so an existing glucose summary for
            // that day will be uploaded again.
            isHasUnusualData = true;
        }
        if (glucoseDetailDataList.size() > 0) {
            int maxGlucose = 0;
            int minGlucose = 0;
            int allGlucose = 0;
            for (int i = 0; i < glucoseDetailDataList.size(); i++) {
                int glucose = glucoseDetailDataList.get(i).getGlucose();
                if (i == 0) {
                    minGlucose = glucose;
                } else {
                    if (minGlucose > glucose) {
                        minGlucose = glucose;
                    }
                }

                if (maxGlucose < glucose) {
                    maxGlucose = glucose;
                }
                allGlucose += glucose;
            }
            glucoseData.setMaxGlucose(maxGlucose);
            glucoseData.setMinGlucose(minGlucose);
            // Both the average and the glucose field get the same truncated integer average; for
            // example, 98, 101 and 103 sum to 302, which gives 100.
            glucoseData.setAvgGlucose(allGlucose / glucoseDetailDataList.size());
            glucoseData.setGlucose(allGlucose / glucoseDetailDataList.size());
            Collections.sort(glucoseDetailDataList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
            getDatabase().glucoseDetailDao().insertAll(glucoseDetailDataList);
            glucoseData.setGlucoseDetailDataList(glucoseDetailDataList);
        }
        if (glucoseDataList != null && glucoseDataList.size() > 0) {
            GlucoseData dataDao = glucoseDataList.get(0);
            //判断数据是否有变化，如果有变化则需要重新上传
            if (isHasUnusualData) {
                glucoseData.setUpload(false);
            } else {
                // Only max, min and average are compared; the per-reading values matter only
                // through the new-reading flag.
                if (glucoseData.getMaxGlucose() != dataDao.getMaxGlucose()
                        || glucoseData.getMinGlucose() != dataDao.getMinGlucose()
                        || glucoseData.getAvgGlucose() != dataDao.getAvgGlucose()) {
                    glucoseData.setUpload(false);
                } else {
                    glucoseData.setUpload(dataDao.getUpload());
                }
            }
            glucoseData.setId(dataDao.getId());
        }
        getDatabase().glucoseDao().insert(glucoseData);
        return glucoseData;
    }

    @Override
    public void saveHeTangAlarmData(List alarmClockList, int mid, String mac) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Unlike saveAlarmClockDataToDao, this replaces alarms keyed by both mid and mac
                // and runs even when the list is empty, so an empty list clears them. The queried
                // list object is reused as the insert buffer after it is cleared.
                List<AlarmClockData> alarmClockDao = getDatabase().alarmClockDao().query(mid, mac);
                getDatabase().alarmClockDao().deleteAll(alarmClockDao);
                alarmClockDao.clear();
                alarmClockDao.addAll(alarmClockList);
                getDatabase().alarmClockDao().insertAll(alarmClockDao);
            }
        });
    }

    @Override
    public StepData saveHeTangStepDetailDataToDao(StepData stepData) {
        // Stored details are matched by timestamp, and matching entries accumulate: incoming
        // steps, calorie and distance are added to the stored values rather than replacing them.
        // For example, 200 stored steps plus 50 incoming gives 250, so the same data passed twice
        // is counted twice.
        List<StepDetailData> stepDetailDataList = getDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
        List<StepDetailData> stepDetailData = stepData.getStepDetails();
        for (StepDetailData data : stepDetailData) {
            boolean isExists = false;
            // The null check sits inside the loop, so an empty incoming list leaves
            // stepDetailDataList exactly as the DAO returned it.
            if (stepDetailDataList == null) {
                stepDetailDataList = new ArrayList<>();
            }
            for (StepDetailData data1 : stepDetailDataList) {
                if (data.getTimestamp() == data1.getTimestamp()) {
                    isExists = true;
                    data1.setRealStep(data1.getRealStep() + data.getRealStep());
                    data1.setRealCalorie(data1.getRealCalorie() + data.getRealCalorie());
                    data1.setRealDistance(data1.getRealDistance() + data.getRealDistance());
                    break;
                }
            }
            if (!isExists) {
                stepDetailDataList.add(data);
            }
        }
        // Only detail rows are written here; the day summary is left to
        // saveHeTangTotalStepDataToDao.
        getDatabase().stepDetailDao().insertAll(stepDetailDataList);
        stepData.setStepDetails(stepDetailDataList);
        return stepData;
    }

    @Override
    public StepData saveHeTangTotalStepDataToDao(StepData stepData) {
        List<StepData> stepDataDaoList = getDatabase().stepDao()
                .query(stepData.getTimestamp(), UserOperationManager.get().getUid());
        if (stepDataDaoList != null && stepDataDaoList.size() > 0) {
            StepData stepDataDao = stepDataDaoList.get(0);
            // This compares only the total step count; unlike the BLE and real-time paths, the mac
            // address is not checked before the upload flag is inherited.
            if (stepData.getTotalStep() != stepDataDao.getTotalStep()) {
                stepData.setUpload(false);
            } else {
                stepData.setUpload(stepDataDao.getUpload());
            }
            stepData.setId(stepDataDao.getId());
        }
        getDatabase().stepDao().insert(stepData);
        return stepData;
    }

    @Override
    public synchronized HeartData saveHeartDataToDao(HeartData heartDailyData) {
        // Heart readings are merged by timestamp. The stored detail list need not be non-empty
        // here, so a new reading is flagged only when an incoming timestamp has no stored match.
        List<HeartDetailData> heartDetailData = heartDailyData.getHeartDetails();
        List<HeartData> heartDailyDataList = getDatabase().heartDao()
                .query(heartDailyData.getTimestamp(), UserOperationManager.get().getUid());
        List<HeartDetailData> heartDetailDataList = getDatabase().heartDetailDao().query(heartDailyData.getDetailTimestamp());
        heartDetailDataList.sort(Comparator.comparingLong(HeartDetailData::getTimestamp).reversed());

        boolean isHasUnusualData = false;
        for (HeartDetailData data : heartDetailData) {
            boolean isExists = false;
            for (HeartDetailData data1 : heartDetailDataList) {
                if (data.getTimestamp() == data1.getTimestamp()) {
                    isExists = true;
                    data1.setDateTimes(data.getDateTimes());
                    data1.setHeart(data.getHeart());
                    break;
                }
            }
            if (!isExists) {
                isHasUnusualData = true;
                heartDetailDataList.add(data);
            }
        }
        // As with the other metrics, the maximum starts at 0 and the minimum starts from the first
        // reading. The average truncates; for example, 72, 75 and 80 sum to 227, which gives 75.
        if (heartDetailDataList.size() > 0) {
            int maxHeart = 0;
            int minHeart = 0;
            int allHeart = 0;
            for (int i = 0; i < heartDetailDataList.size(); i++) {
                int heart = heartDetailDataList.get(i).getHeart();
                if (i == 0) {
                    minHeart = heart;
                } else {
                    if (minHeart > heart) {
                        minHeart = heart;
                    }
                }

                if (maxHeart < heart) {
                    maxHeart = heart;
                }
                allHeart += heart;
            }
            heartDailyData.setMaxHeart(maxHeart);
            heartDailyData.setMinHeart(minHeart);
            heartDailyData.setAvgHeart(allHeart / heartDetailDataList.size());
            Collections.sort(heartDetailDataList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));

            getDatabase().heartDetailDao().insertAll(heartDetailDataList);
            heartDailyData.setHeartDetails(heartDetailDataList);
        }

        if (heartDailyDataList != null && heartDailyDataList.size() > 0) {
            // Heart is the only metric that takes the last stored summary of the day rather than
            // the first; its id and upload state carry over.
            HeartData heartDailyDataDao = heartDailyDataList.get(heartDailyDataList.size() - 1);
            //判断数据是否有变化，如果有变化则需要重新上传
            if (isHasUnusualData) {
                heartDailyData.setUpload(false);
            } else {
                if (heartDailyData.getAvgHeart() != heartDailyDataDao.getAvgHeart()
                        || heartDailyData.getMaxHeart() != heartDailyDataDao.getMaxHeart()
                        || heartDailyData.getMinHeart() != heartDailyDataDao.getMinHeart()) {
                    heartDailyData.setUpload(false);
                } else {
                    heartDailyData.setUpload(heartDailyDataDao.getUpload());
                }
            }
            heartDailyData.setId(heartDailyDataDao.getId());
            // Any other summaries stored for the same day are deleted, leaving one heart row per
            // day once the insert below lands.
            if (heartDailyDataList.size() > 1) {
                heartDailyDataList.remove(heartDailyDataDao);
                getDatabase().heartDao().deleteAll(heartDailyDataList);
            }
        }

        getDatabase().heartDao().insert(heartDailyData);

        return heartDailyData;
    }

    @Override
    public StepData saveMTKHistoryStepDataToDao(StepData stepData) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Each day's hourly details are merged inside a transaction, and which way they
                // merge depends on whether the stored summary came from the same device.
                List<StepDetailData> stepDetailDatas = stepData.getStepDetails();
                List<StepData> stepDataList = getDatabase().stepDao()
                        .query(stepData.getTimestamp(), UserOperationManager.get().getUid());
                List<StepDetailData> stepDetailDataList = getDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
                if (stepDataList != null && stepDataList.size() > 0) {
                    StepData stepDataDao = stepDataList.get(0);
                    // Same device with stored details means incoming hours overwrite stored hours
                    // by hour number, not by adding, and stored hours absent from the upload are
                    // kept. Same device without stored details means the incoming list is saved as
                    // it is.
                    if (stepData.getMacAddress().equals(stepDataDao.getMacAddress())) {
                        if (stepDetailDataList != null && stepDetailDataList.size() > 0) {
                            for (StepDetailData data : stepDetailDatas) {
                                boolean isExists = false;
                                for (StepDetailData data1 : stepDetailDataList) {
                                    if (data.getHour() == data1.getHour()) {
                                        isExists = true;
                                        data1.setRealStep(data.getRealStep());
                                        data1.setRealCalorie(data.getRealCalorie());
                                        data1.setRealDistance(data.getRealDistance());
                                        break;
                                    }
                                }
                                if (!isExists) {
                                    stepDetailDataList.add(data);
                                }
                            }
                            // After the merge the rows are sorted ascending by timestamp, so
                            // appended hours take their place in time order.
                            Collections.sort(stepDetailDataList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
                            stepDetailDatas = stepDetailDataList;
                        }
                    } else {
                        // A summary from a different mac, or no summary at all, discards every
                        // stored detail row of the day and keeps only the incoming ones, reusing
                        // the queried list object as the buffer.
                        getDatabase().stepDetailDao().deleteAll(stepDetailDataList);
                        stepDetailDataList.clear();
                        stepDetailDataList.addAll(stepDetailDatas);
                        stepDetailDatas = stepDetailDataList;
                    }
                } else {
                    getDatabase().stepDetailDao().deleteAll(stepDetailDataList);
                    stepDetailDataList.clear();
                    stepDetailDataList.addAll(stepDetailDatas);
                    stepDetailDatas = stepDetailDataList;
                }
                getDatabase().stepDetailDao().insertAll(stepDetailDatas);

                if (stepDataList != null && stepDataList.size() > 0) {
                    StepData stepDataDao = stepDataList.get(0);
                    // The upload flag is inherited only when the total step count matches the
                    // stored summary; the mac is not part of this check.
                    if (stepData.getTotalStep() != stepDataDao.getTotalStep()) {
                        stepData.setUpload(false);
                    } else {
                        stepData.setUpload(stepDataDao.getUpload());
                    }
                    stepData.setId(stepDataDao.getId());
                }
                stepData.setStepDetails(stepDetailDatas);
                getDatabase().stepDao().insert(stepData);
            }
        });

        return stepData;
    }

    @Override
    public OxygenData saveOxygenDataToDao(OxygenData oxygenData) {
        // Oxygen uses the same merge as glucose: stored readings are matched by timestamp and
        // their values overwritten in place, while unmatched readings are appended and counted as
        // new.
        List<OxygenDetailData> oxygenDetailData = oxygenData.getOxygenDetailDataList();
        List<OxygenData> oxygenDataList = getDatabase().oxygenDao()
                .query(oxygenData.getTimestamp(), UserOperationManager.get().getUid());
        List<OxygenDetailData> oxygenDetailDataList_ = getDatabase().oxygenDetailDao().query(oxygenData.getOxygenDetailTimestamp());
        oxygenDetailDataList_.sort(Comparator.comparingLong(OxygenDetailData::getTimestamp).reversed());

        boolean isHasUnusualData = false;
        if (oxygenDetailDataList_.size() > 0) {
            for (OxygenDetailData data : oxygenDetailData) {
                boolean isExists = false;
                for (OxygenDetailData data1 : oxygenDetailDataList_) {
                    if (data.getTimestamp() == data1.getTimestamp()) {
                        isExists = true;
                        data1.setDateTimes(data.getDateTimes());
                        data1.setOxygen(data.getOxygen());
                        break;
                    }
                }
                if (!isExists) {
                    isHasUnusualData = true;
                    oxygenDetailDataList_.add(data);
                }
            }
            oxygenDetailData = oxygenDetailDataList_;
        } else {
            isHasUnusualData = true;
        }
        if (oxygenDetailData.size() > 0) {
            int maxOxygen = 0;
            int minOxygen = 0;
            int allOxygen = 0;
            for (int i = 0; i < oxygenDetailData.size(); i++) {
                // The local named heart holds the oxygen reading; min, max and a truncated integer
                // average are taken over all merged readings.
                int heart = oxygenDetailData.get(i).getOxygen();
                if (i == 0) {
                    minOxygen = heart;
                } else {
                    if (minOxygen > heart) {
                        minOxygen = heart;
                    }
                }

                if (maxOxygen < heart) {
                    maxOxygen = heart;
                }
                allOxygen += heart;
            }
            oxygenData.setMaxOxygen(maxOxygen);
            oxygenData.setMinOxygen(minOxygen);
            oxygenData.setAvgOxygen(allOxygen / oxygenDetailData.size());
            // The same truncated average goes into both avgOxygen and oxygen; for example, 97, 98
            // and 96 sum to 291, which gives 97.
            oxygenData.setOxygen(allOxygen / oxygenDetailData.size());
            Collections.sort(oxygenDetailData, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
            getDatabase().oxygenDetailDao().insertAll(oxygenDetailData);

            oxygenData.setOxygenDetailDataList(oxygenDetailData);
        }
        if (oxygenDataList != null && oxygenDataList.size() > 0) {
            OxygenData oxygenDataDao = oxygenDataList.get(0);
            //判断数据是否有变化，如果有变化则需要重新上传
            if (isHasUnusualData) {
                oxygenData.setUpload(false);
            } else {
                if (oxygenData.getMaxOxygen() != oxygenDataDao.getMaxOxygen()
                        || oxygenData.getMinOxygen() != oxygenDataDao.getMinOxygen()
                        || oxygenData.getAvgOxygen() != oxygenDataDao.getAvgOxygen()) {
                    oxygenData.setUpload(false);
                } else {
                    oxygenData.setUpload(oxygenDataDao.getUpload());
                }
            }
            oxygenData.setId(oxygenDataDao.getId());
        }

        getDatabase().oxygenDao().insert(oxygenData);

        return oxygenData;
    }

    @Override
    public StepData saveRealStepDataToDao(StepData stepData) {
        // Only stored detail rows whose dateTimes is not null are loaded here, and they form the
        // base that the running total is spread over.
        List<StepData> stepDataList = getDatabase().stepDao()
                .query(stepData.getTimestamp(), UserOperationManager.get().getUid());
        List<StepDetailData> stepDetailDataList = getDatabase().stepDetailDao().queryDateTimeIsNotNull(stepData.getStepDetailTimestamp());
        // The upload flag survives only when the stored summary has the same mac and the same
        // total steps and was already uploaded; any mismatch forces another upload.
        if (stepDataList != null && stepDataList.size() > 0) {
            StepData stepDataDao = stepDataList.get(0);
            if (stepDataDao.getMacAddress().equals(stepData.getMacAddress())) {
                if (stepDataDao.getTotalStep() == stepData.getTotalStep()) {
                    if (stepDataDao.isUpload()) {
                        stepData.setUpload(true);
                    } else {
                        stepData.setUpload(false);
                    }
                } else {
                    stepData.setUpload(false);
                }
            } else {
                stepData.setUpload(false);
            }
            stepData.setId(stepDataDao.getId());
        }
        long currentTimeMillis = DateUtils.currentTimeMillis();
        long currentTimeSeconds = currentTimeMillis / 1000;
        int year = DateUtils.getYear(currentTimeSeconds);
        int month = DateUtils.getMonth(currentTimeSeconds);
        int day = DateUtils.getDay(currentTimeSeconds);
        int hour = DateUtils.getHour(currentTimeSeconds);
        // This builds the start of the current hour, for example 09:00:00 at hour 9, and its
        // timestamp is used to find or create the current hour's detail row.
        String timeS = year + "-" + String.format(Locale.ENGLISH, "%02d", month) + "-" + String.format(Locale.ENGLISH, "%02d", day) + " " + String.format(Locale.ENGLISH, "%02d", hour) + ":00:00";
        long timestamp = DateUtils.dateTimeToTimestamp(timeS);
        if (stepDetailDataList != null && stepDetailDataList.size() > 0) {
            int step = 0;
            double calorie = 0;
            double distance = 0;
            int currentHourIndex = -1;
            // The loop sums every stored hour and remembers which row, if any, is the current
            // hour.
            for (int i = 0; i < stepDetailDataList.size(); i++) {
                StepDetailData stepDetailData = stepDetailDataList.get(i);
                if (stepDetailData.getTimestamp() == timestamp) {
                    currentHourIndex = i;
                }
                step += stepDetailData.getRealStep();
                distance += stepDetailData.getRealDistance();
                calorie += stepDetailData.getRealCalorie();
            }
            // The difference between the new day total and the stored hourly sum is what still
            // needs an hour. For example, stored hours summing to 4000 with a new total of 4300
            // leave 300 steps, which are added to the current hour's row or placed in a new one.
            int st = stepData.getTotalStep() - step;
            double va1 = stepData.getTotalDistance() - distance;
            double va2 = stepData.getTotalCalorie() - calorie;
            // When the difference is zero or negative the stored hours stay as they are, and
            // distance and calorie are not adjusted either.
            if (st > 0) {
                StepDetailData stepDetailData = null;
                if (currentHourIndex > -1) {
                    stepDetailData = stepDetailDataList.get(currentHourIndex);
                    stepDetailData.setRealStep(stepDetailData.getRealStep() + st);
                    stepDetailData.setRealDistance(LanguageUtils.round(stepDetailData.getRealDistance() + va1, 3));
                    stepDetailData.setRealCalorie(LanguageUtils.round(stepDetailData.getRealCalorie() + va2, 3));
                    Logger.log(DataService.class.getSimpleName(), " update" + stepDetailData.toString());
                } else {
                    stepDetailData = new StepDetailData();
                    stepDetailData.setTimestamp(timestamp);
                    stepDetailData.setStepDetailTimestamp(stepData.getStepDetailTimestamp());
                    stepDetailData.setDateTimes(timeS);
                    stepDetailData.setRealStep(st);
                    stepDetailData.setRealDistance(LanguageUtils.round(va1, 3));
                    stepDetailData.setRealCalorie(LanguageUtils.round(va2, 3));
                    stepDetailData.setHour(hour);
                    Logger.log(DataService.class.getSimpleName(), " add new 1" + stepDetailData.toString());
                    stepDetailDataList.add(stepDetailData);
                }

            }
            stepData.setStepDetails(stepDetailDataList);
        } else {
            stepDetailDataList = new ArrayList<>();
            StepDetailData stepDetailData = new StepDetailData();
            stepDetailData.setTimestamp(timestamp);
            stepDetailData.setStepDetailTimestamp(stepData.getStepDetailTimestamp());
            stepDetailData.setDateTimes(timeS);
            stepDetailData.setRealStep(stepData.getTotalStep());
            stepDetailData.setRealDistance(LanguageUtils.round(stepData.getTotalDistance(), 3));
            stepDetailData.setRealCalorie(LanguageUtils.round(stepData.getTotalCalorie(), 3));
            stepDetailData.setHour(hour);
            Logger.log(DataService.class.getSimpleName(), " add new 2" + stepDetailData.toString());
            stepDetailDataList.add(stepDetailData);
            stepData.setStepDetails(stepDetailDataList);
        }

        // Every detail row is inserted again, including unchanged stored ones, and the summary is
        // written afterwards, outside any transaction.
        getDatabase().stepDetailDao().insertAll(stepDetailDataList);
        getDatabase().stepDao().insert(stepData);

        return stepData;
    }

    @Override
    public SleepData saveSleepDataToDao(SleepData sleepData) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Inside a transaction the day's stored sleep details are replaced wholesale by
                // the incoming list; they are not merged.
                List<SleepDetailData> sleepDetailDataList = sleepData.getSleepDetails();
                List<SleepData> sleepDataList = getDatabase().sleepDao()
                        .query(sleepData.getTimestamp(), UserOperationManager.get().getUid());
                List<SleepDetailData> sleepDetailDatas = getDatabase().sleepDetailDao().query(sleepData.getSleepDetailTimestamp());
                if (sleepDetailDatas != null && sleepDetailDatas.size() > 0) {
                    getDatabase().sleepDetailDao().deleteAll(sleepDetailDatas);
                }
                getDatabase().sleepDetailDao().insertAll(sleepDetailDataList);
                boolean isOneDevice = false;
                if (sleepDataList != null && sleepDataList.size() > 0) {
                    SleepData sleepDataDao = sleepDataList.get(0);
                    Logger.log(getClass().getSimpleName(), "sleepData = " + sleepData.toString());
                    Logger.log(getClass().getSimpleName(), "sleepDataDao = " + sleepDataDao.toString());
                    // isOneDevice is true only when a stored summary exists and its mac equals the
                    // incoming one.
                    if (sleepData.getMacAddress().equals(sleepDataDao.getMacAddress())) {
                        isOneDevice = true;
                    }
                }
                if (sleepDataList != null && sleepDataList.size() > 0) {
                    SleepData sleepDataDao = sleepDataList.get(0);
                    if (isOneDevice) {
                        // For the same device the upload flag is inherited only when the awake,
                        // deep and light durations all match; a different device always forces
                        // another upload.
                        if (sleepData.getAwakeDuration() != sleepDataDao.getAwakeDuration()
                                || sleepData.getDeepSleepDuration() != sleepDataDao.getDeepSleepDuration()
                                || sleepData.getLightSleepDuration() != sleepDataDao.getLightSleepDuration()) {
                            sleepData.setUpload(false);
                        } else {
                            sleepData.setUpload(sleepDataDao.getUpload());
                        }
                    } else {
                        sleepData.setUpload(false);
                    }
                    sleepData.setId(sleepDataDao.getId());
                }
                getDatabase().sleepDao().insert(sleepData);
            }
        });
        return sleepData;
    }

    @Override
    public synchronized List saveSportDetailToDao(List sportDetailDataList) {
        // Incoming sport records are matched to the user's stored ones by equal sportTimes and
        // sportType. Matches are updated in place under the stored id, and the rest are inserted.
        List<SportDetailData> cacheSportLogsDaoData = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid());
        List<SportDetailData> updateDataList = new ArrayList<>();
        List<SportDetailData> addDataList = new ArrayList<>();
        if (cacheSportLogsDaoData != null && cacheSportLogsDaoData.size() > 0) {
            for (int i = 0; i < sportDetailDataList.size(); i++) {
                SportDetailData sportDetailData = (SportDetailData) sportDetailDataList.get(i);
                boolean isExists = false;
                for (int j = 0; j < cacheSportLogsDaoData.size(); j++) {
                    SportDetailData sportDetailDataDao = cacheSportLogsDaoData.get(j);
                    if ((sportDetailData.getSportTimes() == sportDetailDataDao.getSportTimes())
                            && (sportDetailData.getSportType() == sportDetailDataDao.getSportType())) {
                        isExists = true;
                        // A different mac leaves the incoming Strava and Health Connect flags as
                        // they came. The same mac copies both from the stored row, and it sets
                        // upload to true only when the stored row was uploaded; otherwise the
                        // incoming upload value is kept.
                        if (!sportDetailDataDao.getMac().equals(sportDetailData.getMac())) {
                            sportDetailData.setUpload(false);
                        } else {
                            if (sportDetailDataDao.isUpload()) {
                                sportDetailData.setUpload(true);
                            }
                            sportDetailData.setUpLoadStrava(sportDetailDataDao.isUpLoadStrava());
                            sportDetailData.setUpLoadHealthConnect(sportDetailDataDao.isUpLoadHealthConnect());
                        }
                        sportDetailData.setId(sportDetailDataDao.getId());
                        updateDataList.add(sportDetailData);
                        break;
                    }
                }
                if (!isExists) {
                    addDataList.add(sportDetailData);
                }
            }
            if (updateDataList.size() > 0) {
                // Matched rows go through update and new ones through insertAll, so the two groups
                // are written with different DAO calls.
                getDatabase().sportDetailDao().update(updateDataList.toArray(new SportDetailData[0]));
            }
            if (addDataList.size() > 0) {
                getDatabase().sportDetailDao().insertAll(addDataList);
            }
        } else {
            if (cacheSportLogsDaoData == null) {
                cacheSportLogsDaoData = new ArrayList<>();
            }
            // When the user has no stored sport rows, the incoming records are inserted exactly as
            // given, without any flag handling.
            if (sportDetailDataList.size() > 0) {
                getDatabase().sportDetailDao().insertAll(sportDetailDataList);
            }
        }
        // The result comes from a fresh query, so it holds all of the user's stored sport rows,
        // not only the ones just passed in.
        List<SportDetailData> cacheSportLogsDataList = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid());

        return cacheSportLogsDataList;
    }

    @Override
    public SportExtraData saveSportExtraToDao(SportExtraData sportExtraData) {
        // The extra data is inserted with no lookup, merge or id reuse, and the same object is
        // returned.
        getDatabase().sportExtraDao().insert(sportExtraData);
        return sportExtraData;
    }

    @Override
    public synchronized SportDetailData saveSportGpsDetailToDao(SportDetailData dailyData) {
        // The stored record is looked up by sport id when that is non-zero, otherwise by local id.
        // When both are zero, null is returned and nothing is saved.
        long sportId = dailyData.getSport_id();
        long id = dailyData.getId();
        List<SportDetailData> cacheSportLogsDatas;
        if (sportId != 0) {
            cacheSportLogsDatas = getDatabase().sportDetailDao().querySportId(UserOperationManager.get().getUid(), sportId);
        } else if (id != 0) {
            cacheSportLogsDatas = getDatabase().sportDetailDao().queryId(UserOperationManager.get().getUid(), id);
        } else {
            return null;
        }
        if (cacheSportLogsDatas != null && !cacheSportLogsDatas.isEmpty()) {
            if (cacheSportLogsDatas.size() > 1) {
                // The stored rows are sorted descending by sportTimes, so get(0), the latest
                // matching row, supplies the ids and the three upload flags.
                Collections.sort(cacheSportLogsDatas, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
            }
            SportDetailData sportDetailDataDao = cacheSportLogsDatas.get(0);
            dailyData.setSport_id(sportDetailDataDao.getSport_id());
            dailyData.setId(sportDetailDataDao.getId());
            dailyData.setUpload(sportDetailDataDao.isUpload());
            dailyData.setUpLoadStrava(sportDetailDataDao.isUpLoadStrava());
            dailyData.setUpLoadHealthConnect(sportDetailDataDao.isUpLoadHealthConnect());

            // A record from a different device clears all three upload flags, so the detail,
            // Strava and Health Connect uploads all run again.
            if (!sportDetailDataDao.getMac().equals(dailyData.getMac())) {//不同的设备，数据重新上传
                dailyData.setUpload(false);
                dailyData.setUpLoadStrava(false);
                dailyData.setUpLoadHealthConnect(false);
            }
        }
        // When no stored match exists, the record is inserted with its flags as given.
        getDatabase().sportDetailDao().insert(dailyData);
        return dailyData;
    }

    @Override
    public TemperatureData saveTempDataToDao(TemperatureData temDailyData) {
        // Temperature readings are merged by timestamp, overwriting dateTimes, body temperature
        // and shell temperature on a match and appending otherwise. As with heart, an empty stored
        // list does not by itself flag a change.
        List<TemperatureDetailData> temDetailData = temDailyData.getTempDetailData();
        List<TemperatureData> tempDailyDataList = getDatabase().temperatureDao()
                .query(temDailyData.getTimestamp(), UserOperationManager.get().getUid());
        List<TemperatureDetailData> tempDetailDataList = getDatabase().temperatureDetailDao().query(temDailyData.getDetailTimestamp());
        tempDetailDataList.sort(Comparator.comparingLong(TemperatureDetailData::getTimestamp).reversed());

        boolean isHasUnusualData = false;
        for (TemperatureDetailData data : temDetailData) {
            boolean isExists = false;
            for (TemperatureDetailData data1 : tempDetailDataList) {
                if (data.getTimestamp() == data1.getTimestamp()) {
                    isExists = true;
                    data1.setDateTimes(data.getDateTimes());
                    data1.setBodyTemp(data.getBodyTemp());
                    data1.setShellTemp(data.getShellTemp());
                    break;
                }
            }
            if (!isExists) {
                isHasUnusualData = true;
                tempDetailDataList.add(data);
            }
        }
        if (tempDetailDataList.size() > 0) {
            double maxTemp = 0;
            double minTemp = 0;
            double allTemp = 0;
            double maxShellTemp = 0;
            double minShellTemp = 0;
            double allShellTemp = 0;
            for (int i = 0; i < tempDetailDataList.size(); i++) {
                double temp = tempDetailDataList.get(i).getBodyTemp();
                double shellTemp = tempDetailDataList.get(i).getShellTemp();
                if (i == 0) {
                    minTemp = temp;
                    minShellTemp = shellTemp;
                } else {
                    // Double.compare orders the doubles; the minimum starts from the first reading
                    // and the maximum from 0.
                    if (Double.compare(minTemp, temp) > 0) {
                        minTemp = temp;
                    }
                    if (Double.compare(minShellTemp, shellTemp) > 0) {
                        minShellTemp = shellTemp;
                    }
                }
                if (Double.compare(maxTemp, temp) < 0) {
                    maxTemp = temp;
                }
                if (Double.compare(maxShellTemp, shellTemp) < 0) {
                    maxShellTemp = shellTemp;
                }
                allTemp += temp;
                allShellTemp += shellTemp;
            }
            temDailyData.setMaxTemp(maxTemp);
            temDailyData.setMinTemp(minTemp);
            // Both averages are rounded to 2 decimals; for example, body readings of 36.5, 36.6
            // and 36.8 sum to 109.9, which averages to 36.63.
            temDailyData.setAvgTemp(LanguageUtils.round(allTemp / tempDetailDataList.size(), 2));
            temDailyData.setMaxShellTemp(maxShellTemp);
            temDailyData.setMinShellTemp(minShellTemp);
            temDailyData.setAvgShellTemp(LanguageUtils.round(allShellTemp / tempDetailDataList.size(), 2));
            // Unlike the other metrics, the temperature details are sorted newest first before
            // they are inserted and attached.
            Collections.sort(tempDetailDataList, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
            getDatabase().temperatureDetailDao().insertAll(tempDetailDataList);
            temDailyData.setTempDetailData(tempDetailDataList);
        }

        if (tempDailyDataList != null && tempDailyDataList.size() > 0) {
            TemperatureData daoData = tempDailyDataList.get(0);
            //判断数据是否有变化，如果有变化则需要重新上传
            if (isHasUnusualData) {
                temDailyData.setUpload(false);
            } else {
                // The check covers only the body temperature average, max and min; shell
                // temperature changes alone keep the stored upload flag.
                if (temDailyData.getAvgTemp() != daoData.getAvgTemp()
                        || temDailyData.getMaxTemp() != daoData.getMaxTemp()
                        || temDailyData.getMinTemp() != daoData.getMinTemp()) {
                    temDailyData.setUpload(false);
                } else {
                    temDailyData.setUpload(daoData.getUpload());
                }
            }
            temDailyData.setId(daoData.getId());
        }

        getDatabase().temperatureDao().insert(temDailyData);
        return temDailyData;
    }

    @Override
    public StepData saveTjdHistoryStepDataToDao(StepData stepData) {
        getDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // The day's stored details are replaced wholesale inside a transaction. An empty
                // incoming list only deletes them, and the step summary is not written.
                List<StepDetailData> stepDetailDataList = stepData.getStepDetails();
                List<StepDetailData> stepDetailDataList_old = getDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
                getDatabase().stepDetailDao().deleteAll(stepDetailDataList_old);
                if (stepDetailDataList.size() > 0) {
                    getDatabase().stepDetailDao().insertAll(stepDetailDataList);
                }
            }
        });
        return stepData;
    }

    @Override
    public Flowable snCheck(String url, int number, int devicePlan, String sn) {
        JSONObject body = new JSONObject();
        try {
            // The body carries number, devicePlan and sn under their own names, and the result is
            // delivered through ioToMainThread.
            body.put("number", number);
            body.put("devicePlan", devicePlan);
            body.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString());
        return getApi2().snCheck(url, requestBody)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public List updateSportDetailToDao(List cacheSportLogsBeans) {
        // The list is inserted as given, with no matching or flag handling, and the same list is
        // returned.
        getDatabase().sportDetailDao().insertAll(cacheSportLogsBeans);
        return cacheSportLogsBeans;
    }

    @Override
    public Flowable verifyAmzMac(String url, String mac) {
        // Unlike the other remote calls, the mac is passed to verifyAmzMac directly rather than
        // inside a JSON body.
        return getApi2().verifyAmzMac(url, mac)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public synchronized List saveSportDetailToDao(SportDetailData sportDetailData) {
        // This single-record variant matches on sportTimes and sportType like the list version and
        // replaces the matched element inside the loaded list. At most one record is appended.
        List<SportDetailData> cacheSportLogsDaoData = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid());
        if (cacheSportLogsDaoData != null && cacheSportLogsDaoData.size() > 0) {
            List<SportDetailData> addDataList = new ArrayList<>();
            boolean isExists = false;
            for (int j = 0; j < cacheSportLogsDaoData.size(); j++) {
                SportDetailData sportDetailDataDao = cacheSportLogsDaoData.get(j);
                if ((sportDetailData.getSportTimes() == sportDetailDataDao.getSportTimes())
                        && (sportDetailData.getSportType() == sportDetailDataDao.getSportType())) {
                    isExists = true;
                    // The flags follow the same rules as the list version: a different mac forces
                    // upload to false, and the same mac copies the Strava and Health Connect flags
                    // from the stored row.
                    if (!sportDetailDataDao.getMac().equals(sportDetailData.getMac())) {
                        sportDetailData.setUpload(false);
                    } else {
                        if (sportDetailDataDao.isUpload()) {
                            sportDetailData.setUpload(true);
                        }
                        sportDetailData.setUpLoadStrava(sportDetailDataDao.isUpLoadStrava());
                        sportDetailData.setUpLoadHealthConnect(sportDetailDataDao.isUpLoadHealthConnect());
                    }
                    sportDetailData.setId(sportDetailDataDao.getId());
                    cacheSportLogsDaoData.set(j, sportDetailData);
                    break;
                }
            }
            if (!isExists) {
                addDataList.add(sportDetailData);
            }

            if (addDataList.size() > 0) {
                cacheSportLogsDaoData.addAll(addDataList);
            }

        } else {
            if (cacheSportLogsDaoData == null) {
                cacheSportLogsDaoData = new ArrayList<>();
            }
            cacheSportLogsDaoData.add(sportDetailData);
        }
        // The whole list, stored rows included, is sorted newest first and inserted again, so the
        // return value is every sport row of the user in descending sportTimes order.
        Collections.sort(cacheSportLogsDaoData, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
        getDatabase().sportDetailDao().insertAll(cacheSportLogsDaoData);
        return cacheSportLogsDaoData;
    }
}
