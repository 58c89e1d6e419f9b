/*
 * Holds one feedback session's id, text, last time value and a replied flag, and can be sent
 * between Android components as a Parcelable. Fields go out in the order int, string, long, byte
 * in writeToParcel, and the Parcel constructor and readFromParcel read them in exactly that order.
 */
package com.cylalia.lib_core.bean.help;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackInfo implements Parcelable {
    private int sessionId;
    private String content;
    private long lastTime;
    private boolean replied;

    public String getContent() {
        return content;
    }

    /**
     * Returned as stored; this class does not convert or format the long.
     */
    public long getLastTime() {
        return lastTime;
    }

    public int getSessionId() {
        return sessionId;
    }

    public boolean isReplied() {
        return replied;
    }

    /**
     * Refills an existing object; the int, string, long, byte sequence must match writeToParcel,
     * or every later value is read from the wrong offset.
     */
    public void readFromParcel(Parcel source) {
        sessionId = source.readInt();
        content = source.readString();
        lastTime = source.readLong();
        // The boolean travels as one byte: any non-zero byte reads as true, so the 1 written by
        // writeToParcel comes back as true and 0 as false.
        replied = source.readByte() != 0;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setReplied(boolean replied) {
        this.replied = replied;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "FeedbackInfo{" +
                "sessionId=" + sessionId +
                ", content='" + content + '\'' +
                ", lastTime=" + lastTime +
                ", replied=" + replied +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order, or adding a field only here, breaks both readers below.
        dest.writeInt(this.sessionId);
        dest.writeString(this.content);
        dest.writeLong(this.lastTime);
        // Written as a byte, 1 for true and 0 for false, so the readers can turn it back with a
        // non-zero test.
        dest.writeByte(this.replied ? (byte) 1 : (byte) 0);
    }

    public FeedbackInfo() {
    }

    /**
     * Same read order as readFromParcel; CREATOR calls this to build a fresh object.
     */
    protected FeedbackInfo(Parcel in) {
        this.sessionId = in.readInt();
        this.content = in.readString();
        this.lastTime = in.readLong();
        this.replied = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild FeedbackInfo objects and arrays.
     */
    public static final Parcelable.Creator<FeedbackInfo> CREATOR = new Parcelable.Creator<FeedbackInfo>() {
        @Override
        public FeedbackInfo createFromParcel(Parcel source) {
            return new FeedbackInfo(source);
        }

        @Override
        public FeedbackInfo[] newArray(int size) {
            return new FeedbackInfo[size];
        }
    };
}
