package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: an interface whose calls are delivered to a JavaScript
 * module.
 */
public interface JavaScriptModule {
}
