package com.bytedance.android.dy.sdk.api.series.ad;

/** Stand-in for the Douyin short-drama SDK: hands the SDK the host's ads between episodes. */
public interface IHostSeriesInsertAdProvider {

    IHostSeriesInsertAd getHostSeriesDrawAd();
}
