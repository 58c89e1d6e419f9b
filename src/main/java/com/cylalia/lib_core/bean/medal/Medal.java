package com.cylalia.lib_core.bean.medal;

import com.cylalia.lib_core.bean.dao.MedalData;

import java.util.List;

/**
 * One medal of the medal wall: its kind (category times 100 plus the level within the category),
 * how many times it was earned and the earned records.
 */
public class Medal {
    private int type;
    private int num;
    private List<MedalData> medalDataList;

    public List<MedalData> getMedalDataList() {
        return medalDataList;
    }

    public int getNum() {
        return num;
    }

    public int getType() {
        return type;
    }

    public void setMedalDataList(List<MedalData> medalDataList) {
        this.medalDataList = medalDataList;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setType(int type) {
        this.type = type;
    }
}
