/*
 * Builds a FIT activity file from one recorded workout and sends it as a multipart upload to
 * Strava's uploads API, reporting the outcome through UploadCallback. uploadSportToStrava splits
 * the comma-separated, pipe-delimited coordinate, per-minute and per-round strings from
 * SportDetailData. It turns them into record and lap messages through buildInterpolatedRecords,
 * buildRecordMessages or buildLapMessages, then surrounds them with timer start and stop events,
 * one session and one activity message. encodeFitFile writes that list to a file, and mapSportType
 * supplies the session's sport pair. The static disposables container holds each upload's
 * subscription from the request until its response or error arrives.
 */
package com.cylalia.lib_core.tool;

import android.os.Environment;
import android.text.TextUtils;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.DisplayMeasure;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventType;
import com.garmin.fit.File;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.Mesg;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.garmin.fit.SubSport;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.SportTypeBase;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.common.SportTypeMapper;
import com.cylalia.lib_core.http.Api;
import com.cylalia.lib_core.http.ApiRetrofit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * FIT 文件编码与 Strava 文件上传工具类。
 */
public abstract class FitUploadHelper {

    /** Strava 上传回调 */
    public interface UploadCallback {
        /**
         * Called with the response body when the upload response is successful (a 2xx status).
         */
        void success(ResponseBody body);
        /**
         * Called when the upload response has HTTP status 401.
         */
        void tokenExpired();
        /**
         * Receives "error " plus the status for any other status, the throwable's message on a
         * request error, or a fixed text when the FIT file could not be written.
         */
        void fail(String message);
    }

    /**
     * Every upload subscription is added to this one shared container and removed from it once
     * the upload finishes.
     */
    private static CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 编码 FIT 文件（ACTIVITY 类型）。
     */
    public static String encodeFitFile(List<Mesg> messages, String filePath, com.garmin.fit.DateTime dateTime) {
        File fit = File.ACTIVITY;
        // A fresh random int becomes the file-id serial number, so two encodes of the same workout
        // carry different serials; a negative int stays negative after the cast to long.
        int sourceType = new Random().nextInt();
        com.garmin.fit.FileIdMesg fileIdMsg = new com.garmin.fit.FileIdMesg();
        fileIdMsg.setType(fit);
        fileIdMsg.setManufacturer(255);
        fileIdMsg.setProduct(0);
        fileIdMsg.setProductName("WearPro");
        fileIdMsg.setTimeCreated(dateTime);
        fileIdMsg.setSerialNumber((long) sourceType);

        com.garmin.fit.FileEncoder encoder;
        try {
            // Opening the encoder targets the given path; if that throws, null is returned before
            // anything is written, and the caller treats null as an encoding failure.
            encoder = new com.garmin.fit.FileEncoder(new java.io.File(filePath), Fit.ProtocolVersion.V2_0);
        } catch (FitRuntimeException e) {
            System.err.println("Error opening file " + filePath);
            e.printStackTrace();
            return null;
        }

        // The file-id message is written before any caller message, and the caller's messages then
        // go out in list order, so the list's order is the file's order.
        encoder.write(fileIdMsg);

        for (Mesg message : messages) {
            encoder.write(message);
        }

        try {
            // Closing completes the file; a failure here also returns null, so the caller skips
            // the upload.
            encoder.close();
        } catch (FitRuntimeException e) {
            System.err.println("Error closing encode.");
            e.printStackTrace();
            return null;
        }

        System.out.println("Encoded FIT Activity file " + filePath);
        // On success the same path that was passed in is returned, not a new one.
        return filePath;
    }

