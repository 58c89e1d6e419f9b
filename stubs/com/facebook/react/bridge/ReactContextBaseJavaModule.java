package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Stand-in for React Native's bridge: base of a native module that JavaScript reaches by the name
 * {@link #getName()} gives, with the React context it was made with.
 */
public abstract class ReactContextBaseJavaModule {

    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    public abstract String getName();

    /**
     * The activity hosting React Native; null while none is resumed.
     */
    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
