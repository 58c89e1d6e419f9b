package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.BloodData;

import java.util.List;

/**
 * Blood pressure days (bloodTable). Their readings are in BloodDetailDao.
 */
@Dao
public interface BloodDao {
  @Delete
  void delete(BloodData... blood);

  @Delete
  void deleteAll(List<BloodData> blood);

  @Query("SELECT * FROM bloodTable")
  List<BloodData> getAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(BloodData... blood);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<BloodData> blood);

  @Query("SELECT * FROM bloodTable WHERE timestamp = :timestamp AND mid = :mid")
  List<BloodData> query(long timestamp, int mid);

  @Query("SELECT * FROM bloodTable WHERE timestamp >= :timestamp AND mid = :mid")
  List<BloodData> queryStartTime(long timestamp, int mid);

  @Update
  void update(BloodData... blood);

  @Query("DELETE FROM bloodTable")
  void deleteAll();

  @Query("SELECT * FROM bloodTable WHERE mid = :mid")
  List<BloodData> getAll(int mid);

  @Query("SELECT * FROM bloodTable WHERE mid = :mid AND timestamp BETWEEN :startTime AND :endTime")
  List<BloodData> query(long startTime, long endTime, int mid);

  @Query("SELECT * FROM bloodTable WHERE upload = :upload AND minSBP > :valid AND maxSBP > :valid AND avgSBP > :valid AND minDBP > :valid AND maxDBP > :valid AND avgDBP > :valid")
  List<BloodData> query(boolean upload, int valid);
}
