/*
 * Copies the totals of a FIT SessionMesg for a whole activity into plain boxed fields. The
 * constructor reads each field once, converts the start time through getDate() and copies the rest
 * unchanged. A field stays null when the source lacks it. After that the object is read through
 * its getters only.
 */
package com.cylalia.lib_core.bean.fit;

import com.garmin.fit.SessionMesg;

import java.util.Date;

public class SessionMessage {
    private Short avgHeartRate;
    private Float avgSpeed;
    private Date startTime;
    private Float totalDistance;
    private Float totalTimerTime;
    private Integer totalCalories;
    private Integer totalAscent;
    private Integer totalDescent;
    private Short maxHeartRate;
    private Float maxSpeed;

    /**
     * No positions are read here, so unlike the lap and record classes there is no semicircle
     * conversion.
     */
    public SessionMessage(SessionMesg session) {
        if (session.getStartTime() != null) {
            // The FIT start time is turned into a java.util.Date so callers need no FIT types.
            startTime = session.getStartTime().getDate();
        }
        // Each guard leaves the field null instead of defaulting to zero, so a missing distance
        // differs from a distance of 0.
        if (session.getTotalDistance() != null) {
            totalDistance = session.getTotalDistance();
        }
        if (session.getTotalTimerTime() != null) {
            totalTimerTime = session.getTotalTimerTime();
        }
        if (session.getTotalCalories() != null) {
            // Calories, ascent and descent are kept as Integer and copied unchanged, in the
            // message's own units.
            totalCalories = session.getTotalCalories();
        }
        if (session.getAvgSpeed() != null) {
            avgSpeed = session.getAvgSpeed();
        }
        if (session.getMaxSpeed() != null) {
            maxSpeed = session.getMaxSpeed();
        }
        if (session.getAvgHeartRate() != null) {
            avgHeartRate = session.getAvgHeartRate();
        }
        if (session.getMaxHeartRate() != null) {
            maxHeartRate = session.getMaxHeartRate();
        }
        if (session.getTotalAscent() != null) {
            totalAscent = session.getTotalAscent();
        }
        if (session.getTotalDescent() != null) {
            totalDescent = session.getTotalDescent();
        }
    }

    /**
     * Like every getter here, this returns null when the session message had no value.
     */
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

    public Date getStartTime() {
        return this.startTime;
    }

    public Integer getTotalAscent() {
        return this.totalAscent;
    }

    public Integer getTotalCalories() {
        return this.totalCalories;
    }

    public Integer getTotalDescent() {
        return this.totalDescent;
    }

    public Float getTotalDistance() {
        return this.totalDistance;
    }

    public Float getTotalTimerTime() {
        return this.totalTimerTime;
    }
}
