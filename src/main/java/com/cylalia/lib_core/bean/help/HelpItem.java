/*
 * Describes one help topic, a title, image name, description and a list of QuestionItem entries,
 * and can be passed as a Parcelable. Three strings are written first, then the question list. The
 * Parcel constructor and readFromParcel read the strings back in that order and rebuild the list
 * with QuestionItem's class loader.
 */
package com.cylalia.lib_core.bean.help;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HelpItem implements Parcelable {
    private String title;
    private String imageName;
    private String desc;
    private List<QuestionItem> questions;

    public String getDesc() {
        return desc;
    }

    public String getImageName() {
        return imageName;
    }

    public List<QuestionItem> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Refills an existing object; the read order must match writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        title = source.readString();
        imageName = source.readString();
        desc = source.readString();
        // readList adds into the list it is given, so a new list is made first; otherwise earlier
        // questions would stay and the new ones would be appended after them.
        questions = new ArrayList<>();
        // The class loader lets Parcel find the QuestionItem class when it turns each stored
        // element back into an object.
        source.readList(questions, QuestionItem.class.getClassLoader());
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setQuestions(List<QuestionItem> questions) {
        this.questions = questions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HelpItem{" +
                "title='" + title + '\'' +
                ", imageName='" + imageName + '\'' +
                ", desc='" + desc + '\'' +
                ", questions=" + questions +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageName);
        dest.writeString(desc);
        // writeList writes each element with Parcel's general value writer, so each QuestionItem
        // must be a type Parcel can write, such as a Parcelable.
        dest.writeList(questions);
    }

    public HelpItem() {
    }

    protected HelpItem(Parcel in) {
        this.title = in.readString();
        this.imageName = in.readString();
        this.desc = in.readString();
        // A fresh list is needed because readList fills the list it is given rather than returning
        // a new one.
        this.questions = new ArrayList<>();
        in.readList(this.questions, QuestionItem.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild HelpItem objects, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<HelpItem> CREATOR = new Parcelable.Creator<HelpItem>() {
        @Override
        public HelpItem createFromParcel(Parcel source) {
            return new HelpItem(source);
        }

        @Override
        public HelpItem[] newArray(int size) {
            return new HelpItem[size];
        }
    };
}
