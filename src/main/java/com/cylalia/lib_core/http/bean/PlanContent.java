/*
 * Holds one content item of a plan and makes it Parcelable so it can sit inside PlanInfo's typed
 * list. The item has ids, texts, an image reference and recorded figures such as duration,
 * calories and end time. writeToParcel emits eleven values in declaration order, and the protected
 * constructor and readFromParcel each read them back in that exact order. A parcel carries no
 * field names, so if the writer and readers drift apart, later values land in the wrong fields,
 * for example a string slot read as an int.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanContent implements Parcelable {
    private int id;
    private int type;
    private String title;
    private String backgroundImg;
    private String desc;
    /**
     * actualDifficulty is a String, unlike the numeric actual* fields, so it is parceled with
     * writeString and shown unquoted by toString.
     */
    private String actualDifficulty;
    private int actualDuration;
    private int actualCal;
    /**
     * This is the only long among the numbers; it is written with writeLong and must be read with
     * readLong, because an int-sized read would shift every field after it.
     */
    private long actualEndTime;
    private int totalPlayingTime;
    private int totalActionCounts;

    public int getActualCal() {
        return actualCal;
    }

    public String getActualDifficulty() {
        return actualDifficulty;
    }

    public int getActualDuration() {
        return actualDuration;
    }

    public long getActualEndTime() {
        return actualEndTime;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalActionCounts() {
        return totalActionCounts;
    }

    public int getTotalPlayingTime() {
        return totalPlayingTime;
    }

    public int getType() {
        return type;
    }

    public PlanContent() {
    }

    /**
     * Fills an existing instance from a parcel, reading in the same order as the protected
     * constructor, so a caller can reuse an object instead of going through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        type = source.readInt();
        title = source.readString();
        backgroundImg = source.readString();
        desc = source.readString();
        actualDifficulty = source.readString();
        actualDuration = source.readInt();
        actualCal = source.readInt();
        actualEndTime = source.readLong();
        totalPlayingTime = source.readInt();
        totalActionCounts = source.readInt();
    }

    public void setActualCal(int actualCal) {
        this.actualCal = actualCal;
    }

    public void setActualDifficulty(String actualDifficulty) {
        this.actualDifficulty = actualDifficulty;
    }

    public void setActualDuration(int actualDuration) {
        this.actualDuration = actualDuration;
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalActionCounts(int totalActionCounts) {
        this.totalActionCounts = totalActionCounts;
    }

    public void setTotalPlayingTime(int totalPlayingTime) {
        this.totalPlayingTime = totalPlayingTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PlanContent{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", desc='" + desc + '\'' +
                ", actualDifficulty=" + actualDifficulty +
                ", actualDuration=" + actualDuration +
                ", actualCal=" + actualCal +
                ", actualEndTime=" + actualEndTime +
                ", totalPlayingTime=" + totalPlayingTime +
                ", totalActionCounts=" + totalActionCounts +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        // writeString and readString carry null through, so title, backgroundImg, desc and
        // actualDifficulty can come back null.
        dest.writeString(this.title);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.desc);
        dest.writeString(this.actualDifficulty);
        dest.writeInt(this.actualDuration);
        dest.writeInt(this.actualCal);
        dest.writeLong(this.actualEndTime);
        dest.writeInt(this.totalPlayingTime);
        dest.writeInt(this.totalActionCounts);
    }

    protected PlanContent(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.backgroundImg = in.readString();
        this.desc = in.readString();
        this.actualDifficulty = in.readString();
        this.actualDuration = in.readInt();
        this.actualCal = in.readInt();
        this.actualEndTime = in.readLong();
        this.totalPlayingTime = in.readInt();
        this.totalActionCounts = in.readInt();
    }

    /**
     * PlanInfo's createTypedArrayList calls this CREATOR for each element, so it has to stay a
     * public static final field with this name.
     */
    public static final Parcelable.Creator<PlanContent> CREATOR = new Parcelable.Creator<PlanContent>() {
        @Override
        public PlanContent createFromParcel(Parcel source) {
            return new PlanContent(source);
        }

        @Override
        public PlanContent[] newArray(int size) {
            // newArray only allocates; every slot stays null until filled.
            return new PlanContent[size];
        }
    };
}
