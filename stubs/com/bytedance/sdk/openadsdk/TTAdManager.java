package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK: the started SDK's ad manager. */
public interface TTAdManager {
}
