package com.cylalia.lib_core.bean.course;

import com.cylalia.lib_core.http.bean.PlanContent;

import java.util.List;

/**
 * Auto play state of a plan day's courses: the day's contents, the index of the one playing,
 * whether the user was already asked about playing on, and whether the next one starts by itself.
 */
public class AutoPlay {
    private List<PlanContent> contentList;
    private int index;
    private boolean checkFlag;
    private boolean auto;

    public List<PlanContent> getContentList() {
        return contentList;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAuto() {
        return auto;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setContentList(List<PlanContent> contentList) {
        this.contentList = contentList;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
