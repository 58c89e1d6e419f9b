/*
 * Carries one course plan: its id, status, six long time values, two separate lists of PlanDetail
 * entries and an AddCoursePlanRequest setting, all mutable through setters. writeToParcel writes
 * these in a fixed order, nesting each PlanDetail through writeTypedList and the setting through
 * writeParcelable. The protected Parcel constructor (via CREATOR) and readFromParcel read them
 * back in the same order, using PlanDetail.CREATOR to rebuild list elements. The class does not
 * validate or copy the lists it holds.
 */
package com.cylalia.lib_core.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylalia.lib_core.http.bean.AddCoursePlanRequest;

import java.util.List;

public class PlanInfo implements Parcelable {
    private int planId;
    /**
     * Two families of times sit side by side, the Timestamp fields and the Time fields. Each of
     * the six is parceled as its own long, and nothing here keeps them consistent with each other.
     */
    private long startTimestamp;
    private long endTimestamp;
    private long actualEndTimestamp;
    private long startTime;
    private long endTime;
    private long actualEndTime;
    private int planStatus;
    /**
     * planDetail and planDetails are independent lists; both are parceled, in that order, and
     * neither is derived from the other.
     */
    private List<PlanDetail> planDetail;
    private List<PlanDetail> planDetails;
    private AddCoursePlanRequest setting;

    public long getActualEndTime() {
        return actualEndTime;
    }

    public long getActualEndTimestamp() {
        return actualEndTimestamp;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show up in this object and in its
     * next parcel.
     */
    public List<PlanDetail> getPlanDetail() {
        return planDetail;
    }

    public List<PlanDetail> getPlanDetails() {
        return planDetails;
    }
    public int getPlanId() {
        return planId;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public AddCoursePlanRequest getSetting() {
        return setting;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void readFromParcel(Parcel source) {
        planId = source.readInt();
        startTimestamp = source.readLong();
        endTimestamp = source.readLong();
        actualEndTimestamp = source.readLong();
        startTime = source.readLong();
        endTime = source.readLong();
        actualEndTime = source.readLong();
        planStatus = source.readInt();
        // createTypedArrayList builds a new ArrayList through PlanDetail.CREATOR, or returns null
        // when a null list was written, so a list set to null stays null after the round trip.
        planDetail = source.createTypedArrayList(PlanDetail.CREATOR);
        planDetails = source.createTypedArrayList(PlanDetail.CREATOR);
        // The class loader of AddCoursePlanRequest lets readParcelable resolve the class name that
        // writeParcelable stored ahead of the nested data.
        setting = source.readParcelable(AddCoursePlanRequest.class.getClassLoader());
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setActualEndTimestamp(long actualEndTimestamp) {
        this.actualEndTimestamp = actualEndTimestamp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setPlanDetail(List<PlanDetail> planDetail) {
        this.planDetail = planDetail;
    }

    public void setPlanDetails(List<PlanDetail> planDetails) {
        this.planDetails = planDetails;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setSetting(AddCoursePlanRequest setting) {
        this.setting = setting;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public String toString() {
        return "PlanInfo{" +
                "planId=" + planId +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", actualEndTimestamp=" + actualEndTimestamp +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", actualEndTime=" + actualEndTime +
                ", planStatus=" + planStatus +
                ", planDetail=" + planDetail +
                ", planDetails=" + planDetails +
                ", setting=" + setting +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.planId);
        dest.writeLong(this.startTimestamp);
        dest.writeLong(this.endTimestamp);
        dest.writeLong(this.actualEndTimestamp);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.actualEndTime);
        dest.writeInt(this.planStatus);
        // writeTypedList writes the size and then each PlanDetail's fields; a null list is written
        // as a -1 size marker.
        dest.writeTypedList(this.planDetail);
        dest.writeTypedList(this.planDetails);
        // The flags are passed on to the nested setting's own writeToParcel.
        dest.writeParcelable(this.setting, flags);
    }

    public PlanInfo() {
    }

    /**
     * Follows writeToParcel's sequence: an int, six longs, an int, two typed lists, then the
     * parcelable. It must stay in step with readFromParcel too.
     */
    protected PlanInfo(Parcel in) {
        this.planId = in.readInt();
        this.startTimestamp = in.readLong();
        this.endTimestamp = in.readLong();
        this.actualEndTimestamp = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.actualEndTime = in.readLong();
        this.planStatus = in.readInt();
        this.planDetail = in.createTypedArrayList(PlanDetail.CREATOR);
        this.planDetails = in.createTypedArrayList(PlanDetail.CREATOR);
        this.setting = in.readParcelable(AddCoursePlanRequest.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlanInfo> CREATOR = new Parcelable.Creator<PlanInfo>() {
        @Override
        public PlanInfo createFromParcel(Parcel source) {
            return new PlanInfo(source);
        }

        @Override
        public PlanInfo[] newArray(int size) {
            return new PlanInfo[size];
        }
    };
}
