package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.BloodDetailData;

import java.util.List;

/**
 * Blood pressure readings (bloodDetailTable), found by the bloodDetailTimestamp of their day.
 */
@Dao
public interface BloodDetailDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<BloodDetailData> bloodDetailData);

  @Query("SELECT * FROM bloodDetailTable WHERE bloodDetailTimestamp = :bloodDetailTimestamp")
  List<BloodDetailData> query(long bloodDetailTimestamp);
}
