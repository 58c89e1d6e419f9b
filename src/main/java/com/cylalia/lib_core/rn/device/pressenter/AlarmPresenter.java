/*
 * Static helpers that read, add and delete AlarmClockData rows through the alarmClockDao of the
 * AppDatabase obtained for the given Context. Reads are limited to the uid that
 * UserOperationManager currently reports.
 */
package com.cylalia.lib_core.rn.device.pressenter;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;

import java.util.List;

public class AlarmPresenter {
  private static final String TAG = "AlarmPresenter";
  protected static AppDatabase getDB(Context context) {
    return AppDatabase.getInstance(context);
  }

  public static void deleteAlarmClockDataToDao(Context context, AlarmClockData alarmClockData) {
    getDB(context).alarmClockDao().delete(alarmClockData);
  }

  public static List<AlarmClockData> getAlarmClockDataFromDao(Context context) {
    List<AlarmClockData> datas = getDB(context).alarmClockDao().query(UserOperationManager.get().getUid());
    return datas;
  }

  public static AlarmClockData saveAlarmClockDataToDao(Context context , AlarmClockData alarmClockData) {
    // The long returned by insert is written back as the object's id, so the caller gets the new
    // key on the same object it passed in.
    long id = getDB(context).alarmClockDao().insert(alarmClockData);
    alarmClockData.setId(id);
    return alarmClockData;
  }
}
