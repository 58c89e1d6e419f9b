package com.anythink.core.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: told the end of an ad network's start-up. */
public interface MediationInitCallback {

    void onSuccess();

    void onFail(String message);
}
