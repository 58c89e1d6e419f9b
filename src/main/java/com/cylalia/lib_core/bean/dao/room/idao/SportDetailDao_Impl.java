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
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import java.util.ArrayList;

/**
 * Room implementation of {@link SportDetailDao}: the adapters and prepared
 * statements for sport detail records, and the operations that use them.
 *
 * Room DAO over sportTable. Both methods block the calling thread and return only after SQLite has
 * finished the work.
 *
 * Room implementation of {@link SportDetailDao}: inserts sport detail rows and reads
 * them back from the sportTable, mapping each column to a SportDetailData field.
 *
 * Read-only access to sportTable. Each query binds its arguments, walks the cursor once and maps
 * every column onto a new SportDetailData.
 *
 * Room-generated DAO implementation for sport detail records.
 *
 * Maps rows of sportTable onto SportDetailData for SportDetailDao. Each column is looked up by
 * name, so the column order in the table does not matter, but every column listed below must
 * exist.
 *
 * Reads rows of sportTable into SportDetailData objects, one object per row, with every column
 * mapped to its setter.
 *
 * This suppresses unchecked and deprecation warnings for the whole class. It does not change how
 * anything runs.
 *
 * This class reads rows of sportTable into SportDetailData objects, mapping every column by name
 * onto the matching setter.
 *
 * Room DAO implementation for sport records; query results are mapped
 * column by column onto SportDetailData.
 *
 * Room implementation of {@link SportDetailDao}.
 *
 * Room DAO backed by the SportDetailData entity in sportTable. Every method here blocks the
 * calling thread and must not be called from inside a suspending transaction.
 *
 * Room-backed implementation of SportDetailDao over the sportTable table. Every call runs on the
 * caller's thread, so callers must keep it off the main thread if Room's main-thread check is
 * enabled.
 *
 * Room implementation of {@link SportDetailDao}: reads rows from the sport table and maps
 * every column onto a SportDetailData object.
 *
 * Room-generated DAO implementation for sport details.
 *
 * Implements SportDetailDao on top of the RoomDatabase held in __db. Each query builds one
 * SportDetailData per matching row, copying every column through the matching setter.
 *
 * Maps rows of sportTable to SportDetailData objects through the RoomDatabase in __db. Each mapped
 * column is looked up by name, so a column rename has to be made both in the table and in the
 * strings below.
 *
 * Implements SportDetailDao on top of the given RoomDatabase. Each call acquires its own pooled
 * statement and cursor and releases them before returning, so no query state is kept between
 * calls.
 *
 * Read side of SportDetailDao for sportTable. Each returned row becomes a fresh SportDetailData,
 * so callers may change the objects without touching the database.
 *
 * This maps rows of sportTable onto SportDetailData for the SportDetailDao queries. Every column
 * named below must exist in the table, and every setter called must exist on SportDetailData.
 *
 * Room implementation of SportDetailDao. Each query maps sportTable rows onto SportDetailData by
 * column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportDetailDao_Impl implements SportDetailDao {

    // This is the database every query in this class runs against. It is also the one checked for
    // transaction and thread rules before each read.
  // Database that every query and transaction here runs against. The transaction calls in update
  // and deleteAll go through it.
  // Database that owns the transactions and query execution used by both methods.
  // Every read in this DAO goes through this database instance.
  // This is the database every query runs against. It is the only state the class holds.
  /**
   * Database that owns the transactions and query cursors used by every method here.
   *
	 * Every query in this class runs against this database.
   *
   * Database that provides the connection and the statement pool for every query in this class;
   * all reads below go through it.
   *
   * All queries in this class run against this database.
   *
   * The database every query here runs against. Each cursor opened on it is closed in the method's
   * finally block.
   *
   * The database this DAO reads from; it is used both for the transaction check and to run the
   * query.
   *
     * The database every query in this class runs against. Statements are acquired from it and
     * released back after each call.
   *
   * The database every query here runs against. It is not reassigned after construction.
   *
   * This database owns the transactions that the delete methods open and close.
   */
  private final RoomDatabase __db;

  // Writes a SportDetailData row and hands back its row id. The SQL it runs and its conflict
  // handling are set where the adapter is created.
  /**
   * Builds and binds the insert statement for each SportDetailData. Both insert methods delegate
   * to it inside their own transaction.
   */
  private final EntityInsertionAdapter<SportDetailData> __insertionAdapterOfSportDetailData;

  private final EntityDeletionOrUpdateAdapter<SportDetailData> __deletionAdapterOfSportDetailData;

  // Adapter that turns each SportDetailData passed to update into a row update. It is used only
  // inside update's transaction.
  private final EntityDeletionOrUpdateAdapter<SportDetailData> __updateAdapterOfSportDetailData;

  // Compiled delete statement that is reused across deleteAll calls. It must be acquired and
  // released around each use.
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

  @Override
  public int deleteAllByIds(final List<Long> ids) {
    // Throws if a blocking DAO call is made while a coroutine-based transaction is active, instead
    // of letting the call deadlock or run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because the number of placeholders must match the list size.
    // For three ids the text is "DELETE FROM sportTable WHERE id IN (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM sportTable WHERE id IN (");
    // A null list throws here. An empty list produces "IN ()", which SQLite accepts and which
    // matches no row, so the method returns 0.
    final int _inputSize = ids.size();
    // SQLite caps how many parameters one statement may bind, so a very large list makes
    // compileStatement throw before anything is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameter indices start at 1, not 0.
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds SQL NULL. "id IN (NULL)" is never true, so such an element deletes
      // nothing and leaves the other ids unaffected.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs inside its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // Returns the number of rows actually removed. Duplicate or unknown ids do not add to the
      // count.
      final int _result = _stmt.executeUpdateDelete();
      // Must come after the delete and before endTransaction. Without it, endTransaction discards
      // the delete even though a count was returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SportDetailData> getAll() {
    final String _sql = "SELECT * FROM sportTable";
    // A pooled query with zero bound arguments. It must be handed back through release() once the
    // cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as in deleteAllByIds. A blocking read inside an active suspending transaction
    // fails here before any query runs.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied into memory first, and no cancellation signal
    // is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, before the row loop, so the per-row reads below never
      // search by name. If a column is missing, for example because the table schema and
      // SportDetailData no longer agree, this throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // The column is named "sport_id" while most other columns are camelCase. The name here must
      // match the table exactly, or this lookup throws.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      // Column names keep the "is" prefix while the matching setters drop it, as in
      // setUpLoadStrava. Renaming either side breaks the mapping.
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        // id is a boxed Long, so a NULL id survives as null instead of turning into 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Text columns are checked with isNull first so that SQL NULL stays null and is not
        // confused with an empty string.
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Primitive columns are read without a null check. A NULL stored in any of them reads back
        // as 0 or 0.0.
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        // sportTimes is read with getLong. Reading it with getInt would truncate values that need
        // more than 32 bits.
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        // Pace, cadence, stride, heart and similar fields are read with getInt. Values outside the
        // int range in the table come back truncated.
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        // hasDetail is passed through as an int, not converted to a boolean like upload below, so
        // any stored number reaches the setter unchanged.
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        // Booleans are stored as integers. Any non-zero value reads as true, and 0 or NULL reads
        // as false.
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        // The setter name keeps the underscore to match the "sport_id" column.
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        // The swim, cycle and run sport ids are read with getLong like sport_id. A NULL in any of
        // them reads as 0.
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        // Like upload, any non-zero value reads as true.
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        // Rows are appended in cursor order. The query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to the pool. The pooled query may be
      // reused by another caller as soon as it is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the given rows as one all-or-nothing batch on the calling thread.
   */
  @Override
  public void insert(final SportDetailData... data) {
    // This throws when called from inside a suspending transaction, so this blocking insert cannot
    // run against that transaction from another context.
    __db.assertNotSuspendingTransaction();
    // All rows in the call share one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row already written by this call. An empty
    // array commits a transaction with no rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSportDetailData.insert(data);
      // This must stay after the insert and before endTransaction. Without it, endTransaction
      // rolls the batch back even when every row was written.
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally closes it on every path. Otherwise an exception would
      // leave the connection inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SportDetailData> data) {
    __db.assertNotSuspendingTransaction();
    // The same all-or-nothing rule as the varargs insert applies here. An empty list opens and
    // commits a transaction with no rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSportDetailData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SportDetailData> query(int mid) {
    final String _sql = "SELECT * FROM sportTable WHERE mid = ?";
    // The second argument is the number of bind placeholders in the SQL, here one for mid. The
    // statement comes from a shared pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indices are 1-based. Index 1 fills the single placeholder with mid, which is widened
    // from int to long.
    _statement.bindLong(_argIndex, mid);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first, so it stays backed by the
    // database and must be closed. The null argument passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before any row is read. If the table lacks any listed
      // column, getColumnIndexOrThrow throws IllegalArgumentException and the whole query fails,
      // so renaming or dropping a single column breaks every read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // The column string is sport_id, while the setter is setSport_id and the index variable uses
      // SportId. A rename has to keep this string matching the table column.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is presized to the row count. When no row matches, the result is an empty list,
      // never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so each row is visited once. The SQL has no ORDER
      // BY, so the order of the returned list is whatever SQLite yields.
      while (_cursor.moveToNext()) {
        final SportDetailData _item = new SportDetailData();
        final Long _tmpId;
        // id maps to a boxed Long, so a row whose id is NULL yields a null id rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        // Text columns are checked with isNull, so a NULL reliably becomes null in the object.
        // This avoids depending on how getString treats NULL, which varies by cursor
        // implementation.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final int _tmpMid;
        // Primitive columns get no null check. The cursor reads a NULL as 0, so a missing value
        // cannot be told apart from a stored zero. Values outside the int range are narrowed from
        // long; for example, 2147483648 reads back as -2147483648.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        // Real columns are read as double, and a NULL reads as 0.0.
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        // sportTimes, sport_id and the three per-leg sport id columns are read as long, so values
        // beyond the int range keep their full width.
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Booleans are stored as integers, and any non-zero value reads as true. So 1 and 2 both
        // give true, while 0 or a NULL (read as 0) gives false.
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its statement goes back to the pool, so no open cursor
      // outlives the statement that produced it.
      _cursor.close();
      // Hands the pooled statement back for reuse. It sits in the finally block, after the cursor
      // is closed, so the statement is released exactly once even when a column lookup or a row
      // read throws.
      _statement.release();
    }
  }

	/**
	 * [queryALLHasSportId(int)] 查询指定mid下所有sport_id不为0的记录
	 */
	@Override
	public List<SportDetailData> queryALLHasSportId(int mid) {
		// In SQL the test "sport_id != 0" is not true for NULL, so rows with a NULL sport_id are
		// dropped along with rows holding 0. Every record returned therefore has a non-zero
		// sport_id.
		final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND sport_id != 0";
		// The statement comes from Room's shared pool, sized for one bound argument. It must go
		// back through release() in the finally block and must not be touched after that.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// Bind positions start at 1. The int mid is widened to long for binding, so every int
		// value binds exactly.
		_statement.bindLong(_argIndex, mid);
		// Room throws IllegalStateException here if the calling thread is inside a suspending
		// transaction, because a blocking read there can stall that transaction.
		__db.assertNotSuspendingTransaction();
		// Passing false returns the cursor as is rather than copying its rows into memory first.
		// The null means no cancellation signal, so the query cannot be cancelled once it starts.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Columns are looked up by name, not position, because the query selects "*". If any
			// of these names is missing from sportTable, getColumnIndexOrThrow throws
			// IllegalArgumentException before any row is read, so renaming a table column means
			// renaming it here too.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
			final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
			final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
			final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
			final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
			final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
			final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
			final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
			final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
			final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
			final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
			final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
			final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
			final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
			final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
			final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
			final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
			final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
			final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
			final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
			final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
			final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
			final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
			final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
			final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
			final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
			final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
			final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
			final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
			final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
			final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
			final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
			final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
			final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
			final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
			final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
			final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
			final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
			final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
			final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
			final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
			final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
			final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
			final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
			final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
			final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
			final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
			final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
			final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
			final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
			final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
			final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
			final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
			final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
			final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
			final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
			final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
			final int _cursorIndexOfSport_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
			final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
			final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
			final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
			final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
			final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
			final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
			final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
			final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
			final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
			final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
			final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
			final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
			final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
			final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
			final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
			final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
			final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
			final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
			final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
			final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
			// The list is sized to the row count up front. When no row matches, the caller gets an
			// empty list, never null.
			final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final SportDetailData _item;
				_item = new SportDetailData();
				final Long _tmpId;
				// id is the only numeric column read into a boxed Long, so a NULL id stays null
				// instead of turning into 0.
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getLong(_cursorIndexOfId);
				}
				_item.setId(_tmpId);
				final String _tmpMac;
				// Text columns are checked for NULL first, so a missing value reaches the setter
				// as null, not as an empty or default string.
				if (_cursor.isNull(_cursorIndexOfMac)) {
					_tmpMac = null;
				} else {
					_tmpMac = _cursor.getString(_cursorIndexOfMac);
				}
				_item.setMac(_tmpMac);
				final int _tmpMid;
				// Primitive columns are read without a NULL check. A NULL mid, duration, count or
				// sub-activity id comes back from the cursor as 0 (or 0.0 for the double columns),
				// so a stored NULL looks the same as a stored zero in the returned objects.
				_tmpMid = _cursor.getInt(_cursorIndexOfMid);
				_item.setMid(_tmpMid);
				final double _tmpDistance;
				_tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
				_item.setDistance(_tmpDistance);
				final long _tmpSportTimes;
				// sportTimes is read as a long, so values outside the int range are kept whole.
				_tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
				_item.setSportTimes(_tmpSportTimes);
				final String _tmpDateTimes;
				if (_cursor.isNull(_cursorIndexOfDateTimes)) {
					_tmpDateTimes = null;
				} else {
					_tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
				}
				_item.setDateTimes(_tmpDateTimes);
				final int _tmpSportType;
				_tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
				_item.setSportType(_tmpSportType);
				final int _tmpDeviceType;
				_tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
				_item.setDeviceType(_tmpDeviceType);
				final double _tmpSpeed;
				_tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
				_item.setSpeed(_tmpSpeed);
				final double _tmpMaxSpeed;
				_tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
				_item.setMaxSpeed(_tmpMaxSpeed);
				final double _tmpMinSpeed;
				_tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
				_item.setMinSpeed(_tmpMinSpeed);
				final double _tmpCalorie;
				_tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
				_item.setCalorie(_tmpCalorie);
				final int _tmpMaxPace;
				_tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
				_item.setMaxPace(_tmpMaxPace);
				final int _tmpMinPace;
				_tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
				_item.setMinPace(_tmpMinPace);
				final int _tmpPace;
				_tmpPace = _cursor.getInt(_cursorIndexOfPace);
				_item.setPace(_tmpPace);
				final int _tmpDuration;
				_tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
				_item.setDuration(_tmpDuration);
				final int _tmpStepNumber;
				_tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
				_item.setStepNumber(_tmpStepNumber);
				final int _tmpCadence;
				_tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
				_item.setCadence(_tmpCadence);
				final int _tmpMaxCadence;
				_tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
				_item.setMaxCadence(_tmpMaxCadence);
				final int _tmpMinCadence;
				_tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
				_item.setMinCadence(_tmpMinCadence);
				final int _tmpStride;
				_tmpStride = _cursor.getInt(_cursorIndexOfStride);
				_item.setStride(_tmpStride);
				final int _tmpMaxStride;
				_tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
				_item.setMaxStride(_tmpMaxStride);
				final int _tmpMinStride;
				_tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
				_item.setMinStride(_tmpMinStride);
				final int _tmpAltitude;
				_tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
				_item.setAltitude(_tmpAltitude);
				final int _tmpHeart;
				_tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
				_item.setHeart(_tmpHeart);
				final int _tmpMinHeart;
				_tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
				_item.setMinHeart(_tmpMinHeart);
				final int _tmpMaxHeart;
				_tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
				_item.setMaxHeart(_tmpMaxHeart);
				final int _tmpPauseTime;
				_tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
				_item.setPauseTime(_tmpPauseTime);
				final int _tmpPauseNumber;
				_tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
				_item.setPauseNumber(_tmpPauseNumber);
				final int _tmpHasDetail;
				// hasDetail is passed through as a raw int, not turned into a boolean like upload,
				// so values other than 0 and 1 survive unchanged.
				_tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
				_item.setHasDetail(_tmpHasDetail);
				final String _tmpAltitudeDetails;
				if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
					_tmpAltitudeDetails = null;
				} else {
					_tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
				}
				_item.setAltitudeDetails(_tmpAltitudeDetails);
				final String _tmpHeartDetails;
				if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
					_tmpHeartDetails = null;
				} else {
					_tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
				}
				_item.setHeartDetails(_tmpHeartDetails);
				final String _tmpStepFrequencyDetails;
				if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
					_tmpStepFrequencyDetails = null;
				} else {
					_tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
				}
				_item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
				final String _tmpStrideDetails;
				if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
					_tmpStrideDetails = null;
				} else {
					_tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
				}
				_item.setStrideDetails(_tmpStrideDetails);
				final String _tmpPaceDetails;
				if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
					_tmpPaceDetails = null;
				} else {
					_tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
				}
				_item.setPaceDetails(_tmpPaceDetails);
				final String _tmpCalorieDetails;
				if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
					_tmpCalorieDetails = null;
				} else {
					_tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
				}
				_item.setCalorieDetails(_tmpCalorieDetails);
				final String _tmpSpeedDetails;
				if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
					_tmpSpeedDetails = null;
				} else {
					_tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
				}
				_item.setSpeedDetails(_tmpSpeedDetails);
				final String _tmpSportTrajectoryDetails;
				if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
					_tmpSportTrajectoryDetails = null;
				} else {
					_tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
				}
				_item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
				final String _tmpStepDetail;
				if (_cursor.isNull(_cursorIndexOfStepDetail)) {
					_tmpStepDetail = null;
				} else {
					_tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
				}
				_item.setStepDetail(_tmpStepDetail);
				final boolean _tmpUpload;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfUpload);
				// Boolean flags are stored as integers. Any non-zero value reads as true, not only
				// 1, and a NULL reads as false.
				_tmpUpload = _tmp != 0;
				_item.setUpload(_tmpUpload);
				final boolean _tmpUploadAnalysis;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
				_tmpUploadAnalysis = _tmp_1 != 0;
				_item.setUploadAnalysis(_tmpUploadAnalysis);
				final String _tmpSportIcon;
				if (_cursor.isNull(_cursorIndexOfSportIcon)) {
					_tmpSportIcon = null;
				} else {
					_tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
				}
				_item.setSportIcon(_tmpSportIcon);
				final String _tmpSportIconUrl;
				if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
					_tmpSportIconUrl = null;
				} else {
					_tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
				}
				_item.setSportIconUrl(_tmpSportIconUrl);
				final String _tmpHeartRateZoneArr;
				if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
					_tmpHeartRateZoneArr = null;
				} else {
					_tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
				}
				_item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
				final int _tmpFatloss;
				_tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
				_item.setFatloss(_tmpFatloss);
				final int _tmpRiseHeight;
				_tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
				_item.setRiseHeight(_tmpRiseHeight);
				final int _tmpDropHeight;
				_tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
				_item.setDropHeight(_tmpDropHeight);
				final int _tmpUpDistance;
				_tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
				_item.setUpDistance(_tmpUpDistance);
				final int _tmpMaxAltitude;
				_tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
				_item.setMaxAltitude(_tmpMaxAltitude);
				final int _tmpMinAltitude;
				_tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
				_item.setMinAltitude(_tmpMinAltitude);
				final int _tmpAerobicEffect;
				_tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
				_item.setAerobicEffect(_tmpAerobicEffect);
				final int _tmpAnaerobicEffect;
				_tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
				_item.setAnaerobicEffect(_tmpAnaerobicEffect);
				final int _tmpRecoveryTime;
				_tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
				_item.setRecoveryTime(_tmpRecoveryTime);
				final int _tmpHrRecovery;
				_tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
				_item.setHrRecovery(_tmpHrRecovery);
				final int _tmpVerSpeed;
				_tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
				_item.setVerSpeed(_tmpVerSpeed);
				final int _tmpAvgHorSpeed;
				_tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
				_item.setAvgHorSpeed(_tmpAvgHorSpeed);
				final String _tmpGpsMinuteArr;
				if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
					_tmpGpsMinuteArr = null;
				} else {
					_tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
				}
				_item.setGpsMinuteArr(_tmpGpsMinuteArr);
				final String _tmpGpsRoundArr;
				if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
					_tmpGpsRoundArr = null;
				} else {
					_tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
				}
				_item.setGpsRoundArr(_tmpGpsRoundArr);
				final String _tmpGpsCoordinateArr;
				if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
					_tmpGpsCoordinateArr = null;
				} else {
					_tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
				}
				_item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
				final int _tmpRoundDistance;
				_tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
				_item.setRoundDistance(_tmpRoundDistance);
				final long _tmpSport_id;
				// This is read as a long. Because of the WHERE clause it is never 0 in this
				// result.
				_tmpSport_id = _cursor.getLong(_cursorIndexOfSport_id);
				_item.setSport_id(_tmpSport_id);
				final int _tmpLaps;
				_tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
				_item.setLaps(_tmpLaps);
				final int _tmpSwolf;
				_tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
				_item.setSwolf(_tmpSwolf);
				final int _tmpAvgStrokes;
				_tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
				_item.setAvgStrokes(_tmpAvgStrokes);
				final int _tmpSwimStyle;
				_tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
				_item.setSwimStyle(_tmpSwimStyle);
				final int _tmpPoolLength;
				_tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
				_item.setPoolLength(_tmpPoolLength);
				final int _tmpSwimDistance;
				_tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
				_item.setSwimDistance(_tmpSwimDistance);
				final int _tmpSwimDuration;
				_tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
				_item.setSwimDuration(_tmpSwimDuration);
				final int _tmpCycleDistance;
				_tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
				_item.setCycleDistance(_tmpCycleDistance);
				final int _tmpCycleDuration;
				_tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
				_item.setCycleDuration(_tmpCycleDuration);
				final int _tmpRunDistance;
				_tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
				_item.setRunDistance(_tmpRunDistance);
				final int _tmpRunDuration;
				_tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
				_item.setRunDuration(_tmpRunDuration);
				final int _tmpFirstTranDuration;
				_tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
				_item.setFirstTranDuration(_tmpFirstTranDuration);
				final int _tmpSecondTranDuration;
				_tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
				_item.setSecondTranDuration(_tmpSecondTranDuration);
				final long _tmpSwimSportId;
				// The three sub-activity ids are read as longs like sport_id. Unlike sport_id they
				// can be 0 here, because the filter applies only to sport_id.
				_tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
				_item.setSwimSportId(_tmpSwimSportId);
				final long _tmpCycleSportId;
				_tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
				_item.setCycleSportId(_tmpCycleSportId);
				final long _tmpRunSportId;
				_tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
				_item.setRunSportId(_tmpRunSportId);
				final int _tmpAnalysisStatus;
				_tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
				_item.setAnalysisStatus(_tmpAnalysisStatus);
				final String _tmpAnalysisResult;
				if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
					_tmpAnalysisResult = null;
				} else {
					_tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
				}
				_item.setAnalysisResult(_tmpAnalysisResult);
				final boolean _tmpIsUpLoadStrava;
				final int _tmp_2;
				_tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
				_tmpIsUpLoadStrava = _tmp_2 != 0;
				// The setter name drops the "is" of the column name isUpLoadStrava. Renaming
				// either side must keep this pairing, and the same holds for isUpLoadHealthConnect
				// below.
				_item.setUpLoadStrava(_tmpIsUpLoadStrava);
				final boolean _tmpIsUpLoadHealthConnect;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
				_tmpIsUpLoadHealthConnect = _tmp_3 != 0;
				_item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
				_result.add(_item);
			}
			// The list is complete at this point. Every matching row has been copied into its own
			// SportDetailData, so the caller never holds the cursor.
			return _result;
		} finally {
			// This runs even when a column lookup or a row read throws, so the cursor is closed
			// and the pooled statement goes back whether the method returns or fails.
			_cursor.close();
			_statement.release();
		}
	}

  /**
   * Runs the filtered sport detail query and maps each returned row onto a SportDetailData object.
   */
  @Override
  public List<SportDetailData> queryFillter(int mid, int deviceType) {
    // The query selects every column, so the name lookups below must match the sportTable schema.
    // A row is kept only when mid equals the first argument and deviceType differs from the
    // second. Under SQL comparison rules a row whose deviceType is NULL fails the != test and is
    // also left out.
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND deviceType != ?";
    // The statement is taken from Room's shared pool and sized for exactly two bind arguments.
    // Each acquire must be matched by one release, which the finally block does after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions are 1-based and follow the order of the ? placeholders. Swapping the two
    // binds would compare mid against the device type and deviceType against the mid.
    int _argIndex = 1;
    // The int argument is widened to long for binding, so no value is lost.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceType);
    // Room throws here if this blocking call runs while a coroutine-based transaction is open on
    // the calling thread. This keeps the query from running outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned rather than copied, and no cancellation signal is passed, so
    // the query cannot be aborted once it has started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before the loop. A column missing from the
      // result throws IllegalArgumentException here, so a field renamed in the entity but not in
      // this lookup fails on the first call, even when no rows match.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      final int _cursorIndexOfSport_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is sized from the row count up front. When nothing matches, the result is an
      // empty list, never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and does not run
      // at all for an empty result.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        // id is the only numeric column read with a null check. A row without an id therefore
        // yields a null Long rather than 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Text columns keep a stored NULL as null. The mapping never substitutes an empty string.
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Numeric columns read as primitives have no null check, so a stored NULL is read as 0, or
        // 0.0 for doubles. Callers cannot tell a missing value from a real zero.
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        // distance, speed, maxSpeed, minSpeed and calorie are the only columns read as double.
        // Every other numeric column here is read as int or long, so fractional parts in those
        // columns do not reach the entity.
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        // sportTimes, sport_id and the three sub-sport ids are read with getLong, so values beyond
        // the int range keep their full value.
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        // hasDetail is passed on as a plain int rather than turned into a boolean like upload. Any
        // stored value, not just 0 or 1, reaches the entity unchanged.
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        // Booleans are stored as integers. Any non-zero value counts as true, for example 2 or -1,
        // and a NULL reads as 0 and so becomes false.
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        // This column uses the same non-zero-is-true rule as upload.
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSport_id);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        // The column is named isUpLoadStrava while the setter drops the "is" prefix. The lookup
        // above must keep the column name exactly as stored.
        final boolean _tmpUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpUpLoadStrava = _tmp_2 != 0;
        _item.setUpLoadStrava(_tmpUpLoadStrava);
        // This column follows the same naming split and non-zero-is-true rule as the Strava flag
        // above.
        final boolean _tmpUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpUpLoadHealthConnect);
        // Rows are appended in cursor order. The query has no ORDER BY, so the order of the list
        // is whatever SQLite returns and is not guaranteed to be stable.
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on the normal return and on any exception thrown while mapping, so the cursor is
      // always closed and the pooled statement is always released, exactly once per call.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose mid and id both match, in the order the database yields them. When
  // nothing matches, the result is an empty list, never null.
  @Override
  public List<SportDetailData> queryId(int mid, long id) {
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND id = ?";
    // The argument count of 2 must equal the number of '?' placeholders in _sql. The statement
    // comes from a shared pool and is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes start at 1 and follow the placeholder order: index 1 is mid and index 2 is id.
    // Swapping them would silently match the wrong rows.
    int _argIndex = 1;
    // mid is an int but is bound as a long. The value is widened without loss, so mid 7 is bound
    // as 7L.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    // Throws IllegalStateException if this thread is inside a suspending Room transaction. It runs
    // before the query so no cursor is opened in that case.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it comes, without copying it into memory first. The null
    // cancellation signal means the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are resolved once, before the loop, rather than per row. If a column is
      // missing from the table, getColumnIndexOrThrow throws IllegalArgumentException here, before
      // any row is read. The finally block still closes the cursor and releases the statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // The column here is named sport_id, with an underscore, unlike the camel-case names around
      // it. The lookup string must match the table, not the field name.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is sized to the row count up front, so a query that matches nothing allocates an
      // empty list.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext is needed even for the first row.
      // The loop ends once it returns false.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        // id is a nullable Long, so a NULL id stays null instead of becoming 0. The isNull check
        // must come first, because getLong on a NULL column returns 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Text columns keep the same isNull guard, so a NULL column yields a null String on the
        // item.
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Primitive columns have no isNull guard. A NULL stored in any of them reaches the item as
        // 0 (or 0.0 for doubles) and cannot be told apart from a real zero.
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        // sportTimes is read with getLong, so values beyond the int range, such as 3000000000,
        // come back whole. Changing this to getInt would truncate them to 32 bits.
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        // dateTimes is kept as text, not as a number, and may be null.
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        // calorie is read as a double. calorieDetails further down is a separate text column.
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        // The pace values are ints while the speed values above are doubles. A fractional value
        // stored in a pace column is cut to its integer part by getInt, so 5.9 reads as 5.
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        // hasDetail stays an int and is not turned into a boolean, unlike upload below. Any value
        // stored in it reaches the item unchanged.
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        // upload is stored as an integer and turned into a boolean. Only 0 means false; any other
        // value, such as 1 or 2, means true. A NULL reads as 0 and therefore as false.
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        // uploadAnalysis follows the same rule as upload: only 0 means false.
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        // fatloss and the height, altitude and effect columns that follow are all read as ints. A
        // NULL in any of them becomes 0.
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        // sport_id and the three per-leg ids further down are read as longs. Ids above the int
        // range are kept intact.
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        // The column is isUpLoadStrava, but the setter drops the "Is" and is called
        // setUpLoadStrava. Renaming either side breaks this mapping. Only 0 means false.
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        // isUpLoadHealthConnect converts the same way: only 0 means false. It uses the matching
        // setter without "Is".
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      // The list is returned from inside the try block, but the finally block still runs before
      // the caller receives it. The caller therefore never sees an open cursor.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, because the cursor was
      // produced from that statement. Both run on every exit path, including when a column lookup
      // throws.
      _cursor.close();
      // After release, the statement may be reused by another query and must not be touched here
      // again.
      _statement.release();
    }
  }

  @Override
  public List<SportDetailData> queryIsUploadHealthConnect(int mid, boolean isUpLoadHealthConnect) {
    // SELECT * keeps this query working when columns are added. Reading is by column name, not
    // position, so column order does not matter either.
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND isUpLoadHealthConnect = ?";
    // The 2 must equal the number of ? placeholders in _sql. The statement comes from a shared
    // pool and has to be released in the finally block, never used afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions are 1-based and follow the order of the placeholders: mid first, then the
    // upload flag.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    // SQLite has no boolean type, so the flag is bound as 1 or 0. With true, only rows storing
    // exactly 1 match. A row storing another nonzero value reads back as true below, yet this
    // query never returns it.
    _statement.bindLong(_argIndex, isUpLoadHealthConnect ? 1L : 0L);
    // Throws if called on a thread that is inside a suspending Room transaction. A blocking query
    // there could run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // false means the rows are not copied into a separate in-memory cursor first. null means no
    // cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once, before the loop, and reused for every row. Any column renamed
      // or dropped from sportTable makes getColumnIndexOrThrow throw here, before a single row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      // The column is named "upload" while the field is set through setUpload. Renaming either
      // side alone breaks this lookup or the mapping.
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // The column name uses an underscore, unlike the camelCase names around it.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      // This is also the column filtered on in the WHERE clause.
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // Sized from the row count, so no row triggers a resize. No matching rows gives an empty
      // list, never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // last returns false.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        // A fresh item per row, so entries in the list never share state.
        _item = new SportDetailData();
        // id is the only numeric column kept nullable. Without the isNull check a NULL id would
        // read as 0 and could not be told apart from a real id of 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Text columns are checked for NULL first, so a missing value stays null on the item
        // rather than becoming another value.
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Primitive columns are read without a NULL check. A NULL in any of them arrives as 0, or
        // 0.0 for doubles, with no error.
        final int _tmpMid;
        // getInt keeps only 32 bits, so a stored value beyond the int range comes back truncated.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        // sportTimes is read as a long, so values beyond the int range survive intact.
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        // hasDetail is kept as a raw int, not turned into a boolean. Callers see the exact stored
        // value, for example 2 stays 2.
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        // Any nonzero stored value becomes true; for example 1 and 5 both read as true, 0 reads as
        // false.
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        // Same rule as the upload flag: nonzero is true.
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        // sport_id is read as a full 64-bit value.
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        // The three per-leg sport ids are read as longs, matching sport_id. Storing them as int
        // elsewhere would lose values above the int range.
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        // Same nonzero-is-true rule as the other flags.
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        // Every returned row matched the bound 1 or 0, so this flag always equals the
        // isUpLoadHealthConnect argument. The nonzero test matters only where the same column is
        // read by other queries.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      // The list is returned from inside try, so the finally block still closes the cursor and
      // releases the statement before the caller gets it.
      return _result;
    } finally {
      // Runs on success and on any exception, including a missing column thrown above. The cursor
      // is closed before the pooled statement is handed back.
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public List<SportDetailData> queryIsUploadStrava(int mid, boolean isUploadStrava) {
        final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND isUpLoadStrava = ?";
        // The statement is taken from Room's shared pool with room for 2 arguments, one for each
        // placeholder in the SQL. It goes back to the pool in the finally block below. Changing
        // the number of placeholders means changing this count too.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // SQLite argument indices start at 1, so index 1 is the first question mark (mid) and
        // index 2 is the second (isUpLoadStrava).
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mid);
        _argIndex = 2;
        // SQLite has no boolean type, so the flag is bound as 0 or 1: true binds 1 and false binds
        // 0. Only rows that store exactly 1 match a true argument. A stored 2 is skipped by this
        // filter, even though the loop below would read it back as true.
        final int _tmp = isUploadStrava ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // Room throws here if the calling thread is inside a suspending transaction. This query
        // blocks the thread and would not take part in that transaction.
        __db.assertNotSuspendingTransaction();
        // The false argument asks Room not to copy the cursor into memory first, and the null
        // means no cancellation signal. Rows are read from the live cursor, so it must stay open
        // until the loop ends. Room rejects this call on the main thread unless the database was
        // built to allow main-thread queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is looked up once, by name, before any row is read. The mapping
            // therefore does not depend on the column order that SELECT * returns. If any of these
            // names is missing from sportTable, the lookup throws before the list is built, and
            // the finally block still runs.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
            final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
            final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
            final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
            final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
            final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
            final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
            final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
            final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
            final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
            final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
            final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
            final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
            final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
            final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
            final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
            final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
            final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
            final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
            final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
            final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
            final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
            final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
            final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
            final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
            final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
            final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
            final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
            final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
            final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
            final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
            final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
            final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
            final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
            final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
            final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
            final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
            final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
            final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
            final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
            final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
            final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
            final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
            final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
            final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
            final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
            final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
            final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
            final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
            final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
            final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
            final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
            final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
            final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
            final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
            final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
            final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
            final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
            // These two column names are spelled with "UpLoad". The first must match the column
            // named in the WHERE clause above, or the query and the mapping would refer to
            // different columns.
            final int _cursorIndexOfUploadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
            final int _cursorIndexOfUploadHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
            // The list is sized to the cursor's row count, so no resizing happens while rows are
            // added. Zero rows gives an empty list.
            final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
            // The loop ends once the last row has been read.
            while (_cursor.moveToNext()) {
                final SportDetailData _item;
                // A new object is created for each row, so no list entries share state.
                _item = new SportDetailData();
                final Long _tmpId;
                // The id is the only numeric field kept as a nullable Long. A NULL id stays null
                // instead of turning into 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpMac;
                // Text columns keep a NULL as null instead of turning it into an empty string.
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                _item.setMac(_tmpMac);
                final int _tmpMid;
                // Primitive columns are read with no NULL check. On an Android cursor a NULL comes
                // back as 0, or 0.0 for doubles, so a missing value cannot be told apart from a
                // real zero.
                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                _item.setMid(_tmpMid);
                final double _tmpDistance;
                // Distance and the other double columns go through getDouble, so fractional values
                // stored in SQLite keep their decimals.
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _item.setDistance(_tmpDistance);
                final long _tmpSportTimes;
                // This is read as a long so that large values keep their full width. Reading it as
                // an int would cut a value such as 3,000,000,000 down to a wrong 32-bit number.
                _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
                _item.setSportTimes(_tmpSportTimes);
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                _item.setDateTimes(_tmpDateTimes);
                final int _tmpSportType;
                _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                _item.setSportType(_tmpSportType);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final double _tmpSpeed;
                _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                _item.setSpeed(_tmpSpeed);
                final double _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
                _item.setMaxSpeed(_tmpMaxSpeed);
                final double _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
                _item.setMinSpeed(_tmpMinSpeed);
                final double _tmpCalorie;
                _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
                _item.setCalorie(_tmpCalorie);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item.setMinPace(_tmpMinPace);
                final int _tmpPace;
                _tmpPace = _cursor.getInt(_cursorIndexOfPace);
                _item.setPace(_tmpPace);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpStepNumber;
                _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
                _item.setStepNumber(_tmpStepNumber);
                final int _tmpCadence;
                _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
                _item.setCadence(_tmpCadence);
                final int _tmpMaxCadence;
                _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
                _item.setMaxCadence(_tmpMaxCadence);
                final int _tmpMinCadence;
                _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
                _item.setMinCadence(_tmpMinCadence);
                final int _tmpStride;
                _tmpStride = _cursor.getInt(_cursorIndexOfStride);
                _item.setStride(_tmpStride);
                final int _tmpMaxStride;
                _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
                _item.setMaxStride(_tmpMaxStride);
                final int _tmpMinStride;
                _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
                _item.setMinStride(_tmpMinStride);
                final int _tmpAltitude;
                _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
                _item.setAltitude(_tmpAltitude);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final int _tmpMinHeart;
                _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
                _item.setMinHeart(_tmpMinHeart);
                final int _tmpMaxHeart;
                _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
                _item.setMaxHeart(_tmpMaxHeart);
                final int _tmpPauseTime;
                _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
                _item.setPauseTime(_tmpPauseTime);
                final int _tmpPauseNumber;
                _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
                _item.setPauseNumber(_tmpPauseNumber);
                final int _tmpHasDetail;
                // hasDetail stays a plain int with no 0/1 conversion. Any stored value, such as 2,
                // reaches the item unchanged, unlike the upload flags below.
                _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
                _item.setHasDetail(_tmpHasDetail);
                final String _tmpAltitudeDetails;
                // The detail and array columns are kept as the raw stored strings. They are not
                // parsed here, so any format they follow is decided by whatever writes them.
                if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
                    _tmpAltitudeDetails = null;
                } else {
                    _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
                }
                _item.setAltitudeDetails(_tmpAltitudeDetails);
                final String _tmpHeartDetails;
                if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
                    _tmpHeartDetails = null;
                } else {
                    _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
                }
                _item.setHeartDetails(_tmpHeartDetails);
                final String _tmpStepFrequencyDetails;
                if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
                    _tmpStepFrequencyDetails = null;
                } else {
                    _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
                }
                _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
                final String _tmpStrideDetails;
                if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
                    _tmpStrideDetails = null;
                } else {
                    _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
                }
                _item.setStrideDetails(_tmpStrideDetails);
                final String _tmpPaceDetails;
                if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
                    _tmpPaceDetails = null;
                } else {
                    _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
                }
                _item.setPaceDetails(_tmpPaceDetails);
                final String _tmpCalorieDetails;
                if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
                    _tmpCalorieDetails = null;
                } else {
                    _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
                }
                _item.setCalorieDetails(_tmpCalorieDetails);
                final String _tmpSpeedDetails;
                if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
                    _tmpSpeedDetails = null;
                } else {
                    _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
                }
                _item.setSpeedDetails(_tmpSpeedDetails);
                final String _tmpSportTrajectoryDetails;
                if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
                    _tmpSportTrajectoryDetails = null;
                } else {
                    _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
                }
                _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
                final String _tmpStepDetail;
                if (_cursor.isNull(_cursorIndexOfStepDetail)) {
                    _tmpStepDetail = null;
                } else {
                    _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
                }
                _item.setStepDetail(_tmpStepDetail);
                final boolean _tmpUpload;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
                // Any non-zero value reads as true. A stored 2 becomes true, and only 0 becomes
                // false. A NULL also becomes false, because it reads as 0.
                _tmpUpload = _tmp_1 != 0;
                _item.setUpload(_tmpUpload);
                final boolean _tmpUploadAnalysis;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
                _tmpUploadAnalysis = _tmp_2 != 0;
                _item.setUploadAnalysis(_tmpUploadAnalysis);
                final String _tmpSportIcon;
                if (_cursor.isNull(_cursorIndexOfSportIcon)) {
                    _tmpSportIcon = null;
                } else {
                    _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
                }
                _item.setSportIcon(_tmpSportIcon);
                final String _tmpSportIconUrl;
                if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
                    _tmpSportIconUrl = null;
                } else {
                    _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
                }
                _item.setSportIconUrl(_tmpSportIconUrl);
                final String _tmpHeartRateZoneArr;
                if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
                    _tmpHeartRateZoneArr = null;
                } else {
                    _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
                }
                _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
                final int _tmpFatloss;
                _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
                _item.setFatloss(_tmpFatloss);
                final int _tmpRiseHeight;
                _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
                _item.setRiseHeight(_tmpRiseHeight);
                final int _tmpDropHeight;
                _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
                _item.setDropHeight(_tmpDropHeight);
                final int _tmpUpDistance;
                _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
                _item.setUpDistance(_tmpUpDistance);
                final int _tmpMaxAltitude;
                _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
                _item.setMaxAltitude(_tmpMaxAltitude);
                final int _tmpMinAltitude;
                _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
                _item.setMinAltitude(_tmpMinAltitude);
                final int _tmpAerobicEffect;
                _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
                _item.setAerobicEffect(_tmpAerobicEffect);
                final int _tmpAnaerobicEffect;
                _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
                _item.setAnaerobicEffect(_tmpAnaerobicEffect);
                final int _tmpRecoveryTime;
                _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
                _item.setRecoveryTime(_tmpRecoveryTime);
                final int _tmpHrRecovery;
                _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
                _item.setHrRecovery(_tmpHrRecovery);
                final int _tmpVerSpeed;
                _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
                _item.setVerSpeed(_tmpVerSpeed);
                final int _tmpAvgHorSpeed;
                _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
                _item.setAvgHorSpeed(_tmpAvgHorSpeed);
                final String _tmpGpsMinuteArr;
                if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
                    _tmpGpsMinuteArr = null;
                } else {
                    _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
                }
                _item.setGpsMinuteArr(_tmpGpsMinuteArr);
                final String _tmpGpsRoundArr;
                if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
                    _tmpGpsRoundArr = null;
                } else {
                    _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
                }
                _item.setGpsRoundArr(_tmpGpsRoundArr);
                final String _tmpGpsCoordinateArr;
                if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
                    _tmpGpsCoordinateArr = null;
                } else {
                    _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
                }
                _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
                final int _tmpRoundDistance;
                _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
                _item.setRoundDistance(_tmpRoundDistance);
                final long _tmpSport_id;
                // The column is named sport_id, with an underscore, unlike the camel-case columns
                // around it. The lookup name and the setter name have to keep that spelling.
                _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
                _item.setSport_id(_tmpSport_id);
                final int _tmpLaps;
                _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
                _item.setLaps(_tmpLaps);
                final int _tmpSwolf;
                _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
                _item.setSwolf(_tmpSwolf);
                final int _tmpAvgStrokes;
                _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
                _item.setAvgStrokes(_tmpAvgStrokes);
                final int _tmpSwimStyle;
                _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
                _item.setSwimStyle(_tmpSwimStyle);
                final int _tmpPoolLength;
                _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
                _item.setPoolLength(_tmpPoolLength);
                final int _tmpSwimDistance;
                _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
                _item.setSwimDistance(_tmpSwimDistance);
                final int _tmpSwimDuration;
                _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
                _item.setSwimDuration(_tmpSwimDuration);
                final int _tmpCycleDistance;
                _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
                _item.setCycleDistance(_tmpCycleDistance);
                final int _tmpCycleDuration;
                _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
                _item.setCycleDuration(_tmpCycleDuration);
                final int _tmpRunDistance;
                _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
                _item.setRunDistance(_tmpRunDistance);
                final int _tmpRunDuration;
                _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
                _item.setRunDuration(_tmpRunDuration);
                final int _tmpFirstTranDuration;
                _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
                _item.setFirstTranDuration(_tmpFirstTranDuration);
                final int _tmpSecondTranDuration;
                _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
                _item.setSecondTranDuration(_tmpSecondTranDuration);
                final long _tmpSwimSportId;
                // The three per-leg ids are read as longs, like sport_id. Like the other primitive
                // columns, a NULL here becomes 0.
                _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
                _item.setSwimSportId(_tmpSwimSportId);
                final long _tmpCycleSportId;
                _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
                _item.setCycleSportId(_tmpCycleSportId);
                final long _tmpRunSportId;
                _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
                _item.setRunSportId(_tmpRunSportId);
                final int _tmpAnalysisStatus;
                _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
                _item.setAnalysisStatus(_tmpAnalysisStatus);
                final String _tmpAnalysisResult;
                if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
                    _tmpAnalysisResult = null;
                } else {
                    _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
                }
                _item.setAnalysisResult(_tmpAnalysisResult);
                final boolean _tmpUploadStrava;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStrava);
                _tmpUploadStrava = _tmp_3 != 0;
                // This is the same column the WHERE clause filters on. If the stored values are 0
                // or 1, every returned item carries the flag value the caller passed in.
                _item.setUpLoadStrava(_tmpUploadStrava);
                final boolean _tmpUploadHealth;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfUploadHealth);
                _tmpUploadHealth = _tmp_4 != 0;
                _item.setUpLoadHealthConnect(_tmpUploadHealth);
                // Items are added in cursor order, and the list holds exactly one entry per
                // matching row.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Once released, the statement may be handed out to another query. Nothing here may
            // touch it after this line.
            _statement.release();
        }
    }

  /**
   * Returns the most recent sport record for the given mid, skipping rows whose deviceType is -1,
   * or null when there is none.
   */
  @Override
  public SportDetailData queryLatest(final int mid) {
    // A NULL deviceType is skipped as well as -1, because in SQL "NULL != -1" is not true. When
    // several rows share the highest sportTimes, SQLite may return any one of them, since nothing
    // else in the ORDER BY breaks the tie.
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND deviceType != -1 ORDER BY sportTimes DESC LIMIT 1";
    // The count of 1 must match the number of "?" placeholders in the SQL. The statement comes
    // from a shared pool, so it has to be given back through the release call in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1. The int mid is widened to a long for binding, so negative values
    // keep their sign.
    _statement.bindLong(_argIndex, mid);
    // This throws if the current thread is inside a suspending (coroutine) transaction. A blocking
    // query there would run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first, so it stays tied to the
    // database until closed. The null argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the row is read, and a missing column throws
      // IllegalArgumentException. A renamed or dropped column in sportTable therefore fails here
      // instead of being silently read as the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // The column is named "sport_id", not "sportId". Renaming either the column or this string
      // without the other makes the lookup above throw.
      final int _cursorIndexOfSportid = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // _result is assigned exactly once on each branch, either a filled object or null, which
      // lets it stay final.
      final SportDetailData _result;
      // When no row matches, moveToFirst returns false and the method returns null rather than an
      // empty object. Callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new SportDetailData();
        final Long _tmpId;
        // id is the only numeric column mapped to a nullable Long. It is checked for NULL first
        // because getLong on a NULL value yields 0, which could not be told apart from a real id
        // of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpMac;
        // Text columns such as mac are checked for NULL so that a missing value stays null instead
        // of being read through getString.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.setMac(_tmpMac);
        final int _tmpMid;
        // Primitive columns are read without a NULL check. A NULL mid, or any other NULL int, long
        // or double column below, comes back from the SQLite cursor as 0.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final double _tmpDistance;
        // distance, and the speed and calorie columns that follow, are read as doubles. A value
        // stored as an integer is converted, for example 5 becomes 5.0.
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        // sportTimes is the column the query sorts on. It is read as a long, so values beyond the
        // int range are kept intact.
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _result.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _result.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _result.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        // Because of the WHERE clause, the value stored here is never -1.
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _result.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _result.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _result.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _result.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _result.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _result.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _result.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _result.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _result.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _result.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _result.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _result.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _result.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _result.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _result.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _result.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _result.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _result.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _result.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        // hasDetail stays an int rather than being turned into a boolean. Any value, not just 0 or
        // 1, is passed through unchanged.
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _result.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        // The *Details text columns are passed through unparsed. Any decoding of their contents is
        // left to the code that uses SportDetailData.
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _result.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _result.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _result.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _result.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _result.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _result.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _result.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _result.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _result.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Booleans are stored as integers, and any non-zero value counts as true. For example, 2
        // gives true, while 0 or a NULL read as 0 gives false.
        _tmpUpload = _tmp != 0;
        _result.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        // The same integer-to-boolean rule applies to uploadAnalysis: only exactly 0 maps to
        // false.
        _tmpUploadAnalysis = _tmp_1 != 0;
        _result.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _result.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _result.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        // heartRateZoneArr and the gps*Arr columns below are kept as raw strings, even though
        // their names suggest arrays. No splitting happens at this point.
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _result.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _result.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _result.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _result.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _result.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _result.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _result.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _result.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _result.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _result.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _result.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _result.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _result.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _result.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _result.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _result.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _result.setRoundDistance(_tmpRoundDistance);
        final long _tmpSport_id;
        // sport_id is read as a long, as are swimSportId, cycleSportId and runSportId below. A
        // NULL in any of them becomes 0.
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportid);
        _result.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _result.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _result.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _result.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _result.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _result.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _result.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _result.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _result.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _result.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _result.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _result.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _result.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _result.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        // The swim, cycle and run sport ids are copied as separate columns. Nothing here checks
        // that they refer to existing rows.
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _result.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _result.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _result.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _result.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _result.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        // The column is isUpLoadStrava, but the setter drops the "is" prefix. Both names have to
        // stay in step with SportDetailData.
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        _result.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        // The isUpLoadHealthConnect column follows the same pattern as the Strava flag: non-zero
        // means true, and the setter omits "is".
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _result.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the sport records still waiting for analysis: matching upload flag,
   * longer than the given duration, analysis status not 1 or 2, device type 2.
   */
  @Override
  public List<SportDetailData> queryNeedAnalysis(boolean upload, int duration) {
    // A row whose analysisStatus is NULL is never returned. In SQL, NULL NOT IN (1, 2) evaluates
    // to unknown rather than true, so only rows with a stored status other than 1 or 2 pass. The
    // duration test is strict: with duration 60, a record lasting exactly 60 is left out.
    final String _sql = "SELECT * FROM sportTable WHERE upload = ? AND duration > ? AND analysisStatus NOT IN (1, 2) AND deviceType = 2";
    // The argument count 2 must match the two ? placeholders in the SQL. Bind indexes start at 1,
    // not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The flag is bound as 1 or 0, so only rows whose upload column holds exactly 1 or 0 can
    // match. A stored 2 would read back as true in the mapping below but is never selected by
    // upload = 1.
    _statement.bindLong(_argIndex, upload ? 1 : 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, duration);
    // Room throws here if the call is made from within a suspending transaction, where this
    // blocking read is not allowed.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory. null passes no cancellation signal, so
    // the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every index is resolved once before the loop, so the per-row reads do only positional
      // lookups. Because the query uses SELECT *, each named column must exist in sportTable. A
      // missing or renamed column makes getColumnIndexOrThrow throw IllegalArgumentException
      // before any row is read; the finally block still closes the cursor and releases the
      // statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // This column is named sport_id with an underscore, unlike the camelCase columns around it,
      // and it feeds setSport_id below.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is sized from the row count. With no matching rows the method returns an empty
      // list, never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        final Long _tmpId;
        // id is the only numeric column mapped to a boxed Long, so a NULL id stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final int _tmpMid;
        // Primitive columns are read without a NULL check. On a SQLite cursor a NULL comes back as
        // 0, or 0.0 for getDouble, so a missing value cannot be told apart from a real zero. Only
        // id and the String fields keep NULL as null.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        // sportTimes is read with getLong, as are sport_id and the swim, cycle and run ids below,
        // so values beyond the int range keep their full width.
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        // Given the WHERE clause, deviceType is 2 on every row returned here.
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        // Every returned duration is strictly greater than the duration argument.
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        // hasDetail stays a plain int and is not turned into a boolean like upload.
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero integer counts as true, not just 1. The same rule applies to uploadAnalysis,
        // isUpLoadStrava and isUpLoadHealthConnect below.
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        // Values here are never 1 or 2. A 0 is a real stored status, because NULL rows are already
        // filtered out by the query.
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        // The setter drops the "is" of the column name: column isUpLoadStrava feeds
        // setUpLoadStrava, and isUpLoadHealthConnect feeds setUpLoadHealthConnect the same way.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps sit in finally so they run on every path, including a throw from a column
      // lookup or a setter. After release the statement returns to Room's shared pool and must not
      // be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads sport detail rows that have an icon, whose icon URL matches {@code iconUrl}
   * and whose icon differs from {@code iconIgnore}.
   */
  @Override
  public List<SportDetailData> queryNoUpload(final String iconUrl, final String iconIgnore) {
    // SQLite reads "sportIcon NOT NULL" as the postfix NOTNULL test. Both comparisons follow SQL
    // three-valued logic, so a row whose sportIconUrl is NULL never matches. A row is kept only
    // when sportIcon is non-null and differs from the second argument. Placeholders bind by
    // position: the first ? is iconUrl and the second is iconIgnore.
    final String _sql = "SELECT * FROM sportTable WHERE sportIcon NOT NULL AND sportIconUrl = ? AND sportIcon != ?";
    // The argument count given to acquire must equal the number of ? placeholders, which is 2
    // here. The statement comes from a shared pool and must be handed back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices are 1-based, matching SQLite parameter numbering.
    int _argIndex = 1;
    // Binding NULL here turns "sportIconUrl = ?" into NULL for every row, never true. A null
    // iconUrl therefore always yields an empty list, not the rows that lack a URL.
    if (iconUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iconUrl);
    }
    // This index must stay 2 so that iconIgnore binds to the "sportIcon != ?" placeholder and not
    // to the URL comparison.
    _argIndex = 2;
    // In the same way, "sportIcon != NULL" is never true, so a null iconIgnore also always yields
    // an empty list.
    if (iconIgnore == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iconIgnore);
    }
    // This fails fast if the blocking query is issued from inside a suspending transaction on this
    // database.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread. The false argument means the cursor is
    // used directly rather than copied first. The null argument means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once, before the loop, so each row needs only positional
      // reads. getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from
      // the result. Because the query is SELECT *, renaming or dropping any of these columns in
      // sportTable makes every call fail before a single row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // Unlike its neighbours, this column name uses an underscore. The string must match the
      // table column exactly, or the lookup throws.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is pre-sized to the row count. A query with no matches returns an empty list,
      // never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext therefore both advances and reports
      // whether a row exists, with no moveToFirst needed.
      while (_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        final Long _tmpId;
        // id is read into a boxed Long, so a NULL id stays null on the entity instead of becoming
        // 0 as the primitive columns do.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        // mac is nullable text. A NULL stays null on the entity and is not turned into an empty
        // string.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final int _tmpMid;
        // Primitive columns are read without an isNull check. A NULL stored in one of them reads
        // as 0, or 0.0 for doubles, through the SQLite cursor. The entity then holds the same
        // value for a missing number as for a real zero. This holds for every int, long and double
        // read below.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        // sportTimes is read as a long, so values beyond the int range keep their full value.
        // Reading it with getInt would truncate them.
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        // dateTimes is stored as text and is passed through unchanged, with NULL kept as null.
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        // hasDetail is kept as a plain int and not converted to a boolean, so every stored value
        // reaches the entity unchanged.
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        // The detail columns are text. A NULL stays null on the entity rather than becoming an
        // empty string, so callers see null for a missing value.
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Flags are stored as integers. Any non-zero value maps to true, and 0 or NULL maps to
        // false. The same rule applies to uploadAnalysis, isUpLoadStrava and isUpLoadHealthConnect
        // below.
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        // The WHERE clause makes sportIcon non-null in every row returned here, so this branch
        // only ever takes the getString path.
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        // Every returned row has sportIconUrl equal to the iconUrl argument, as the WHERE clause
        // requires.
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        // sport_id is read as a long, so ids beyond the int range are kept intact.
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        // The three per-leg sport ids are longs read without a null check, so a NULL in any of
        // them reads as 0.
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        // The column is isUpLoadStrava, but the setter has no "is" prefix. When either name
        // changes, this mapping has to change with it. The same applies to the Health Connect flag
        // below.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      // The caller receives a new mutable ArrayList and owns it. By this point the cursor has been
      // read to its end.
      return _result;
    } finally {
      // This runs whether the loop finishes or a column lookup throws. The cursor is closed before
      // the statement goes back to the shared pool, and neither may be used after this block.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SportDetailData> querySportId(int mid, long sportId) {
    // Both the device id and the sport id must match. The result is a list because this pair is
    // not enforced to be unique by the query.
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND sport_id = ?";
    // The statement is taken from Room's shared pool with room for exactly 2 bound arguments. It
    // must be returned through release() in the finally block, or the pool slot is lost.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // mid is an int but is bound as a long. SQLite stores both as INTEGER, so matching is
    // unaffected.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    // This throws if the calling thread is inside a suspending transaction. Running this blocking
    // query there could deadlock on the connection that the transaction holds.
    __db.assertNotSuspendingTransaction();
    // Passing false returns the live cursor instead of a copied one, so it must be closed in the
    // finally block. Passing null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. A renamed or dropped
      // column makes this throw before any row is read, instead of silently shifting values into
      // the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is sized from the row count up front. When nothing matches, the result is an
      // empty list, never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        final Long _tmpId;
        // Only the id and the text columns are checked with isNull. The numeric columns below are
        // read straight into primitives, so the entity cannot tell a stored NULL apart from the
        // value the cursor returns for it.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        _item.setMid(_cursor.getInt(_cursorIndexOfMid));
        _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
        _item.setSportTimes(_cursor.getLong(_cursorIndexOfSportTimes));
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        _item.setSportType(_cursor.getInt(_cursorIndexOfSportType));
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfSpeed));
        _item.setMaxSpeed(_cursor.getDouble(_cursorIndexOfMaxSpeed));
        _item.setMinSpeed(_cursor.getDouble(_cursorIndexOfMinSpeed));
        _item.setCalorie(_cursor.getDouble(_cursorIndexOfCalorie));
        _item.setMaxPace(_cursor.getInt(_cursorIndexOfMaxPace));
        _item.setMinPace(_cursor.getInt(_cursorIndexOfMinPace));
        _item.setPace(_cursor.getInt(_cursorIndexOfPace));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setStepNumber(_cursor.getInt(_cursorIndexOfStepNumber));
        _item.setCadence(_cursor.getInt(_cursorIndexOfCadence));
        _item.setMaxCadence(_cursor.getInt(_cursorIndexOfMaxCadence));
        _item.setMinCadence(_cursor.getInt(_cursorIndexOfMinCadence));
        _item.setStride(_cursor.getInt(_cursorIndexOfStride));
        _item.setMaxStride(_cursor.getInt(_cursorIndexOfMaxStride));
        _item.setMinStride(_cursor.getInt(_cursorIndexOfMinStride));
        _item.setAltitude(_cursor.getInt(_cursorIndexOfAltitude));
        _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
        _item.setMinHeart(_cursor.getInt(_cursorIndexOfMinHeart));
        _item.setMaxHeart(_cursor.getInt(_cursorIndexOfMaxHeart));
        _item.setPauseTime(_cursor.getInt(_cursorIndexOfPauseTime));
        _item.setPauseNumber(_cursor.getInt(_cursorIndexOfPauseNumber));
        _item.setHasDetail(_cursor.getInt(_cursorIndexOfHasDetail));
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Booleans are stored as integers, and any non-zero value counts as true. For example, a
        // stored 2 reads as true and 0 reads as false. The same rule applies to the other three
        // flags below.
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        _item.setFatloss(_cursor.getInt(_cursorIndexOfFatloss));
        _item.setRiseHeight(_cursor.getInt(_cursorIndexOfRiseHeight));
        _item.setDropHeight(_cursor.getInt(_cursorIndexOfDropHeight));
        _item.setUpDistance(_cursor.getInt(_cursorIndexOfUpDistance));
        _item.setMaxAltitude(_cursor.getInt(_cursorIndexOfMaxAltitude));
        _item.setMinAltitude(_cursor.getInt(_cursorIndexOfMinAltitude));
        _item.setAerobicEffect(_cursor.getInt(_cursorIndexOfAerobicEffect));
        _item.setAnaerobicEffect(_cursor.getInt(_cursorIndexOfAnaerobicEffect));
        _item.setRecoveryTime(_cursor.getInt(_cursorIndexOfRecoveryTime));
        _item.setHrRecovery(_cursor.getInt(_cursorIndexOfHrRecovery));
        _item.setVerSpeed(_cursor.getInt(_cursorIndexOfVerSpeed));
        _item.setAvgHorSpeed(_cursor.getInt(_cursorIndexOfAvgHorSpeed));
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        _item.setRoundDistance(_cursor.getInt(_cursorIndexOfRoundDistance));
        // The column is named sport_id, unlike the camel-case columns around it. The setter keeps
        // the same underscore spelling, so a rename must change the query, the column lookup and
        // the setter together.
        _item.setSport_id(_cursor.getLong(_cursorIndexOfSportId));
        _item.setLaps(_cursor.getInt(_cursorIndexOfLaps));
        _item.setSwolf(_cursor.getInt(_cursorIndexOfSwolf));
        _item.setAvgStrokes(_cursor.getInt(_cursorIndexOfAvgStrokes));
        _item.setSwimStyle(_cursor.getInt(_cursorIndexOfSwimStyle));
        _item.setPoolLength(_cursor.getInt(_cursorIndexOfPoolLength));
        _item.setSwimDistance(_cursor.getInt(_cursorIndexOfSwimDistance));
        _item.setSwimDuration(_cursor.getInt(_cursorIndexOfSwimDuration));
        _item.setCycleDistance(_cursor.getInt(_cursorIndexOfCycleDistance));
        _item.setCycleDuration(_cursor.getInt(_cursorIndexOfCycleDuration));
        _item.setRunDistance(_cursor.getInt(_cursorIndexOfRunDistance));
        _item.setRunDuration(_cursor.getInt(_cursorIndexOfRunDuration));
        _item.setFirstTranDuration(_cursor.getInt(_cursorIndexOfFirstTranDuration));
        _item.setSecondTranDuration(_cursor.getInt(_cursorIndexOfSecondTranDuration));
        // The three per-leg sport ids are read as long, matching sport_id. Reading them as int
        // would truncate values above 2147483647.
        _item.setSwimSportId(_cursor.getLong(_cursorIndexOfSwimSportId));
        _item.setCycleSportId(_cursor.getLong(_cursorIndexOfCycleSportId));
        _item.setRunSportId(_cursor.getLong(_cursorIndexOfRunSportId));
        _item.setAnalysisStatus(_cursor.getInt(_cursorIndexOfAnalysisStatus));
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        // The column is isUpLoadStrava, but the setter drops the "is" prefix. Both names have to
        // be kept in step when renaming.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      // Returning inside try still runs the finally block, so the cursor and statement are
      // released on both normal return and exception.
      return _result;
    } finally {
      _cursor.close();
      // This must run after the cursor is closed and only once. After release the pooled statement
      // and its bound arguments may be handed to another query.
      _statement.release();
    }
  }

  @Override
  public void update(SportDetailData... ds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportDetailData.handleMultiple(ds);
      // Without this call, endTransaction rolls back every update in the batch. That includes the
      // case where handleMultiple throws partway through.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts. It is released only after
    // the transaction ends, so a failing delete still returns it for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the delete
      // back, leaving the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must pair with the acquire above exactly once. Skipping it keeps the shared
      // statement locked, so later deleteAll calls compile a fresh one each time.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Inserts one record inside its own transaction and returns the row id SQLite reports for it.
  @Override
  public long insert(SportDetailData entity) {
    // Room throws here if a suspending transaction is open, since this blocking call could not
    // join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the success flag below is never set, and endTransaction in the
      // finally block rolls the write back.
      long _result = __insertionAdapterOfSportDetailData.insertAndReturnId(entity);
      // This must come after the insert and before endTransaction. Without it, endTransaction
      // rolls back even a successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so the transaction is closed on both the success and the exception path.
      __db.endTransaction();
    }
  }

  // Returns every row for one mid whose sportTimes falls in [startTime, endTime]. Both ends are
  // included. If startTime > endTime, or nothing matches, the result is an empty list, never null.
  // Rows come back in whatever order SQLite returns them, because the query has no ORDER BY.
  @Override
  public List<SportDetailData> query(final long startTime, final long endTime, final int mid) {
    // BETWEEN includes both bounds, so with startTime = 100 and endTime = 200, rows at 100 and at
    // 200 are both returned. The placeholder order is mid, startTime, endTime, and the binds below
    // must follow it.
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND sportTimes BETWEEN ? AND ?";
    // Acquires a pooled statement sized for exactly 3 arguments. It must be released in the
    // finally block so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // mid is an int but is bound as a long. The widening keeps its value unchanged.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    // Index 2 is the lower bound of BETWEEN. Swapping it with index 3 would turn most ranges into
    // empty results.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means the query cannot be
    // cancelled. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, rather than per row. Each lookup
      // throws IllegalArgumentException if the table has no column with that name, so renaming a
      // column breaks this query at run time.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // This field maps to the column sport_id, not a camel-case name like the other columns. The
      // lookup must use the underscore spelling.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // getCount sizes the list up front. An empty cursor gives an empty list.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // moveToNext starts before the first row, so no separate moveToFirst is needed. It returns
      // false straight away when there are no rows.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        // id is a nullable Long. A NULL id stays null instead of becoming 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Text columns check isNull first, so a NULL in the table reaches the object as null
        // rather than as a value.
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Numeric columns are read without an isNull check. A NULL stored in any of them arrives
        // as 0 or 0.0, so it cannot be told apart from a real zero.
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        // sportTimes is the column the BETWEEN range is applied to. It is read as a long to keep
        // its full range.
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        // dateTimes is kept as text, separate from the numeric sportTimes. The range filter does
        // not look at it.
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        // hasDetail is kept as an int, not turned into a boolean like the upload flags.
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        // The detail columns are stored as single strings. Any parsing into series happens outside
        // this DAO.
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        // Booleans are stored as integers. Any nonzero value reads as true, and 0 or NULL reads as
        // false.
        final boolean _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload) != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        _tmpUploadAnalysis = _cursor.getInt(_cursorIndexOfUploadAnalysis) != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        // The long read comes from the sport_id column, so values beyond the int range are kept.
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        // The three per-discipline sport ids are read as long, matching sport_id. A NULL reads as
        // 0.
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        // The column is isUpLoadStrava, but the setter is setUpLoadStrava. The is prefix belongs
        // only to the column name.
        final boolean _tmpIsUpLoadStrava;
        _tmpIsUpLoadStrava = _cursor.getInt(_cursorIndexOfIsUpLoadStrava) != 0;
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        // Same nonzero-means-true rule as the other flags. NULL reads as false.
        final boolean _tmpIsUpLoadHealthConnect;
        _tmpIsUpLoadHealthConnect = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect) != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      // The list is returned only after every row has been read, so callers never see a partly
      // filled list unless an exception ends the loop, in which case nothing is returned.
      return _result;
    } finally {
      // Runs even if a column lookup or a read throws, so the cursor is never leaked.
      _cursor.close();
      // The statement goes back to the pool only after the cursor that used it is closed. After
      // this, the statement must not be reused.
      _statement.release();
    }
  }

  /**
   * Returns every sport record for one mid and sportType whose sportTimes lies between sportTimes
   * and lastTime inclusive, with every column copied onto a SportDetailData. sportTimes is the
   * lower bound and lastTime the upper.
   */
  @Override
  public List<SportDetailData> query(long sportTimes, long lastTime, int mid, int sportType) {
    // BETWEEN is inclusive at both ends, so rows whose sportTimes equals either bound are
    // returned. For example, bounds 1000 and 2000 match 1000, 1500 and 2000. If sportTimes is
    // greater than lastTime, the range is empty and the list comes back empty.
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND sportType = ? AND sportTimes BETWEEN ? AND ?";
    // The statement comes from Room's shared pool and is sized for exactly four arguments. It must
    // be released once the query is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Placeholder indexes are 1-based and follow the order of the ? marks in the SQL, not the
    // order of the method's parameters. mid goes to 1, sportType to 2, sportTimes to 3 and
    // lastTime to 4. Reordering the WHERE clause without renumbering these would silently swap the
    // filters.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sportTimes);
    _argIndex = 4;
    _statement.bindLong(_argIndex, lastTime);
    // This blocking query must not run while a coroutine-based transaction is suspended on this
    // database; Room throws IllegalStateException if it does.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal, so the query cannot be cancelled once started. Room also refuses to run it on the
    // main thread unless main-thread queries were allowed when the database was built.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop, rather than per row. With SELECT *,
      // every name listed here must exist in sportTable. A missing or renamed column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // The column is named sport_id, unlike the camelCase names around it. A rename on either
      // side breaks this lookup at run time, not at compile time.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is pre-sized to the row count. When nothing matches, the loop never runs and an
      // empty list is returned, never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportDetailData _item;
        // A new object is built for each row, so entries in the returned list never share state.
        _item = new SportDetailData();
        final Long _tmpId;
        // id is the only numeric column read as a nullable Long. A NULL id stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        // mac is a nullable string column; NULL maps to a null field rather than to an empty
        // string.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final int _tmpMid;
        // For primitive columns the value is read without a null check. On an Android cursor a
        // NULL integer reads as 0, so a NULL mid cannot be told apart from a stored 0. The same
        // holds for every int and long column below.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        // A NULL distance reads as 0.0 for the same reason; the other double columns (speed,
        // maxSpeed, minSpeed, calorie) behave the same way.
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        // dateTimes is kept as the raw stored string; nothing here parses or validates its format.
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        // hasDetail is copied as a raw int, not turned into a boolean, so any stored value passes
        // through unchanged.
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        // The detail columns are stored as strings and copied as they are, without parsing. A NULL
        // column gives a null field, so readers of these fields must handle null.
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        // Booleans are stored as integers, and any non-zero value reads as true. For example, 1
        // and 2 both give true, while 0 gives false. NULL also gives false, because it reads as 0.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        final long _tmpSport_id;
        // sport_id is read as a long, so values beyond the int range survive; a NULL becomes 0.
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        // The three per-leg sport ids are read as longs, like sport_id. NULL in any of them
        // becomes 0, which cannot be told apart from a stored 0.
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        // analysisResult is nullable and is copied as stored; analysisStatus above is a plain int
        // where NULL reads as 0.
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        // The isUpLoadStrava column feeds setUpLoadStrava and follows the same non-zero-means-true
        // rule as upload.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        // The isUpLoadHealthConnect column feeds setUpLoadHealthConnect, using the same
        // non-zero-means-true rule.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      // The query has no ORDER BY, so callers must not rely on rows arriving sorted by sportTimes
      // or id.
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including when a
      // getColumnIndexOrThrow call throws before the loop. The statement must not be used after
      // release, because the pool may hand it to another query.
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Reads sport rows matching a member id and sport type, and maps every column
   * onto a SportDetailData object.
   */
  @Override
  public List<SportDetailData> query(int mid, int sportType) {
    // The two ? placeholders are bound in order below: mid first, sportType second.
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND sportType = ?";
    // acquire takes a pooled statement sized for two arguments. The count must match the two
    // placeholders in _sql, and the statement is handed back in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind indexes are 1-based, and both int arguments are bound as longs.
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportType);
    // Room rejects blocking calls made from inside a suspending transaction context, and this read
    // is blocking.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal. The cursor therefore stays open and tied to the database until it is
    // closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter. A missing or renamed column throws IllegalArgumentException here, and
      // the finally block still closes the cursor and releases the statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // This column is spelled sport_id with an underscore, unlike the camelCase names around it.
      // The lookup must use the same spelling as the table.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list capacity is the row count. A query with no matching rows returns an empty list,
      // never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances to each row and ends
      // the loop after the last one.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        // A new object is made for each row. Every field is set from its column, so no value
        // carries over between rows.
        _item = new SportDetailData();
        final Long _tmpId;
        // id is a nullable Long, so an SQL NULL stays null instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final int _tmpMid;
        // Primitive columns get no null check. An SQL NULL here is read by the cursor as 0 and
        // cannot be told apart from a stored 0.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        // Doubles behave the same way: NULL reads as 0.0.
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        // dateTimes is kept as raw text. No parsing or validation happens here.
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        // Pace values are read as int. A value stored as REAL is converted by the cursor to an
        // integer and loses its fraction, so 5.7 reads as 5.
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        // hasDetail is read as a plain int and is not converted to a boolean the way upload is
        // below.
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        final String _tmpAltitudeDetails;
        // The detail columns hold text that is passed through unparsed, and NULL stays null.
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Booleans are stored as integers. Any nonzero value reads as true, and 0 or NULL reads as
        // false, so a stored 2 becomes true.
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        // Sport ids are read as long, while most counters in this row are read as int.
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        // The column keeps its "is" prefix while the setter drops it. The mapping is fixed here by
        // name, so renaming the column or the setter alone breaks this read.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      // Each call returns a new list that the caller owns. The DAO keeps no reference to the rows.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. This happens on success
      // and on any exception thrown while mapping.
      _cursor.close();
      // The statement goes back to Room's shared query pool here. It must not be used after this
      // call, and a skipped release leaves the pooled object unreturned.
      _statement.release();
    }
  }

  // Returns every row of sportTable whose mid, sportType and mac all equal the arguments. There is
  // no ORDER BY, so the order of the list follows whatever SQLite returns and must not be relied
  // on.
  @Override
  public List<SportDetailData> query(int mid, int type, String mac) {
    final String _sql = "SELECT * FROM sportTable WHERE mid = ? AND sportType = ? AND mac = ?";
    // The argument count must match the three placeholders in the SQL. The statement is taken from
    // a shared pool and must go back through release() in the finally block; after release it must
    // not be touched again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 2;
    // The type argument is compared against the sportType column, not a column named type.
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // A null mac is bound as SQL NULL. The condition "mac = NULL" is never true in SQLite, so a
    // null mac always returns an empty list, never the rows whose mac column is NULL.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // This throws if the calling thread is inside a suspending Room transaction. Running a
    // blocking query there could stall that transaction, so call this method from plain blocking
    // code.
    __db.assertNotSuspendingTransaction();
    // Passing null means this query cannot be cancelled once started. It runs on the calling
    // thread and blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent. A column
      // renamed in the table but not here fails at this point, before any row is read, and the
      // finally block still cleans up.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // This column name uses an underscore, unlike its camelCase neighbours. The string must
      // match the stored column name exactly, not the setter name.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      // The stored column is named with an "is" prefix, but the setters below drop it. Keep the
      // string as the column name when renaming either side.
      final int _cursorIndexOfUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is sized from the row count up front. An empty result gives an empty list, never
      // null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // the rows run out.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        final Long _tmpId;
        // The id is a boxed Long so that a NULL id reaches the object as null instead of
        // collapsing to 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        // mac is read back with a null check even though the query matched on it. A row can only
        // be returned when its mac equals a non-null argument, so in practice this value equals
        // the mac passed in.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final int _tmpMid;
        // Primitive columns get no null check. A NULL stored value comes back as 0 from the SQLite
        // cursor, so NULL and 0 look the same in the returned object. Only the String columns and
        // id keep a real null.
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        // This is read with getLong, not getInt, so stored values beyond the int range survive.
        // The same goes for sport_id and the three per-discipline sport ids further down.
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        // The pace columns are read as ints, while speed and calorie above are doubles. A
        // fractional value stored in an int column loses its fraction here.
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        // Detail columns are stored as single strings and handed over unparsed. Their format is up
        // to the writer and the reader of the object.
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Booleans are stored as integers. Any nonzero value reads as true, for example 2 gives
        // true and 0 gives false. A NULL reads as 0 and therefore false.
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSportId);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        // The swim, cycle and run sport ids are read as longs, like sport_id. Keep this in step
        // with the setter types if those fields change.
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpLoadStrava);
        // This follows the same integer-to-boolean rule as upload above: only 0 (or NULL) gives
        // false.
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        // Each row becomes a fresh object, so later edits to one list element never affect
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when a column
      // lookup or a setter throws. The statement is released only here, so every exit path returns
      // it to the pool.
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * Returns the rows for one mid whose sportType is any of the given values, in the order SQLite
     * yields them. A null array throws NullPointerException when its length is read. An empty
     * array gives "IN ()", which SQLite treats as false, so the result is an empty list. Duplicate
     * types do not duplicate rows, because IN only tests membership.
     */
    @Override
    public List<SportDetailData> query(int mid, int[] sportType) {
        final String _sql;
        // The SQL text is built on every call because the number of placeholders depends on the
        // array length. For sportType {1, 4, 7} the text ends in "sportType IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM sportTable WHERE mid = ");
        // This placeholder is the first one in the text, so mid must be bound at index 1.
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sportType IN (");
        final int _inputSize = sportType.length;
        // Adds one comma-separated "?" per element. This count must equal the number of values
        // bound in the loop below, or binding goes out of range or leaves arguments unset.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _sql = _stringBuilder.toString();
        // One argument for mid plus one per type. For {1, 4, 7} that is 1 + 3 = 4.
        final int _argCount = 1 + _inputSize;
        // The statement comes from Room's pool and must be released exactly once. The finally
        // block below does that after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indices are 1-based and follow the order of "?" in the text. mid is 1, and the
        // types fill 2 through argCount.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mid);
        _argIndex = 2;
        // Array order matches placeholder order. For {1, 4, 7} the binding is 2->1, 3->4, 4->7.
        for (int _item : sportType) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Room throws here if this blocking call is made inside a suspending transaction. Without
        // the check, such a call could wait on a connection that transaction holds.
        __db.assertNotSuspendingTransaction();

        // No copy of the cursor is made and no cancellation signal is passed, so rows are read
        // straight from the live cursor until it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once, before the row loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if any named column is absent, so a schema missing
            // one of these fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
            final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
            final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
            final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
            final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
            final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
            final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
            final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
            final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
            final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
            final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
            final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
            final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
            final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
            final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
            final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
            final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
            final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
            final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
            final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
            final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
            final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
            final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
            final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
            final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
            final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
            final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
            final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
            final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
            final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
            final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
            final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
            final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
            final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
            final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
            final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
            final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
            final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
            final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
            final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
            final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
            final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
            final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
            final int _cursorIndexOfSport_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
            final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
            final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
            final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
            final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
            final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
            final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
            final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
            final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
            final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
            final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
            final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
            final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
            final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
            final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
            final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
            final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
            final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
            final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
            final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
            // The list is sized to the cursor's row count up front. With no matching rows it is
            // empty, never null.
            final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row.
            while(_cursor.moveToNext()) {
                final SportDetailData _item_1;
                _item_1 = new SportDetailData();
                // id is a nullable Long, so a NULL id stays null instead of becoming 0. Callers
                // can use that to tell an unsaved row from id 0.
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                // Text columns are checked for NULL first, so the object gets null rather than a
                // value read from an empty cell.
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                _item_1.setMac(_tmpMac);
                // Primitive columns are read without a NULL check. The entity field is always a
                // number here, never null.
                final int _tmpMid;
                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                _item_1.setMid(_tmpMid);
                final double _tmpDistance;
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _item_1.setDistance(_tmpDistance);
                // sportTimes, sport_id and the three per-leg sport ids are read as long, so values
                // beyond the int range survive.
                final long _tmpSportTimes;
                _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
                _item_1.setSportTimes(_tmpSportTimes);
                // dateTimes is kept as the stored string. No parsing or time-zone conversion
                // happens here.
                final String _tmpDateTimes;
                if (_cursor.isNull(_cursorIndexOfDateTimes)) {
                    _tmpDateTimes = null;
                } else {
                    _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
                }
                _item_1.setDateTimes(_tmpDateTimes);
                final int _tmpSportType;
                _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                _item_1.setSportType(_tmpSportType);
                final int _tmpDeviceType;
                _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                _item_1.setDeviceType(_tmpDeviceType);
                final double _tmpSpeed;
                _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                _item_1.setSpeed(_tmpSpeed);
                final double _tmpMaxSpeed;
                _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
                _item_1.setMaxSpeed(_tmpMaxSpeed);
                final double _tmpMinSpeed;
                _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
                _item_1.setMinSpeed(_tmpMinSpeed);
                final double _tmpCalorie;
                _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
                _item_1.setCalorie(_tmpCalorie);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                _item_1.setMaxPace(_tmpMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                _item_1.setMinPace(_tmpMinPace);
                final int _tmpPace;
                _tmpPace = _cursor.getInt(_cursorIndexOfPace);
                _item_1.setPace(_tmpPace);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item_1.setDuration(_tmpDuration);
                final int _tmpStepNumber;
                _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
                _item_1.setStepNumber(_tmpStepNumber);
                final int _tmpCadence;
                _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
                _item_1.setCadence(_tmpCadence);
                final int _tmpMaxCadence;
                _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
                _item_1.setMaxCadence(_tmpMaxCadence);
                final int _tmpMinCadence;
                _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
                _item_1.setMinCadence(_tmpMinCadence);
                final int _tmpStride;
                _tmpStride = _cursor.getInt(_cursorIndexOfStride);
                _item_1.setStride(_tmpStride);
                final int _tmpMaxStride;
                _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
                _item_1.setMaxStride(_tmpMaxStride);
                final int _tmpMinStride;
                _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
                _item_1.setMinStride(_tmpMinStride);
                final int _tmpAltitude;
                _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
                _item_1.setAltitude(_tmpAltitude);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item_1.setHeart(_tmpHeart);
                final int _tmpMinHeart;
                _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
                _item_1.setMinHeart(_tmpMinHeart);
                final int _tmpMaxHeart;
                _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
                _item_1.setMaxHeart(_tmpMaxHeart);
                final int _tmpPauseTime;
                _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
                _item_1.setPauseTime(_tmpPauseTime);
                final int _tmpPauseNumber;
                _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
                _item_1.setPauseNumber(_tmpPauseNumber);
                // hasDetail is stored and passed on as a plain int, not turned into a boolean like
                // upload below. Any stored value, including values other than 0 and 1, reaches the
                // setter unchanged.
                final int _tmpHasDetail;
                _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
                _item_1.setHasDetail(_tmpHasDetail);
                // The *Details columns are nullable text. A row without details gives null for
                // each, so readers of these fields must handle null.
                final String _tmpAltitudeDetails;
                if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
                    _tmpAltitudeDetails = null;
                } else {
                    _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
                }
                _item_1.setAltitudeDetails(_tmpAltitudeDetails);
                final String _tmpHeartDetails;
                if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
                    _tmpHeartDetails = null;
                } else {
                    _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
                }
                _item_1.setHeartDetails(_tmpHeartDetails);
                final String _tmpStepFrequencyDetails;
                if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
                    _tmpStepFrequencyDetails = null;
                } else {
                    _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
                }
                _item_1.setStepFrequencyDetails(_tmpStepFrequencyDetails);
                final String _tmpStrideDetails;
                if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
                    _tmpStrideDetails = null;
                } else {
                    _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
                }
                _item_1.setStrideDetails(_tmpStrideDetails);
                final String _tmpPaceDetails;
                if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
                    _tmpPaceDetails = null;
                } else {
                    _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
                }
                _item_1.setPaceDetails(_tmpPaceDetails);
                final String _tmpCalorieDetails;
                if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
                    _tmpCalorieDetails = null;
                } else {
                    _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
                }
                _item_1.setCalorieDetails(_tmpCalorieDetails);
                final String _tmpSpeedDetails;
                if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
                    _tmpSpeedDetails = null;
                } else {
                    _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
                }
                _item_1.setSpeedDetails(_tmpSpeedDetails);
                final String _tmpSportTrajectoryDetails;
                if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
                    _tmpSportTrajectoryDetails = null;
                } else {
                    _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
                }
                _item_1.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
                final String _tmpStepDetail;
                if (_cursor.isNull(_cursorIndexOfStepDetail)) {
                    _tmpStepDetail = null;
                } else {
                    _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
                }
                _item_1.setStepDetail(_tmpStepDetail);
                // Booleans are stored as INTEGER. Any nonzero value reads as true, so 2 or -1 also
                // become true, and only 0 becomes false.
                final boolean _tmpUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUpload);
                _tmpUpload = _tmp != 0;
                _item_1.setUpload(_tmpUpload);
                final boolean _tmpUploadAnalysis;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
                _tmpUploadAnalysis = _tmp_1 != 0;
                _item_1.setUploadAnalysis(_tmpUploadAnalysis);
                final String _tmpSportIcon;
                if (_cursor.isNull(_cursorIndexOfSportIcon)) {
                    _tmpSportIcon = null;
                } else {
                    _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
                }
                _item_1.setSportIcon(_tmpSportIcon);
                final String _tmpSportIconUrl;
                if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
                    _tmpSportIconUrl = null;
                } else {
                    _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
                }
                _item_1.setSportIconUrl(_tmpSportIconUrl);
                // heartRateZoneArr and the three gps*Arr columns are handed over as raw strings.
                // Any splitting or decoding happens outside this method.
                final String _tmpHeartRateZoneArr;
                if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
                    _tmpHeartRateZoneArr = null;
                } else {
                    _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
                }
                _item_1.setHeartRateZoneArr(_tmpHeartRateZoneArr);
                final int _tmpFatloss;
                _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
                _item_1.setFatloss(_tmpFatloss);
                final int _tmpRiseHeight;
                _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
                _item_1.setRiseHeight(_tmpRiseHeight);
                final int _tmpDropHeight;
                _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
                _item_1.setDropHeight(_tmpDropHeight);
                final int _tmpUpDistance;
                _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
                _item_1.setUpDistance(_tmpUpDistance);
                final int _tmpMaxAltitude;
                _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
                _item_1.setMaxAltitude(_tmpMaxAltitude);
                final int _tmpMinAltitude;
                _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
                _item_1.setMinAltitude(_tmpMinAltitude);
                final int _tmpAerobicEffect;
                _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
                _item_1.setAerobicEffect(_tmpAerobicEffect);
                final int _tmpAnaerobicEffect;
                _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
                _item_1.setAnaerobicEffect(_tmpAnaerobicEffect);
                final int _tmpRecoveryTime;
                _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
                _item_1.setRecoveryTime(_tmpRecoveryTime);
                final int _tmpHrRecovery;
                _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
                _item_1.setHrRecovery(_tmpHrRecovery);
                final int _tmpVerSpeed;
                _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
                _item_1.setVerSpeed(_tmpVerSpeed);
                final int _tmpAvgHorSpeed;
                _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
                _item_1.setAvgHorSpeed(_tmpAvgHorSpeed);
                final String _tmpGpsMinuteArr;
                if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
                    _tmpGpsMinuteArr = null;
                } else {
                    _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
                }
                _item_1.setGpsMinuteArr(_tmpGpsMinuteArr);
                final String _tmpGpsRoundArr;
                if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
                    _tmpGpsRoundArr = null;
                } else {
                    _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
                }
                _item_1.setGpsRoundArr(_tmpGpsRoundArr);
                final String _tmpGpsCoordinateArr;
                if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
                    _tmpGpsCoordinateArr = null;
                } else {
                    _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
                }
                _item_1.setGpsCoordinateArr(_tmpGpsCoordinateArr);
                final int _tmpRoundDistance;
                _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
                _item_1.setRoundDistance(_tmpRoundDistance);
                // sport_id uses the column name with its underscore, and the setter keeps it.
                // Renaming either side breaks the name lookup above.
                final long _tmpSport_id;
                _tmpSport_id = _cursor.getLong(_cursorIndexOfSport_id);
                _item_1.setSport_id(_tmpSport_id);
                final int _tmpLaps;
                _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
                _item_1.setLaps(_tmpLaps);
                final int _tmpSwolf;
                _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
                _item_1.setSwolf(_tmpSwolf);
                final int _tmpAvgStrokes;
                _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
                _item_1.setAvgStrokes(_tmpAvgStrokes);
                final int _tmpSwimStyle;
                _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
                _item_1.setSwimStyle(_tmpSwimStyle);
                final int _tmpPoolLength;
                _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
                _item_1.setPoolLength(_tmpPoolLength);
                final int _tmpSwimDistance;
                _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
                _item_1.setSwimDistance(_tmpSwimDistance);
                final int _tmpSwimDuration;
                _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
                _item_1.setSwimDuration(_tmpSwimDuration);
                final int _tmpCycleDistance;
                _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
                _item_1.setCycleDistance(_tmpCycleDistance);
                final int _tmpCycleDuration;
                _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
                _item_1.setCycleDuration(_tmpCycleDuration);
                final int _tmpRunDistance;
                _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
                _item_1.setRunDistance(_tmpRunDistance);
                final int _tmpRunDuration;
                _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
                _item_1.setRunDuration(_tmpRunDuration);
                final int _tmpFirstTranDuration;
                _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
                _item_1.setFirstTranDuration(_tmpFirstTranDuration);
                final int _tmpSecondTranDuration;
                _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
                _item_1.setSecondTranDuration(_tmpSecondTranDuration);
                // The swim, cycle and run ids are primitive longs, so a NULL cell cannot show up
                // as null in the entity.
                final long _tmpSwimSportId;
                _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
                _item_1.setSwimSportId(_tmpSwimSportId);
                final long _tmpCycleSportId;
                _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
                _item_1.setCycleSportId(_tmpCycleSportId);
                final long _tmpRunSportId;
                _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
                _item_1.setRunSportId(_tmpRunSportId);
                final int _tmpAnalysisStatus;
                _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
                _item_1.setAnalysisStatus(_tmpAnalysisStatus);
                // analysisResult is nullable text and is independent of analysisStatus here. The
                // two are copied separately with no cross-check.
                final String _tmpAnalysisResult;
                if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
                    _tmpAnalysisResult = null;
                } else {
                    _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
                }
                _item_1.setAnalysisResult(_tmpAnalysisResult);
                // The column is named isUpLoadStrava but the setter drops the "is". A rename has
                // to keep the string above in step with the table, not with the setter.
                final boolean _tmpIsUpLoadStrava;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
                _tmpIsUpLoadStrava = _tmp_2 != 0;
                _item_1.setUpLoadStrava(_tmpIsUpLoadStrava);
                // Same column-versus-setter naming as the Strava flag, with the same
                // nonzero-means-true rule.
                final boolean _tmpIsUpLoadHealthConnect;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
                _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
                _item_1.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
                // Every column is set before the object is added, so no partially filled entity
                // reaches the list unless a read throws. If a read throws, the whole call fails
                // and returns nothing.
                _result.add(_item_1);
            }
            // Returned only after the loop has read every row, so the caller gets a fully built
            // list.
            return _result;
        } finally {
            // Runs on both normal return and exceptions thrown while mapping. The cursor is closed
            // before its statement goes back to the pool.
            _cursor.close();
            // Puts the statement back into Room's pool for reuse. It must not be touched after
            // this line.
            _statement.release();
        }
    }

  @Override
  public List<SportDetailData> query(long time) {
    // Returns every row whose sportTimes equals the argument exactly, so several records sharing
    // one value all come back. There is no range matching, so a value off by any amount finds
    // nothing.
    String _sql = "SELECT * FROM sportTable WHERE sportTimes = ?";
    // The argument count of 1 must match the single placeholder in the SQL. Adding a condition
    // with another "?" means raising this count and binding one more value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding indexes start at 1, not 0, and follow the order of the placeholders in the SQL text.
    _statement.bindLong(_argIndex, time);
    // Room throws IllegalStateException here if a suspending transaction is open and this thread
    // is not the one running it. This blocking read must not run inside such a transaction from
    // another thread.
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the rows in the database cursor instead of copying them into
    // memory first. The null means the query cannot be cancelled once started. Room also rejects
    // this call on the main thread unless the database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name before any row is read, so a table that lacks even one
      // of these columns makes the whole call throw IllegalArgumentException rather than return
      // partial rows. Renaming a field on the entity without a matching schema change breaks every
      // call of this method.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      final int _cursorIndexOfSport_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is sized from the row count up front. When no row matches, the method returns an
      // empty list and never returns null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // Each row becomes a new SportDetailData, filled through its setters in column order. Rows
      // keep the order SQLite returns them in, since the SQL has no ORDER BY.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        // id is the only numeric column read into a boxed type, so a NULL id survives as null
        // instead of collapsing to 0 like the other numbers.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Text columns are checked for NULL before reading, so a NULL column yields a null field
        // and never an empty string.
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Primitive columns skip the null check that the String and id columns get. A SQL NULL
        // here reads back as 0 from the cursor, so a missing value and a stored zero look the same
        // to callers.
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final long _tmpSportTimes;
        _tmpSportTimes = _cursor.getLong(_cursorIndexOfSportTimes);
        _item.setSportTimes(_tmpSportTimes);
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        final int _tmpSportType;
        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
        _item.setSportType(_tmpSportType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final double _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final double _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getDouble(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final double _tmpCalorie;
        _tmpCalorie = _cursor.getDouble(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpMaxPace;
        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
        _item.setMaxPace(_tmpMaxPace);
        final int _tmpMinPace;
        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
        _item.setMinPace(_tmpMinPace);
        final int _tmpPace;
        _tmpPace = _cursor.getInt(_cursorIndexOfPace);
        _item.setPace(_tmpPace);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        _item.setStepNumber(_tmpStepNumber);
        final int _tmpCadence;
        _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        _item.setCadence(_tmpCadence);
        final int _tmpMaxCadence;
        _tmpMaxCadence = _cursor.getInt(_cursorIndexOfMaxCadence);
        _item.setMaxCadence(_tmpMaxCadence);
        final int _tmpMinCadence;
        _tmpMinCadence = _cursor.getInt(_cursorIndexOfMinCadence);
        _item.setMinCadence(_tmpMinCadence);
        final int _tmpStride;
        _tmpStride = _cursor.getInt(_cursorIndexOfStride);
        _item.setStride(_tmpStride);
        final int _tmpMaxStride;
        _tmpMaxStride = _cursor.getInt(_cursorIndexOfMaxStride);
        _item.setMaxStride(_tmpMaxStride);
        final int _tmpMinStride;
        _tmpMinStride = _cursor.getInt(_cursorIndexOfMinStride);
        _item.setMinStride(_tmpMinStride);
        final int _tmpAltitude;
        _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final int _tmpMinHeart;
        _tmpMinHeart = _cursor.getInt(_cursorIndexOfMinHeart);
        _item.setMinHeart(_tmpMinHeart);
        final int _tmpMaxHeart;
        _tmpMaxHeart = _cursor.getInt(_cursorIndexOfMaxHeart);
        _item.setMaxHeart(_tmpMaxHeart);
        final int _tmpPauseTime;
        _tmpPauseTime = _cursor.getInt(_cursorIndexOfPauseTime);
        _item.setPauseTime(_tmpPauseTime);
        final int _tmpPauseNumber;
        _tmpPauseNumber = _cursor.getInt(_cursorIndexOfPauseNumber);
        _item.setPauseNumber(_tmpPauseNumber);
        final int _tmpHasDetail;
        _tmpHasDetail = _cursor.getInt(_cursorIndexOfHasDetail);
        _item.setHasDetail(_tmpHasDetail);
        // The detail and array columns are read as raw strings and handed over unparsed. Whatever
        // format they hold is left to the entity and its callers.
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        // Booleans are stored as integers and any non-zero value reads as true. For example, a
        // stored 2 becomes true, and only 0 or NULL becomes false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        final int _tmpFatloss;
        _tmpFatloss = _cursor.getInt(_cursorIndexOfFatloss);
        _item.setFatloss(_tmpFatloss);
        final int _tmpRiseHeight;
        _tmpRiseHeight = _cursor.getInt(_cursorIndexOfRiseHeight);
        _item.setRiseHeight(_tmpRiseHeight);
        final int _tmpDropHeight;
        _tmpDropHeight = _cursor.getInt(_cursorIndexOfDropHeight);
        _item.setDropHeight(_tmpDropHeight);
        final int _tmpUpDistance;
        _tmpUpDistance = _cursor.getInt(_cursorIndexOfUpDistance);
        _item.setUpDistance(_tmpUpDistance);
        final int _tmpMaxAltitude;
        _tmpMaxAltitude = _cursor.getInt(_cursorIndexOfMaxAltitude);
        _item.setMaxAltitude(_tmpMaxAltitude);
        final int _tmpMinAltitude;
        _tmpMinAltitude = _cursor.getInt(_cursorIndexOfMinAltitude);
        _item.setMinAltitude(_tmpMinAltitude);
        final int _tmpAerobicEffect;
        _tmpAerobicEffect = _cursor.getInt(_cursorIndexOfAerobicEffect);
        _item.setAerobicEffect(_tmpAerobicEffect);
        final int _tmpAnaerobicEffect;
        _tmpAnaerobicEffect = _cursor.getInt(_cursorIndexOfAnaerobicEffect);
        _item.setAnaerobicEffect(_tmpAnaerobicEffect);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final int _tmpHrRecovery;
        _tmpHrRecovery = _cursor.getInt(_cursorIndexOfHrRecovery);
        _item.setHrRecovery(_tmpHrRecovery);
        final int _tmpVerSpeed;
        _tmpVerSpeed = _cursor.getInt(_cursorIndexOfVerSpeed);
        _item.setVerSpeed(_tmpVerSpeed);
        final int _tmpAvgHorSpeed;
        _tmpAvgHorSpeed = _cursor.getInt(_cursorIndexOfAvgHorSpeed);
        _item.setAvgHorSpeed(_tmpAvgHorSpeed);
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        final int _tmpRoundDistance;
        _tmpRoundDistance = _cursor.getInt(_cursorIndexOfRoundDistance);
        _item.setRoundDistance(_tmpRoundDistance);
        // sport_id and the three per-leg ids below are read as long. Numeric columns read as int
        // keep only what fits in an int.
        final long _tmpSport_id;
        _tmpSport_id = _cursor.getLong(_cursorIndexOfSport_id);
        _item.setSport_id(_tmpSport_id);
        final int _tmpLaps;
        _tmpLaps = _cursor.getInt(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final int _tmpSwolf;
        _tmpSwolf = _cursor.getInt(_cursorIndexOfSwolf);
        _item.setSwolf(_tmpSwolf);
        final int _tmpAvgStrokes;
        _tmpAvgStrokes = _cursor.getInt(_cursorIndexOfAvgStrokes);
        _item.setAvgStrokes(_tmpAvgStrokes);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpPoolLength;
        _tmpPoolLength = _cursor.getInt(_cursorIndexOfPoolLength);
        _item.setPoolLength(_tmpPoolLength);
        final int _tmpSwimDistance;
        _tmpSwimDistance = _cursor.getInt(_cursorIndexOfSwimDistance);
        _item.setSwimDistance(_tmpSwimDistance);
        final int _tmpSwimDuration;
        _tmpSwimDuration = _cursor.getInt(_cursorIndexOfSwimDuration);
        _item.setSwimDuration(_tmpSwimDuration);
        final int _tmpCycleDistance;
        _tmpCycleDistance = _cursor.getInt(_cursorIndexOfCycleDistance);
        _item.setCycleDistance(_tmpCycleDistance);
        final int _tmpCycleDuration;
        _tmpCycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.setCycleDuration(_tmpCycleDuration);
        final int _tmpRunDistance;
        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
        _item.setRunDistance(_tmpRunDistance);
        final int _tmpRunDuration;
        _tmpRunDuration = _cursor.getInt(_cursorIndexOfRunDuration);
        _item.setRunDuration(_tmpRunDuration);
        final int _tmpFirstTranDuration;
        _tmpFirstTranDuration = _cursor.getInt(_cursorIndexOfFirstTranDuration);
        _item.setFirstTranDuration(_tmpFirstTranDuration);
        final int _tmpSecondTranDuration;
        _tmpSecondTranDuration = _cursor.getInt(_cursorIndexOfSecondTranDuration);
        _item.setSecondTranDuration(_tmpSecondTranDuration);
        final long _tmpSwimSportId;
        _tmpSwimSportId = _cursor.getLong(_cursorIndexOfSwimSportId);
        _item.setSwimSportId(_tmpSwimSportId);
        final long _tmpCycleSportId;
        _tmpCycleSportId = _cursor.getLong(_cursorIndexOfCycleSportId);
        _item.setCycleSportId(_tmpCycleSportId);
        final long _tmpRunSportId;
        _tmpRunSportId = _cursor.getLong(_cursorIndexOfRunSportId);
        _item.setRunSportId(_tmpRunSportId);
        final int _tmpAnalysisStatus;
        _tmpAnalysisStatus = _cursor.getInt(_cursorIndexOfAnalysisStatus);
        _item.setAnalysisStatus(_tmpAnalysisStatus);
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        // The column isUpLoadStrava feeds setUpLoadStrava, and the setter name drops the "Is". The
        // column string and the setter must be renamed together, or this line stops compiling or
        // the lookup above throws.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        // The same pairing applies here: isUpLoadHealthConnect feeds setUpLoadHealthConnect.
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Once released, the statement goes back to the shared pool and may be reused by another
      // query. It must not be touched after this line.
      _statement.release();
    }
  }

  // Selects sport detail rows by sport times, sport type, mid and mac, and maps each row's
  // columns onto a SportDetailData.
  @Override
  public List<SportDetailData> query(long sportTimes, int type, int mid, String mac) {
    // Because the last condition is a plain equality, a null mac is bound as SQL NULL and "mac =
    // NULL" is never true. A null mac therefore always yields an empty list, never the rows whose
    // mac is NULL.
    final String _sql = "SELECT * FROM sportTable WHERE sportTimes = ? AND sportType = ? AND mid = ? AND mac = ?";
    // Takes a pooled statement sized for exactly four arguments, matching the four placeholders
    // above. Adding a condition to the SQL means raising this count and binding the new index too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // SQLite argument indices start at 1, not 0, and follow the order of the placeholders in _sql.
    // Reordering the WHERE clause without reordering these binds would compare each column against
    // the wrong value.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportTimes);
    _argIndex = 2;
    // type and mid are ints widened to long for binding. SQLite stores integers up to 64 bits, so
    // every int value is matched exactly.
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, mid);
    _argIndex = 4;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // Throws if this thread is inside a coroutine-based transaction, because this blocking read
    // would not take part in it. The query itself runs synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    // The result is read straight from the cursor without copying it first. It cannot be
    // cancelled, because no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and then reused for every row. Each
      // lookup throws if the name is absent from the result. Since the query is SELECT *, renaming
      // or dropping a column in sportTable fails here rather than silently filling defaults.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // The column is named sport_id, unlike the camel-case names around it, and maps to
      // setSport_id. Both spellings have to stay in step with SportDetailData.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is pre-sized to the row count so adding items never grows it. With no rows it is
      // empty, and the method never returns null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends when moveToNext returns false. The list keeps the cursor's row order, and this query
      // sets no ORDER BY.
      while (_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        final Long _tmpId;
        // id is the only numeric column read into a nullable Long, so its NULL is kept as null
        // rather than turned into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        // Text columns are checked for NULL first, so a stored NULL becomes a null field rather
        // than an exception or an empty string.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Primitive columns are read without an isNull check. A NULL stored in any of them reaches
        // the setter as whatever the cursor returns for NULL, which is 0 on the Android SQLite
        // cursor. So "missing" and "zero" cannot be told apart after this mapping.
        _item.setMid(_cursor.getInt(_cursorIndexOfMid));
        _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
        _item.setSportTimes(_cursor.getLong(_cursorIndexOfSportTimes));
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        _item.setSportType(_cursor.getInt(_cursorIndexOfSportType));
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfSpeed));
        _item.setMaxSpeed(_cursor.getDouble(_cursorIndexOfMaxSpeed));
        _item.setMinSpeed(_cursor.getDouble(_cursorIndexOfMinSpeed));
        _item.setCalorie(_cursor.getDouble(_cursorIndexOfCalorie));
        _item.setMaxPace(_cursor.getInt(_cursorIndexOfMaxPace));
        _item.setMinPace(_cursor.getInt(_cursorIndexOfMinPace));
        _item.setPace(_cursor.getInt(_cursorIndexOfPace));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setStepNumber(_cursor.getInt(_cursorIndexOfStepNumber));
        _item.setCadence(_cursor.getInt(_cursorIndexOfCadence));
        _item.setMaxCadence(_cursor.getInt(_cursorIndexOfMaxCadence));
        _item.setMinCadence(_cursor.getInt(_cursorIndexOfMinCadence));
        _item.setStride(_cursor.getInt(_cursorIndexOfStride));
        _item.setMaxStride(_cursor.getInt(_cursorIndexOfMaxStride));
        _item.setMinStride(_cursor.getInt(_cursorIndexOfMinStride));
        _item.setAltitude(_cursor.getInt(_cursorIndexOfAltitude));
        _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
        _item.setMinHeart(_cursor.getInt(_cursorIndexOfMinHeart));
        _item.setMaxHeart(_cursor.getInt(_cursorIndexOfMaxHeart));
        _item.setPauseTime(_cursor.getInt(_cursorIndexOfPauseTime));
        _item.setPauseNumber(_cursor.getInt(_cursorIndexOfPauseNumber));
        _item.setHasDetail(_cursor.getInt(_cursorIndexOfHasDetail));
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        // Flags are stored as integers and any non-zero value counts as true. For example, 1 or 2
        // gives true, and 0 gives false. A NULL is read as 0 and so becomes false.
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        _item.setFatloss(_cursor.getInt(_cursorIndexOfFatloss));
        _item.setRiseHeight(_cursor.getInt(_cursorIndexOfRiseHeight));
        _item.setDropHeight(_cursor.getInt(_cursorIndexOfDropHeight));
        _item.setUpDistance(_cursor.getInt(_cursorIndexOfUpDistance));
        _item.setMaxAltitude(_cursor.getInt(_cursorIndexOfMaxAltitude));
        _item.setMinAltitude(_cursor.getInt(_cursorIndexOfMinAltitude));
        _item.setAerobicEffect(_cursor.getInt(_cursorIndexOfAerobicEffect));
        _item.setAnaerobicEffect(_cursor.getInt(_cursorIndexOfAnaerobicEffect));
        _item.setRecoveryTime(_cursor.getInt(_cursorIndexOfRecoveryTime));
        _item.setHrRecovery(_cursor.getInt(_cursorIndexOfHrRecovery));
        _item.setVerSpeed(_cursor.getInt(_cursorIndexOfVerSpeed));
        _item.setAvgHorSpeed(_cursor.getInt(_cursorIndexOfAvgHorSpeed));
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        _item.setRoundDistance(_cursor.getInt(_cursorIndexOfRoundDistance));
        // This and the three per-sport ids below are read as long, so values beyond the int range
        // survive intact. The remaining counters are read as int and would wrap if stored larger.
        _item.setSport_id(_cursor.getLong(_cursorIndexOfSportId));
        _item.setLaps(_cursor.getInt(_cursorIndexOfLaps));
        _item.setSwolf(_cursor.getInt(_cursorIndexOfSwolf));
        _item.setAvgStrokes(_cursor.getInt(_cursorIndexOfAvgStrokes));
        _item.setSwimStyle(_cursor.getInt(_cursorIndexOfSwimStyle));
        _item.setPoolLength(_cursor.getInt(_cursorIndexOfPoolLength));
        _item.setSwimDistance(_cursor.getInt(_cursorIndexOfSwimDistance));
        _item.setSwimDuration(_cursor.getInt(_cursorIndexOfSwimDuration));
        _item.setCycleDistance(_cursor.getInt(_cursorIndexOfCycleDistance));
        _item.setCycleDuration(_cursor.getInt(_cursorIndexOfCycleDuration));
        _item.setRunDistance(_cursor.getInt(_cursorIndexOfRunDistance));
        _item.setRunDuration(_cursor.getInt(_cursorIndexOfRunDuration));
        _item.setFirstTranDuration(_cursor.getInt(_cursorIndexOfFirstTranDuration));
        _item.setSecondTranDuration(_cursor.getInt(_cursorIndexOfSecondTranDuration));
        _item.setSwimSportId(_cursor.getLong(_cursorIndexOfSwimSportId));
        _item.setCycleSportId(_cursor.getLong(_cursorIndexOfCycleSportId));
        _item.setRunSportId(_cursor.getLong(_cursorIndexOfRunSportId));
        _item.setAnalysisStatus(_cursor.getInt(_cursorIndexOfAnalysisStatus));
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        // The column is isUpLoadStrava but the setter drops the "is". The same pattern holds for
        // isUpLoadHealthConnect below.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception thrown while mapping. The cursor is closed first,
      // then the statement goes back to Room's shared pool. After this point _statement must not
      // be bound or read again, since another query may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SportDetailData> query(boolean upload, int stepLength, int duration) {
    // Both thresholds use '>', not '>='. For example, query(false, 100, 60) matches rows with
    // upload 0, stepNumber of at least 101 and duration of at least 61. Changing an operator
    // changes which sessions come back.
    final String _sql = "SELECT * FROM sportTable WHERE upload = ? AND stepNumber > ? AND duration > ?";
    // The argument count 3 must equal the number of '?' placeholders in the SQL. The statement
    // comes from a shared pool and is returned by release() in the finally block, so it must not
    // be kept after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind indexes are 1-based and follow the placeholder order in the SQL. Reordering the WHERE
    // clause without renumbering would compare the wrong values.
    int _argIndex = 1;
    // SQLite has no boolean type, so upload is stored as an integer. The flag is bound as 1 or 0
    // and must match exactly. A row whose upload holds some other nonzero value is never matched
    // here, even though the read below treats it as true.
    _statement.bindLong(_argIndex, upload ? 1L : 0L);
    _argIndex = 2;
    // This value is compared with the stepNumber column, not a stride column. The test is strictly
    // greater, so a caller passing 100 gets only rows with 101 or more steps. A row with exactly
    // 100 steps is left out.
    _statement.bindLong(_argIndex, stepLength);
    _argIndex = 3;
    _statement.bindLong(_argIndex, duration);
    // Room throws here if this blocking call runs inside a coroutine-based transaction. Mixing the
    // two could otherwise block the thread that holds that transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so rows are read lazily while it
    // stays open. null passes no cancellation signal, so the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, before the loop, rather than once per row.
      // getColumnIndexOrThrow throws if a name is absent from the result. A renamed or dropped
      // column in sportTable therefore fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      final int _cursorIndexOfSport_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is presized to the row count. When no row matches, the method returns an empty
      // list, never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        final Long _tmpId;
        // The id is boxed so a NULL can come back as null instead of 0. Keep this check if the
        // field stays a Long, because getLong alone would turn NULL into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Non-nullable numeric columns are read without an isNull check. On Android's SQLite
        // cursor, a NULL in these columns reads as 0 or 0.0 rather than throwing. A zero here
        // cannot tell "absent" from "zero".
        _item.setMid(_cursor.getInt(_cursorIndexOfMid));
        _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
        _item.setSportTimes(_cursor.getLong(_cursorIndexOfSportTimes));
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        _item.setSportType(_cursor.getInt(_cursorIndexOfSportType));
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfSpeed));
        _item.setMaxSpeed(_cursor.getDouble(_cursorIndexOfMaxSpeed));
        _item.setMinSpeed(_cursor.getDouble(_cursorIndexOfMinSpeed));
        _item.setCalorie(_cursor.getDouble(_cursorIndexOfCalorie));
        _item.setMaxPace(_cursor.getInt(_cursorIndexOfMaxPace));
        _item.setMinPace(_cursor.getInt(_cursorIndexOfMinPace));
        _item.setPace(_cursor.getInt(_cursorIndexOfPace));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setStepNumber(_cursor.getInt(_cursorIndexOfStepNumber));
        _item.setCadence(_cursor.getInt(_cursorIndexOfCadence));
        _item.setMaxCadence(_cursor.getInt(_cursorIndexOfMaxCadence));
        _item.setMinCadence(_cursor.getInt(_cursorIndexOfMinCadence));
        _item.setStride(_cursor.getInt(_cursorIndexOfStride));
        _item.setMaxStride(_cursor.getInt(_cursorIndexOfMaxStride));
        _item.setMinStride(_cursor.getInt(_cursorIndexOfMinStride));
        _item.setAltitude(_cursor.getInt(_cursorIndexOfAltitude));
        _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
        _item.setMinHeart(_cursor.getInt(_cursorIndexOfMinHeart));
        _item.setMaxHeart(_cursor.getInt(_cursorIndexOfMaxHeart));
        _item.setPauseTime(_cursor.getInt(_cursorIndexOfPauseTime));
        _item.setPauseNumber(_cursor.getInt(_cursorIndexOfPauseNumber));
        _item.setHasDetail(_cursor.getInt(_cursorIndexOfHasDetail));
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        // Any nonzero stored value reads as true and only 0 reads as false. A NULL also reads as
        // false, because getInt returns 0 for it.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_1 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        _item.setFatloss(_cursor.getInt(_cursorIndexOfFatloss));
        _item.setRiseHeight(_cursor.getInt(_cursorIndexOfRiseHeight));
        _item.setDropHeight(_cursor.getInt(_cursorIndexOfDropHeight));
        _item.setUpDistance(_cursor.getInt(_cursorIndexOfUpDistance));
        _item.setMaxAltitude(_cursor.getInt(_cursorIndexOfMaxAltitude));
        _item.setMinAltitude(_cursor.getInt(_cursorIndexOfMinAltitude));
        _item.setAerobicEffect(_cursor.getInt(_cursorIndexOfAerobicEffect));
        _item.setAnaerobicEffect(_cursor.getInt(_cursorIndexOfAnaerobicEffect));
        _item.setRecoveryTime(_cursor.getInt(_cursorIndexOfRecoveryTime));
        _item.setHrRecovery(_cursor.getInt(_cursorIndexOfHrRecovery));
        _item.setVerSpeed(_cursor.getInt(_cursorIndexOfVerSpeed));
        _item.setAvgHorSpeed(_cursor.getInt(_cursorIndexOfAvgHorSpeed));
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        _item.setRoundDistance(_cursor.getInt(_cursorIndexOfRoundDistance));
        // sport_id and the three per-discipline ids below are read as long, while the other
        // counters are read as int. Keep these as long so large ids are not cut down to 32 bits.
        _item.setSport_id(_cursor.getLong(_cursorIndexOfSport_id));
        _item.setLaps(_cursor.getInt(_cursorIndexOfLaps));
        _item.setSwolf(_cursor.getInt(_cursorIndexOfSwolf));
        _item.setAvgStrokes(_cursor.getInt(_cursorIndexOfAvgStrokes));
        _item.setSwimStyle(_cursor.getInt(_cursorIndexOfSwimStyle));
        _item.setPoolLength(_cursor.getInt(_cursorIndexOfPoolLength));
        _item.setSwimDistance(_cursor.getInt(_cursorIndexOfSwimDistance));
        _item.setSwimDuration(_cursor.getInt(_cursorIndexOfSwimDuration));
        _item.setCycleDistance(_cursor.getInt(_cursorIndexOfCycleDistance));
        _item.setCycleDuration(_cursor.getInt(_cursorIndexOfCycleDuration));
        _item.setRunDistance(_cursor.getInt(_cursorIndexOfRunDistance));
        _item.setRunDuration(_cursor.getInt(_cursorIndexOfRunDuration));
        _item.setFirstTranDuration(_cursor.getInt(_cursorIndexOfFirstTranDuration));
        _item.setSecondTranDuration(_cursor.getInt(_cursorIndexOfSecondTranDuration));
        _item.setSwimSportId(_cursor.getLong(_cursorIndexOfSwimSportId));
        _item.setCycleSportId(_cursor.getLong(_cursorIndexOfCycleSportId));
        _item.setRunSportId(_cursor.getLong(_cursorIndexOfRunSportId));
        _item.setAnalysisStatus(_cursor.getInt(_cursorIndexOfAnalysisStatus));
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_2 != 0;
        // The column is isUpLoadStrava but the setter is setUpLoadStrava. Renaming either one
        // means updating both names in this mapping.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_3 != 0;
        // The last flag is set before the add, so each item is fully filled when it enters the
        // list.
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps sit in finally. This
      // runs on every exit, including a missing-column exception from the index lookups. Releasing
      // first would return the pooled statement while its result is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the sport records with the given upload flag that last longer than the given duration.
  @Override
  public List<SportDetailData> query(boolean upload, final int duration) {
    // duration uses a strict comparison: passing 60 keeps a record of 61 and drops one of exactly
    // 60. SELECT * means the result columns follow the table layout, so each one is found by name
    // below rather than by position.
    final String _sql = "SELECT * FROM sportTable WHERE upload = ? AND duration > ?";
    // The argument count 2 must equal the number of ? placeholders in the SQL. The statement comes
    // from a shared pool and has to be released exactly once, which the finally block does; it
    // must not be used after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices start at 1 and follow the order of the ? marks in the SQL.
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 and matches only rows holding
    // exactly that value. The reads at the bottom of the loop count any non-zero as true, so a row
    // stored as 2 comes back with upload true but is never matched by upload = true.
    final int _tmp = upload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, duration);
    // This Room check throws if the blocking query is called from inside a suspending transaction,
    // whose connection this thread may not hold.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor backed by the live query instead of a copy in memory, and null means
    // no cancellation signal. The cursor must therefore stay open until every row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once, before the loop. A column missing from the table
      // throws IllegalArgumentException here, so the table and SportDetailData must be changed
      // together. The cursor and statement are still closed by the finally block when that
      // happens.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSportTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTimes");
      final int _cursorIndexOfDateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimes");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
      final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
      final int _cursorIndexOfStride = CursorUtil.getColumnIndexOrThrow(_cursor, "stride");
      final int _cursorIndexOfMaxStride = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStride");
      final int _cursorIndexOfMinStride = CursorUtil.getColumnIndexOrThrow(_cursor, "minStride");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfMinHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeart");
      final int _cursorIndexOfMaxHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeart");
      final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseTime");
      final int _cursorIndexOfPauseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseNumber");
      final int _cursorIndexOfHasDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetail");
      final int _cursorIndexOfAltitudeDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeDetails");
      final int _cursorIndexOfHeartDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "heartDetails");
      final int _cursorIndexOfStepFrequencyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencyDetails");
      final int _cursorIndexOfStrideDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "strideDetails");
      final int _cursorIndexOfPaceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paceDetails");
      final int _cursorIndexOfCalorieDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieDetails");
      final int _cursorIndexOfSpeedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDetails");
      final int _cursorIndexOfSportTrajectoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTrajectoryDetails");
      final int _cursorIndexOfStepDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "stepDetail");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfUploadAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAnalysis");
      final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
      final int _cursorIndexOfSportIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIconUrl");
      final int _cursorIndexOfHeartRateZoneArr = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZoneArr");
      final int _cursorIndexOfFatloss = CursorUtil.getColumnIndexOrThrow(_cursor, "fatloss");
      final int _cursorIndexOfRiseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "riseHeight");
      final int _cursorIndexOfDropHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dropHeight");
      final int _cursorIndexOfUpDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "upDistance");
      final int _cursorIndexOfMaxAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAltitude");
      final int _cursorIndexOfMinAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "minAltitude");
      final int _cursorIndexOfAerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "aerobicEffect");
      final int _cursorIndexOfAnaerobicEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "anaerobicEffect");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfHrRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "hrRecovery");
      final int _cursorIndexOfVerSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "verSpeed");
      final int _cursorIndexOfAvgHorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHorSpeed");
      final int _cursorIndexOfGpsMinuteArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsMinuteArr");
      final int _cursorIndexOfGpsRoundArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRoundArr");
      final int _cursorIndexOfGpsCoordinateArr = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsCoordinateArr");
      final int _cursorIndexOfRoundDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "roundDistance");
      // This column is named sport_id, unlike the camelCase names around it, and feeds
      // setSport_id. Renaming either the column or the field alone breaks this lookup.
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfSwolf = CursorUtil.getColumnIndexOrThrow(_cursor, "swolf");
      final int _cursorIndexOfAvgStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStrokes");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "poolLength");
      final int _cursorIndexOfSwimDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDistance");
      final int _cursorIndexOfSwimDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swimDuration");
      final int _cursorIndexOfCycleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDistance");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
      final int _cursorIndexOfRunDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "runDuration");
      final int _cursorIndexOfFirstTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTranDuration");
      final int _cursorIndexOfSecondTranDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTranDuration");
      final int _cursorIndexOfSwimSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSportId");
      final int _cursorIndexOfCycleSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleSportId");
      final int _cursorIndexOfRunSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "runSportId");
      final int _cursorIndexOfAnalysisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisStatus");
      final int _cursorIndexOfAnalysisResult = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisResult");
      final int _cursorIndexOfIsUpLoadStrava = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadStrava");
      final int _cursorIndexOfIsUpLoadHealthConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoadHealthConnect");
      // The list is sized to the row count. When no rows match, the method returns an empty list,
      // never null.
      final List<SportDetailData> _result = new ArrayList<SportDetailData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances to each row and ends
      // the loop after the last one.
      while(_cursor.moveToNext()) {
        final SportDetailData _item;
        _item = new SportDetailData();
        final Long _tmpId;
        // id is a nullable Long, so a NULL id stays null instead of turning into 0 like the
        // primitive columns.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMac;
        // Text columns keep null for NULL. The detail and array columns are passed through as the
        // stored string, and nothing here parses them.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        // Primitive columns are read without a null check, so a NULL stored here comes back as 0
        // (or 0.0 for the double columns) rather than failing. The same holds for the long id
        // columns further down.
        _item.setMid(_cursor.getInt(_cursorIndexOfMid));
        _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
        _item.setSportTimes(_cursor.getLong(_cursorIndexOfSportTimes));
        final String _tmpDateTimes;
        if (_cursor.isNull(_cursorIndexOfDateTimes)) {
          _tmpDateTimes = null;
        } else {
          _tmpDateTimes = _cursor.getString(_cursorIndexOfDateTimes);
        }
        _item.setDateTimes(_tmpDateTimes);
        _item.setSportType(_cursor.getInt(_cursorIndexOfSportType));
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfSpeed));
        _item.setMaxSpeed(_cursor.getDouble(_cursorIndexOfMaxSpeed));
        _item.setMinSpeed(_cursor.getDouble(_cursorIndexOfMinSpeed));
        _item.setCalorie(_cursor.getDouble(_cursorIndexOfCalorie));
        _item.setMaxPace(_cursor.getInt(_cursorIndexOfMaxPace));
        _item.setMinPace(_cursor.getInt(_cursorIndexOfMinPace));
        _item.setPace(_cursor.getInt(_cursorIndexOfPace));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setStepNumber(_cursor.getInt(_cursorIndexOfStepNumber));
        _item.setCadence(_cursor.getInt(_cursorIndexOfCadence));
        _item.setMaxCadence(_cursor.getInt(_cursorIndexOfMaxCadence));
        _item.setMinCadence(_cursor.getInt(_cursorIndexOfMinCadence));
        _item.setStride(_cursor.getInt(_cursorIndexOfStride));
        _item.setMaxStride(_cursor.getInt(_cursorIndexOfMaxStride));
        _item.setMinStride(_cursor.getInt(_cursorIndexOfMinStride));
        _item.setAltitude(_cursor.getInt(_cursorIndexOfAltitude));
        _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
        _item.setMinHeart(_cursor.getInt(_cursorIndexOfMinHeart));
        _item.setMaxHeart(_cursor.getInt(_cursorIndexOfMaxHeart));
        _item.setPauseTime(_cursor.getInt(_cursorIndexOfPauseTime));
        _item.setPauseNumber(_cursor.getInt(_cursorIndexOfPauseNumber));
        // hasDetail is kept as an int, not a boolean, so whatever value is stored passes through
        // unchanged.
        _item.setHasDetail(_cursor.getInt(_cursorIndexOfHasDetail));
        final String _tmpAltitudeDetails;
        if (_cursor.isNull(_cursorIndexOfAltitudeDetails)) {
          _tmpAltitudeDetails = null;
        } else {
          _tmpAltitudeDetails = _cursor.getString(_cursorIndexOfAltitudeDetails);
        }
        _item.setAltitudeDetails(_tmpAltitudeDetails);
        final String _tmpHeartDetails;
        if (_cursor.isNull(_cursorIndexOfHeartDetails)) {
          _tmpHeartDetails = null;
        } else {
          _tmpHeartDetails = _cursor.getString(_cursorIndexOfHeartDetails);
        }
        _item.setHeartDetails(_tmpHeartDetails);
        final String _tmpStepFrequencyDetails;
        if (_cursor.isNull(_cursorIndexOfStepFrequencyDetails)) {
          _tmpStepFrequencyDetails = null;
        } else {
          _tmpStepFrequencyDetails = _cursor.getString(_cursorIndexOfStepFrequencyDetails);
        }
        _item.setStepFrequencyDetails(_tmpStepFrequencyDetails);
        final String _tmpStrideDetails;
        if (_cursor.isNull(_cursorIndexOfStrideDetails)) {
          _tmpStrideDetails = null;
        } else {
          _tmpStrideDetails = _cursor.getString(_cursorIndexOfStrideDetails);
        }
        _item.setStrideDetails(_tmpStrideDetails);
        final String _tmpPaceDetails;
        if (_cursor.isNull(_cursorIndexOfPaceDetails)) {
          _tmpPaceDetails = null;
        } else {
          _tmpPaceDetails = _cursor.getString(_cursorIndexOfPaceDetails);
        }
        _item.setPaceDetails(_tmpPaceDetails);
        final String _tmpCalorieDetails;
        if (_cursor.isNull(_cursorIndexOfCalorieDetails)) {
          _tmpCalorieDetails = null;
        } else {
          _tmpCalorieDetails = _cursor.getString(_cursorIndexOfCalorieDetails);
        }
        _item.setCalorieDetails(_tmpCalorieDetails);
        final String _tmpSpeedDetails;
        if (_cursor.isNull(_cursorIndexOfSpeedDetails)) {
          _tmpSpeedDetails = null;
        } else {
          _tmpSpeedDetails = _cursor.getString(_cursorIndexOfSpeedDetails);
        }
        _item.setSpeedDetails(_tmpSpeedDetails);
        final String _tmpSportTrajectoryDetails;
        if (_cursor.isNull(_cursorIndexOfSportTrajectoryDetails)) {
          _tmpSportTrajectoryDetails = null;
        } else {
          _tmpSportTrajectoryDetails = _cursor.getString(_cursorIndexOfSportTrajectoryDetails);
        }
        _item.setSportTrajectoryDetails(_tmpSportTrajectoryDetails);
        final String _tmpStepDetail;
        if (_cursor.isNull(_cursorIndexOfStepDetail)) {
          _tmpStepDetail = null;
        } else {
          _tmpStepDetail = _cursor.getString(_cursorIndexOfStepDetail);
        }
        _item.setStepDetail(_tmpStepDetail);
        final boolean _tmpUpload;
        final int _tmp_1;
        // Stored as an integer: 0 maps to false and any other value maps to true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item.setUpload(_tmpUpload);
        final boolean _tmpUploadAnalysis;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploadAnalysis);
        _tmpUploadAnalysis = _tmp_2 != 0;
        _item.setUploadAnalysis(_tmpUploadAnalysis);
        final String _tmpSportIcon;
        if (_cursor.isNull(_cursorIndexOfSportIcon)) {
          _tmpSportIcon = null;
        } else {
          _tmpSportIcon = _cursor.getString(_cursorIndexOfSportIcon);
        }
        _item.setSportIcon(_tmpSportIcon);
        final String _tmpSportIconUrl;
        if (_cursor.isNull(_cursorIndexOfSportIconUrl)) {
          _tmpSportIconUrl = null;
        } else {
          _tmpSportIconUrl = _cursor.getString(_cursorIndexOfSportIconUrl);
        }
        _item.setSportIconUrl(_tmpSportIconUrl);
        final String _tmpHeartRateZoneArr;
        if (_cursor.isNull(_cursorIndexOfHeartRateZoneArr)) {
          _tmpHeartRateZoneArr = null;
        } else {
          _tmpHeartRateZoneArr = _cursor.getString(_cursorIndexOfHeartRateZoneArr);
        }
        _item.setHeartRateZoneArr(_tmpHeartRateZoneArr);
        _item.setFatloss(_cursor.getInt(_cursorIndexOfFatloss));
        _item.setRiseHeight(_cursor.getInt(_cursorIndexOfRiseHeight));
        _item.setDropHeight(_cursor.getInt(_cursorIndexOfDropHeight));
        _item.setUpDistance(_cursor.getInt(_cursorIndexOfUpDistance));
        _item.setMaxAltitude(_cursor.getInt(_cursorIndexOfMaxAltitude));
        _item.setMinAltitude(_cursor.getInt(_cursorIndexOfMinAltitude));
        _item.setAerobicEffect(_cursor.getInt(_cursorIndexOfAerobicEffect));
        _item.setAnaerobicEffect(_cursor.getInt(_cursorIndexOfAnaerobicEffect));
        _item.setRecoveryTime(_cursor.getInt(_cursorIndexOfRecoveryTime));
        _item.setHrRecovery(_cursor.getInt(_cursorIndexOfHrRecovery));
        _item.setVerSpeed(_cursor.getInt(_cursorIndexOfVerSpeed));
        _item.setAvgHorSpeed(_cursor.getInt(_cursorIndexOfAvgHorSpeed));
        final String _tmpGpsMinuteArr;
        if (_cursor.isNull(_cursorIndexOfGpsMinuteArr)) {
          _tmpGpsMinuteArr = null;
        } else {
          _tmpGpsMinuteArr = _cursor.getString(_cursorIndexOfGpsMinuteArr);
        }
        _item.setGpsMinuteArr(_tmpGpsMinuteArr);
        final String _tmpGpsRoundArr;
        if (_cursor.isNull(_cursorIndexOfGpsRoundArr)) {
          _tmpGpsRoundArr = null;
        } else {
          _tmpGpsRoundArr = _cursor.getString(_cursorIndexOfGpsRoundArr);
        }
        _item.setGpsRoundArr(_tmpGpsRoundArr);
        final String _tmpGpsCoordinateArr;
        if (_cursor.isNull(_cursorIndexOfGpsCoordinateArr)) {
          _tmpGpsCoordinateArr = null;
        } else {
          _tmpGpsCoordinateArr = _cursor.getString(_cursorIndexOfGpsCoordinateArr);
        }
        _item.setGpsCoordinateArr(_tmpGpsCoordinateArr);
        _item.setRoundDistance(_cursor.getInt(_cursorIndexOfRoundDistance));
        _item.setSport_id(_cursor.getLong(_cursorIndexOfSportId));
        _item.setLaps(_cursor.getInt(_cursorIndexOfLaps));
        _item.setSwolf(_cursor.getInt(_cursorIndexOfSwolf));
        _item.setAvgStrokes(_cursor.getInt(_cursorIndexOfAvgStrokes));
        _item.setSwimStyle(_cursor.getInt(_cursorIndexOfSwimStyle));
        _item.setPoolLength(_cursor.getInt(_cursorIndexOfPoolLength));
        _item.setSwimDistance(_cursor.getInt(_cursorIndexOfSwimDistance));
        _item.setSwimDuration(_cursor.getInt(_cursorIndexOfSwimDuration));
        _item.setCycleDistance(_cursor.getInt(_cursorIndexOfCycleDistance));
        _item.setCycleDuration(_cursor.getInt(_cursorIndexOfCycleDuration));
        _item.setRunDistance(_cursor.getInt(_cursorIndexOfRunDistance));
        _item.setRunDuration(_cursor.getInt(_cursorIndexOfRunDuration));
        _item.setFirstTranDuration(_cursor.getInt(_cursorIndexOfFirstTranDuration));
        _item.setSecondTranDuration(_cursor.getInt(_cursorIndexOfSecondTranDuration));
        _item.setSwimSportId(_cursor.getLong(_cursorIndexOfSwimSportId));
        _item.setCycleSportId(_cursor.getLong(_cursorIndexOfCycleSportId));
        _item.setRunSportId(_cursor.getLong(_cursorIndexOfRunSportId));
        _item.setAnalysisStatus(_cursor.getInt(_cursorIndexOfAnalysisStatus));
        final String _tmpAnalysisResult;
        if (_cursor.isNull(_cursorIndexOfAnalysisResult)) {
          _tmpAnalysisResult = null;
        } else {
          _tmpAnalysisResult = _cursor.getString(_cursorIndexOfAnalysisResult);
        }
        _item.setAnalysisResult(_tmpAnalysisResult);
        final boolean _tmpIsUpLoadStrava;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpLoadStrava);
        _tmpIsUpLoadStrava = _tmp_3 != 0;
        // The column isUpLoadStrava feeds setUpLoadStrava, whose name drops the is prefix.
        // isUpLoadHealthConnect below maps the same way, so renames must keep both names in step.
        _item.setUpLoadStrava(_tmpIsUpLoadStrava);
        final boolean _tmpIsUpLoadHealthConnect;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpLoadHealthConnect);
        _tmpIsUpLoadHealthConnect = _tmp_4 != 0;
        _item.setUpLoadHealthConnect(_tmpIsUpLoadHealthConnect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on return and on any exception. The cursor is closed before the statement goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
