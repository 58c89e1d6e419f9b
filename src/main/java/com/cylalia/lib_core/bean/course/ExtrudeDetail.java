/*
 * Describes one exercise action and carries it through Android Parcels: title, video, audio and
 * thumbnail links, action and exercise types, timings, counts, rest time and a position number.
 * writeToParcel emits five strings, five ints, then a string and an int. The Parcel constructor
 * behind CREATOR and readFromParcel take the same sequence back, so all three must change
 * together. The no-arg constructor and the setters let other code build an instance field by
 * field.
 */
package com.cylalia.lib_core.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtrudeDetail implements Parcelable {
    private String actionTitle;
    private String actionVideoURL;
    private String actionAudioURL;
    private String actionThumbnail;
    private String actionType;
    private int actionDuration;
    private int actionCounts;
    private int totalPlayingTime;
    private int totalActionCounts;
    private int restTime;
    private String exerciseType;
    private int actionNumber;

    /**
     * Leaves every int at 0 and every string null; null strings pass through writeString and come
     * back as null.
     */
    public ExtrudeDetail() {
    }



    public String getActionAudioURL() {
        return actionAudioURL;
    }

    public int getActionCounts() {
        return actionCounts;
    }

    public int getActionDuration() {
        return actionDuration;
    }

    public int getActionNumber() {
        return actionNumber;
    }

    public String getActionThumbnail() {
        return actionThumbnail;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionVideoURL() {
        return actionVideoURL;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public int getRestTime() {
        return restTime;
    }

    public int getTotalActionCounts() {
        return totalActionCounts;
    }

    public int getTotalPlayingTime() {
        return totalPlayingTime;
    }

    public void setActionAudioURL( String actionAudioURL) {
        this.actionAudioURL = actionAudioURL;
    }

    public void setActionCounts( int actionCounts) {
        this.actionCounts = actionCounts;
    }

    public void setActionDuration( int actionDuration) {
        this.actionDuration = actionDuration;
    }

    public void setActionNumber( int actionNumber) {
        this.actionNumber = actionNumber;
    }

    public void setActionThumbnail( String actionThumbnail) {
        this.actionThumbnail = actionThumbnail;
    }

    public void setActionTitle( String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setActionType( String actionType) {
        this.actionType = actionType;
    }

    public void setActionVideoURL( String actionVideoURL) {
        this.actionVideoURL = actionVideoURL;
    }

    public void setExerciseType( String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setRestTime( int restTime) {
        this.restTime = restTime;
    }

    public void setTotalActionCounts( int totalActionCounts) {
        this.totalActionCounts = totalActionCounts;
    }

    public void setTotalPlayingTime( int totalPlayingTime) {
        this.totalPlayingTime = totalPlayingTime;
    }

    /**
     * Strings are wrapped in quotes, so null shows as null in quotes and an empty string as two
     * quotes.
     */
    @Override
    public String toString() {
        return "ExtrudeDetail{" +
                "actionTitle='" + actionTitle + '\'' +
                ", actionVideoURL='" + actionVideoURL + '\'' +
                ", actionAudioURL='" + actionAudioURL + '\'' +
                ", actionThumbnail='" + actionThumbnail + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionDuration=" + actionDuration +
                ", actionCounts=" + actionCounts +
                ", totalPlayingTime=" + totalPlayingTime +
                ", totalActionCounts=" + totalActionCounts +
                ", restTime=" + restTime +
                ", exerciseType='" + exerciseType + '\'' +
                ", actionNumber=" + actionNumber +
                '}';
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the format: the Parcel keeps no field names, so each position must match
        // the reads below. If actionType were moved after actionDuration here only, the reader
        // would take the int slot as a string, and every later field would be misread.
        dest.writeString(this.actionTitle);
        dest.writeString(this.actionVideoURL);
        dest.writeString(this.actionAudioURL);
        dest.writeString(this.actionThumbnail);
        dest.writeString(this.actionType);
        // The ints are written raw; the code sets no unit or range, so negative values pass
        // through unchanged.
        dest.writeInt(this.actionDuration);
        dest.writeInt(this.actionCounts);
        dest.writeInt(this.totalPlayingTime);
        dest.writeInt(this.totalActionCounts);
        dest.writeInt(this.restTime);
        dest.writeString(this.exerciseType);
        dest.writeInt(this.actionNumber);
    }

    /**
     * Overwrites every field of this instance from a Parcel at the start of data written by
     * writeToParcel. It reads the same twelve values in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.actionTitle = source.readString();
        this.actionVideoURL = source.readString();
        this.actionAudioURL = source.readString();
        this.actionThumbnail = source.readString();
        this.actionType = source.readString();
        this.actionDuration = source.readInt();
        this.actionCounts = source.readInt();
        this.totalPlayingTime = source.readInt();
        this.totalActionCounts = source.readInt();
        this.restTime = source.readInt();
        this.exerciseType = source.readString();
        this.actionNumber = source.readInt();
    }

    /**
     * Called by CREATOR.createFromParcel; it leaves the Parcel just past this object's twelve
     * values.
     */
    protected ExtrudeDetail(Parcel in) {
        this.actionTitle = in.readString();
        this.actionVideoURL = in.readString();
        this.actionAudioURL = in.readString();
        this.actionThumbnail = in.readString();
        this.actionType = in.readString();
        this.actionDuration = in.readInt();
        this.actionCounts = in.readInt();
        this.totalPlayingTime = in.readInt();
        this.totalActionCounts = in.readInt();
        this.restTime = in.readInt();
        this.exerciseType = in.readString();
        this.actionNumber = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild ExtrudeDetail objects and arrays;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ExtrudeDetail> CREATOR = new Creator<ExtrudeDetail>() {
        @Override
        public ExtrudeDetail createFromParcel(Parcel source) {
            return new ExtrudeDetail(source);
        }

        @Override
        public ExtrudeDetail[] newArray(int size) {
            return new ExtrudeDetail[size];
        }
    };
}
