/*
 * Holds one warm-up action: an id, title, media links, type, durations and counts, rest time,
 * exercise type, a string action number, a list of precaution texts, a part number and a cal
 * value. It is a mutable bean that Android can pass in a Parcel. writeToParcel fixes the field
 * order, and both the protected Parcel constructor reached through CREATOR and readFromParcel read
 * in that order. It shares most fields with MainBodyDetail but adds actionId, precautions,
 * whichPart and cal, and it stores actionNumber as a String, so the two parcel layouts differ.
 */
package com.cylalia.lib_core.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WarmUpDetail implements Parcelable {
    /**
     * actionId is parceled first, ahead of the title, which puts every later field one int further
     * along than in MainBodyDetail's layout.
     */
    private int actionId;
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
    /**
     * A String here, parceled with writeString. Reading it back with readInt would break every
     * field after it.
     */
    private String actionNumber;
    /**
     * Parceled with writeStringList and read with createStringArrayList, which returns a fresh
     * ArrayList, or null if null was written.
     */
    private List<String> precautions;
    private int whichPart;
    private int cal;

    public String getActionAudioURL() {
        return actionAudioURL;
    }

    public int getActionCounts() {
        return actionCounts;
    }

    public int getActionDuration() {
        return actionDuration;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionNumber() {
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

    public int getCal() {
        return cal;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    /**
     * Returns the held list itself, so editing it changes this object.
     */
    public List<String> getPrecautions() {
        return precautions;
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

    public int getWhichPart() {
        return whichPart;
    }


    /**
     * Refills this instance in the order writeToParcel uses: one int, five strings, five ints, two
     * strings, the string list, then two ints. It must change together with the parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        // Overwrites every field, and precautions is replaced by a new list rather than filled in
        // place.
        actionId = source.readInt();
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
        actionNumber = source.readString();
        precautions = source.createStringArrayList();
        whichPart = source.readInt();
        cal = source.readInt();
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

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setActionNumber(String actionNumber) {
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

    public void setCal(int cal) {
        this.cal = cal;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setPrecautions(List<String> precautions) {
        this.precautions = precautions;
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

    public void setWhichPart(int whichPart) {
        this.whichPart = whichPart;
    }

    @Override
    public String toString() {
        // The precautions list prints through its own toString, so a null list shows as null and
        // an empty one as [].
        return "WarmUpDetail{" +
                "actionId='" + actionId + '\'' +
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
                ", actionNumber='" + actionNumber + '\'' +
                ", precautions=" + precautions +
                ", whichPart=" + whichPart +
                ", cal=" + cal +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout both readers depend on. A new field needs the matching
        // call at the same position in writeToParcel, the Parcel constructor and readFromParcel.
        dest.writeInt(this.actionId);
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
        dest.writeString(this.actionNumber);
        // writeStringList stores the size and then each string; a null list gets a -1 size marker.
        dest.writeStringList(this.precautions);
        dest.writeInt(this.whichPart);
        dest.writeInt(this.cal);
    }

    public WarmUpDetail() {
    }

    /**
     * Mirrors readFromParcel field by field but builds a new object; CREATOR calls it.
     */
    protected WarmUpDetail(Parcel in) {
        this.actionId = in.readInt();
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
        this.actionNumber = in.readString();
        this.precautions = in.createStringArrayList();
        this.whichPart = in.readInt();
        this.cal = in.readInt();
    }

    /**
     * CREATOR is the public static field Android looks up to unparcel this type; newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<WarmUpDetail> CREATOR = new Creator<WarmUpDetail>() {
        @Override
        public WarmUpDetail createFromParcel(Parcel source) {
            return new WarmUpDetail(source);
        }

        @Override
        public WarmUpDetail[] newArray(int size) {
            return new WarmUpDetail[size];
        }
    };
}
