/*
 * Holds one day of a plan: an offDay string, a long date and the PlanContent items for that day,
 * parceled for PlanDetail's planList. The content list is written with writeTypedList and read
 * with createTypedArrayList(PlanContent.CREATOR). That pairing stores no class name per element,
 * so both sides must keep using the typed calls together.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlanInfo implements Parcelable {
    /**
     * offDay is a String here, whereas PlanWeek keeps offDay as a boolean.
     */
    private String offDay;
    private long date;
    private List<PlanContent> contentList;

    public List<PlanContent> getContentList() {
        return contentList;
    }

    public long getDate() {
        return date;
    }

    public String getOffDay() {
        return offDay;
    }

    public PlanInfo() {
    }

    public void readFromParcel(Parcel source) {
        offDay = source.readString();
        date = source.readLong();
        // Builds a new list through PlanContent.CREATOR, so no list has to be set beforehand.
        contentList = source.createTypedArrayList(PlanContent.CREATOR);
    }

    public void setContentList(List<PlanContent> contentList) {
        this.contentList = contentList;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setOffDay(String offDay) {
        this.offDay = offDay;
    }

    @Override
    public String toString() {
        return "PlanInfo{" +
                "offDay='" + offDay + '\'' +
                ", date=" + date +
                ", contentList=" + contentList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.offDay);
        dest.writeLong(this.date);
        dest.writeTypedList(this.contentList);
    }

    protected PlanInfo(Parcel in) {
        this.offDay = in.readString();
        this.date = in.readLong();
        this.contentList = in.createTypedArrayList(PlanContent.CREATOR);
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
