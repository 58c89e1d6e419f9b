/*
 * Decodes a FIT activity file with the FIT SDK off the calling thread and gathers its messages
 * into a ParseResult. parseFile wires one RecordCollector to a MesgBroadcaster for six message
 * types, checks file integrity on one stream and decodes on a second. summarize then derives
 * totals from the collected records and session. The ParseResult is filled by the collector during
 * decoding and by summarize afterwards, and it reaches the callback only when both are done.
 */
package com.cylalia.lib_core.tool;

import com.garmin.fit.Decode;
import com.garmin.fit.DeviceInfoMesgListener;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.RecordMesgListener;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventMesgListener;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.SessionMesgListener;
import com.cylalia.lib_core.bean.fit.LapMessage;
import com.cylalia.lib_core.bean.fit.RecordMessage;
import com.cylalia.lib_core.bean.fit.SessionMessage;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class FitParser {

    /**
     * The lists are raw types: records holds RecordMessage, laps holds LapMessage, and events
     * holds the SDK's EventMesg objects. The summary fields keep their defaults (0, or null for
     * totalTimerTime) when the file has no records.
     */
    public static class ParseResult {
        public com.garmin.fit.FileIdMesg fileId;
        public com.garmin.fit.DeviceInfoMesg deviceInfo;
        public SessionMessage session;
        public List records = new ArrayList<>();
        public List laps = new ArrayList<>();
        public List events = new ArrayList<>();

        public double totalDistance;
        public double avgSpeed;
        public double maxSpeed;
        public int avgHeartRate;
        public int maxHeartRate;
        public Float totalTimerTime;
        public double totalCalories;
        public double totalAscent;
        public double totalDescent;
    }

    /**
     * One instance implements every listener interface and writes into the shared ParseResult.
     * Single-valued fields keep the last message of their type, while the list fields keep every
     * message in decode order.
     */
    private static class RecordCollector implements com.garmin.fit.FileIdMesgListener, RecordMesgListener, com.garmin.fit.LapMesgListener, SessionMesgListener, DeviceInfoMesgListener, EventMesgListener {
        private ParseResult result;

        public RecordCollector(ParseResult result) {
            this.result = result;
        }

        @Override
        public void onMesg(com.garmin.fit.FileIdMesg mesg) {
            result.fileId = mesg;
        }

        @Override
        public void onMesg(RecordMesg mesg) {
            result.records.add(new RecordMessage(mesg));
        }

        @Override
        public void onMesg(com.garmin.fit.LapMesg mesg) {
            result.laps.add(new LapMessage(mesg));
        }

        @Override
        public void onMesg(SessionMesg mesg) {
            result.session = new SessionMessage(mesg);
        }

        @Override
        public void onMesg(com.garmin.fit.DeviceInfoMesg mesg) {
            result.deviceInfo = mesg;
        }

        @Override
        public void onMesg(EventMesg mesg) {
            result.events.add(mesg);
        }
    }

    /**
     * The file is decoded on a new thread, and both callback methods are invoked on that thread,
     * not the caller's. If checkFileIntegrity returns false, the error is reported and nothing is
     * parsed.
     */
    public static void parseFile(File file, ParseCallback callback) {
        new Thread(() -> {
            try {
                Decode decode = new Decode();
                MesgBroadcaster decoder = new MesgBroadcaster(decode);
                ParseResult result = new ParseResult();
                RecordCollector listener = new RecordCollector(result);

                // The casts pick the addListener overload for each interface. Without them the
                // calls would be ambiguous, because the collector implements all six interfaces.
                decoder.addListener((com.garmin.fit.FileIdMesgListener) listener);
                decoder.addListener((RecordMesgListener) listener);
                decoder.addListener((com.garmin.fit.LapMesgListener) listener);
                decoder.addListener((SessionMesgListener) listener);
                decoder.addListener((DeviceInfoMesgListener) listener);
                decoder.addListener((EventMesgListener) listener);

                // Opening the file can throw FileNotFoundException, which reaches the outer catch
                // and is reported through onParseError.
                try (FileInputStream checkStream = new FileInputStream(file)) {
                    if (!decode.checkFileIntegrity(checkStream)) {
                        callback.onParseError("FIT file integrity check failed");
                        return;
                    }
                }

                // Parsing uses a freshly opened stream, separate from the one checkFileIntegrity read.
                try (FileInputStream parseStream = new FileInputStream(file)) {
                    decoder.run(parseStream);
                }

                // summarize runs only after decoding finishes, because it needs the full record
                // list and the final session.
                summarize(result);
                callback.onParseSuccess(result);

            } catch (Exception e) {
                e.printStackTrace();
                // getMessage() may be null, so onParseError can receive null. An exception thrown
                // inside onParseSuccess also lands here, and onParseError then runs after
                // onParseSuccess has already been called.
                callback.onParseError(e.getMessage());
            }
        }).start();
    }

    /**
     * With no records it returns at once, so every summary field keeps its default, including the
     * fields copied from the session.
     */
    private static void summarize(ParseResult result) {
        if (result.records.isEmpty()) return;

        int count = result.records.size();
        double totalDistance = 0;
        double totalSpeed = 0;
        double maxSpeed = 0;
        int totalHeartRate = 0;
        short maxHeartRate = 0;

        for (RecordMessage r : (List<RecordMessage>) result.records) {
            // Distance is overwritten, not summed, so it ends as the last non-null distance in
            // record order.
            if (r.getDistance() != null) totalDistance = r.getDistance();
            if (r.getSpeed() != null) {
                totalSpeed += r.getSpeed();
                if (r.getSpeed() > maxSpeed) maxSpeed = r.getSpeed();
            }
            if (r.getHeartRate() != null) {
                totalHeartRate += r.getHeartRate();
                if (r.getHeartRate() > maxHeartRate) maxHeartRate = r.getHeartRate();
            }
        }

        result.totalDistance = totalDistance;
        // Both averages divide by the full record count, including records that lack the field:
        // speeds 2.0, missing, 4.0 give 6.0 / 3 = 2.0. The count > 0 test always passes here
        // because of the early return.
        result.avgSpeed = count > 0 ? totalSpeed / count : 0;
        result.maxSpeed = maxSpeed;
        // Integer division truncates, so heart rates 150 and 151 give 301 / 2 = 150.
        result.avgHeartRate = count > 0 ? totalHeartRate / count : 0;
        result.maxHeartRate = maxHeartRate;

        if (result.session != null) {
            if (result.session.getTotalTimerTime() != null) {
                result.totalTimerTime = result.session.getTotalTimerTime();
            }
            if (result.session.getTotalCalories() != null) {
                // intValue() drops any fractional part before the value is stored in the double
                // field, so a value of 12.7 would become 12.0; ascent and descent below are
                // handled the same way.
                result.totalCalories = result.session.getTotalCalories().intValue();
            }
            if (result.session.getTotalAscent() != null) {
                result.totalAscent = result.session.getTotalAscent().intValue();
            }
            if (result.session.getTotalDescent() != null) {
                result.totalDescent = result.session.getTotalDescent().intValue();
            }
        }
    }

    /**
     * onParseError receives either the integrity-failure text or an exception message, and that
     * message may be null.
     */
    public interface ParseCallback {
        void onParseSuccess(ParseResult result);

        void onParseError(String error);
    }
}
