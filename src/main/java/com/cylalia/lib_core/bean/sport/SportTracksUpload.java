package com.cylalia.lib_core.bean.sport;

/**
 * Record that a workout's track was uploaded: the workout id, the user id and the upload time in
 * milliseconds. The list of records is kept as JSON in the preferences.
 */
public class SportTracksUpload {
    private long sportId;
    private int uid;
    private long timestamp;

    public SportTracksUpload(long sportId, int uid, long timestamp) {
        this.sportId = sportId;
        this.uid = uid;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUid() {
        return uid;
    }
}
