/*
 * Describes one audio item and parcels all eight of its values: id, title, image, audio file
 * reference, a free flag, a group, and a linked plan id and title. writeToParcel writes them in a
 * fixed order that the protected constructor and readFromParcel both repeat. The two plan fields,
 * though declared lower down, therefore travel last and must be read last.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SleepMusicInfo implements Parcelable {
    private int id;
    private String title;
    private String img;
    private String audioFile;
    private boolean free; //是否免费
    private String group;

    public String getAudioFile() {
        return audioFile;
    }

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public int getPlanId() {
        return planId;
    }

    /**
     * planId and planTitle are declared after the getters that return them; Java allows this, and
     * the parcel order is set by writeToParcel, not by declaration.
     */
    private int planId;
    private String planTitle;


    public String getTitle() {
        return title;
    }


    public boolean isFree() {
        return free;
    }

    public SleepMusicInfo() {
    }

    public void readFromParcel(Parcel source) {
        id = source.readInt();
        title = source.readString();
        img = source.readString();
        audioFile = source.readString();
        // The free flag is carried as a byte: true is written as 1, and on reading any non-zero
        // byte gives true.
        free = source.readByte() != 0;
        group = source.readString();
        planId = source.readInt();
        planTitle = source.readString();
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SleepMusicInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", audioFile='" + audioFile + '\'' +
                ", free=" + free +
                ", group=" + group +
                ", planId=" + planId +
                ", planTitle=" + planTitle +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.audioFile);
        // free is written between audioFile and group, and readers take the byte at that same
        // point, so inserting a field before it shifts every later read.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeString(this.group);
        dest.writeInt(this.planId);
        dest.writeString(this.planTitle);
    }

    protected SleepMusicInfo(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.audioFile = in.readString();
        this.free = in.readByte() != 0;
        this.group = in.readString();
        this.planId = in.readInt();
        this.planTitle = in.readString();
    }

    /**
     * Android finds the creator through a public static final field with exactly this name, so
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<SleepMusicInfo> CREATOR = new Parcelable.Creator<SleepMusicInfo>() {
        @Override
        public SleepMusicInfo createFromParcel(Parcel source) {
            return new SleepMusicInfo(source);
        }

        @Override
        public SleepMusicInfo[] newArray(int size) {
            return new SleepMusicInfo[size];
        }
    };
}
