package com.cylalia.lib_core.bean.course;

/**
 * One action of the course being played: name, thumbnail address, whether it is timed or counted
 * (actionType), the count and seconds of one round and the totals over the whole course.
 */
public class CourseItem {
    private String name;
    private String imgUrl;
    private String actionType;
    private int actionCounts;
    private int actionDuration;
    private int actionTotalDuration;
    private int totalActionCounts;

    public int getActionCounts() {
        return actionCounts;
    }

    public int getActionDuration() {
        return actionDuration;
    }

    public int getActionTotalDuration() {
        return actionTotalDuration;
    }

    public String getActionType() {
        return actionType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getTotalActionCounts() {
        return totalActionCounts;
    }

    public void setActionCounts(int actionCounts) {
        this.actionCounts = actionCounts;
    }

    public void setActionDuration(int actionDuration) {
        this.actionDuration = actionDuration;
    }

    public void setActionTotalDuration(int actionTotalDuration) {
        this.actionTotalDuration = actionTotalDuration;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalActionCounts(int totalActionCounts) {
        this.totalActionCounts = totalActionCounts;
    }
}
