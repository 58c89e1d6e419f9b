/*
 * Serves watch-face data: a paged remote query for new faces, and the device feature profile for a
 * plan and chip model. That profile is the newest stored row, or one built from defaults when none
 * is stored. Remote results are composed with RxSchedulers.ioToMainThread(), while the profile
 * lookup runs synchronously.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataSource2;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

public class DialfaceRepository extends ApiServiceBase implements DataSource2 {
    public DialfaceRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable queryDialfaceNew(String token, int pageNum, int pageSize) {
        // A fixed 3 is passed as the fourth argument on every call, whatever the caller's page
        // values.
        return getApi2().queryDialfaceNew(token, pageNum, pageSize, 3).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public DeviceAdapterData requestDeviceAdapterInfo(int planId, int chipModel) {
        // updateTime must parse as a long; otherwise the sort throws NumberFormatException before
        // any row is returned.
        List<DeviceAdapterData> mDeviceAdapterDataList = getDatabase().deviceAdapterDao().query(planId, chipModel);
        // 按"updateTime"字段进行降序排序:
        mDeviceAdapterDataList.sort(Comparator
                // 将String类型的"updateTime"转换为Long类型进行比较:
                .comparingLong((DeviceAdapterData p) -> Long.parseLong(p.getUpdateTime()))
                .reversed()); // reversed()方法反转比较结果实现降序排序

        // The newest row wins. For example, "20" beats "9" because the comparator compares parsed
        // longs.
        if (mDeviceAdapterDataList.size() > 0) {
            return mDeviceAdapterDataList.get(0);
        } else {
            DeviceAdapterData deviceAdapterData = new DeviceAdapterData();
            deviceAdapterData.initDeviceAdapterData();

            // No stored adapter config: fall back to default features per device plan
            switch (planId) {
                // Plans 1, 3 and 7 get eight features switched on. Arrow cases do not fall through
                // into the next case.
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
                // Plans 2 and 6 get only music and heart. Other plans keep the
                // initDeviceAdapterData defaults, and the plan id below is set for all of them.
                case 2, 6 -> {
                    deviceAdapterData.setMusic(true);
                    deviceAdapterData.setHeart(true);
                }
            }

            deviceAdapterData.setDevicePlan(planId);
            return deviceAdapterData;
        }
    }

}
