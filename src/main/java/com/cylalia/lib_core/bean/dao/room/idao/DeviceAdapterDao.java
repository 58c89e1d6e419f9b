package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;

import java.util.List;

/**
 * What each watch model supports (DeviceAdapter), by device plan and number.
 */
@Dao
public interface DeviceAdapterDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(DeviceAdapterData deviceAdapterData);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<DeviceAdapterData> deviceAdapterData);

  @Delete
  void delete(DeviceAdapterData deviceAdapterData);

  @Delete
  void deleteAll(List<DeviceAdapterData> deviceAdapterData);

  @Query("SELECT * FROM DeviceAdapter")
  List<DeviceAdapterData> getAll();

  @Query("SELECT * FROM DeviceAdapter WHERE devicePlan = :devicePlan AND number = :number")
  List<DeviceAdapterData> query(int devicePlan, int number);
}
