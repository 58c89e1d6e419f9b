/*
 * Holds one earned medal as a row of medalTable and lets it travel between Android components as a
 * Parcelable. Room builds rows through the nine-argument constructor, since the empty one is
 * @Ignore. writeToParcel writes the fields in a fixed order. The Parcel constructor, used by
 * CREATOR, and readFromParcel, which refills an existing object, read them back in that same
 * order. Any field added must be written and read at the same position in all three places.
 */
package com.cylalia.lib_core.bean.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "medalTable")
public class MedalData implements Parcelable {

    /**
     * A null id tells Room to generate the key on insert; null also survives parceling because
     * writeValue records it.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "mid")
    private int mid;

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "iconId")
    private int iconId;

    @ColumnInfo(name = "sportType")
    private int sportType;

    /**
     * 单位,主要是距离的单位
     */
    @ColumnInfo(name = "unitType")
    private int unitType;

    /**
     * 存储的日期
     */
    @ColumnInfo(name = "dateTime")
    private String dateTime;

    @ColumnInfo(name = "recordTime")
    private long recordTime;

    @ColumnInfo(name = "upload")
    private boolean upload;

    @Ignore
    public MedalData(){
    }


    public String getDateTime() {
        return dateTime;
    }

    public int getIconId() {
        return iconId;
    }

    public Long getId() {
        return this.id;
    }

    public int getMid() {
        return mid;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getSportType() {
        return sportType;
    }

    public int getType() {
        return type;
    }

    public int getUnitType() {
        return unitType;
    }

    public boolean isUpload() { return upload;  }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @NonNull
    @Override
    public String toString() {
        return "MedalData{" +
                "id=" + id +
                ", mid=" + mid +
                ", type=" + type +
                ", iconId=" + iconId +
                ", sportType=" + sportType +
                ", unitType=" + unitType +
                ", dateTime=" + dateTime +
                ", recordTime=" + recordTime +
                ", upload=" + upload +
                '}';
    }


    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same read order as the Parcel constructor but fills this instance in place. A
     * mismatch with writeToParcel would shift every later field.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.mid = source.readInt();
        this.type = source.readInt();
        this.iconId = source.readInt();
        this.sportType = source.readInt();
        this.unitType = source.readInt();
        this.dateTime = source.readString();
        this.recordTime = source.readLong();
        this.upload = source.readByte() != 0;
    }

    public MedalData(Long id, int mid, int type, int iconId, int sportType, int unitType,
                     String dateTime, long recordTime, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.type = type;
        this.iconId = iconId;
        this.sportType = sportType;
        this.unitType = unitType;
        this.dateTime = dateTime;
        this.recordTime = recordTime;
        this.upload = upload;
    }

    /**
     * id goes through writeValue rather than writeLong so that a null id round-trips. upload is
     * stored as one byte, 1 for true and 0 for false, and any nonzero byte reads back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.mid);
        dest.writeInt(this.type);
        dest.writeInt(this.iconId);
        dest.writeInt(this.sportType);
        dest.writeInt(this.unitType);
        dest.writeString(this.dateTime);
        dest.writeLong(this.recordTime);
        dest.writeByte(this.upload ? (byte) 1 : (byte) 0);
    }

    /**
     * Called by CREATOR, it must read fields in the order writeToParcel wrote them, for example
     * mid before type, or the values land in the wrong fields.
     */
    protected MedalData(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.mid = in.readInt();
        this.type = in.readInt();
        this.iconId = in.readInt();
        this.sportType = in.readInt();
        this.unitType = in.readInt();
        this.dateTime = in.readString();
        this.recordTime = in.readLong();
        this.upload = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild MedalData objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<MedalData> CREATOR = new Parcelable.Creator<MedalData>() {
        @Override
        public MedalData createFromParcel(Parcel source) {
            return new MedalData(source);
        }

        @Override
        public MedalData[] newArray(int size) {
            return new MedalData[size];
        }
    };
}
