package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.SleepDetailData;

import java.util.List;

/**
 * Sleep phases (sleepDetailTable), found by the sleepDetailTimestamp of their night.
 */
@Dao
public interface SleepDetailDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(SleepDetailData... t);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<SleepDetailData> ts);

  @Delete
  void delete(SleepDetailData... t);

  @Delete
  void deleteAll(List<SleepDetailData> ts);

  @Update
  void update(SleepDetailData... t);

  @Query("DELETE FROM sleepDetailTable WHERE sleepDetailTimestamp = :sleepDetailTimestamp")
  void delete(long sleepDetailTimestamp);

  @Query("DELETE FROM sleepDetailTable")
  void deleteAll();

  @Query("SELECT * FROM sleepDetailTable")
  List<SleepDetailData> getAll();

  @Query("SELECT * FROM sleepDetailTable WHERE sleepDetailTimestamp = :sleepDetailTimestamp")
  List<SleepDetailData> query(long sleepDetailTimestamp);
}
