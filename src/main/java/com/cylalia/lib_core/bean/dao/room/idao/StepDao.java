package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.StepData;

import java.util.List;

/**
 * Step days (stepTable). Their hourly values are in StepDetailDao.
 */
@Dao
public interface StepDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(StepData... stepData);

  @Delete
  void deleteAll(List<StepData> stepData);

  @Query("DELETE FROM stepTable WHERE timestamp = :timestamp AND mid = :mid AND macAddress = :macAddress")
  void delete(long timestamp, int mid, String macAddress);

  @Query("SELECT * FROM stepTable")
  List<StepData> getAll();

  /**
   * Days not yet sent with more than valid steps.
   */
  @Query("SELECT * FROM stepTable WHERE upload = :upload AND totalStep > :valid")
  List<StepData> query(boolean upload, int valid);

  @Query("SELECT * FROM stepTable WHERE timestamp = :timestamp AND mid = :mid")
  List<StepData> query(long timestamp, int mid);

  @Query("SELECT * FROM stepTable WHERE timestamp = :timestamp AND mid = :mid AND macAddress = :macAddress")
  List<StepData> query(long timestamp, int mid, String macAddress);

  /**
   * Days of the range with more than valid steps.
   */
  @Query("SELECT * FROM stepTable WHERE mid = :mid AND timestamp BETWEEN :startTime AND :endTime AND totalStep > :valid")
  List<StepData> query(long startTime, long endTime, int mid, int valid);
}
