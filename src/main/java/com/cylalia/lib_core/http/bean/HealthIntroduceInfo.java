/*
 * Holds one introduction item, made of two int ids plus a title and a content string, and carries
 * it across Android Parcels. writeToParcel writes id, foundId, title, content, and the Parcel
 * constructor and readFromParcel read them in that same order.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthIntroduceInfo implements Parcelable {

    private int id;
    /**
     * A second int id alongside id. Both default to 0 when never set, and that 0 is what gets
     * parcelled.
     */
    private int foundId;
    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public int getFoundId() {
        return foundId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFoundId(int foundId) {
        this.foundId = foundId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HealthIntroduceInfo{" +
                "id=" + id +
                ", foundId=" + foundId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints come first and the two strings after. Null strings are allowed, since
        // writeString and readString pass null through.
        dest.writeInt(this.id);
        dest.writeInt(this.foundId);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public HealthIntroduceInfo() {
    }

    protected HealthIntroduceInfo(Parcel in) {
        this.id = in.readInt();
        this.foundId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
    }

    /**
     * Replaces all four fields of this existing instance, mirroring the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.foundId = source.readInt();
        this.title = source.readString();
        this.content = source.readString();
    }

    /**
     * Parcel code uses this to rebuild instances and arrays of this class.
     */
    public static final Parcelable.Creator<HealthIntroduceInfo> CREATOR = new Parcelable.Creator<HealthIntroduceInfo>() {
        @Override
        public HealthIntroduceInfo createFromParcel(Parcel source) {
            return new HealthIntroduceInfo(source);
        }

        @Override
        public HealthIntroduceInfo[] newArray(int size) {
            return new HealthIntroduceInfo[size];
        }
    };
}
