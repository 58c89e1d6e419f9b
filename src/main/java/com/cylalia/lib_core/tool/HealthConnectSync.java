/*
 * Turns stored workout entries (SportDetailData) into Health Connect records, and checks
 * availability and write permission before they are inserted. A single shared instance, created
 * lazily by getInstance, holds one HealthConnectManager and the fixed write-permission set that
 * every permission request and check uses. buildAllRecords walks a list of entries and hands each
 * to buildSportRecords, or to buildMergedSportRecords for combined type 193, which looks up its
 * linked legs by id in the same list. Callers get a launcher from registerPermissionLauncher, then
 * pass it to launchPermissionRequest; checkAvailability reads the SDK status on a pool thread and
 * reports on the UI thread. The built records go to insertRecords (or its alias syncRecords),
 * which passes them to the manager and hands back the stored ids.
 */
package com.cylalia.lib_core.tool;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.permission.HealthPermission;
import androidx.health.connect.client.records.DistanceRecord;
import androidx.health.connect.client.records.ElevationGainedRecord;
import androidx.health.connect.client.records.ExerciseLap;
import androidx.health.connect.client.records.ExerciseRoute;
import androidx.health.connect.client.records.ExerciseSessionRecord;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.records.SpeedRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord;
import androidx.health.connect.client.response.InsertRecordsResponse;
import androidx.health.connect.client.units.Energy;
import androidx.health.connect.client.units.Length;
import androidx.health.connect.client.units.Velocity;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.SportTypeBase;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.common.SportTypeMapper;
import com.cylalia.lib_core.common.health.HealthConnectManager;
import com.cylalia.lib_core.common.health.SportCodeMapper;

import kotlin.jvm.JvmClassMappingKt;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Every method works through the one HealthConnectManager made in the constructor and the
 * writePermissions set, so permission requests and later checks always cover the same record
 * types.
 */
public class HealthConnectSync {

    /**
     * Marked volatile so that with double-checked locking, another thread never sees a reference
     * to a half-built instance.
     */
    private static volatile HealthConnectSync instance;
    private HealthConnectManager healthConnectManager;
    private MyApp app;

    private String providerName = "GoogleHealthConnect";

    /**
     * HealthPermission.getWritePermission takes Kotlin class objects, so each Java record class is
     * wrapped into a KClass through JvmClassMappingKt.
     */
    private KClass sessionRecordType = JvmClassMappingKt.getKotlinClass(ExerciseSessionRecord.class);
    private KClass stepsRecordType = JvmClassMappingKt.getKotlinClass(StepsRecord.class);
    private KClass speedRecordType = JvmClassMappingKt.getKotlinClass(SpeedRecord.class);
    private KClass distanceRecordType = JvmClassMappingKt.getKotlinClass(DistanceRecord.class);
    private KClass caloriesRecordType = JvmClassMappingKt.getKotlinClass(TotalCaloriesBurnedRecord.class);
    private KClass heartRateRecordType = JvmClassMappingKt.getKotlinClass(HeartRateRecord.class);
    private KClass elevationRecordType = JvmClassMappingKt.getKotlinClass(ElevationGainedRecord.class);

    /**
     * Holds eight entries: seven write permissions derived from the record classes above, plus the
     * exercise-route write permission given as a literal string; this same set is both launched as
     * the request and checked afterwards.
     */
    private Set writePermissions = FixedSetUtils.of(
            HealthPermission.getWritePermission(sessionRecordType),
            HealthPermission.getWritePermission(stepsRecordType),
            HealthPermission.getWritePermission(speedRecordType),
            HealthPermission.getWritePermission(distanceRecordType),
            HealthPermission.getWritePermission(caloriesRecordType),
            HealthPermission.getWritePermission(heartRateRecordType),
            HealthPermission.getWritePermission(elevationRecordType),
            "android.permission.health.WRITE_EXERCISE_ROUTE"
    );

    /**
     * Private so that instances come only from getInstance; the manager is bound to the
     * application context, not to an activity.
     */
    private HealthConnectSync(MyApp app) {
        this.app = app;
        healthConnectManager = new HealthConnectManager(app);
    }

