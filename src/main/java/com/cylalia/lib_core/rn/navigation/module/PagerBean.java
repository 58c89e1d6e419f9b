/*
 * Describes one stack entry: page name, page id, business line, extras, and the Activity that
 * shows the page. NavigationManager stores these and serialises them with Gson in getRoutes.
 */
package com.cylalia.lib_core.rn.navigation.module;

import android.app.Activity;

import com.google.gson.annotations.Expose;

public class PagerBean {

    private String  pageName;
    private String pageId;


    private String bizName;//业务线



    @Expose
    private Extras extras;

    @Expose
    transient Activity activity;


    public Activity getActivity() {
        return activity;
    }

    public String getBizName() {
        return bizName;
    }

    public Extras getExtras() {
        return extras;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Prints only pageName, pageId and activity; bizName and extras are not included.
     */
    @Override
    public String toString() {
        return "PagerBean2{" +
                "pageName='" + pageName + '\'' +
                ", pageId='" + pageId + '\'' +
                ", activity=" + activity +
                '}';
    }
}
