package com.bytedance.android.dy.sdk.api.series;

import android.os.Bundle;

/** Stand-in for the Douyin short-drama SDK: told what the host's unlock ad did. */
public interface AoSeriesAdListener {

    void onAdShow();

    void onAdVideoBarClick();

    void onVideoComplete();

    void onRewardArrived(boolean verified, long amount, long status, int type, Bundle extra);

    void onLoadRewardVideoError();
}