    /**
     * The unlocked null check skips synchronization once the instance exists; the second check
     * inside the lock stops two threads that both saw null from each building one.
     */
    public static HealthConnectSync getInstance() {
        if (instance == null) {
            synchronized (HealthConnectSync.class) {
                if (instance == null) {
                    instance = new HealthConnectSync(MyApp.getInstance());
                }
            }
        }
        return instance;
    }


    /**
     * Returns the raw status code, which handleSdkStatus compares with SDK_AVAILABLE; nothing here
     * starts a client.
     */
    public int getSdkStatus() {
        return HealthConnectClient.getSdkStatus(app);
    }

    /**
     * Linear search that returns the first entry with a matching id; a null list or an id of 0
     * returns null straight away, so 0 acts as "no linked entry".
     */
    public SportDetailData findSportById(List<SportDetailData> sportDetailDataList, long sportId) {
        if (sportDetailDataList == null || sportId == 0) {
            return null;
        }
        for (SportDetailData data : sportDetailDataList) {
            if (data.getSport_id() == sportId) {
                return data;
            }
        }
        return null;
    }

    /**
     * Builds every record for one entry with the same start, end, offset and metadata: the session
     * record comes first, then heart rate and speed, distance, steps, calories and elevation, each
     * added only when the sport type and data allow it.
     */
    public List<Record> buildSportRecords(SportDetailData data) {
        List<Record> records = new ArrayList<>();
        // All records of one entry share this client id, for example sport id 42 on device type 2
        // gives "42_2"; without a positive id, the start second is used instead, so start 1000
        // gives "t1000_2".
        String clientRecordId = data.getSport_id() > 0
                ? data.getSport_id() + "_" + data.getDeviceType()
                : "t" + data.getSportTimes() + "_" + data.getDeviceType();

        // sportType, the mapped type, picks which records and which speed formula apply below;
        // exerciseType is the Health Connect exercise code and exerciseTypeName becomes the
        // session's text label.
        int sportType = SportTypeMapper.getType(data.getSportType());
        int exerciseType = SportCodeMapper.toSportCode(SportTypeBase.fromVal(data.getSportType()));
        String exerciseTypeName = SportTypeManager.getInstance().lookupTypeName(data.getSportType());

        // getSportTimes is in epoch seconds and getDuration in seconds, so an entry starting at
        // 1000 with duration 600 spans 1000 to 1600.
        Instant startTime = Instant.ofEpochSecond(data.getSportTimes());
        Instant endTime = Instant.ofEpochSecond(data.getSportTimes() + data.getDuration());

        // The offset is taken for the present instant and used as both start and end offset of
        // every record built here.
        ZoneOffset offset = ZoneOffset.systemDefault().getRules().getOffset(Instant.now());
        // Manual-entry metadata carries the client id so all records from this entry share it.
        androidx.health.connect.client.records.metadata.Metadata metadata =
                androidx.health.connect.client.records.metadata.Metadata.manualEntry(clientRecordId);

        // Build exercise laps from gpsRoundArr
        List<ExerciseLap> exerciseLaps = new ArrayList<>();
        // Each comma-separated lap item needs at least 12 pipe-separated fields: field 0 is the
        // lap duration in seconds, field 11 the distance in hundredths of a metre, and field 3
        // must parse to a value above 0.
        String gpsRoundArr = data.getGpsRoundArr();
        if (!TextUtils.isEmpty(gpsRoundArr)) {
            String[] roundArr = gpsRoundArr.split(",");
            // Laps are placed back to back from the sport start, and each is cut at the sport end;
            // with start 1000, duration 600 and three 250-second laps, the laps are 1000-1250,
            // 1250-1500 and 1500-1600, and any further lap hits the break.
            long roundStartTime = data.getSportTimes();
            long totalEndTime = roundStartTime + data.getDuration();

            for (String item : roundArr) {
                try {
                    String[] roundDetail = item.split("\\|");
                    // Writing the test as not greater than 0 also rejects NaN; a field that does
                    // not parse throws and is handled by the catch below, which skips only that
                    // lap.
                    if (roundDetail.length < 12 || TextUtils.isEmpty(roundDetail[3]) || TextUtils.isEmpty(roundDetail[0]) || TextUtils.isEmpty(roundDetail[11]) || !(Double.parseDouble(roundDetail[3]) > 0)) {
                        continue;
                    }

                    long roundTime = Long.parseLong(roundDetail[0]);
                    // Converts hundredths to metres, so 12345 becomes 123.45 m, then clamps the
                    // value to the range 0 to 1,000,000.
                    double roundDistanceM = Long.parseLong(roundDetail[11]) / 100.0;
                    roundDistanceM = Math.max(0, roundDistanceM);
                    roundDistanceM = Math.min(roundDistanceM, 1_000_000.0);

                    if (roundStartTime < totalEndTime) {
                        long roundEndTime = roundStartTime + roundTime;
                        if (roundEndTime > totalEndTime) roundEndTime = totalEndTime;
                        exerciseLaps.add(new ExerciseLap(
                                Instant.ofEpochSecond(roundStartTime),
                                Instant.ofEpochSecond(roundEndTime),
                                Length.meters(roundDistanceM)
                        ));
                        roundStartTime = roundEndTime;
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    // A lap that fails to parse is dropped, and the lap cursor stays where it was,
                    // so the next lap starts where the last good one ended.
                    e.getMessage();
                }
            }
        }

        // Build exercise route locations
        ExerciseRoute exerciseRoute = null;
        List<ExerciseRoute.Location> locations = null;
        // The trajectory string is used when present; the GPS coordinate string is read only when
        // the trajectory string is empty.
        String sportTrajectoryDetails = data.getSportTrajectoryDetails();
        String gpsCoordinateArr = data.getGpsCoordinateArr();

        if (!TextUtils.isEmpty(sportTrajectoryDetails)) {
            String[] trajectoryDetailList = sportTrajectoryDetails.split(",");
            long curTmp = data.getSportTimes();
            long endDate = curTmp + data.getDuration();
            locations = new ArrayList<>();
            // Point times are not read from the data; they are spread evenly at duration divided
            // by the number of items, at least 1 second; for example, duration 600 with 4 items
            // gives 150, so points fall at 1150, 1300 and 1450, and the fourth would be at 1600,
            // which hits the break.
            long timeIdle = Math.max(1, data.getDuration() / trajectoryDetailList.length);
            for (String trajectoryDetail : trajectoryDetailList) {
                String[] trajectoryDetails = trajectoryDetail.split("\\|");
                // Short items are skipped before the clock advances, so they take no time slot,
                // while an item whose coordinates fail to parse below has already used one.
                if (trajectoryDetails.length < 4) continue;
                curTmp += timeIdle;
                // Stops once a time would reach the end second, so every point stays strictly
                // inside the session.
                if (curTmp > endDate - 1) break;
                double latitude;
                double longitude;
                try {
                    // In this format, fields 2 and 3 are already decimal degrees.
                    latitude = Double.parseDouble(trajectoryDetails[2]);
                    longitude = Double.parseDouble(trajectoryDetails[3]);
                } catch (NumberFormatException e) {
                    continue;
                }
                ExerciseRoute.Location location = new ExerciseRoute.Location(
                        Instant.ofEpochSecond(curTmp),
                        latitude,
                        longitude,
                        null,
                        null,
                        null
                );
                locations.add(location);
            }
        } else if (!TextUtils.isEmpty(gpsCoordinateArr)) {
            // Here field 0 is a relative timestamp used only to put the items in order; fields 1
            // and 2 are integers scaled by one million, so 31234567 becomes 31.234567 degrees.
            String[] gpsCoordinateDetailList = gpsCoordinateArr.split(",");
            // Sort by relative timestamp so points are in chronological order
            Arrays.sort(gpsCoordinateDetailList, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return Long.compare(parseSortKey(a), parseSortKey(b));
                }
                // An item with no usable numeric key sorts as Long.MAX_VALUE, which puts it after
                // all keyed items instead of making the sort throw.
                private long parseSortKey(String item) {
                    if (item == null || item.isEmpty()) return Long.MAX_VALUE;
                    String[] parts = item.split("\\|");
                    if (parts.length < 1 || parts[0].isEmpty()) return Long.MAX_VALUE;
                    try { return Long.parseLong(parts[0]); } catch (NumberFormatException e) { return Long.MAX_VALUE; }
                }
            });
            long curTmp = data.getSportTimes();
            long endDate = curTmp + data.getDuration();
            locations = new ArrayList<>();
            // Times are spread evenly over the duration as in the trajectory branch, not taken
            // from the sorted keys.
            long timeIdle = Math.max(1, data.getDuration() / gpsCoordinateDetailList.length);
            for (String gpsCoordinateDetail : gpsCoordinateDetailList) {
                try {
                    String[] gpsCoordinateDetails = gpsCoordinateDetail.split("\\|");
                    if (gpsCoordinateDetails.length < 3 || TextUtils.isEmpty(gpsCoordinateDetails[1]) || TextUtils.isEmpty(gpsCoordinateDetails[2]))
                        continue;
                    // The clock advances before the coordinates are parsed, so an item with
                    // non-numeric coordinates still uses up its time slot.
                    curTmp += timeIdle;
                    if (curTmp > endDate - 1) break;
                    double latitude = Long.parseLong(gpsCoordinateDetails[1]) / 1e6;
                    double longitude = Long.parseLong(gpsCoordinateDetails[2]) / 1e6;
                    ExerciseRoute.Location location = new ExerciseRoute.Location(
                            Instant.ofEpochSecond(curTmp),
                            latitude,
                            longitude,
                            null,
                            null,
                            null
                    );
                    locations.add(location);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        // A route is built only from two or more points; if the ExerciseRoute constructor throws,
        // the session is written with no route at all.
        if (locations != null && locations.size() >= 2) {
            try {
                exerciseRoute = new ExerciseRoute(locations);
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // The session takes the type name and an empty string as its text fields, an empty segment
        // list, the laps built above (possibly empty) and the route (possibly null).
        records.add(new ExerciseSessionRecord(
                startTime, offset, endTime, offset, metadata,
                exerciseType,
                exerciseTypeName,
                "",
                Collections.emptyList(),
                exerciseLaps,
                exerciseRoute
        ));

        // Heart rate and speed from gpsMinuteArr
        float maxSpeed = 0;
        float minSpeed = 0;
        int maxHeartRate = 0;
        int minHeartRate = 0;
        String gpsMinuteArr = data.getGpsMinuteArr();
        // Minute entries are read only for device type 2; for other devices, only the
        // single-sample fallbacks below can supply heart rate and speed.
        if (!TextUtils.isEmpty(gpsMinuteArr) && data.getDeviceType() == 2) {
            List<HeartRateRecord.Sample> heartRateSamples = new ArrayList<>();
            List<SpeedRecord.Sample> speedSamples = new ArrayList<>();

            String[] gpsMinuteDetailList = gpsMinuteArr.split(",");
            // Entries with no pipe or an empty key sort after the keyed ones, and a key that fails
            // to parse compares as equal.
            Arrays.sort(gpsMinuteDetailList, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    try {
                        String timeStampStrA = a.contains("|") ? a.split("\\|")[0] : "";
                        String timeStampStrB = b.contains("|") ? b.split("\\|")[0] : "";
                        if (timeStampStrA.isEmpty() && timeStampStrB.isEmpty()) return 0;
                        if (timeStampStrA.isEmpty()) return 1;
                        if (timeStampStrB.isEmpty()) return -1;
                        return Long.compare(Long.parseLong(timeStampStrA), Long.parseLong(timeStampStrB));
                    } catch (Exception e) {
                        return 0;
                    }
                }
            });
            long sportStart = data.getSportTimes();
            for (String gpsMinuteDetail : gpsMinuteDetailList) {
                try {
                    String[] gpsMinuteDetails = gpsMinuteDetail.split("\\|");
                    // An entry needs five non-empty fields: field 0 is seconds from the sport
                    // start, field 1 the heart rate, field 3 the raw speed, and fields 2 and 4
                    // only have to be integers.
                    if (gpsMinuteDetails.length < 5 || TextUtils.isEmpty(gpsMinuteDetails[0])) {
                        continue;
                    }
                    if (TextUtils.isEmpty(gpsMinuteDetails[1]) || TextUtils.isEmpty(gpsMinuteDetails[2]))
                        continue;
                    if (TextUtils.isEmpty(gpsMinuteDetails[3]) || TextUtils.isEmpty(gpsMinuteDetails[4]))
                        continue;

                    // Unlike the route points, minute samples use their own timestamps: start 1000
                    // and field 0 equal to 60 give a sample at 1060.
                    long curTmp = sportStart + Long.parseLong(gpsMinuteDetails[0]);
                    long timestamp = Long.parseLong(gpsMinuteDetails[0]);
                    int heartRate = Integer.parseInt(gpsMinuteDetails[1]);
                    // The parsed value is thrown away; the parse is there so that a non-integer
                    // field throws and the whole entry is skipped by the catch.
                    Integer.parseInt(gpsMinuteDetails[2]);
                    float speedValue = Integer.parseInt(gpsMinuteDetails[3]);
                    Integer.parseInt(gpsMinuteDetails[4]);
                    // A malformed sixth field does not discard the sample
                    try {
                        if (gpsMinuteDetails.length > 5 && !TextUtils.isEmpty(gpsMinuteDetails[5])) {
                            long statusBitMap = Long.parseLong(gpsMinuteDetails[5]);
                        }
                    } catch (Exception ignored) {
                    }

                    float gpsSpeed = 0;
                    // For types 3, 5 and 7, the raw value is tenths, so 125 gives 12.5; type 4
                    // then divides by 1000 as well, giving 0.0125. Other types treat the raw value
                    // as a divisor: 60 / raw, so 6 gives 10, while type 6 uses 360 / raw, so 36
                    // gives 10. A raw 0 always gives 0, and the result is stored as km/h.
                    if (sportType == 4 || sportType == 3 || sportType == 5 || sportType == 7) {
                        gpsSpeed = speedValue / 10;
                        if (sportType == 4) gpsSpeed = gpsSpeed / 1000;
                    } else {
                        if (sportType == 6) {
                            gpsSpeed = 360;
                            if (speedValue == 0) gpsSpeed = 60;
                        } else {
                            gpsSpeed = 60;
                        }
                        gpsSpeed = speedValue == 0 ? 0 : gpsSpeed / speedValue;
                    }
                    // Only positive heart rates become samples, capped at 300.
                    if (heartRate > 0) {
                        heartRate = Math.min(300, heartRate);
                        heartRateSamples.add(new HeartRateRecord.Sample(Instant.ofEpochSecond(curTmp), heartRate));
                    }
                    // Only positive speeds become samples; the clamp holds them at 1,000,000 at
                    // most.
                    if (gpsSpeed > 0) {
                        gpsSpeed = Math.min(1_000_000, Math.max(0, gpsSpeed));
                        speedSamples.add(new SpeedRecord.Sample(Instant.ofEpochSecond(curTmp), Velocity.kilometersPerHour(gpsSpeed)));
                    }
                    maxHeartRate = Math.max(heartRate, maxHeartRate);
                    maxSpeed = Math.max(gpsSpeed, maxSpeed);
                    minHeartRate = Math.min(heartRate, minHeartRate);
                    minSpeed = Math.min(gpsSpeed, minSpeed);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // Once minute data has been read, a heart-rate record is added even if no sample
            // passed the checks, while the speed record is limited to types below 8.
            records.add(new HeartRateRecord(startTime, offset, endTime, offset, heartRateSamples, metadata));
            if (sportType < 8) {
                records.add(new SpeedRecord(startTime, offset, endTime, offset, speedSamples, metadata));
            }
        }

        // When the minute data gave no nonzero heart rate, or was not read, the entry's summary
        // heart rate becomes one sample at the session start.
        if (data.getHeart() != 0 && minHeartRate == 0 && maxHeartRate == 0) {
            records.add(new HeartRateRecord(startTime, offset, endTime, offset,
                    ListUtils.of(new HeartRateRecord.Sample(Instant.ofEpochSecond(data.getSportTimes()), data.getHeart())), metadata));
        }
        // In the same way, the summary speed becomes one km/h sample at the start when no nonzero
        // minute speed was seen.
        if (data.getSpeed() != 0 && minSpeed == 0 && maxSpeed == 0) {
            records.add(new SpeedRecord(startTime, offset, endTime, offset,
                    ListUtils.of(new SpeedRecord.Sample(Instant.ofEpochSecond(data.getSportTimes()), Velocity.kilometersPerHour(data.getSpeed()))), metadata));
        }

        // Distance is added for types up to 7 and taken as metres from getDistance.
        if (sportType <= 7) {
            records.add(new DistanceRecord(startTime, offset, endTime, offset,
                    Length.meters(data.getDistance()), metadata));
        }

        // Steps are added only for types 1, 2, 4 and 5, and only when the count is positive.
        if (sportType == 1 || sportType == 2 || sportType == 4 || sportType == 5) {
            if (data.getStepNumber() > 0) {
                records.add(new StepsRecord(startTime, offset, endTime, offset,
                        data.getStepNumber(), metadata));
            }
        }

        // Calories are added for every entry, as kilocalories from getCalorie.
        records.add(new TotalCaloriesBurnedRecord(startTime, offset, endTime, offset,
                Energy.kilocalories(data.getCalorie()), metadata));

        // Elevation gain is added for types 3, 4, 7 and 8, as metres from getRiseHeight.
        if (sportType == 3 || sportType == 4 || sportType == 7 || sportType == 8) {
            records.add(new ElevationGainedRecord(startTime, offset, endTime, offset,
                    Length.meters(data.getRiseHeight()), metadata));
        }

        return records;
    }

    /**
     * Builds records for a combined entry whose swim, cycle and run legs are separate entries in
     * the same list, linked by id; it writes one session with a route stitched from the legs, plus
     * distance, calories and maybe steps, but no laps, heart rate, speed or elevation.
     */
    public List<Record> buildMergedSportRecords(SportDetailData sport, List<SportDetailData> sportDetailDataList) {
        List<Record> records = new ArrayList<>();
        String clientRecordId = sport.getSport_id() > 0
                ? sport.getSport_id() + "_" + sport.getDeviceType()
                : "t" + sport.getSportTimes() + "_" + sport.getDeviceType();

        int exerciseType = SportCodeMapper.toSportCode(SportTypeBase.fromVal(sport.getSportType()));
        String exerciseTypeName = SportTypeManager.getInstance().lookupTypeName(sport.getSportType());
        Instant startTime = Instant.ofEpochSecond(sport.getSportTimes());
        Instant endTime = Instant.ofEpochSecond(sport.getSportTimes() + sport.getDuration());

        ZoneOffset offset = ZoneOffset.systemDefault().getRules().getOffset(Instant.now());
        androidx.health.connect.client.records.metadata.Metadata metadata =
                androidx.health.connect.client.records.metadata.Metadata.manualEntry(clientRecordId);

        // An id of 0, or one with no match in the list, makes findSportById return null, and that
        // leg is left out.
        long swimSportId = sport.getSwimSportId();
        long cycleSportId = sport.getCycleSportId();
        long runSportId = sport.getRunSportId();

        SportDetailData swimSport = findSportById(sportDetailDataList, swimSportId);
        SportDetailData cycleSport = findSportById(sportDetailDataList, cycleSportId);
        SportDetailData runSport = findSportById(sportDetailDataList, runSportId);

        List<SportDetailData> subSports = new ArrayList<>();
        if (swimSport != null) subSports.add(swimSport);
        if (cycleSport != null) subSports.add(cycleSport);
        if (runSport != null) subSports.add(runSport);
        // Legs are ordered by start time so their route points are added in time order, whatever
        // order the three ids were read in.
        subSports.sort(Comparator.comparingLong(SportDetailData::getSportTimes));

        List<ExerciseRoute.Location> locations = new ArrayList<>();

        if (!subSports.isEmpty()) {
            for (SportDetailData subSport : subSports) {
                String gpsCoordinateArr = subSport.getGpsCoordinateArr();
                if (!TextUtils.isEmpty(gpsCoordinateArr)) {
                    String[] gpsCoordinateList = gpsCoordinateArr.split(",");
                    Arrays.sort(gpsCoordinateList, new Comparator<String>() {
                        @Override
                        public int compare(String a, String b) {
                            return Long.compare(parseSortKey(a), parseSortKey(b));
                        }
                        private long parseSortKey(String item) {
                            if (item == null || item.isEmpty()) return Long.MAX_VALUE;
                            String[] parts = item.split("\\|");
                            if (parts.length < 1 || parts[0].isEmpty()) return Long.MAX_VALUE;
                            try { return Long.parseLong(parts[0]); } catch (NumberFormatException e) { return Long.MAX_VALUE; }
                        }
                    });
                    // Timestamps are spread over each leg's own duration, starting from the leg's
                    // start and kept within the combined sport's time range.
                    long curTmp = Math.max(sport.getSportTimes(), subSport.getSportTimes());
                    // Each leg's points are spread over that leg's own time span, cut to the
                    // combined entry's span; for example, combined 1000-4000 and leg 2000-3000
                    // with 5 points give a step of 200, points at 2200, 2400, 2600 and 2800, and
                    // the fifth would be at 3000, which hits the break.
                    long endDate = Math.min(subSport.getSportTimes() + subSport.getDuration(), sport.getSportTimes() + sport.getDuration());
                    long timeIdle = Math.max(1, subSport.getDuration() / gpsCoordinateList.length);
                    for (String gpsCoordinate : gpsCoordinateList) {
                        try {
                            String[] gpsCoordinates = gpsCoordinate.split("\\|");
                            if (gpsCoordinates.length < 3 || TextUtils.isEmpty(gpsCoordinates[1]) || TextUtils.isEmpty(gpsCoordinates[2]))
                                continue;
                            curTmp += timeIdle;
                            if (curTmp > endDate - 1) break;
                            double latitude = Long.parseLong(gpsCoordinates[1]) / 1e6;
                            double longitude = Long.parseLong(gpsCoordinates[2]) / 1e6;
                            // This path drops points outside the valid latitude and longitude
                            // ranges, and dropped points have still used their time slot.
                            if (latitude < -90.0 || latitude > 90.0) continue;
                            if (longitude < -180.0 || longitude > 180.0) continue;
                            locations.add(new ExerciseRoute.Location(Instant.ofEpochSecond(curTmp), latitude, longitude, null, null, null));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            }
        }

        ExerciseRoute exerciseRoute = null;
        // As for single entries, the route needs at least two points, and a constructor failure
        // leaves it null.
        if (locations.size() >= 2) {
            try { exerciseRoute = new ExerciseRoute(locations); } catch (Exception e) { e.getMessage(); }
        }

        // The combined session gets empty segment and lap lists; only the route comes from the
        // legs.
        records.add(new ExerciseSessionRecord(
                startTime, offset, endTime, offset, metadata, exerciseType, exerciseTypeName, "",
                Collections.emptyList(), Collections.emptyList(), exerciseRoute
        ));
        // Distance and calories come from the combined entry itself, not summed from the legs.
        records.add(new DistanceRecord(startTime, offset, endTime, offset,
                Length.meters(sport.getDistance()), metadata));
        // The step count written is the run leg's, but the test requires a positive count on the
        // combined entry as well as a found run leg.
        if (runSport != null && sport.getStepNumber() > 0) {
            records.add(new StepsRecord(startTime, offset, endTime, offset,
                    runSport.getStepNumber(), metadata));
        }
        records.add(new TotalCaloriesBurnedRecord(startTime, offset, endTime, offset,
                Energy.kilocalories(sport.getCalorie()), metadata));

        return records;
    }

    /**
     * Entries with device type -1 are skipped; type 193 goes through the merged builder, and every
     * other entry is built alone, including leg entries that a combined entry in the same list
     * also reads.
     */
    public List<Record> buildAllRecords(List<SportDetailData> sportDetailDataList) {
        List<Record> records = new ArrayList<>();
        if (sportDetailDataList != null) {
            for (SportDetailData sport : sportDetailDataList) {
                if (sport.getDeviceType() == -1) continue;
                if (sport.getSportType() == 193) {
                    records.addAll(buildMergedSportRecords(sport, sportDetailDataList));
                } else {
                    records.addAll(buildSportRecords(sport));
                }
            }
        }
        return records;
    }

    /**
     * Launches the request with the full writePermissions set; the launcher must come from
     * registerPermissionLauncher so its result reaches requestPermissions.
     */
    public void launchPermissionRequest(ActivityResultLauncher permissionLauncher) {
        permissionLauncher.launch(writePermissions);
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity is started, so
     * callers need to do this early, for example during creation.
     */
    public ActivityResultLauncher registerPermissionLauncher(
            AppCompatActivity activity, final PermissionResultCallback callback) {
        return activity.registerForActivityResult(
                healthConnectManager.createPermissionContract(),
                (Set<String> grantedPermissions) -> {
                    requestPermissions(callback, grantedPermissions);
                });
    }

    /**
     * The outcome is decided by asking the manager about writePermissions again, not by reading
     * the granted set passed in; if that call throws, the callback gets false.
     */
    private void requestPermissions(final PermissionResultCallback callback,
                                      Set<String> grantedPermissions) {
        try {
            healthConnectManager.checkPermissions(writePermissions, (Function1<Boolean, Unit>) success -> {
                if (callback != null) callback.onResult(success);
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            if (callback != null) callback.onResult(false);
        }
    }

    /**
     * getSdkStatus runs on the shared pool, and its result is then handled on the UI thread
     * through checkSdkStatus.
     */
    public void checkAvailability(final PermissionResultCallback callback) {
        AppUtils.threadPool.execute(() -> {
            checkSdkStatus(callback);
        });
    }

    private void checkSdkStatus(final PermissionResultCallback callback) {
        final int status = getSdkStatus();
        AppUtils.runOnUiThread(() -> handleSdkStatus(status, callback));
    }

    /**
     * Only SDK_AVAILABLE goes on to the permission check; any other status reports false without
     * asking the manager.
     */
    private void handleSdkStatus(int status, final PermissionResultCallback callback) {
        if (status == androidx.health.connect.client.HealthConnectClient.SDK_AVAILABLE) {
            try {
                healthConnectManager.checkPermissions(writePermissions, (Function1<Boolean, Unit>) isGranted -> {
                    if (callback != null) callback.onResult(isGranted);
                    return Unit.INSTANCE;
                });
            } catch (Exception e) {
                if (callback != null) callback.onResult(false);
            }
        } else {
            if (callback != null) callback.onResult(false);
        }
    }

    /**
     * The callback fires only when the response holds at least one id; an empty id list means it
     * is never called.
     */
    public void insertRecords(List<Record> records, final RecordIdsCallback callback) {
        healthConnectManager.insertRecords(records, (Function1<InsertRecordsResponse, Unit>) response -> {
            List<String> recordIds = response.getRecordIdsList();
            if (!recordIds.isEmpty() && callback != null) {
                callback.onResult(recordIds);
            }
            return Unit.INSTANCE;
        });
    }

    public interface PermissionResultCallback {
        void onResult(boolean granted);
    }

    public interface RecordIdsCallback {
        void onResult(List<String> recordIds);
    }

    /**
     * Same as checkAvailability: checks SDK status first, then write permission.
     */
    public void checkAuthorized(PermissionResultCallback callback) {
        checkAvailability(callback);
    }

    /**
     * Also an alias of checkAvailability, so the callback gets true only when the SDK is available
     * and the write permissions are held.
     */
    public void runWhenReady(PermissionResultCallback callback) {
        checkAvailability(callback);
    }

    /**
     * An alias of insertRecords, with the same rule that the callback does not fire when no ids
     * come back.
     */
    public void syncRecords(List<Record> records, RecordIdsCallback callback) {
        insertRecords(records, callback);
    }
}
