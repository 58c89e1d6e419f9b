package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.MusicData;

import java.util.List;

/**
 * Music files kept on the phone for the watch (musicTable).
 */
@Dao
public interface MusicDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(MusicData musicData);

  @Delete
  void delete(MusicData musicData);

  @Query("SELECT * FROM musicTable")
  List<MusicData> getAll();
}
