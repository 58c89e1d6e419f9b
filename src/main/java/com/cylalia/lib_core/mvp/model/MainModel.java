/*
 * Gathers the data calls for the main screen: remote queries for replies, notifications, VIP
 * items, app configuration and weather, a reverse-geocoding lookup, and local storage of app
 * configuration, notification records, ECG reports and device capability data. Remote calls
 * compose RxUtils.applySchedulers, except requestLocationAddress, which returns the location
 * service Flowable directly. The local methods run synchronously on the calling thread.
 * requestLocalDeviceAdapterInfo uses the newest stored adapter row and falls back to defaults
 * based on the device plan.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AppConfig2;
import com.mgmobi.MainContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.AppNotifyRecord;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MainModel extends BluetoothDataModel implements MainContract {

    public MainModel(Context context) {
        super(context);
    }


    @Override
    public Flowable queryReplay() {
        return getApiService().queryReplay(UserOperationManager.get().getToken())
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryNotify(Integer type, Integer page) {
        return getApiService().queryNotify(UserOperationManager.get().getToken(), type, page)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryVip(int page, int type) {
        return getApiService().queryVip(UserOperationManager.get().getToken(), page, type)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Clears the table before inserting, which keeps at most one config row; getAppConfigFromDao
     * relies on there being exactly one.
     */
    @Override
    public void addAppConfig(AppConfigData appConfigData) {
        getDatabase().appConfigDao().deleteAll();
        getDatabase().appConfigDao().insert(appConfigData);
    }

    /**
     * Returns null when the DAO gives null, an empty list, or more than one row, so callers must
     * handle null.
     */
    @Override
    public AppConfigData getAppConfigFromDao() {
        List<AppConfigData> list = getDatabase().appConfigDao().getAll();
        if (list != null && list.size() == 1) {
            return list.get(0);
        }

        return null;
    }

    @Override
    public void addNotifyRecord(AppNotifyRecord appNotifyRecord) {
        getDatabase().appNotifyRecordDao().insert(appNotifyRecord);
    }

    /**
     * Filters notification records by the current user's uid and the given time.
     */
    @Override
    public List queryNotifyRecord(long currentTime) {
        return getDatabase().appNotifyRecordDao().query(UserOperationManager.get().getUid(), currentTime);
    }

    @Override
    public Flowable requestAppConfig() {
        return getApiService().appConfig()
                .compose(RxUtils.applySchedulers());


    }

    /**
     * The lang argument is stored under "unit", max under "number" and day under "devicePlan". The
     * endpoint depends on the global AppConfig2.devicePlan: only the value 7 selects
     * getDayWeather, and any other value, including null, selects getDayWeather1.
     */
    @Override
    public Flowable requestWeatherInfo(String api, String location, String lang, int max, int day) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("location", location);
            jsonObject.put("unit", lang);
            jsonObject.put("number", max);
            jsonObject.put("devicePlan", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        if (AppConfig2.devicePlan != null && 7 == AppConfig2.devicePlan.intValue()) {
            return getApiService().getDayWeather(api, requestBody)
                    .compose(RxUtils.applySchedulers());
        } else {
            return getApiService().getDayWeather1(api, requestBody)
                    .compose(RxUtils.applySchedulers());
        }
    }

    /**
     * The coordinates are joined as "latitude,longitude", so 31.2 and 121.5 become "31.2,121.5",
     * and "json" is passed as the first argument.
     */
    @Override
    public Flowable requestLocationAddress(double latitude, double longitude) {
        return getLocationApiService().getLocationAddress("json", latitude + "," + longitude);
    }

    /**
     * Finds stored adapter rows for the plan and version, sorts them by updateTime newest first
     * and returns the first one. With no stored row it returns defaults from
     * initDeviceAdapterData. Plans 1, 3 and 7 then get eight features switched on, plans 2 and 6
     * only music and heart, and other plans nothing extra. The plan number is written into every
     * default result.
     */
    @Override
    public DeviceAdapterData requestLocalDeviceAdapterInfo(int devicePlan, int adapterDeviceVersionId) {
        List<DeviceAdapterData> deviceAdapterDataList = getDatabase().deviceAdapterDao().query(devicePlan, adapterDeviceVersionId);

        Collections.sort(deviceAdapterDataList, (o1, o2) -> compareDeviceAdapterByUpdateTime(o1, o2));

        if (deviceAdapterDataList != null && deviceAdapterDataList.size() > 0) {
            DeviceAdapterData data = deviceAdapterDataList.get(0);
            return data;
        }

        DeviceAdapterData data = new DeviceAdapterData();
        data.initDeviceAdapterData();

        if (devicePlan == 1 || devicePlan == 3 || devicePlan == 7) {
            data.setAlarm(true);
            data.setSedentaryReminder(true);
            data.setMusic(true);
            data.setWristScreen(true);
            data.setHeart(true);
            data.setNotDisturbMode(true);
            data.setDrinkingWaterReminder(true);
            data.setHeartCheck(true);
        } else if (devicePlan == 2 || devicePlan == 6) {
            data.setMusic(true);
            data.setHeart(true);
        }

        data.setDevicePlan(devicePlan);
        return data;
    }

    /**
     * 根据时间降序排序
     */
    public static int compareDeviceAdapterByUpdateTime(DeviceAdapterData data1, DeviceAdapterData data2) {
        // updateTime is a numeric string; a non-numeric value makes Long.parseLong throw
        // NumberFormatException. Example: "2000" vs "1000" returns 1, so "2000" sorts first.
        return Long.compare(Long.parseLong(data2.getUpdateTime()), Long.parseLong(data1.getUpdateTime()));
    }

    /**
     * Inserts the report and copies the row key returned by insert into its id, so the caller gets
     * back the same object now carrying that key.
     */
    @Override
    public EcgReportData saveEcgReportDataToDao(EcgReportData data) {
        long key = getDatabase().ecgReportDao().insert(data);
        data.setId(key);
        return data;
    }

}
