package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.GlucoseData;

import java.util.List;

/**
 * Blood glucose days (glucoseTable). Their readings are in GlucoseDetailDao.
 */
@Dao
public interface GlucoseDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(GlucoseData... widgets);

  @Delete
  void delete(GlucoseData... widgets);

  @Delete
  void deleteAll(List<GlucoseData> glucoseMainsEntityList);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<GlucoseData> glucoseMainsEntityList);

  @Update
  void update(GlucoseData... widgets);

  @Query("DELETE FROM glucoseTable")
  void deleteAll();

  @Query("SELECT * FROM glucoseTable")
  List<GlucoseData> getAll();

  @Query("SELECT * FROM glucoseTable WHERE mid = :mid")
  List<GlucoseData> getAll(int mid);

  @Query("SELECT * FROM glucoseTable WHERE timestamp = :timestamp AND mid = :mid")
  List<GlucoseData> query(long timestamp, int mid);

  @Query("SELECT * FROM glucoseTable WHERE timestamp >= :timestamp AND mid = :mid")
  List<GlucoseData> queryStartTime(long timestamp, int mid);

  @Query("SELECT * FROM glucoseTable WHERE mid = :mid AND timestamp BETWEEN :timestampLow AND :timestampHigh")
  List<GlucoseData> query(long timestampLow, long timestampHigh, int mid);

  @Query("SELECT * FROM glucoseTable WHERE upload = :upload AND avgglucose > :value AND minglucose > :value AND maxglucose > :value")
  List<GlucoseData> query(boolean upload, int value);
}
