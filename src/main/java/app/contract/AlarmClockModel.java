/*
 * Declares reading a list of AlarmClockData, saving one and deleting one, each returned as an
 * RxJava Flowable, plus Destroyable's onDestroy.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AlarmClockData;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.util.List;

public interface AlarmClockModel extends Destroyable {

    Flowable<List<AlarmClockData>> getAlarmClockDataFromDao();

    Flowable<AlarmClockData> saveAlarmClockDataToDao(AlarmClockData alarmClockData);

    Flowable<Boolean> deleteAlarmClockDataToDao(AlarmClockData alarmClockData);

    @Override
    void onDestroy();
}
