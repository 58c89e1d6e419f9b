/*
 * Describes one breathing exercise: titles, a cover image, two access flags, three phase timings
 * each with an audio reference, and a nested DiscoverBreathDes holding longer text. writeToParcel
 * writes the twelve fields in one fixed order, and both the Parcel constructor and readFromParcel
 * read them in that order. The detail object is nested through its own Parcelable code. A field
 * change must be made the same way in all three methods, or later fields are read from the wrong
 * bytes.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverBreathInfo implements Parcelable {

    private String title;
    private String subtitle;
    /**
     * Nested Parcelable that may be null, since writeParcelable and readParcelable carry null
     * through.
     */
    private DiscoverBreathDes detail;
    private String coverImg;
    private boolean free;
    private boolean member;
    /**
     * The three timings are plain ints with no range check, so zero or negative values pass
     * through as given.
     */
    private int inhaleTime;
    private int exhaleTime;
    private int holdTime;
    private String inhaleAudio;
    private String holdAudio;
    private String exhaleAudio;

    public String getCoverImg() {
        return coverImg;
    }

    public DiscoverBreathDes getDetail() {
        return detail;
    }

    public String getExhaleAudio() {
        return exhaleAudio;
    }

    public int getExhaleTime() {
        return exhaleTime;
    }

    public String getHoldAudio() {
        return holdAudio;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public String getInhaleAudio() {
        return inhaleAudio;
    }

    public int getInhaleTime() {
        return inhaleTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isMember() {
        return member;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDetail(DiscoverBreathDes detail) {
        this.detail = detail;
    }

    public void setExhaleAudio(String exhaleAudio) {
        this.exhaleAudio = exhaleAudio;
    }

    public void setExhaleTime(int exhaleTime) {
        this.exhaleTime = exhaleTime;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setHoldAudio(String holdAudio) {
        this.holdAudio = holdAudio;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    public void setInhaleAudio(String inhaleAudio) {
        this.inhaleAudio = inhaleAudio;
    }

    public void setInhaleTime(int inhaleTime) {
        this.inhaleTime = inhaleTime;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DiscoverBreathInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", detail=" + detail +
                ", coverImg='" + coverImg + '\'' +
                ", free=" + free +
                ", member=" + member +
                ", inhaleTime=" + inhaleTime +
                ", exhaleTime=" + exhaleTime +
                ", holdTime=" + holdTime +
                ", inhaleAudio='" + inhaleAudio + '\'' +
                ", exhaleAudio='" + exhaleAudio + '\'' +
                ", holdAudio='" + holdAudio + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // writeParcelable stores the detail's class name before its fields, and readParcelable
        // uses that name to find DiscoverBreathDes.CREATOR. A null detail is written as a null
        // name and read back as null.
        dest.writeParcelable(this.detail, flags);
        dest.writeString(this.coverImg);
        // Each flag is written as one byte, 1 for true and 0 for false. The reads turn any nonzero
        // byte back into true.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeInt(this.inhaleTime);
        dest.writeInt(this.exhaleTime);
        dest.writeInt(this.holdTime);
        // Audio fields go inhale, hold, exhale here. toString prints exhale before hold, but only
        // this order and the order of the reads have to agree.
        dest.writeString(this.inhaleAudio);
        dest.writeString(this.holdAudio);
        dest.writeString(this.exhaleAudio);
    }

    public DiscoverBreathInfo() {
    }

    protected DiscoverBreathInfo(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        // The class loader lets readParcelable resolve the DiscoverBreathDes class named in the
        // stream.
        this.detail = in.readParcelable(DiscoverBreathDes.class.getClassLoader());
        this.coverImg = in.readString();
        this.free = in.readByte() != 0;
        this.member = in.readByte() != 0;
        this.inhaleTime = in.readInt();
        this.exhaleTime = in.readInt();
        this.holdTime = in.readInt();
        this.inhaleAudio = in.readString();
        this.holdAudio = in.readString();
        this.exhaleAudio = in.readString();
    }

    /**
     * Refills this instance in place from the same layout the Parcel constructor reads; both must
     * stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.subtitle = source.readString();
        this.detail = source.readParcelable(DiscoverBreathDes.class.getClassLoader());
        this.coverImg = source.readString();
        this.free = source.readByte() != 0;
        this.member = source.readByte() != 0;
        this.inhaleTime = source.readInt();
        this.exhaleTime = source.readInt();
        this.holdTime = source.readInt();
        this.inhaleAudio = source.readString();
        this.holdAudio = source.readString();
        this.exhaleAudio = source.readString();
    }

    /**
     * Parcel code looks up this CREATOR to rebuild instances and arrays of this class.
     */
    public static final Parcelable.Creator<DiscoverBreathInfo> CREATOR = new Parcelable.Creator<DiscoverBreathInfo>() {
        @Override
        public DiscoverBreathInfo createFromParcel(Parcel source) {
            return new DiscoverBreathInfo(source);
        }

        @Override
        public DiscoverBreathInfo[] newArray(int size) {
            return new DiscoverBreathInfo[size];
        }
    };
}