    /**
     * 将运动数据上传到 Strava。
     *
     * @param token    OAuth access token
     * @param data     运动详细数据
     * @param callback 上传结果回调
     */
    public static void uploadSportToStrava(String token, SportDetailData data, UploadCallback callback) {
        // getSportTimes is used as epoch seconds; the 1000L factor makes the millisecond product a
        // long. The same conversion recurs for every timestamp below.
        com.garmin.fit.DateTime startDate = new com.garmin.fit.DateTime(new Date(data.getSportTimes() * 1000L));

        String rawGpsCoordinateArr = data.getGpsCoordinateArr();
        String rawGpsMinuteArr = data.getGpsMinuteArr();
        String rawGpsRoundArr = data.getGpsRoundArr();

        String[] gpsCoordinates = new String[0];
        String[] gpsMinutes = new String[0];
        String[] gpsRounds = new String[0];

        // Each coordinate entry has a numeric time key in field 0 and is sorted on it as a number,
        // so "10|…" lands after "9|…"; a non-numeric key throws NumberFormatException out of this
        // method and nothing is uploaded.
        if (!TextUtils.isEmpty(rawGpsCoordinateArr)) {
            gpsCoordinates = rawGpsCoordinateArr.split(",");
            Arrays.sort(gpsCoordinates, (a, b) -> {
                long t1 = Long.parseLong(a.split("\\|")[0]);
                long t2 = Long.parseLong(b.split("\\|")[0]);
                return Long.compare(t1, t2);
            });
        }
        // Minute entries are sorted by field 0 the same way; round entries below keep their stored
        // order.
        if (!TextUtils.isEmpty(rawGpsMinuteArr)) {
            gpsMinutes = rawGpsMinuteArr.split(",");
            Arrays.sort(gpsMinutes, (a, b) -> {
                long t1 = Long.parseLong(a.split("\\|")[0]);
                long t2 = Long.parseLong(b.split("\\|")[0]);
                return Long.compare(t1, t2);
            });
        }
        if (!TextUtils.isEmpty(rawGpsRoundArr)) {
            gpsRounds = rawGpsRoundArr.split(",");
        }

        // The type chooses the session's FIT sport pair and, for pool swimming, the extra pool
        // fields.
        SportTypeBase type = SportTypeBase.fromVal(data.getSportType());
        Pair<Sport, SubSport> pair = mapSportType(type);
        List<Mesg> fitmsgs = new ArrayList<>();

        // 开始标记
        EventMesg startMsg = new EventMesg();
        startMsg.setTimestamp(startDate);
        startMsg.setEvent(Event.TIMER);
        startMsg.setEventType(EventType.START);
        fitmsgs.add(startMsg);

        // These counts become numLaps, numLengths and numActiveLengths of the session message.
        int recordsCount = 0;
        int lapsCount = 0;

        // Three record paths: more coordinates than minute entries gives one interpolated record
        // per coordinate; minute entries alone give one record per entry; no minute entries gives
        // only a start and an end record spanning the whole workout.
        if (gpsMinutes.length > 0) {
            if (gpsCoordinates.length > gpsMinutes.length) {
                List<double[]> coordinates = new ArrayList<>();
                for (String coord : gpsCoordinates) {
                    String[] values = coord.split("\\|");
                    // Longitude and latitude are integers scaled by one million: 116397128 becomes
                    // 116.397128. Each pair is stored as {longitude, latitude}.
                    long lon = Long.parseLong(values[1]);
                    long lat = Long.parseLong(values[2]);
                    coordinates.add(new double[]{lon * 1.0 / 1000000, lat * 1.0 / 1000000});
                }
                List<Mesg> pointmsgs = buildInterpolatedRecords(gpsMinutes, coordinates, data);
                fitmsgs.addAll(pointmsgs);
                recordsCount = pointmsgs.size();
            } else {
                List<Mesg> records = buildRecordMessages(gpsMinutes, data);
                fitmsgs.addAll(records);
                recordsCount = records.size();
            }
        } else {
            // Distance over duration: 5000 and 1800 give about 2.78. A zero duration is
            // floating-point division, so the value becomes Infinity or NaN rather than throwing.
            float speed = (float) ((data.getDistance() * 1.0) / data.getDuration());

            // The start record sits at distance 0 and the end record at the full distance. Both
            // carry the same average speed, summary altitude and average heart rate.
            RecordMesg startRecord = new RecordMesg();
            startRecord.setTimestamp(new com.garmin.fit.DateTime(new Date(data.getSportTimes() * 1000L)));
            startRecord.setDistance(0.f);
            startRecord.setSpeed(speed);
            startRecord.setAltitude((float) data.getAltitude());
            startRecord.setHeartRate((short) data.getHeart());
            fitmsgs.add(startRecord);
            recordsCount++;

            RecordMesg endRecord = new RecordMesg();
            endRecord.setTimestamp(new com.garmin.fit.DateTime(new Date((data.getSportTimes() + data.getDuration()) * 1000L)));
            endRecord.setDistance((float) data.getDistance());
            endRecord.setSpeed(speed);
            endRecord.setAltitude((float) data.getAltitude());
            endRecord.setHeartRate((short) data.getHeart());
            fitmsgs.add(endRecord);
            recordsCount++;
        }

        // Each round entry becomes one lap; without rounds, a single lap covers the whole workout
        // from the summary totals.
        if (gpsRounds.length > 0) {
            List<Mesg> laps = buildLapMessages(gpsRounds, data);
            fitmsgs.addAll(laps);
            lapsCount = laps.size();
        } else {
            com.garmin.fit.LapMesg lapMessage = new com.garmin.fit.LapMesg();
            lapMessage.setMessageIndex(0);
            lapMessage.setTimestamp(startDate);
            lapMessage.setStartTime(startDate);
            lapMessage.setTotalTimerTime((float) data.getDuration());
            lapMessage.setTotalElapsedTime((float) data.getDuration());
            lapMessage.setTotalDistance((float) data.getDistance());
            lapMessage.setAvgHeartRate((short) data.getHeart());
            lapMessage.setMaxHeartRate((short) data.getMaxHeart());
            lapMessage.setMinHeartRate((short) data.getMinHeart());
            lapMessage.setAvgSpeed((float) data.getSpeed());
            lapMessage.setMaxSpeed((float) data.getMaxSpeed());
            fitmsgs.add(lapMessage);
            lapsCount++;
        }

        // 结束标记
        EventMesg stopMsg = new EventMesg();
        // Start seconds plus duration in seconds, e.g. 1700000000 and 1800 give 1700001800.
        long endTime = data.getSportTimes() + data.getDuration();
        stopMsg.setTimestamp(new com.garmin.fit.DateTime(new Date(endTime * 1000L)));
        stopMsg.setEvent(Event.TIMER);
        stopMsg.setEventType(EventType.STOP_ALL);
        fitmsgs.add(stopMsg);

        // Session
        SessionMesg sessionMessage = new SessionMesg();
        // Exactly one session, index 0, whose lap range starts at lap 0 and counts every lap
        // message added above.
        sessionMessage.setMessageIndex(0);
        sessionMessage.setTimestamp(startDate);
        sessionMessage.setStartTime(startDate);
        sessionMessage.setTotalElapsedTime((float) data.getDuration());
        sessionMessage.setTotalTimerTime((float) data.getDuration());
        sessionMessage.setTotalDistance((float) data.getDistance());
        sessionMessage.setMaxHeartRate((short) data.getMaxHeart());
        sessionMessage.setMinHeartRate((short) data.getMinHeart());
        sessionMessage.setAvgHeartRate((short) data.getHeart());
        sessionMessage.setSport(pair.getFirst()); // sport
        sessionMessage.setSubSport(pair.getSecond()); // subsport
        sessionMessage.setFirstLapIndex(0);
        sessionMessage.setNumLaps(lapsCount);
        sessionMessage.setNumLengths(recordsCount);
        sessionMessage.setNumActiveLengths(recordsCount);

        // Only pool swimming adds pool length in metric units and stroke totals; the step count is
        // used as the stroke count.
        if (type == SportTypeBase.swimmingpool) {
            sessionMessage.setPoolLength((float) data.getPoolLength());
            sessionMessage.setPoolLengthUnit(DisplayMeasure.METRIC);
            sessionMessage.setTotalStrokes((long) data.getStepNumber());

            double distance = data.getDistance();
            int stepNumber = data.getStepNumber();
            // The zero checks keep the division defined: 1000 over 400 strokes gives an average
            // stroke distance of 2.5.
            if (distance != 0 && stepNumber != 0) {
                sessionMessage.setAvgStrokeDistance((float) (distance / stepNumber));
            }
        }
        fitmsgs.add(sessionMessage);

        // Activity
        ActivityMesg activityMessage = new ActivityMesg();
        activityMessage.setTimestamp(startDate);
        activityMessage.setNumSessions(1);
        TimeZone timeZone = TimeZone.getDefault();
        // Seconds east of UTC: the zone's offset at the activity start, e.g. 28800 for a UTC+8 zone
        // without DST.
        long tzoffset = timeZone.getOffset(data.getSportTimes() * 1000L) / 1000;
        // The local timestamp is the FIT timestamp shifted by the offset, so a UTC+8 zone adds
        // 28800 seconds.
        activityMessage.setLocalTimestamp(startDate.getTimestamp() + tzoffset);
        activityMessage.setTotalTimerTime((float) data.getDuration());
        fitmsgs.add(activityMessage);

        // The id is "t" plus the start seconds, unless the workout has a positive sport id, e.g.
        // 42 gives "42". It names both the file and the external_id field, so the same workout
        // always maps to the same path and id.
        String external_id = "t" + data.getSportTimes();
        if (data.getSport_id() > 0) {
            external_id = String.valueOf(data.getSport_id());
        }
        // The file is written under the directory returned for Downloads with the "fit" subfolder.
        String path = FileUtils.getPublicDirectory(AppUtils.application, Environment.DIRECTORY_DOWNLOADS, "fit");
        String filePath = new java.io.File(path, external_id + ".fit").getPath();
        String encodedPath = encodeFitFile(fitmsgs, filePath, startDate);

        // If encoding returned null, no request is sent and the callback reports failure.
        if (!TextUtils.isEmpty(encodedPath)) {
            Api api = ApiRetrofit.getInstance().getApi();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            String typename = SportTypeManager.getInstance().lookupTypeName(data.getSportType());
            builder.addFormDataPart("name", typename);
            builder.addFormDataPart("description", String.format(AppUtils.getString2(R.string.app_from_app),
                    AppUtils.getString2(R.string.app_name)));
            builder.addFormDataPart("trainer", "false");
            builder.addFormDataPart("commute", "false");
            builder.addFormDataPart("data_type", "fit");
            builder.addFormDataPart("external_id", external_id);

            java.io.File file = new java.io.File(encodedPath);
            // The encoded file becomes the "file" part as raw octet-stream bytes, beside the name,
            // description and flag fields.
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("file", file.getName(), fileRequestBody);
            MultipartBody multipartBody = builder.build();
            // Each upload gets its own container held in the shared one, so disposing the shared
            // container also cancels pending uploads; both result handlers remove it again.
            CompositeDisposable upload = new CompositeDisposable();
            disposables.add(upload);
            upload.add(api.externalLinks("https://www.strava.com/api/v3/uploads",
                    "Bearer " + token, multipartBody)
                    .subscribe(result -> {
                        disposables.remove(upload);
                        Objects.toString(result.body());
                        // Success, 401 and other statuses go to different callbacks, and a null
                        // callback drops the result silently.
                        if (result.isSuccessful()) {
                            if (callback != null) callback.success(result.body());
                        } else if (result.code() == 401) {
                            if (callback != null) callback.tokenExpired();
                        } else {
                            if (callback != null) callback.fail("error " + result.code());
                        }
                    }, throwable -> {
                        disposables.remove(upload);
                        throwable.getMessage();
                        if (callback != null) callback.fail(throwable.getMessage());
                    }));
        } else if (callback != null) {
            // Encoding failure is reported synchronously, with no network call.
            callback.fail("error encoding FIT file");
        }
    }

