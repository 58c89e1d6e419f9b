package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Answer of found/plan/history.
 */
public class HistoryPlan {
    private List<HistoryPlanInfo> list;

    public List<HistoryPlanInfo> getList() {
        return list;
    }
}
