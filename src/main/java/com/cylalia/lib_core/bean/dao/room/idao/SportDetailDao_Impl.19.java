package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylalia.lib_core.bean.dao.SportDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * Read side of SportDetailDao for sportTable. Each returned row becomes a fresh SportDetailData,
 * so callers may change the objects without touching the database.
 */
public final class SportDetailDao_Impl implements SportDetailDao {
  /**
   * The database every query here runs against. It is not reassigned after construction.
   */
  private final RoomDatabase __db;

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

}
