/*
 * Holds two text fields and moves them through an Android Parcel. writeToParcel, the Parcel
 * constructor and readFromParcel all handle intro then notice, and that order must match across
 * the three.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverBreathDes implements Parcelable {

    private String intro;
    private String notice;

    public String getIntro() {
        return intro;
    }

    public String getNotice() {
        return notice;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    @Override
    public String toString() {
        return "DiscoverBreathDes{" +
                "intro='" + intro + '\'' +
                ", notice='" + notice + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.intro);
        dest.writeString(this.notice);
    }

    public DiscoverBreathDes() {
    }

    /**
     * Reached through CREATOR, including when DiscoverBreathInfo reads its detail with
     * readParcelable.
     */
    protected DiscoverBreathDes(Parcel in) {
        this.intro = in.readString();
        this.notice = in.readString();
    }

    /**
     * Overwrites both fields of this instance in place, in the same order writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.intro = source.readString();
        this.notice = source.readString();
    }

    /**
     * Parcel code finds this static CREATOR by reflection to rebuild this class.
     */
    public static final Parcelable.Creator<DiscoverBreathDes> CREATOR = new Parcelable.Creator<DiscoverBreathDes>() {
        @Override
        public DiscoverBreathDes createFromParcel(Parcel source) {
            return new DiscoverBreathDes(source);
        }

        @Override
        public DiscoverBreathDes[] newArray(int size) {
            return new DiscoverBreathDes[size];
        }
    };
}
