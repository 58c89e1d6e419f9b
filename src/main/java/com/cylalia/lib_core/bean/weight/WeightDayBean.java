package com.cylalia.lib_core.bean.weight;

import com.cylalia.lib_core.bean.dao.Weight;

import java.util.List;

/**
 * Weight records of one day: the day's start as a timestamp and its records.
 */
public class WeightDayBean {
    private Long t;
    private List<Weight> weightList;

    public Long getT() {
        return t;
    }

    public List<Weight> getWeightList() {
        return weightList;
    }

    public void setT(Long t) {
        this.t = t;
    }

    public void setWeightList(List<Weight> weightList) {
        this.weightList = weightList;
    }
}
