package com.bytedance.android.dy.sdk.api.series;

/** Stand-in for the Douyin short-drama SDK: told the result of the host's pay dialog. */
public interface AoSeriesPayResultCallback {
}
