package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: told when the activity hosting React Native resumes,
 * pauses or is destroyed.
 */
public interface LifecycleEventListener {

    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
