package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.StepDetailData;

import java.util.List;

/**
 * Hourly steps (stepDetailTable), found by the stepDetailTimestamp of their day.
 */
@Dao
public interface StepDetailDao {
  @Delete
  void delete(StepDetailData... stepDetailData);

  @Delete
  void deleteAll(List<StepDetailData> data);

  @Query("SELECT * FROM stepDetailTable")
  List<StepDetailData> getAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(StepDetailData... stepDetailData);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<StepDetailData> data);

  @Query("SELECT * FROM stepDetailTable WHERE stepDetailTimestamp = :timestamp")
  List<StepDetailData> query(long timestamp);

  @Query("SELECT * FROM stepDetailTable WHERE stepDetailTimestamp = :timestamp AND dateTimes IS NOT NULL")
  List<StepDetailData> queryDateTimeIsNotNull(long timestamp);

  @Update
  void update(StepDetailData... stepDetailData);

  @Query("DELETE FROM stepDetailTable WHERE stepDetailTimestamp = :timestamp")
  void delete(long timestamp);

  @Query("DELETE FROM stepDetailTable")
  void deleteAll();
}
