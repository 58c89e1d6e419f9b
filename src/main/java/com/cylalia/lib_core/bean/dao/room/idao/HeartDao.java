package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.HeartData;

import java.util.List;

/**
 * Heart rate days (heartTable). Their readings are in HeartDetailDao.
 */
@Dao
public interface HeartDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(HeartData... heartData);

  @Delete
  void deleteAll(List<HeartData> heartData);

  @Query("SELECT * FROM heartTable WHERE mid = :mid")
  List<HeartData> getAll(int mid);

  @Query("SELECT * FROM heartTable WHERE timestamp = :timestamp AND mid = :mid")
  List<HeartData> query(long timestamp, int mid);

  @Query("SELECT * FROM heartTable WHERE mid = :mid AND timestamp BETWEEN :startTime AND :endTime")
  List<HeartData> query(long startTime, long endTime, int mid);

  /**
   * Days not yet sent whose three readings all exceed valid.
   */
  @Query("SELECT * FROM heartTable WHERE upload = :upload AND minHeart > :valid AND maxHeart > :valid AND avgHeart > :valid AND mid = :mid")
  List<HeartData> query(boolean upload, int valid, int mid);

  @Query("SELECT * FROM heartTable WHERE timestamp >= :timestamp AND mid = :mid")
  List<HeartData> queryStartTime(long timestamp, int mid);
}
