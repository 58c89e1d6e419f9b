/*
 * Pairs a long date with an offDay flag and parcels both; JoinPlanRequest carries a list of these.
 * The date is written first as a long and the flag second as a byte of 1 or 0. readFromParcel and
 * the protected constructor both read in that order.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanWeek
        implements Parcelable {
    private long date;
    private boolean offDay;

    public long getDate() {
        return date;
    }

    public boolean isOffDay() {
        return offDay;
    }

    public void readFromParcel(Parcel source) {
        date = source.readLong();
        boolean bool;
        // Any non-zero byte counts as true, so a stored 1 gives offDay=true and a 0 gives false,
        // matching the constructor's shorter form.
        if (source.readByte() != 0) {
            bool = true;
        } else {
            bool = false;
        }
        offDay = bool;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setOffDay(boolean offDay) {
        this.offDay = offDay;
    }

    public String toString() {
        return "PlanWeek{date=" + date + ", offDay=" + offDay + '}';
    }

    public PlanWeek() {}

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeByte((byte) (offDay ? 1 : 0));
    }

    protected PlanWeek(Parcel in) {
        this.date = in.readLong();
        this.offDay = (in.readByte() != 0);
    }

    public static final Parcelable.Creator<PlanWeek> CREATOR = new Parcelable.Creator<PlanWeek>() {
        public PlanWeek createFromParcel(Parcel source) {
            return new PlanWeek(source);
        }

        public PlanWeek[] newArray(int size) {
            return new PlanWeek[size];
        }
    };
}
