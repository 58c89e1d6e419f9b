/*
 * Rebuilds workout records from a stream of device packets and hands them to a listener as
 * SportDetailData objects. Each parseData call looks at the marker byte at index 5. A header
 * packet opens a new record and fills in its totals, while step, heart-rate and trajectory packets
 * append points to shared StringBuffers. The buffered series are attached to the open record when
 * the next header arrives or when a call marks the stream finished, and committed records collect
 * in detailList. All of this state lives in the one singleton between calls, so packets must be
 * fed in stream order to the same instance.
 */
package com.cylalia.lib_core.common;

import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportDataParser {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * parser to another thread.
     */
    private static volatile SportDataParser instance;
    /**
     * The null check runs again inside the lock, so two threads that race past the first check
     * still create only one instance.
     */
    public static SportDataParser getInstance(){
        if (instance == null){
            synchronized (SportDataParser.class){
                if (instance == null){
                    instance = new SportDataParser();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 instead of throwing when the denominator is zero. Otherwise it divides in
     * BigDecimal to 15 decimal places with HALF_UP rounding before converting back to double.
     */
    private double safeDivide(double numerator, double denominator) {
        if (denominator == 0) return 0d;
        return BigDecimal.valueOf(numerator)
                .divide(BigDecimal.valueOf(denominator), 15, RoundingMode.HALF_UP)
                .doubleValue();
    }
    /**
     * Only a non-null listener lets a finishing parseData call commit and deliver records; see the
     * isFinish branch.
     */
    private OnSportGpsListener sportGpsListener;

    public interface OnSportGpsListener{
        void onReceiveSportGpsData(List<SportDetailData> data);
    }
    /**
     * Committed records wait here until a finishing call delivers them or reset clears them.
     */
    private List detailList = new ArrayList<>();

    /**
     * The record opened by the latest valid header packet. While it is null, commitCurrentDetail
     * does nothing, so detail points that arrive before any header are buffered but never
     * committed.
     */
    private SportDetailData currentDetail;
    /**
     * Each buffer holds comma-separated points for the open record and keeps growing across
     * packets until resetBuffers empties it.
     */
    private StringBuffer trajectoryDetails =  new StringBuffer(); //运动轨迹
    private StringBuffer stepDetails =  new StringBuffer();  //步数、距离详情
    private StringBuffer paceDetails =  new StringBuffer();  //配速详情
    private StringBuffer stepFrequencyDetails =  new StringBuffer();  //频率详情
    private StringBuffer strideDetails =  new StringBuffer();  //步幅详情
    private StringBuffer altitudeDetails =  new StringBuffer();  //海拔详情
    private StringBuffer heartDetails =  new StringBuffer();  //心率详情

    /**
     * Drops the open record and empties every series buffer, but leaves detailList alone so
     * committed records survive.
     */
    private void resetBuffers() {
        currentDetail = null;
        heartDetails.delete(0,heartDetails.length());
        stepFrequencyDetails.delete(0,stepFrequencyDetails.length());
        trajectoryDetails.delete(0,trajectoryDetails.length());
        paceDetails.delete(0,paceDetails.length());
        strideDetails.delete(0,strideDetails.length());
        stepDetails.delete(0,stepDetails.length());
        altitudeDetails.delete(0,altitudeDetails.length());
    }

    /**
     * Copies the buffer contents onto the open record and adds it to detailList. It does not clear
     * the buffers, so every caller follows it with resetBuffers to keep points from leaking into
     * the next record.
     */
    private void commitCurrentDetail() {
        if (currentDetail != null) {
            currentDetail.setStepFrequencyDetails(stepFrequencyDetails.toString());
            currentDetail.setSportTrajectoryDetails(trajectoryDetails.toString());
            currentDetail.setPaceDetails(paceDetails.toString());
            currentDetail.setStrideDetails(strideDetails.toString());
            currentDetail.setStepDetail(stepDetails.toString());
            currentDetail.setAltitudeDetails(altitudeDetails.toString());
            currentDetail.setHeartDetails(heartDetails.toString());
            // No packet type fills calorie or speed series, so these are set to empty strings.
            currentDetail.setCalorieDetails("");
            currentDetail.setSpeedDetails("");
            detailList.add(currentDetail);
        }
    }

    //清空一下
    public void reset() {
        // Unlike resetBuffers, this also discards records that were committed but not yet
        // delivered.
        detailList.clear();
        resetBuffers();
    }

    /**
     * isFinish is checked even when the packet carries no usable payload, so a final call can be
     * made only to flush and deliver what has already been parsed.
     */
    public void parseData(boolean isFinish, byte[]data) {
        // Bytes 3 and 4 form a big-endian length, e.g. 0x01 and 0x2C give 300. Its value only
        // decides whether the marker byte is examined; arrays of 5 bytes or fewer count as length
        // 0.
        int currLength = data.length > 5 ? ((data[3] & 0xFF) << 8 | (data[4] & 0xFF)) : 0;
        if (currLength > 0) {
            // Unknown marker bytes match no case and leave all state unchanged.
            switch (data[5] & 0xFF) {
                case 0xAA: // 头包
                    // Header fields are read up to index 48, so shorter header packets are
                    // skipped. The previous record then stays open, and later detail packets keep
                    // appending to it.
                    if (data.length <= 48) break;
                    // 保存上一次的数据
                    if (currentDetail != null) {
                        commitCurrentDetail();
                        resetBuffers(); // 重置临时缓冲区
                    }

                    currentDetail = new SportDetailData();
                    byte packetCount = data[6];
                    int sportType = data[7] & 0xFF;
                    // The year byte gives only two digits, e.g. 24 is formatted as "2024" and
                    // parsed to 2024.
                    int startYear = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", data[8]));
                    String startMonth = String.format(Locale.ENGLISH, "%02d", data[9]);
                    String startDay = String.format(Locale.ENGLISH, "%02d", data[10]);
                    String startHour = String.format(Locale.ENGLISH, "%02d", data[11]);
                    String startMinute = String.format(Locale.ENGLISH, "%02d", data[12]);
                    String startSecond = String.format(Locale.ENGLISH, "%02d", data[13]);
                    int totalTime = LocaleUtils.readInt(data, 14);
                    int totalDistance = LocaleUtils.readInt(data, 18);
                    int totalCalories = LocaleUtils.readInt(data, 22);
                    int totalSteps = LocaleUtils.readInt(data, 26);
                    byte totalPaces = data[30];
                    int avgHeart = data[31] & 0xFF;
                    byte maxHeart = data[32];
                    byte headerByte33 = data[33];
                    byte headerByte34 = data[34];
                    byte headerByte35 = data[35];
                    byte headerByte36 = data[36];
                    byte headerByte37 = data[37];
                    byte headerByte38 = data[38];
                    byte headerByte39 = data[39];
                    byte headerByte40 = data[40];
                    byte headerByte41 = data[41];
                    byte headerByte42 = data[42];
                    byte headerByte43 = data[43];
                    byte headerByte44 = data[44];
                    byte headerByte45 = data[45];
                    byte headerByte46 = data[46];
                    byte headerByte47 = data[47];
                    byte headerByte48 = data[48];
                    // Assembled in the "yyyy-MM-dd HH:mm:ss" form that the dateToTimestamp call
                    // below expects.
                    String startTimes = (startYear + "-" + startMonth + "-" + startDay + " " +
                            startHour + ":" + startMinute + ":" + startSecond);

                    currentDetail = new SportDetailData();
                    currentDetail.setMac(UserOperationManager.get().getMac());
                    currentDetail.setMid(UserOperationManager.get().getUid());
                    currentDetail.setDuration(totalTime);
                    currentDetail.setPace(LocaleUtils.calculatePace(totalTime, (double) totalDistance));
                    // Integer division, e.g. 4000 distance over 3000 steps gives a stride of 1.
                    // Zero steps yields 0 instead of a division error.
                    currentDetail.setStride(totalSteps == 0 ? 0 : totalDistance / totalSteps);
                    // Steps per minute, e.g. 3000 steps in 1800 seconds gives 3000*60/1800 = 100.
                    // A zero duration yields 0.
                    currentDetail.setCadence(totalTime == 0 ? 0 : totalSteps * 60 / totalTime);
                    currentDetail.setDateTimes(startTimes);
                    currentDetail.setSportTimes(DateUtils.dateToTimestamp(startTimes, "yyyy-MM-dd HH:mm:ss"));
                    currentDetail.setDeviceType(0);
                    currentDetail.setSportType(sportType);
                    currentDetail.setDistance((double) totalDistance);
                    currentDetail.setCalorie(totalCalories);
                    // km/h from metres and seconds: 5000 over 1800 gives 10.0.
                    currentDetail.setSpeed(safeDivide(totalDistance * 3.6, totalTime));
                    currentDetail.setStepNumber(totalSteps);
                    currentDetail.setHeart(avgHeart);

                    break;
                case 0xB2: { // 步数详情
                    // Step records are 9 bytes each from index 11: a one-byte time delta, steps at
                    // +12 and distance at +16.
                    if (data.length < 11) break;
                    int totalCount = data[6] & 0xFF;
                    long baseTime = LocaleUtils.readLong(data, 7);

                    // Stops at the count from byte 6 or at the first record whose last byte
                    // (offset+19) would fall outside the array, whichever comes first.
                    for (int i = 0; i < totalCount && i * 9 + 19 < data.length; i++) {
                        int offset = i * 9;
                        // 时间偏移逐点累加
                        baseTime += (data[offset + 11] & 0xFF);
                        long ts = baseTime;
                        int steps = LocaleUtils.readInt(data, offset + 12);
                        int dist = LocaleUtils.readInt(data, offset + 16);

                        if (stepDetails.length() > 0) stepDetails.append(",");
                        // Entries take the form "ts|steps|dist|", ending in a pipe, and are joined
                        // by commas with no comma before the first one.
                        stepDetails.append(ts).append("|").append(steps).append("|").append(dist).append("|");

                        int pace = LocaleUtils.calculatePace((long) (data[offset + 11] & 0xFF), dist);
                        // The per-point cadence uses the point's own delta as its duration, e.g.
                        // 20 steps over a 10-second delta gives 120. A zero delta yields 0.
                        int cadence = (data[offset + 11] & 0xFF) == 0 ? 0 : steps * 60 / (data[offset + 11] & 0xFF);
                        int stride = steps == 0 ? 0 : dist / steps;

                        if (paceDetails.length() > 0) paceDetails.append(",");
                        paceDetails.append(pace);

                        if (stepFrequencyDetails.length() > 0) stepFrequencyDetails.append(",");
                        stepFrequencyDetails.append(cadence);

                        if (strideDetails.length() > 0) strideDetails.append(",");
                        strideDetails.append(stride);
                    }


                    break;
                }
                case 0xB3: { // 心率详情
                    // Heart-rate records are 2 bytes each from index 11: a time delta followed by
                    // one unsigned beats-per-minute byte.
                    if (data.length < 11) break;
                    int totalCount = data[6] & 0xFF;
                    long baseTime = LocaleUtils.readLong(data, 7);

                    // The bound i*2 < length-12 makes sure the heart-rate byte at offset+12 is
                    // inside the array.
                    for (int i = 0; i < totalCount && i * 2 < data.length - 12; i++) {
                        int offset = i * 2;
                        // 时间偏移逐点累加
                        baseTime += (data[offset + 11] & 0xFF);
                        long ts = baseTime;
                        int hr = data[offset + 12] & 0xFF;

                        if (heartDetails.length() > 0) heartDetails.append(",");
                        // Entries take the form "ts|hr", joined by commas.
                        heartDetails.append(ts).append("|").append(hr);
                    }


                    break;
                }
                case 0xB0: { // 轨迹点
                    // Trajectory records are 11 bytes each from index 11: a time delta, latitude
                    // at +12, longitude at +16 and a two-byte altitude at +20.
                    if (data.length < 11) break;
                    int totalCount = data[6] & 0xFF;
                    long baseTime = LocaleUtils.readLong(data, 7);

                    // The bound i*11+21 < length makes sure the altitude's low byte is present.
                    for (int i = 0; i < totalCount && i * 11 + 21 < data.length; i++) {
                        int offset = i * 11;
                        // 时间偏移逐点累加
                        baseTime += (data[offset + 11] & 0xFF);
                        long ts = baseTime;
                        // Coordinates are stored scaled by a million, e.g. 31230000 becomes 31.23.
                        double lat = LocaleUtils.readInt(data, offset + 12) * 1.0 / 1e6;
                        double lng = LocaleUtils.readInt(data, offset + 16) * 1.0 / 1e6;
                        // Altitude is unsigned big-endian, e.g. 0x01 and 0x2C give 300.
                        int alt = ((data[offset + 20] & 0xFF) << 8) | (data[offset + 21] & 0xFF);

                        if (trajectoryDetails.length() > 0) trajectoryDetails.append(",");
                        // Entries take the form "ts|alt|lat|lng", and each altitude is also copied
                        // into the separate altitude series.
                        trajectoryDetails.append(ts).append("|").append(alt).append("|").append(lat).append("|").append(lng);

                        if (altitudeDetails.length() > 0) altitudeDetails.append(",");
                        altitudeDetails.append(alt);
                    }

                    break;
                }
            }
        }

        if (isFinish) {
            // With no listener set, nothing is committed, delivered or cleared, so data keeps
            // piling up until a later finishing call that has a listener.
            if (sportGpsListener != null) {
                commitCurrentDetail();
                // The listener receives the live list object, which is cleared as soon as the
                // callback returns, so a listener that keeps the records has to copy them.
                sportGpsListener.onReceiveSportGpsData(detailList);
                detailList.clear();
                resetBuffers();
            }
        }
    }


    /**
     * Replaces any earlier listener; passing null turns off delivery on finish.
     */
    public void setOnSportGpsListener(OnSportGpsListener listener){
        sportGpsListener = listener;
    }
}
