package com.bytedance.android.dy.sdk.api.feed.ad;

/** Stand-in for the Douyin short-drama SDK: hands the SDK the host's feed ads. */
public interface IHostFeedInsertAdProvider {

    IHostFeedInsertAd getHostFeedDrawAd();
}
