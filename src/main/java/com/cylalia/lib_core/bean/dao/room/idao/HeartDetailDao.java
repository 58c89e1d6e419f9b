package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.HeartDetailData;

import java.util.List;

/**
 * Heart rate readings (heartDetailTable), found by the detailTimestamp of their day.
 */
@Dao
public interface HeartDetailDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<HeartDetailData> heartDetailData);

  @Query("SELECT * FROM heartDetailTable WHERE detailTimestamp = :detailTimestamp")
  List<HeartDetailData> query(long detailTimestamp);
}
