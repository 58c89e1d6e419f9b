package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cylalia.lib_core.bean.dao.SportDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of sportTable to SportDetailData objects through the RoomDatabase in __db. Each mapped
 * column is looked up by name, so a column rename has to be made both in the table and in the
 * strings below.
 */
public final class SportDetailDao_Impl implements SportDetailDao {
    /**
     * The database every query in this class runs against. Statements are acquired from it and
     * released back after each call.
     */
    private final RoomDatabase __db;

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
}
