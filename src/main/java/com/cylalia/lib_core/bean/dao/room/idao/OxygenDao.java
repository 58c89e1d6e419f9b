package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.OxygenData;

import java.util.List;

/**
 * Blood oxygen days (oxygenTable). Their readings are in OxygenDetailDao.
 */
@Dao
public interface OxygenDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(OxygenData... data);

  @Delete
  void delete(OxygenData... data);

  @Update
  void update(OxygenData... data);

  @Query("DELETE FROM oxygenTable")
  void deleteAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<OxygenData> data);

  @Delete
  void deleteAll(List<OxygenData> data);

  @Query("SELECT * FROM oxygenTable WHERE mid = :mid")
  List<OxygenData> getAll(int mid);

  @Query("SELECT * FROM oxygenTable")
  List<OxygenData> getAll();

  @Query("SELECT * FROM oxygenTable WHERE upload = :upload AND avgOxygen > :oxygenThreshold AND minOxygen > :oxygenThreshold AND maxOxygen > :oxygenThreshold")
  List<OxygenData> query(boolean upload, int oxygenThreshold);

  @Query("SELECT * FROM oxygenTable WHERE timestamp = :now AND mid = :mid")
  List<OxygenData> query(long now, int mid);

  @Query("SELECT * FROM oxygenTable WHERE mid = :mid AND timestamp BETWEEN :now AND :lastTime")
  List<OxygenData> query(long now, long lastTime, int mid);

  @Query("SELECT * FROM oxygenTable WHERE timestamp >= :now AND mid = :mid")
  List<OxygenData> queryStartTime(long now, int mid);
}
