package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylalia.lib_core.bean.dao.SportDetailData;

/**
 * This class reads rows of sportTable into SportDetailData objects, mapping every column by name
 * onto the matching setter.
 */
public final class SportDetailDao_Impl implements SportDetailDao {
  /**
   * All queries in this class run against this database.
   */
  private final RoomDatabase __db;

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

}
