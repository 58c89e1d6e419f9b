/*
 * Combines local DAO access with calls to the client from getApi2() for app-level data: config,
 * notification records, weather, location lookup, VIP and reply queries, ECG reports and device
 * feature flags. Remote calls read the current user's token at call time. All but the location
 * lookup are composed with RxSchedulers.ioToMainThread(). Local reads and writes run synchronously
 * on the calling thread.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.AppNotifyRecord;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.WearRepository;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRepository extends ApiServiceBase implements WearRepository {

    public AppRepository(Context context) {
        super(context);
    }

    @Override
    public void addAppConfig(AppConfigData appConfigData) {
        // Clearing before inserting keeps at most one config row, which getAppConfigFromDao relies
        // on.
        getDatabase().appConfigDao().deleteAll();
        getDatabase().appConfigDao().insert(appConfigData);
    }

    @Override
    public void addNotifyRecord(AppNotifyRecord appNotifyRecord) {
        getDatabase().appNotifyRecordDao().insert(appNotifyRecord);
    }

    @Override
    public AppConfigData getAppConfigFromDao() {
        List<AppConfigData> appConfigDataList = getDatabase().appConfigDao().getAll();
        // Only a single stored row counts as a config. An empty table or more than one row gives
        // null.
        if (appConfigDataList != null && appConfigDataList.size() == 1) {
            return appConfigDataList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public Flowable queryNotify(Integer currentPage, Integer pageSize) {
        return getApi2().queryNotify(UserOperationManager.get().getToken(), currentPage, pageSize).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public List queryNotifyRecord(long startTime) {
        // Records are limited to the logged-in user's uid, with startTime passed unchanged to the
        // DAO query.
        return getDatabase().appNotifyRecordDao().query(UserOperationManager.get().getUid(), startTime);
    }

    @Override
    public Flowable queryReplay() {
        return getApi2().queryReplay(UserOperationManager.get().getToken()).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryVip(int type, int type2) {
        return getApi2().queryVip(UserOperationManager.get().getToken(), type, type2).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable requestAppConfig() {
        return getApi2().appConfig().compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public DeviceAdapterData requestLocalDeviceAdapterInfo(int planId, int chipModel) {
        // Reads the stored feature profiles for this plan and chip model. Each updateTime must be
        // a numeric string; otherwise Long.parseLong throws NumberFormatException during the sort.
        List<DeviceAdapterData> mDeviceAdapterDataList = getDatabase().deviceAdapterDao().query(planId, chipModel);
        // 按"updateTime"字段进行降序排序:
        mDeviceAdapterDataList.sort(Comparator
                // 将String类型的"updateTime"转换为Long类型进行比较:
                .comparingLong((DeviceAdapterData p) -> Long.parseLong(p.getUpdateTime()))
                .reversed()); // reversed()方法反转比较结果实现降序排序

        // After the descending sort, index 0 holds the largest updateTime. For example, rows with
        // "9" and "20" give the "20" row, because the values compare as numbers, not as text.
        if (mDeviceAdapterDataList.size() > 0) {
            return mDeviceAdapterDataList.get(0);
        } else {
            DeviceAdapterData deviceAdapterData = new DeviceAdapterData();
            // With nothing stored, a fresh object first gets its defaults, and the plan-specific
            // flags below then switch some features on.
            deviceAdapterData.initDeviceAdapterData();

            // No stored adapter config: fall back to default features per device plan
            switch (planId) {
                // Arrow-style cases do not fall through, so plans 1, 3 and 7 get exactly these
                // eight features and nothing from the next case.
                case 1, 3, 7 -> {
                    deviceAdapterData.setAlarm(true);
                    deviceAdapterData.setSedentaryReminder(true);
                    deviceAdapterData.setMusic(true);
                    deviceAdapterData.setWristScreen(true);
                    deviceAdapterData.setHeart(true);
                    deviceAdapterData.setNotDisturbMode(true);
                    deviceAdapterData.setDrinkingWaterReminder(true);
                    deviceAdapterData.setHeartCheck(true);
                }
                // Plans 2 and 6 enable only music and heart. Any other plan keeps just the
                // defaults from initDeviceAdapterData.
                case 2, 6 -> {
                    deviceAdapterData.setMusic(true);
                    deviceAdapterData.setHeart(true);
                }
            }

            // The plan id is set on every fallback result, including plans that matched no case.
            deviceAdapterData.setDevicePlan(planId);
            return deviceAdapterData;
        }
    }

    @Override
    public Flowable requestLocationAddress(double longitude, double latitude) {
        // Location goes as one "longitude,latitude" string; for example, 113.9 and 22.5 become
        // "113.9,22.5". This call is returned without the ioToMainThread transform.
        return getMapApi2().getLocationAddress("json", longitude + "," + latitude);
    }

    @Override
    public Flowable requestWeatherInfo(String lang, String city, String unit, int weatherDay, int devicePlan) {
        JSONObject params = new JSONObject();
        try {
            params.put("location", city);
            params.put("unit", unit);
            params.put("number", weatherDay);
            params.put("devicePlan", devicePlan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        // selectedIndex is a boxed Integer, so the null check comes first to avoid an unboxing
        // NullPointerException. Only the value 7 uses getDayWeather; anything else, including
        // null, uses getDayWeather1.
        if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 7) {
            return getApi2().getDayWeather(lang, body).compose(RxSchedulers.ioToMainThread());
        }
        return getApi2().getDayWeather1(lang, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public EcgReportData saveEcgReportDataToDao(EcgReportData ecgReportData) {
        // The generated id is written back, so the returned object matches the stored row.
        long id = getDatabase().ecgReportDao().insert(ecgReportData);
        ecgReportData.setId(id);
        return ecgReportData;
    }
}
