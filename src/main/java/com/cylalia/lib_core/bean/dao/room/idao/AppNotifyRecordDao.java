package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.AppNotifyRecord;

import java.util.List;

/**
 * Which app notices a user has already been shown (AppNotifyRecordTable).
 */
@Dao
public interface AppNotifyRecordDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(AppNotifyRecord record);

  @Query("SELECT * FROM AppNotifyRecordTable WHERE mid = :mid AND releaseTime = :releaseTime")
  List<AppNotifyRecord> query(int mid, long releaseTime);
}
