/*
 * Stores watch readings for the current user in the local database and builds the JSON requests
 * this model sends to the remote API. Several save methods follow one path. They load the stored
 * summary row for the record's day timestamp and uid, and the stored detail rows for its detail
 * timestamp. They merge the incoming details into those rows, recompute min, max and average, copy
 * the stored row's id onto the incoming record and insert it. The upload flag on a record is
 * cleared when the merged result differs from what was stored and is otherwise carried over. The
 * uid and mac come from UserOperationManager.get(). The Ble, MTK and Tjd history step savers, the
 * alarm savers, the sleep saver and deleteHeTangTodayData do their reads and writes inside one
 * runInTransaction call. Network methods return getApiService() Flowables composed with
 * RxUtils.applySchedulers().
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.Logger;
import com.mgmobi.IWearProServiceModel;
import com.mgmobi.LocaleUtils;
import com.mgmobi.AppConfig2;
import com.mgmobi.RxUtils;
import com.mgmobi.DateTimeUtils;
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
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.service.DataService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets getAppDatabase() and getApiService() from BluetoothDataModel and declares no fields of its
 * own. The state its methods read comes from the database, from UserOperationManager.get() and
 * from AppConfig2.platformType.
 */
public class WearProServiceModel extends BluetoothDataModel implements IWearProServiceModel {
    /**
     * The Context is passed straight to BluetoothDataModel.
     */
    public WearProServiceModel(Context context) {
        super(context);
    }

