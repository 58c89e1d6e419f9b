/*
 * Registers a React Native module named WearsNovaAtoolEmpty that exposes one bridged method, test,
 * which takes a string from JavaScript.
 */
package com.cylalia.lib_core.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class WearsNovaAtoolEmptyModule extends ReactContextBaseJavaModule {

    private static final String TAG = WearsNovaAtoolEmptyModule.class.getSimpleName();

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
     * The string argument is received but not read, so calls have no effect.
     */
    @ReactMethod
    public void test(String test) {
    }

}
