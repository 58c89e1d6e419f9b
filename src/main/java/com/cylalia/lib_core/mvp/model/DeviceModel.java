/*
 * Supplies device data: a server query for new dial faces, and the feature set for a device plan
 * and number, read from the local database or built from defaults when no row exists.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DeviceContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

public class DeviceModel extends BluetoothDataModel implements DeviceContract {
    public DeviceModel(Context context) {
        super(context);
    }

    @Override
    public Flowable queryDialfaceNew(String token, int count, int id) {
        // The fourth argument is fixed at 1 for every call.
        return getApiService().queryDialfaceNew(token, count, id, 1).compose(RxUtils.applySchedulers());
    }

    @Override
    public DeviceAdapterData requestDeviceAdapterInfo(int devicePlan, int importantNumber) {
        List<DeviceAdapterData> query = getAppDatabase().deviceAdapterDao().query(devicePlan, importantNumber);
        // newest update first
        Collections.sort(query, (left, right) ->
                Long.compare(Long.parseLong(right.getUpdateTime()), Long.parseLong(left.getUpdateTime())));
        // After the sort the first row has the largest updateTime; for values 150 and 200 the 200
        // row comes first. Each updateTime must parse as a long.
        if (query != null && query.size() > 0) {
            return query.get(0);
        }
        // With no stored row, defaults are built and returned without being saved.
        DeviceAdapterData deviceAdapterData = new DeviceAdapterData();
        deviceAdapterData.initDeviceAdapterData();
        // Plans 1, 3 and 7 enable eight features, and plans 2 and 6 enable only music and heart;
        // any other plan keeps the initDeviceAdapterData values.
        if (devicePlan == 1 || devicePlan == 3 || devicePlan == 7) {
            deviceAdapterData.setAlarm(true);
            deviceAdapterData.setSedentaryReminder(true);
            deviceAdapterData.setMusic(true);
            deviceAdapterData.setWristScreen(true);
            deviceAdapterData.setHeart(true);
            deviceAdapterData.setNotDisturbMode(true);
            deviceAdapterData.setDrinkingWaterReminder(true);
            deviceAdapterData.setHeartCheck(true);
        } else if (devicePlan == 2 || devicePlan == 6) {
            deviceAdapterData.setMusic(true);
            deviceAdapterData.setHeart(true);
        }
        deviceAdapterData.setDevicePlan(devicePlan);
        return deviceAdapterData;
    }


}
