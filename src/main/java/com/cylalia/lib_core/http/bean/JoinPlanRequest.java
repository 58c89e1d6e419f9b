/*
 * Carries a plan-join payload (an int id, a start timestamp, a notice time and a list of PlanWeek
 * entries) and passes it between Android components as a Parcelable. writeToParcel writes int,
 * long, list, long in that order. The protected constructor used by CREATOR and the public
 * readFromParcel both read back in that same order, so adding or reordering a field means changing
 * all three together.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JoinPlanRequest implements Parcelable {
    private int foundId;
    private long startTimestamp;
    private long noticeTime;
    private List<PlanWeek> array;

    public List<PlanWeek> getArray() {
        return array;
    }

    public int getFoundId() {
        return foundId;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public JoinPlanRequest() {
    }

    public void readFromParcel(Parcel source) {
        foundId = source.readInt();
        startTimestamp = source.readLong();
        // readList adds into an existing list, so the field is first replaced with a fresh
        // ArrayList; a null field would throw here, and a reused object would otherwise keep its
        // old entries.
        array = new ArrayList<>();
        // writeList stores each element together with its type, so reading needs a class loader
        // that can load PlanWeek; PlanWeek's own loader is passed for that.
        source.readList(array, PlanWeek.class.getClassLoader());
        noticeTime = source.readLong();
    }

    public void setArray(List<PlanWeek> array) {
        this.array = array;
    }

    public void setFoundId(int foundId) {
        this.foundId = foundId;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public String toString() {
        return "JoinPlanRequest{" +
                "foundId=" + foundId +
                ", startTimestamp=" + startTimestamp +
                ", array=" + array +
                ", noticeTime=" + noticeTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.foundId);
        dest.writeLong(this.startTimestamp);
        // The list sits between the two long values, and readers expect it at exactly this
        // position.
        dest.writeList(this.array);
        dest.writeLong(this.noticeTime);
    }

    protected JoinPlanRequest(Parcel in) {
        this.foundId = in.readInt();
        this.startTimestamp = in.readLong();
        this.array = new ArrayList<>();
        in.readList(this.array, PlanWeek.class.getClassLoader());
        this.noticeTime = in.readLong();
    }

    public static final Parcelable.Creator<JoinPlanRequest> CREATOR = new Parcelable.Creator<JoinPlanRequest>() {
        @Override
        public JoinPlanRequest createFromParcel(Parcel source) {
            return new JoinPlanRequest(source);
        }

        @Override
        public JoinPlanRequest[] newArray(int size) {
            return new JoinPlanRequest[size];
        }
    };
}
