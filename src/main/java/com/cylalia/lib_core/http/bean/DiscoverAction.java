package com.cylalia.lib_core.http.bean;

import com.cylalia.lib_core.bean.course.WarmUpDetail;

import java.util.ArrayList;

/**
 * The actions of one body part on the discover home page.
 */
public class DiscoverAction {
    private int part;
    private ArrayList<WarmUpDetail> actionList;

    public int getPart() {
        return part;
    }

    public ArrayList<WarmUpDetail> getActionList() {
        return actionList;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setActionList(ArrayList<WarmUpDetail> actionList) {
        this.actionList = actionList;
    }
}
