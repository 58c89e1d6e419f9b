/*
 * Copies a single FIT RecordMesg data point into plain boxed fields. The constructor reads every
 * field once and leaves it null when the source has none. It also turns latitude and longitude
 * from semicircles into degrees. The object has getters only, and toString prints all ten fields
 * for logging.
 */
package com.cylalia.lib_core.bean.fit;

import com.garmin.fit.RecordMesg;

import java.util.Date;

public class RecordMessage {
    private Float altitude;
    private Short cadence;
    private Float distance;
    private Short heartRate;
    private Double latitude;
    private Double longitude;
    private Integer power;
    private Float speed;
    private Byte temperature;
    private Date timestamp;

    /**
     * A field missing in the source stays null here, so every getter may return null and callers
     * need to check.
     */
    public RecordMessage(RecordMesg record) {
        if (record.getTimestamp() != null) {
            timestamp = record.getTimestamp().getDate();
        }
        // positions are stored in semicircles; convert to degrees
        if (record.getPositionLat() != null) {
            // Multiplying by 180 / 2^31 turns semicircles into degrees: 536870912 (2^29) becomes
            // 45.0 and -2147483648 becomes -180.0.
            latitude = record.getPositionLat().intValue() * (180.0 / Math.pow(2.0, 31.0));
        }
        if (record.getPositionLong() != null) {
            // The same conversion applies to longitude, so both coordinates come out in the range
            // -180 to just under 180.
            longitude = record.getPositionLong().intValue() * (180.0 / Math.pow(2.0, 31.0));
        }
        if (record.getDistance() != null) {
            // Distance, speed, heart rate, cadence, altitude, power and temperature are copied
            // unchanged, in the units the FIT message uses.
            distance = record.getDistance();
        }
        if (record.getSpeed() != null) {
            speed = record.getSpeed();
        }
        if (record.getHeartRate() != null) {
            heartRate = record.getHeartRate();
        }
        if (record.getCadence() != null) {
            cadence = record.getCadence();
        }
        if (record.getAltitude() != null) {
            altitude = record.getAltitude();
        }
        if (record.getPower() != null) {
            power = record.getPower();
        }
        if (record.getTemperature() != null) {
            temperature = record.getTemperature();
        }
    }

    public Float getAltitude() {
        return this.altitude;
    }

    public Short getCadence() {
        return this.cadence;
    }

    public Float getDistance() {
        return this.distance;
    }

    public Short getHeartRate() {
        return this.heartRate;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Integer getPower() {
        return this.power;
    }

    public Float getSpeed() {
        return this.speed;
    }

    public Byte getTemperature() {
        return this.temperature;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public String toString() {
        // Null fields print as "null", which shows which values the source record lacked.
        return "RecordMessage{timestamp=" + this.timestamp + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ", speed=" + this.speed + ", heartRate=" + this.heartRate + ", cadence=" + this.cadence + ", altitude=" + this.altitude + ", power=" + this.power + ", temperature=" + this.temperature + '}';
    }
}
