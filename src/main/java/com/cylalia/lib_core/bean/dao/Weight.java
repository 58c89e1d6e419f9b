/*
 * Holds one body-weight record as a row of weightTable, plus a selection flag for in-memory use
 * that Room never stores. Room builds rows through the six-argument constructor, which takes no
 * selection argument, so every loaded record starts unselected.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "weightTable")
public class Weight {

    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * The schema default 0 applies to rows inserted by SQL without this column; Java objects
     * already start at 0.
     */
    @ColumnInfo(name = "sId",defaultValue = "0")
    private int sId;

    @ColumnInfo(name = "mid")
    private int mid;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    @ColumnInfo(name = "weight")
    private float weight;

    @Ignore
    private boolean isSelect;

    @Ignore
    public Weight(){
    }

    public Weight(Long id, int sId, int mid, long timestamp, String dateTimes, float weight) {
        this.id = id;
        this.sId = sId;
        this.mid = mid;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.weight = weight;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public Long getId() {
        return this.id;
    }

    public int getMid() {
        return mid;
    }

    public int getSId() {
        return sId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getWeight() {
        return weight;
    }

    @Ignore
    public boolean isSelect() {
        return isSelect;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    @Ignore
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Includes isSelect, so the text shows transient selection state as well as stored columns.
     */
    @NonNull
    @Override
    public String toString() {
        return "Weight{" +
                "id=" + id +
                ", sId=" + sId +
                ", mid=" + mid +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", weight=" + weight +
                ", isSelect=" + isSelect +
                '}';
    }


}
