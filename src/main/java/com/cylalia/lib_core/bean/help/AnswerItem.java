/*
 * Describes one help answer, a title and the names of a video and an image, and can be passed
 * between Android components as a Parcelable. writeToParcel writes the three strings in a fixed
 * order, and both the Parcel constructor and readFromParcel read them back in that same order.
 */
package com.cylalia.lib_core.bean.help;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerItem implements Parcelable {
    private String title;
    private String videoName;
    private String imageName;

    public String getImageName() {
        return imageName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoName() {
        return videoName;
    }

    /**
     * Refills an existing instance from a parcel; the reads must stay in the same order as
     * writeToParcel, otherwise the strings land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        title = source.readString();
        videoName = source.readString();
        imageName = source.readString();
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        return "AnswerItem{" +
                "title='" + title + '\'' +
                ", videoName='" + videoName + '\'' +
                ", imageName='" + imageName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(videoName);
        dest.writeString(imageName);
    }

    public AnswerItem() {
    }

    /**
     * Used by CREATOR; reads title, videoName and imageName in the order writeToParcel wrote them.
     */
    protected AnswerItem(Parcel in) {
        this.title = in.readString();
        this.videoName = in.readString();
        this.imageName = in.readString();
    }

    /**
     * The static CREATOR field is what Android looks up to rebuild AnswerItem objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<AnswerItem> CREATOR = new Parcelable.Creator<AnswerItem>() {
        @Override
        public AnswerItem createFromParcel(Parcel source) {
            return new AnswerItem(source);
        }

        @Override
        public AnswerItem[] newArray(int size) {
            return new AnswerItem[size];
        }
    };
}
