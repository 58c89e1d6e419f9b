package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.Weight;

import java.util.List;

/**
 * Weight records (weightTable).
 */
@Dao
public interface WeightDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(Weight... weight);

  @Delete
  void delete(Weight... weight);

  @Update
  void update(Weight... weight);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<Weight> weight);

  @Delete
  void deleteAll(List<Weight> weight);

  @Query("DELETE FROM weightTable")
  void deleteAll();

  @Query("SELECT * FROM weightTable WHERE mid = :mid")
  List<Weight> getAll(int mid);
}