    // 角度转换为 FIT 使用的半圆单位
    private static int toSemicircles(double degree) {
        // Degrees scaled by 2^31/180: 90.0 gives 1073741824 and -45.0 gives -536870912.
        return (int) Math.round(degree / (180.0 / Math.pow(2, 31)));
    }

    /**
     * Each pipe-separated round entry becomes one lap. Field 0 is the duration in seconds, 3 the
     * speed (used unscaled), 7 the heart rate and 11 the distance divided by 100, e.g. 125000
     * becomes 1250.0. An entry with fewer than 12 fields throws ArrayIndexOutOfBoundsException.
     */
    private static List<Mesg> buildLapMessages(String[] roundItems, SportDetailData data) {
        List<Mesg> records = new ArrayList<>();
        long startSec = data.getSportTimes();
        for (String roundItem : roundItems) {
            String[] values = roundItem.split("\\|");
            long time = Long.parseLong(values[0]);
            long speed = Long.parseLong(values[3]);
            long heart = Long.parseLong(values[7]);
            long distance = Long.parseLong(values[11]);

            com.garmin.fit.LapMesg lapMessage = new com.garmin.fit.LapMesg();
            // Durations accumulate before the time is set, so each lap is stamped at its end and
            // starts that duration earlier: rounds of 300 and 310 from T end at T+300 and T+610.
            startSec = startSec + time;

            // startSec is a long, so the millisecond product cannot overflow int.
            lapMessage.setTimestamp(new com.garmin.fit.DateTime(new Date(startSec * 1000)));
            lapMessage.setStartTime(new com.garmin.fit.DateTime(new Date((startSec - time) * 1000)));
            lapMessage.setAvgHeartRate((short) heart);
            lapMessage.setAvgSpeed((float) speed);
            lapMessage.setTotalDistance(distance / 100.0f);
            lapMessage.setTotalElapsedTime((float) time);
            lapMessage.setTotalTimerTime((float) time);
            records.add(lapMessage);
        }
        return records;
    }

