/*
 * Describes a plan in detail and makes it Parcelable. It holds ids, a title, images,
 * week/day/minute counts, two flags, a number, a notice time and a list of PlanInfo days. Writing
 * nests: each PlanInfo in planList writes its own PlanContent list, so one writeToParcel call
 * serialises the whole tree. The protected constructor and readFromParcel read the thirteen values
 * in the order writeToParcel writes them, and a change to any one of the three has to be mirrored
 * in the other two.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlanDetail implements Parcelable {
    /**
     * foundId and planId come first in the parcel even though they are declared apart from the
     * other fields; only the write and read order matters, not the declaration position.
     */
    private int foundId;
    private int planId;

    public int getFoundId() {
        return foundId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setFoundId(int foundId) {
        this.foundId = foundId;
    }

    private String title;
    private String headImg;
    private List<String> introduceImgList;
    private int week;
    private int day;
    private int minute;
    private boolean inPlan;
    private boolean free;
    private int number;
    private long noticeTime;
    private List<PlanInfo> planList;

    public int getDay() {
        return day;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<String> getIntroduceImgList() {
        return introduceImgList;
    }

    public int getMinute() {
        return minute;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public List<PlanInfo> getPlanList() {
        return planList;
    }

    public String getTitle() {
        return title;
    }

    public int getWeek() {
        return week;
    }

    public boolean isInPlan() {
        return inPlan;
    }

    public PlanDetail() {
    }

    public void readFromParcel(Parcel source) {
        foundId = source.readInt();
        planId = source.readInt();
        title = source.readString();
        headImg = source.readString();
        // createStringArrayList builds a new list from what writeStringList wrote, so, unlike
        // planList below, no list has to exist beforehand.
        introduceImgList = source.createStringArrayList();
        week = source.readInt();
        day = source.readInt();
        minute = source.readInt();
        // Each boolean travels as one byte and any non-zero byte reads back as true; for example,
        // inPlan=true and free=false are written as the bytes 1 then 0.
        inPlan = source.readByte() != 0;
        free = source.readByte() != 0;
        number = source.readInt();
        noticeTime = source.readLong();
        // readList adds into the given list, so a new ArrayList is set first; the PlanInfo class
        // loader is needed because writeList stores each element with its type.
        planList = new ArrayList<>();
        source.readList(planList, PlanInfo.class.getClassLoader());
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIntroduceImgList(List<String> introduceImgList) {
        this.introduceImgList = introduceImgList;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setPlanList(List<PlanInfo> planList) {
        this.planList = planList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setInPlan(boolean inPlan) {
        this.inPlan = inPlan;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "PlanResult{" +
                "foundId=" + foundId +
                "planId=" + planId +
                ", title='" + title + '\'' +
                ", headImg='" + headImg + '\'' +
                ", introduceImgList=" + introduceImgList +
                ", week=" + week +
                ", day=" + day +
                ", minute=" + minute +
                ", inPlan=" + inPlan +
                ", inPlan=" + free +
                ", inPlan=" + number +
                ", noticeTime=" + noticeTime +
                ", planList=" + planList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.foundId);
        dest.writeInt(this.planId);
        dest.writeString(this.title);
        dest.writeString(this.headImg);
        dest.writeStringList(this.introduceImgList);
        dest.writeInt(this.week);
        dest.writeInt(this.day);
        dest.writeInt(this.minute);
        dest.writeByte(this.inPlan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeInt(this.number);
        dest.writeLong(this.noticeTime);
        // planList is last in the stream, so readers must fill it after noticeTime.
        dest.writeList(this.planList);
    }

    protected PlanDetail(Parcel in) {
        this.foundId = in.readInt();
        this.planId = in.readInt();
        this.title = in.readString();
        this.headImg = in.readString();
        this.introduceImgList = in.createStringArrayList();
        this.week = in.readInt();
        this.day = in.readInt();
        this.minute = in.readInt();
        this.inPlan = in.readByte() != 0;
        this.free = in.readByte() != 0;
        this.number = in.readInt();
        this.noticeTime = in.readLong();
        this.planList = new ArrayList<>();
        in.readList(this.planList, PlanInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlanDetail> CREATOR = new Parcelable.Creator<PlanDetail>() {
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
