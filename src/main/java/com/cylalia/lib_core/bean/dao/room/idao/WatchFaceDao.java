package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.WatchFaceData;

import java.util.List;

/**
 * Watch faces known to the app (watchFaceTable): bought, installed or made by the user.
 */
@Dao
public interface WatchFaceDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(WatchFaceData... datas);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<WatchFaceData> profiles);

  @Delete
  void delete(WatchFaceData... datas);

  @Delete
  void deleteAll(List<WatchFaceData> profiles);

  @Update
  void update(WatchFaceData... datas);

  @Query("DELETE FROM watchFaceTable")
  void deleteAll();

  @Query("SELECT * FROM watchFaceTable")
  List<WatchFaceData> getAll();

  @Query("SELECT * FROM watchFaceTable WHERE devicePlan = :devicePlan AND mid = :mid AND number = :number AND flag = :flag")
  List<WatchFaceData> query(int mid, int devicePlan, int number, int flag);

  @Query("SELECT * FROM watchFaceTable WHERE mid = :mid AND number = :number AND flag = :flag")
  List<WatchFaceData> query(int mid, int number, int flag);
}
