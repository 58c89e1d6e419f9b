package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cylalia.lib_core.bean.dao.QRCodeData;

import java.util.List;

/**
 * QR codes sent to the watch (qrCodeTable), by category and type.
 */
@Dao
public interface QRCodeDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert2(QRCodeData qrCodeData);

  @Delete
  void deleteAll(List<QRCodeData> qrCodeData);

  @Query("DELETE FROM qrCodeTable")
  void deleteAll();

  @Query("SELECT * FROM qrCodeTable WHERE mid = :mid")
  List<QRCodeData> query(int mid);

  @Query("SELECT * FROM qrCodeTable WHERE category = :category AND mid = :mid")
  List<QRCodeData> query(int category, int mid);

  @Query("SELECT * FROM qrCodeTable WHERE mid = :mid AND category = :category")
  List<QRCodeData> queryCategory(int mid, int category);

  @Query("SELECT * FROM qrCodeTable WHERE mid = :mid AND category = :category AND type = :type")
  List<QRCodeData> queryCategoryType(int mid, int category, int type);
}