    /**
     * Gives one record per minute entry, plus a leading start record and possibly a trailing end
     * record. Heart rate comes from field 1, speed and altitude from fields 3 and 4 divided by 10,
     * and field 5 from each entry is added to a running distance divided by 100.
     */
    private static List<Mesg> buildRecordMessages(String[] items, SportDetailData data) {
        List<Mesg> records = new ArrayList<>();
        long startSec = data.getSportTimes();
        long lastSec = 0;
        float totalSpeed = 0;
        float totalAlt = 0;
        float totalHeart = 0;
        float accumulatedDistance = 0;

        for (int i = 0; i < items.length; i++) {
            String[] values = items[i].split("\\|");
            // Field 0 is an offset from the workout start, not from the previous entry: it is
            // always added to the unchanged startSec.
            long timeDiff = Long.parseLong(values[0]);
            long heartRate = Long.parseLong(values[1]);
            long speed = Long.parseLong(values[3]);
            long alt = Long.parseLong(values[4]);
            long distance = Long.parseLong(values[5]);

            long currentTime = startSec + timeDiff;
            lastSec = currentTime;
            com.garmin.fit.DateTime timestamp = new com.garmin.fit.DateTime(new Date(currentTime * 1000));

            RecordMesg recordMessage = new RecordMesg();
            recordMessage.setTimestamp(timestamp);
            // Distance accumulates, so entries with 1500 and 1600 give 15.0 and then 31.0.
            accumulatedDistance = accumulatedDistance + distance / 100.0f;
            recordMessage.setDistance(accumulatedDistance);
            recordMessage.setSpeed(speed / 10.0f);
            recordMessage.setAltitude(alt / 10.0f);
            recordMessage.setHeartRate((short) heartRate);
            records.add(recordMessage);

            totalSpeed += speed / 10.0f;
            totalAlt += alt / 10.0f;
            totalHeart += heartRate;
        }

        RecordMesg startRecord = new RecordMesg();
        startRecord.setTimestamp(new com.garmin.fit.DateTime(new Date(data.getSportTimes() * 1000L)));
        startRecord.setDistance(0.f);
        // Only called with a non-empty array, so the count is never zero: speeds 25 and 35 (2.5
        // and 3.5) average to 3.0.
        startRecord.setSpeed(totalSpeed / items.length);
        startRecord.setAltitude(totalAlt / items.length);
        startRecord.setHeartRate((short) (totalHeart / items.length));
        // Inserted at index 0 so the workout-start record precedes every minute record.
        records.add(0, startRecord);

        long endTime = startSec + data.getDuration();
        // The end record is added only when start plus duration is later than the last entry's
        // time, e.g. a last offset of 1800 with duration 1800 adds none.
        if (endTime > lastSec) {
            RecordMesg endRecord = new RecordMesg();
            endRecord.setTimestamp(new com.garmin.fit.DateTime(new Date(endTime * 1000)));
            // The end record takes the summary distance, not the accumulated one.
            endRecord.setDistance((float) data.getDistance());
            endRecord.setSpeed(totalSpeed / items.length);
            endRecord.setAltitude(totalAlt / items.length);
            endRecord.setHeartRate((short) (totalHeart / items.length));
            records.add(endRecord);
        }

        return records;
    }

