package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.AlarmClockData;

import java.util.List;

/**
 * Alarms set on the watch (AlarmClockTable).
 */
@Dao
public interface AlarmClockDao {
  /**
   * Returns the row id of the written alarm.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(AlarmClockData alarmClockData);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<AlarmClockData> alarmClockData);

  @Delete
  void delete(AlarmClockData alarmClockData);

  @Delete
  void deleteAll(List<AlarmClockData> alarmClockData);

  @Query("SELECT * FROM AlarmClockTable WHERE mid = :mid")
  List<AlarmClockData> query(int mid);

  @Query("SELECT * FROM AlarmClockTable WHERE mid = :mid AND mac = :mac")
  List<AlarmClockData> query(int mid, String mac);

  @Query("SELECT * FROM AlarmClockTable WHERE mid = :mid")
  List<AlarmClockData> queryToMid(int mid);
}
