package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.ClockDialData;

import java.util.List;

/**
 * Dials cached for a watch model (clockDialTable), by device plan and number.
 */
@Dao
public interface ClockDialDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<ClockDialData> clockDialData);

  @Delete
  void deleteAll(List<ClockDialData> clockDialData);

  @Query("SELECT * FROM clockDialTable WHERE devicePlan = :devicePlan AND number = :number")
  List<ClockDialData> query(int devicePlan, int number);
}
