/*
 * Holds one course's details and three lists of WarmUpDetail steps, and moves them through Android
 * Parcels. The details are ids, titles, type, difficulty, gear, calories, duration, a
 * home-recommended flag and a language. writeToParcel writes the fields in one fixed order. The
 * Parcel constructor behind CREATOR and readFromParcel read them back in that same order, so
 * adding, removing or reordering a field means changing all three together. The no-arg constructor
 * and the setters let other code fill an instance field by field.
 */
package com.cylalia.lib_core.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseData implements Parcelable {
    private int courseId;
    private int planId;
    private String courseTitle;
    private String courseHeader;
    private int courseType;
    private String courseDifficulty;
    private String coachSex;
    private String clothing;
    private String instrument;
    /**
     * All three sections, extrudeDetail included, hold WarmUpDetail items, and each is rebuilt
     * with WarmUpDetail.CREATOR when read back.
     */
    private List<WarmUpDetail> warmUpDetail;
    private List<WarmUpDetail> mainBodyDetail;
    private List<WarmUpDetail> extrudeDetail;
    private int cal;
    private int courseDuration;
    private boolean homeRecommended;
    private String languageType;

    /**
     * Leaves the ints at 0, homeRecommended false and every string and list null until setters
     * run; writeToParcel accepts those nulls.
     */
    public CourseData() {
    }

    public int getCal() {
        return cal;
    }

    public String getClothing() {
        return clothing;
    }

    public String getCoachSex() {
        return coachSex;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public String getCourseHeader() {
        return courseHeader;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourseType() {
        return courseType;
    }

    public List<WarmUpDetail> getExtrudeDetail() {
        return extrudeDetail;
    }

    public boolean getHomeRecommended() {
        return homeRecommended;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getLanguageType() {
        return languageType;
    }

    public List<WarmUpDetail> getMainBodyDetail() {
        return mainBodyDetail;
    }

    public int getPlanId() {
        return planId;
    }

    public List<WarmUpDetail> getWarmUpDetail() {
        return warmUpDetail;
    }




    public void setCal( int cal) {
        this.cal = cal;
    }

    public void setClothing( String clothing) {
        this.clothing = clothing;
    }

    public void setCoachSex( String coachSex) {
        this.coachSex = coachSex;
    }

    public void setCourseDifficulty( String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }



    public void setCourseDuration( int courseDuration) {
        this.courseDuration = courseDuration;
    }

    public void setCourseHeader( String courseHeader) {
        this.courseHeader = courseHeader;
    }

    public void setCourseId( int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle( String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseType( int courseType) {
        this.courseType = courseType;
    }

    public void setExtrudeDetail( List<WarmUpDetail> extrudeDetail) {
        this.extrudeDetail = extrudeDetail;
    }

    public void setHomeRecommended( boolean homeRecommended) {
        this.homeRecommended = homeRecommended;
    }

    public void setInstrument( String instrument) {
        this.instrument = instrument;
    }

    public void setLanguageType( String languageType) {
        this.languageType = languageType;
    }

    public void setMainBodyDetail( List<WarmUpDetail> mainBodyDetail) {
        this.mainBodyDetail = mainBodyDetail;
    }

    public void setPlanId( int planId) {
        this.planId = planId;
    }

    public void setWarmUpDetail( List<WarmUpDetail> warmUpDetail) {
        this.warmUpDetail = warmUpDetail;
    }


    /**
     * Lists print through their elements' toString, and a null string prints as null between the
     * quotes.
     */
    @Override
    public String toString() {
        return "CourseData{" +
                "courseId=" + courseId +
                ", planId=" + planId +
                ", courseTitle='" + courseTitle + '\'' +
                ", courseHeader='" + courseHeader + '\'' +
                ", courseType=" + courseType +
                ", courseDifficulty='" + courseDifficulty + '\'' +
                ", coachSex='" + coachSex + '\'' +
                ", clothing='" + clothing + '\'' +
                ", instrument='" + instrument + '\'' +
                ", warmUpDetail=" + warmUpDetail +
                ", mainBodyDetail=" + mainBodyDetail +
                ", extrudeDetail=" + extrudeDetail +
                ", cal=" + cal +
                ", courseDuration=" + courseDuration +
                ", homeRecommended=" + homeRecommended +
                ", languageType='" + languageType + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position, not by name, so each write here must line up with the
        // read at the same step in the Parcel constructor and readFromParcel. Swapping courseTitle
        // and courseHeader in only one place would silently swap their values.
        dest.writeInt(this.courseId);
        dest.writeInt(this.planId);
        dest.writeString(this.courseTitle);
        dest.writeString(this.courseHeader);
        dest.writeInt(this.courseType);
        dest.writeString(this.courseDifficulty);
        dest.writeString(this.coachSex);
        dest.writeString(this.clothing);
        dest.writeString(this.instrument);
        // writeTypedList puts a count, or -1 for a null list, before the items. So
        // createTypedArrayList gives back null for a null list and an empty list for an empty one.
        dest.writeTypedList(this.warmUpDetail);
        dest.writeTypedList(this.mainBodyDetail);
        dest.writeTypedList(this.extrudeDetail);
        dest.writeInt(this.cal);
        dest.writeInt(this.courseDuration);
        // Stored as one byte, 1 for true and 0 for false; both readers turn any non-zero byte into
        // true.
        dest.writeByte(this.homeRecommended ? (byte) 1 : (byte) 0);
        dest.writeString(this.languageType);
    }

    /**
     * Refills this existing instance from a Parcel positioned at data written by writeToParcel. It
     * overwrites every field with the same read sequence as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.courseId = source.readInt();
        this.planId = source.readInt();
        this.courseTitle = source.readString();
        this.courseHeader = source.readString();
        this.courseType = source.readInt();
        this.courseDifficulty = source.readString();
        this.coachSex = source.readString();
        this.clothing = source.readString();
        this.instrument = source.readString();
        this.warmUpDetail = source.createTypedArrayList(WarmUpDetail.CREATOR);
        this.mainBodyDetail = source.createTypedArrayList(WarmUpDetail.CREATOR);
        this.extrudeDetail = source.createTypedArrayList(WarmUpDetail.CREATOR);
        this.cal = source.readInt();
        this.courseDuration = source.readInt();
        this.homeRecommended = source.readByte() != 0;
        this.languageType = source.readString();
    }

    /**
     * Called by CREATOR.createFromParcel. The Parcel must sit at the start of this object's data,
     * and after the last read it sits just past it, so an enclosing object can keep reading.
     */
    protected CourseData(Parcel in) {
        this.courseId = in.readInt();
        this.planId = in.readInt();
        this.courseTitle = in.readString();
        this.courseHeader = in.readString();
        this.courseType = in.readInt();
        this.courseDifficulty = in.readString();
        this.coachSex = in.readString();
        this.clothing = in.readString();
        this.instrument = in.readString();
        this.warmUpDetail = in.createTypedArrayList(WarmUpDetail.CREATOR);
        this.mainBodyDetail = in.createTypedArrayList(WarmUpDetail.CREATOR);
        this.extrudeDetail = in.createTypedArrayList(WarmUpDetail.CREATOR);
        this.cal = in.readInt();
        this.courseDuration = in.readInt();
        this.homeRecommended = in.readByte() != 0;
        this.languageType = in.readString();
    }

    /**
     * Android finds this public static CREATOR to rebuild CourseData, including inside typed
     * lists. newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<CourseData> CREATOR = new Creator<CourseData>() {
        @Override
        public CourseData createFromParcel(Parcel source) {
            return new CourseData(source);
        }

        @Override
        public CourseData[] newArray(int size) {
            return new CourseData[size];
        }
    };
}
