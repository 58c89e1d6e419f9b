package com.cylalia.lib_core.bean.dao.room.idao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylalia.lib_core.bean.dao.SportDetailData;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link SportDetailDao}: the adapters and prepared
 * statements for sport detail records, and the operations that use them.
 */
@SuppressWarnings("unchecked")
public final class SportDetailDao_Impl implements SportDetailDao {
  /**
   * This database owns the transactions that the delete methods open and close.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportDetailData> __insertionAdapterOfSportDetailData;

  private final EntityDeletionOrUpdateAdapter<SportDetailData> __deletionAdapterOfSportDetailData;

  private final EntityDeletionOrUpdateAdapter<SportDetailData> __updateAdapterOfSportDetailData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only the SQL sources are set up here. Each statement is compiled when first used and reused
   * after that.
   */
  public SportDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportDetailData = new EntityInsertionAdapter<SportDetailData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is deleted, and the new
        // row is inserted whole. Every column is overwritten, not merged. The 81 placeholders
        // follow this column list in order, and the bind indexes depend on that order. A column
        // added or moved here must be changed the same way in bind and in the update statement.
        return "INSERT OR REPLACE INTO `sportTable` (`id`,`mac`,`mid`,`distance`,`sportTimes`,`dateTimes`,`sportType`,`deviceType`,`speed`,`maxSpeed`,`minSpeed`,`calorie`,`maxPace`,`minPace`,`pace`,`duration`,`stepNumber`,`cadence`,`maxCadence`,`minCadence`,`stride`,`maxStride`,`minStride`,`altitude`,`heart`,`minHeart`,`maxHeart`,`pauseTime`,`pauseNumber`,`hasDetail`,`altitudeDetails`,`heartDetails`,`stepFrequencyDetails`,`strideDetails`,`paceDetails`,`calorieDetails`,`speedDetails`,`sportTrajectoryDetails`,`stepDetail`,`upload`,`uploadAnalysis`,`sportIcon`,`sportIconUrl`,`heartRateZoneArr`,`fatloss`,`riseHeight`,`dropHeight`,`upDistance`,`maxAltitude`,`minAltitude`,`aerobicEffect`,`anaerobicEffect`,`recoveryTime`,`hrRecovery`,`verSpeed`,`avgHorSpeed`,`gpsMinuteArr`,`gpsRoundArr`,`gpsCoordinateArr`,`roundDistance`,`sport_id`,`laps`,`swolf`,`avgStrokes`,`swimStyle`,`poolLength`,`swimDistance`,`swimDuration`,`cycleDistance`,`cycleDuration`,`runDistance`,`runDuration`,`firstTranDuration`,`secondTranDuration`,`swimSportId`,`cycleSportId`,`runSportId`,`analysisStatus`,`analysisResult`,`isUpLoadStrava`,`isUpLoadHealthConnect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportDetailData value) {
        // Index n binds the n-th column of the insert. A null id goes through bindNull, because
        // passing a null Long to bindLong would unbox it and throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          // String columns are null-checked first, because bindString does not accept null.
          stmt.bindString(2, value.getMac());
        }
        stmt.bindLong(3, value.getMid());
        // Distance, speed, maxSpeed, minSpeed and calorie are bound as doubles. The other numeric
        // fields go through bindLong, which widens an int without loss.
        stmt.bindDouble(4, value.getDistance());
        stmt.bindLong(5, value.getSportTimes());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindLong(7, value.getSportType());
        stmt.bindLong(8, value.getDeviceType());
        stmt.bindDouble(9, value.getSpeed());
        stmt.bindDouble(10, value.getMaxSpeed());
        stmt.bindDouble(11, value.getMinSpeed());
        stmt.bindDouble(12, value.getCalorie());
        stmt.bindLong(13, value.getMaxPace());
        stmt.bindLong(14, value.getMinPace());
        stmt.bindLong(15, value.getPace());
        stmt.bindLong(16, value.getDuration());
        stmt.bindLong(17, value.getStepNumber());
        stmt.bindLong(18, value.getCadence());
        stmt.bindLong(19, value.getMaxCadence());
        stmt.bindLong(20, value.getMinCadence());
        stmt.bindLong(21, value.getStride());
        stmt.bindLong(22, value.getMaxStride());
        stmt.bindLong(23, value.getMinStride());
        stmt.bindLong(24, value.getAltitude());
        stmt.bindLong(25, value.getHeart());
        stmt.bindLong(26, value.getMinHeart());
        stmt.bindLong(27, value.getMaxHeart());
        stmt.bindLong(28, value.getPauseTime());
        stmt.bindLong(29, value.getPauseNumber());
        stmt.bindLong(30, value.getHasDetail());
        if (value.getAltitudeDetails() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAltitudeDetails());
        }
        if (value.getHeartDetails() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHeartDetails());
        }
        if (value.getStepFrequencyDetails() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getStepFrequencyDetails());
        }
        if (value.getStrideDetails() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getStrideDetails());
        }
        if (value.getPaceDetails() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPaceDetails());
        }
        if (value.getCalorieDetails() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCalorieDetails());
        }
        if (value.getSpeedDetails() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSpeedDetails());
        }
        if (value.getSportTrajectoryDetails() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSportTrajectoryDetails());
        }
        if (value.getStepDetail() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getStepDetail());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 and 0. Code that reads these columns must map them
        // back the same way.
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(40, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUploadAnalysis() ? 1 : 0;
        stmt.bindLong(41, _tmp_1);
        if (value.getSportIcon() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSportIcon());
        }
        if (value.getSportIconUrl() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getSportIconUrl());
        }
        if (value.getHeartRateZoneArr() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getHeartRateZoneArr());
        }
        stmt.bindLong(45, value.getFatloss());
        stmt.bindLong(46, value.getRiseHeight());
        stmt.bindLong(47, value.getDropHeight());
        stmt.bindLong(48, value.getUpDistance());
        stmt.bindLong(49, value.getMaxAltitude());
        stmt.bindLong(50, value.getMinAltitude());
        stmt.bindLong(51, value.getAerobicEffect());
        stmt.bindLong(52, value.getAnaerobicEffect());
        stmt.bindLong(53, value.getRecoveryTime());
        stmt.bindLong(54, value.getHrRecovery());
        stmt.bindLong(55, value.getVerSpeed());
        stmt.bindLong(56, value.getAvgHorSpeed());
        if (value.getGpsMinuteArr() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getGpsMinuteArr());
        }
        if (value.getGpsRoundArr() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getGpsRoundArr());
        }
        if (value.getGpsCoordinateArr() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getGpsCoordinateArr());
        }
        stmt.bindLong(60, value.getRoundDistance());
        stmt.bindLong(61, value.getSport_id());
        stmt.bindLong(62, value.getLaps());
        stmt.bindLong(63, value.getSwolf());
        stmt.bindLong(64, value.getAvgStrokes());
        stmt.bindLong(65, value.getSwimStyle());
        stmt.bindLong(66, value.getPoolLength());
        stmt.bindLong(67, value.getSwimDistance());
        stmt.bindLong(68, value.getSwimDuration());
        stmt.bindLong(69, value.getCycleDistance());
        stmt.bindLong(70, value.getCycleDuration());
        stmt.bindLong(71, value.getRunDistance());
        stmt.bindLong(72, value.getRunDuration());
        stmt.bindLong(73, value.getFirstTranDuration());
        stmt.bindLong(74, value.getSecondTranDuration());
        stmt.bindLong(75, value.getSwimSportId());
        stmt.bindLong(76, value.getCycleSportId());
        stmt.bindLong(77, value.getRunSportId());
        stmt.bindLong(78, value.getAnalysisStatus());
        if (value.getAnalysisResult() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getAnalysisResult());
        }
        final int _tmp_2;
        _tmp_2 = value.isUpLoadStrava() ? 1 : 0;
        stmt.bindLong(80, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUpLoadHealthConnect() ? 1 : 0;
        stmt.bindLong(81, _tmp_3);
      }
    };
    this.__deletionAdapterOfSportDetailData = new EntityDeletionOrUpdateAdapter<SportDetailData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id identifies the row. An entity with a null id matches no row and deletes
        // nothing.
        return "DELETE FROM `sportTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // With OR ABORT, an update that breaks a constraint is undone and raises an exception instead
    // of replacing the conflicting row.
    this.__updateAdapterOfSportDetailData = new EntityDeletionOrUpdateAdapter<SportDetailData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 to 81 form the SET list in the same column order as the insert, and
        // parameter 82 is the WHERE key, so the id is bound twice. A row whose id is null matches
        // nothing, because `id = NULL` is never true in SQL, and the update then changes no rows.
        return "UPDATE OR ABORT `sportTable` SET `id` = ?,`mac` = ?,`mid` = ?,`distance` = ?,`sportTimes` = ?,`dateTimes` = ?,`sportType` = ?,`deviceType` = ?,`speed` = ?,`maxSpeed` = ?,`minSpeed` = ?,`calorie` = ?,`maxPace` = ?,`minPace` = ?,`pace` = ?,`duration` = ?,`stepNumber` = ?,`cadence` = ?,`maxCadence` = ?,`minCadence` = ?,`stride` = ?,`maxStride` = ?,`minStride` = ?,`altitude` = ?,`heart` = ?,`minHeart` = ?,`maxHeart` = ?,`pauseTime` = ?,`pauseNumber` = ?,`hasDetail` = ?,`altitudeDetails` = ?,`heartDetails` = ?,`stepFrequencyDetails` = ?,`strideDetails` = ?,`paceDetails` = ?,`calorieDetails` = ?,`speedDetails` = ?,`sportTrajectoryDetails` = ?,`stepDetail` = ?,`upload` = ?,`uploadAnalysis` = ?,`sportIcon` = ?,`sportIconUrl` = ?,`heartRateZoneArr` = ?,`fatloss` = ?,`riseHeight` = ?,`dropHeight` = ?,`upDistance` = ?,`maxAltitude` = ?,`minAltitude` = ?,`aerobicEffect` = ?,`anaerobicEffect` = ?,`recoveryTime` = ?,`hrRecovery` = ?,`verSpeed` = ?,`avgHorSpeed` = ?,`gpsMinuteArr` = ?,`gpsRoundArr` = ?,`gpsCoordinateArr` = ?,`roundDistance` = ?,`sport_id` = ?,`laps` = ?,`swolf` = ?,`avgStrokes` = ?,`swimStyle` = ?,`poolLength` = ?,`swimDistance` = ?,`swimDuration` = ?,`cycleDistance` = ?,`cycleDuration` = ?,`runDistance` = ?,`runDuration` = ?,`firstTranDuration` = ?,`secondTranDuration` = ?,`swimSportId` = ?,`cycleSportId` = ?,`runSportId` = ?,`analysisStatus` = ?,`analysisResult` = ?,`isUpLoadStrava` = ?,`isUpLoadHealthConnect` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportDetailData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        stmt.bindLong(3, value.getMid());
        stmt.bindDouble(4, value.getDistance());
        stmt.bindLong(5, value.getSportTimes());
        if (value.getDateTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateTimes());
        }
        stmt.bindLong(7, value.getSportType());
        stmt.bindLong(8, value.getDeviceType());
        stmt.bindDouble(9, value.getSpeed());
        stmt.bindDouble(10, value.getMaxSpeed());
        stmt.bindDouble(11, value.getMinSpeed());
        stmt.bindDouble(12, value.getCalorie());
        stmt.bindLong(13, value.getMaxPace());
        stmt.bindLong(14, value.getMinPace());
        stmt.bindLong(15, value.getPace());
        stmt.bindLong(16, value.getDuration());
        stmt.bindLong(17, value.getStepNumber());
        stmt.bindLong(18, value.getCadence());
        stmt.bindLong(19, value.getMaxCadence());
        stmt.bindLong(20, value.getMinCadence());
        stmt.bindLong(21, value.getStride());
        stmt.bindLong(22, value.getMaxStride());
        stmt.bindLong(23, value.getMinStride());
        stmt.bindLong(24, value.getAltitude());
        stmt.bindLong(25, value.getHeart());
        stmt.bindLong(26, value.getMinHeart());
        stmt.bindLong(27, value.getMaxHeart());
        stmt.bindLong(28, value.getPauseTime());
        stmt.bindLong(29, value.getPauseNumber());
        stmt.bindLong(30, value.getHasDetail());
        if (value.getAltitudeDetails() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAltitudeDetails());
        }
        if (value.getHeartDetails() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHeartDetails());
        }
        if (value.getStepFrequencyDetails() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getStepFrequencyDetails());
        }
        if (value.getStrideDetails() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getStrideDetails());
        }
        if (value.getPaceDetails() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPaceDetails());
        }
        if (value.getCalorieDetails() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCalorieDetails());
        }
        if (value.getSpeedDetails() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSpeedDetails());
        }
        if (value.getSportTrajectoryDetails() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSportTrajectoryDetails());
        }
        if (value.getStepDetail() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getStepDetail());
        }
        final int _tmp;
        _tmp = value.getUpload() ? 1 : 0;
        stmt.bindLong(40, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUploadAnalysis() ? 1 : 0;
        stmt.bindLong(41, _tmp_1);
        if (value.getSportIcon() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSportIcon());
        }
        if (value.getSportIconUrl() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getSportIconUrl());
        }
        if (value.getHeartRateZoneArr() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getHeartRateZoneArr());
        }
        stmt.bindLong(45, value.getFatloss());
        stmt.bindLong(46, value.getRiseHeight());
        stmt.bindLong(47, value.getDropHeight());
        stmt.bindLong(48, value.getUpDistance());
        stmt.bindLong(49, value.getMaxAltitude());
        stmt.bindLong(50, value.getMinAltitude());
        stmt.bindLong(51, value.getAerobicEffect());
        stmt.bindLong(52, value.getAnaerobicEffect());
        stmt.bindLong(53, value.getRecoveryTime());
        stmt.bindLong(54, value.getHrRecovery());
        stmt.bindLong(55, value.getVerSpeed());
        stmt.bindLong(56, value.getAvgHorSpeed());
        if (value.getGpsMinuteArr() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getGpsMinuteArr());
        }
        if (value.getGpsRoundArr() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getGpsRoundArr());
        }
        if (value.getGpsCoordinateArr() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getGpsCoordinateArr());
        }
        stmt.bindLong(60, value.getRoundDistance());
        stmt.bindLong(61, value.getSport_id());
        stmt.bindLong(62, value.getLaps());
        stmt.bindLong(63, value.getSwolf());
        stmt.bindLong(64, value.getAvgStrokes());
        stmt.bindLong(65, value.getSwimStyle());
        stmt.bindLong(66, value.getPoolLength());
        stmt.bindLong(67, value.getSwimDistance());
        stmt.bindLong(68, value.getSwimDuration());
        stmt.bindLong(69, value.getCycleDistance());
        stmt.bindLong(70, value.getCycleDuration());
        stmt.bindLong(71, value.getRunDistance());
        stmt.bindLong(72, value.getRunDuration());
        stmt.bindLong(73, value.getFirstTranDuration());
        stmt.bindLong(74, value.getSecondTranDuration());
        stmt.bindLong(75, value.getSwimSportId());
        stmt.bindLong(76, value.getCycleSportId());
        stmt.bindLong(77, value.getRunSportId());
        stmt.bindLong(78, value.getAnalysisStatus());
        if (value.getAnalysisResult() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getAnalysisResult());
        }
        final int _tmp_2;
        _tmp_2 = value.isUpLoadStrava() ? 1 : 0;
        stmt.bindLong(80, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUpLoadHealthConnect() ? 1 : 0;
        stmt.bindLong(81, _tmp_3);
        // Binds the WHERE key from the same getter as index 1. If the two ever differed, the
        // matched row would be rewritten under a new id.
        if (value.getId() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindLong(82, value.getId());
        }
      }
    };
    // No WHERE clause, so running this statement removes every row in sportTable, whatever its id.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sportTable";
        return _query;
      }
    };
  }

  @Override
  public void delete(final SportDetailData... datas) {
    // Room throws here when the call is made inside a suspending transaction. This blocking call
    // would not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers every entity passed in. Either all matching rows are deleted, or none
    // are if a delete throws.
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id alone, and its other fields are ignored. An empty array
      // runs no statement and leaves the table unchanged.
      __deletionAdapterOfSportDetailData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. If setTransactionSuccessful was not reached, the
      // transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SportDetailData> sports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes only the rows whose ids appear in the list, not the whole table. An empty list
      // deletes nothing.
      __deletionAdapterOfSportDetailData.handleMultiple(sports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, because every column is bound directly as a primitive, a boxed
   * Long, a String or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
