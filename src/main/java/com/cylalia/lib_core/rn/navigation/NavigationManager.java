/*
 * Keeps one shared stack of page entries, each a PagerBean tied to the Activity that shows it.
 * pop(int) and popToTop finish the Activities they remove, while pop() only drops the top entry.
 * getRoutes turns the stack into a JSON array with Gson. The action, pager and params values are
 * held alongside and only read or replaced through their accessors.
 */
package com.cylalia.lib_core.rn.navigation;

import android.app.Activity;

import com.google.gson.Gson;
import com.cylalia.lib_core.rn.navigation.module.PagerBean;

import java.util.Stack;

import org.json.JSONObject;

/**
 * 页面路由管理
 */
public class NavigationManager {


    private static NavigationManager instance;
    private String tag = "NavigationManager";
    private String action = "com.wearpro.rnactivity";

    /**
     * Index 0 is the bottom, and the last pushed entry is the top.
     */
    private Stack<PagerBean> routers;

    private JSONObject params;

    private PagerBean pager;


    private NavigationManager() {
        //RN页面跳转栈
        routers = new Stack<>();
    }

    /**
     * Builds the instance on the first call, and every later call returns that instance, so all
     * callers share one routers stack.
     */
    public static synchronized NavigationManager getInstance() {
        if (instance == null) {
            synchronized (NavigationManager.class) {
                if (instance == null) {
                    instance = new NavigationManager();
                }
            }
        }
        return instance;

    }

    public String getRoutes(){
        String routesString="";
        if (routers != null){
            Gson gson=new Gson();
            // Gson walks the stack from bottom to top, so pushing A then B gives a JSON array with
            // A first, and an empty stack gives "[]".
            routesString=gson.toJson(routers);
        }
        return routesString;
    }

    //看栈顶路由
    public PagerBean peek() {
        PagerBean pagerBean = null;
        if (routers != null && !routers.isEmpty()) {
            pagerBean = routers.peek();
        }
        return pagerBean;
    }

    /**
     * 弹栈
     */
    public void pop(int number) {
        // With two entries, pop(3) removes nothing and pop(2) removes and finishes both; zero or a
        // negative number removes nothing.
        if (routers == null ||number > routers.size()) {
            return;
        }
        for (int i=0;i<number;i++){
            PagerBean pagerBean = routers.pop();
            if (pagerBean != null) {
                Activity activity = pagerBean.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

    }

    //弹到栈底
    public void popToTop(){
        if (routers == null ) {
            return;
        }
        // Pops every entry, including the bottom one, so the stack ends empty.
        pop(routers.size());
    }

    /**
     * 入栈
     *
     * @param pageId 唯一标识
     */
    public void push(String pageName, String pageId, Activity activity) {
        // A null activity means nothing is pushed, so each entry made here has an Activity, while
        // pageName or pageId may be null.
        if (routers == null || activity == null) {
            return;
        }
        PagerBean pagerBean = new PagerBean();
        pagerBean.setPageName(pageName);
        pagerBean.setPageId(pageId);
        pagerBean.setActivity(activity);
        routers.push(pagerBean);


    }

    /**
     * 弹栈
     */
    public void pop() {
        if (routers == null || routers.isEmpty()) {
            return;
        }
        // Unlike pop(int), this leaves the removed entry's Activity running.
        routers.pop();

    }

    //入栈
    public void push(PagerBean pagerBean, Activity activity) {
        if (routers == null || pagerBean == null || activity == null) {
            return;
        }
        // The caller's own bean is changed and stored, so later edits to it show up in the stack.
        pagerBean.setActivity(activity);
        routers.push(pagerBean);
    }


    public String getAction() {
        return action;
    }


    public PagerBean getPager() {
        return pager;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
