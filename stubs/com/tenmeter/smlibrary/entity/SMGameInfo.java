package com.tenmeter.smlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the tenmeter SM game SDK: a game of the SDK's catalogue, as the code sets and reads
 * it. It travels in intents as a Parcelable.
 */
public class SMGameInfo implements Parcelable {

    public static final Creator<SMGameInfo> CREATOR = new Creator<SMGameInfo>() {
        @Override
        public SMGameInfo createFromParcel(Parcel source) {
            return new SMGameInfo(source);
        }

        @Override
        public SMGameInfo[] newArray(int size) {
            return new SMGameInfo[size];
        }
    };

    private int gid;
    private int tagId;
    private String gname;
    private String background;
    private String details;
    private String resourceUrl;
    private int vertical;

    public SMGameInfo() {
    }

    protected SMGameInfo(Parcel in) {
        gid = in.readInt();
        tagId = in.readInt();
        gname = in.readString();
        background = in.readString();
        details = in.readString();
        resourceUrl = in.readString();
        vertical = in.readInt();
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getGname() {
        return gname;
    }

    public String getBackground() {
        return background;
    }

    public String getDetails() {
        return details;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /**
     * 1 when the game plays in portrait.
     */
    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gid);
        dest.writeInt(tagId);
        dest.writeString(gname);
        dest.writeString(background);
        dest.writeString(details);
        dest.writeString(resourceUrl);
        dest.writeInt(vertical);
    }
}
