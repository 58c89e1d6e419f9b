/*
 * Holds the data for one exercise action (title, video, audio and thumbnail links, type,
 * durations, counts, rest time and number) as a mutable bean that Android can pass through a
 * Parcel. writeToParcel writes the twelve fields in a fixed order, and both the protected Parcel
 * constructor (reached through CREATOR) and readFromParcel read them back in that same order, so
 * all three must list the fields identically. Getters and setters do no checks, so any value,
 * including null strings and negative ints, is stored and parceled as given.
 */
package com.cylalia.lib_core.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

public class MainBodyDetail implements Parcelable {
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
    /**
     * exerciseType sits inside the run of numbers in the parcel layout, after restTime and before
     * actionNumber, so it is read as a string between two ints rather than grouped with the other
     * strings.
     */
    private String exerciseType;
    /**
     * Stored as an int here, while the field with the same name in WarmUpDetail is a String, so
     * the two types' parcels are not interchangeable.
     */
    private int actionNumber;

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

    public void setActionAudioURL(String actionAudioURL) {
        this.actionAudioURL = actionAudioURL;
    }

    public void setActionCounts(int actionCounts) {
        this.actionCounts = actionCounts;
    }

    public void setActionDuration(int actionDuration) {
        this.actionDuration = actionDuration;
    }

    public void setActionNumber(int actionNumber) {
        this.actionNumber = actionNumber;
    }

    public void setActionThumbnail(String actionThumbnail) {
        this.actionThumbnail = actionThumbnail;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionVideoURL(String actionVideoURL) {
        this.actionVideoURL = actionVideoURL;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public void setTotalActionCounts(int totalActionCounts) {
        this.totalActionCounts = totalActionCounts;
    }

    public void setTotalPlayingTime(int totalPlayingTime) {
        this.totalPlayingTime = totalPlayingTime;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are printed bare, so a null title prints
        // as actionTitle='null', which cannot be told apart from the literal text null.
        return "MainBodyDetail{" +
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
     * Leaves every string null and every int 0 until the setters run.
     */
    public MainBodyDetail() {
    }

    /**
     * Reads in exactly writeToParcel's order: five strings, five ints, one string, one int. If a
     * field is added or moved on only one side, every later read takes the wrong bytes and returns
     * wrong values.
     */
    protected MainBodyDetail(Parcel source) {
        actionTitle = source.readString();
        actionVideoURL = source.readString();
        actionAudioURL = source.readString();
        actionThumbnail = source.readString();
        actionType = source.readString();
        actionDuration = source.readInt();
        actionCounts = source.readInt();
        totalPlayingTime = source.readInt();
        totalActionCounts = source.readInt();
        restTime = source.readInt();
        exerciseType = source.readString();
        actionNumber = source.readInt();
    }
    /**
     * Uses the same sequence as the Parcel constructor but overwrites this existing instance
     * instead of building a new one, so both must be edited together with writeToParcel.
     */
    public void readFromParcel(Parcel source){
        actionTitle = source.readString();
        actionVideoURL = source.readString();
        actionAudioURL = source.readString();
        actionThumbnail = source.readString();
        actionType = source.readString();
        actionDuration = source.readInt();
        actionCounts = source.readInt();
        totalPlayingTime = source.readInt();
        totalActionCounts = source.readInt();
        restTime = source.readInt();
        exerciseType = source.readString();
        actionNumber = source.readInt();
    }

    /**
     * Returning 0 declares that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset strings survive
        // the round trip.
        dest.writeString(this.actionTitle);
        dest.writeString(this.actionVideoURL);
        dest.writeString(this.actionAudioURL);
        dest.writeString(this.actionThumbnail);
        dest.writeString(this.actionType);
        dest.writeInt(this.actionDuration);
        dest.writeInt(this.actionCounts);
        dest.writeInt(this.totalPlayingTime);
        dest.writeInt(this.totalActionCounts);
        dest.writeInt(this.restTime);
        dest.writeString(this.exerciseType);
        dest.writeInt(this.actionNumber);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object from a parcel.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<MainBodyDetail> CREATOR = new Creator<MainBodyDetail>() {
        @Override
        public MainBodyDetail createFromParcel(Parcel source) {return new MainBodyDetail(source);}
        @Override
        public MainBodyDetail[] newArray(int size) {return new MainBodyDetail[size];}
    };
}
