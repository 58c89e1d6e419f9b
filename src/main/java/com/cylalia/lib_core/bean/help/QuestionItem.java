package com.cylalia.lib_core.bean.help;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Help question with a title, a description, the kind of answer page it opens (type) and its
 * answers, passed between screens as a Parcelable.
 */
public class QuestionItem implements Parcelable {
    private String title;
    private String desc;
    private int type;
    private List<AnswerItem> answers;

    public List<AnswerItem> getAnswers() {
        return answers;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAnswers(List<AnswerItem> answers) {
        this.answers = answers;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QuestionItem{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", type=" + type +
                ", answers=" + answers +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The answer list is written last; the Parcel constructor reads it last with
        // AnswerItem's class loader.
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(type);
        dest.writeList(answers);
    }

    public QuestionItem() {
    }

    protected QuestionItem(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.type = in.readInt();
        this.answers = new ArrayList<>();
        in.readList(this.answers, AnswerItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuestionItem> CREATOR = new Parcelable.Creator<QuestionItem>() {
        @Override
        public QuestionItem createFromParcel(Parcel source) {
            return new QuestionItem(source);
        }

        @Override
        public QuestionItem[] newArray(int size) {
            return new QuestionItem[size];
        }
    };
}
