/*
 * Carries the fields of a course-plan request and moves them across Android Parcels. writeToParcel
 * writes the eight fields in a fixed order, and both the Parcel constructor (used by CREATOR) and
 * readFromParcel read them back in that same order. Adding or moving a field therefore means
 * changing all three together. The week list goes through PlanWeek's own CREATOR, so PlanWeek must
 * stay Parcelable.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddCoursePlanRequest implements Parcelable {

    /**
     * Boxed Integer rather than int, so a plan id can be absent (null), and writeValue/readValue
     * keep that null across a Parcel.
     */
    private Integer planId;
    private String courseType;
    private String courseDifficulty;
    private String coachSex;
    private String duration;
    private long startTimestamp;
    private long endTimestamp;
    private List<PlanWeek> array;

    public List<PlanWeek> getArray() {
        return array;
    }

    public String getCoachSex() {
        return coachSex;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getDuration() {
        return duration;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public Integer getPlanId() {
        return planId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setArray(List<PlanWeek> array) {
        this.array = array;
    }

    public void setCoachSex(String coachSex) {
        this.coachSex = coachSex;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public String toString() {
        return "AddCoursePlanRequest{" +
                "planId=\'" + planId + "\'" +
                "courseType=\'" + courseType + '\'' +
                ", courseDifficulty='" + courseDifficulty + '\'' +
                ", coachSex='" + coachSex + '\'' +
                ", duration='" + duration + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", array=" + array +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets a null planId round-trip; the reads
        // in the constructor and readFromParcel must stay in this exact order.
        dest.writeValue(this.planId);
        dest.writeString(this.courseType);
        dest.writeString(this.courseDifficulty);
        dest.writeString(this.coachSex);
        dest.writeString(this.duration);
        dest.writeLong(this.startTimestamp);
        dest.writeLong(this.endTimestamp);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null; an empty list comes back empty.
        dest.writeTypedList(this.array);
    }

    public AddCoursePlanRequest() {
    }

    protected AddCoursePlanRequest(Parcel in) {
        this.planId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.courseType = in.readString();
        this.courseDifficulty = in.readString();
        this.coachSex = in.readString();
        this.duration = in.readString();
        this.startTimestamp = in.readLong();
        this.endTimestamp = in.readLong();
        this.array = in.createTypedArrayList(PlanWeek.CREATOR);
    }

    /**
     * Refills an existing instance from a Parcel, mirroring the Parcel constructor step for step,
     * so it must track writeToParcel's order the same way.
     */
    public void readFromParcel(Parcel source) {
        this.planId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.courseType = source.readString();
        this.courseDifficulty = source.readString();
        this.coachSex = source.readString();
        this.duration = source.readString();
        this.startTimestamp = source.readLong();
        this.endTimestamp = source.readLong();
        this.array = source.createTypedArrayList(PlanWeek.CREATOR);
    }

    /**
     * Android's Parcel code looks up this public static CREATOR field to rebuild instances and
     * arrays of this class.
     */
    public static final Parcelable.Creator<AddCoursePlanRequest> CREATOR = new Parcelable.Creator<AddCoursePlanRequest>() {
        @Override
        public AddCoursePlanRequest createFromParcel(Parcel source) {
            return new AddCoursePlanRequest(source);
        }

        @Override
        public AddCoursePlanRequest[] newArray(int size) {
            return new AddCoursePlanRequest[size];
        }
    };
}
