package com.cylalia.lib_core.http.bean;

/**
 * Body of action/queryByExample.
 */
public class ActionRequest {
    private int currentPage;
    private int pageSize;
    private String actionType;
    private String coachSex;
    private String parts;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCoachSex(String coachSex) {
        this.coachSex = coachSex;
    }

    public void setParts(String parts) {
        this.parts = parts;
    }
}
