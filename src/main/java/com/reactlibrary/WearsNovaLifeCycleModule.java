/*
 * Tells JavaScript when the host resumes or pauses by emitting onEnter and onLeave device events.
 * Each event carries a Gson-serialized wrapper describing the page on top of PageStack, with event
 * 1 for enter and 0 for leave. The constructor registers the module as a lifecycle listener, so no
 * further setup is needed.
 */
package com.reactlibrary;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;

import lifecycle.ResultWrapper;
import lifecycle.PageData;
import routing.PageStack;
import page.PageInfo;

public class WearsNovaLifeCycleModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private final static String TAG = "WearsNovaLifeCycleModule";
    private final ReactApplicationContext reactContext;

    public WearsNovaLifeCycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    /**
     * Gives code 200 with the page id, name, params and event when PageStack has a current page.
     * Otherwise it gives code 100 and no data, so listeners need to check the code before reading
     * data.
     */
    private String getJson(int event){
        PageInfo info = PageStack.getInstance().getCurrentPage();
        ResultWrapper wrapper = new ResultWrapper();
        if (info != null) {
            wrapper.setCode(200);
            PageData pageData = new PageData();
            pageData.setPageId(info.getPageId());
            pageData.setPageName(info.getPageName());
            pageData.setParams(info.getParams());
            pageData.setEvent(event);
            wrapper.setData(pageData);
        } else {
            wrapper.setCode(100);
        }
        Gson gson = new Gson();
        String json = gson.toJson(wrapper);
        new StringBuilder().append("getJson = ").append(json);
        return json;
    }

    /**
     * The payload is the JSON string itself, not a parsed map, so JavaScript listeners receive
     * text to parse.
     */
    private void sendEvent(ReactContext reactContext, String eventName, String params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
    @Override
    public String getName() {
        return "WearsNovaLifeCycle";
    }

    @Override
    public void onHostResume() {
        sendEvent(reactContext,"onEnter",getJson(1));
    }

    @Override
    public void onHostPause() {
        sendEvent(reactContext,"onLeave",getJson(0));
    }

    @Override
    public void onHostDestroy() {

    }
}