    // Database accessors used by the transaction runnables
    public static AppDatabase getStepQueryDatabaseForBle(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailQueryDatabaseForBle(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailDeleteDatabaseForBle(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailInsertDatabaseForBle(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepInsertDatabaseForBle(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepQueryDatabaseForMtk(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailQueryDatabaseForMtk(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getAlarmClockQueryDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getAlarmClockDeleteDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailDeleteDatabaseForMtk(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailInsertDatabaseForMtk(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepInsertDatabaseForMtk(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailQueryDatabaseForTjd(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailDeleteDatabaseForTjd(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailInsertDatabaseForTjd(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getSleepQueryDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getSleepDetailQueryDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getSleepDetailDeleteDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getSleepDetailInsertDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getAlarmClockInsertDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getSleepInsertDatabase(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getAlarmClockQueryDatabaseForHeTang(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getAlarmClockDeleteDatabaseForHeTang(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getAlarmClockInsertDatabaseForHeTang(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepQueryDatabaseForToday(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDeleteDatabaseForToday(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailQueryDatabaseForToday(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    public static AppDatabase getStepDetailDeleteDatabaseForToday(WearProServiceModel model) {
        return model.getAppDatabase();
    }

    /**
     * Subtracts the long sportTimes with rhs first and casts to int, which gives descending order.
     * For sportTimes 100 and 300 the call (100, 300) returns 200, so the 300 record sorts first.
     */
    public static int compareSportDetailForHasSportId(SportDetailData lhs, SportDetailData rhs) {
        return (int) (rhs.getSportTimes() - lhs.getSportTimes());
    }

    /**
     * Ascending order: lhs minus rhs, so (100, 300) returns -200 and the earlier record sorts
     * first. querySportExtraToDao applies the same ordering inline.
     */
    public static int compareSportExtraTimesAsc(SportExtraData lhs, SportExtraData rhs) {
        return (int) (lhs.getSportTimes() - rhs.getSportTimes());
    }

    /**
     * Same descending sportTimes order as compareSportDetailForHasSportId. The sport queries below
     * use this ordering inline when they pick the newest row.
     */
    public static int compareSportDetailForSportId(SportDetailData lhs, SportDetailData rhs) {
        return (int) (rhs.getSportTimes() - lhs.getSportTimes());
    }

    /**
     * Parses each updateTime as a decimal long, so a non-numeric or null updateTime throws
     * NumberFormatException out of the sort. Long.compare with rhs first puts the largest
     * updateTime at index 0.
     */
    private static int compareDeviceAdapterByUpdateTimeDesc(DeviceAdapterData lhs, DeviceAdapterData rhs) {
        return Long.compare(Long.parseLong(rhs.getUpdateTime()), Long.parseLong(lhs.getUpdateTime()));
    }

    @Override
    public DeviceAdapterData requestDeviceAdapterInfo(int deviceType, int version) {
        // Precondition: the DAO must return a list, because the sort below runs before the
        // emptiness check.
        List<DeviceAdapterData> deviceAdapterDataList = getAppDatabase().deviceAdapterDao().query(deviceType, version);
        Collections.sort(deviceAdapterDataList, (lhs, rhs) ->
                compareDeviceAdapterByUpdateTimeDesc(lhs, rhs)
        );
        // An empty result gives null, and callers must handle it. Otherwise the entry with the
        // newest updateTime for this deviceType and version is returned.
        if (deviceAdapterDataList != null && deviceAdapterDataList.size() > 0) {
            DeviceAdapterData data = deviceAdapterDataList.get(0);
            return data;
        }
        return null;
    }

    @Override
    public Flowable requestDeviceAuth(String ident, String mac, String number, String textSS, String deviceNumber, String token) {
        // Fields are mapped by position, not by matching names: mac goes under "mac", number under
        // "nonce", textSS under "number", deviceNumber under "sign" and token under "time".
        JSONObject obj = new JSONObject();
        try {
            obj.put("mac", mac);
            obj.put("nonce", number);
            obj.put("number", textSS);
            obj.put("sign", deviceNumber);
            obj.put("time", token);
        } catch (JSONException e) {
            // A JSONException is only printed. The request is still built and sent with whatever
            // keys were set before the failure.
            e.printStackTrace();
        }
        // OkHttp 3's RequestBody.create(MediaType, String) encodes the JSON text with the charset
        // named in the media type, here UTF-8.
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, obj.toString());
        // The ident argument travels beside the body rather than inside it. Scheduling is whatever
        // RxUtils.applySchedulers() composes in.
        return getApiService().requestDeviceAuth(ident, requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable requestRealWeatherInfo(String ident, String location, String unit, int devicePlan, int reqFrom) {
        // Same body as requestWeatherInfo: devicePlan is sent under the key "number" and reqFrom
        // under "devicePlan". The reply comes from getNowDayWeather.
        JSONObject obj = new JSONObject();
        try {
            obj.put("location", location);
            obj.put("unit", unit);
            obj.put("number", devicePlan);
            obj.put("devicePlan", reqFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, obj.toString());
        return getApiService().getNowDayWeather(ident, requestBody).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable requestWeatherInfo(String ident, String location, String unit, int devicePlan, int reqFrom) {
        // Builds the body the same way as requestRealWeatherInfo. Only the endpoint choice below
        // differs.
        JSONObject obj = new JSONObject();
        try {
            obj.put("location", location);
            obj.put("unit", unit);
            obj.put("number", devicePlan);
            obj.put("devicePlan", reqFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, obj.toString());
        // platformType is a nullable wrapper, so it is null-checked before the == 7 unboxing. Only
        // the value 7 selects getDayWeather; null or any other value falls through to
        // getDayWeather1.
        if(AppConfig2.platformType != null && AppConfig2.platformType == 7){
            return getApiService().getDayWeather(ident, requestBody).compose(RxUtils.applySchedulers());
        }else {
            return getApiService().getDayWeather1(ident, requestBody).compose(RxUtils.applySchedulers());
        }

    }

    @Override
    public void deleteHeTangTodayData() {
        // Both deletes run in one transaction, so if either throws, neither takes effect.
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Day key for today: the current date is formatted and parsed back with the
                // yyyy-MM-dd pattern, giving a day-level timestamp to match the stored rows
                // against.
                long stepDetailTimestamp = DateTimeUtils.parseTimestamp(DateTimeUtils.formatDate(new Date()), "yyyy-MM-dd");
                //删除步数
                List<StepData> stepDataList = getStepQueryDatabaseForToday(WearProServiceModel.this).stepDao().
                        query(stepDetailTimestamp, UserOperationManager.get().getUid(), UserOperationManager.get().getMac());
                // The summary rows are chosen by day, uid and mac, but the detail query below gets
                // only the day timestamp, with no uid or mac.
                getStepDeleteDatabaseForToday(WearProServiceModel.this).stepDao().deleteAll(stepDataList);
                //删除详细步数
                List<StepDetailData> stepDetailDayList = getStepDetailQueryDatabaseForToday(WearProServiceModel.this).stepDetailDao().
                        query(stepDetailTimestamp);
                getStepDetailDeleteDatabaseForToday(WearProServiceModel.this).stepDetailDao().deleteAll(stepDetailDayList);
            }
        });

    }

    @Override
    public void saveAlarmClockDataToDao(int mid, String mac, List alarmClockDataList) {
        // One transaction covers the lookup, the delete and the insert. A failed insert therefore
        // rolls back the delete and the old alarms stay.
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                List list = alarmClockDataList;
                // A null or empty list leaves the stored alarms untouched. Only a non-empty list
                // replaces every alarm stored under mid.
                if (list != null && list.size() > 0) {
                    List<AlarmClockData> alarmClockDatas = getAlarmClockQueryDatabase(WearProServiceModel.this).alarmClockDao()
                            .queryToMid(mid);
                    // The delete is skipped when nothing is stored for mid. The insert still runs
                    // with the full incoming list.
                    if (alarmClockDatas.size() > 0) {
                        getAlarmClockDeleteDatabase(WearProServiceModel.this).alarmClockDao().deleteAll(alarmClockDatas);
                    }
                    getAlarmClockInsertDatabase(WearProServiceModel.this).alarmClockDao().insertAll(alarmClockDataList);
                }
            }
        });
    }

    @Override
    public StepData saveHeTangStepDetailDataToDao(StepData stepData) {
        //保存详细步数
        List<StepDetailData> stepDetailDatas = stepData.getStepDetails();
        // Not wrapped in a transaction. Incoming details are merged into the day's stored rows by
        // exact timestamp, and a null stored list is replaced by an empty one on the first
        // incoming entry.
        List<StepDetailData> stepDetailDataList = getAppDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
        for (StepDetailData stepDetailData : stepDetailDatas) {
            if (stepDetailDataList == null) {
                stepDetailDataList = new ArrayList<>();
            }
            boolean isFlag = false;
            for (StepDetailData stepDetailDataDao : stepDetailDataList) {
                // Matching rows are summed, not replaced. Stored 200 steps plus an incoming 50 at
                // the same timestamp becomes 250, so sending the same packet twice counts it
                // twice. Calorie and distance are summed the same way.
                if (stepDetailData.getTimestamp() == stepDetailDataDao.getTimestamp()) {
                    stepDetailDataDao.setRealStep(stepDetailDataDao.getRealStep() + stepDetailData.getRealStep());
                    stepDetailDataDao.setRealCalorie(stepDetailDataDao.getRealCalorie() + stepDetailData.getRealCalorie());
                    stepDetailDataDao.setRealDistance(stepDetailDataDao.getRealDistance() + stepDetailData.getRealDistance());
                    isFlag = true;
                    break;
                }
            }
            // An unmatched entry is appended to the stored list. A later incoming entry with the
            // same timestamp then matches the appended one and is summed into it.
            if (!isFlag) {
                stepDetailDataList.add(stepDetailData);
            }
        }
        // The whole merged list is written back. The record's details are swapped for that list so
        // the caller sees the stored and new hours together.
        getAppDatabase().stepDetailDao().insertAll(stepDetailDataList);
        stepData.setStepDetails(stepDetailDataList);
        return stepData;
    }

    @Override
    public void saveHeTangAlarmData(List alarmDataList, int appId, String deviceMac) {
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Full replace for the appId and deviceMac pair. The stored alarms are deleted,
                // then the query's own list is reused as a buffer for the incoming ones, so an
                // empty alarmDataList leaves the pair with no alarms.
                List<AlarmClockData> alarmClockDatas = getAlarmClockQueryDatabaseForHeTang(WearProServiceModel.this).alarmClockDao().query(appId, deviceMac);
                getAlarmClockDeleteDatabaseForHeTang(WearProServiceModel.this).alarmClockDao().deleteAll(alarmClockDatas);
                // clear() runs only after deleteAll has been handed the stored rows, so the delete
                // still sees them. The same list object then carries the new alarms to insertAll.
                alarmClockDatas.clear();
                alarmClockDatas.addAll(alarmDataList);
                getAlarmClockInsertDatabaseForHeTang(WearProServiceModel.this).alarmClockDao().insertAll(alarmClockDatas);
            }
        });

    }

    @Override
    public StepData saveHeTangTotalStepDataToDao(StepData stepData) {
        // The lookup uses the day timestamp and the uid only, not the mac. The first row returned
        // is taken as the stored summary.
        List<StepData> stepDataList = getAppDatabase().stepDao().query(stepData.getTimestamp(), UserOperationManager.get().getUid());
        if (stepDataList != null && stepDataList.size() > 0) {
            StepData oldStepData = stepDataList.get(0);
            // A changed total clears the upload flag, and an equal total keeps the stored flag.
            // For example, 4000 stored and 4200 incoming gives false.
            if (stepData.getTotalStep() != oldStepData.getTotalStep()) {
                stepData.setUpload(false);
            } else {
                stepData.setUpload(oldStepData.getUpload());
            }
            // Copying the stored id makes the insert carry the existing row's key instead of a new
            // one.
            stepData.setId(oldStepData.getId());
        }
        getAppDatabase().stepDao().insert(stepData);
        return stepData;
    }

    @Override
    public Flowable getGame(String token, int pageNumber, int pageSize, int gameCategory) {
        // A paged request whose arguments are passed through unchanged.
        return getApiService().getGameInfo(token, pageNumber, pageSize, gameCategory).compose(RxUtils.applySchedulers());
    }

    @Override
    public StepData saveBleHistoryStepDataToDao(StepData stepData) {
        // A one-element array carries the result out of the anonymous Runnable, which cannot
        // assign a local. runInTransaction runs the body on this thread before returning, so the
        // array is filled when it is read.
        final StepData[] retStepData = {null};
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {

                // The current time in seconds is split into fields. The day string built next is
                // not zero-padded (year-month-day as plain ints), unlike the hourly string further
                // down, and parseDateTimestamp turns it into today's day key.
                long todayTimestamp = DateTimeUtils.currentTimeMillis() / 1000;
                int year = DateTimeUtils.getYear(todayTimestamp);
                int monthOfYear = DateTimeUtils.getMonth(todayTimestamp);
                int dayOfMonth = DateTimeUtils.getDayOfMonth(todayTimestamp);
                int hourOfDay = DateTimeUtils.getHourOfDay(todayTimestamp);
                long timestamp = DateTimeUtils.parseDateTimestamp(year + "-" + monthOfYear + "-" + dayOfMonth);
                StepData retStepData_ = stepData;
                List<StepDetailData> stepDetailDatas = retStepData_.getStepDetails();
                // Stored summary for the record's day and uid, and stored hourly details for its
                // detail timestamp. Both are read before anything is deleted.
                List<StepData> stepDataList = getStepQueryDatabaseForBle(WearProServiceModel.this).stepDao().
                        query(retStepData_.getTimestamp(), UserOperationManager.get().getUid());
                List<StepDetailData> stepDetailDataList = getStepDetailQueryDatabaseForBle(WearProServiceModel.this).stepDetailDao().
                        query(retStepData_.getStepDetailTimestamp());
                // Every stored detail for the day is deleted up front. Only rows rebuilt below are
                // inserted again, so an old hour survives only if the past-day branch re-adds it.
                getStepDetailDeleteDatabaseForBle(WearProServiceModel.this).stepDetailDao().deleteAll(stepDetailDataList);
                Logger.log("hq", stepDetailDataList.toString());
                // Today's data. When the stored total exceeds the incoming one, the gap is kept as
                // an extra detail at the current hour and the stored summary is saved instead of
                // the incoming one. With an incoming total equal to or above the stored one, only
                // the incoming details are written.
                if (retStepData_.getStepDetailTimestamp() == timestamp) {
                    if (stepDataList != null && stepDataList.size() > 0) {
                        StepData oldStepData = stepDataList.get(0);
                        if (oldStepData.getTotalStep() > retStepData_.getTotalStep()) {
                            // Worked case: stored 5000 steps and incoming 4200 give a new 800-step
                            // row. Distance and calorie differences are passed to
                            // LocaleUtils.round with 3.
                            int step = oldStepData.getTotalStep() - retStepData_.getTotalStep();
                            double distance = oldStepData.getTotalDistance() - retStepData_.getTotalDistance();
                            double calorie = oldStepData.getTotalCalorie() - retStepData_.getTotalCalorie();
                            // The hour bucket is built as zero-padded year-MM-dd HH:00:00 (hour 9
                            // becomes 09:00:00), so the new row's timestamp is the start of the
                            // current hour.
                            String dateTime = year + "-" + String.format(Locale.ENGLISH, "%02d", monthOfYear) +
                                    "-" + String.format(Locale.ENGLISH, "%02d", dayOfMonth) + " " + String.format(Locale.ENGLISH, "%02d", hourOfDay)
                                    + ":00:00";
                            long timesTamp = DateTimeUtils.parseDateTimeTimestamp(dateTime);
                            StepDetailData stepDetailData = new StepDetailData();
                            stepDetailData.setTimestamp(timesTamp);
                            stepDetailData.setStepDetailTimestamp(retStepData_.getStepDetailTimestamp());
                            stepDetailData.setDateTimes(dateTime);
                            stepDetailData.setRealStep(step);
                            stepDetailData.setRealDistance(LocaleUtils.round(distance, 3));
                            stepDetailData.setRealCalorie(LocaleUtils.round(calorie, 3));
                            stepDetailData.setHour(hourOfDay);
                            // The gap row is appended to the caller's own detail list, which is
                            // changed in place.
                            stepDetailDatas.add(stepDetailData);
                            // From here the stored summary is the record that is saved and
                            // returned, with the incoming details plus the gap row attached below.
                            retStepData_ = oldStepData;
                        }
                    }

                } else {
                    // Past day. A stored hour missing from the incoming details is kept, and its
                    // steps, calorie and distance are added to the incoming totals. For example,
                    // stored hours 8 and 9 with incoming hours 9 and 10 keep stored hour 8, while
                    // stored hour 9 gives way to the incoming one.
                    for (StepDetailData data : stepDetailDataList) {
                        boolean isAdd = false;
                        for (StepDetailData data2 : stepDetailDatas) {
                            if (data.getHour() == data2.getHour()) {
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {
                            Logger.log("hq","add "+data.toString());
                            retStepData_.setTotalStep(retStepData_.getTotalStep() + data.getRealStep());
                            retStepData_.setTotalCalorie(retStepData_.getTotalCalorie() + data.getRealCalorie());
                            retStepData_.setTotalDistance(retStepData_.getTotalDistance() + data.getRealDistance());
                            stepDetailDatas.add(data);
                        }
                    }
                }
                // Details are inserted oldest first. insertAll is skipped for an empty list, which
                // leaves the day with no detail rows.
                Collections.sort(stepDetailDatas, (lhs, rhs) -> (int) (lhs.getTimestamp() - rhs.getTimestamp()));
                if (stepDetailDatas.size() > 0) {
                    getStepDetailInsertDatabaseForBle(WearProServiceModel.this).stepDetailDao().insertAll(stepDetailDatas);
                }
                retStepData_.setStepDetails(stepDetailDatas);
                if (stepDataList != null && stepDataList.size() > 0) {
                    StepData oldStepData = stepDataList.get(0);
                    // Upload stays true only when the mac, the total and the stored flag all
                    // agree. After the today branch swaps in the stored summary, mac and total are
                    // compared with themselves, so the stored flag carries over.
                    if (!oldStepData.getMacAddress().equals(retStepData_.getMacAddress())
                            || retStepData_.getTotalStep() != oldStepData.getTotalStep()
                            || !oldStepData.isUpload()) {
                        retStepData_.setUpload(false);
                    } else {
                        retStepData_.setUpload(true);
                    }
                    // The stored id is copied so the summary insert carries the existing row's
                    // key.
                    retStepData_.setId(oldStepData.getId());
                }
                getStepInsertDatabaseForBle(WearProServiceModel.this).stepDao().insert(retStepData_);
                retStepData[0] = retStepData_;
            }
        });
        return retStepData[0];
    }

    @Override
    public synchronized SportDetailData querySportId(long timestamp) {
        // The timestamp argument goes to querySportId together with the current uid. When several
        // rows match, the one with the largest sportTimes is returned, and null when none match.
        List<SportDetailData> sportDetailDataList = getAppDatabase().sportDetailDao().querySportId(UserOperationManager.get().getUid(), timestamp);
        if (sportDetailDataList != null && !sportDetailDataList.isEmpty()) {
            if (sportDetailDataList.size() > 1) {
                Collections.sort(sportDetailDataList, (lhs, rhs) -> (int) (rhs.getSportTimes() - lhs.getSportTimes()));
            }
            return sportDetailDataList.get(0);
        }
        return null;
    }

    @Override
    public List querySportExtraToDao(int uid, String adapter_version, long timestamp, long sportId) {
        // Extras for one timestamp, sport id, uid and adapter version, returned oldest sportTimes
        // first. The DAO's list is sorted in place, so it must not be null.
        List<SportExtraData> sportExtraDataList = getAppDatabase().sportExtraDao().query(timestamp, sportId, uid, adapter_version);
        Collections.sort(sportExtraDataList, (lhs, rhs) -> (int) (lhs.getSportTimes() - rhs.getSportTimes()));
        return sportExtraDataList;
    }

    @Override
    public synchronized List queryHasSportId() {
        // Returns null rather than an empty list when the user has no matching rows. Otherwise the
        // rows are returned newest sportTimes first.
        List<SportDetailData> sportDetailDataList = getAppDatabase().sportDetailDao().queryALLHasSportId(UserOperationManager.get().getUid());
        if (sportDetailDataList != null && !sportDetailDataList.isEmpty()) {
            if (sportDetailDataList.size() > 1) {
                Collections.sort(sportDetailDataList, (lhs, rhs) -> (int) (rhs.getSportTimes() - lhs.getSportTimes()));
            }
            return sportDetailDataList;
        }
        return null;
    }

    @Override
    public synchronized List saveSportDetailToDao(SportDetailData sportDetailData) {
        // Loads every stored sport detail for the uid, matches the incoming record by sportTimes
        // plus sportType, then writes the whole list back.
        List<SportDetailData> sportDetailDataList = getAppDatabase().sportDetailDao().query(UserOperationManager.get().getUid());
        List<SportDetailData> noSaveSportDetailData = new ArrayList<>();
        if (sportDetailDataList != null && sportDetailDataList.size() > 0) {
            boolean isBiu = false;
            for (int i = 0; i < sportDetailDataList.size(); i++) {
                SportDetailData data = sportDetailDataList.get(i);
                if (sportDetailData.getSportTimes() == data.getSportTimes()
                        && sportDetailData.getSportType() == data.getSportType()) {
                    // Upload flag: a different mac forces false, and a stored true is carried
                    // over. Otherwise the incoming flag is left as it arrived.
                    if (!data.getMac().equals(sportDetailData.getMac())) {
                        sportDetailData.setUpload(false);
                    } else if (data.isUpload()){
                        sportDetailData.setUpload(true);
                    }
                    // The incoming record takes the stored id and replaces that entry in the list,
                    // so it is written in that row's place.
                    sportDetailData.setId(data.getId());
                    sportDetailDataList.set(i, sportDetailData);
                    isBiu = true;
                    break;
                }
            }
            // With no match the record is appended. noSaveSportDetailData holds at most this one
            // record.
            if (!isBiu) {
                noSaveSportDetailData.add(sportDetailData);
            }
            if (noSaveSportDetailData.size() > 0) {
                sportDetailDataList.addAll(noSaveSportDetailData);
            }
        } else {
            // Nothing stored yet: the single record becomes the whole list, with its upload flag
            // and id as given.
            if (sportDetailDataList == null) {
                sportDetailDataList = new ArrayList<>();
            }
            sportDetailDataList.add(sportDetailData);
        }
        // Sorted newest first, then insertAll writes every row of the user, not just the changed
        // one. The returned list is that full set.
        Collections.sort(sportDetailDataList, (lhs, rhs) -> (int) (rhs.getSportTimes() - lhs.getSportTimes()));
        getAppDatabase().sportDetailDao().insertAll(sportDetailDataList);
        return sportDetailDataList;
    }

    @Override
    public synchronized SportDetailData saveSportGpsDetailToDao(SportDetailData sportDetailData) {
        // A sport_id of 0 is rejected: nothing is saved and null is returned, so callers must
        // check.
        if (sportDetailData.getSport_id() == 0){
            return null;
        }
        //保存运动数据
        List<SportDetailData> sportDetailDataList = getAppDatabase().sportDetailDao().querySportId(UserOperationManager.get().getUid(), sportDetailData.getSport_id());
        // Among the rows with this sport_id, the one with the largest sportTimes supplies the id.
        // Its mac decides the upload flag: a different mac clears it, and the same mac keeps the
        // stored value.
        if (sportDetailDataList != null  && !sportDetailDataList.isEmpty()) {
            if (sportDetailDataList.size() > 1) {
                Collections.sort(sportDetailDataList, (lhs, rhs) -> (int) (rhs.getSportTimes() - lhs.getSportTimes()));
            }
            SportDetailData oldSportDetailData = sportDetailDataList.get(0);
            sportDetailData.setId(oldSportDetailData.getId());
            if (!oldSportDetailData.getMac().equals(sportDetailData.getMac())) {
                sportDetailData.setUpload(false);
            } else {
                sportDetailData.setUpload(oldSportDetailData.isUpload());
            }
        }
        // With no stored match, the record is inserted with the id and upload flag it arrived
        // with.
        getAppDatabase().sportDetailDao().insert(sportDetailData);
        return sportDetailData;
    }

    @Override
    public SportExtraData saveSportExtraToDao(SportExtraData sportExtraData) {
        // Inserted as given, with no lookup of an existing row and no id copy.
        getAppDatabase().sportExtraDao().insert(sportExtraData);
        return sportExtraData;
    }

    @Override
    public BloodData saveBloodDataToDao(BloodData bloodData) {
        // Incoming blood-pressure readings, the stored summary for the day and uid, and the stored
        // readings for the detail timestamp.
        List<BloodDetailData> bloodDetailDatas = bloodData.getBloodDetails();
        List<BloodData> bloodDatas = getAppDatabase().bloodDao().query(bloodData.getTimestamp(), UserOperationManager.get().getUid());
        List<BloodDetailData> bloodDetailDataList = getAppDatabase().bloodDetailDao().query(bloodData.getBloodDetailTimestamp());
        // This descending sort does not affect the timestamp match below. The final order is set
        // by the ascending sort before the insert.
        Collections.sort(bloodDetailDataList, (lhs, rhs) -> (int) (rhs.getTimestamp() - lhs.getTimestamp()));
        // isFlag ends true when no readings were stored or when any incoming reading has a new
        // timestamp. Either way, an existing summary is then marked not uploaded.
        boolean isFlag = true;
        if (bloodDetailDataList != null && bloodDetailDataList.size() > 0) {
            isFlag = false;
            for (BloodDetailData bloodDetailData : bloodDetailDatas) {
                boolean isAdd = false;
                for (BloodDetailData bloodDetailData_ : bloodDetailDataList) {
                    // Same timestamp: the stored row keeps its id and takes the incoming time
                    // text, DBP and SBP.
                    if (bloodDetailData.getTimestamp() == bloodDetailData_.getTimestamp()) {
                        isAdd = true;
                        bloodDetailData_.setDateTimes(bloodDetailData.getDateTimes());
                        bloodDetailData_.setDBP(bloodDetailData.getDBP());
                        bloodDetailData_.setSBP(bloodDetailData.getSBP());
                        break;
                    }
                }
                if (!isAdd) {
                    // A reading with a new timestamp is appended to the stored list, so the stats
                    // below cover old and new readings together.
                    bloodDetailDataList.add(bloodDetailData);
                    isFlag = true;
                }
            }
            // From here the merged stored list replaces the incoming one. With no stored readings
            // the incoming list is used as it is.
            bloodDetailDatas = bloodDetailDataList;
        }
        // An empty list skips the stats, so the summary keeps whatever min, max and average it
        // arrived with.
        if (bloodDetailDatas.size() > 0) {
            int maxDBP = 0;
            int maxSBP = 0;
            int minDBP = 0;
            int minSBP = 0;
            int avgDBP = 0;
            int avgSBP = 0;
            for (int i = 0; i < bloodDetailDatas.size(); i++) {
                int dbp = bloodDetailDatas.get(i).getDBP();
                int sbp = bloodDetailDatas.get(i).getSBP();
                // Minimums are seeded from the first reading and maximums start at 0. Averages use
                // integer division, so SBP 120, 130 and 111 give max 130, min 111 and avg 361 / 3
                // = 120.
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
                avgDBP += dbp;
                avgSBP += sbp;
            }
            bloodData.setMaxSBP(maxSBP);
            bloodData.setMaxDBP(maxDBP);
            bloodData.setMinDBP(minDBP);
            bloodData.setMinSBP(minSBP);
            bloodData.setAvgDBP(avgDBP / bloodDetailDatas.size());
            bloodData.setAvgSBP(avgSBP / bloodDetailDatas.size());
            // Stored oldest first, and the summary carries the merged list.
            Collections.sort(bloodDetailDatas, (lhs, rhs) -> (int) (lhs.getTimestamp() - rhs.getTimestamp()));
            getAppDatabase().bloodDetailDao().insertAll(bloodDetailDatas);
            bloodData.setBloodDetails(bloodDetailDatas);
        }

        // With a stored summary, new readings force upload false. Otherwise a change in any of the
        // six stats does, and equal stats keep the stored flag. The stored id is copied either
        // way.
        if (bloodDatas != null && bloodDatas.size() > 0) {
            BloodData oldBloodData = bloodDatas.get(0);
            if (isFlag) {
                bloodData.setUpload(false);
            } else {
                if (bloodData.getAvgDBP() != oldBloodData.getAvgDBP() || bloodData.getAvgSBP() != oldBloodData.getAvgSBP()
                        || bloodData.getMaxDBP() != oldBloodData.getMaxDBP() || bloodData.getMaxSBP() != oldBloodData.getMaxSBP()
                        || bloodData.getMinDBP() != oldBloodData.getMinDBP() || bloodData.getMinSBP() != oldBloodData.getMinSBP()) {
                    bloodData.setUpload(false);
                } else {
                    bloodData.setUpload(oldBloodData.getUpload());
                }
            }
            bloodData.setId(oldBloodData.getId());
        }
        getAppDatabase().bloodDao().insert(bloodData);
        return bloodData;
    }

    /**
     * Comparators that subtract timestamps with the later record first (descending) or the earlier
     * record first (ascending). The long difference is cast to int.
     */
    public static int compareBloodDetailTimestampDesc(BloodDetailData lhs, BloodDetailData rhs) {
        return (int) (rhs.getTimestamp() - lhs.getTimestamp());
    }

    public static int compareBloodDetailTimestampAsc(BloodDetailData lhs, BloodDetailData rhs) {
        return (int) (lhs.getTimestamp() - rhs.getTimestamp());
    }

    @Override
    public GlucoseData saveGlucoseDataToDao(GlucoseData glucoseData) {
        // Same merge as the blood saver, matching on timestamp and overwriting the stored time
        // text and glucose value.
        List<GlucoseDetailData> glucoseDetailDataList = glucoseData.getGlucoseDetailDataList();
        List<GlucoseData> glucoseDataList = getAppDatabase().glucoseDao().query(glucoseData.getTimestamp(), UserOperationManager.get().getUid());
        List<GlucoseDetailData> glucoseDetailData = getAppDatabase().glucoseDetailDao().query(glucoseData.getGlucoseDetailTimestamp());
        Collections.sort(glucoseDetailData, (lhs, rhs) -> (int) (rhs.getTimestamp() - lhs.getTimestamp()));
        // isFlag starts true and becomes false only when stored readings exist. It goes true again
        // as soon as an incoming reading has no stored match.
        boolean isFlag = true;
        if (glucoseDetailData != null && glucoseDetailData.size() > 0) {
            isFlag = false;
            for (GlucoseDetailData data : glucoseDetailDataList) {
                boolean isAdd = false;
                for (GlucoseDetailData data2 : glucoseDetailData) {
                    if (data.getTimestamp() == data2.getTimestamp()) {
                        isAdd = true;
                        data2.setDateTimes(data.getDateTimes());
                        data2.setGlucose(data.getGlucose());
                        break;
                    }
                }
                if (!isAdd) {
                    isFlag = true;
                    glucoseDetailData.add(data);
                }
            }
            glucoseDetailDataList = glucoseDetailData;
        }
        if (glucoseDetailDataList.size() > 0) {
            int maxGlucose = 0;
            int minGlucose = 0;
            int avgGlucose = 0;
            for (int i = 0; i < glucoseDetailDataList.size(); i++) {
                int glucose = glucoseDetailDataList.get(i).getGlucose();
                // i == 0 seeds the minimum and the maximum starts at 0. The average is integer
                // division, so readings 5 and 6 give 11 / 2 = 5.
                if (i == 0 || minGlucose > glucose) {
                    minGlucose = glucose;
                }
                if (maxGlucose < glucose) {
                    maxGlucose = glucose;
                }

                avgGlucose += glucose;
            }
            glucoseData.setMaxGlucose(maxGlucose);
            glucoseData.setMinGlucose(minGlucose);
            glucoseData.setAvgGlucose(avgGlucose / glucoseDetailDataList.size());
            // The summary's glucose value gets the same truncated average as avgGlucose.
            glucoseData.setGlucose(avgGlucose / glucoseDetailDataList.size());
            Collections.sort(glucoseDetailDataList, (lhs, rhs) -> (int) (lhs.getTimestamp() - rhs.getTimestamp()));
            getAppDatabase().glucoseDetailDao().insertAll(glucoseDetailDataList);
            glucoseData.setGlucoseDetailDataList(glucoseDetailDataList);
        }
        // Upload: new readings, or no stored readings, force false. Otherwise a change in max, min
        // or average does, and unchanged stats keep the stored flag.
        if (glucoseDataList != null && glucoseDataList.size() > 0) {
            GlucoseData oldGlucoseData = glucoseDataList.get(0);
            if (isFlag) {
                glucoseData.setUpload(false);
            } else {
                if (glucoseData.getMaxGlucose() != oldGlucoseData.getMaxGlucose() ||
                        glucoseData.getMinGlucose() != oldGlucoseData.getMinGlucose()
                        || glucoseData.getAvgGlucose() != oldGlucoseData.getAvgGlucose()) {
                    glucoseData.setUpload(false);
                } else {
                    glucoseData.setUpload(oldGlucoseData.getUpload());
                }
            }
            glucoseData.setId(oldGlucoseData.getId());
        }
        getAppDatabase().glucoseDao().insert(glucoseData);
        return glucoseData;
    }

    /**
     * Timestamp comparators for glucose readings, descending with rhs first and ascending with lhs
     * first.
     */
    public static int compareGlucoseDetailTimestampDesc(GlucoseDetailData lhs, GlucoseDetailData rhs) {
        return (int) (rhs.getTimestamp() - lhs.getTimestamp());
    }


    public static int compareGlucoseDetailTimestampAsc(GlucoseDetailData lhs, GlucoseDetailData rhs) {
        return (int) (lhs.getTimestamp() - rhs.getTimestamp());
    }

    /**
     * Timestamp comparators for heart readings in the same descending and ascending forms.
     */
    public static int compareHeartDetailTimestampDesc(HeartDetailData lhs, HeartDetailData rhs) {
        return (int) (rhs.getTimestamp() - lhs.getTimestamp());
    }

    public static int compareHeartDetailTimestampAsc(HeartDetailData lhs, HeartDetailData rhs) {
        return (int) (lhs.getTimestamp() - rhs.getTimestamp());
    }

    /**
     * Timestamp comparators for oxygen readings in the same descending and ascending forms.
     */
    public static int compareOxygenDetailTimestampDesc(OxygenDetailData lhs, OxygenDetailData rhs) {
        return (int) (rhs.getTimestamp() - lhs.getTimestamp());
    }

    public static int compareOxygenDetailTimestampAsc(OxygenDetailData lhs, OxygenDetailData rhs) {
        return (int) (lhs.getTimestamp() - rhs.getTimestamp());
    }

    /**
     * Descending by sportTimes, the order the single-record saveSportDetailToDao applies inline.
     */
    public static int compareSportDetailForSaveOne(SportDetailData lhs, SportDetailData rhs) {
        return (int) (rhs.getSportTimes() - lhs.getSportTimes());
    }

    /**
     * Descending by sportTimes. saveSportDetailToDao(List) sorts its full result with this before
     * insertAll.
     */
    public static int compareSportDetailForSaveList(SportDetailData lhs, SportDetailData rhs) {
        return (int) (rhs.getSportTimes() - lhs.getSportTimes());
    }


    /**
     * Descending by sportTimes, the order saveSportGpsDetailToDao applies inline to pick the
     * newest row for a sport_id.
     */
    public static int compareSportDetailForGps(SportDetailData lhs, SportDetailData rhs) {
        return (int) (rhs.getSportTimes() - lhs.getSportTimes());
    }

    @Override
    public synchronized HeartData saveHeartDataToDao(HeartData heartData) {
        // Unlike the blood and glucose savers, isFlag starts false and the merge runs even with no
        // stored readings. Any incoming reading not yet stored sets isFlag, while an empty
        // incoming list leaves it false.
        List<HeartDetailData> heartDetailDatas = heartData.getHeartDetails();
        List<HeartData> heartDataList = getAppDatabase().heartDao().query(heartData.getTimestamp(), UserOperationManager.get().getUid());
        List<HeartDetailData> heartDetailDataList = getAppDatabase().heartDetailDao().query(heartData.getDetailTimestamp());
        Collections.sort(heartDetailDataList, (lhs, rhs) -> (int) (rhs.getTimestamp() - lhs.getTimestamp()));
        boolean isFlag = false;
        for (HeartDetailData heartDetailData : heartDetailDatas) {
            boolean isAdd = false;
            for (HeartDetailData data : heartDetailDataList) {
                // Same timestamp: the stored row takes the incoming time text and heart value and
                // keeps its id.
                if (heartDetailData.getTimestamp() == data.getTimestamp()) {
                    isAdd = true;
                    data.setDateTimes(heartDetailData.getDateTimes());
                    data.setHeart(heartDetailData.getHeart());
                    break;
                }
            }
            if (!isAdd) {
                isFlag = true;
                heartDetailDataList.add(heartDetailData);
            }
        }
        if (heartDetailDataList.size() > 0) {
            int maxHeart = 0;
            int minHeart = 0;
            int avgHeart = 0;
            for (int i = 0; i < heartDetailDataList.size(); i++) {
                int heart = heartDetailDataList.get(i).getHeart();
                // The minimum is seeded at i == 0 and the maximum starts at 0. The average
                // truncates, so 70, 75 and 78 give 223 / 3 = 74.
                if (i == 0 || minHeart > heart) {
                    minHeart = heart;
                }
                if (maxHeart < heart) {
                    maxHeart = heart;
                }

                avgHeart += heart;
            }
            heartData.setMaxHeart(maxHeart);
            heartData.setMinHeart(minHeart);
            heartData.setAvgHeart(avgHeart / heartDetailDataList.size());
            Collections.sort(heartDetailDataList, (lhs, rhs) -> (int) (lhs.getTimestamp() - rhs.getTimestamp()));
            getAppDatabase().heartDetailDao().insertAll(heartDetailDataList);
            heartData.setHeartDetails(heartDetailDataList);
        }
        if (heartDataList != null && heartDataList.size() > 0) {
            // The last summary returned is the reference row and its id is reused. Any other
            // summaries for the same day and uid are deleted, leaving one row.
            HeartData oldHeartData = heartDataList.get(heartDataList.size() - 1);
            if (isFlag) {
                heartData.setUpload(false);
            } else {
                if (heartData.getAvgHeart() != oldHeartData.getAvgHeart() || heartData.getMaxHeart() != oldHeartData.getMaxHeart() ||
                        heartData.getMinHeart() != oldHeartData.getMinHeart()) {
                    heartData.setUpload(false);
                } else {
                    heartData.setUpload(oldHeartData.getUpload());
                }
            }
            heartData.setId(oldHeartData.getId());
            if (heartDataList.size() > 1) {
                // The kept row is removed from the list before deleteAll, so it is not deleted
                // along with the duplicates.
                heartDataList.remove(oldHeartData);
                getAppDatabase().heartDao().deleteAll(heartDataList);
            }
        }
        getAppDatabase().heartDao().insert(heartData);
        return heartData;
    }


    @Override
    public List saveSportDetailToDao(List sportDetailData) {
        // List form of saveSportDetailToDao with the same matching on sportTimes and sportType.
        // Elements are cast to SportDetailData, so any other element type throws
        // ClassCastException.
        List<SportDetailData> dbSportDetailDataList = getAppDatabase().sportDetailDao().query(UserOperationManager.get().getUid());
        List<SportDetailData> noSaveSportDetailData = new ArrayList<>();
        if (dbSportDetailDataList != null && dbSportDetailDataList.size() > 0) {
            for (int i = 0; i < sportDetailData.size(); i++) {
                SportDetailData sportDetailData_ = (SportDetailData) sportDetailData.get(i);
                boolean isBiu = false;
                for (int j = 0; j < dbSportDetailDataList.size(); j++) {
                    SportDetailData data = dbSportDetailDataList.get(j);
                    if (sportDetailData_.getSportTimes() == data.getSportTimes()
                            && sportDetailData_.getSportType() == data.getSportType()) {
                        // Upload rule as in the single-record form: a different mac clears the
                        // flag, and a stored true is carried over.
                        if (!data.getMac().equals(sportDetailData_.getMac())) {
                            sportDetailData_.setUpload(false);
                        } else if (data.isUpload()) {
                            sportDetailData_.setUpload(true);
                        }
                        sportDetailData_.setId(data.getId());
                        // Once a stored entry is replaced by an incoming one, a later incoming
                        // record with the same key matches that replacement and takes its id.
                        dbSportDetailDataList.set(j, sportDetailData_);
                        isBiu = true;
                        break;
                    }
                }
                if (!isBiu) {
                    noSaveSportDetailData.add(sportDetailData_);
                }
            }
            if (noSaveSportDetailData.size() > 0) {
                dbSportDetailDataList.addAll(noSaveSportDetailData);
            }
        } else {
            if (dbSportDetailDataList == null) {
                dbSportDetailDataList = new ArrayList<>();
            }
            // With no stored rows, every incoming record is added as it is, duplicates included.
            dbSportDetailDataList.addAll(sportDetailData);
        }
        // The user's whole set is written back newest first and returned.
        Collections.sort(dbSportDetailDataList, (lhs, rhs) -> compareSportDetailForSaveList(lhs, rhs));
        getAppDatabase().sportDetailDao().insertAll(dbSportDetailDataList);
        return dbSportDetailDataList;
    }

    @Override
    public StepData saveMTKHistoryStepDataToDao(StepData stepData) {
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // All work runs in one transaction: load the day's summary and hourly details,
                // rebuild the detail set, insert it, then insert the summary.
                List<StepDetailData> stepDetailDatas = stepData.getStepDetails();
                //先判断是否存在
                List<StepData> stepDataList = getStepQueryDatabaseForMtk(WearProServiceModel.this).stepDao().
                        query(stepData.getTimestamp(), UserOperationManager.get().getUid());
                List<StepDetailData> stepDetailDataList2 = getStepDetailQueryDatabaseForMtk(WearProServiceModel.this).stepDetailDao().
                        query(stepData.getStepDetailTimestamp());
                //删除旧的
                if (stepDataList != null && stepDataList.size() > 0) {
                    StepData oldStepData = stepDataList.get(0);
                    // A summary stored from another mac: its stored details are deleted and only
                    // the incoming ones are kept. The stored list object is reused as the buffer.
                    if (!stepData.getMacAddress().equals(oldStepData.getMacAddress())) {
                        getStepDetailDeleteDatabaseForMtk(WearProServiceModel.this).stepDetailDao().deleteAll(stepDetailDataList2);
                        stepDetailDataList2.clear();
                        stepDetailDataList2.addAll(stepDetailDatas);
                        stepDetailDatas = stepDetailDataList2;
                    } else if (stepDetailDataList2 != null && stepDetailDataList2.size() > 0) {
                        for (StepDetailData data : stepDetailDatas) {
                            boolean isAdd = false;
                            for (StepDetailData data2 : stepDetailDataList2) {
                                // Same mac: details are matched by hour and overwritten, not
                                // summed. Stored hour 10 with 300 steps and incoming hour 10 with
                                // 450 becomes 450.
                                if (data.getHour() == data2.getHour()) {
                                    isAdd = true;
                                    data2.setRealStep(data.getRealStep());
                                    data2.setRealCalorie(data.getRealCalorie());
                                    data2.setRealDistance(data.getRealDistance());
                                    break;
                                }
                            }
                            if (!isAdd) {
                                stepDetailDataList2.add(data);
                            }
                        }
                        // Merged hours are ordered oldest first. Stored hours missing from the
                        // incoming data stay in the set.
                        Collections.sort(stepDetailDataList2, (lhs, rhs) -> (int) (lhs.getTimestamp() - rhs.getTimestamp()));

                        stepDetailDatas = stepDetailDataList2;
                    }
                } else {
                    // No stored summary: any stored details for the day are removed and replaced
                    // by the incoming set.
                    getStepDetailDeleteDatabaseForMtk(WearProServiceModel.this).stepDetailDao().deleteAll(stepDetailDataList2);
                    stepDetailDataList2.clear();
                    stepDetailDataList2.addAll(stepDetailDatas);
                    stepDetailDatas = stepDetailDataList2;
                }
                //插入当前
                getStepDetailInsertDatabaseForMtk(WearProServiceModel.this).stepDetailDao().insertAll(stepDetailDatas);
                if (stepDataList != null && stepDataList.size() > 0) {
                    StepData oldStepData = stepDataList.get(0);
                    // Only the total step count decides the upload flag here. A change clears it,
                    // and an equal total keeps the stored flag.
                    if (stepData.getTotalStep() != oldStepData.getTotalStep()) {
                        stepData.setUpload(false);
                    } else {
                        stepData.setUpload(oldStepData.getUpload());
                    }
                    stepData.setId(oldStepData.getId());
                }
                stepData.setStepDetails(stepDetailDatas);
                getStepInsertDatabaseForMtk(WearProServiceModel.this).stepDao().insert(stepData);
            }
        });
        // Returned after the transaction has run, with the id, upload flag and details set on the
        // caller's object.
        return stepData;
    }

    @Override
    public OxygenData saveOxygenDataToDao(OxygenData oxygenData) {
        // Same pattern as the blood saver: merge by timestamp, overwriting the stored time text
        // and oxygen value, then recompute the stats.
        List<OxygenDetailData> oxygenDetailDatas = oxygenData.getOxygenDetailDataList();
        List<OxygenData> oxygenDatas = getAppDatabase().oxygenDao().query(oxygenData.getTimestamp(), UserOperationManager.get().getUid());
        List<OxygenDetailData> oxygenDetailDataList = getAppDatabase().oxygenDetailDao().query(oxygenData.getOxygenDetailTimestamp());
        Collections.sort(oxygenDetailDataList, (lhs, rhs) -> (int) (rhs.getTimestamp() - lhs.getTimestamp()));
        // Starts true and turns false only when stored readings exist. Any unmatched incoming
        // reading turns it back to true.
        boolean isFlag = true;
        if (oxygenDetailDataList != null && oxygenDetailDataList.size() > 0) {
            isFlag = false;
            for (OxygenDetailData oxygenDetailData : oxygenDetailDatas) {
                boolean isAdd = false;
                for (OxygenDetailData data : oxygenDetailDataList) {
                    if (oxygenDetailData.getTimestamp() == data.getTimestamp()) {
                        isAdd = true;
                        data.setDateTimes(oxygenDetailData.getDateTimes());
                        data.setOxygen(oxygenDetailData.getOxygen());
                        break;
                    }
                }
                if (!isAdd) {
                    isFlag = true;
                    oxygenDetailDataList.add(oxygenDetailData);
                }
            }
            oxygenDetailDatas = oxygenDetailDataList;
        }
        if (oxygenDetailDatas.size() > 0) {
            int maxOxygen = 0;
            int minOxygen = 0;
            int avgOxygen = 0;
            for (int i = 0; i < oxygenDetailDatas.size(); i++) {
                int heart = oxygenDetailDatas.get(i).getOxygen();
                if (i == 0 || minOxygen > heart) {
                    minOxygen = heart;
                }
                if (maxOxygen < heart) {
                    maxOxygen = heart;
                }

                avgOxygen += heart;
            }
            oxygenData.setMaxOxygen(maxOxygen);
            oxygenData.setMinOxygen(minOxygen);
            // Averages truncate: 97, 98 and 98 give 293 / 3 = 97, which is stored both as
            // avgOxygen and as oxygen.
            oxygenData.setAvgOxygen(avgOxygen / oxygenDetailDatas.size());
            oxygenData.setOxygen(avgOxygen / oxygenDetailDatas.size());
            Collections.sort(oxygenDetailDatas, (lhs, rhs) -> (int) (lhs.getTimestamp() - rhs.getTimestamp()));
            getAppDatabase().oxygenDetailDao().insertAll(oxygenDetailDatas);
            oxygenData.setOxygenDetailDataList(oxygenDetailDatas);
        }
        // Upload: new readings, or no stored readings, force false. Otherwise a change in max, min
        // or average does, and unchanged stats keep the stored flag.
        if (oxygenDatas != null && oxygenDatas.size() > 0) {
            OxygenData oldOxygenData = oxygenDatas.get(0);
            if (isFlag) {
                oxygenData.setUpload(false);
            } else {
                if (oxygenData.getMaxOxygen() != oldOxygenData.getMaxOxygen() || oxygenData.getMinOxygen() != oldOxygenData.getMinOxygen()
                        || oxygenData.getAvgOxygen() != oldOxygenData.getAvgOxygen()) {
                    oxygenData.setUpload(false);
                } else {
                    oxygenData.setUpload(oldOxygenData.getUpload());
                }
            }
            oxygenData.setId(oldOxygenData.getId());
        }
        getAppDatabase().oxygenDao().insert(oxygenData);
        return oxygenData;
    }

    @Override
    public SleepData saveSleepDataToDao(SleepData sleepData) {
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Incoming sleep details replace the stored ones wholesale. Stored rows for the
                // detail timestamp are deleted and the incoming list is inserted, with no merging.
                List<SleepDetailData> sleepDetailDataList = sleepData.getSleepDetails();
                List<SleepData> sleepDataList = getSleepQueryDatabase(WearProServiceModel.this).sleepDao().
                        query(sleepData.getTimestamp(), UserOperationManager.get().getUid());
                List<SleepDetailData> sleepDetailDataList2 = getSleepDetailQueryDatabase(WearProServiceModel.this).sleepDetailDao().
                        query(sleepData.getSleepDetailTimestamp());
                if (sleepDetailDataList2 != null && sleepDetailDataList2.size() > 0) {
                    getSleepDetailDeleteDatabase(WearProServiceModel.this).sleepDetailDao().deleteAll(sleepDetailDataList2);
                }
                // insertAll runs even for an empty incoming list, which leaves the day with no
                // detail rows.
                getSleepDetailInsertDatabase(WearProServiceModel.this).sleepDetailDao().insertAll(sleepDetailDataList);
                boolean isAlike = false;
                if (sleepDataList != null && sleepDataList.size() > 0) {
                    SleepData sleepDataDao = sleepDataList.get(0);
                    Logger.log(getClass().getSimpleName(), "sleepData = " + sleepData.toString());
                    Logger.log(getClass().getSimpleName(), "sleepDataDao = " + sleepDataDao.toString());
                    // isAlike is true only when a summary exists and its mac equals the incoming
                    // mac.
                    if (sleepData.getMacAddress().equals(sleepDataDao.getMacAddress())) {
                        isAlike = true;
                    } else {
                        isAlike = false;
                    }
                }
                if (sleepDataList != null && sleepDataList.size() > 0) {
                    SleepData oldSleepData = sleepDataList.get(0);
                    if (isAlike) {
                        // Same mac: a change in awake, deep or light duration clears the flag, and
                        // otherwise the stored flag is kept. A different mac always clears it.
                        if (sleepData.getAwakeDuration() != oldSleepData.getAwakeDuration()
                                || sleepData.getDeepSleepDuration() != oldSleepData.getDeepSleepDuration()
                                || sleepData.getLightSleepDuration() != oldSleepData.getLightSleepDuration()) {
                            sleepData.setUpload(false);
                        } else {
                            sleepData.setUpload(oldSleepData.getUpload());
                        }

                    } else {
                        sleepData.setUpload(false);
                    }
                    // The stored id is copied so the summary insert carries that row's key.
                    sleepData.setId(oldSleepData.getId());
                }
                getSleepInsertDatabase(WearProServiceModel.this).sleepDao().insert(sleepData);
            }
        });
        return sleepData;
    }

    @Override
    public TemperatureData saveTempDataToDao(TemperatureData temperatureData) {
        // Temperature readings are merged like heart readings: isFlag starts false and the merge
        // runs even with no stored readings.
        List<TemperatureDetailData> tempDetailData = temperatureData.getTempDetailData();
        List<TemperatureData> temperatureDatas = getAppDatabase().temperatureDao().query(temperatureData.getTimestamp(), UserOperationManager.get().getUid());
        List<TemperatureDetailData> temperatureDetailDataList = getAppDatabase().temperatureDetailDao().query(temperatureData.getDetailTimestamp());
        Collections.sort(temperatureDetailDataList, (lhs, rhs) -> compareTemperatureDetailTimestampDesc(lhs, rhs));
        boolean isFlag = false;
        for (TemperatureDetailData temperatureDetailData : tempDetailData) {
            boolean isAdd = false;
            for (TemperatureDetailData data : temperatureDetailDataList) {
                // Same timestamp: the stored row takes the incoming time text, body temperature
                // and shell temperature.
                if (temperatureDetailData.getTimestamp() == data.getTimestamp()) {
                    isAdd = true;
                    data.setDateTimes(temperatureDetailData.getDateTimes());
                    data.setBodyTemp(temperatureDetailData.getBodyTemp());
                    data.setShellTemp(temperatureDetailData.getShellTemp());
                    break;
                }
            }
            if (!isAdd) {
                isFlag = true;
                temperatureDetailDataList.add(temperatureDetailData);
            }
        }
        if (temperatureDetailDataList.size() > 0) {
            // Body and shell temperatures are tracked side by side. Minimums are seeded from the
            // first reading, and maximums start at 0 and rise through Double.compare.
            double maxTemp = 0;
            double minTemp = 0;
            double avgTemp = 0;
            double maxShellTemp = 0;
            double minShellTemp = 0;
            double avgShellTemp = 0;
            for (int i = 0; i < temperatureDetailDataList.size(); i++) {
                double temp = temperatureDetailDataList.get(i).getBodyTemp();
                double shellTemp = temperatureDetailDataList.get(i).getShellTemp();
                if (i == 0) {
                    minTemp = temp;
                    minShellTemp = shellTemp;
                } else {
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
                avgTemp += temp;
                avgShellTemp += shellTemp;
            }

            temperatureData.setMaxTemp(maxTemp);
            temperatureData.setMinTemp(minTemp);
            // Averages are passed to LocaleUtils.round with 2. For example, 36.5, 36.7 and 36.8
            // sum to 110.0, and 110.0 / 3 is what that call receives.
            temperatureData.setAvgTemp(LocaleUtils.round(avgTemp / temperatureDetailDataList.size(), 2));

            temperatureData.setMaxShellTemp(maxShellTemp);
            temperatureData.setMinShellTemp(minShellTemp);
            temperatureData.setAvgShellTemp(LocaleUtils.round(avgShellTemp / temperatureDetailDataList.size(), 2));
            // Stored newest first, the reverse of the ascending order used by the blood, glucose,
            // heart and oxygen savers.
            Collections.sort(temperatureDetailDataList, (lhs, rhs) -> compareTemperatureDetailTimestampDescForSort(lhs, rhs));
            getAppDatabase().temperatureDetailDao().insertAll(temperatureDetailDataList);
            temperatureData.setTempDetailData(temperatureDetailDataList);
        }
        if (temperatureDatas != null && temperatureDatas.size() > 0) {
            TemperatureData oldTempData = temperatureDatas.get(0);
            if (isFlag) {
                temperatureData.setUpload(false);
            } else {
                // Only body-temperature stats are compared. A change confined to shell temperature
                // keeps the stored flag.
                if (temperatureData.getAvgTemp() != oldTempData.getAvgTemp() || temperatureData.getMaxTemp() != oldTempData.getMaxTemp() ||
                        temperatureData.getMinTemp() != oldTempData.getMinTemp()) {
                    temperatureData.setUpload(false);
                } else {
                    temperatureData.setUpload(oldTempData.getUpload());
                }
            }
            temperatureData.setId(oldTempData.getId());
        }
        getAppDatabase().temperatureDao().insert(temperatureData);
        return temperatureData;
    }

    /**
     * Both temperature comparators return rhs minus lhs cast to int, so both order newest first.
     */
    public static int compareTemperatureDetailTimestampDesc(TemperatureDetailData lhs, TemperatureDetailData rhs) {
        return (int) (rhs.getTimestamp() - lhs.getTimestamp());
    }

    public static int compareTemperatureDetailTimestampDescForSort(TemperatureDetailData lhs, TemperatureDetailData rhs) {
        return (int) (rhs.getTimestamp() - lhs.getTimestamp());
    }

    @Override
    public Flowable snCheck(String ident, int devicePlan, int reqFrom, String sn) {
        // devicePlan is sent under "number" and reqFrom under "devicePlan", plus the sn value.
        JSONObject obj = new JSONObject();
        try {
            obj.put("number", devicePlan);
            obj.put("devicePlan", reqFrom);
            obj.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, obj.toString());
        return getApiService().snCheck(ident, requestBody).compose(RxUtils.applySchedulers());

    }

    @Override
    public StepData saveRealStepDataToDao(StepData stepData) {
        // Not transactional. Loads the day's summary and the details returned by
        // queryDateTimeIsNotNull, then books the step gap between the incoming total and the
        // stored details into the current hour.
        List<StepData> stepDataList = getAppDatabase().stepDao().query(stepData.getTimestamp(), UserOperationManager.get().getUid());
        List<StepDetailData> stepDetailDataList = getAppDatabase().stepDetailDao().queryDateTimeIsNotNull(stepData.getStepDetailTimestamp());
        if (stepDataList != null && stepDataList.size() > 0) {
            StepData oldStepData = stepDataList.get(0);
            // The upload rule is the same as in the Ble history saver: it stays true only when the
            // mac, the total and the stored flag all agree.
            if (!oldStepData.getMacAddress().equals(stepData.getMacAddress())
                    || stepData.getTotalStep() != oldStepData.getTotalStep()
                    || !oldStepData.isUpload()) {
                stepData.setUpload(false);
            } else {
                stepData.setUpload(true);
            }
            stepData.setId(oldStepData.getId());
        }
        long todayTimestamp = DateTimeUtils.currentTimeMillis() / 1000;
        int year = DateTimeUtils.getYear(todayTimestamp);
        int monthOfYear = DateTimeUtils.getMonth(todayTimestamp);
        int dayOfMonth = DateTimeUtils.getDayOfMonth(todayTimestamp);
        int hourOfDay = DateTimeUtils.getHourOfDay(todayTimestamp);
        // Zero-padded key for the start of the current hour, used both as the detail timestamp and
        // as its time text.
        String dateTime = year + "-" + String.format(Locale.ENGLISH, "%02d", monthOfYear) +
                "-" + String.format(Locale.ENGLISH, "%02d", dayOfMonth) + " " + String.format(Locale.ENGLISH, "%02d", hourOfDay)
                + ":00:00";
        long timestamp = DateTimeUtils.parseDateTimeTimestamp(dateTime);

        if (stepDetailDataList != null && stepDetailDataList.size() > 0) {
            int totalStep = 0;
            double totalCalorie = 0;
            double totalDistance = 0;
            int isSaveIndex = -1;
            for (int i = 0; i < stepDetailDataList.size(); i++) {
                StepDetailData stepDetailData = stepDetailDataList.get(i);
                // There is no break, so if several rows share the current hour's timestamp, the
                // last one is updated. All rows still add to the sums.
                if (stepDetailData.getTimestamp() == timestamp) {
                    isSaveIndex = i;
                }
                totalStep += stepDetailData.getRealStep();
                totalDistance += stepDetailData.getRealDistance();
                totalCalorie += stepDetailData.getRealCalorie();
            }

            // Gap between the incoming total and the sum of stored hours. For example, a total of
            // 3000 against stored hours summing to 2600 gives 400, which is added to the current
            // hour's row or booked as a new one.
            int step = stepData.getTotalStep() - totalStep;
            double distance = stepData.getTotalDistance() - totalDistance;
            double calorie = stepData.getTotalCalorie() - totalCalorie;
            // A zero or negative step gap changes no detail rows, even when distance or calorie
            // differ.
            if (step > 0) {
                if (isSaveIndex > -1) {
                    StepDetailData stepDetailData = stepDetailDataList.get(isSaveIndex);
                    stepDetailData.setRealStep(stepDetailData.getRealStep() + step);
                    // Distance and calorie gaps are added to the existing hour, and each sum is
                    // passed to LocaleUtils.round with 3.
                    stepDetailData.setRealDistance(LocaleUtils.round(stepDetailData.getRealDistance() + distance, 3));
                    stepDetailData.setRealCalorie(LocaleUtils.round(stepDetailData.getRealCalorie() + calorie, 3));
                    Logger.log(DataService.class.getSimpleName(), " update" + stepDetailData.toString());
                } else {
                    StepDetailData stepDetailData = new StepDetailData();
                    stepDetailData.setTimestamp(timestamp);
                    stepDetailData.setStepDetailTimestamp(stepData.getStepDetailTimestamp());
                    stepDetailData.setDateTimes(dateTime);
                    stepDetailData.setRealStep(step);
                    stepDetailData.setRealDistance(LocaleUtils.round(distance, 3));
                    stepDetailData.setRealCalorie(LocaleUtils.round(calorie, 3));
                    stepDetailData.setHour(hourOfDay);
                    Logger.log(DataService.class.getSimpleName(), " add new 1" + stepDetailData.toString());
                    stepDetailDataList.add(stepDetailData);
                }
            }
            stepData.setStepDetails(stepDetailDataList);
        } else {
            // No stored details: the day's whole total, distance and calorie go into one row for
            // the current hour.
            stepDetailDataList = new ArrayList<>();
            StepDetailData stepDetailData = new StepDetailData();
            stepDetailData.setTimestamp(timestamp);
            stepDetailData.setStepDetailTimestamp(stepData.getStepDetailTimestamp());
            stepDetailData.setDateTimes(dateTime);
            stepDetailData.setRealStep(stepData.getTotalStep());
            stepDetailData.setRealDistance(LocaleUtils.round(stepData.getTotalDistance(), 3));
            stepDetailData.setRealCalorie(LocaleUtils.round(stepData.getTotalCalorie(), 3));
            stepDetailData.setHour(hourOfDay);
            Logger.log(DataService.class.getSimpleName(), " add new 2" + stepDetailData.toString());
            stepDetailDataList.add(stepDetailData);
            stepData.setStepDetails(stepDetailDataList);
        }
        // Details are written before the summary. The summary's id, if any, was copied above.
        getAppDatabase().stepDetailDao().insertAll(stepDetailDataList);
        getAppDatabase().stepDao().insert(stepData);
        return stepData;

    }

    @Override
    public Flowable verifyAmzMac(String token, String amzMac) {
        // The token and mac are passed through unchanged.
        return getApiService().verifyAmzMac(token, amzMac).compose(RxUtils.applySchedulers());
    }

    @Override
    public StepData saveTjdHistoryStepDataToDao(StepData stepData) {
        getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Replaces the day's detail rows with the incoming ones inside one transaction.
                // The summary record is not written here, and the argument is returned as passed
                // in.
                List<StepDetailData> stepDetailDataList = stepData.getStepDetails();
                List<StepDetailData> stepDetailDataList2 = getStepDetailQueryDatabaseForTjd(WearProServiceModel.this).stepDetailDao().
                        query(stepData.getStepDetailTimestamp());
                getStepDetailDeleteDatabaseForTjd(WearProServiceModel.this).stepDetailDao().deleteAll(stepDetailDataList2);
                // An empty incoming list still deletes the stored rows, leaving the day with no
                // details.
                if (stepDetailDataList.size() > 0) {
                    getStepDetailInsertDatabaseForTjd(WearProServiceModel.this).stepDetailDao().insertAll(stepDetailDataList);
                }
            }
        });
        return stepData;
    }

    @Override
    public EcgReportData saveEcgReportData(EcgReportData ecgReportData) {
        // Matches on timestamp, mid and mac. The first match's id is copied so the report is
        // inserted under that row's key; with no match it goes in with the id it arrived with.
        List<EcgReportData> oldData = getAppDatabase().ecgReportDao().query_(ecgReportData.getTimestamp(), ecgReportData.getMid(), ecgReportData.getMacAddress());
        if (oldData != null && oldData.size() > 0) {
            ecgReportData.setId(oldData.get(0).getId());
        }
        getAppDatabase().ecgReportDao().insert(ecgReportData);
        return ecgReportData;
    }
}
