/*
 * Declares the reads and writes that Room carries out on sportTable. Most queries filter sport
 * records by some mix of the mid, sportType, mac, sportTimes, upload and duration columns. List
 * queries return an empty list when nothing matches, while queryLatest returns a single record or
 * null. Inserts replace on conflict, update and delete match rows by primary key, and boolean
 * parameters are bound as 1 or 0.
 */
package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cylalia.lib_core.bean.dao.SportDetailData;

import java.util.List;

@Dao
public interface SportDetailDao {
  /**
   * Both comparisons are strict: with minDuration 60, a record lasting exactly 60 is left out.
   */
  @Query("SELECT * FROM sportTable WHERE upload = :upload AND duration > :minDuration")
  List<SportDetailData> query(boolean upload, int minDuration);
  @Query("SELECT * FROM sportTable WHERE upload = :upload AND stepNumber > :minStep AND duration > :minDuration")
  List<SportDetailData> query(boolean upload, int minStep, int minDuration);

  /**
   * Keeps only records of the given mid whose sport_id is anything other than 0.
   */
  @Query("SELECT * FROM sportTable WHERE mid = :mid AND sport_id != 0")
  List<SportDetailData> queryALLHasSportId(int mid);

  @Query("SELECT * FROM sportTable")
  List<SportDetailData> getAll();

  @Query("SELECT * FROM sportTable WHERE sportTimes = :sportTimes")
  List<SportDetailData> query(long sportTimes);

  /**
   * All four fields must match; a null mac matches nothing because `mac = NULL` is never true.
   */
  @Query("SELECT * FROM sportTable WHERE sportTimes = :sportTimes AND sportType = :sportType AND mid = :mid AND mac = :mac")
  List<SportDetailData> query(long sportTimes, int sportType, int mid, String mac);

  /**
   * Room expands the array so that each element gets its own placeholder in the IN list.
   */
  @Query("SELECT * FROM sportTable WHERE mid = :mid AND sportType IN (:sportTypes)")
  List<SportDetailData> query(int mid,int[] sportTypes);

  @Query("SELECT * FROM sportTable WHERE mid = :mid AND id = :id")
  List<SportDetailData> queryId(int mid,long id);

  @Query("SELECT * FROM sportTable WHERE mid = :mid")
  List<SportDetailData> query(int mid);

  /**
   * Excludes a single device type: with fillterDeviceType 2, this returns every record of the mid
   * except those whose deviceType is 2.
   */
  @Query("SELECT * FROM sportTable WHERE mid = :mid AND deviceType != :fillterDeviceType")
  List<SportDetailData> queryFillter(int mid, int fillterDeviceType);

  @Query("SELECT * FROM sportTable WHERE mid = :mid AND sportType = :sportType")
  List<SportDetailData> query(int mid, int sportType);

  @Query("SELECT * FROM sportTable WHERE mid = :mid AND sportType = :sportType AND mac = :mac")
  List<SportDetailData> query(int mid, int sportType, String mac);

  /**
   * Combines the upload flag and minimum duration with fixed filters on analysisStatus and
   * deviceType that are written into the SQL.
   */
  @Query("SELECT * FROM sportTable WHERE upload = :uploadAnalysis AND duration > :minDuration AND analysisStatus NOT IN (1, 2) AND deviceType = 2")
  List<SportDetailData> queryNeedAnalysis(boolean uploadAnalysis,int minDuration);


  //查询最新的一条记录
  @Query("SELECT * FROM sportTable WHERE mid = :mid AND deviceType != -1 ORDER BY sportTimes DESC LIMIT 1")
  SportDetailData queryLatest(int mid);


  /**
   * BETWEEN includes both ends. Parameters bind by name, so the Java order (start, end, mid) does
   * not have to match the order in the SQL.
   */
  @Query("SELECT * FROM sportTable WHERE mid = :mid AND sportTimes BETWEEN :startime AND :endtime")
  List<SportDetailData> query(long startime, long endtime, int mid);

  @Query("SELECT * FROM sportTable WHERE mid = :mid AND sportType = :sportType AND sportTimes BETWEEN :startime AND :endtime")
  List<SportDetailData> query(long startime, long endtime, int mid,int sportType);

  @Query("SELECT * FROM sportTable WHERE mid = :mid AND isUpLoadStrava = :isUploadStrava")
  List<SportDetailData> queryIsUploadStrava(int mid, boolean isUploadStrava);

  @Query("SELECT * FROM sportTable WHERE mid = :mid AND isUpLoadHealthConnect = :isUpLoadHealthConnect")
  List<SportDetailData> queryIsUploadHealthConnect(int mid, boolean isUpLoadHealthConnect);


  @Insert(onConflict =  OnConflictStrategy.REPLACE)
  void insert(SportDetailData... sportDetails);

  /**
   * Returns the SQLite row id of the row that was written.
   */
  @Insert(onConflict =  OnConflictStrategy.REPLACE)
  long insert(SportDetailData sportDetailData);

  @Insert(onConflict =  OnConflictStrategy.REPLACE)
  void insertAll(List<SportDetailData> sportDetails);

  /**
   * Matches each record by its primary key; records not found in the table are skipped.
   */
  @Update
  void update(SportDetailData... sportDetails);


  @Delete
  void delete(SportDetailData... sportDetail);

  @Delete
  void deleteAll(List<SportDetailData> sportDetails);

  /**
   * Returns the number of rows removed; ids that are not present are ignored.
   */
  @Query("DELETE FROM sportTable WHERE id IN (:deleteIds)")
  int deleteAllByIds(List<Long> deleteIds);

  /**
   * Picks rows whose sportIcon is set, whose sportIconUrl equals the given URL and whose sportIcon
   * differs from the given one.
   */
  @Query("SELECT * FROM sportTable WHERE sportIcon NOT NULL AND sportIconUrl = :sportIconUrl AND sportIcon != :sportIcon")
  List<SportDetailData> queryNoUpload(String sportIconUrl, String sportIcon);

  @Query("DELETE FROM sportTable")
  void deleteAll();

  @Query("SELECT * FROM sportTable WHERE mid = :mid AND sport_id = :sport_id")
  List<SportDetailData> querySportId(int mid, long sport_id);
}
