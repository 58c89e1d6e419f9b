package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.TemperatureDetailData;

import java.util.List;

/**
 * Body temperature readings (tempDetailTable), found by the detailTimestamp of their day.
 */
@Dao
public interface TemperatureDetailDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(TemperatureDetailData... temperatureDetailData);

  @Delete
  void delete(TemperatureDetailData... temperatureDetailData);

  @Update
  void update(TemperatureDetailData... temperatureDetailData);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<TemperatureDetailData> temperatureDetailData);

  @Delete
  void deleteAll(List<TemperatureDetailData> delete);

  @Query("DELETE FROM tempDetailTable")
  void deleteAll();

  @Query("SELECT * FROM tempDetailTable")
  List<TemperatureDetailData> getAll();

  @Query("SELECT * FROM tempDetailTable WHERE detailTimestamp = :detailTimestamp")
  List<TemperatureDetailData> query(long detailTimestamp);
}
