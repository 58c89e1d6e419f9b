/*
 * Holds a page name, page id, biz name and an int mode, with getters, setters and a toString. It
 * is the payload held in the data field of LifeCycleBean.
 */
package com.cylalia.lib_core.rn.lifecycle.module;

public class LifeCycleBean2 {
    private String pageName;
    private String pageId;
    private String bizName;
    /**
     * Its values are not defined in this class; it is 0 until set.
     */
    private int mode;

    public String getBizName() {
        return bizName;
    }

    public int getMode() {
        return mode;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        // String fields are quoted and print as null when unset.
        return "LifeCycleBean2{" +
                "pageName='" + pageName + '\'' +
                ", pageId='" + pageId + '\'' +
                ", bizName='" + bizName + '\'' +
                ", mode=" + mode +
                '}';
    }
}
