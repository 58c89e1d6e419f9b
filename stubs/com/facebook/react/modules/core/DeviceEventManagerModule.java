package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/**
 * Stand-in for React Native's core modules: holds the JavaScript module native code sends device
 * events through.
 */
public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    /**
     * Sends an event by name, with its data, to the JavaScript listeners.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {

        void emit(String eventName, Object data);
    }
}