    // 按轨迹点间距离和每段用时，推算每个轨迹点的时间与累计距离
    private static List<Mesg> buildInterpolatedRecords(String[] interpolatables, List<double[]> coordinates,
                                                       SportDetailData data) {
        // Gives one record per coordinate and one more at the end time. Segment lengths are scaled
        // to the recorded distance. Time for each segment comes from the current minute entry's
        // field 5, which is compared with the running distance times 100. Heart rate, speed and
        // altitude come from that entry.
        List<Mesg> records = new ArrayList<>();
        long startSec = data.getSportTimes();
        long endTime = data.getSportTimes() + data.getDuration();

        double totalDistance = 0;
        // Only reached with at least two coordinates, so the path length sums at least one
        // segment.
        for (int i = 1; i < coordinates.size(); i++) {
            double[] prev = coordinates.get(i - 1);
            double[] curr = coordinates.get(i);
            totalDistance += CoordinateUtils.distanceBetween(prev[0], prev[1], curr[0], curr[1]);
        }

        String firstItem = interpolatables[0];
        long totalUseTime = Long.parseLong(firstItem.split("\\|")[5]);
        // The ratio stretches path length to the recorded distance: a recorded 5000 over a path of
        // 4000 gives 1.25. A zero-length path leaves lengths unscaled.
        double ratio = totalDistance > 0 ? data.getDistance() / totalDistance : 1;

        // Field 5 over 60 is the per-second amount: 15000 gives 250.
        double interval = totalUseTime > 0 ? totalUseTime / 60.0 : 0;
        long lastTime = 0;
        double distanceSum = 0;

        double[] last = null;
        int index = 0;
        for (double[] curr : coordinates) {
            if (last != null) {
                double distance = CoordinateUtils.distanceBetween(last[0], last[1], curr[0], curr[1]) * ratio;
                distanceSum += distance;
                // With a zero interval, one second per unit of length is used.
                double rawTime = distance;
                if (interval > 0) {
                    // A scaled segment of 10 at interval 250 takes 100*10/250 = 4 seconds.
                    // startSec moves to each point's time, so times build up point by point.
                    rawTime = 100 * distance / interval;
                }

                long currentTime = startSec + Math.round(rawTime);
                lastTime += Math.round(rawTime);

                double currentDistance = distanceSum * 100;
                // Once the running distance times 100 passes the summed field-5 threshold, the
                // next minute entry is taken: its field 5 extends the threshold and sets a new
                // interval. At most one entry advances per point.
                if (totalUseTime < (long) currentDistance) {
                    if (index + 1 < interpolatables.length) {
                        String itemNext = interpolatables[index + 1];
                        long itemNextUseTime = Long.parseLong(itemNext.split("\\|")[5]);
                        totalUseTime += itemNextUseTime;
                        interval = itemNextUseTime > 0 ? itemNextUseTime / 60.0 : 0;
                        index++;
                        firstItem = itemNext;
                    } else {
                        firstItem = interpolatables[interpolatables.length - 1];
                        // Past the last entry, the interval is the remaining distance (times 100)
                        // over the remaining seconds: 50000 over 200 gives 250. It is zero if
                        // either is not positive.
                        double dt = (data.getDistance() * 100) - currentDistance;
                        double dh = data.getDuration() - lastTime;
                        interval = dt > 0 && dh > 0 ? dt / dh : 0;
                    }
                }

                // Clamping keeps every point within the workout end and recorded distance.
                if (currentTime > endTime) {
                    currentTime = endTime;
                }
                if (currentDistance > (data.getDistance() * 100)) {
                    currentDistance = data.getDistance() * 100;
                }
                Mesg point = buildRecord(firstItem, curr,
                        new com.garmin.fit.DateTime(new Date(currentTime * 1000)), (int) currentDistance);
                records.add(point);
                startSec = currentTime;
            } else {
                // The first coordinate is placed at the workout start with distance 0.
                if (startSec > endTime) {
                    startSec = endTime;
                }
                Mesg point = buildRecord(firstItem, curr,
                        new com.garmin.fit.DateTime(new Date(startSec * 1000)), 0);
                records.add(point);
            }
            last = curr;
        }

        // A closing record at the end time repeats the last coordinate with the last chosen
        // entry's values.
        Mesg point = buildRecord(firstItem, coordinates.get(coordinates.size() - 1),
                new com.garmin.fit.DateTime(new Date(endTime * 1000)), (int) data.getDistance() * 100);
        records.add(point);
        return records;
    }

