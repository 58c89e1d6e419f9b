package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.SleepData;

import java.util.List;

/**
 * Nights of sleep (sleepTable). Their phases are in SleepDetailDao.
 */
@Dao
public interface SleepDao {
  @Delete
  void delete(SleepData... sleepData);

  @Delete
  void deleteAll(List<SleepData> sleepData);

  @Query("SELECT * FROM sleepTable")
  List<SleepData> getAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(SleepData... sleepData);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<SleepData> sleepData);

  @Query("SELECT * FROM sleepTable where mid = :mid")
  List<SleepData> query(int mid);

  @Query("SELECT * FROM sleepTable WHERE timestamp >= :startTime AND mid = :mid")
  List<SleepData> queryStartTime(long startTime, int mid);

  @Update
  void update(SleepData... sleepData);

  @Query("DELETE FROM sleepTable WHERE timestamp = :timestamp  AND mid = :mid ")
  void delete(long timestamp, int mid);

  @Query("DELETE FROM sleepTable")
  void deleteAll();

  @Query("SELECT * FROM sleepTable WHERE timestamp = :timestamp AND mid = :mid")
  List<SleepData> query(long timestamp, int mid);

  @Query("SELECT * FROM sleepTable WHERE mid = :mid AND timestamp BETWEEN :startTime AND :endTime")
  List<SleepData> query(long startTime, long endTime, int mid);

  @Query("SELECT * FROM sleepTable WHERE upload = :upload AND totalSleepDuration > :minTotalSleepDuration")
  List<SleepData> query(boolean upload, int minTotalSleepDuration);
}
