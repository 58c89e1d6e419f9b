package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.util.List;

/**
 * Weight-loss plans (weightPlanTable).
 */
@Dao
public interface WeightPlanDao {
  @Delete
  void delete(WeightPlan... data);

  @Delete
  void deleteAll(List<WeightPlan> data);

  @Query("SELECT * FROM weightPlanTable  WHERE mid = :mid")
  List<WeightPlan> getAll(int mid);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(WeightPlan... data);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<WeightPlan> data);

  @Update
  void update(WeightPlan... data);

  @Query("DELETE FROM weightPlanTable")
  void deleteAll();
}