    /**
     * Named sport types map directly. Any other type falls back on SportTypeMapper.getType's
     * group: 1 and 2 give running (indoor running for 2), 3 cycling, 4 mountaineering, 6 swimming,
     * 7 snowboarding and 9 fitness equipment. Unlisted groups keep GENERIC for both parts.
     */
    public static Pair<Sport, SubSport> mapSportType(SportTypeBase sport) {
        Sport mainSport = Sport.GENERIC;
        int type = sport.getVal();
        SubSport subSport = SubSport.GENERIC;

        switch (sport) {
            case badminton:
            case pingpong:
            case tennis:
            case volleyball:
            case football:
            case basketball:
                mainSport = Sport.FITNESS_EQUIPMENT;
                subSport = SubSport.ELLIPTICAL;
                break;
            case dumbbell:
            case strengthtraining:
            case weightlifting:
                mainSport = Sport.GENERIC;
                subSport = SubSport.GENERIC;
                break;
            case pilates:
            case yogaTraining:
            case yoga:
                mainSport = Sport.FITNESS_EQUIPMENT;
                subSport = SubSport.GENERIC;
                break;
            case hiphop:
            case zumba:
            case latin:
            case jazz:
            case ballet:
            case bellydance:
            case ballroomdancing:
            case dance:
                mainSport = Sport.DANCE;
                subSport = SubSport.GENERIC;
                break;
            case treadmill:
            case runInsideTraining:
                mainSport = Sport.RUNNING;
                subSport = SubSport.INDOOR_RUNNING;
                break;
            case swimmingpool:
                mainSport = Sport.SWIMMING;
                subSport = SubSport.GENERIC;
                break;
            case openwaterswimming:
                mainSport = Sport.SWIMMING;
                subSport = SubSport.OPEN_WATER;
                break;
            case triathlonSwimming:
                mainSport = Sport.SWIMMING;
                subSport = SubSport.GENERIC;
                break;
            case triathlonCycling:
                mainSport = Sport.CYCLING;
                subSport = SubSport.GENERIC;
                break;
            case triathlonRunning:
                mainSport = Sport.RUNNING;
                subSport = SubSport.GENERIC;
                break;
            case triathlonFirstTransition:
            case triathlonSecondTransition:
            case triathlon:
                mainSport = Sport.MULTISPORT;
                subSport = SubSport.GENERIC;
                break;
            case mountainbike:
            case mountainBiking:
                mainSport = Sport.CYCLING;
                subSport = SubSport.MOUNTAIN;
                break;
            case alpineskiing:
                mainSport = Sport.ALPINE_SKIING;
                subSport = SubSport.GENERIC;
                break;
            case crosscountryskiing:
                mainSport = Sport.CROSS_COUNTRY_SKIING;
                subSport = SubSport.GENERIC;
                break;
            case golfswing:
                mainSport = Sport.GOLF;
                subSport = SubSport.GENERIC;
                break;
            case kitesurfing:
                mainSport = Sport.KITESURFING;
                subSport = SubSport.GENERIC;
                break;
            case surf:
            case paddleboard:
                mainSport = Sport.SURFING;
                subSport = SubSport.GENERIC;
                break;
            case outdoorboating:
            case sailing:
            case kayak:
            case rowing:
            case dragonboat:
                mainSport = Sport.ROWING;
                subSport = SubSport.GENERIC;
                break;
            case highintensityintervaltraining:
                mainSport = Sport.FITNESS_EQUIPMENT;
                subSport = SubSport.INDOOR_CYCLING;
                break;
            default:
                int mainTyp = SportTypeMapper.getType(type);
                switch (mainTyp) {
                    case 1:
                    case 2:
                        mainSport = Sport.RUNNING;
                        // The walking check runs first, so a walking type in group 2 becomes
                        // walking with a GENERIC sub-sport.
                        if (SportTypeMapper.isWalkingType(type)) {
                            mainSport = Sport.WALKING;
                        } else if (mainTyp == 2) {
                            subSport = SubSport.INDOOR_RUNNING;
                        }
                        break;
                    case 3:
                        mainSport = Sport.CYCLING;
                        break;
                    case 4:
                        mainSport = Sport.MOUNTAINEERING;
                        break;
                    case 6:
                        mainSport = Sport.SWIMMING;
                        break;
                    case 7:
                        mainSport = Sport.SNOWBOARDING;
                        break;
                    case 9:
                        mainSport = Sport.FITNESS_EQUIPMENT;
                        break;
                }
        }
        return new Pair<>(mainSport, subSport);
    }

    /**
     * The distance argument is in hundredths: 1234 becomes 12.34, and 0 or less becomes 0. Heart
     * rate is field 1, and speed and altitude are fields 3 and 4 divided by 10. Both coordinate
     * elements are converted to semicircles.
     */
    private static Mesg buildRecord(String roundItem, double[] coordinates, com.garmin.fit.DateTime timestamp, int distance) {
        RecordMesg recordMessage = new RecordMesg();
        recordMessage.setTimestamp(timestamp);
        if (distance > 0) {
            recordMessage.setDistance(distance / 100.0f);
        } else {
            recordMessage.setDistance(0.f);
        }

        String[] values = roundItem.split("\\|");
        long heartRate = Long.parseLong(values[1]);
        long speed = Long.parseLong(values[3]);
        long alt = Long.parseLong(values[4]);
        recordMessage.setHeartRate((short) heartRate);
        recordMessage.setSpeed(speed / 10.0f);
        recordMessage.setAltitude(alt / 10.0f);
        recordMessage.setPositionLat(toSemicircles(coordinates[0]));
        recordMessage.setPositionLong(toSemicircles(coordinates[1]));
        return recordMessage;
    }
}
