/*
 * Reports host activity lifecycle changes to JavaScript as device events that describe the page on
 * top of the navigation stack. The constructor registers the module as a lifecycle listener, so
 * resume and pause reach it from then on. Each of those callbacks builds a JSON status from
 * NavigationManager's top entry and emits it through the device event emitter.
 */
package com.cylalia.lib_core.rn;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.cylalia.lib_core.rn.lifecycle.module.LifeCycleBean;
import com.cylalia.lib_core.rn.lifecycle.module.LifeCycleBean2;
import com.cylalia.lib_core.rn.navigation.NavigationManager;
import com.cylalia.lib_core.rn.navigation.module.PagerBean;

import com.cylalia.lib_core.tool.Logger;

public class WearsNovaLifeCycleModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private static final String TAG = WearsNovaLifeCycleModule.class.getSimpleName();

    private final ReactApplicationContext reactContext;

    public WearsNovaLifeCycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "WearsNovaLifeCycle";
    }

    /**
     * Code 200 carries the top page's name, id, business name and the given mode. Code 100 means
     * peek found no page and no data is set, which Gson leaves out by default, e.g. {"code":100}.
     */
    private String getJson(int mode) {

        PagerBean pagerBean = NavigationManager.getInstance().peek();

        LifeCycleBean lifeCycleBean = new LifeCycleBean();

        if (pagerBean != null) {

            lifeCycleBean.setCode(200);

            LifeCycleBean2 bean = new LifeCycleBean2();

            bean.setPageName(pagerBean.getPageName());

            bean.setPageId(pagerBean.getPageId());

            bean.setBizName(pagerBean.getBizName());

            bean.setMode(mode);

            lifeCycleBean.setData(bean);

        } else {
            lifeCycleBean.setCode(100);
        }

        Gson gson = new Gson();
        String json = gson.toJson(lifeCycleBean);

        Logger.i(TAG, "getJson = " + json);

        return json;
    }

    private void sendEvent(ReactContext reactContext, String eventName, String params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @Override
    public void onHostResume() {
        Logger.i(TAG, "onHostResume");
        // Mode 1 marks entering the page and is sent as onEnter.
        String json = getJson(1);
        sendEvent(reactContext, "onEnter", json);
    }

    @Override
    public void onHostPause() {
        Logger.i(TAG, "onHostPause");
        // Mode 0 marks leaving and is sent as onLeave; the page reported is whatever peek returns
        // at pause time.
        String json = getJson(0);
        sendEvent(reactContext, "onLeave", json);
    }

    @Override
    public void onHostDestroy() {
        // Destroy only logs, and JavaScript receives no event for it.
        Logger.i(TAG, "onHostDestroy");
    }
}
