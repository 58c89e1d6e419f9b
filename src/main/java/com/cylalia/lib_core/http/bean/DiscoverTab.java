/*
 * Holds one discover tab entry: a numeric id, a title, two icon strings and three int type fields,
 * each with plain accessors. writeToParcel sends it through an Android Parcel, and the Parcel
 * constructor or readFromParcel reads it back. The reads must take ints and strings in the exact
 * sequence written: id, title, icon, smallIcon, styleType, type, typeUnionId.
 */
package com.cylalia.lib_core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverTab implements Parcelable {

    private int id;
    private String title;
    private String icon;
    private String smallIcon;
    /**
     * styleType, type and typeUnionId are stored and copied as plain ints with no range checks, so
     * any value set on them passes through unchanged.
     */
    private int styleType;
    private int type;
    private int typeUnionId;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getTypeUnionId() {
        return typeUnionId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeUnionId(int typeUnionId) {
        this.typeUnionId = typeUnionId;
    }

    @Override
    public String toString() {
        // id is printed inside quotes like the string fields, though it is an int.
        return "DiscoverTab{" +
                "id='" + id + '\'' +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", smallIcon='" + smallIcon + '\'' +
                ", styleType=" + styleType +
                ", type=" + type +
                ", typeUnionId=" + typeUnionId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the reads fall out of this order, a string slot read as an int could yield wrong
        // values instead of an error.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.smallIcon);
        dest.writeInt(this.styleType);
        dest.writeInt(this.type);
        dest.writeInt(this.typeUnionId);
    }

    public DiscoverTab() {
    }

    protected DiscoverTab(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.icon = in.readString();
        this.smallIcon = in.readString();
        this.styleType = in.readInt();
        this.type = in.readInt();
        this.typeUnionId = in.readInt();
    }

    /**
     * Overwrites every field of this instance in place, in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.icon = source.readString();
        this.smallIcon = source.readString();
        this.styleType = source.readInt();
        this.type = source.readInt();
        this.typeUnionId = source.readInt();
    }

    /**
     * Parcel code finds this CREATOR by reflection to rebuild tabs and arrays of tabs.
     */
    public static final Parcelable.Creator<DiscoverTab> CREATOR = new Parcelable.Creator<DiscoverTab>() {
        @Override
        public DiscoverTab createFromParcel(Parcel source) {
            return new DiscoverTab(source);
        }

        @Override
        public DiscoverTab[] newArray(int size) {
            return new DiscoverTab[size];
        }
    };
}
