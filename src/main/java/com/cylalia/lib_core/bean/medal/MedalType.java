package com.cylalia.lib_core.bean.medal;

import java.util.List;

/**
 * One category of the medal wall (1 to 4) with its medals.
 */
public class MedalType {
    private int type;
    private List<Medal> medalList;

    public List<Medal> getMedalList() {
        return medalList;
    }

    public int getType() {
        return type;
    }

    public void setMedalList(List<Medal> medalList) {
        this.medalList = medalList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
