package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK: a location the app may hand to the SDK (none is handed here). */
public interface LocationProvider {
}
