/*
 * Registers a native module under the JavaScript name WearsNovaAtoolEmpty, whose one callable
 * method, test, accepts a string and does nothing with it.
 */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class WearsNovaAtoolEmptyModule extends ReactContextBaseJavaModule {

    private final static String TAG = "WearsNovaAtoolEmptyModule";
    private final ReactApplicationContext reactContext;

    public WearsNovaAtoolEmptyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "WearsNovaAtoolEmpty";
    }

    /**
     * Exposed to JavaScript, but the body is empty, so calls return without effect.
     */
    @ReactMethod
    public void test(String msg){
    }
}
