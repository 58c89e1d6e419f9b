/*
 * Describes one entry of a course plan: a course title and header, a numeric type and id, a long
 * date, and three flags for off day, grayed-out and shown. It is a mutable bean that Android can
 * carry in a Parcel. writeToParcel, the protected Parcel constructor used by CREATOR, and
 * readFromParcel must keep the same field order. PlanInfo parcels lists of this type through its
 * CREATOR.
 */
package com.cylalia.lib_core.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanDetail implements Parcelable {
    private String courseTitle;
    private String courseHeader;
    private int courseType;
    private int courseId;
    private long date;
    private boolean offDay;
    private boolean isGrayedOut;
    /**
     * Starts true for instances made with the no-argument constructor. Both parcel paths overwrite
     * it with the parceled value, so a parceled false stays false.
     */
    private boolean show = true;
    public String getCourseHeader() {
        return courseHeader;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourseType() {
        return courseType;
    }

    public long getDate() {
        return date;
    }

    public boolean isGrayedOut() {
        return isGrayedOut;
    }

    public boolean isOffDay() {
        return offDay;
    }

    public boolean isShow() {
        return show;
    }

    public void readFromParcel(Parcel source) {
        courseTitle = source.readString();
        courseHeader = source.readString();
        courseType = source.readInt();
        courseId = source.readInt();
        date = source.readLong();
        // Each flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        offDay = source.readByte() != 0;
        isGrayedOut = source.readByte() != 0;
        show = source.readByte() != 0;
    }

    public void setCourseHeader(String courseHeader) {
        this.courseHeader = courseHeader;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * The setter drops the is prefix while the field keeps it; the matching getter is
     * isGrayedOut().
     */
    public void setGrayedOut(boolean grayedOut) {
        isGrayedOut = grayedOut;
    }

    public void setOffDay(boolean offDay) {
        this.offDay = offDay;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public String toString() {
        return "PlanDetail{" +
                "courseTitle='" + courseTitle + '\'' +
                ", courseHeader='" + courseHeader + '\'' +
                ", courseType=" + courseType +
                ", courseId=" + courseId +
                ", date=" + date +
                ", offDay=" + offDay +
                ", isGrayedOut=" + isGrayedOut +
                ", show=" + show +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseTitle);
        dest.writeString(this.courseHeader);
        dest.writeInt(this.courseType);
        dest.writeInt(this.courseId);
        dest.writeLong(this.date);
        // The three flag bytes go in the order offDay, isGrayedOut, show. Swapping any two on only
        // one side swaps those flags on arrival, so, for example, an off day would arrive marked
        // as grayed out instead.
        dest.writeByte(this.offDay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGrayedOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
    }

    public PlanDetail() {
    }

    /**
     * Reads two strings, two ints, a long, then three flag bytes, matching writeToParcel line for
     * line.
     */
    protected PlanDetail(Parcel in) {
        this.courseTitle = in.readString();
        this.courseHeader = in.readString();
        this.courseType = in.readInt();
        this.courseId = in.readInt();
        this.date = in.readLong();
        this.offDay = in.readByte() != 0;
        this.isGrayedOut = in.readByte() != 0;
        this.show = in.readByte() != 0;

    }

    public static final Creator<PlanDetail> CREATOR = new Creator<PlanDetail>() {
        @Override
        public PlanDetail createFromParcel(Parcel source) {
            return new PlanDetail(source);
        }

        @Override
        public PlanDetail[] newArray(int size) {
            return new PlanDetail[size];
        }
    };
}
