package com.bytedance.android.dy.sdk.api;

/** Stand-in for the Douyin short-drama SDK: told the end of start-up. */
public interface InitializeListener {

    void onInitializeSuccess();

    void onInitializeFail(int code);
}
