package com.cylalia.lib_core.http.bean;

import com.cylalia.lib_core.bean.course.PlanInfo;

import java.util.List;

/**
 * Answer of weeklyPlan/history.
 */
public class CourseHistoryPlan {
    private List<PlanInfo> list;

    public List<PlanInfo> getList() {
        return list;
    }
}
