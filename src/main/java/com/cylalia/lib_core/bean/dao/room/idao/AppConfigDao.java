package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.AppConfigData;

import java.util.List;

/**
 * The app configuration fetched from the server (AppConfigDataTable), one row at a time.
 */
@Dao
public interface AppConfigDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(AppConfigData... data);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<AppConfigData> dataList);

  @Delete
  void delete(AppConfigData... data);

  @Delete
  void deleteAll(List<AppConfigData> dataList);

  @Update
  void update(AppConfigData... data);

  @Query("DELETE FROM AppConfigDataTable")
  void deleteAll();

  @Query("SELECT * FROM AppConfigDataTable")
  List<AppConfigData> getAll();
}
