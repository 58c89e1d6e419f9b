package com.qumeng.advlib.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/** Stand-in for the Qumeng ad SDK: a loaded ad (none is ever loaded here). */
public interface IMultiAdObject {

    /** Told what a bound feed ad does. */
    interface ADEventListener {
    }

    /** Told what a shown splash ad does. */
    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    boolean isValid();

    Map<String, Object> getExtraInfo();

    void bindView(View view, ADEventListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void destroy();
}
