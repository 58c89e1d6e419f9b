package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.SportExtraData;

import java.util.List;

/**
 * Points of workouts recorded by the watch (sportExtraTable).
 */
@Dao
public interface SportExtraDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(SportExtraData sportExtraData);

  @Query("SELECT * FROM sportExtraTable WHERE mid = :mid AND mac = :mac AND sportTimes BETWEEN :startTime AND :endTime")
  List<SportExtraData> query(long startTime, long endTime, int mid, String mac);
}
