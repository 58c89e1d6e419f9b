/*
 * Copies the lap summary fields of a FIT LapMesg into plain boxed values. The constructor reads
 * each field once, leaves it null when the source has none, and converts start positions from
 * semicircles to degrees. After construction the object is read-only through its getters.
 */
package com.cylalia.lib_core.bean.fit;

import com.garmin.fit.LapMesg;

import java.util.Date;

public class LapMessage {
    private Date startTime;
    private Double startPositionLat;
    private Double startPositionLong;
    private Float totalDistance;
    private Float totalTimerTime;
    private Short avgHeartRate;
    private Short maxHeartRate;
    private Float avgSpeed;
    private Float maxSpeed;

    /**
     * Only fields the source returns as non-null are set; the rest remain null, so callers must
     * null-check every getter.
     */
    public LapMessage(LapMesg lap) {
        if (lap.getStartTime() != null) {
            startTime = lap.getStartTime().getDate();
        }
        // positions are stored in semicircles; convert to degrees
        if (lap.getStartPositionLat() != null) {
            // The factor 180 / 2^31 maps the full int range onto ±180 degrees; a raw value of
            // 1073741824 (2^30) gives 90.0.
            startPositionLat = lap.getStartPositionLat().intValue() * (180.0 / Math.pow(2.0, 31.0));
        }
        if (lap.getStartPositionLong() != null) {
            // Uses the same factor as latitude, so -1073741824 gives -90.0 degrees.
            startPositionLong = lap.getStartPositionLong().intValue() * (180.0 / Math.pow(2.0, 31.0));
        }
        if (lap.getTotalDistance() != null) {
            totalDistance = lap.getTotalDistance();
        }
        if (lap.getTotalTimerTime() != null) {
            totalTimerTime = lap.getTotalTimerTime();
        }
        if (lap.getAvgHeartRate() != null) {
            avgHeartRate = lap.getAvgHeartRate();
        }
        if (lap.getMaxHeartRate() != null) {
            maxHeartRate = lap.getMaxHeartRate();
        }
        if (lap.getAvgSpeed() != null) {
            avgSpeed = lap.getAvgSpeed();
        }
        if (lap.getMaxSpeed() != null) {
            maxSpeed = lap.getMaxSpeed();
        }
    }

    public Short getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public Float getAvgSpeed() {
        return this.avgSpeed;
    }

    public Short getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public Float getMaxSpeed() {
        return this.maxSpeed;
    }

    public Double getStartPositionLat() {
        return this.startPositionLat;
    }

    public Double getStartPositionLong() {
        return this.startPositionLong;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public Float getTotalDistance() {
        return this.totalDistance;
    }

    public Float getTotalTimerTime() {
        return this.totalTimerTime;
    }
}
