/*
 * Holds one weight plan as a row of weightPlanTable. A plan carries starting, target and final
 * weight, planned and actual end times, calorie figures, a suggested exercise and a status. It is
 * also Parcelable so a plan can be passed between Android components. Room builds rows through the
 * fourteen-argument constructor, since the empty one is @Ignore. writeToParcel, the Parcel
 * constructor and readFromParcel all handle the same fourteen fields in one fixed order, so any
 * change must be made at the same position in all three.
 */
package com.cylalia.lib_core.bean.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "weightPlanTable")
public class WeightPlan implements Parcelable {

    /**
     * Boxed so that null means unset: Room then generates the key on insert, and writeValue keeps
     * the null through a Parcel.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * The column default 0 applies to rows inserted by SQL without sId; Java objects start at 0
     * anyway.
     */
    @ColumnInfo(name = "sId",defaultValue = "0")
    private int sId;

    @ColumnInfo(name = "mid")
    private int mid;

    /**
     * 开始时间
     */
    @ColumnInfo(name = "startTime")
    private long startTime;

    /**
     * 结束时间
     */
    @ColumnInfo(name = "endTime")
    private long endTime;

    /**
     * 实际结束时间
     */
    @ColumnInfo(name = "actualEndTime",defaultValue = "0")
    private long actualEndTime;

    /**
     * 起始体重
     */
    @ColumnInfo(name = "weight")
    private float weight;

    /**
     * 目标体重
     */
    @ColumnInfo(name = "targetWeight")
    private float targetWeight;

    /**
     * 结束时的体重,默认值为0
     */
    @ColumnInfo(name = "finalWeight",defaultValue = "0")
    private float finalWeight;

    /**
     * 计划时长
     */
    @ColumnInfo(name = "planTime")
    private int planTime;

    /**
     * 消耗热量
     */
    @ColumnInfo(name = "consumeCal")
    private int consumeCal;

    /**
     * 摄入热量
     */
    @ColumnInfo(name = "intakeCal")
    private int intakeCal;

    /**
     * 推荐锻炼
     */
    @ColumnInfo(name = "recommendedExercise")
    private String recommendedExercise;

    /**
     * 计划状态,默认0
     */
    @ColumnInfo(name = "status",defaultValue = "0")
    private int status;

    /**
     * Hidden from Room. Code creating a new plan starts here, with id null and actualEndTime,
     * finalWeight and status at 0 until they are set.
     */
    @Ignore
    public WeightPlan(){
    }

    /**
     * Room passes every column here by parameter name. The schema defaults of 0 on sId,
     * actualEndTime, finalWeight and status therefore reach the object only through values already
     * stored in the row.
     */
    public WeightPlan(Long id, int sId, int mid, long startTime, long endTime, long actualEndTime,
                      float weight, float targetWeight, float finalWeight, int planTime,
                      int consumeCal, int intakeCal, String recommendedExercise, int status) {
        this.id = id;
        this.sId = sId;
        this.mid = mid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actualEndTime = actualEndTime;
        this.weight = weight;
        this.targetWeight = targetWeight;
        this.finalWeight = finalWeight;
        this.planTime = planTime;
        this.consumeCal = consumeCal;
        this.intakeCal = intakeCal;
        this.recommendedExercise = recommendedExercise;
        this.status = status;
    }

    public long getActualEndTime() {
        return actualEndTime;
    }

    public int getConsumeCal() {
        return consumeCal;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getFinalWeight() {
        return finalWeight;
    }

    public Long getId() {
        return this.id;
    }

    public int getIntakeCal() {
        return intakeCal;
    }

    public int getMid() {
        return mid;
    }

    public int getPlanTime() {
        return planTime;
    }

    public String getRecommendedExercise() {
        return recommendedExercise;
    }

    public int getSId() {
        return sId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this instance in the order writeToParcel used. Reading the three timestamps or the
     * three weights in another order would swap values silently, since each group shares one type;
     * for example endTime read before startTime exchanges them.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.sId = source.readInt();
        this.mid = source.readInt();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.actualEndTime = source.readLong();
        this.weight = source.readFloat();
        this.targetWeight = source.readFloat();
        this.finalWeight = source.readFloat();
        this.planTime = source.readInt();
        this.consumeCal = source.readInt();
        this.intakeCal = source.readInt();
        this.recommendedExercise = source.readString();
        this.status = source.readInt();
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setConsumeCal(int consumeCal) {
        this.consumeCal = consumeCal;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinalWeight(float finalWeight) {
        this.finalWeight = finalWeight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntakeCal(int intakeCal) {
        this.intakeCal = intakeCal;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setPlanTime(int planTime) {
        this.planTime = planTime;
    }

    public void setRecommendedExercise(String recommendedExercise) {
        this.recommendedExercise = recommendedExercise;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Lists all fourteen fields, which helps when comparing a plan before and after parceling.
     */
    @NonNull
    @Override
    public String toString() {
        return "WeightPlan{" +
                "id=" + id +
                ", sId=" + sId +
                ", mid=" + mid +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", actualEndTime=" + actualEndTime +
                ", weight=" + weight +
                ", targetWeight=" + targetWeight +
                ", finalWeight=" + finalWeight +
                ", planTime=" + planTime +
                ", consumeCal=" + consumeCal +
                ", intakeCal=" + intakeCal +
                ", recommendedExercise='" + recommendedExercise + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Writes the fourteen fields in declaration order: id via writeValue so null survives, then
     * two ints, three longs, three floats, three ints, the exercise string and the status int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.sId);
        dest.writeInt(this.mid);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.actualEndTime);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.targetWeight);
        dest.writeFloat(this.finalWeight);
        dest.writeInt(this.planTime);
        dest.writeInt(this.consumeCal);
        dest.writeInt(this.intakeCal);
        dest.writeString(this.recommendedExercise);
        dest.writeInt(this.status);
    }

    /**
     * Used by CREATOR; it mirrors readFromParcel line for line, so both must be kept in step with
     * writeToParcel.
     */
    protected WeightPlan(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.sId = in.readInt();
        this.mid = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.actualEndTime = in.readLong();
        this.weight = in.readFloat();
        this.targetWeight = in.readFloat();
        this.finalWeight = in.readFloat();
        this.planTime = in.readInt();
        this.consumeCal = in.readInt();
        this.intakeCal = in.readInt();
        this.recommendedExercise = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds WeightPlan objects or arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<WeightPlan> CREATOR = new Parcelable.Creator<WeightPlan>() {
        @Override
        public WeightPlan createFromParcel(Parcel source) {
            return new WeightPlan(source);
        }

        @Override
        public WeightPlan[] newArray(int size) {
            return new WeightPlan[size];
        }
    };
}
