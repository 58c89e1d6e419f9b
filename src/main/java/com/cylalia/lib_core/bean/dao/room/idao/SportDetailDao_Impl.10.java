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
 * Room DAO implementation for sport records; query results are mapped
 * column by column onto SportDetailData.
 */
public final class SportDetailDao_Impl implements SportDetailDao {
  /**
   * The database every query here runs against. Each cursor opened on it is closed in the method's
   * finally block.
   */
  private final RoomDatabase __db;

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
}
