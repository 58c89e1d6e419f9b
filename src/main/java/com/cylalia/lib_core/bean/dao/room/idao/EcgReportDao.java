package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.EcgReportData;

import java.util.List;

/**
 * ECG measurements (ecgReportTable).
 */
@Dao
public interface EcgReportDao {
  /**
   * Returns the row id of the written report.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(EcgReportData ecgReportData);

  @Query("SELECT * FROM ecgReportTable WHERE mid = :mid")
  List<EcgReportData> getAll(int mid);

  @Query("SELECT * FROM ecgReportTable WHERE mid = :mid AND timestamp BETWEEN :startTime AND :endTime")
  List<EcgReportData> query(long startTime, long endTime, int mid);

  @Query("SELECT * FROM ecgReportTable WHERE timestamp = :timestamp AND mid = :mid AND macAddress = :macAddress")
  List<EcgReportData> query(long timestamp, int mid, String macAddress);

  @Query("SELECT * FROM ecgReportTable WHERE timestamp = :timestamp AND mid = :mid AND macAddress = :macAddress")
  List<EcgReportData> query_(long timestamp, int mid, String macAddress);

  @Query("SELECT * FROM ecgReportTable WHERE timestamp >= :timestamp AND mid = :mid")
  List<EcgReportData> queryStartTime(long timestamp, int mid);
}
