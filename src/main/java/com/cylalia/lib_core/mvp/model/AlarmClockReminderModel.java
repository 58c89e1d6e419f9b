/*
 * Stores and loads alarm clock entries in the local database. Each dao call runs at once on the
 * calling thread, before anyone subscribes, and its result is wrapped in Flowable.just.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AlarmClockContract;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

public class AlarmClockReminderModel extends BaseModel implements AlarmClockContract {
    public AlarmClockReminderModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getAlarmClockDataFromDao() {
        // Only rows belonging to the current UserOperationManager uid are returned.
        return Flowable.just(getAppDatabase().alarmClockDao().query(UserOperationManager.get().getUid()));
    }

    @Override
    public Flowable saveAlarmClockDataToDao(AlarmClockData alarmClockData) {
        long id = getAppDatabase().alarmClockDao().insert(alarmClockData);
        // Writes the row id returned by insert back onto the object, so subscribers receive it
        // with its id.
        alarmClockData.setId(id);
        return Flowable.just(alarmClockData);
    }

    @Override
    public Flowable deleteAlarmClockDataToDao(AlarmClockData alarmClockData) {
        getAppDatabase().alarmClockDao().delete(alarmClockData);
        return Flowable.just(true);
    }
}
