package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.OxygenDetailData;

import java.util.List;

/**
 * Blood oxygen readings (oxygenDetailTable), found by the oxygenDetailTimestamp of their day.
 */
@Dao
public interface OxygenDetailDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<OxygenDetailData> oxygenDetailData);

  @Query("SELECT * FROM oxygenDetailTable WHERE oxygenDetailTimestamp = :oxygenDetailTimestamp")
  List<OxygenDetailData> query(long oxygenDetailTimestamp);
}
