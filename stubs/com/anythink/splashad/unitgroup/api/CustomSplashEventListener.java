package com.anythink.splashad.unitgroup.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: told what a shown splash ad does. */
public interface CustomSplashEventListener {

    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
