/*
 * Saves, deletes and reads alarm clock rows through the alarm clock DAO from getDatabase(), and
 * wraps each result in a Flowable.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.common.UserOperationManager;

import app.contract.AlarmClockModel;

import io.reactivex.Flowable;

import app.mvp.BaseModel;

public class AlarmClockRepository extends BaseModel implements AlarmClockModel {
    public AlarmClockRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable deleteAlarmClockDataToDao(AlarmClockData mAlarmClockData) {
        // The delete runs on the calling thread as soon as this method is called, even if nobody
        // subscribes. The Flowable then only carries a fixed true.
        getDatabase().alarmClockDao().delete(mAlarmClockData);
        return Flowable.just(true);
    }

    @Override
    public Flowable getAlarmClockDataFromDao() {
        return Flowable.just(getDatabase().alarmClockDao().query(UserOperationManager.get().getUid()));
    }

    @Override
    public Flowable saveAlarmClockDataToDao(AlarmClockData mAlarmClockData) {
        long id = getDatabase().alarmClockDao().insert(mAlarmClockData);
        // The generated row id is copied onto the object, so the emitted item matches the stored
        // row.
        mAlarmClockData.setId(id);
        return Flowable.just(mAlarmClockData);
    }
}
