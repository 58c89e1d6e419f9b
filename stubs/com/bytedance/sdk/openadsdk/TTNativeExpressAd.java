package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK: a loaded express feed ad (none is ever loaded here). */
public interface TTNativeExpressAd {

    void render();

    void destroy();
}
