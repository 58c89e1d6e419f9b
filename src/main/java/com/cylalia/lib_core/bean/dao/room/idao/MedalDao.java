package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.MedalData;

import java.util.List;

/**
 * Medals a user has earned (medalTable).
 */
@Dao
public interface MedalDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(MedalData... ht);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<MedalData> healthTable);

  @Delete
  void delete(MedalData... ht);

  @Delete
  void deleteAll(List<MedalData> healthTable);

  @Update
  void update(MedalData... ht);

  @Query("DELETE FROM medalTable")
  void deleteAll();

  @Query("SELECT * FROM medalTable WHERE mid = :mid ORDER BY recordTime DESC")
  List<MedalData> getAll(int mid);

  @Query("SELECT * FROM medalTable WHERE mid = :mid AND dateTime = :dataTime  AND iconId = :iconId")
  List<MedalData> query(int mid, String dataTime, int iconId);

  @Query("SELECT * FROM medalTable WHERE mid = :mid AND dateTime = :dataTime AND unitType= :unitType  AND iconId = :iconId")
  List<MedalData> query(int mid, String dataTime, int unitType, int iconId);

  @Query("SELECT * FROM medalTable WHERE mid = :mid AND iconId = :iconId")
  List<MedalData> query(int mid, int iconId);

  @Query("SELECT * FROM medalTable WHERE mid = :mid AND unitType= :unitType And iconId = :iconId")
  List<MedalData> query(int mid, int unitType, int iconId);
}
