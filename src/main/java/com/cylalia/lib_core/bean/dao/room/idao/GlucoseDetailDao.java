package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.GlucoseDetailData;

import java.util.List;

/**
 * Blood glucose readings (glucoseDetailTable), found by the glucoseDetailTimestamp of their day.
 */
@Dao
public interface GlucoseDetailDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(GlucoseDetailData... entities);

  @Delete
  void delete(GlucoseDetailData... entities);

  @Update
  void update(GlucoseDetailData... entities);

  @Delete
  void deleteAll(List<GlucoseDetailData> beans);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<GlucoseDetailData> beans);

  @Query("DELETE FROM glucoseDetailTable")
  void deleteAll();

  @Query("SELECT * FROM glucoseDetailTable")
  List<GlucoseDetailData> getAll();

  @Query("SELECT * FROM glucoseDetailTable WHERE glucoseDetailTimestamp = :measureTimestamp")
  List<GlucoseDetailData> query(long measureTimestamp);
}
