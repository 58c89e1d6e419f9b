package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.TemperatureData;

import java.util.List;

/**
 * Body temperature days (temperatureTable). Their readings are in TemperatureDetailDao.
 */
@Dao
public interface TemperatureDao {
  @Delete
  void delete(TemperatureData... t);

  @Delete
  void deleteAll(List<TemperatureData> list);

  @Query("SELECT * FROM temperatureTable")
  List<TemperatureData> getAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(TemperatureData... t);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<TemperatureData> list);

  @Query("SELECT * FROM temperatureTable WHERE timestamp = :timestamp AND mid = :mid")
  List<TemperatureData> query(long timestamp, int mid);

  @Update
  void update(TemperatureData... t);

  @Query("DELETE FROM temperatureTable")
  void deleteAll();

  @Query("SELECT * FROM temperatureTable WHERE mid = :mid")
  List<TemperatureData> getAll(int mid);

  @Query("SELECT * FROM temperatureTable WHERE upload = :upload AND avgTemp > :noZero AND minTemp > :noZero AND maxTemp > :noZero")
  List<TemperatureData> query(boolean upload, int noZero);
}
