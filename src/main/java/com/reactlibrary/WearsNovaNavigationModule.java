/*
 * Gives JavaScript page navigation over PageStack. push and replace store the request's params,
 * register a new PageInfo with a fresh random id, and start the RN activity through an implicit
 * intent. pop, goBack, popToHome and popToTop remove pages from the stack, and getRoutes returns
 * the stack's routes through a promise.
 */
package com.reactlibrary;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

import java.util.UUID;

import org.json.JSONObject;

import routing.PageStack;
import page.PageInfo;
import page.PopRequest;

public class WearsNovaNavigationModule extends ReactContextBaseJavaModule {

    private final static String TAG = "WearsNovaNavigationModule";
    private final ReactApplicationContext reactContext;

    public WearsNovaNavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "WearsNovaNavigation";
    }

    /**
     * 打开新的Activity
     */
    private void toNewPager(String param){
        // The page is deserialized from the same JSON the caller sent, given a new random UUID as
        // its id, and pushed before the activity starts. FLAG_ACTIVITY_NEW_TASK is needed because
        // the start goes through the React context rather than an activity.
        Gson gson = new Gson();
        PageInfo pageInfo = gson.fromJson(param,PageInfo.class);
        pageInfo.setPageId(UUID.randomUUID().toString());
        Intent intent = new Intent();
        intent.setAction("com.wearsnova.rnactivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PageStack.getInstance().push(pageInfo);
        reactContext.startActivity(intent);
    }

    @ReactMethod
    public void getRoutes(Promise promise){
        String params = PageStack.getInstance().getRoutes();
        // A null route string rejects the promise instead of resolving it with null.
        if (params != null) {
            new StringBuilder().append("routes").append(params);
            promise.resolve(params);
        } else {
            promise.reject(new IllegalStateException("No routes"));
        }
    }

    @ReactMethod
    public void pop(String params){
        new StringBuilder().append("pop = ").append(params);
        if (params != null) {
            Gson gson = new Gson();
            PopRequest popInfo = gson.fromJson(params,PopRequest.class);
            if (popInfo != null) {
                int count = popInfo.getCount();
                // Counts below 1 are ignored, so the stack is never popped by zero or a negative
                // number.
                if (count >= 1) {
                    PageStack.getInstance().pop(count);
                }
            }
        }
    }

    @ReactMethod
    public void push(String params){
        new StringBuilder().append("push = ").append(params);
        if (params != null) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // Only the nested params object is stored. If it is missing, the JSONException is
                // caught, setParams is skipped, and the page is still opened.
                jsonObject = jsonObject.getJSONObject("params");
                PageStack.getInstance().setParams(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            toNewPager(params);
        }
    }

    @ReactMethod
    public void replace(String params){
        new StringBuilder().append("replace = ").append(params);
        if (params != null) {
            // Pops one page first, then follows the same path as push.
            PageStack.getInstance().pop(1);
            try {
                JSONObject jsonObject = new JSONObject(params);
                jsonObject = jsonObject.getJSONObject("params");
                PageStack.getInstance().setParams(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            toNewPager(params);
        }
    }

    @ReactMethod
    public void goBack(){
        PageStack.getInstance().pop(1);
    }

    @ReactMethod
    public void popToHome(){
        PageStack.getInstance().popToRoot();
    }

    @ReactMethod
    public void popToTop(){
        // Does exactly what popToHome does.
        PageStack.getInstance().popToRoot();
    }
}
